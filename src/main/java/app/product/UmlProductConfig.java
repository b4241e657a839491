/*
 * Supplies one product's install-time configuration as two fixed tables: 27 key/value text
 * constants returned by getSettings and 32 shortcut entries returned by getShortcuts, alongside a
 * display name. Each table is a static array built once at class initialization from the static
 * fields declared just above it. Each getter hands back that same array on every call. The version
 * text "10.1" is written out separately in the constants, in many shortcut labels and in
 * getDisplayName, so changing the version means editing every one of those literals.
 */
package app.product;

public class UmlProductConfig implements ProductConfig
{

    /**
     * Each constant pairs an upper-case key with its text, except the two "sys." keys at the end.
     * Every NoSpace variant repeats its partner's text with spaces replaced by underscores, for
     * example the value of productName and that of productNameNoSpace.
     */
    public static final ProductConstant productName                  = new ProductConstant( "PRODUCT_NAME", "Visual Paradigm for UML" );
    public static final ProductConstant productNameNoSpace           = new ProductConstant( "PRODUCT_NAME_NO_SPACE", "Visual_Paradigm_for_UML" );
    public static final ProductConstant productVersion               = new ProductConstant( "PRODUCT_VERSION", "10.1" );
    public static final ProductConstant brandName                    = new ProductConstant( "BRAND_NAME", "Visual Paradigm" );
    public static final ProductConstant brandNameNoSpace             = new ProductConstant( "BRAND_NAME_NO_SPACE", "Visual_Paradigm" );
    /**
     * These texts reappear as the fourth argument and inside the bin/ path of the update shortcuts
     * with ids 50 and 52, so renaming one here without the other leaves them out of step.
     */
    public static final ProductConstant runProductUpdate             = new ProductConstant( "RUN_PRODUCT_UPDATE", "VP-UML Update" );
    public static final ProductConstant runProductUpdateNoSpace      = new ProductConstant( "RUN_PRODUCT_UPDATE_NO_SPACE", "VP-UML_Update" );
    /**
     * Each run_ and uninstall_ value equals the executable name used by a launcher/ or
     * uninstaller/ shortcut below, for example runVpumlEc and the shortcuts with ids 17, 18 and
     * 24.
     */
    public static final ProductConstant runVpumlEc                   = new ProductConstant( "RUN_VPUML_EC", "run_vpuml_integration_ec" );
    public static final ProductConstant runVpumlNb                   = new ProductConstant( "RUN_VPUML_NB", "run_vpuml_integration_nb" );
    public static final ProductConstant runVpumlIj                   = new ProductConstant( "RUN_VPUML_IJ", "run_vpuml_integration_ij" );
    public static final ProductConstant runVpumlVs                   = new ProductConstant( "RUN_VPUML_VS", "run_vpuml_integration_vs" );
    public static final ProductConstant runElaborview                = new ProductConstant( "RUN_ELABORVIEW", "run_elaborview" );
    public static final ProductConstant elaborview                   = new ProductConstant( "ELABORVIEW", "ElaborView" );
    public static final ProductConstant uninstallEc                  = new ProductConstant( "UNINSTALL_EC", "uninstall_ec_integration" );
    public static final ProductConstant uninstallIj                  = new ProductConstant( "UNINSTALL_IJ", "uninstall_ij_integration" );
    public static final ProductConstant uninstallNb                  = new ProductConstant( "UNINSTALL_NB", "uninstall_nb_integration" );
    public static final ProductConstant uninstallVs                  = new ProductConstant( "UNINSTALL_VS", "uninstall_vs_integration" );
    public static final ProductConstant productSelector              = new ProductConstant( "PRODUCT_SELECTOR", "VP-UML Product Selector" );
    public static final ProductConstant productSelectorNoSpace       = new ProductConstant( "PRODUCT_SELECTOR_NO_SPACE", "VP-UML_Product_Selector" );
    public static final ProductConstant shapeEditor                  = new ProductConstant( "SHAPE_EDITOR", "Shape Editor" );
    public static final ProductConstant shapeEditorNoSpace           = new ProductConstant( "SHAPE_EDITOR_NO_SPACE", "Shape_Editor" );
    public static final ProductConstant company                      = new ProductConstant( "COMPANY", "Sample Works Co." );
    public static final ProductConstant comUrl                       = new ProductConstant( "COM_URL", "http://www.sample-works.example" );
    public static final ProductConstant vpumlVersion                 = new ProductConstant( "VPUML_VERSION", "10.1" );
    public static final ProductConstant elaborviewVersion            = new ProductConstant( "ELABORVIEW_VERSION", "10.1" );
    /**
     * sysFullName is productName's text plus a space plus sysVersion's text, and it matches the
     * literal returned by getDisplayName; none of them derives from the others, so all three must
     * change together.
     */
    public static final ProductConstant sysVersion                   = new ProductConstant( "sys.version", "10.1" );
    public static final ProductConstant sysFullName                 = new ProductConstant( "sys.fullName", "Visual Paradigm for UML 10.1" );
    
    /**
     * Holds every constant declared above in declaration order. A new constant is only returned by
     * getSettings once it is added here too.
     */
    public final static ProductConstant[] productConstantsArray = {
        productName,
        productNameNoSpace,
        productVersion,
        brandName,
        brandNameNoSpace,
        runProductUpdate,
        runProductUpdateNoSpace,
        runVpumlEc,
        runVpumlNb,
        runVpumlIj,
        runVpumlVs,
        runElaborview,
        elaborview,
        uninstallEc,
        uninstallIj,
        uninstallNb,
        uninstallVs,
        productSelector,
        productSelectorNoSpace,
        shapeEditor,
        shapeEditorNoSpace,
        company,
        comUrl,
        vpumlVersion,
        elaborviewVersion,
        sysVersion,
        sysFullName
    };

    /**
     * Returns a literal rather than reading sysFullName, so the two agree only because their texts
     * are currently identical.
     */
    public final String getDisplayName()
    {
        return "Visual Paradigm for UML 10.1";
    }

    /**
     * Arguments in every entry: an id string, a label or null, a flag that is true exactly where
     * the label is non-null, a name, a relative path, false, and an icon path or "". Ids are
     * unique within this class, but the ones for the uninstaller, 3 to 5, 50 to 52, 462, 463 and
     * 424 are reused for the same roles in ViewerProductConfig.
     */
    final public static ProductShortcut uninstallerShortcut        = new ProductShortcut( "uninstaller",  "Tools/Uninstall Visual Paradigm for UML 10.1", true, "uninstall", "./uninstall", false, "" );
    final public static ProductShortcut umlMainShortcut            = new ProductShortcut( "3", "Visual Paradigm for UML 10.1", true, "Visual Paradigm for UML", "bin/Visual Paradigm for UML", false, "./resources/vpuml.ico" );
    final public static ProductShortcut umlUnderscoreShortcut      = new ProductShortcut( "4", "Visual_Paradigm_for_UML_10.1", true, "Visual_Paradigm_for_UML", "bin/Visual_Paradigm_for_UML", false, "" );
    final public static ProductShortcut umlAltShortcut             = new ProductShortcut( "5", "Visual Paradigm for UML 10.1", true, "Visual Paradigm for UML", "bin/Visual Paradigm for UML", false, "" );
    /**
     * Each launcher group has one entry with a null label and the icon, plus two labelled entries
     * with the same name and path and no icon. For example, ids 17, 18 and 24 all point at
     * launcher/run_vpuml_integration_ec. Id 23 has no labelled siblings.
     */
    final public static ProductShortcut eclipseLauncher            = new ProductShortcut( "17", null, false, "run_vpuml_integration_ec", "launcher/run_vpuml_integration_ec", false, "./resources/vpumlec.ico" );
    final public static ProductShortcut eclipseIntegration         = new ProductShortcut( "18", "VP-UML_for_Eclipse_10.1", true, "run_vpuml_integration_ec", "launcher/run_vpuml_integration_ec", false, "" );
    final public static ProductShortcut eclipseLauncherAlt         = new ProductShortcut( "24", "VP-UML for Eclipse 10.1", true, "run_vpuml_integration_ec", "launcher/run_vpuml_integration_ec", false, "" );
    final public static ProductShortcut netbeansLauncher           = new ProductShortcut( "19", null, false, "run_vpuml_integration_nb", "launcher/run_vpuml_integration_nb", false, "./resources/vpumlnb.ico" );
    final public static ProductShortcut netbeansIntegration        = new ProductShortcut( "20", "VP-UML_for_NetBeans_10.1", true, "run_vpuml_integration_nb", "launcher/run_vpuml_integration_nb", false, "" );
    final public static ProductShortcut netbeansLauncherAlt        = new ProductShortcut( "25", "VP-UML for NetBeans 10.1", true, "run_vpuml_integration_nb", "launcher/run_vpuml_integration_nb", false, "" );
    final public static ProductShortcut intellijLauncher           = new ProductShortcut( "21", null, false, "run_vpuml_integration_ij", "launcher/run_vpuml_integration_ij", false, "./resources/vpumlij.ico" );
    final public static ProductShortcut intellijIntegration        = new ProductShortcut( "22", "VP-UML_for_IntelliJ_10.1", true, "run_vpuml_integration_ij", "launcher/run_vpuml_integration_ij", false, "" );
    final public static ProductShortcut intellijLauncherAlt        = new ProductShortcut( "26", "VP-UML for IntelliJ 10.1", true, "run_vpuml_integration_ij", "launcher/run_vpuml_integration_ij", false, "" );
    final public static ProductShortcut vsLauncher                 = new ProductShortcut( "23", null, false, "run_vpuml_integration_vs", "launcher/run_vpuml_integration_vs", false, "./resources/vpumlvs.ico" );
    /**
     * The four uninstaller/ entries each carry an icon and no label, and none of them has labelled
     * siblings.
     */
    final public static ProductShortcut uninstallEcShortcut        = new ProductShortcut( "30", null, false, "uninstall_ec_integration", "uninstaller/uninstall_ec_integration", false, "./resources/uninstaller_ec.ico" );
    final public static ProductShortcut uninstallNbShortcut        = new ProductShortcut( "31", null, false, "uninstall_nb_integration", "uninstaller/uninstall_nb_integration", false, "./resources/uninstaller_nb.ico" );
    final public static ProductShortcut uninstallIjShortcut        = new ProductShortcut( "32", null, false, "uninstall_ij_integration", "uninstaller/uninstall_ij_integration", false, "./resources/uninstaller_ij.ico" );
    final public static ProductShortcut uninstallVsShortcut        = new ProductShortcut( "33", null, false, "uninstall_vs_integration", "uninstaller/uninstall_vs_integration", false, "./resources/uninstaller_vs.ico" );
    /**
     * Only this update entry and the uninstaller entry have labels starting with "Tools/". Entries
     * 51 and 52 are the underscore and spaced variants without an icon.
     */
    final public static ProductShortcut updateShortcut             = new ProductShortcut( "50", "Tools/Update Visual Paradigm for UML 10.1", true, "VP-UML Update", "bin/VP-UML Update", false, "./resources/productupdate.ico" );
    final public static ProductShortcut updateUnderscoreShortcut   = new ProductShortcut( "51", "VP-UML_Update_10.1", true, "VP-UML_Update", "bin/VP-UML_Update", false, "" );
    final public static ProductShortcut updateAltShortcut          = new ProductShortcut( "52", "VP-UML Update 10.1", true, "VP-UML Update", "bin/VP-UML Update", false, "" );
    /**
     * Both updatesynchronizer/ entries take their names from no constant in this class, unlike the
     * other launchers.
     */
    final public static ProductShortcut updateSynchronizerConfigShortcut = new ProductShortcut( "415", null, false, "UpdateSynchronizerConfiguration", "updatesynchronizer/UpdateSynchronizerConfiguration", false, "./resources/productupdate.ico" );
    final public static ProductShortcut updateSynchronizerShortcut = new ProductShortcut( "417", null, false, "UpdateSynchronizer", "updatesynchronizer/UpdateSynchronizer", false, "./resources/productupdate.ico" );
    /**
     * In this group the labelled entries 451 and 421 also carry the icon, unlike the launcher
     * groups, where only the unlabelled entry does.
     */
    final public static ProductShortcut productSelectorShortcut    = new ProductShortcut( "450", null, false, "VP-UML Product Selector", "bin/VP-UML Product Selector", false, "./resources/productselector.ico" );
    final public static ProductShortcut productSelectorUnderscoreShortcut = new ProductShortcut( "451", "VP-UML_Product_Selector_10.1", true, "VP-UML_Product_Selector", "bin/VP-UML_Product_Selector", false, "./resources/productselector.ico" );
    final public static ProductShortcut productSelectorAltShortcut = new ProductShortcut( "421", "VP-UML Product Selector 10.1", true, "VP-UML Product Selector", "bin/VP-UML Product Selector", false, "./resources/productselector.ico" );
    /**
     * All three shape-editor entries have a null label and a false flag, and their names differ
     * from shapeEditor's text, so none of them shares a value with a constant.
     */
    final public static ProductShortcut shapeEditorShortcut        = new ProductShortcut( "458", null, false, "Visual Paradigm Shape Editor", "bin/Visual Paradigm Shape Editor", false, "./resources/shapeEditor.ico" );
    final public static ProductShortcut shapeEditorUnderscoreShortcut = new ProductShortcut( "459", null, false, "Visual_Paradigm_Shape_Editor", "bin/Visual_Paradigm_Shape_Editor", false, "" );
    final public static ProductShortcut shapeEditorAltShortcut     = new ProductShortcut( "423", null, false, "Visual Paradigm Shape Editor", "bin/Visual Paradigm Shape Editor", false, "" );
    final public static ProductShortcut elaborviewLauncher         = new ProductShortcut( "462", null, false, "run_elaborview", "launcher/run_elaborview", false, "./resources/ElaborView.ico" );
    final public static ProductShortcut elaborviewUnderscoreShortcut = new ProductShortcut( "463", "ElaborView_10.1", true, "run_elaborview", "launcher/run_elaborview", false, "" );
    final public static ProductShortcut elaborviewAltShortcut      = new ProductShortcut( "424", "ElaborView 10.1", true, "run_elaborview", "launcher/run_elaborview", false, "" );
    
    /**
     * Must list every shortcut field, because a field left out is never returned by getShortcuts.
     * The array must stay below the fields it names: Java rejects a forward reference to a static
     * field by simple name in an initializer.
     */
    final public static ProductShortcut[] shortcuts = {
        uninstallerShortcut,
        umlMainShortcut,
        umlUnderscoreShortcut,
        umlAltShortcut,
        eclipseLauncher,
        eclipseIntegration,
        eclipseLauncherAlt,
        netbeansLauncher,
        netbeansIntegration,
        netbeansLauncherAlt,
        intellijLauncher,
        intellijIntegration,
        intellijLauncherAlt,
        vsLauncher,
        uninstallEcShortcut,
        uninstallNbShortcut,
        uninstallIjShortcut,
        uninstallVsShortcut,
        updateShortcut,
        updateUnderscoreShortcut,
        updateAltShortcut,
        updateSynchronizerConfigShortcut,
        updateSynchronizerShortcut,
        productSelectorShortcut,
        productSelectorUnderscoreShortcut,
        productSelectorAltShortcut,
        shapeEditorShortcut,
        shapeEditorUnderscoreShortcut,
        shapeEditorAltShortcut,
        elaborviewLauncher,
        elaborviewUnderscoreShortcut,
        elaborviewAltShortcut
    };


    /**
     * Returns the shared static array itself, not a copy, so writing to an element changes what
     * every later caller receives.
     */
    public ProductShortcut[] getShortcuts()
    {
        return shortcuts;
    }

    /**
     * Returns productConstantsArray itself. As with getShortcuts, a caller that writes to an
     * element changes it for everyone.
     */
    public ProductConstant[] getSettings()
    {
        return productConstantsArray;
    }
}
