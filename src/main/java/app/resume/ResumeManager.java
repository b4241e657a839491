package app.resume;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

import app.update2.InstallerLocator;
import app.util.FileLocator;

/**
 * Keeps the update in progress in the installation's <code>resume</code> folder: the server's
 * installer being installed, and a record of each file done. A completed update clears it.
 */
public class ResumeManager {
	private static final String DIR = "resume";

	/**
	 * The update that was started and not completed, or null.
	 */
	public static ResumeSession getSavedSession() {
		File installer = new File(FileLocator.getFile(DIR), "installer");
		// Only the installer folder marks a saved update; a records file alone does not.
		return installer.isDirectory() ? new ResumeSession(installer) : null;
	}

	/**
	 * Starts keeping an update of this installer.
	 */
	public static void save(File serverInstaller) throws IOException {
		// Clearing first drops an earlier update's records, so they cannot mark this installer's
		// files as done.
		clear();
		InstallerLocator.copyInstaller(serverInstaller, new File(FileLocator.getFile(DIR), "installer"));
	}

	public static void addRecord(String path) throws IOException {
		// One UTF-8 path per line, appended; the file is created with the first record.
		Files.write(records().toPath(), (path + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	/**
	 * The files the saved update has done.
	 */
	public static ResumeRecord[] getRecords() {
		try {
			// No records file yet means no file has been done.
			if (!records().exists())
				return new ResumeRecord[0];
			List<String> lines = Files.readAllLines(records().toPath(), StandardCharsets.UTF_8);
			ResumeRecord[] result = new ResumeRecord[lines.size()];
			for (int i = 0; i < result.length; i++)
				result[i] = new ResumeRecord(lines.get(i));
			return result;
		}
		catch (IOException e) {
			// An unreadable records file counts as no records.
			app.log.Log.debug(e);
			return new ResumeRecord[0];
		}
	}

	public static void clear() {
		delete(FileLocator.getFile(DIR));
	}

	private static File records() {
		return new File(FileLocator.getFile(DIR), "records.txt");
	}

	private static void delete(File file) {
		// listFiles is null for a plain file or a missing folder, which ends the recursion.
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}

	private ResumeManager() {
	}
}
