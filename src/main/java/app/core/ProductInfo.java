package app.core;

import java.awt.Color;

import javax.swing.Icon;

/**
 * A product card: name, version, description, icon and the two colours of its gradient, with the
 * colour of the text drawn on it.
 */
public class ProductInfo {
	/**
	 * Readable both as a public field and through getName.
	 */
	public final String name;
	private final String version;
	private final String description;
	private final Icon icon;
	/**
	 * The two ends of the card's gradient, as given at construction.
	 */
	private final Color color1;
	private final Color color2;

	public ProductInfo(String name, String version, String description, Icon icon, Color color1, Color color2) {
		this.name = name;
		this.version = version;
		this.description = description;
		this.icon = icon;
		this.color1 = color1;
		this.color2 = color2;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * The card's text (the subclasses' own getDescription() builds it).
	 */
	public String getProductDescription() {
		return description;
	}

	public Icon getIcon() {
		return icon;
	}

	public Color getColor1() {
		return color1;
	}

	public Color getColor2() {
		return color2;
	}

	/**
	 * Always black, whatever the gradient colours; a subclass overrides this to change it.
	 */
	public Color getTextColor() {
		return Color.BLACK;
	}
}
