package app.core;

import javax.swing.Icon;

/**
 * A product that runs on its own, outside any IDE.
 */
public abstract class StandaloneProduct extends Product {
	/**
	 * Adds nothing to Product, so its install path stays the suite's install folder.
	 */
	protected StandaloneProduct(String id, String shortName, String version, String buildNumber, String commonName, Icon icon, String[] changeLog, String edition, String updateServerUrl) {
		super(id, shortName, version, buildNumber, commonName, icon, changeLog, edition, updateServerUrl);
	}
}
