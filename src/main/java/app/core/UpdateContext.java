package app.core;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.manifest.FileEntry;
import app.manifest.InstallerState;
import app.server.ServerInfo;
import app.update2.InstallerInfo;
import app.update2.InstallerLocator;
import app.util.FileLocator;

/**
 * The update in progress: its mode, settings and server, the installers compared, and the
 * lists of files that the workflow steps hand on to each other.
 */
public class UpdateContext {
	private final boolean unattended;
	/**
	 * The settings file is read once, when this context is made.
	 */
	private final UpdateSettings settings = new UpdateSettings();
	/**
	 * Made without a server or home path; both must be set on it before it is used.
	 */
	private final Installer installer = new Installer();
	private ServerInfo server;
	private File serverInstaller;
	private InstallerInfo installerInfo;
	private InstallerState installerState;
	private InstallerState resumeState;
	private Map<String, FileEntry> baseline;
	private FileEntry[] updatedFiles;
	private FileEntry[] protectedFiles;
	private FileEntry[] deletedFiles;
	private FileEntry[] filesToUpdate;
	private FileEntry[] filesToDelete;
	/**
	 * False until setAborted is called.
	 */
	private boolean aborted;

	public UpdateContext(boolean unattended) {
		this.unattended = unattended;
	}

	/**
	 * Whether the update runs without a window (automatic update).
	 */
	public boolean isUnattended() {
		return unattended;
	}

	/**
	 * Whether the new update program is to be downloaded (a server for it was set).
	 */
	public boolean isDownloadRequested() {
		// This depends on the settings' server, not on the server of this context.
		return settings.getServer() != null;
	}

	public UpdateSettings getSettings() {
		return settings;
	}

	public Installer getInstaller() {
		return installer;
	}

	public ServerInfo getServer() {
		return server;
	}

	public void setServer(ServerInfo server) {
		this.server = server;
		// Drops the fetched installer, so the next getServerInstaller fetches from the new server.
		this.serverInstaller = null;
	}

	/**
	 * The installer the installation was installed from.
	 */
	public File getLocalInstaller() {
		// Resolved through FileLocator on every call.
		return FileLocator.getFile(InstallerLocator.INSTALLER_DIR);
	}

	/**
	 * The selected server's installer, fetched into a local folder on first use.
	 */
	public File getServerInstaller() {
		// Fetched on the first call and reused until setServer is called; the server must be set
		// first.
		if (serverInstaller == null)
			serverInstaller = InstallerLocator.fetchInstaller(server);
		return serverInstaller;
	}

	public void setInstallerInfo(InstallerInfo installerInfo) {
		this.installerInfo = installerInfo;
	}

	public void setInstallerState(InstallerState installerState) {
		this.installerState = installerState;
	}

	public InstallerState getResumeState() {
		return resumeState;
	}

	public void setResumeState(InstallerState resumeState) {
		this.resumeState = resumeState;
	}

	/**
	 * The manifest the installation was installed with.
	 */
	public Map<String, FileEntry> getBaseline() {
		return baseline;
	}

	public void setBaseline(Map<String, FileEntry> baseline) {
		this.baseline = baseline;
	}

	/**
	 * Files changed on the server and untouched here.
	 */
	public FileEntry[] getUpdatedFiles() {
		return updatedFiles;
	}

	public void setUpdatedFiles(FileEntry[] updatedFiles) {
		this.updatedFiles = updatedFiles;
	}

	/**
	 * Files changed here that the server has in another form.
	 */
	public FileEntry[] getProtectedFiles() {
		return protectedFiles;
	}

	public void setProtectedFiles(FileEntry[] protectedFiles) {
		this.protectedFiles = protectedFiles;
	}

	public FileEntry[] getDeletedFiles() {
		return deletedFiles;
	}

	public void setDeletedFiles(FileEntry[] deletedFiles) {
		this.deletedFiles = deletedFiles;
	}

	public FileEntry[] getFilesToUpdate() {
		return filesToUpdate;
	}

	public void setFilesToUpdate(FileEntry[] filesToUpdate) {
		this.filesToUpdate = filesToUpdate;
	}

	public FileEntry[] getFilesToDelete() {
		return filesToDelete;
	}

	public void setFilesToDelete(FileEntry[] filesToDelete) {
		this.filesToDelete = filesToDelete;
	}

	/**
	 * Whether protected files that are hidden are listed too.
	 */
	public boolean isShowProtected() {
		return settings.isShowProtected();
	}

	public boolean isAborted() {
		return aborted;
	}

	public void setAborted(boolean aborted) {
		this.aborted = aborted;
	}

	/**
	 * Starts an update program (the update library downloaded from the server) with these
	 * arguments; with wait, returns once it has ended.
	 */
	public void launchUpdater(File library, String[] args, boolean wait) throws IOException, InterruptedException {
		List<String> command = new ArrayList<String>();
		// Starts the same Java installation that runs this program, so no java on the path is
		// needed.
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.add("-jar");
		command.add(library.getPath());
		command.addAll(Arrays.asList(args));
		// The started program writes to this program's console.
		Process process = new ProcessBuilder(command).inheritIO().start();
		// Without wait, this returns while the program still runs; its exit code is never read.
		if (wait)
			process.waitFor();
	}
}
