package app.db;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.log.Log;

/**
 * Loads images shipped on the class path, such as "icon/Eclipse.png".
 */
public class ResourceLoader {
	private static final ResourceLoader instance = new ResourceLoader();

	public static ResourceLoader getInstance() {
		return instance;
	}

	/**
	 * The image at this class-path location, or null (logged) when none is there.
	 */
	public Icon getIcon(String path) {
		// Looked up through this class's loader, so the path starts at the class-path root with no
		// leading slash.
		URL url = ResourceLoader.class.getClassLoader().getResource(path);
		if (url == null) {
			Log.warn("Icon not found: " + path);
			return null;
		}
		return new ImageIcon(url);
	}
}
