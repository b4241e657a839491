package app.core;

import java.io.File;

import app.net.ConnectionConfigurer;

/**
 * The running application: its home (the installation it works on), its name, its connection
 * settings and its shutdown.
 */
public class Application {
	/**
	 * The file name only: getConnectionConfig reads it under the home folder, and UpdateSettings
	 * saves it through FileLocator.
	 */
	static final String CONNECTION_FILE = "connection.properties";

	private final String homePath;
	private final String name;
	private ConnectionConfigurer connectionConfig;

	public Application(String homePath, String name) {
		this.homePath = homePath;
		this.name = name;
	}

	public String getHomePath() {
		return homePath;
	}

	public String getName() {
		return name;
	}

	/**
	 * The connection settings saved in the home folder.
	 */
	public synchronized ConnectionConfigurer getConnectionConfig() {
		// Read once, on the first call; later changes to the file are not picked up by this
		// object.
		if (connectionConfig == null)
			connectionConfig = ConnectionConfigurer.load(new File(homePath, CONNECTION_FILE));
		return connectionConfig;
	}

	/**
	 * Ends the program.
	 */
	public void shutdown() {
		// Always exit status 0; the JVM ends and this never returns.
		System.exit(0);
	}
}
