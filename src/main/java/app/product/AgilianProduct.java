/*
 * Declares the fixed configuration of one installable product as static data: nineteen key/value
 * settings and eighteen launcher shortcuts. Each is built once when the class initializes and is
 * gathered into the settings and shortcuts arrays in declaration order. The ProductConfig methods
 * return those arrays and a display-name literal, so every instance shares the same objects.
 * ProductRegistry keeps one instance in allSuiteLaunchers and, from its own static initializer,
 * calls addVariant on eleven of these shortcut fields; those calls run only once ProductRegistry
 * itself has been initialized.
 */
package app.product;

public class AgilianProduct implements ProductConfig {
    /**
     * Each constant pairs a key with its value: upper-case keys here, dotted keys for the sys
     * entries. Every NoSpace twin repeats its partner's value with spaces turned into underscores,
     * so "Shape Editor" becomes "Shape_Editor". Where the value has no space, as for the product
     * name here, the two values are identical.
     */
    public static final ProductConstant productName = new ProductConstant("PRODUCT_NAME", "Agilian");
    public static final ProductConstant productNameNoSpace = new ProductConstant("PRODUCT_NAME_NO_SPACE", "Agilian");
    /**
     * The version text is a separate literal in PRODUCT_VERSION, AG_VERSION, ELABORVIEW_VERSION,
     * sys.version, sys.fullName, getDisplayName and most shortcut labels. Nothing derives one from
     * another, so a version change means editing each of them.
     */
    public static final ProductConstant productVersion = new ProductConstant("PRODUCT_VERSION", "10.1");
    public static final ProductConstant brandName = new ProductConstant("BRAND_NAME", "Sample Vendor");
    public static final ProductConstant brandNameNoSpace = new ProductConstant("BRAND_NAME_NO_SPACE", "Sample_Vendor");
    public static final ProductConstant runProductUpdate = new ProductConstant("RUN_PRODUCT_UPDATE", "AG Update");
    public static final ProductConstant runProductUpdateNoSpace = new ProductConstant("RUN_PRODUCT_UPDATE_NO_SPACE", "AG_Update");
    public static final ProductConstant runElaborview = new ProductConstant("RUN_ELABORVIEW", "run_elaborview");
    public static final ProductConstant elaborviewName = new ProductConstant("ELABORVIEW", "ElaborView");
    public static final ProductConstant productSelector = new ProductConstant("PRODUCT_SELECTOR", "AG Product Selector");
    public static final ProductConstant productSelectorNoSpace = new ProductConstant("PRODUCT_SELECTOR_NO_SPACE", "AG_Product_Selector");
    public static final ProductConstant shapeEditor = new ProductConstant("SHAPE_EDITOR", "Shape Editor");
    public static final ProductConstant shapeEditorNoSpace = new ProductConstant("SHAPE_EDITOR_NO_SPACE", "Shape_Editor");
    public static final ProductConstant company = new ProductConstant("COMPANY", "Sample Vendor Corp.");
    public static final ProductConstant comUrl = new ProductConstant("COM_URL", "http://www.vendor.example");
    public static final ProductConstant agVersion = new ProductConstant("AG_VERSION", "10.1");
    public static final ProductConstant elaborviewVersion = new ProductConstant("ELABORVIEW_VERSION", "10.1");
    public static final ProductConstant sysVersion = new ProductConstant("sys.version", "10.1");
    /**
     * Its value matches the literal returned by getDisplayName and the label of mainShortcut; the
     * three stay equal only by hand.
     */
    public static final ProductConstant sysFullName = new ProductConstant("sys.fullName", "Agilian 10.1");
    /**
     * getSettings returns exactly this list, so a constant declared above but left out here never
     * reaches callers; the nineteen entries follow declaration order.
     */
    public static final ProductConstant[] settings = {productName, productNameNoSpace, productVersion, brandName, brandNameNoSpace, runProductUpdate, runProductUpdateNoSpace, runElaborview, elaborviewName, productSelector, productSelectorNoSpace, shapeEditor, shapeEditorNoSpace, company, comUrl, agVersion, elaborviewVersion, sysVersion, sysFullName};
    /**
     * In every shortcut here, the second argument is null exactly when the third is false. Some
     * labels put a segment such as Tools before a slash.
     */
    public static final ProductShortcut uninstallShortcut = new ProductShortcut("uninstaller", "Tools/Uninstall Agilian 10.1", true, "uninstall", "./uninstall", false, "");
    /**
     * Most trios give an icon path only to their first entry and an empty string to the other two;
     * the product-selector trio instead passes the same icon to all three.
     */
    public static final ProductShortcut mainShortcut = new ProductShortcut("3", "Agilian 10.1", true, "Agilian", "bin/Agilian", false, "./resources/ag.ico");
    public static final ProductShortcut mainShortcutNoSpace = new ProductShortcut("4", "Agilian_10.1", true, "Agilian", "bin/Agilian", false, "");
    public static final ProductShortcut mainShortcutAlt = new ProductShortcut("5", "Agilian 10.1", true, "Agilian", "bin/Agilian", false, "");
    public static final ProductShortcut updateShortcut = new ProductShortcut("50", "Tools/Update Agilian 10.1", true, "AG Update", "bin/AG Update", false, "./resources/productupdate.ico");
    public static final ProductShortcut updateShortcutNoSpace = new ProductShortcut("51", "AG_Update_10.1", true, "AG_Update", "bin/AG_Update", false, "");
    public static final ProductShortcut updateShortcutAlt = new ProductShortcut("52", "AG Update 10.1", true, "AG Update", "bin/AG Update", false, "");
    public static final ProductShortcut updateSynchronizerConfigShortcut = new ProductShortcut("415", null, false, "UpdateSynchronizerConfiguration", "updatesynchronizer/UpdateSynchronizerConfiguration", false, "./resources/productupdate.ico");
    public static final ProductShortcut updateSynchronizerShortcut = new ProductShortcut("417", null, false, "UpdateSynchronizer", "updatesynchronizer/UpdateSynchronizer", false, "./resources/productupdate.ico");
    public static final ProductShortcut productSelectorShortcut = new ProductShortcut("450", null, false, "AG Product Selector", "bin/AG Product Selector", false, "./resources/productselector.ico");
    public static final ProductShortcut productSelectorShortcutNoSpace = new ProductShortcut("451", "AG_Product_Selector_10.1", true, "AG_Product_Selector", "bin/AG_Product_Selector", false, "./resources/productselector.ico");
    public static final ProductShortcut productSelectorAltShortcut = new ProductShortcut("421", "AG Product Selector 10.1", true, "AG Product Selector", "bin/AG Product Selector", false, "./resources/productselector.ico");
    public static final ProductShortcut shapeEditorShortcut = new ProductShortcut("477", null, false, "Sample Vendor Shape Editor", "bin/Sample Vendor Shape Editor", false, "./resources/shapeEditor.ico");
    public static final ProductShortcut shapeEditorShortcutNoSpace = new ProductShortcut("478", null, false, "Sample_Vendor_Shape_Editor", "bin/Sample_Vendor_Shape_Editor", false, "");
    public static final ProductShortcut shapeEditorAltShortcut = new ProductShortcut("479", null, false, "Sample Vendor Shape Editor", "bin/Sample Vendor Shape Editor", false, "");
    public static final ProductShortcut elaborviewLauncherShortcut = new ProductShortcut("462", null, false, "run_elaborview", "launcher/run_elaborview", false, "./resources/ElaborView.ico");
    public static final ProductShortcut elaborviewShortcutNoSpace = new ProductShortcut("463", "ElaborView_10.1", true, "run_elaborview", "launcher/run_elaborview", false, "");
    public static final ProductShortcut elaborviewShortcutAlt = new ProductShortcut("424", "ElaborView 10.1", true, "run_elaborview", "launcher/run_elaborview", false, "");
    /**
     * ProductRegistry calls addVariant on eleven of these eighteen entries. The two
     * update-synchronizer entries, productSelectorShortcut, the three shape-editor entries and
     * elaborviewLauncherShortcut get none.
     */
    public static final ProductShortcut[] shortcuts = {uninstallShortcut, mainShortcut, mainShortcutNoSpace, mainShortcutAlt, updateShortcut, updateShortcutNoSpace, updateShortcutAlt, updateSynchronizerConfigShortcut, updateSynchronizerShortcut, productSelectorShortcut, productSelectorShortcutNoSpace, productSelectorAltShortcut, shapeEditorShortcut, shapeEditorShortcutNoSpace, shapeEditorAltShortcut, elaborviewLauncherShortcut, elaborviewShortcutNoSpace, elaborviewShortcutAlt};

    @Override
    public final String getDisplayName() {
        return "Agilian 10.1";
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes what every
     * other caller and ProductRegistry's listing see.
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
