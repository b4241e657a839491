package app.download;

import java.io.File;
import java.net.URL;

/**
 * Downloads of the update program: the transfers and the file each one fills.
 */
public class DownloadTask {
	private final Download[] downloads;

	/**
	 * A task of one transfer.
	 */
	public DownloadTask(String name, URL url, File target) {
		this.downloads = new Download[] {new Download(name, url, target)};
	}

	/**
	 * The (first) transfer.
	 */
	public Download getTransfer() {
		return downloads[0];
	}

	/**
	 * The file the (first) transfer fills.
	 */
	public File getTarget() {
		return downloads[0].getFile();
	}
}
