package app.download;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * Downloads of the update program: the transfers and the file each one fills. Run, it makes the
 * transfers one after the other, shows their progress on the listener's progress panel and tells
 * the listener once all are complete; a failed transfer stops it.
 */
public class DownloadTask implements Runnable {
	private final Download[] downloads;
	private final DownloadListener listener;

	public DownloadTask(Download[] downloads, DownloadListener listener) {
		this.downloads = downloads;
		this.listener = listener;
	}

	/**
	 * A task of one transfer.
	 */
	public DownloadTask(String name, URL url, File target) {
		// A single transfer with no listener.
		this(new Download[] {new Download(name, url, target)}, null);
	}

	public void run() {
		app.progress.ProgressPanel progress = listener.getProgressPanel();
		for (int i = 0; i < downloads.length; i++) {
			// Shows the transfers done so far out of the total before each one starts: 0 of 3,
			// then 1 of 3, and so on.
			progress.setProgress(i, downloads.length);
			try {
				// In the foreground, so the transfers run one after another, without resuming,
				// login or callback.
				downloads[i].start(false, false, null, null, null);
			}
			catch (IOException e) {
				app.log.Log.error("Cannot download " + downloads[i].getName() + " from " + downloads[i].getUrl());
				app.log.Log.exception(e);
				// The first failure ends the run; later transfers are not tried and the listener
				// hears no completion.
				return;
			}
			listener.onProgress();
		}
		// The bar is full only once every transfer has succeeded.
		progress.setProgress(downloads.length, downloads.length);
		listener.onDownloadComplete(downloads);
	}

	/**
	 * The (first) transfer.
	 */
	public Download getTransfer() {
		// Needs at least one transfer.
		return downloads[0];
	}

	/**
	 * The file the (first) transfer fills.
	 */
	public File getTarget() {
		return downloads[0].getFile();
	}
}
