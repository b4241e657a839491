package app.wizard;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * A page of a wizard: the wizard hands it its navigator, shows its component and asks it to refresh when it is shown.
 */
public interface WizardPage {
	/**
	 * The wizard hands the page its navigator here; the page moves on through it with next() or
	 * skip().
	 */
	void setCallback(WizardNavigator callback);

	WizardNavigator getCallback();

	String getTitle();

	boolean isUpdateNeeded();

	void refresh();

	void lockControls();

	void onHidden();

	JComponent getComponent();

	JComponent getHeaderComponent();

	boolean isVisibleOnly();

	Color getForegroundColor(JComponent c);

	void applyForeground(JComponent c);

	JComponent decorate(JComponent c);
}
