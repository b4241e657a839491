package app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;

import app.net.ConnectionConfigurer;

/**
 * The transfer of one file from a URL (web or local) into a file. The data goes to a
 * <code>.part</code> file beside the target, which replaces the target once complete.
 */
public class Download {
	private final String name;
	private final URL url;
	private final File file;

	public Download(String name, URL url, File file) {
		this.name = name;
		this.url = url;
		this.file = file;
	}

	public String getName() {
		return name;
	}

	public URL getUrl() {
		return url;
	}

	public File getFile() {
		return file;
	}

	/**
	 * Transfers the file.
	 * @param resume go on from the data a broken transfer left in the part file
	 * @param background transfer in a new thread and return at once (a failure is logged)
	 * @param user login of the server, or null
	 * @param password password of that login, or null
	 * @param whenDone run once the file is complete, or null
	 */
	public void start(final boolean resume, boolean background, final String user, final String password, final Runnable whenDone) throws IOException {
		if (background) {
			// The thread is named after the download. Failures are logged, not thrown, so the
			// caller is never told about them.
			new Thread(new Runnable() {
				public void run() {
					try {
						transfer(resume, user, password, whenDone);
					}
					catch (IOException e) {
						app.log.Log.error("Cannot download " + name + " from " + url);
						app.log.Log.exception(e);
					}
				}
			}, name).start();
		}
		else {
			transfer(resume, user, password, whenDone);
		}
	}

	private void transfer(boolean resume, String user, String password, Runnable whenDone) throws IOException {
		// For example, target "lib/a.jar" uses "lib/a.jar.part".
		File part = new File(file.getPath() + ".part");
		// Made absolute so that a bare file name still resolves to a parent folder, which is
		// created before writing.
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null)
			parent.mkdirs();
		URLConnection conn = url.openConnection();
		// Connection settings are applied before any header is set and before the connection
		// opens.
		ConnectionConfigurer.configure(conn);
		if (user != null)
			conn.setRequestProperty("Authorization", "Basic "
					+ Base64.getEncoder().encodeToString((user + ":" + (password == null ? "" : password)).getBytes()));
		// Resumes only when the part file holds data, and asks for the bytes after it; for
		// example, 1000 bytes kept gives "bytes=1000-".
		boolean append = resume && part.length() > 0;
		if (append)
			conn.setRequestProperty("Range", "bytes=" + part.length() + "-");
		try (InputStream in = conn.getInputStream()) {
			// Appends only on a 206 answer. A full answer, or a URL that is not HTTP, rewrites the
			// part file from its start, so the kept bytes are never doubled.
			append = append && conn instanceof HttpURLConnection
					&& ((HttpURLConnection) conn).getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
			try (OutputStream out = new FileOutputStream(part, append)) {
				byte[] buffer = new byte[8192];
				for (int n = in.read(buffer); n > -1; n = in.read(buffer)) {
					out.write(buffer, 0, n);
				}
			}
		}
		// The target is replaced only after a complete transfer; a failure leaves the old target
		// and the part file in place.
		Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// Runs on the transferring thread, and only when the transfer succeeded.
		if (whenDone != null)
			whenDone.run();
	}
}
