package app.ide;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.core.Product;
import app.log.Log;

public class NetBeansIde extends Ide {
	/**
	 * The cluster the plugin is installed as.
	 */
	public static final String PLUGIN_CLUSTER = "vpsdenb";

	/**
	 * NetBeans 4.0 to 6.9 keep the IDE's own modules in a cluster named after the version
	 * ("nb6.5"); each prefix maps to the version letter the products switch on.
	 */
	private static final String[][] CLUSTER_VERSIONS = {
		{ "4.0", "b" }, { "4.1", "c" }, { "5.0", "d" }, { "5.5", "e" }, { "6.0", "f" }, { "6.1", "g" },
		{ "6.5", "h" }, { "6.7", "i" }, { "6.8", "j" }, { "6.9", "k" } };

	public NetBeansIde() {
		super("NetBeans");
	}

	/**
	 * The version letter of the NetBeans install in this folder: 'a' for 3.6 (modules straight
	 * under the folder, no clusters), 'b' to 'k' for the versioned "nb" clusters of 4.0 to 6.9, 'n'
	 * for later versions whose cluster is plain "nb"; 0 without a folder or when none of these is
	 * found.
	 */
	public static char getVersion(String idePath) {
		if (idePath == null) {
			return 0;
		}
		File netBeansDir = new File(idePath);
		File[] files = netBeansDir.listFiles();
		if (files == null) {
			return 0;
		}
		// The first matching entry wins. The order of listFiles is not defined, so with several
		// "nb" clusters the result can vary.
		for (File file : files) {
			String name = file.getName();
			if (!file.isDirectory() || !name.startsWith("nb")) {
				continue;
			}
			// The exact name "nb" is tested before the version prefixes.
			if (name.equals("nb")) {
				return 'n';
			}
			for (String[] version : CLUSTER_VERSIONS) {
				// A prefix match, so "nb6.5" and "nb6.5.1" both give 'h'. An unknown cluster such
				// as "nb7.0" matches nothing, and the scan goes on.
				if (name.startsWith("nb" + version[0])) {
					return version[1].charAt(0);
				}
			}
		}
		// Checked only when no "nb" cluster was found.
		if (new File(netBeansDir, "modules").isDirectory() && new File(netBeansDir, "system").isDirectory()) {
			return 'a';
		}
		return 0;
	}

	/**
	 * Copies the help jar from where the suite keeps it (vp-uml in the library folder) into the docs
	 * of the plugin's cluster in the IDE, and registers it.
	 */
	public static void installHelpJar(String idePath, String cluster, String jarName, Product product) {
		// For example, idePath/vpsdenb/modules/docs/help.jar.
		File target = new File(idePath, cluster + File.separator + "modules" + File.separator + "docs" + File.separator + jarName);
		if (Product.copyFile(new File(AppContext.getInstance().getLibraryDir(), "vp-uml" + File.separator + jarName), target)) {
			AppContext.getInstance().registerFile(target);
			Log.info("Help of " + product.getDisplayName() + " installed in " + target);
		}
	}

	/**
	 * Registers the plugin's cluster in the IDE's etc/netbeans.clusters, once.
	 */
	public static void installPlugin(String idePath) {
		File clusters = new File(idePath, "etc" + File.separator + "netbeans.clusters");
		try {
			List<String> lines = new ArrayList<String>();
			if (clusters.isFile()) {
				// Existing lines are kept, in their order.
				lines.addAll(Files.readAllLines(clusters.toPath(), StandardCharsets.UTF_8));
			}
			// Only an exact line counts: a line with extra spaces does not, and the cluster is
			// appended again.
			if (!lines.contains(PLUGIN_CLUSTER)) {
				lines.add(PLUGIN_CLUSTER);
				// Creates etc when it is missing, so a new file holds only the cluster line.
				clusters.getParentFile().mkdirs();
				Files.write(clusters.toPath(), lines, StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			// The failure is only logged; the caller is not told.
			Log.error(e);
		}
	}
}
