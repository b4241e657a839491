/*
 * Standalone product entry for the floating license server: it is always available and visible,
 * has no help, guides, checksum or file lists, and offers four desktop shortcuts.
 */
package app.licenseserver;

import app.core.StandaloneProduct;
import app.db.ResourceLoader;
import app.product.ProductShortcut;
import app.shortcut.ShortcutEntry;

public class LicenseServerProduct extends StandaloneProduct {
    /**
     * Passed as both the id and the short name to the base constructor; static so it can be read
     * inside the super(...) call.
     */
    public static final String productId = "vpfls";

    public LicenseServerProduct() {
        super(productId, productId, "10.1", null, "Floating License Server", ResourceLoader.getInstance().getIcon("icon/LicenseServer.png"), null, "Professional", null);
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isHidden() {
        return false;
    }

    public String getSubtitle() {
        return null;
    }

    @Override
    protected String buildName(String toolName, String productName) {
        // Joins the two parts with one space, e.g. "A" and "B" give "A B".
        return toolName + " " + productName;
    }

    public boolean isBeta() {
        return false;
    }

    public String[][] getHelpFiles() {
        return null;
    }

    public String[][] getPdfGuides() {
        return null;
    }

    public String[][] getHtmlGuides() {
        return null;
    }
    
    public boolean isEmbedded() {
        return false;
    }

    /**
     * Returns null rather than empty values here and in the two folder methods, so callers must
     * allow null.
     */
    public String getChecksumFile() {
        return null;
    }

    public String[] getFolderNames() {
        return null;
    }

    public String[] getRemovePaths() {
        return null;
    }
    
    public ShortcutEntry[] getShortcuts() {
        // Start and shutdown use the display name for title and file; configuration uses brand
        // name and version in its title but the display name for its file, while administration
        // uses brand name and version for both; e.g. display name "S" gives "Start S" and "Start
        // S.desktop".
        String productName = getDisplayName();
        return new ShortcutEntry[] {
                new ShortcutEntry("floatinglicense_start", "Start " + productName, "Start " + productName + ".desktop", null),
                new ShortcutEntry("floatinglicense_shutdown", "Shutdown " + productName, "Shutdown " + productName + ".desktop", null),
                new ShortcutEntry("floatinglicense_config", getBrandName() + " Configuration " + getVersion(), productName + " Configuration.desktop", null),
                new ShortcutEntry("floatinglicense_admin", getBrandName() + " Administration " + getVersion(), getBrandName() + " Administration " + getVersion() + ".desktop", null),
        };
    }

    public ProductShortcut getInstallHook() {
        return null;
    }
}
