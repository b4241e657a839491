/*
 * Describes the BP-VA edition to BaseProduct. Files and folders use bpva paths, but the launcher
 * shortcuts, the desktop entry and the name used for folder renaming are the Logizian ones.
 * getIcon caches one image, chosen by whether this class is the suite's base product.
 * renameApplicationFolder reuses the shortcut from getEdition to align the .app folder before the
 * superclass step.
 */
package editions.bpva;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

import editions.base.BaseProduct;
import editions.base.ProductLine;
import app.core.AppContext;
import editions.desktop.DesktopEntry;
import editions.files.FileRenamer;
import app.product.LogizianProduct;
import app.product.ProductShortcut;
import app.edition.KeyedEditionHandler;
import app.db.EditionType;
import app.db.ResourceLoader;
import app.log.Log;

public class BpvaProduct extends BaseProduct {

    /**
     * Cached result of getIcon; it is null until the first call and fixed afterwards, even if the
     * running suite changes.
     */
    private Icon icon;

    public BpvaProduct() {
        super("bpva", "BP-VA", "10.1", "LZ", "Logizian", ResourceLoader.getInstance().getIcon("icon/BPVAProduct.png"), ProductLine.BPVA,
                "Simulacian", new KeyedEditionHandler(false, "BP-VAproduct", "BP-VAedition", "product", "edition"),
                "http://www.vendor.example/product/bpva/editions/");
    }

    @Override
    public Icon getIcon() {
        if (icon == null) {
            // The product image is used only under a running BP-VA suite; otherwise the 32-pixel icon
            // is shown.
            if (isProductIconMode()) {
                icon = ResourceLoader.getInstance().getIcon("icon/BPVAProduct.png");
            } else {
                icon = ResourceLoader.getInstance().getIcon("icon/BPVA32.png");
            }
        }
        return icon;
    }

    public boolean isInstallable() {
        return true;
    }

    public boolean isEditable() {
        // A null product-info name counts as editable; only an exact "Viewer" name makes this
        // edition read-only.
        return !"Viewer".equals(getProductInfo().getName());
    }

    public String getFileExtension() {
        return ".zvpl";
    }

    @Override
    protected String joinWords(String w1, String w2) {
        return w1 + " " + w2;
    }

    public boolean isShareable() {
        return true;
    }

    public String[][] getHelpFiles() {
        return new String[][]{{"bp-va/bpva-help.jar", "lib/bpva-help.jar"}};
    }

    public String[][] getUserGuides() {
        return new String[][]{{"bp-va/bp-va_users_guide.pdf", "doc/bp-va/bp-va_users_guide.pdf"}};
    }

    public String[][] getExtraFiles() {
        // Null, not an empty array, marks that there are no extra files.
        return null;
    }

    public boolean hasInstaller() {
        return true;
    }

    public String getInstalledRecordPath() {
        // Uses the platform separator, so it is bin/bpva/bpvainstalled.xml on Unix-like systems.
        return "bin" + File.separator + "bpva" + File.separator + "bpvainstalled.xml";
    }

    public String[] getLibraryDirs() {
        return new String[]{"resources", "bin"};
    }

    public String[] getResourceDirs() {
        return new String[]{"resources" + File.separator + "bpva", "bin" + File.separator + "bpva"};
    }

    public DesktopEntry[] getDesktopEntries() {
        Collection<DesktopEntry> result = new ArrayList<DesktopEntry>();
        // One entry titled with the Logizian name rather than BP-VA; version V gives the file
        // Logizian_V.desktop.
        result.add(new DesktopEntry(getInstallPath(), "Logizian " + getVersion(), "Logizian_" + getVersion() + ".desktop", null));
        return result.toArray(new DesktopEntry[result.size()]);
    }

    public ProductShortcut getEdition() {
        // Shortcuts come from LogizianProduct; the no-space flag outranks the alt flag when both
        // are set.
        if (EditionType.isNoSpace())
            return LogizianProduct.mainShortcutNoSpace;
        if (EditionType.isAlt())
            return LogizianProduct.mainShortcutAlt;
        return LogizianProduct.mainShortcut;
    }

    private boolean isProductIconMode() {
        // True only when this class is the suite's base product; getIcon reads it once, when it
        // fills the cache.
        return (AppContext.getInstance().getBase() instanceof BpvaProduct);
    }

    @Override
    public void renameApplicationFolder() {
        // Only alt mode renames here; exceptions are logged and swallowed, so
        // super.renameApplicationFolder always runs afterwards.
        if (EditionType.isAlt()) {
            try {
                // keep the .app folder name in line with the launcher name
                File appFolder = new File(AppContext.getInstance().getInstallDir(), getEdition().getBaseName() + ".app");
                String launcherName = getEdition().getName();
                String productName = "Logizian";
                // The folder is renamed only when the launcher name is not exactly "Logizian".
                if (!productName.equals(launcherName)) {
                    FileRenamer.rename(appFolder, launcherName, productName);
                }

            } catch (Exception e) {
                Log.error(e);
            }

        }
        super.renameApplicationFolder();
    }

}
