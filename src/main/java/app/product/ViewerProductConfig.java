/*
 * Holds the install-time configuration of a second, smaller product in the same shape: 17
 * key/value constants returned by getSettings, ten shortcut entries returned by getShortcuts, and
 * a display name. Both getters return the same static arrays on every call, and each array is
 * built at class load from the fields declared above it. Many keys and shortcut ids match those in
 * UmlProductConfig, and the version text "10.1" is repeated literally in constants, labels and
 * getDisplayName.
 */
package app.product;

public class ViewerProductConfig implements ProductConfig
{

    /**
     * Keys up to BRAND_NAME_NO_SPACE match UmlProductConfig's. RUN_VP_VIEWER and VP_VIEWER_VERSION
     * exist only here, in place of that class's integration, selector and shape-editor keys.
     */
    public static final ProductConstant productName             = new ProductConstant( "PRODUCT_NAME", "Visual Paradigm Project Viewer" );
    public static final ProductConstant productNameNoSpace      = new ProductConstant( "PRODUCT_NAME_NO_SPACE", "Visual_Paradigm_Project_Viewer" );
    public static final ProductConstant productVersion          = new ProductConstant( "PRODUCT_VERSION", "10.1" );
    public static final ProductConstant brandName               = new ProductConstant( "BRAND_NAME", "Visual Paradigm" );
    public static final ProductConstant brandNameNoSpace        = new ProductConstant( "BRAND_NAME_NO_SPACE", "Visual_Paradigm" );
    public static final ProductConstant runProductUpdate        = new ProductConstant( "RUN_PRODUCT_UPDATE", "VP Viewer Update" );
    public static final ProductConstant runProductUpdateNoSpace = new ProductConstant( "RUN_PRODUCT_UPDATE_NO_SPACE", "VP_Viewer_Update" );
    /**
     * runViewer and runViewerNoSpace hold the same texts as productName and productNameNoSpace,
     * and those texts are also the name and bin/ path of shortcuts 3, 4 and 5.
     */
    public static final ProductConstant runViewer               = new ProductConstant( "RUN_VP_VIEWER", "Visual Paradigm Project Viewer" );
    public static final ProductConstant runViewerNoSpace        = new ProductConstant( "RUN_VP_VIEWER_NO_SPACE", "Visual_Paradigm_Project_Viewer" );
    public static final ProductConstant runElaborview           = new ProductConstant( "RUN_ELABORVIEW", "run_elaborview" );
    public static final ProductConstant elaborview              = new ProductConstant( "ELABORVIEW", "ElaborView" );
    public static final ProductConstant company                 = new ProductConstant( "COMPANY", "Sample Works Co." );
    public static final ProductConstant comUrl                  = new ProductConstant( "COM_URL", "http://www.sample-works.example" );
    public static final ProductConstant viewerVersion           = new ProductConstant( "VP_VIEWER_VERSION", "10.1" );
    public static final ProductConstant elaborviewVersion       = new ProductConstant( "ELABORVIEW_VERSION", "10.1" );
    /**
     * sysFullName is productName's text, a space and "10.1", identical to getDisplayName's
     * literal, so the two must be edited together.
     */
    public static final ProductConstant sysVersion              = new ProductConstant( "sys.version", "10.1" );
    public static final ProductConstant sysFullName             = new ProductConstant( "sys.fullName", "Visual Paradigm Project Viewer 10.1" );
	
    /**
     * Lists every constant above in declaration order; a constant left out of this array is never
     * returned by getSettings.
     */
    public static final ProductConstant[] productConstantsArray = {
        productName,
        productNameNoSpace,
        productVersion,
        brandName,
        brandNameNoSpace,
        runProductUpdate,
        runProductUpdateNoSpace,
        runViewer,
        runViewerNoSpace,
        runElaborview,
        elaborview,
        company,
        comUrl,
        viewerVersion,
        elaborviewVersion,
        sysVersion,
        sysFullName
    };

    /**
     * Returns a literal, not sysFullName, so keeping the two equal is left to whoever edits them.
     */
    public final String getDisplayName()
    {
        return "Visual Paradigm Project Viewer 10.1";
    }

    /**
     * Uses the same argument order as UmlProductConfig: the flag is true where the label is set.
     * Ids "uninstaller", 3 to 5, 50 to 52, 462, 463 and 424 match that class's entries for the
     * same roles.
     */
    final public static ProductShortcut uninstallerShortcut        = new ProductShortcut( "uninstaller", "Tools/Uninstall Visual Paradigm Project Viewer 10.1", true, "uninstall", "./uninstall", false, "" );
    /**
     * Uses the same icon file as UmlProductConfig's main entry with id 3.
     */
    final public static ProductShortcut viewerShortcut             = new ProductShortcut( "3", "Visual Paradigm Project Viewer 10.1", true, "Visual Paradigm Project Viewer", "bin/Visual Paradigm Project Viewer", false, "./resources/vpuml.ico" );
    final public static ProductShortcut viewerUnderscoreShortcut   = new ProductShortcut( "4", "Visual_Paradigm_Project_Viewer_10.1", true, "Visual_Paradigm_Project_Viewer", "bin/Visual_Paradigm_Project_Viewer", false, "" );
    final public static ProductShortcut viewerAltShortcut          = new ProductShortcut( "5", "Visual Paradigm Project Viewer 10.1", true, "Visual Paradigm Project Viewer", "bin/Visual Paradigm Project Viewer", false, "" );
    final public static ProductShortcut viewerUpdateShortcut       = new ProductShortcut( "50", "Tools/Update Visual Paradigm Project Viewer 10.1", true, "VP Viewer Update", "bin/VP Viewer Update", false, "./resources/productupdate.ico" );
    final public static ProductShortcut viewerUpdateUnderscoreShortcut = new ProductShortcut( "51", "VP_Viewer_Update_10.1", true, "VP_Viewer_Update", "bin/VP_Viewer_Update", false, "" );
    final public static ProductShortcut viewerUpdateAltShortcut    = new ProductShortcut( "52", "VP Viewer Update 10.1", true, "VP Viewer Update", "bin/VP Viewer Update", false, "" );
    /**
     * These three entries are the same as the ElaborView entries in UmlProductConfig, field for
     * field.
     */
    final public static ProductShortcut elaborviewLauncher         = new ProductShortcut( "462", null, false, "run_elaborview", "launcher/run_elaborview", false, "./resources/ElaborView.ico" );
    final public static ProductShortcut elaborviewUnderscoreShortcut = new ProductShortcut( "463", "ElaborView_10.1", true, "run_elaborview", "launcher/run_elaborview", false, "" );
    final public static ProductShortcut elaborviewAltShortcut      = new ProductShortcut( "424", "ElaborView 10.1", true, "run_elaborview", "launcher/run_elaborview", false, "" );
    
    /**
     * Lists all ten shortcut fields in declaration order; one left out is never returned. It must
     * stay below them, as a forward reference by simple name will not compile.
     */
    final public static ProductShortcut[] shortcuts = {
        uninstallerShortcut,
        viewerShortcut,
        viewerUnderscoreShortcut,
        viewerAltShortcut,
        viewerUpdateShortcut,
        viewerUpdateUnderscoreShortcut,
        viewerUpdateAltShortcut,
        elaborviewLauncher,
        elaborviewUnderscoreShortcut,
        elaborviewAltShortcut
    };

    /**
     * Returns the shared array, not a copy, so element writes affect every caller.
     */
    public ProductShortcut[] getShortcuts()
    {
        return shortcuts;
    }

    /**
     * Returns productConstantsArray itself, shared the same way as the shortcuts array.
     */
    public ProductConstant[] getSettings()
    {
        return productConstantsArray;
    }
}
