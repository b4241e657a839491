/*
 * Supplies the static configuration of one product: nineteen key/value settings and eighteen
 * launcher shortcuts, laid out entry for entry like AgilianProduct's but with names and icons of
 * their own. Everything is built once at class initialization, and the ProductConfig methods
 * return the shared arrays. ProductRegistry holds the instance as bpvaSuiteLaunchers, and its find
 * method returns a LogizianTheme for both the "bpva" and "lz" codes. Its static initializer calls
 * addVariant on eleven of these shortcuts using bpva_ launcher names.
 */
package app.product;

public class LogizianProduct implements ProductConfig {
    /**
     * Each constant pairs a key with its value; every NoSpace twin repeats its partner's value
     * with spaces replaced by underscores, or unchanged when there is no space.
     */
    public static final ProductConstant productName = new ProductConstant("PRODUCT_NAME", "Logizian");
    public static final ProductConstant productNameNoSpace = new ProductConstant("PRODUCT_NAME_NO_SPACE", "Logizian");
    /**
     * The version is written out separately here and in BPVA_VERSION, ELABORVIEW_VERSION,
     * sys.version, sys.fullName, getDisplayName and most shortcut labels; changing it means
     * editing every copy.
     */
    public static final ProductConstant productVersion = new ProductConstant("PRODUCT_VERSION", "10.1");
    public static final ProductConstant brandName = new ProductConstant("BRAND_NAME", "Sample Vendor");
    public static final ProductConstant brandNameNoSpace = new ProductConstant("BRAND_NAME_NO_SPACE", "Sample_Vendor");
    public static final ProductConstant runProductUpdate = new ProductConstant("RUN_PRODUCT_UPDATE", "Logizian Update");
    public static final ProductConstant runProductUpdateNoSpace = new ProductConstant("RUN_PRODUCT_UPDATE_NO_SPACE", "Logizian_Update");
    public static final ProductConstant runElaborview = new ProductConstant("RUN_ELABORVIEW", "run_elaborview");
    public static final ProductConstant elaborviewName = new ProductConstant("ELABORVIEW", "ElaborView");
    public static final ProductConstant productSelector = new ProductConstant("PRODUCT_SELECTOR", "Logizian Product Selector");
    public static final ProductConstant productSelectorNoSpace = new ProductConstant("PRODUCT_SELECTOR_NO_SPACE", "Logizian_Product_Selector");
    public static final ProductConstant shapeEditor = new ProductConstant("SHAPE_EDITOR", "Shape Editor");
    public static final ProductConstant shapeEditorNoSpace = new ProductConstant("SHAPE_EDITOR_NO_SPACE", "Shape_Editor");
    public static final ProductConstant company = new ProductConstant("COMPANY", "Sample Vendor Corp.");
    public static final ProductConstant comUrl = new ProductConstant("COM_URL", "http://www.vendor.example");
    /**
     * The key is BPVA_VERSION, where AgilianProduct has AG_VERSION in the same slot of its list.
     */
    public static final ProductConstant bpvaVersion = new ProductConstant("BPVA_VERSION", "10.1");
    public static final ProductConstant elaborviewVersion = new ProductConstant("ELABORVIEW_VERSION", "10.1");
    public static final ProductConstant sysVersion = new ProductConstant("sys.version", "10.1");
    public static final ProductConstant sysFullName = new ProductConstant("sys.fullName", "Logizian 10.1");
    /**
     * Nineteen entries in declaration order; getSettings returns this list itself, so a constant
     * left out never reaches callers.
     */
    public static final ProductConstant[] settings = {productName, productNameNoSpace, productVersion, brandName, brandNameNoSpace, runProductUpdate, runProductUpdateNoSpace, runElaborview, elaborviewName, productSelector, productSelectorNoSpace, shapeEditor, shapeEditorNoSpace, company, comUrl, bpvaVersion, elaborviewVersion, sysVersion, sysFullName};
    /**
     * Across these shortcuts, the label is null exactly when the following flag is false, as with
     * the update-synchronizer and shape-editor entries.
     */
    public static final ProductShortcut uninstallShortcut = new ProductShortcut("uninstaller", "Tools/Uninstall Logizian 10.1", true, "uninstall", "./uninstall", false, "");
    public static final ProductShortcut mainShortcut = new ProductShortcut("3", "Logizian 10.1", true, "Logizian", "bin/Logizian", false, "./resources/logizian.ico");
    public static final ProductShortcut mainShortcutNoSpace = new ProductShortcut("4", "Logizian_10.1", true, "Logizian", "bin/Logizian", false, "");
    public static final ProductShortcut mainShortcutAlt = new ProductShortcut("5", "Logizian 10.1", true, "Logizian", "bin/Logizian", false, "");
    public static final ProductShortcut updateShortcut = new ProductShortcut("50", "Tools/Update Logizian 10.1", true, "Logizian Update", "bin/Logizian Update", false, "./resources/productupdate.ico");
    public static final ProductShortcut updateShortcutNoSpace = new ProductShortcut("51", "Logizian_Update_10.1", true, "Logizian_Update", "bin/Logizian_Update", false, "");
    public static final ProductShortcut updateShortcutAlt = new ProductShortcut("52", "Logizian Update 10.1", true, "Logizian Update", "bin/Logizian Update", false, "");
    public static final ProductShortcut updateSynchronizerConfigShortcut = new ProductShortcut("415", null, false, "UpdateSynchronizerConfiguration", "updatesynchronizer/UpdateSynchronizerConfiguration", false, "./resources/productupdate.ico");
    public static final ProductShortcut updateSynchronizerShortcut = new ProductShortcut("417", null, false, "UpdateSynchronizer", "updatesynchronizer/UpdateSynchronizer", false, "./resources/productupdate.ico");
    /**
     * The product-selector trio is the only set whose three entries all share an icon. In the
     * other sets only the first entry names one, and the rest pass an empty string.
     */
    public static final ProductShortcut productSelectorShortcut = new ProductShortcut("450", null, false, "Logizian Product Selector", "bin/Logizian Product Selector", false, "./resources/productselector.ico");
    public static final ProductShortcut productSelectorShortcutNoSpace = new ProductShortcut("451", "Logizian_Product_Selector_10.1", true, "Logizian_Product_Selector", "bin/Logizian_Product_Selector", false, "./resources/productselector.ico");
    public static final ProductShortcut productSelectorAltShortcut = new ProductShortcut("421", "Logizian Product Selector 10.1", true, "Logizian Product Selector", "bin/Logizian Product Selector", false, "./resources/productselector.ico");
    /**
     * The shape-editor targets spell out the brand text in front of the name. They are not built
     * from the brandName or shapeEditor constants, so edits to those constants leave these strings
     * unchanged.
     */
    public static final ProductShortcut shapeEditorShortcut = new ProductShortcut("477", null, false, "Sample Vendor Shape Editor", "bin/Sample Vendor Shape Editor", false, "./resources/shapeEditor.ico");
    public static final ProductShortcut shapeEditorShortcutNoSpace = new ProductShortcut("478", null, false, "Sample_Vendor_Shape_Editor", "bin/Sample_Vendor_Shape_Editor", false, "");
    public static final ProductShortcut shapeEditorAltShortcut = new ProductShortcut("479", null, false, "Sample Vendor Shape Editor", "bin/Sample Vendor Shape Editor", false, "");
    /**
     * These three entries match AgilianProduct's elaborview entries argument for argument.
     * ProductRegistry registers the elaborview_launcher variant on the last two of them in both
     * classes.
     */
    public static final ProductShortcut elaborviewLauncherShortcut = new ProductShortcut("462", null, false, "run_elaborview", "launcher/run_elaborview", false, "./resources/ElaborView.ico");
    public static final ProductShortcut elaborviewShortcutNoSpace = new ProductShortcut("463", "ElaborView_10.1", true, "run_elaborview", "launcher/run_elaborview", false, "");
    public static final ProductShortcut elaborviewShortcutAlt = new ProductShortcut("424", "ElaborView 10.1", true, "run_elaborview", "launcher/run_elaborview", false, "");
    /**
     * ProductRegistry calls addVariant on eleven of these eighteen. The update-synchronizer pair,
     * productSelectorShortcut, the shape-editor trio and elaborviewLauncherShortcut get none.
     */
    public static final ProductShortcut[] shortcuts = {uninstallShortcut, mainShortcut, mainShortcutNoSpace, mainShortcutAlt, updateShortcut, updateShortcutNoSpace, updateShortcutAlt, updateSynchronizerConfigShortcut, updateSynchronizerShortcut, productSelectorShortcut, productSelectorShortcutNoSpace, productSelectorAltShortcut, shapeEditorShortcut, shapeEditorShortcutNoSpace, shapeEditorAltShortcut, elaborviewLauncherShortcut, elaborviewShortcutNoSpace, elaborviewShortcutAlt};

    @Override
    public final String getDisplayName() {
        return "Logizian 10.1";
    }

    /**
     * Returns the shared static array, not a copy, so writes into it reach every caller.
     */
    @Override
    public ProductShortcut[] getShortcuts() {
        return shortcuts;
    }

    @Override
    public ProductConstant[] getSettings() {
        return settings;
    }
}
