package app.update;

/**
 * The licence key of a newer suite version, as the licence server hands it out.
 */
public class UpgradeKey {
	/**
	 * version may be null; the parser only ever builds keys that are not empty.
	 */
	private final String version;
	private final String key;

	public UpgradeKey(String version, String key) {
		this.version = version;
		this.key = key;
	}

	public String getVersion() {
		return version;
	}

	public String getKey() {
		return key;
	}
}
