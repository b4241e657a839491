package app.ide;

import java.io.File;

import app.core.Product;

public class IntelliJIde extends Ide {
	public IntelliJIde() {
		super("IntelliJ IDEA");
	}

	/**
	 * Copies every jar of the suite's library folder into the plugin's lib folder under the IDE.
	 */
	public static void copyLibraries(File libraryDir, String libPath) {
		// Only jars directly in the folder are copied, not those in subfolders; null means the
		// folder cannot be listed.
		File[] jars = libraryDir.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) {
			return;
		}
		for (File jar : jars) {
			// A failed copy is logged by copyFile and skipped; the copies are not registered.
			Product.copyFile(jar, new File(libPath, jar.getName()));
		}
	}
}
