package app.product;

/**
 * A named value of a product configuration, as read from its install4j variables.
 */
public class ProductConstant {
	/**
	 * Package-private: only classes in app.product can read the name and value.
	 */
	final String name;
	final String value;

	public ProductConstant(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
