package app.manifest;

import java.net.URL;

/**
 * One file of a release or an installation: its path in the installation, its SHA-1 checksum,
 * whether it is hidden from the user's list of protected files, and, once it is to be
 * updated, where it is downloaded from.
 */
public class FileEntry {
    private final String path;
    private final String checksum;
    private final boolean hidden;
    private final URL source;

    /**
     * Every value is kept as given; source may be null for a file not being downloaded.
     */
    public FileEntry(String path, String checksum, boolean hidden, URL source) {
        this.path = path;
        this.checksum = checksum;
        this.hidden = hidden;
        this.source = source;
    }

    public String getPath() {
        return path;
    }

    public String getChecksum() {
        return checksum;
    }

    public boolean isHidden() {
        return hidden;
    }

    public URL getSource() {
        return source;
    }

    /**
     * The path alone, so printing an entry shows where it lives in the installation.
     */
    public String toString() {
        return path;
    }
}
