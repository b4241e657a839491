package app.shortcut;

/**
 * A menu shortcut the installer creates for a product: its id, the name shown, the desktop file
 * written, and its icon file (null for the launcher's own icon).
 */
public class ShortcutEntry {
	private final String id;
	private final String name;
	private final String fileName;
	private final String iconFile;

	/**
	 * All four values are kept as given; iconFile may be null for the launcher's own icon.
	 */
	public ShortcutEntry(String id, String name, String fileName, String iconFile) {
		this.id = id;
		this.name = name;
		this.fileName = fileName;
		this.iconFile = iconFile;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getFileName() {
		return fileName;
	}
}
