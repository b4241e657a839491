package editions.files;

import java.io.File;
import java.io.IOException;

/**
 * Renames the files inside a folder that carry one name (with or without an extension) to another
 * name, keeping their extensions.
 */
public class FileRenamer {

    public static void rename(File folder, String from, String to) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) {
            throw new IOException("Not a folder: " + folder);
        }
        for (File file : files) {
            String name = file.getName();
            File target = file;
            // Matches the name alone or followed by a dot: with from "a" and to "b", "a.tar.gz"
            // becomes "b.tar.gz" and "ab" stays.
            if (name.equals(from) || name.startsWith(from + ".")) {
                target = new File(folder, to + name.substring(from.length()));
                if (!file.renameTo(target)) {
                    throw new IOException("Cannot rename " + file + " to " + target);
                }
            }
            // Recursion follows the folder's new path, so renamed folders are searched too.
            if (target.isDirectory()) {
                rename(target, from, to);
            }
        }
    }
}
