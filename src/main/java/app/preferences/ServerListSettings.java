package app.preferences;

/**
 * A server list of the user's own: whether it is used, and its address.
 */
public class ServerListSettings {
	private final boolean enabled;
	private final String location;

	/**
	 * The location is kept as given; SettingsStore passes null when no list is saved.
	 */
	public ServerListSettings(boolean enabled, String location) {
		this.enabled = enabled;
		this.location = location;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getLocation() {
		return location;
	}
}
