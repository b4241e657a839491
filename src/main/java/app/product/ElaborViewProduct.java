/*
 * Describes one product as static data: ten key/value settings and nine launcher shortcuts. They
 * are built once at class initialization and exposed through the ProductConfig methods as shared
 * arrays. ProductRegistry keeps one instance under elaborviewSuiteLaunchers and calls addVariant
 * on seven of the shortcuts, leaving the two update-synchronizer entries without one.
 */
package app.product;

public class ElaborViewProduct implements ProductConfig {
    /**
     * No BRAND_NAME or BRAND_NAME_NO_SPACE keys are declared here, so getSettings for this product
     * contains neither.
     */
    public static final ProductConstant productName = new ProductConstant("PRODUCT_NAME", "ElaborView");
    public static final ProductConstant productNameNoSpace = new ProductConstant("PRODUCT_NAME_NO_SPACE", "ElaborView");
    public static final ProductConstant productVersion = new ProductConstant("PRODUCT_VERSION", "10.1");
    public static final ProductConstant runProductUpdate = new ProductConstant("RUN_PRODUCT_UPDATE", "ElaborView Update");
    public static final ProductConstant runProductUpdateNoSpace = new ProductConstant("RUN_PRODUCT_UPDATE_NO_SPACE", "ElaborView_Update");
    public static final ProductConstant company = new ProductConstant("COMPANY", "Sample Vendor Corp.");
    public static final ProductConstant comUrl = new ProductConstant("COM_URL", "http://www.vendor.example");
    public static final ProductConstant elaborviewVersion = new ProductConstant("ELABORVIEW_VERSION", "10.1");
    public static final ProductConstant sysVersion = new ProductConstant("sys.version", "10.1");
    public static final ProductConstant sysFullName = new ProductConstant("sys.fullName", "ElaborView 10.1");
    /**
     * All ten constants appear, in declaration order; one left out of this list would never reach
     * getSettings callers.
     */
    public static final ProductConstant[] settings = {productName, productNameNoSpace, productVersion, runProductUpdate, runProductUpdateNoSpace, company, comUrl, elaborviewVersion, sysVersion, sysFullName};
    public static final ProductShortcut uninstallShortcut = new ProductShortcut("uninstaller", "Tools/Uninstall ElaborView 10.1", true, "uninstall", "./uninstall", false, "");
    /**
     * The main trio targets the same bin/ path and varies only in label and icon. The main entries
     * of the other product classes reuse the ids 3, 4 and 5 with their own targets.
     */
    public static final ProductShortcut mainShortcut = new ProductShortcut("3", "ElaborView 10.1", true, "ElaborView", "bin/ElaborView", false, "./resources/ElaborView.ico");
    public static final ProductShortcut mainShortcutNoSpace = new ProductShortcut("4", "ElaborView_10.1", true, "ElaborView", "bin/ElaborView", false, "");
    public static final ProductShortcut mainShortcutAlt = new ProductShortcut("5", "ElaborView 10.1", true, "ElaborView", "bin/ElaborView", false, "");
    public static final ProductShortcut updateShortcut = new ProductShortcut("50", "Tools/Update ElaborView 10.1", true, "ElaborView Update", "bin/ElaborView Update", false, "./resources/productupdate.ico");
    public static final ProductShortcut updateShortcutNoSpace = new ProductShortcut("51", "ElaborView_Update_10.1", true, "ElaborView_Update", "bin/ElaborView_Update", false, "");
    public static final ProductShortcut updateShortcutAlt = new ProductShortcut("52", "ElaborView Update 10.1", true, "ElaborView Update", "bin/ElaborView Update", false, "");
    /**
     * These two entries have null labels and false flags. They carry the same arguments as their
     * namesakes in AgilianProduct and LogizianProduct but are separate objects.
     */
    public static final ProductShortcut updateSynchronizerConfigShortcut = new ProductShortcut("415", null, false, "UpdateSynchronizerConfiguration", "updatesynchronizer/UpdateSynchronizerConfiguration", false, "./resources/productupdate.ico");
    public static final ProductShortcut updateSynchronizerShortcut = new ProductShortcut("417", null, false, "UpdateSynchronizer", "updatesynchronizer/UpdateSynchronizer", false, "./resources/productupdate.ico");
    public static final ProductShortcut[] shortcuts = {uninstallShortcut, mainShortcut, mainShortcutNoSpace, mainShortcutAlt, updateShortcut, updateShortcutNoSpace, updateShortcutAlt, updateSynchronizerConfigShortcut, updateSynchronizerShortcut};

    @Override
    public final String getDisplayName() {
        // Kept equal by hand to the sys.fullName value and the main shortcut's label.
        return "ElaborView 10.1";
    }

    @Override
    public ProductShortcut[] getShortcuts() {
        return shortcuts;
    }

    @Override
    public ProductConstant[] getSettings() {
        return settings;
    }
}
