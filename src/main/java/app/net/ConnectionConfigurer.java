package app.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Base64;
import java.util.Properties;

/**
 * Proxy settings of the connections to the update servers. The installed settings are applied
 * to the JVM (proxy host and port) and to each connection (proxy login, time-outs).
 */
public class ConnectionConfigurer {
	private static final int TIMEOUT_MILLIS = 15000;
	/**
	 * A direct connection until install() replaces it; configure() uses whichever settings were
	 * installed last.
	 */
	private static ConnectionConfigurer current = new ConnectionConfigurer();

	private boolean proxyEnabled;
	private String proxyHost;
	private int proxyPort;
	private String proxyUser;
	private String proxyPassword;

	/**
	 * Reads the settings that save() wrote; no file means a direct connection.
	 */
	public static ConnectionConfigurer load(File file) {
		ConnectionConfigurer cc = new ConnectionConfigurer();
		Properties prop = app.util.FileLocator.loadProperties(file);
		// An absent value, or anything but "true" ignoring case, means the proxy is off.
		cc.proxyEnabled = Boolean.parseBoolean(prop.getProperty("proxyEnabled"));
		cc.proxyHost = prop.getProperty("proxyHost");
		// A missing port reads as 0; a non-numeric one throws NumberFormatException.
		cc.proxyPort = Integer.parseInt(prop.getProperty("proxyPort", "0"));
		cc.proxyUser = prop.getProperty("proxyUser");
		cc.proxyPassword = prop.getProperty("proxyPassword");
		return cc;
	}

	public void save(File file) throws IOException {
		Properties prop = new Properties();
		prop.setProperty("proxyEnabled", String.valueOf(proxyEnabled));
		prop.setProperty("proxyPort", String.valueOf(proxyPort));
		// Properties rejects null values, so unset fields are left out, and load() reads them back
		// as null.
		if (proxyHost != null)
			prop.setProperty("proxyHost", proxyHost);
		if (proxyUser != null)
			prop.setProperty("proxyUser", proxyUser);
		if (proxyPassword != null)
			prop.setProperty("proxyPassword", proxyPassword);
		try (OutputStream out = new FileOutputStream(file)) {
			prop.store(out, "connection settings of the update program");
		}
	}

	/**
	 * Makes these settings the ones every connection uses.
	 */
	public static void install(ConnectionConfigurer cc) {
		apply(cc, true);
	}

	/**
	 * Applies the proxy of these settings to the JVM; with install, they also become the
	 * settings that configure() applies.
	 */
	public static void apply(ConnectionConfigurer cc, boolean install) {
		if (install)
			current = cc;
		for (String scheme : new String[] {"http", "https"}) {
			// The proxy applies only with a non-empty host; otherwise earlier proxy properties are
			// cleared, so turning it off takes effect.
			if (cc.proxyEnabled && cc.proxyHost != null && cc.proxyHost.length() > 0) {
				System.setProperty(scheme + ".proxyHost", cc.proxyHost);
				System.setProperty(scheme + ".proxyPort", String.valueOf(cc.proxyPort));
			}
			else {
				System.clearProperty(scheme + ".proxyHost");
				System.clearProperty(scheme + ".proxyPort");
			}
		}
	}

	/**
	 * Applies the installed settings to one connection before it connects.
	 */
	public static void configure(URLConnection conn) {
		// Time-outs apply to every connection, proxy or not: 15 s to connect and 15 s for each
		// read.
		conn.setConnectTimeout(TIMEOUT_MILLIS);
		conn.setReadTimeout(TIMEOUT_MILLIS);
		// Read once into a local so every check below uses the same settings.
		ConnectionConfigurer cc = current;
		if (cc.proxyEnabled && cc.proxyUser != null && cc.proxyUser.length() > 0) {
			// The login is user:password, e.g. "user:pw" is sent as "Basic dXNlcjpwdw=="; no
			// password sends "user:".
			String login = cc.proxyUser + ":" + (cc.proxyPassword == null ? "" : cc.proxyPassword);
			conn.setRequestProperty("Proxy-Authorization", "Basic " + Base64.getEncoder().encodeToString(login.getBytes()));
		}
	}

	public boolean isProxyEnabled() {
		return proxyEnabled;
	}

	public void setProxyEnabled(boolean proxyEnabled) {
		this.proxyEnabled = proxyEnabled;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public String getProxyUser() {
		return proxyUser;
	}
}
