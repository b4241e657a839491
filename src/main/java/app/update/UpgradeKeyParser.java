package app.update;

import java.io.InputStream;

import app.xml.XmlElement;
import app.xml.XmlParser;

/**
 * Reads the licence server's answer <code>&lt;UpgradeKey version=".." key=".."/&gt;</code>; an
 * answer without a key (a refusal) gives null.
 */
public class UpgradeKeyParser {

	/**
	 * A missing key attribute and an empty one both give null. Parse failures propagate as thrown.
	 */
	public static UpgradeKey parse(InputStream in) throws Exception {
		XmlElement root = new XmlParser().parse(in).getRootElement();
		String key = root.getAttribute("key");
		if (key == null || key.length() == 0) {
			return null;
		}
		return new UpgradeKey(root.getAttribute("version"), key);
	}

	private UpgradeKeyParser() {
	}
}
