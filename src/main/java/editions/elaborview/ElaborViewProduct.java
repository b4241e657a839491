/*
 * Describes a viewer edition that is installable but neither editable nor shareable, with no
 * installer, extension, help files or guides. Its main logic is getEdition. When the viewer is
 * itself the running suite, it uses its own launchers. Otherwise EditionDetector inspects the
 * install and home folders, and the viewer borrows the viewer launcher of whichever product
 * configuration it finds. In each branch the EditionType flags then pick the no-space, alt or
 * standard variant, tested in that order.
 */
package editions.elaborview;

import java.io.File;

import editions.base.BaseProduct;
import app.core.AppContext;
import editions.desktop.DesktopEntry;
import editions.detect.EditionDetector;
import app.product.AgilianProduct;
import app.product.LogizianProduct;
import app.product.ProductConfig;
import app.product.ProductConstants;
import app.product.ProductShortcut;
import app.product.UmlProductConfig;
import app.product.ViewerProductConfig;
import app.db.EditionType;
import app.db.ResourceLoader;

public class ElaborViewProduct extends BaseProduct {

    public ElaborViewProduct() {
        // This constructor takes one argument fewer than the sibling editions and passes null for
        // the product line and for the last argument.
        super("elaborview", "elaborview", "10.1", null, "ElaborView", ResourceLoader.getInstance().getIcon("icon/Annotacian.png"), null,
                "Professional", null);
    }

    public boolean isInstallable() {
        return true;
    }

    public boolean isEditable() {
        return false;
    }

    public String getFileExtension() {
        return null;
    }

    @Override
    protected String joinWords(String w1, String w2) {
        return w1 + " " + w2;
    }

    public boolean isShareable() {
        return false;
    }

    public String[][] getHelpFiles() {
        return null;
    }

    public String[][] getUserGuides() {
        return null;
    }

    public String[][] getExtraFiles() {
        return null;
    }

    public boolean hasInstaller() {
        return false;
    }

    public String getInstalledRecordPath() {
        // Uses the platform separator, so it is bin/elaborview/elaborviewinstalled.xml on
        // Unix-like systems.
        return "bin" + File.separator + "elaborview" + File.separator + "elaborviewinstalled.xml";
    }

    public String[] getLibraryDirs() {
        return new String[]{"resources", "bin"};
    }

    public String[] getResourceDirs() {
        return new String[]{"resources" + File.separator + "elaborview", "bin" + File.separator + "elaborview"};
    }

    public DesktopEntry[] getDesktopEntries() {
        // Builds the one-entry array directly; version V gives the file ElaborView_V.desktop.
        return new DesktopEntry[]{new DesktopEntry(getInstallPath(), "ElaborView " + getVersion(), "ElaborView_" + getVersion() + ".desktop", null)};
    }

    public ProductShortcut getEdition() {
        // A running ElaborView uses this viewer's own launchers without detecting any other
        // product.
        if (isTrialBuild()) {
            if (EditionType.isNoSpace())
                return app.product.ElaborViewProduct.mainShortcutNoSpace;
            if (EditionType.isAlt())
                return app.product.ElaborViewProduct.mainShortcutAlt;
            return app.product.ElaborViewProduct.mainShortcut;
        }
        // pick the launcher of the product this viewer is installed alongside
        ProductConfig productConfig = EditionDetector.detect(AppContext.getInstance().getInstallDir(), AppContext.getInstance().getHomeDir());
        // The type checks run in a fixed order and the first match wins; a null detection result
        // fails every instanceof test.
        if (productConfig instanceof UmlProductConfig) {
            if (EditionType.isNoSpace())
                return UmlProductConfig.elaborviewUnderscoreShortcut;
            if (EditionType.isAlt())
                return UmlProductConfig.elaborviewAltShortcut;
            return UmlProductConfig.elaborviewLauncher;
        }
        if (productConfig instanceof ProductConstants) {
            if (EditionType.isNoSpace())
                return ProductConstants.elaborviewNoSpaceLauncher;
            if (EditionType.isAlt())
                return ProductConstants.elaborviewSpacedLauncher;
            return ProductConstants.elaborviewIconLauncher;
        }
        if (productConfig instanceof ViewerProductConfig) {
            if (EditionType.isNoSpace())
                return ViewerProductConfig.elaborviewUnderscoreShortcut;
            if (EditionType.isAlt())
                return ViewerProductConfig.elaborviewAltShortcut;
            return ViewerProductConfig.elaborviewLauncher;
        }
        if (productConfig instanceof AgilianProduct) {
            if (EditionType.isNoSpace())
                return AgilianProduct.elaborviewShortcutNoSpace;
            if (EditionType.isAlt())
                return AgilianProduct.elaborviewShortcutAlt;
            return AgilianProduct.elaborviewLauncherShortcut;
        }
        if (productConfig instanceof LogizianProduct) {
            if (EditionType.isNoSpace())
                return LogizianProduct.elaborviewShortcutNoSpace;
            if (EditionType.isAlt())
                return LogizianProduct.elaborviewShortcutAlt;
            return LogizianProduct.elaborviewLauncherShortcut;
        }
        // Detection may also report the viewer's own configuration, in which case the same main
        // launchers as in the first branch are used.
        if (productConfig instanceof app.product.ElaborViewProduct) {
            if (EditionType.isNoSpace())
                return app.product.ElaborViewProduct.mainShortcutNoSpace;
            if (EditionType.isAlt())
                return app.product.ElaborViewProduct.mainShortcutAlt;
            return app.product.ElaborViewProduct.mainShortcut;
        }
        // Reached when detection returns null or a configuration of none of the listed types, so
        // this method can return null.
        return null;
    }

    private boolean isTrialBuild() {
        // True only when the running suite is ElaborView itself.
        return (AppContext.getInstance().getBase() instanceof ElaborViewProduct);
    }
}
