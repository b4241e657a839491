package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The one context of a run: the suite's install, home and library folders, the files the
 * installation registered, the running suite's product with its update configuration and edition,
 * the application and the update in progress.
 */
public class AppContext {
	/**
	 * The one shared context, made when the class loads; every caller reaches the same object
	 * through getInstance.
	 */
	private static final AppContext instance = new AppContext();

	/**
	 * The install and home folders start as the JVM's working folder and user home; the setters
	 * replace them.
	 */
	private File installDir = new File(System.getProperty("user.dir"));
	private File homeDir = new File(System.getProperty("user.home"));
	private File libraryDir;
	private Product base;
	/**
	 * Kept in the order files were registered; registerFile skips a file that is already equal to
	 * one in the list.
	 */
	private final List<File> registeredFiles = new ArrayList<File>();
	private char editionCode = 'a';
	private Application application;
	private UpdateContext updateContext;

	public static AppContext getInstance() {
		return instance;
	}

	public File getInstallDir() {
		return installDir;
	}

	public void setInstallDir(File installDir) {
		this.installDir = installDir;
	}

	public File getHomeDir() {
		return homeDir;
	}

	public void setHomeDir(File homeDir) {
		this.homeDir = homeDir;
	}

	/**
	 * The suite's library folder; "lib" under the install folder unless set.
	 */
	public File getLibraryDir() {
		// The default is worked out on every call, so it follows later changes of the install
		// folder until a library folder is set.
		return libraryDir != null ? libraryDir : new File(installDir, "lib");
	}

	public void setLibraryDir(File libraryDir) {
		this.libraryDir = libraryDir;
	}

	/**
	 * The product of the suite that is running.
	 */
	public Product getBase() {
		return base;
	}

	public void setBase(Product base) {
		this.base = base;
	}

	/**
	 * Records a file that the installation placed, so it is known to the installation afterwards.
	 */
	public void registerFile(File file) {
		if (!registeredFiles.contains(file)) {
			registeredFiles.add(file);
		}
	}

	public List<File> getRegisteredFiles() {
		// The live list is returned, so a caller's changes show in the context.
		return registeredFiles;
	}

	/**
	 * The edition letter of the suite: 'b' BPVA, 'c' ElaborView, 'd' BPVA Workflow, else the UML
	 * suite.
	 */
	public char getEditionCode() {
		return editionCode;
	}

	public void setEditionCode(char editionCode) {
		this.editionCode = editionCode;
	}

	/**
	 * The running application; unless one is set, the one whose home is the working folder.
	 */
	public synchronized Application getApplication() {
		// Made on the first call, under the lock, so callers that arrive together share one
		// Application named "Update".
		if (application == null)
			application = new Application(System.getProperty("user.dir"), "Update");
		return application;
	}

	public synchronized void setApplication(Application application) {
		this.application = application;
	}

	public UpdateContext getUpdateContext() {
		return updateContext;
	}

	public void setUpdateContext(UpdateContext updateContext) {
		this.updateContext = updateContext;
	}

	/**
	 * The product code of the installation.
	 */
	public String getProductCode() {
		// Asks the installer locator on every call; nothing is kept here.
		return app.update2.InstallerLocator.getCurrentInfo().getProductCode();
	}
}
