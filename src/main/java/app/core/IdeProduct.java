package app.core;

import javax.swing.Icon;

import app.ide.Ide;

/**
 * A product installed into an IDE; the IDE's folder is the install info's IDE path.
 */
public abstract class IdeProduct extends Product {
	private final Ide ide;

	/**
	 * Everything but the IDE goes to Product, which records the edition in the install info.
	 */
	protected IdeProduct(String id, String shortName, String version, String buildNumber, String commonName, Icon icon, String[] changeLog, String edition, String updateServerUrl, Ide ide) {
		super(id, shortName, version, buildNumber, commonName, icon, changeLog, edition, updateServerUrl);
		this.ide = ide;
	}

	public Ide getIde() {
		return ide;
	}

	/**
	 * The folder of the suite whose plugin build is installed into this product's IDE.
	 */
	public abstract String getInstallDir();
}
