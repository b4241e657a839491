/*
 * Holds the update-service endpoints and product names as static fields, filled by initServerUrls
 * from the application's update config, a local properties file and the installer info, with
 * built-in defaults when those fail. The static initializer runs it on class load, and it may be
 * called again to refresh the fields. Most fetch methods add query parameters such as OS name,
 * product name, version and runtime version to one of those URLs, pass the connection through
 * ConnectionConfigurer, and hand the response stream to a parser. Most of them return null on
 * failure. Reachability can be checked directly, as a progress task, or with a timeout.
 */
package app.update2;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.SwingUtilities;

import app.util.FileLocator;
import app.xml.XmlElement;
import app.xml.XmlParser;

public class UpdateServers {

	/**
	 * Assigned together at the end of initServerUrls and read by the fetch methods at call time,
	 * so re-running initServerUrls redirects later requests.
	 */
	public static String serversUrl;
	public static String latestInfoUrl;
	public static String patchUrl;
	public static String versionUpgradeUrl;
	/**
	 * Set at declaration and not touched by initServerUrls.
	 */
	public static String ideDownloadPageUrl = "https://www.vendor.example/download/ide.jsp";
	public static String documentationUrl;
	/**
	 * productName goes URL-encoded into every server-list query; productFamily drives the family
	 * remapping and parser flags in fetchVersionUpgrades.
	 */
	public static String productName;
	public static String productFamily;
	public static final String buildDate = "20130301";

	static {
		// Runs before any static method here, so the fields are populated before the first fetch
		// reads them.
		initServerUrls();
	}
	
	/**
	 * These locals shadow the static fields of the same names, so every assignment before the
	 * publish step changes only the locals.
	 */
	public static void initServerUrls() {
		String serversUrl;
		String productName;
		String productFamily;
		String patchUrl;
		// Without an application base, or if reading its update config throws, the same built-in
		// defaults fill all four values.
		if (app.core.AppContext.getInstance().getBase() != null) {
			try {
				serversUrl = app.core.AppContext.getInstance().getBase().getUpdateConfig().getServersUrl();
				productName = app.core.AppContext.getInstance().getBase().getUpdateConfig().getProductName();
				productFamily = app.core.AppContext.getInstance().getBase().getUpdateConfig().getProductFamily();
				patchUrl = app.core.AppContext.getInstance().getBase().getUpdateConfig().getPatchUrl();
			}
			catch (Exception e) {
				serversUrl = "https://www.vendor.example/download/productupdate/vpsuite.jsp";
				productName = "Example Studio";
				productFamily = "Example Studio";
				patchUrl = "https://www.vendor.example/download/productpatch/vpsuite.jsp";
				app.log.Log.debug(e);
			}
		}
		else {
			serversUrl = "https://www.vendor.example/download/productupdate/vpsuite.jsp";
			productName = "Example Studio";
			productFamily = "Example Studio";
			patchUrl = "https://www.vendor.example/download/productpatch/vpsuite.jsp";
		}
		
		// These have no config source: the properties file below may replace the latest-info and
		// version-upgrade URLs, and the installer step may replace the documentation URL.
		String latestInfoUrl = "https://www.vendor.example/download/latestinfo.jsp";
		String documentationUrl = "http://www.vendor.example/installers/vpsuite3.0/";
		String versionUpgradeUrl = "https://www.vendor.example/download/versionupgrade.jsp";
		
		// Override properties by property file
		File file = new File("update_server.properties");
		// The file is resolved against the working directory. A key replaces its URL only when
		// present and non-empty, and any read failure is dropped, leaving the earlier values.
		if (file.exists()) {
			try {
				InputStream is = new FileInputStream(file);
				try {
					Properties prop = new Properties();
					prop.load(is);
					String v;
					v = prop.getProperty("servers");
					if (v != null && v.length() > 0)
						serversUrl = v;
					v = prop.getProperty("latestInfo");
					if (v != null && v.length() > 0)
						latestInfoUrl = v;
					v = prop.getProperty("versionUpgrade");
					if (v != null && v.length() > 0)
						versionUpgradeUrl = v;
				}
				finally {
					is.close();
				}
			}
			catch (Exception ignore) { }
		}

		// Override documentation URL
		try {
			// With an installer info file, the installer version is appended to the documentation
			// path plus a trailing slash. If that lookup throws, the earlier default from above
			// stays in place.
			if (InstallerLocator.getInstallerInfoFile().exists()) {
				InstallerInfo installerInfo = InstallerLocator.getCurrentInfo();
				documentationUrl = "http://www.vendor.example/installers/vpsuite" + installerInfo.getInstallerVersion() + "/";
			}
			else {
				documentationUrl = "http://www.vendor.example/installers/vpsuite10.1/";
			}
		}
		catch (Exception e) {
			app.log.Log.debug(e);
		}

		// Publish step: the locals become visible to the fetch methods only here.
		UpdateServers.serversUrl = serversUrl;
		UpdateServers.latestInfoUrl = latestInfoUrl;
		UpdateServers.patchUrl = patchUrl;
		UpdateServers.versionUpgradeUrl = versionUpgradeUrl;
		UpdateServers.documentationUrl = documentationUrl;
		UpdateServers.productName = productName;
		UpdateServers.productFamily = productFamily;
		
		app.log.Log.debug("=== Internet Connection Links ====");
		app.log.Log.debug("servers: " + UpdateServers.serversUrl);
		app.log.Log.debug("latest: " + UpdateServers.latestInfoUrl);
		app.log.Log.debug("documentation: " + UpdateServers.documentationUrl);
		app.log.Log.debug("product name: " + UpdateServers.productName);
		app.log.Log.debug("----------------------------------");
	}

	/**
	 * A null or malformed serversUrl makes the URL constructor throw, which becomes false.
	 */
	public static boolean testConnection(Component parent) {
		try {
			URL url = new URL(serversUrl);
			return testConnectionWithProgress(url, parent);
		}
		catch (Exception e) {
			app.log.Log.debug("failed on test connection");
			return false;
		}
	}

	/**
	 * With a parent, the probe runs as a ConnectionCheckTask handed to TaskRunner with the
	 * parent's root window. Without one, it blocks the calling thread.
	 */
	public static boolean testConnectionWithProgress(URL url, Component parent) {
		if (parent != null) {
			ConnectionCheckTask task = new ConnectionCheckTask(url);
			try {
				app.task.TaskRunner.run(SwingUtilities.getRoot(parent), task);
			}
			catch (Exception e) {
				app.log.Log.debug(e);
			}
			// The task's flag is read even if the run threw; a task that never executed still
			// reports its initial false.
			return task.isReachable();
		}
		else {
			return isReachable(url);
		}
	}
	
	/**
	 * A null URL counts as reachable. Success otherwise needs open, connect and getInputStream all
	 * to succeed, and the stream is closed unread. Any exception or a null connection gives false.
	 */
	public static boolean isReachable(URL url) {
		URLConnection conn;
		try {
			if (url == null) {
				app.log.Log.debug("test connection..... true, " + url);
				return true;
			}
			conn = url.openConnection();
			if (conn != null) {
				app.net.ConnectionConfigurer.configure(conn);
				conn.connect();
				// For HTTP, getInputStream throws on error statuses such as 404, so this checks
				// more than the TCP connect.
				InputStream in = conn.getInputStream();
				in.close();
				app.log.Log.debug("test connection..... true, " + url);
				return true;
			}
		}
		catch (Exception e) {
			app.log.Log.error("Cannot connect to Internet: " + url);
			app.log.Log.debug(e);
		}
		app.log.Log.debug("test connection..... false, " + url);
		return false;
	}

	/**
	 * Returns within about timeoutMillis even if the probe hangs. A timeout of 0 or less skips
	 * waiting, so only an already finished probe can yield true.
	 */
	public static boolean isReachableWithTimeout(URL url, long timeoutMillis) {
		ReachabilityCheck check = new ReachabilityCheck(url, timeoutMillis);
		return check.startAndWait();
	}

	public static app.server.ServerInfo[] fetchServers(String version) {
		try {
			String uUrl = serversUrl;

			// overriding
			if (new File("cs.license.debug").exists()) {
				if (uUrl.endsWith("vpuml.jsp") && 
					!(version.startsWith("5.") || version.startsWith("4.") || version.startsWith("3.") ||
					  version.startsWith("2.") || version.startsWith("1."))) {
					uUrl = "http://dev.local.vendor.example/download/productupdate/vpuml.jsp";
				}
				else if (uUrl.endsWith("bpva.jsp")) {
					uUrl = "http://dev.local.vendor.example/download/productupdate/bpva.jsp";
				}
				else if (uUrl.endsWith("ag.jsp")) {
					uUrl = "http://dev.local.vendor.example/download/productupdate/ag.jsp";
				}
				else if (uUrl.endsWith("elaborview.jsp")) {
					uUrl = "http://dev.local.vendor.example/download/productupdate/elaborview.jsp";
				}
				else {
					uUrl = "http://dev.local.vendor.example/download/productupdate/vpsuite.jsp";
				}
			}
			else {
				// Outside debug mode, a vpuml endpoint becomes the vpsuite one in the same
				// directory for versions starting 1. to 8. For example, 8.3 switches, while 9.0
				// and 10.1 do not, since "10.1" does not start with "1.".
				if (uUrl.endsWith("vpuml.jsp") && 
						(version.startsWith("8.") || version.startsWith("7.") || version.startsWith("6.") || version.startsWith("5.") || version.startsWith("5.") || version.startsWith("4.") || version.startsWith("3.") ||
						  version.startsWith("2.") || version.startsWith("1.")))
					uUrl = uUrl.substring(0, uUrl.length() - "vpuml.jsp".length()) + "vpsuite.jsp";
			}

			// Read
			StringBuffer buf = new StringBuffer(64);
			// version and build are appended unencoded, so they must already be URL-safe, such as
			// 10.1.
			buf.append(uUrl);
			buf.append("?platform=");
			buf.append(URLEncoder.encode(System.getProperty("os.name")));
			buf.append("&productname=");
			buf.append(URLEncoder.encode(productName));
			buf.append("&version=");
			buf.append(version);
			buf.append("&jdkversion=");
			buf.append(URLEncoder.encode(System.getProperty("java.runtime.version")));
			URL url = new URL(buf.toString());
			URLConnection conn = url.openConnection();
			app.net.ConnectionConfigurer.configure(conn);
			conn.connect();
			InputStream in = conn.getInputStream();
			try {
				// The parser gets the endpoint without its query string, and false for both flags.
				return app.update.ServerListParser.parse(in, uUrl, false, false);
			}
			finally {
				in.close();
			}
		}
		catch (Exception e) {
			app.log.Log.warn("Cannot request servers from Internet");
			app.log.Log.logException(e);
			return null;
		}
	}
	
	/**
	 * Does the same endpoint selection as the one-argument form, then delegates with
	 * mandatoryUpgrade false. This selection is outside any try, so a null serversUrl, or a null
	 * version when the vpuml suffix applies, throws to the caller.
	 */
	public static app.server.ServerInfo[] fetchServers(String build, String version) {
		String uUrl = serversUrl;

		// overriding
		if (new File("cs.license.debug").exists()) {
			if (uUrl.endsWith("vpuml.jsp") && 
				!(version.startsWith("5.") || version.startsWith("4.") || version.startsWith("3.") ||
				  version.startsWith("2.") || version.startsWith("1.")))
				uUrl = "http://dev.local.vendor.example/download/productupdate/vpuml.jsp";
			else if (uUrl.endsWith("bpva.jsp"))
				uUrl = "http://dev.local.vendor.example/download/productupdate/bpva.jsp";
			else if (uUrl.endsWith("ag.jsp"))
				uUrl = "http://dev.local.vendor.example/download/productupdate/ag.jsp";
			else if (uUrl.endsWith("elaborview.jsp"))
				uUrl = "http://dev.local.vendor.example/download/productupdate/elaborview.jsp";
			else
				uUrl = "http://dev.local.vendor.example/download/productupdate/vpsuite.jsp";
		}
		else {
			if (uUrl.endsWith("vpuml.jsp") && 
					(version.startsWith("8.") || version.startsWith("7.") || version.startsWith("6.") || version.startsWith("5.") || version.startsWith("5.") || version.startsWith("4.") || version.startsWith("3.") ||
					  version.startsWith("2.") || version.startsWith("1.")))
				uUrl = uUrl.substring(0, uUrl.length() - "vpuml.jsp".length()) + "vpsuite.jsp";
		}
		
		return fetchServers(uUrl, build, version, false);
	}
	
	/**
	 * Queries uUrl as given, with no endpoint rewriting, adding build before version and passing
	 * mandatoryUpgrade to the parser.
	 */
	public static app.server.ServerInfo[] fetchServers(String uUrl, String build, String version, boolean mandatoryUpgrade) {

		try {
			// Read
			StringBuffer buf = new StringBuffer(64);
			buf.append(uUrl);
			buf.append("?platform=");
			buf.append(URLEncoder.encode(System.getProperty("os.name")));
			buf.append("&productname=");
			buf.append(URLEncoder.encode(productName));
			buf.append("&build=");
			buf.append(build);
			buf.append("&version=");
			buf.append(version);
			buf.append("&jdkversion=");
			buf.append(URLEncoder.encode(System.getProperty("java.runtime.version")));
			URL url = new URL(buf.toString());
			URLConnection conn = url.openConnection();
			app.net.ConnectionConfigurer.configure(conn);
			conn.connect();
			InputStream in = conn.getInputStream();
			try {
				return app.update.ServerListParser.parse(in, uUrl, mandatoryUpgrade, false);
			}
			finally {
				in.close();
			}
		}
		catch (Exception e) {
			app.log.Log.warn("Cannot request servers from Internet");
			app.log.Log.logException(e);
			return null;
		}
	}
	
	/**
	 * Uses patchUrl, applies only the non-debug vpuml-to-vpsuite rewrite, and keeps the first
	 * parsed entry. An empty or null list, or any failure, yields null.
	 */
	public static app.server.ServerInfo fetchLatestServer(String build, String version) {
		try {
			String uUrl = patchUrl;

			if (uUrl.endsWith("vpuml.jsp") && 
					(version.startsWith("8.") || version.startsWith("7.") || version.startsWith("6.") || version.startsWith("5.") || version.startsWith("5.") || version.startsWith("4.") || version.startsWith("3.") ||
					  version.startsWith("2.") || version.startsWith("1.")))
				uUrl = uUrl.substring(0, uUrl.length() - "vpuml.jsp".length()) + "vpsuite.jsp";

			// Read
			StringBuffer buf = new StringBuffer(64);
			buf.append(uUrl);
			buf.append("?platform=");
			buf.append(URLEncoder.encode(System.getProperty("os.name")));
			buf.append("&productname=");
			buf.append(URLEncoder.encode(productName));
			buf.append("&build=");
			buf.append(build);
			buf.append("&version=");
			buf.append(version);
			buf.append("&jdkversion=");
			buf.append(URLEncoder.encode(System.getProperty("java.runtime.version")));
			URL url = new URL(buf.toString());
			URLConnection conn = url.openConnection();
			app.net.ConnectionConfigurer.configure(conn);
			conn.connect();
			InputStream in = conn.getInputStream();
			try {
				app.server.ServerInfo[] servers = app.update.ServerListParser.parse(in, uUrl, false, false);
				if (servers != null && servers.length > 0) {
					return servers[0];
				}
			}
			finally {
				in.close();
			}
		}
		catch (Exception e) {
			app.log.Log.warn("Cannot request servers from Internet");
			app.log.Log.logException(e);
		}
		return null;
	}
	
	/**
	 * Uses a development endpoint when the debug marker exists, and turns failures of the throwing
	 * overload into null.
	 */
	public static app.update.VersionUpgradeInfo[] fetchVersionUpgrades(String version) {
		try {
			String uUrl = versionUpgradeUrl;

			// overridden in debug mode
			if (new File("cs.license.debug").exists())
				uUrl = "http://dev.local.vendor.example/download/versionupgrade.jsp";

			return fetchVersionUpgrades(version, uUrl, null, false);
		}
		catch (Exception e) {
			app.log.Log.warn("Cannot request version upgrades from Internet");
			app.log.Log.logException(e);
			return null;
		}
	}

	/**
	 * Older versions are sent under a legacy family name: one family is remapped for versions 1.
	 * to 8., another for 1. to 9. and 10.0. Failures propagate as exceptions.
	 */
	public static app.update.VersionUpgradeInfo[] fetchVersionUpgrades(String version, String uUrl, String downPrompt, boolean mandatoryUpgrade) throws IOException {
		// Only the query uses the remapped name; the parser flags below test the unmapped
		// productFamily.
		String _productFamily = productFamily;
		if (productFamily.equals("Example Designer") && (version.startsWith("8.") || version.startsWith("7.") || version.startsWith("6.") || version.startsWith("5.") || version.startsWith("4.") || version.startsWith("3.") || 
				version.startsWith("2.") || version.startsWith("1.")))
			_productFamily = "Example Studio";
		else if (productFamily.equals("Logizian") && (version.startsWith("10.0") || version.startsWith("9.") || version.startsWith("8.") || version.startsWith("7.") || version.startsWith("6.") || version.startsWith("5.") || version.startsWith("4.") || version.startsWith("3.") || 
				version.startsWith("2.") || version.startsWith("1.")))
			_productFamily = "Business Process Visual ARCHITECT";

		StringBuffer buf = new StringBuffer(64);
		buf.append(uUrl);
		buf.append("?product=");
		buf.append(URLEncoder.encode(_productFamily));
		buf.append("&version=");
		buf.append(version);
		URL url = new URL(buf.toString());
		URLConnection conn = url.openConnection();
		app.net.ConnectionConfigurer.configure(conn);
		conn.connect();
		InputStream in = conn.getInputStream();
		try {
			// The first two flags are identical, true for one pair of family names; the third
			// covers another pair and the fourth a single family.
			return app.update.VersionUpgradeParser.parse(in,
					                           productFamily.equals("Example Studio") || productFamily.equals("Example Designer"),
					                           productFamily.equals("Example Studio") || productFamily.equals("Example Designer"),
					                           productFamily.equals("Logizian") || productFamily.equals("Business Process Visual ARCHITECT"),
					                           productFamily.equals("Agilian"),
				                               downPrompt, mandatoryUpgrade);
		}
		finally {
			in.close();
		}
	}
	
	/**
	 * Fetches uUrl exactly as given and returns the first parsed server or null. Here downPrompt
	 * and genericDown fill the parser slots that the server-list fetches use for the endpoint and
	 * mandatoryUpgrade.
	 */
	public static app.server.ServerInfo fetchVersionUpgradeServer(String uUrl, String downPrompt, boolean genericDown) {
		try {
			// Read
			URL url = new URL(uUrl);
			URLConnection conn = url.openConnection();
			app.net.ConnectionConfigurer.configure(conn);
			conn.connect();
			InputStream in = conn.getInputStream();
			try {
				app.server.ServerInfo[] servers = app.update.ServerListParser.parse(in, downPrompt, genericDown, false);
				if (servers != null && servers.length > 0) {
					return servers[0];
				}
			}
			finally {
				in.close();
			}
		}
		catch (Exception e) {
			app.log.Log.warn("Cannot request server of version upgrades from Internet: " + uUrl);
			app.log.Log.logException(e);
		}
		return null;
	}
	
	// True if either marker file exists; such installations use plain HTTP for the license server
	private static boolean hasEngineeringMode() {
		// A null from FileLocator counts as absent, and the first file found ends the check.
		File tmp = FileLocator.getFile("engineering_mode.txt");
		if (tmp != null && tmp.exists())
			return true;
		
		tmp = FileLocator.getFile("vpupdate.lunar.space");
		if (tmp != null && tmp.exists())
			return true;
		
		return false;
	}

	/**
	 * POSTs serial number, name and email as a form body and parses the reply with
	 * UpgradeKeyParser. Any failure is logged with the chosen host and returns null.
	 */
	public static app.update.UpgradeKey fetchUpgradeKeys(String sn, String name, String email) {
		        
		String uUrl;
	
		// The debug marker selects a development host over HTTP. Otherwise the production host is
		// used, over HTTP in engineering mode and over HTTPS in all other cases.
		if (new File("cs.license.debug").exists())
			uUrl = "http://cs.dev.example";
		else 			
			if(hasEngineeringMode())
			{
				uUrl = "http://cs.vendor.example";
			}
			else
			{				
				uUrl = "https://cs.vendor.example";
			}
		

		try {
		// Construct URL
		StringBuffer buf = new StringBuffer(64);
		buf.append(uUrl);
		buf.append("/QueryLicenseKeyServlet");
		
		StringBuffer postBuf = new StringBuffer(64);
		postBuf.append("licenseSN=");
		postBuf.append(sn);
		postBuf.append("&licenseeName=");
		// sn is appended raw and must be URL-safe; name is encoded as UTF-8, and email with the
		// platform default charset.
		postBuf.append(URLEncoder.encode(name, "UTF-8"));
		postBuf.append("&licenseeEmail=");
		postBuf.append(URLEncoder.encode(email));
		
		URL url = new URL(buf.toString());
		URLConnection conn = url.openConnection();
		// The method must be set before anything connects, since HttpURLConnection rejects a
		// method change once connected.
		if (conn instanceof HttpURLConnection)
			((HttpURLConnection)conn).setRequestMethod("POST");
		app.net.ConnectionConfigurer.configure(conn);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		String outStr = postBuf.toString();
		conn.setRequestProperty("Content-Length", String.valueOf(outStr.length()));
		
		// The body is written and closed before getInputStream reads the reply.
		OutputStream out = conn.getOutputStream();
		try {
			out.write(outStr.getBytes());
			out.flush();
		}
		finally {
			out.close();
		}

		InputStream in = conn.getInputStream();
		
		try {
			return app.update.UpgradeKeyParser.parse(in);
		}
		finally {
			in.close();
		}
		}
		catch (Exception e) {
			app.log.Log.error("Cannot request upgrade keys from Internet: " + uUrl);
			app.log.Log.logException(e);
			return null;
		}
	}

	/**
	 * Uses the same host choice and form as fetchUpgradeKeys, plus version, and streams the reply
	 * to a temp file. IOExceptions reach the caller, who owns the returned file.
	 */
	public static File downloadUpgradeKey(String sn, String name, String email, String currentVersion) throws IOException {
		String uUrl;
	
		if (new File("cs.license.debug").exists())
			uUrl = "http://cs.dev.example";
		else 			
			if(hasEngineeringMode())
			{
				uUrl = "http://cs.vendor.example";
			}
			else
			{				
				uUrl = "https://cs.vendor.example";
			}
		
		// Construct URL
		StringBuffer buf = new StringBuffer(64);
		buf.append(uUrl);
		buf.append("/DownloadUpgradeKeyServlet");
		
		StringBuffer postBuf = new StringBuffer(64);
		postBuf.append("licenseSN=");
		postBuf.append(sn);
		postBuf.append("&licenseeName=");
		postBuf.append(URLEncoder.encode(name, "UTF-8"));
		postBuf.append("&licenseeEmail=");
		postBuf.append(URLEncoder.encode(email));
		postBuf.append("&version=");
		postBuf.append(currentVersion);
		
		URL url = new URL(buf.toString());
		URLConnection conn = url.openConnection();
		if (conn instanceof HttpURLConnection)
			((HttpURLConnection)conn).setRequestMethod("POST");
		app.net.ConnectionConfigurer.configure(conn);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		String outStr = postBuf.toString();
		conn.setRequestProperty("Content-Length", String.valueOf(outStr.length()));
		
		OutputStream out = conn.getOutputStream();
		try {
			out.write(outStr.getBytes());
			out.flush();
		}
		finally {
			out.close();
		}

		InputStream in = conn.getInputStream();
		
		try {
			File tmp = File.createTempFile("download", ".zvpl");
			OutputStream writer = new FileOutputStream(tmp);
			try {
				byte[] buffer = new byte[1024];
				// read returns -1 at end of stream; each chunk is written with its actual length,
				// up to 1024 bytes.
				int readBytes = in.read(buffer);
				while (readBytes > -1) {
					writer.write(buffer, 0, readBytes);
					readBytes = in.read(buffer);
				}
			}
			finally {
				writer.close();
			}
			// An empty reply deletes the file and returns null, so a returned file always has
			// content.
			if (tmp.length() > 0)
				return tmp;
			tmp.delete();
			return null;
		}
		finally {
			in.close();
		}
	}

	/**
	 * Asks the download page for links for productId and returns one at random, or null when none
	 * are listed or the request fails.
	 */
	public static String fetchDownloadLink(String productId) {
		// platform codes: windows, linux, macosx
		String platformCode = null;
		// Any other platform falls back to the windows code.
		if(app.db.EditionType.isWindows())
			platformCode = "windows";
		else if(app.db.EditionType.isLinux())
			platformCode = "linux";
		else if(app.db.EditionType.isMacOs())
			platformCode = "macosx";
		else
			platformCode = "windows";

		String requestUrl = ideDownloadPageUrl + "?"
		                  + "platform=" + platformCode + "&"
		                  + "ide=" + productId;
		String downloadUrl = null;
		URL url;
		try {
			url = new URL(requestUrl);
			URLConnection conn = url.openConnection();
			app.net.ConnectionConfigurer.configure(conn);
			InputStream in = conn.getInputStream();
			try {
				XmlParser xmlParser = new XmlParser();
				app.xml.XmlElement root = xmlParser.parse(in).getRootElement();
				Collection links = new ArrayList();
				// Collects the url attribute of each Link child of the root; a null iterator means
				// no links.
				Iterator iter = root.getChildren("Link");
				XmlElement elem;
				if (iter != null) {
					while (iter.hasNext()) {
						elem = (XmlElement)iter.next();
						links.add(elem.getAttribute("url"));
					}
				}
				int count = links.size();
				if (count == 0) {
					app.log.Log.warn("Cannot request download link... " + url);
					downloadUrl = null;
				}
				else {
					// Math.random() lies in [0,1), so the index stays within 0..count-1; for
					// example, count 3 and 0.7 give index 2.
					downloadUrl = (String)links.toArray()[(int)(Math.random() * count)];
				}
			}
			finally {
				in.close();
			}
		}
		catch (Exception e) {
			app.log.Log.warn("Cannot request download link");
			app.log.Log.logException(e);
			downloadUrl = null;
		}
		return downloadUrl;
	}

	/**
	 * Join a URI path.
	 */
	public static final String joinPath(String path1, String path2) {
		// An empty or null side returns the other unchanged, so two nulls give null.
		if (path1 == null || path1.length() == 0)
			return path2;
		else if (path2 == null || path2.length() == 0)
			return path1;

		// Exactly one slash is added or stripped: "a"+"b" and "a/"+"/b" both give "a/b". Only one
		// leading slash is removed, so "a"+"//b" gives "a//b".
		if (path1.charAt(path1.length() - 1) != '/')
			path1 += '/';
		if (path2.charAt(0) == '/')
			path2 = path2.substring(1);
		
		return path1 + path2;
	}

	/**
	 * The constructor should never be invoked. Each method should be
	 * invoked by using the static method.
	 */
	private UpdateServers() {
	}

}
