package editions.detect;

import java.io.File;

import app.product.ProductConfig;
import app.product.ProductRegistry;
import app.product.ProductShortcut;

/**
 * Finds which product configuration is installed in a folder, by the main launcher (shortcut ids
 * 3, 4 and 5 in every configuration) that the folder holds.
 */
public class EditionDetector {

    /**
     * The first configuration, in ProductRegistry's order, whose main launcher is in the install
     * folder, else in the home folder; null when neither holds one.
     */
    public static ProductConfig detect(File installDir, File homeDir) {
        // Install folder first, over all configurations, then the home folder; a null folder is
        // skipped.
        for (File dir : new File[] { installDir, homeDir }) {
            if (dir == null) {
                continue;
            }
            for (ProductConfig config : ProductRegistry.allSuiteLaunchers) {
                for (ProductShortcut shortcut : config.getShortcuts()) {
                    String id = shortcut.getId();
                    // Only main launchers count; the path is relative to the folder being
                    // searched.
                    if ((id.equals("3") || id.equals("4") || id.equals("5")) && isLauncher(new File(dir, shortcut.getExecutablePath()))) {
                        return config;
                    }
                }
            }
        }
        return null;
    }

    private static boolean isLauncher(File file) {
        // Matches the path as is, or with .exe or .app added, covering each platform's launcher
        // form.
        return file.exists() || new File(file.getPath() + ".exe").exists() || new File(file.getPath() + ".app").exists();
    }
}
