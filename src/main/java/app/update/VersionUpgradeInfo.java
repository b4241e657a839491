package app.update;

/**
 * A newer suite version that the running version can be upgraded to, and the server list of
 * that version.
 */
public class VersionUpgradeInfo {
	private final String name;
	private final String version;
	private final String url;
	private final String prompt;
	private final boolean mandatory;

	/**
	 * The parser fills prompt and mandatory from its defaults when an entry gives none. Entries it
	 * builds always have version and url.
	 */
	public VersionUpgradeInfo(String name, String version, String url, String prompt, boolean mandatory) {
		this.name = name;
		this.version = version;
		this.url = url;
		this.prompt = prompt;
		this.mandatory = mandatory;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * The address of the server list of this version (see UpdateServers.fetchVersionUpgradeServer).
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * The text that offers the download.
	 */
	public String getPrompt() {
		return prompt;
	}

	public boolean isMandatory() {
		return mandatory;
	}
}
