package app.db;

/**
 * The platform form a launcher is installed in (primary, no-space or spaced names), and the
 * operating system this run is on. Windows uses the primary form, macOS the spaced form and every
 * other system the no-space form.
 */
public enum EditionType {
	PRIMARY, NO_SPACE, SPACED;

	public static EditionType primary() {
		return PRIMARY;
	}

	public static EditionType noSpace() {
		return NO_SPACE;
	}

	public static EditionType spaced() {
		return SPACED;
	}

	public static boolean isWindows() {
		// All three tests compare a prefix of os.name.
		return System.getProperty("os.name").startsWith("Windows");
	}

	public static boolean isMacOs() {
		return System.getProperty("os.name").startsWith("Mac");
	}

	public static boolean isLinux() {
		return System.getProperty("os.name").startsWith("Linux");
	}

	public static boolean isNoSpace() {
		// Every system other than Windows and macOS counts as no-space, Linux included.
		return !isWindows() && !isMacOs();
	}

	public static boolean isAlt() {
		return isMacOs();
	}
}
