package app.update2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.stream.Stream;

import app.download.Download;
import app.manifest.FileEntry;
import app.manifest.InstallerState;
import app.server.ServerInfo;
import app.util.FileLocator;
import app.xml.XmlElement;
import app.xml.XmlParser;

/**
 * Finds and reads installers. An installer is a folder holding the release's info
 * (<code>info.properties</code>, one key per InstallerInfo field) and its manifest
 * (<code>manifest.xml</code>); the installation keeps the one it was installed from in its
 * <code>installer</code> folder.
 */
public class InstallerLocator {
	public static final String INSTALLER_DIR = "installer";
	static final String INFO_FILE = "info.properties";
	static final String MANIFEST_FILE = "manifest.xml";
	static final String FILES_DIR = "files/";
	static final String LIBRARY_FILE = "updatelib.jar";

	/**
	 * The installation's own info file.
	 */
	public static File getInstallerInfoFile() {
		return new File(FileLocator.getFile(INSTALLER_DIR), INFO_FILE);
	}

	/**
	 * The info of an installer folder; its fields are null where the folder says nothing.
	 */
	public static InstallerInfo readInfo(File installer) {
		// Missing keys give null fields. A missing info file gives an info whose fields are all
		// null.
		return toInfo(FileLocator.loadProperties(new File(installer, INFO_FILE)));
	}

	/**
	 * The info of the installation; its fields are null when it has none.
	 */
	public static InstallerInfo getCurrentInfo() {
		return readInfo(FileLocator.getFile(INSTALLER_DIR));
	}

	/**
	 * The manifest of an installer folder (null when it cannot be read) and the address its
	 * files come from (the <code>source</code> key of its info; none for an installation).
	 */
	public static InstallerState loadState(File installer) {
		Map<String, FileEntry> manifest = null;
		try {
			XmlElement root = new XmlParser().parse(new File(installer, MANIFEST_FILE)).getRootElement();
			// Keyed by path, so a path listed twice keeps its last entry.
			manifest = new TreeMap<String, FileEntry>();
			for (Iterator<XmlElement> iter = root.getChildren("File"); iter.hasNext();) {
				XmlElement elem = iter.next();
				manifest.put(elem.getAttribute("path"), new FileEntry(elem.getAttribute("path"), elem.getAttribute("sha1"),
						elem.getBooleanAttribute("hidden", false), null));
			}
		}
		catch (Exception e) {
			// A manifest that cannot be parsed stays null. As a baseline it then counts as empty;
			// as local or remote state, computeChanges refuses it.
			app.log.Log.warn("Cannot read the manifest of " + installer);
			app.log.Log.debug(e);
		}
		URL source = null;
		try {
			String s = FileLocator.loadProperties(new File(installer, INFO_FILE)).getProperty("source");
			source = s == null ? null : new URL(s);
		}
		catch (IOException e) {
			app.log.Log.debug(e);
		}
		return new InstallerState(manifest, source);
	}

	/**
	 * The files in the installation's home as they are now, with their checksums.
	 */
	public static InstallerState loadLocalState() {
		final Path home = FileLocator.getFile("").toPath();
		final Map<String, FileEntry> manifest = new TreeMap<String, FileEntry>();
		// Every regular file under home counts, the installer folder included.
		try (Stream<Path> files = Files.walk(home)) {
			for (Iterator<Path> iter = files.filter(Files::isRegularFile).iterator(); iter.hasNext();) {
				Path file = iter.next();
				// Paths use '/' on every platform so they match manifest keys; on Windows,
				// lib\a.jar becomes lib/a.jar.
				String path = home.relativize(file).toString().replace(File.separatorChar, '/');
				manifest.put(path, new FileEntry(path, checksum(file), false, null));
			}
		}
		catch (IOException e) {
			app.log.Log.exception(e);
			// A failed walk gives no manifest rather than a partial one, and computeChanges then
			// reports the error.
			return new InstallerState(null, null);
		}
		return new InstallerState(manifest, null);
	}

	static String checksum(Path file) throws IOException {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			try (InputStream in = Files.newInputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n = in.read(buffer); n > -1; n = in.read(buffer))
					digest.update(buffer, 0, n);
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest())
				hex.append(String.format("%02x", b));
			return hex.toString();
		}
		catch (NoSuchAlgorithmException e) {
			// Only wraps the checked exception; every Java platform provides SHA-1.
			throw new IOException(e);
		}
	}

	/**
	 * Sorts the files into the lists of an update. A file the server holds as it is here needs
	 * nothing. A file changed on the server (against the baseline, the manifest this was
	 * installed with) is updated when it is untouched here, and protected when it was changed
	 * here. A file changed here only is left as it is, unless all files are included: then it
	 * is protected. A file that the server no longer holds is deleted.
	 * @param source where the server's files are downloaded from
	 * @param errors receives the reason when the lists cannot be made, or null
	 * @return false when the lists cannot be made
	 */
	public static boolean computeChanges(Map<String, FileEntry> baseline, Map<String, FileEntry> local,
			Map<String, FileEntry> remote, Collection<FileEntry> addList, Collection<FileEntry> updateList,
			Collection<FileEntry> deleteList, URL source, boolean includeAll, Collection<String> errors) {
		// Only local, remote and source are required. A null baseline is treated as empty, so
		// every server file then counts as changed on the server.
		String error = null;
		if (local == null || remote == null)
			error = "The manifest of the installation or of the server cannot be read.";
		else if (source == null)
			error = "The server's installer does not say where its files are.";
		if (error != null) {
			app.log.Log.error(error);
			if (errors != null)
				errors.add(error);
			return false;
		}
		if (baseline == null)
			baseline = new TreeMap<String, FileEntry>();
		for (FileEntry entry : remote.values()) {
			String here = checksumOf(local.get(entry.getPath()));
			String installed = checksumOf(baseline.get(entry.getPath()));
			// A server entry's checksum must not be null.
			boolean changedOnServer = !entry.getChecksum().equals(installed);
			// Skipped when identical here, or when unchanged on the server and includeAll is off.
			// E.g. baseline a=1, here a=1, server a=2: a is not skipped.
			if (entry.getChecksum().equals(here) || !(changedOnServer || includeAll))
				continue;
			FileEntry update;
			try {
				// source must end with '/' to keep its last segment: .../files/ and lib/a.jar give
				// .../files/lib/a.jar.
				update = new FileEntry(entry.getPath(), entry.getChecksum(), entry.isHidden(), new URL(source, entry.getPath()));
			}
			catch (MalformedURLException e) {
				if (errors != null)
					errors.add(e.toString());
				// Stops at the first bad path; the lists keep the entries already added.
				return false;
			}
			// Untouched here (equal to the baseline, or absent from both) goes to addList; a local
			// edit goes to updateList. E.g. baseline 1, here 3, server 2: updateList.
			if (changedOnServer && (here == null ? installed == null : here.equals(installed)))
				addList.add(update);
			else
				updateList.add(update);
		}
		for (FileEntry entry : baseline.values()) {
			// A baseline file is deleted only when it is still present here, whether or not it was
			// changed here.
			if (!remote.containsKey(entry.getPath()) && local.containsKey(entry.getPath()))
				deleteList.add(entry);
		}
		return true;
	}

	/**
	 * The files that the selected server's installer updates in an installation holding these
	 * files (see computeChanges).
	 */
	public static FileEntry[] resolveUpdateFiles(Map<String, FileEntry> installed) {
		app.core.UpdateContext ctx = app.core.AppContext.getInstance().getUpdateContext();
		InstallerState remote = loadState(ctx.getServerInstaller());
		List<FileEntry> files = new ArrayList<FileEntry>();
		// The add and update lists fill one array. Deletions and errors are dropped, and a failure
		// before any file is listed gives an empty array.
		computeChanges(loadState(ctx.getLocalInstaller()).getManifest(), installed, remote.getManifest(), files, files,
				new ArrayList<FileEntry>(), remote.getSource(), false, null);
		return files.toArray(new FileEntry[files.size()]);
	}

	private static String checksumOf(FileEntry entry) {
		return entry == null ? null : entry.getChecksum();
	}

	/**
	 * Compares suite versions such as 10.1 and 10.10 number by number; no version is lower than any.
	 */
	public static int compareVersions(String version1, String version2) {
		return compareNumbers(version1, version2);
	}

	/**
	 * Compares builds: by suite version first, then by build number.
	 */
	public static int compareBuilds(String version1, String build1, String version2, String build2) {
		int r = compareVersions(version1, version2);
		return r != 0 ? r : compareNumbers(build1, build2);
	}

	/**
	 * Compares update program versions (dates such as 20130301).
	 */
	public static int compareProgramVersions(String version1, String version2) {
		return compareNumbers(version1, version2);
	}

	private static int compareNumbers(String s1, String s2) {
		// null sorts below any version and equals only null.
		if (s1 == null || s2 == null)
			return s1 == null ? (s2 == null ? 0 : -1) : 1;
		// Leading non-digits are dropped and each run of non-digits separates numbers, e.g.
		// v10.1-b2 gives 10, 1, 2.
		String[] n1 = s1.replaceAll("^\\D+", "").split("\\D+");
		String[] n2 = s2.replaceAll("^\\D+", "").split("\\D+");
		for (int i = 0; i < Math.max(n1.length, n2.length); i++) {
			// Missing numbers and leading zeros compare as empty, so 10 equals 10.0 and 010 equals
			// 10.
			String a = i < n1.length ? n1[i].replaceFirst("^0+", "") : "";
			String b = i < n2.length ? n2[i].replaceFirst("^0+", "") : "";
			// The longer number is larger, and equal lengths compare digit by digit; 10.1 < 10.10
			// because 1 is shorter than 10.
			int r = a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
			if (r != 0)
				return r < 0 ? -1 : 1;
		}
		return 0;
	}

	/**
	 * The address of the server's update library (the update program of its release).
	 */
	public static URL getLibrarySource(ServerInfo server) throws MalformedURLException {
		return new URL(base(server), LIBRARY_FILE);
	}

	private static URL base(ServerInfo server) throws MalformedURLException {
		String url = server.getUrl().toString();
		// The trailing slash makes relative names append: a location ending in /u gives
		// /u/updatelib.jar, not /updatelib.jar.
		return url.endsWith("/") ? server.getUrl() : new URL(url + "/");
	}

	/**
	 * Copies the server's installer (info and manifest) into a new local folder; its info
	 * gets the address of the server's files as <code>source</code>. What the server does not
	 * answer is missing from the folder.
	 */
	public static File fetchInstaller(ServerInfo server) {
		try {
			File dir = Files.createTempDirectory("installer").toFile();
			// The folder is registered before its files. deleteOnExit works in reverse order, so
			// the files go first and the folder is empty when its turn comes.
			dir.deleteOnExit();
			for (String name : new String[] {INFO_FILE, MANIFEST_FILE}) {
				new File(dir, name).deleteOnExit();
				try {
					new Download(name, new URL(base(server), name), new File(dir, name)).start(false, false, server.getUser(), server.getPassword(), null);
				}
				catch (IOException e) {
					app.log.Log.warn("Cannot read " + name + " from the server " + server.getLocation());
					app.log.Log.debug(e);
				}
			}
			File info = new File(dir, INFO_FILE);
			if (info.exists()) {
				Properties prop = FileLocator.loadProperties(info);
				// source is added only when the info arrived. It points at the files folder, with
				// the trailing slash computeChanges relies on.
				prop.setProperty("source", new URL(base(server), FILES_DIR).toString());
				try (OutputStream out = new FileOutputStream(info)) {
					prop.store(out, null);
				}
			}
			return dir;
		}
		catch (IOException e) {
			// Failures outside the per-file downloads, such as creating the folder or writing the
			// info, are rethrown unchecked.
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Copies an installer's info and manifest into another folder, replacing what it held.
	 */
	public static void copyInstaller(File from, File to) throws IOException {
		to.mkdirs();
		for (String name : new String[] {INFO_FILE, MANIFEST_FILE}) {
			// A file missing from the source folder leaves the one in the target untouched.
			if (new File(from, name).exists())
				Files.copy(new File(from, name).toPath(), new File(to, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	private static InstallerInfo toInfo(Properties prop) {
		InstallerInfo info = new InstallerInfo();
		info.setProductCode(prop.getProperty("productCode"));
		info.setReleaseName(prop.getProperty("releaseName"));
		info.setInstallerVersion(prop.getProperty("installerVersion"));
		info.setSerialNumber(prop.getProperty("serialNumber"));
		info.setEmail(prop.getProperty("email"));
		info.setLicenseeName(prop.getProperty("licenseeName"));
		info.setBuildLabel(prop.getProperty("buildLabel"));
		return info;
	}

	private InstallerLocator() {
	}
}
