package app.server;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * An update server: a web address or a local folder that holds a release (info, manifest,
 * files and update library), with the name it is listed under.
 */
public class ServerInfo {
	private final String name;
	private final String location;
	private final URL url;
	private final String user;
	private final String password;
	private final boolean ask;

	public ServerInfo(String name, String location, URL url, String user, String password, boolean ask) {
		this.name = name;
		this.location = location;
		this.url = url;
		this.user = user;
		this.password = password;
		this.ask = ask;
	}

	/**
	 * A server in a local folder.
	 */
	public static ServerInfo forLocal(URL url, String location, boolean ask) {
		// Every local server is named "Local" and carries no login.
		return new ServerInfo("Local", location, url, null, null, ask);
	}

	public static ServerInfo forUrl(String url, boolean ask) throws MalformedURLException {
		return forUrlWithUser(url, null, null, ask);
	}

	public static ServerInfo forUrlWithUser(String url, String user, String password, boolean ask) throws MalformedURLException {
		// Throws MalformedURLException for an address without a known protocol.
		URL u = new URL(url);
		// Listed under the URL's host alone, without port or path.
		return new ServerInfo(u.getHost(), url, u, user, password, ask);
	}

	public String getName() {
		return name;
	}

	/**
	 * The host (and port) of a web server, the folder of a local one.
	 */
	public String getAddress() {
		if ("file".equals(url.getProtocol())) {
			// For a file URL, the folder is shown with the platform's path separators.
			return new File(url.getPath()).getPath();
		}
		// getPort is -1 when the URL names none: port 8080 gives host:8080, no port gives the host
		// alone.
		return url.getPort() < 0 ? url.getHost() : url.getHost() + ":" + url.getPort();
	}

	/**
	 * The server's address as it was given or listed.
	 */
	public String getLocation() {
		return location;
	}

	public URL getUrl() {
		return url;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Whether the user is asked before an update from this server.
	 */
	public boolean isAsk() {
		return ask;
	}
}
