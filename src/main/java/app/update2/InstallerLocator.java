package app.update2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.util.FileLocator;

/**
 * Finds and reads installers. An installer is a folder holding the release's info
 * (<code>info.properties</code>, one key per InstallerInfo field) and its manifest
 * (<code>manifest.xml</code>); the installation keeps the one it was installed from in its
 * <code>installer</code> folder.
 */
public class InstallerLocator {
	static final String INSTALLER_DIR = "installer";
	static final String INFO_FILE = "info.properties";

	/**
	 * The installation's own info file.
	 */
	public static File getInstallerInfoFile() {
		return new File(FileLocator.getFile(INSTALLER_DIR), INFO_FILE);
	}

	/**
	 * The info of the installation.
	 */
	public static InstallerInfo loadInstallerInfo() throws IOException {
		return toInfo(loadProperties(getInstallerInfoFile()));
	}

	/**
	 * The info of an installer folder; its fields are null where the folder says nothing.
	 */
	public static InstallerInfo readInfo(File installer) {
		try {
			return toInfo(loadProperties(new File(installer, INFO_FILE)));
		}
		catch (IOException e) {
			app.log.Log.debug(e);
			return new InstallerInfo();
		}
	}

	static Properties loadProperties(File file) throws IOException {
		Properties prop = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			prop.load(in);
		}
		return prop;
	}

	private static InstallerInfo toInfo(Properties prop) {
		InstallerInfo info = new InstallerInfo();
		info.setProductCode(prop.getProperty("productCode"));
		info.setReleaseName(prop.getProperty("releaseName"));
		info.setInstallerVersion(prop.getProperty("installerVersion"));
		info.setSerialNumber(prop.getProperty("serialNumber"));
		info.setEmail(prop.getProperty("email"));
		info.setLicenseeName(prop.getProperty("licenseeName"));
		info.setBuildLabel(prop.getProperty("buildLabel"));
		return info;
	}

	private InstallerLocator() {
	}
}
