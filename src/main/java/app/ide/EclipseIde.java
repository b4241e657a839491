package app.ide;

import java.io.File;
import java.util.Properties;

import app.util.FileLocator;

public class EclipseIde extends Ide {
	public EclipseIde() {
		super("Eclipse");
	}

	/**
	 * The variant of the Eclipse install in this folder, read from its .eclipseproduct file: 'b'
	 * for MyEclipse 7.5, 'a' for any other Eclipse, and without a folder.
	 */
	public static char getVariant(String idePath) {
		if (idePath == null) {
			return 'a';
		}
		Properties product = FileLocator.loadProperties(new File(idePath, ".eclipseproduct"));
		// The empty defaults make a missing name or version give 'a'.
		String name = product.getProperty("name", "");
		String version = product.getProperty("version", "");
		// Both prefixes must match: version "7.5.1" counts, "7.0" does not.
		if (name.startsWith("MyEclipse") && version.startsWith("7.5")) {
			return 'b';
		}
		return 'a';
	}

	/**
	 * Whether the folder is a WebSphere Studio Application Developer install, whose launcher is
	 * wsappdev rather than eclipse.
	 */
	public boolean isWsapInstallation(File eclipseDir) {
		// Either file is enough.
		return new File(eclipseDir, "wsappdev.exe").isFile() || new File(eclipseDir, "wsappdev.ini").isFile();
	}
}
