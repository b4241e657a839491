package app.wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import app.core.AppContext;
import app.core.UpdateContext;
import app.log.Log;
import app.update.program.UpdateProgram;

/**
 * The update program's window: a dialog showing one page at a time, in the order the pages were added.
 */
public class UpdateWizard implements WizardNavigator {
	private static UpdateWizard instance;

	private final JDialog dialog;
	private final List<WizardPage> pages = new ArrayList<WizardPage>();
	private int currentIndex = -1;

	/**
	 * Synchronized so that concurrent first calls create only one wizard.
	 */
	public static synchronized UpdateWizard getInstance() {
		if (instance == null) {
			instance = new UpdateWizard();
		}
		return instance;
	}

	private UpdateWizard() {
		dialog = new JDialog((Frame) null);
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dialog.setSize(new Dimension(720, 480));
	}

	public JDialog getDialog() {
		return dialog;
	}

	public void addPage(WizardPage page) {
		pages.add(page);
		page.setCallback(this);
	}

	/** Shows the dialog with its first page; call it on the event dispatch thread. */
	public void start() {
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
		showPage(0);
	}

	/**
	 * Lets the user name the update server (the web server of the update settings), saves it, selects the server
	 * again and has the page check against it.
	 */
	public void showSourceSettings() {
		UpdateContext ctx = AppContext.getInstance().getUpdateContext();
		Object url = JOptionPane.showInputDialog(dialog, "Update server address (empty for the listed servers):",
				"Configure update source", JOptionPane.PLAIN_MESSAGE, null, null,
				ctx.getServer() != null ? ctx.getServer().getLocation() : "");
		// Cancel leaves the settings and the server unchanged.
		if (url == null) {
			return;
		}
		// A blank entry clears the web server, so the listed servers are used again.
		ctx.getSettings().setWebServer(url.toString().trim().length() > 0 ? url.toString().trim() : null);
		try {
			ctx.getSettings().save();
		} catch (IOException e) {
			// A failed save is only logged; the new address still applies for this run.
			Log.exception(e);
		}
		UpdateProgram.findServer();
		// The server is selected again before the page checks again.
		getCurrentPage().refresh();
	}

	@Override
	public int getPageIndex(WizardPage page) {
		return pages.indexOf(page);
	}

	@Override
	public WizardPage getCurrentPage() {
		return currentIndex < 0 ? null : pages.get(currentIndex);
	}

	@Override
	public int getCurrentIndex() {
		return currentIndex;
	}

	@Override
	public void skip() {
		// Skipping moves on exactly like next.
		next();
	}

	@Override
	public void next() {
		showPage(currentIndex + 1);
	}

	private void showPage(int index) {
		WizardPage previous = getCurrentPage();
		// The page being left is told even when moving past the last page closes the dialog.
		if (previous != null) {
			previous.onHidden();
		}
		// Moving past the last page closes the dialog, and currentIndex keeps pointing at the last
		// page.
		if (index >= pages.size()) {
			dialog.dispose();
			return;
		}
		currentIndex = index;
		WizardPage page = pages.get(index);

		JPanel content = new JPanel(new BorderLayout());
		JComponent header = page.getHeaderComponent();
		if (header != null) {
			content.add(header, BorderLayout.NORTH);
		}
		content.add(page.decorate(page.getComponent()), BorderLayout.CENTER);
		dialog.setTitle(page.getTitle());
		dialog.setContentPane(content);
		dialog.validate();
		dialog.repaint();

		// last: a page may skip itself while it refreshes
		page.refresh();
	}
}
