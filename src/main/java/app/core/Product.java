package app.core;

/**
 * A product of the suite. (This file holds only the member the update program uses: its update
 * configuration.)
 */
public class Product {
	private final UpdateConfig updateConfig;

	public Product(UpdateConfig updateConfig) {
		this.updateConfig = updateConfig;
	}

	public UpdateConfig getUpdateConfig() {
		return updateConfig;
	}
}
