package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Finds the files of the installation the program works on, by their path in its home folder.
 */
public class FileLocator {

	public static File getFile(String path) {
		// Resolved against the application current in AppContext at each call.
		return new File(app.core.AppContext.getInstance().getApplication().getHomePath(), path);
	}

	/**
	 * The properties a file holds; none when it is missing or cannot be read.
	 */
	public static Properties loadProperties(File file) {
		Properties prop = new Properties();
		// Missing or unreadable files give an empty Properties, never null.
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				prop.load(in);
			}
			catch (IOException e) {
				app.log.Log.debug(e);
			}
		}
		return prop;
	}

	private FileLocator() {
	}
}
