package editions.elaborview;

import java.io.File;

import editions.base.BaseProduct;
import editions.context.AppContext;
import editions.desktop.DesktopEntry;
import editions.detect.EditionDetector;
import editions.launcher.AgilianProductConfig;
import editions.launcher.ElaborViewProductConfig;
import editions.launcher.LogizianProductConfig;
import app.product.ProductConfig;
import app.product.ProductConstants;
import app.product.ProductShortcut;
import app.product.UmlProductConfig;
import app.product.ViewerProductConfig;
import editions.util.EditionType;
import editions.util.IconLoader;
import editions.variant.ViewerEdition;

/**
 * Viewer product with no product line or edition handler; it cannot edit or share and has no
 * installer or file extension.
 */
public class ElaborViewProduct extends BaseProduct {

    public ElaborViewProduct() {
        super("elaborview", "elaborview", "10.1", null, "ElaborView", IconLoader.instance().load("icon/Annotacian.png"), null,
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
        return "bin" + File.separator + "elaborview" + File.separator + "elaborviewinstalled.xml";
    }

    public String[] getLibraryDirs() {
        return new String[]{"resources", "bin"};
    }

    public String[] getResourceDirs() {
        return new String[]{"resources" + File.separator + "elaborview", "bin" + File.separator + "elaborview"};
    }

    public DesktopEntry[] getDesktopEntries() {
        return new DesktopEntry[]{new DesktopEntry(getInstallPath(), "ElaborView " + getVersion(), "ElaborView_" + getVersion() + ".desktop", null)};
    }

    public ProductShortcut getEdition() {
        // A ViewerEdition base uses this viewer's own launchers without detecting any other
        // product.
        if (isTrialBuild()) {
            if (EditionType.isNoSpace())
                return ElaborViewProductConfig.MAIN_NO_SPACE;
            if (EditionType.isAlt())
                return ElaborViewProductConfig.MAIN_ALT;
            return ElaborViewProductConfig.MAIN;
        }
        // pick the launcher of the product this viewer is installed alongside
        ProductConfig productConfig = EditionDetector.detect(AppContext.getInstance().getInstallDir(), AppContext.getInstance().getHomeDir());
        // Each branch repeats the same order: no-space first, then alt, then the default launcher.
        if (productConfig instanceof UmlProductConfig) {
            if (EditionType.isNoSpace())
                return UmlProductConfig.ELABOR_VIEW_NO_SPACE;
            if (EditionType.isAlt())
                return UmlProductConfig.ELABOR_VIEW_ALT;
            return UmlProductConfig.ELABOR_VIEW;
        }
        if (productConfig instanceof ProductConstants) {
            if (EditionType.isNoSpace())
                return ProductConstants.elaborviewNoSpaceLauncher;
            // The alt case here returns the spaced launcher constant.
            if (EditionType.isAlt())
                return ProductConstants.elaborviewSpacedLauncher;
            return ProductConstants.elaborviewIconLauncher;
        }
        if (productConfig instanceof ViewerProductConfig) {
            if (EditionType.isNoSpace())
                return ViewerProductConfig.ELABOR_VIEW_NO_SPACE;
            if (EditionType.isAlt())
                return ViewerProductConfig.ELABOR_VIEW_ALT;
            return ViewerProductConfig.ELABOR_VIEW;
        }
        if (productConfig instanceof AgilianProductConfig) {
            if (EditionType.isNoSpace())
                return AgilianProductConfig.ELABOR_VIEW_NO_SPACE;
            if (EditionType.isAlt())
                return AgilianProductConfig.ELABOR_VIEW_ALT;
            return AgilianProductConfig.ELABOR_VIEW;
        }
        if (productConfig instanceof LogizianProductConfig) {
            if (EditionType.isNoSpace())
                return LogizianProductConfig.ELABOR_VIEW_NO_SPACE;
            if (EditionType.isAlt())
                return LogizianProductConfig.ELABOR_VIEW_ALT;
            return LogizianProductConfig.ELABOR_VIEW;
        }
        if (productConfig instanceof ElaborViewProductConfig) {
            if (EditionType.isNoSpace())
                return ElaborViewProductConfig.MAIN_NO_SPACE;
            if (EditionType.isAlt())
                return ElaborViewProductConfig.MAIN_ALT;
            return ElaborViewProductConfig.MAIN;
        }
        // Returns null when no known product is detected, so callers must handle a null launcher.
        return null;
    }

    private boolean isTrialBuild() {
        // True only when the running base edition is ViewerEdition.
        return (AppContext.getInstance().getBase() instanceof ViewerEdition);
    }
}
