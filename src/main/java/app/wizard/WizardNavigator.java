package app.wizard;

/**
 * What a page may ask of the wizard that shows it.
 */
public interface WizardNavigator {
	/** The index of the page among the wizard's pages, -1 if it is not one of them. */
	int getPageIndex(WizardPage page);

	/** The page shown, null before the first is shown. */
	WizardPage getCurrentPage();

	/** The index of the page shown, -1 before the first is shown. */
	int getCurrentIndex();

	/** Passes over the page shown, which has nothing to do, to the next one. */
	void skip();

	/** Moves on to the next page; past the last one the wizard is closed. */
	void next();
}
