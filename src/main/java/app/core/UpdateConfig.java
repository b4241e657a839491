package app.core;

/**
 * Where a product's updates come from: its server list, its patch server list, and the product
 * name and family the update servers know it by.
 */
public class UpdateConfig {
	private final String serversUrl;
	private final String patchUrl;
	private final String productName;
	private final String productFamily;

	/**
	 * All four values are fixed here; nulls are kept as given.
	 */
	public UpdateConfig(String serversUrl, String patchUrl, String productName, String productFamily) {
		this.serversUrl = serversUrl;
		this.patchUrl = patchUrl;
		this.productName = productName;
		this.productFamily = productFamily;
	}

	public String getServersUrl() {
		return serversUrl;
	}

	public String getPatchUrl() {
		return patchUrl;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductFamily() {
		return productFamily;
	}
}
