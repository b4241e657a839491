package app.core;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.Icon;

import app.link.Link;
import app.log.Log;

/**
 * A product of the suite as the product selector and installer see it: its names, version, icon,
 * what was installed for it, and the steps run around its installation.
 */
public abstract class Product {
	private final String id;
	private final String shortName;
	private final String version;
	protected final String buildNumber;
	private final String commonName;
	private final Icon icon;
	protected final String[] changeLog;
	protected final String updateServerUrl;
	private final InstallInfo installInfo;
	private UpdateConfig updateConfig;

	/**
	 * The edition may be null; the display name then leaves it out.
	 */
	protected Product(String id, String shortName, String version, String buildNumber, String commonName, Icon icon, String[] changeLog, String edition, String updateServerUrl) {
		this.id = id;
		this.shortName = shortName;
		this.version = version;
		this.buildNumber = buildNumber;
		this.commonName = commonName;
		this.icon = icon;
		this.changeLog = changeLog;
		this.updateServerUrl = updateServerUrl;
		this.installInfo = new InstallInfo(edition);
	}

	public String getId() {
		return id;
	}

	public String getShortName() {
		return shortName;
	}

	/**
	 * The tool the product's edition is recorded under; the short name unless a product says
	 * otherwise.
	 */
	public String getToolName() {
		return shortName;
	}

	public String getVersion() {
		return version;
	}

	public String getBrandName() {
		return ProductConstants.BRAND_NAME;
	}

	public Icon getIcon() {
		return icon;
	}

	/**
	 * Where the product's updates come from, or null when it has none set.
	 */
	public UpdateConfig getUpdateConfig() {
		return updateConfig;
	}

	public void setUpdateConfig(UpdateConfig updateConfig) {
		this.updateConfig = updateConfig;
	}

	public InstallInfo getInstallInfo() {
		return installInfo;
	}

	/**
	 * The name shown for the product: its common name, joined with the installed edition when
	 * there is one.
	 */
	public String getDisplayName() {
		String edition = installInfo.getEdition();
		// For example, common name "Modeler" with edition "Standard" gives "Modeler Standard".
		return edition == null ? commonName : buildName(commonName, edition);
	}

	protected String buildName(String commonName, String edition) {
		return commonName + " " + edition;
	}

	/**
	 * The folder the suite, and so the product, is installed in.
	 */
	public String getInstallPath() {
		// The suite's install folder, read when called; every product reports the same path unless
		// it overrides this.
		return AppContext.getInstance().getInstallDir().getPath();
	}

	public String getLauncherPath() {
		return null;
	}

	public abstract String[][] getHelpFiles();

	public boolean isAvailable() {
		return true;
	}

	public boolean isBundled() {
		return false;
	}

	public boolean isRunnable() {
		return true;
	}

	public String getUnavailableReason() {
		// Null while the product is available; otherwise the text names the display name.
		return isAvailable() ? null : getDisplayName() + " is not available";
	}

	public boolean isUnsupportedOnMac() {
		return false;
	}

	public Link[] getSupportLinks() {
		// A new empty array on each call.
		return new Link[0];
	}

	/**
	 * The shared post-install step: the product's help files are put in place.
	 */
	public void onInstalled() {
		installHelp();
	}

	/**
	 * Copies each help file pair (source in the library folder, target in the install folder) and
	 * registers the copies; a source that is not there is skipped.
	 */
	public void installHelp() {
		String[][] helpFiles = getHelpFiles();
		// Without a help list there is nothing to copy; each pair needs at least a source and a
		// target entry.
		if (helpFiles == null) {
			return;
		}
		AppContext context = AppContext.getInstance();
		for (String[] pair : helpFiles) {
			File source = new File(context.getLibraryDir(), pair[0]);
			File target = new File(getInstallPath(), pair[1]);
			// Only copies that succeeded are registered; a failed pair is logged and the remaining
			// pairs still run.
			if (copyFile(source, target)) {
				context.registerFile(target);
			}
		}
	}

	/**
	 * Registers the ORM library (orm.jar) of the suite's library folder.
	 */
	public void addOrmLibrary() {
		// Registered whether or not the jar is there.
		AppContext.getInstance().registerFile(new File(AppContext.getInstance().getLibraryDir(), "orm.jar"));
	}

	/**
	 * A product with its own launcher layout on macOS renames its application folder itself; no
	 * other folder is renamed here.
	 */
	public void renameApplicationFolder() {
	}

	/**
	 * Copies source to target, making the target's folder; false (logged) when the source is
	 * missing or the copy fails.
	 */
	public static boolean copyFile(File source, File target) {
		// A folder is refused just like a missing path.
		if (!source.isFile()) {
			Log.warn("Not found: " + source);
			return false;
		}
		try {
			// The result of mkdirs is not checked; a folder that cannot be made shows up as an
			// IOException from the copy.
			target.getParentFile().mkdirs();
			// Overwrites a target that already exists.
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			Log.error(e);
			return false;
		}
	}
}
