package app.core;

/**
 * Values shared by the product descriptors.
 */
public final class ProductConstants {
	/**
	 * The change log handed to the products of this release; it has no entries.
	 */
	public static final String[] CHANGE_LOG = {};

	/**
	 * The vendor's brand, as the product configurations name it.
	 */
	public static final String BRAND_NAME = "Sample Vendor";

	private ProductConstants() {
	}
}
