/*
 * Describes a limited edition that is installable but has no installer of its own. It is neither
 * editable nor shareable, and its extension, help files, guides and extra files are all null; it
 * also passes null as the last constructor argument. The icon does not depend on the running
 * suite, the launcher is picked only from EditionType flags, and renameApplicationFolder aligns
 * the .app folder with that launcher before the superclass step.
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
import app.product.BpvaWorkflowmaticProduct;
import app.product.ProductShortcut;
import app.edition.KeyedEditionHandler;
import app.db.EditionType;
import app.db.ResourceLoader;
import app.log.Log;

public class BpvaWorkflowProduct extends BaseProduct {

    /**
     * Lazily cached; unlike the sibling editions, the same frame image is loaded whatever suite is
     * running.
     */
    private Icon icon;

    public BpvaWorkflowProduct() {
        super("bpvawf", "BP-VA-WF", "20130603", "BP-VA WF", "BP-VA for Workflowmatic",
                ResourceLoader.getInstance().getIcon("icon/BPVAProduct.png"), ProductLine.BPVA, "Simulacian",
                new KeyedEditionHandler(false, "BP-VA-WFproduct", "BP-VA-WFedition", "product", "edition"), null);
    }

    @Override
    public Icon getIcon() {
        if (icon == null) {
            icon = ResourceLoader.getInstance().getIcon("icon/BPVAWFMSuite_frame.png");
        }
        return icon;
    }

    public boolean isInstallable() {
        return true;
    }

    public boolean isEditable() {
        return false;
    }

    public String getFileExtension() {
        // Null rather than an extension string, since this edition has no file type of its own.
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
        // Uses the platform separator, so it is bin/bpvawf/bpvawfinstalled.xml on Unix-like
        // systems.
        return "bin" + File.separator + "bpvawf" + File.separator + "bpvawfinstalled.xml";
    }

    public String[] getLibraryDirs() {
        return new String[]{"resources", "bin"};
    }

    public String[] getResourceDirs() {
        return new String[]{"resources" + File.separator + "bpvawf", "bin" + File.separator + "bpvawf"};
    }

    public DesktopEntry[] getDesktopEntries() {
        Collection<DesktopEntry> result = new ArrayList<DesktopEntry>();
        // Every space of the title becomes an underscore in the file name, so version V gives
        // BP-VA_for_Workflowmatic_V.desktop.
        result.add(new DesktopEntry(getInstallPath(), "BP-VA for Workflowmatic " + getVersion(), "BP-VA_for_Workflowmatic_" + getVersion()
                + ".desktop", null));
        return result.toArray(new DesktopEntry[result.size()]);
    }

    public ProductShortcut getEdition() {
        // The no-space flag is checked first and wins over the alt flag; with neither set, the
        // standard shortcut is used.
        if (EditionType.isNoSpace())
            return BpvaWorkflowmaticProduct.mainShortcutNoSpace;
        if (EditionType.isAlt())
            return BpvaWorkflowmaticProduct.mainShortcutAlt;
        return BpvaWorkflowmaticProduct.mainShortcut;
    }

    @Override
    public void renameApplicationFolder() {
        // Only alt mode renames; failures are logged, not thrown, so the superclass step still
        // runs.
        if (EditionType.isAlt()) {
            try {
                // keep the .app folder name in line with the launcher name
                File appFolder = new File(AppContext.getInstance().getInstallDir(), getEdition().getBaseName() + ".app");
                String launcherName = getEdition().getName();
                String productName = "BP-VA for Workflowmatic";
                // The launcher name must equal the spaced product name exactly, or FileRenamer
                // runs.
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
