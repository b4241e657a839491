package app.core;

import java.io.File;
import java.io.IOException;

import app.download.Download;
import app.log.Log;
import app.manifest.FileEntry;
import app.resume.ResumeManager;
import app.server.ServerInfo;
import app.update2.InstallerLocator;

/**
 * Installs an update into the installation in the home folder: downloads the files to update
 * from the server, deletes the files to delete, and then keeps the server's installer as the
 * installation's own. Until it is done the update is kept for resuming.
 */
public class Installer {
	private ServerInfo server;
	private String homePath;

	public void setServer(ServerInfo server) {
		this.server = server;
	}

	public void setHomePath(String homePath) {
		this.homePath = homePath;
	}

	/**
	 * Whether an update was started and not completed.
	 */
	public boolean isUpdateInProgress() {
		// An update counts as in progress exactly while the resume manager holds a saved session.
		return ResumeManager.getSavedSession() != null;
	}

	/**
	 * The arguments of the update program started to go on with this update: this home and the
	 * server. From here the update counts as in progress (the server's installer is kept for
	 * resuming), which the started program sees.
	 */
	public String[] getLaunchArguments() {
		try {
			// The installer is saved before the arguments are handed out, so the started program
			// finds the update in progress. A failed fetch is only logged and the arguments are
			// still returned.
			ResumeManager.save(InstallerLocator.fetchInstaller(server));
		} catch (IOException e) {
			Log.exception(e);
		}
		// The server must be set before this call.
		return new String[] {"-home", homePath, "-server", server.getUrl().toString()};
	}

	public void install(FileEntry[] toUpdate, FileEntry[] toDelete, File serverInstaller) throws IOException {
		// Saved first, so a break anywhere below leaves the update resumable.
		ResumeManager.save(serverInstaller);
		for (int i = 0; toUpdate != null && i < toUpdate.length; i++) {
			FileEntry entry = toUpdate[i];
			// Runs in this thread, without resuming or a callback. A failed transfer throws and
			// ends the install, and the records made so far are kept.
			new Download(entry.getPath(), entry.getSource(), new File(homePath, entry.getPath()))
					.start(false, false, server.getUser(), server.getPassword(), null);
			// A file is recorded only once its download has ended.
			ResumeManager.addRecord(entry.getPath());
			Log.info("Updated " + entry.getPath());
		}
		for (int i = 0; toDelete != null && i < toDelete.length; i++) {
			File file = new File(homePath, toDelete[i].getPath());
			// A file that is already gone counts as deleted; only a failed delete of an existing
			// file stops the install.
			if (file.exists() && !file.delete())
				throw new IOException("Cannot delete " + file);
			ResumeManager.addRecord(toDelete[i].getPath());
			Log.info("Deleted " + toDelete[i].getPath());
		}
		// The installer is copied before the session is cleared, so the update stays in progress
		// until the installation holds the new installer.
		InstallerLocator.copyInstaller(serverInstaller, new File(homePath, InstallerLocator.INSTALLER_DIR));
		ResumeManager.clear();
	}
}
