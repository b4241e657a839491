package app.update;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.server.ServerInfo;
import app.xml.XmlElement;
import app.xml.XmlParser;

/**
 * Reads a server list: <code>&lt;Servers&gt;&lt;Server name=".." url=".."/&gt;..&lt;/Servers&gt;</code>.
 * An entry without a url is left out; one without a name takes the given default name.
 */
public class ServerListParser {

	public static ServerInfo[] parse(InputStream in, String defaultName, boolean ask, boolean local) throws Exception {
		XmlElement root = new XmlParser().parse(in).getRootElement();
		List<ServerInfo> servers = new ArrayList<ServerInfo>();
		for (Iterator<XmlElement> iter = root.getChildren("Server"); iter.hasNext();) {
			XmlElement elem = iter.next();
			String url = elem.getAttribute("url");
			if (url == null || url.length() == 0) {
				continue;
			}
			String name = elem.getAttribute("name", defaultName);
			// In a local list the url is a file path turned into a file: URL; otherwise a bad URL
			// ends the whole parse.
			URL address = local ? new File(url).toURI().toURL() : new URL(url);
			// The location keeps the url as written, and listed servers carry no login.
			servers.add(new ServerInfo(name, url, address, null, null, ask));
		}
		return servers.toArray(new ServerInfo[servers.size()]);
	}

	private ServerListParser() {
	}
}
