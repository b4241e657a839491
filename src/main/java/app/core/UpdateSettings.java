package app.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import app.net.ConnectionConfigurer;
import app.server.ServerInfo;
import app.util.FileLocator;

/**
 * The update source settings, read from the installation's <code>update.properties</code>
 * (keys <code>webServer</code>, <code>localServer</code>, <code>ask</code>,
 * <code>customServerUrl</code>, <code>customServerUser</code>, <code>customServerLocal</code>,
 * <code>showProtected</code>), and what a restarted update program needs.
 */
public class UpdateSettings {
	static final String FILE = "update.properties";

	/**
	 * Field initializers run in order, so the file must be loaded before webServer reads from it.
	 */
	private final Properties prop = loadFile();
	/**
	 * The only key copied into a field, and so the only one that save writes back.
	 */
	private String webServer = prop.getProperty("webServer");
	private ConnectionConfigurer connectionConfig;
	private ServerInfo server;

	/**
	 * The contents of the settings file; empty when there is none.
	 */
	public static Properties loadFile() {
		return FileLocator.loadProperties(FileLocator.getFile(FILE));
	}

	public String getWebServer() {
		return webServer;
	}

	public void setWebServer(String webServer) {
		this.webServer = webServer;
	}

	public String getLocalServer() {
		return prop.getProperty("localServer");
	}

	/**
	 * Whether the user is asked before an update from the configured server.
	 */
	public boolean isAsk() {
		// Only "true" in any letter case counts; a missing key is false.
		return Boolean.parseBoolean(prop.getProperty("ask"));
	}

	public String getCustomServerUrl() {
		return prop.getProperty("customServerUrl");
	}

	public String getCustomServerUser() {
		return prop.getProperty("customServerUser");
	}

	public boolean isCustomServerLocal() {
		return Boolean.parseBoolean(prop.getProperty("customServerLocal"));
	}

	boolean isShowProtected() {
		return Boolean.parseBoolean(prop.getProperty("showProtected"));
	}

	public void setConnectionConfig(ConnectionConfigurer connectionConfig) {
		this.connectionConfig = connectionConfig;
	}

	/**
	 * Saves the connection settings where the application reads them, for the restarted program.
	 */
	public void saveConnectionConfig(ConnectionConfigurer cc) throws IOException {
		// Written under the file name that Application reads, resolved through FileLocator rather
		// than the home path.
		cc.save(FileLocator.getFile(Application.CONNECTION_FILE));
	}

	/**
	 * The server the restarted update program is to use.
	 */
	public void setServer(ServerInfo server) {
		this.server = server;
	}

	public ServerInfo getServer() {
		return server;
	}

	/**
	 * Saves the web server into the settings file.
	 */
	public void save() throws IOException {
		// A null server removes the key, so the file keeps no old server.
		if (webServer == null)
			prop.remove("webServer");
		else
			prop.setProperty("webServer", webServer);
		// Rewrites the whole file from the loaded properties, so untouched keys are kept. Comments
		// in the old file are not.
		try (OutputStream out = new FileOutputStream(FileLocator.getFile(FILE))) {
			// With a null comment, the only header line that Properties.store writes is its
			// timestamp.
			prop.store(out, null);
		}
	}

	/**
	 * The arguments of the restarted update program: this home, the server and the mode.
	 */
	public String[] getLaunchArguments() {
		List<String> args = new ArrayList<String>();
		args.add("-home");
		args.add(AppContext.getInstance().getApplication().getHomePath());
		// Without a server, the restarted program gets only the home folder and the mode.
		if (server != null) {
			args.add("-server");
			args.add(server.getUrl().toString());
		}
		// Needs the update context set in AppContext.
		if (AppContext.getInstance().getUpdateContext().isUnattended())
			args.add("-auto");
		// For example, home H, server U and an unattended run give "-home H -server U -auto".
		return args.toArray(new String[args.size()]);
	}
}
