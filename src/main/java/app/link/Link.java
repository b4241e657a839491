package app.link;

/**
 * A web address and the text shown for it.
 */
public class Link {
	private final String url;
	private final String label;

	/**
	 * The label is the text LinkLabel searches for; the url is what gets opened.
	 */
	public Link(String url, String label) {
		this.url = url;
		this.label = label;
	}

	public String getUrl() {
		return url;
	}

	public String getLabel() {
		return label;
	}
}
