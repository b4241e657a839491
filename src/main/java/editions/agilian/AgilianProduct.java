/*
 * Describes one installable edition to the shared BaseProduct machinery. Fixed identifiers, the
 * icon and the edition keys go to the superclass constructor, and the overrides answer
 * install-time questions: which help and guide files, library and resource folders, record file
 * and desktop entry belong to it. EditionType flags pick the launcher shortcut, and
 * renameApplicationFolder reuses that shortcut to align the .app folder name before the superclass
 * step runs.
 */
package editions.agilian;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

import editions.base.BaseProduct;
import editions.base.ProductLine;
import app.core.AppContext;
import editions.desktop.DesktopEntry;
import editions.files.FileRenamer;
import app.product.ProductShortcut;
import app.edition.KeyedEditionHandler;
import app.db.EditionType;
import app.db.ResourceLoader;
import app.log.Log;

public class AgilianProduct extends BaseProduct {

    /**
     * Cached result of getIcon; it stays null until the first call, and after that the chosen
     * image never changes, even if the running suite does.
     */
    private Icon icon;

    public AgilianProduct() {
        super("ag", "Agilian", "10.1", "AG", "Agilian", ResourceLoader.getInstance().getIcon("icon/AGProduct.png"),
                ProductLine.AGILIAN, "Enterprise",
                 new KeyedEditionHandler(false, "AGproduct", "AGedition", "product", "edition"),
                "http://www.vendor.example/product/ag/editions/");
    }

    @Override
    public Icon getIcon() {
        if (icon == null) {
            // The larger product image is used only when the running suite is Agilian;
            // otherwise the plain AG icon is shown.
            if (isProductIconMode()) {
                icon = ResourceLoader.getInstance().getIcon("icon/AGProduct.png");
            } else {
                icon = ResourceLoader.getInstance().getIcon("icon/AG.png");
            }
        }
        return icon;
    }

    public boolean isInstallable() {
        return true;
    }

    public boolean isEditable() {
        // The literal is the receiver, so a null product-info name counts as editable; only an
        // exact, case-sensitive "Viewer" name makes it read-only.
        return !"Viewer".equals(getProductInfo().getName());
    }

    public String getFileExtension() {
        return ".zvpl";
    }

    @Override
    protected String joinWords(String w1, String w2) {
        // Space-joined, so joinWords("Model", "Editor") gives "Model Editor".
        return w1 + " " + w2;
    }

    public boolean isShareable() {
        return true;
    }

    public String[][] getHelpFiles() {
        return new String[][]{{"ag/ag-help.jar", "lib/ag-help.jar"}};
    }

    public String[][] getUserGuides() {
        return new String[][]{{"ag/ag_users_guide.pdf", "doc/ag/ag_users_guide.pdf"}};
    }

    public String[][] getExtraFiles() {
        // Null, not an empty array, marks that there are no extra files.
        return null;
    }

    public boolean hasInstaller() {
        return true;
    }

    public String getInstalledRecordPath() {
        // Built with the platform separator, so it is bin/ag/aginstalled.xml on Unix-like systems
        // and bin\ag\aginstalled.xml on Windows.
        return "bin" + File.separator + "ag" + File.separator + "aginstalled.xml";
    }

    public String[] getLibraryDirs() {
        return new String[]{"resources", "bin"};
    }

    public String[] getResourceDirs() {
        return new String[]{"resources" + File.separator + "ag", "bin" + File.separator + "ag"};
    }

    public DesktopEntry[] getDesktopEntries() {
        Collection<DesktopEntry> result = new ArrayList<DesktopEntry>();
        // A single entry: its title is the product name plus the version, and its file name puts
        // an underscore in place of the space, so version V gives Agilian_V.desktop.
        result.add(new DesktopEntry(getInstallPath(), "Agilian " + getVersion(), "Agilian_" + getVersion() + ".desktop", null));
        return result.toArray(new DesktopEntry[result.size()]);
    }

    public ProductShortcut getEdition() {
        // The no-space flag is checked before the alt flag, so it wins when both are set; with
        // neither set, the standard shortcut is used.
        if (EditionType.isNoSpace())
            return app.product.AgilianProduct.mainShortcutNoSpace;
        if (EditionType.isAlt())
            return app.product.AgilianProduct.mainShortcutAlt;
        return app.product.AgilianProduct.mainShortcut;
    }

    private boolean isProductIconMode() {
       // True only when the suite's base product is this class; getIcon uses it to choose the
       // image it caches.
       return (AppContext.getInstance().getBase() instanceof AgilianProduct);
    }

    @Override
    public void renameApplicationFolder() {
        // Outside alt mode nothing is renamed here; any failure below is logged and swallowed, so
        // the superclass step at the end still runs.
        if (EditionType.isAlt()) {
            try {
                // keep the .app folder name in line with the launcher name
                File appFolder = new File(AppContext.getInstance().getInstallDir(), getEdition().getBaseName() + ".app");
                String launcherName = getEdition().getName();
                String productName = "Agilian";
                // FileRenamer runs only when the launcher name differs from the fixed product
                // name.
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
