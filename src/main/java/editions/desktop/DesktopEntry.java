package editions.desktop;

/**
 * A desktop entry the installer writes for a product: the install folder it launches from, its
 * title, the .desktop file name, and its icon file (null for the launcher's own icon).
 */
public class DesktopEntry {
    private final String installPath;
    private final String title;
    private final String fileName;
    private final String iconFile;

    /**
     * Values are stored unchecked, so a null path, title or file name is kept and returned as
     * null.
     */
    public DesktopEntry(String installPath, String title, String fileName, String iconFile) {
        this.installPath = installPath;
        this.title = title;
        this.fileName = fileName;
        this.iconFile = iconFile;
    }

    public String getInstallPath() {
        return installPath;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }
}
