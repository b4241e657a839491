/*
 * Handles the end of the library download started by UpdatePanel.startDownload. When the jar is
 * fully downloaded, it closes the wizard, launches the updater from that jar with the installer's
 * arguments, deletes the temporary jar and ends the process.
 */
package app.update;

import java.io.File;

class DownloadCallback implements app.download.DownloadListener {
	final app.core.Installer installer;
	final app.core.UpdateContext updateContext;
	final app.download.Download libraryDownload;
	final File tempJar;
	final UpdatePanel owner;

	DownloadCallback(UpdatePanel owner, app.core.Installer installer, app.core.UpdateContext updateContext,
			app.download.Download libraryDownload, File tempJar) {
		this.owner = owner;
		this.installer = installer;
		this.updateContext = updateContext;
		this.libraryDownload = libraryDownload;
		this.tempJar = tempJar;
	}

	@Override
	public app.progress.ProgressPanel getProgressPanel() {
		return owner.progressPanel;
	}

	@Override
	public app.update2.ProgressDetails getDetails() {
		return null;
	}

	@Override
	public void onDownloadComplete(app.download.Download[] downloads) {
		app.wizard.UpdateWizard.getInstance().getDialog().dispose();
		// The home path must be set before the launch arguments are read. A failed launch is only
		// logged, and the temp jar is still deleted and the JVM still exits.
		installer.setHomePath(app.core.AppContext.getInstance().getApplication().getHomePath());
		try {
			updateContext.launchUpdater(libraryDownload.getFile(), installer.getLaunchArguments(), true);
		} catch (Exception ex) {
			app.log.Log.exception(ex);
		}
		tempJar.delete();
		System.exit(0);
	}

	@Override
	public void onProgress() {
	}
}
