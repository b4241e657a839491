package app.core;

/**
 * The running program's context: the product it updates, its edition, the application and the
 * update in progress. (This file holds only the update program's members.)
 */
public class AppContext {
	private static final AppContext instance = new AppContext();

	private Product product;
	private char editionCode = 'a';
	private Application application;
	private UpdateContext updateContext;

	public static AppContext getInstance() {
		return instance;
	}

	/**
	 * The product with its update configuration, or null when none is set.
	 */
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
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
		return app.update2.InstallerLocator.getCurrentInfo().getProductCode();
	}
}
