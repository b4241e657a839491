package app.config;

import app.db.EditionType;

/**
 * Settings of the product selector and installer.
 */
public class Settings {
	/**
	 * Whether the Eclipse products can be used here; they are not on macOS.
	 */
	public static boolean eclipseSupported = !EditionType.isMacOs();
}
