package app.settings;

import app.core.UpdateSettings;
import app.preferences.ServerListSettings;

/**
 * The user's settings of the update program, kept in the installation's update settings file
 * (keys <code>serverListEnabled</code>, <code>serverList</code>).
 */
public class SettingsStore {

	public static ServerListSettings getServerListSettings() {
		java.util.Properties prop = UpdateSettings.loadFile();
		// A missing serverListEnabled reads as false; a missing serverList gives a null location.
		return new ServerListSettings(Boolean.parseBoolean(prop.getProperty("serverListEnabled")), prop.getProperty("serverList"));
	}

	private SettingsStore() {
	}
}
