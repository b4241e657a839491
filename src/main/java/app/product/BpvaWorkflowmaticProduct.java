/*
 * Holds the static configuration for one product: eleven key/value settings and seven launcher
 * shortcuts. They are gathered into the settings and shortcuts arrays, which the ProductConfig
 * methods return as shared objects. ProductRegistry keeps one instance under bpvawfSuiteLaunchers
 * and calls addVariant on each of the seven shortcuts.
 */
package app.product;

public class BpvaWorkflowmaticProduct implements ProductConfig {
    public static final ProductConstant productName = new ProductConstant("PRODUCT_NAME", "BP-VA for Workflowmatic");
    public static final ProductConstant productNameNoSpace = new ProductConstant("PRODUCT_NAME_NO_SPACE", "BP-VA_for_Workflowmatic");
    public static final ProductConstant brandName = new ProductConstant("BRAND_NAME", "Sample Vendor");
    public static final ProductConstant brandNameNoSpace = new ProductConstant("BRAND_NAME_NO_SPACE", "Sample_Vendor");
    public static final ProductConstant runProductUpdate = new ProductConstant("RUN_PRODUCT_UPDATE", "BP-VA for Workflowmatic Update");
    public static final ProductConstant runProductUpdateNoSpace = new ProductConstant("RUN_PRODUCT_UPDATE_NO_SPACE", "BP-VA_for_Workflowmatic_Update");
    public static final ProductConstant company = new ProductConstant("COMPANY", "Sample Vendor Corp.");
    public static final ProductConstant comUrl = new ProductConstant("COM_URL", "http://www.vendor.example");
    /**
     * The key is BPVAWFM_VERSION, not the field's name, and no PRODUCT_VERSION key is declared
     * here. The version therefore reaches callers only through this entry, sys.version, and the
     * literals in sys.fullName, getDisplayName and the shortcut labels.
     */
    public static final ProductConstant bpvawfVersion = new ProductConstant("BPVAWFM_VERSION", "10.1");
    public static final ProductConstant sysVersion = new ProductConstant("sys.version", "10.1");
    public static final ProductConstant sysFullName = new ProductConstant("sys.fullName", "BP-VA for Workflowmatic 10.1");
    public static final ProductConstant[] settings = {productName, productNameNoSpace, brandName, brandNameNoSpace, runProductUpdate, runProductUpdateNoSpace, company, comUrl, bpvawfVersion, sysVersion, sysFullName};
    public static final ProductShortcut uninstallShortcut = new ProductShortcut("uninstaller", "Tools/Uninstall BP-VA for Workflowmatic 10.1", true, "uninstall", "./uninstall", false, "");
    /**
     * Unlike the update trio, which runs from bin/, the main trio's target paths start at ./, and
     * only the first entry of each trio has an icon path.
     */
    public static final ProductShortcut mainShortcut = new ProductShortcut("3", "BP-VA for Workflowmatic 10.1", true, "BP-VA for Workflowmatic", "./BP-VA for Workflowmatic", false, "./resources/bpvawf.ico");
    public static final ProductShortcut mainShortcutNoSpace = new ProductShortcut("4", "BP-VA_for_Workflowmatic_10.1", true, "BP-VA_for_Workflowmatic", "./BP-VA_for_Workflowmatic", false, "");
    public static final ProductShortcut mainShortcutAlt = new ProductShortcut("5", "BP-VA for Workflowmatic 10.1", true, "BP-VA for Workflowmatic", "./BP-VA for Workflowmatic", false, "");
    public static final ProductShortcut updateShortcut = new ProductShortcut("50", "Tools/Update BP-VA for Workflowmatic 10.1", true, "BP-VA for Workflowmatic Update", "bin/BP-VA for Workflowmatic Update", false, "./resources/productupdate.ico");
    public static final ProductShortcut updateShortcutNoSpace = new ProductShortcut("51", "BP-VA_for_Workflowmatic_Update_10.1", true, "BP-VA_for_Workflowmatic_Update", "bin/BP-VA_for_Workflowmatic_Update", false, "");
    public static final ProductShortcut updateShortcutAlt = new ProductShortcut("52", "BP-VA for Workflowmatic Update 10.1", true, "BP-VA for Workflowmatic Update", "bin/BP-VA for Workflowmatic Update", false, "");
    /**
     * ProductRegistry gives the plain entry of each trio an EditionType.primary() variant, the
     * NoSpace one noSpace() and the Alt one spaced(). The uninstaller gets the boolean overload
     * instead.
     */
    public static final ProductShortcut[] shortcuts = {uninstallShortcut, mainShortcut, mainShortcutNoSpace, mainShortcutAlt, updateShortcut, updateShortcutNoSpace, updateShortcutAlt};

    @Override
    public final String getDisplayName() {
        return "BP-VA for Workflowmatic 10.1";
    }

    @Override
    public ProductShortcut[] getShortcuts() {
        return shortcuts;
    }

    /**
     * Returns the shared settings array, not a copy; a write into it is seen by every caller.
     */
    @Override
    public ProductConstant[] getSettings() {
        return settings;
    }
}
