package app.util;

import java.io.File;

/**
 * Finds the files of the installation the program works on, by their path in its home folder.
 */
public class FileLocator {

	public static File getFile(String path) {
		return new File(app.core.AppContext.getInstance().getApplication().getHomePath(), path);
	}

	private FileLocator() {
	}
}
