package app.core;

/**
 * What the installer recorded for one product: the chosen edition and, for IDE products, the
 * folder of the IDE it is installed into.
 */
public class InstallInfo {
	/**
	 * While the edition is null, the display name is the common name alone.
	 */
	private String edition;
	/**
	 * Null until setIdePath is called.
	 */
	private String idePath;

	public InstallInfo(String edition) {
		this.edition = edition;
	}

	public String getEdition() {
		return edition;
	}

	public void setEdition(String edition) {
		this.edition = edition;
	}

	public String getIdePath() {
		return idePath;
	}

	public void setIdePath(String idePath) {
		this.idePath = idePath;
	}
}
