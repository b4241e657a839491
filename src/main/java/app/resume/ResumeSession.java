package app.resume;

import java.io.File;

import app.manifest.InstallerState;
import app.update2.InstallerLocator;

/**
 * An update that was started and not completed: the copy of the server's installer it was
 * installing.
 */
public class ResumeSession {
	private final File file;

	ResumeSession(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	/**
	 * The state of the installer the update was installing.
	 */
	public InstallerState getState() {
		// Read again from the saved copy on each call, not from the server.
		return InstallerLocator.loadState(file);
	}
}
