package app.wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The update program's window: a dialog showing one page at a time, in the order the pages were added.
 */
public class UpdateWizard implements WizardNavigator {
	private static UpdateWizard instance;

	private final JDialog dialog;
	private final List<WizardPage> pages = new ArrayList<WizardPage>();
	private int currentIndex = -1;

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

	public void showSourceSettings() {
		// TODO(issue 6 integration, lead): let the user edit the update source in UpdateSettings (issue 5's core),
		// save it, then getCurrentPage().refresh() so the page checks again against the new server.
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
		next();
	}

	@Override
	public void next() {
		showPage(currentIndex + 1);
	}

	private void showPage(int index) {
		WizardPage previous = getCurrentPage();
		if (previous != null) {
			previous.onHidden();
		}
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
