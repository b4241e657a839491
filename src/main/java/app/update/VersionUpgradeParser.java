package app.update;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.xml.XmlElement;
import app.xml.XmlParser;

/**
 * Reads version upgrades: <code>&lt;VersionUpgrades&gt;&lt;Upgrade kind=".." to=".." name=".." url=".."
 * prompt=".."/&gt;..&lt;/VersionUpgrades&gt;</code>. The kind is the product line the upgrade is
 * for (vpuml, vpsuite, bpva, ag); only the kinds asked for are kept. An entry without its own
 * prompt takes the given one.
 */
public class VersionUpgradeParser {

	public static VersionUpgradeInfo[] parse(InputStream in, boolean vpuml, boolean vpsuite, boolean bpva, boolean ag,
			String downPrompt, boolean mandatoryUpgrade) throws IOException {
		XmlElement root;
		try {
			root = new XmlParser().parse(in).getRootElement();
		}
		catch (IOException e) {
			// I/O failures pass through unchanged; any other parse failure becomes an IOException,
			// so callers handle one exception type.
			throw e;
		}
		catch (Exception e) {
			throw new IOException("Not a list of version upgrades", e);
		}
		List<VersionUpgradeInfo> upgrades = new ArrayList<VersionUpgradeInfo>();
		for (Iterator<XmlElement> iter = root.getChildren("Upgrade"); iter.hasNext();) {
			XmlElement elem = iter.next();
			// An entry without a kind matches none of the product lines and is dropped.
			String kind = elem.getAttribute("kind", "");
			boolean wanted = (vpuml && kind.equals("vpuml")) || (vpsuite && kind.equals("vpsuite"))
					|| (bpva && kind.equals("bpva")) || (ag && kind.equals("ag"));
			// Entries lacking to or url are skipped. The result is an empty array, never null,
			// when nothing matches.
			if (wanted && elem.getAttribute("to") != null && elem.getAttribute("url") != null) {
				upgrades.add(new VersionUpgradeInfo(elem.getAttribute("name"), elem.getAttribute("to"), elem.getAttribute("url"),
						elem.getAttribute("prompt", downPrompt), elem.getBooleanAttribute("mandatory", mandatoryUpgrade)));
			}
		}
		return upgrades.toArray(new VersionUpgradeInfo[upgrades.size()]);
	}

	private VersionUpgradeParser() {
	}
}
