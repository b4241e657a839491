package app.product;

/**
 * One product's launcher configuration: its display name, shortcuts and named constants.
 */
public interface ProductConfig {
	public String getDisplayName();
	public ProductShortcut[] getShortcuts();
	/**
	 * The product's named constants, as ProductConstant pairs.
	 */
	public ProductConstant[] getSettings();
}
