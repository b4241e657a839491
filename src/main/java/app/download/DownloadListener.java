package app.download;

/**
 * Follows a download task: shows its progress and is told when all its transfers are complete.
 */
public interface DownloadListener {
	app.progress.ProgressPanel getProgressPanel();

	app.update2.ProgressDetails getDetails();

	/**
	 * Called once, after every transfer has succeeded; never called when one fails.
	 */
	void onDownloadComplete(Download[] downloads);

	/** Called after each transfer. */
	void onProgress();
}
