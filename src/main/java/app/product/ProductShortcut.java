package app.product;

import java.util.EnumMap;
import java.util.Map;

import app.db.EditionType;

/**
 * One launcher of a product configuration, with the launcher name (shortcut id) registered for
 * each platform form it is installed in.
 */
public class ProductShortcut {
	private final String id;
	private final String menuName;
	private final boolean menuVersioned;
	private final String executableName;
	private final String executablePath;
	private final boolean executableVersioned;
	private final String iconFile;
	/**
	 * Keyed by platform form; a later registration for the same form replaces the earlier name.
	 */
	private final Map<EditionType, String> variants = new EnumMap<EditionType, String>(EditionType.class);

	/**
	 * No launcher names are taken here; only addVariant registers them.
	 */
	public ProductShortcut(String id, String menuName, boolean menuVersioned, String executableName,
			String executablePath, boolean executableVersioned, String iconFile) {
		this.id = id;
		this.menuName = menuName;
		this.menuVersioned = menuVersioned;
		this.executableName = executableName;
		this.executablePath = executablePath;
		this.executableVersioned = executableVersioned;
		this.iconFile = iconFile;
	}

	/**
	 * Registers the launcher name for one platform form.
	 */
	public void addVariant(String name, EditionType type) {
		variants.put(type, name);
	}

	/**
	 * Registers the launcher name for every platform form when allForms is true.
	 */
	public void addVariant(String name, boolean allForms) {
		// false registers nothing, so the shortcut has no id unless another call adds one.
		if (allForms) {
			for (EditionType type : EditionType.values()) {
				variants.put(type, name);
			}
		}
	}

	/**
	 * True once any form has a name; getName() can still be null for this run's form.
	 */
	public boolean hasShortcutId() {
		return !variants.isEmpty();
	}

	public String getId() {
		return id;
	}

	public String getMenuName() {
		return menuName;
	}

	public boolean isMenuVersioned() {
		return menuVersioned;
	}

	public String getExecutablePath() {
		return executablePath;
	}

	/**
	 * The launcher name registered for the platform form of this run, or null.
	 */
	public String getName() {
		// the names are registered by ProductRegistry's static block: make sure it has run
		ProductRegistry.allSuiteLaunchers.getClass();
		// When isNoSpace and isAlt both hold, the noSpace form wins.
		EditionType form = EditionType.isNoSpace() ? EditionType.noSpace() : EditionType.isAlt() ? EditionType.spaced() : EditionType.primary();
		return variants.get(form);
	}

	/**
	 * The name of the launcher's executable.
	 */
	public String getBaseName() {
		return executableName;
	}
}
