package app.manifest;

import java.net.URL;
import java.util.Map;

/**
 * The files of an installer or an installation by path (the manifest), and where the
 * installer's files are downloaded from (null for an installation).
 */
public class InstallerState {
    private final Map<String, FileEntry> manifest;
    private final URL source;

    /**
     * The map is kept as given, not copied; a null manifest stands for one that could not be read.
     */
    public InstallerState(Map<String, FileEntry> manifest, URL source) {
        this.manifest = manifest;
        this.source = source;
    }

    /**
     * The files by path, or null when the manifest could not be read.
     */
    public Map<String, FileEntry> getManifest() {
        return manifest;
    }

    public URL getSource() {
        return source;
    }
}
