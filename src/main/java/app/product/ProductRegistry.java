/*
 * Gathers one shared instance of each product configuration, maps installer product codes to
 * product cards, and attaches per-edition launcher variants to the products' shortcut fields. The
 * first and last of these happen once, when the class initializes. The field initializers build
 * the seven instances, which initializes those classes, before the static block calls addVariant
 * on their static shortcut fields. find is independent of both and creates a fresh card on each
 * call. The product list, find's code branches and the variant registrations are three separate
 * lists, none derived from another, so a new product has to be entered in each.
 */
package app.product;

import app.db.EditionType;

public class ProductRegistry {
    /**
     * Each field holds the single instance listed in allSuiteLaunchers. The four product classes
     * defined alongside keep all their data in static fields, so a second instance of one would
     * return the same arrays.
     */
    public static final UmlProductConfig vpSuiteLaunchers = new UmlProductConfig();
    public static final ProductConstants vpumlSuiteLaunchers = new ProductConstants();
    public static final ViewerProductConfig vpumlveSuiteLaunchers = new ViewerProductConfig();
    public static final AgilianProduct agSuiteLaunchers = new AgilianProduct();
    /**
     * The field named bpvaSuiteLaunchers holds a LogizianProduct; find serves both the "bpva" and
     * "lz" codes with a LogizianTheme.
     */
    public static final LogizianProduct bpvaSuiteLaunchers = new LogizianProduct();
    public static final BpvaWorkflowmaticProduct bpvawfSuiteLaunchers = new BpvaWorkflowmaticProduct();
    public static final ElaborViewProduct elaborviewSuiteLaunchers = new ElaborViewProduct();
    /**
     * Storing all seven in a ProductConfig array requires each type, including UmlProductConfig,
     * ProductConstants and ViewerProductConfig, to implement ProductConfig. A configuration
     * appears here only if added to this initializer.
     */
    public static final ProductConfig[] allSuiteLaunchers = {vpSuiteLaunchers, vpumlSuiteLaunchers, vpumlveSuiteLaunchers, agSuiteLaunchers, bpvaSuiteLaunchers, bpvawfSuiteLaunchers, elaborviewSuiteLaunchers};

    /**
     * The product card of an installer's product code, or null for a code that has none.
     */
    public static app.core.ProductInfo find(String productCode) {
        // Calling equals on the literal means a null productCode matches nothing and falls through
        // to null instead of throwing. Matching is exact and case-sensitive, so "AG" also yields
        // null.
        if ("bpva".equals(productCode) || "lz".equals(productCode))
            return new editions.bpva.LogizianTheme();
        if ("bpvawf".equals(productCode))
            return new editions.bpva.BpvaWorkflowTheme();
        if ("ag".equals(productCode))
            return new editions.agilian.AgilianTheme();
        if ("ev".equals(productCode))
            return new editions.elaborview.ElaborViewTheme();
        // Only the five codes bpva, lz, bpvawf, ag and ev produce a card; the configurations from
        // UmlProductConfig, ProductConstants and ViewerProductConfig have no branch here.
        return null;
    }

    // Registers the per-edition launcher variants of each product's shortcuts.
    static {
        // Each product's shortcuts come in trios, all registered under the same launcher name. The
        // plain one gets an EditionType.primary() variant, the underscore or NoSpace one gets
        // noSpace(), and the Alt one gets spaced().
        UmlProductConfig.updateShortcut.addVariant("vpupdate", EditionType.primary());
        UmlProductConfig.updateUnderscoreShortcut.addVariant("vpupdate", EditionType.noSpace());
        UmlProductConfig.updateAltShortcut.addVariant("vpupdate", EditionType.spaced());
        // Uninstaller shortcuts use the addVariant overload taking a boolean, passed true for
        // every configuration.
        UmlProductConfig.uninstallerShortcut.addVariant("vpsuite_uninstall", true);
        UmlProductConfig.umlMainShortcut.addVariant("vpuml_launcher", EditionType.primary());
        UmlProductConfig.umlUnderscoreShortcut.addVariant("vpuml_launcher", EditionType.noSpace());
        UmlProductConfig.umlAltShortcut.addVariant("vpuml_launcher", EditionType.spaced());
        // These pairs get only noSpace() and spaced() variants, with no primary() call.
        UmlProductConfig.eclipseIntegration.addVariant("vpumlec_launcher", EditionType.noSpace());
        UmlProductConfig.eclipseLauncherAlt.addVariant("vpumlec_launcher", EditionType.spaced());
        UmlProductConfig.netbeansIntegration.addVariant("vpumlnb_launcher", EditionType.noSpace());
        UmlProductConfig.netbeansLauncherAlt.addVariant("vpumlnb_launcher", EditionType.spaced());
        UmlProductConfig.intellijIntegration.addVariant("vpumlij_launcher", EditionType.noSpace());
        UmlProductConfig.intellijLauncherAlt.addVariant("vpumlij_launcher", EditionType.spaced());
        UmlProductConfig.elaborviewUnderscoreShortcut.addVariant("elaborview_launcher", EditionType.noSpace());
        UmlProductConfig.elaborviewAltShortcut.addVariant("elaborview_launcher", EditionType.spaced());
        UmlProductConfig.productSelectorUnderscoreShortcut.addVariant("product-selector", EditionType.noSpace());
        UmlProductConfig.productSelectorAltShortcut.addVariant("product-selector", EditionType.spaced());
        // ProductConstants reuses the launcher names from UmlProductConfig above; only its
        // uninstaller name differs.
        ProductConstants.productUpdateLauncher.addVariant("vpupdate", EditionType.primary());
        ProductConstants.productUpdateNoSpaceLauncher.addVariant("vpupdate", EditionType.noSpace());
        ProductConstants.productUpdateSpacedLauncher.addVariant("vpupdate", EditionType.spaced());
        ProductConstants.uninstallerLauncher.addVariant("vpumlce_uninstall", true);
        ProductConstants.vpumlLauncher.addVariant("vpuml_launcher", EditionType.primary());
        ProductConstants.vpumlNoSpaceLauncher.addVariant("vpuml_launcher", EditionType.noSpace());
        ProductConstants.vpumlPlainLauncher.addVariant("vpuml_launcher", EditionType.spaced());
        ProductConstants.vpumlEcLauncher.addVariant("vpumlec_launcher", EditionType.noSpace());
        ProductConstants.vpumlEcEclipseLauncher.addVariant("vpumlec_launcher", EditionType.spaced());
        ProductConstants.vpumlNbLauncher.addVariant("vpumlnb_launcher", EditionType.noSpace());
        ProductConstants.vpumlNbNetBeansLauncher.addVariant("vpumlnb_launcher", EditionType.spaced());
        ProductConstants.vpumlIjLauncher.addVariant("vpumlij_launcher", EditionType.noSpace());
        ProductConstants.vpumlIjIntelliJLauncher.addVariant("vpumlij_launcher", EditionType.spaced());
        ProductConstants.elaborviewNoSpaceLauncher.addVariant("elaborview_launcher", EditionType.noSpace());
        ProductConstants.elaborviewSpacedLauncher.addVariant("elaborview_launcher", EditionType.spaced());
        ProductConstants.productSelectorNoSpaceLauncher.addVariant("product-selector", EditionType.noSpace());
        ProductConstants.productSelectorSpacedLauncher.addVariant("product-selector", EditionType.spaced());
        // ViewerProductConfig registers the same vpupdate, vpuml_launcher and elaborview_launcher
        // names as the two configurations above, with its own uninstaller name.
        ViewerProductConfig.viewerUpdateShortcut.addVariant("vpupdate", EditionType.primary());
        ViewerProductConfig.viewerUpdateUnderscoreShortcut.addVariant("vpupdate", EditionType.noSpace());
        ViewerProductConfig.viewerUpdateAltShortcut.addVariant("vpupdate", EditionType.spaced());
        ViewerProductConfig.uninstallerShortcut.addVariant("vpumlve_uninstall", true);
        ViewerProductConfig.viewerShortcut.addVariant("vpuml_launcher", EditionType.primary());
        ViewerProductConfig.viewerUnderscoreShortcut.addVariant("vpuml_launcher", EditionType.noSpace());
        ViewerProductConfig.viewerAltShortcut.addVariant("vpuml_launcher", EditionType.spaced());
        ViewerProductConfig.elaborviewUnderscoreShortcut.addVariant("elaborview_launcher", EditionType.noSpace());
        ViewerProductConfig.elaborviewAltShortcut.addVariant("elaborview_launcher", EditionType.spaced());
        // AgilianProduct's variants use ag_-prefixed names for update, uninstall, main and product
        // selector, but the shared elaborview_launcher name for its elaborview pair. Its
        // update-synchronizer, shape-editor, productSelectorShortcut and
        // elaborviewLauncherShortcut fields get none.
        AgilianProduct.updateShortcut.addVariant("ag_vpupdate", EditionType.primary());
        AgilianProduct.updateShortcutNoSpace.addVariant("ag_vpupdate", EditionType.noSpace());
        AgilianProduct.updateShortcutAlt.addVariant("ag_vpupdate", EditionType.spaced());
        AgilianProduct.uninstallShortcut.addVariant("ag_uninstall", true);
        AgilianProduct.mainShortcut.addVariant("ag_launcher", EditionType.primary());
        AgilianProduct.mainShortcutNoSpace.addVariant("ag_launcher", EditionType.noSpace());
        AgilianProduct.mainShortcutAlt.addVariant("ag_launcher", EditionType.spaced());
        AgilianProduct.elaborviewShortcutNoSpace.addVariant("elaborview_launcher", EditionType.noSpace());
        AgilianProduct.elaborviewShortcutAlt.addVariant("elaborview_launcher", EditionType.spaced());
        AgilianProduct.productSelectorShortcutNoSpace.addVariant("ag_product-selector", EditionType.noSpace());
        AgilianProduct.productSelectorAltShortcut.addVariant("ag_product-selector", EditionType.spaced());
        // LogizianProduct gets the same eleven calls as AgilianProduct, with bpva_-prefixed names.
        LogizianProduct.updateShortcut.addVariant("bpva_vpupdate", EditionType.primary());
        LogizianProduct.updateShortcutNoSpace.addVariant("bpva_vpupdate", EditionType.noSpace());
        LogizianProduct.updateShortcutAlt.addVariant("bpva_vpupdate", EditionType.spaced());
        LogizianProduct.uninstallShortcut.addVariant("bpva_uninstall", true);
        LogizianProduct.mainShortcut.addVariant("bpva_launcher", EditionType.primary());
        LogizianProduct.mainShortcutNoSpace.addVariant("bpva_launcher", EditionType.noSpace());
        LogizianProduct.mainShortcutAlt.addVariant("bpva_launcher", EditionType.spaced());
        LogizianProduct.elaborviewShortcutNoSpace.addVariant("elaborview_launcher", EditionType.noSpace());
        LogizianProduct.elaborviewShortcutAlt.addVariant("elaborview_launcher", EditionType.spaced());
        LogizianProduct.productSelectorShortcutNoSpace.addVariant("bpva_product-selector", EditionType.noSpace());
        LogizianProduct.productSelectorAltShortcut.addVariant("bpva_product-selector", EditionType.spaced());
        // Every one of BpvaWorkflowmaticProduct's seven shortcuts is registered here.
        BpvaWorkflowmaticProduct.updateShortcut.addVariant("bpvawf_vpupdate", EditionType.primary());
        BpvaWorkflowmaticProduct.updateShortcutNoSpace.addVariant("bpvawf_vpupdate", EditionType.noSpace());
        BpvaWorkflowmaticProduct.updateShortcutAlt.addVariant("bpvawf_vpupdate", EditionType.spaced());
        BpvaWorkflowmaticProduct.uninstallShortcut.addVariant("bpvawf_uninstall", true);
        BpvaWorkflowmaticProduct.mainShortcut.addVariant("bpvawf_launcher", EditionType.primary());
        BpvaWorkflowmaticProduct.mainShortcutNoSpace.addVariant("bpvawf_launcher", EditionType.noSpace());
        BpvaWorkflowmaticProduct.mainShortcutAlt.addVariant("bpvawf_launcher", EditionType.spaced());
        // ElaborViewProduct's main trio takes elaborview_launcher, the name also registered on
        // elaborview shortcuts in five other configurations above. Only its main shortcut gets a
        // primary() variant under that name.
        ElaborViewProduct.updateShortcut.addVariant("elaborview_vpupdate", EditionType.primary());
        ElaborViewProduct.updateShortcutNoSpace.addVariant("elaborview_vpupdate", EditionType.noSpace());
        ElaborViewProduct.updateShortcutAlt.addVariant("elaborview_vpupdate", EditionType.spaced());
        ElaborViewProduct.uninstallShortcut.addVariant("elaborview_uninstall", true);
        ElaborViewProduct.mainShortcut.addVariant("elaborview_launcher", EditionType.primary());
        ElaborViewProduct.mainShortcutNoSpace.addVariant("elaborview_launcher", EditionType.noSpace());
        ElaborViewProduct.mainShortcutAlt.addVariant("elaborview_launcher", EditionType.spaced());
    }
}
