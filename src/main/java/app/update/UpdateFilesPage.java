/*
 * Runs the attended update workflow on a background thread whenever the wizard shows this page,
 * then reports on the event dispatch thread whether the update completed, failed or did nothing.
 * refresh resets the view and starts that thread. performUpdate temporarily replaces the context's
 * Application so that the workflow's closing shutdown call only marks completion. It then restores
 * the real Application so that Finish ends the program. The completed flag carries the workflow's
 * result to the outcome text.
 */
package app.update;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.core.AppContext;
import app.core.Application;
import app.core.UpdateContext;
import app.log.Log;
import app.progress.ProgressPanel;
import app.update.program.UpdateProgram;
import app.workflow.Workflow;

/**
 * The page after "Check updates": performs the update (the attended workflow) in the background
 * and shows how it ended; Finish ends the program.
 */
public class UpdateFilesPage implements app.wizard.WizardPage {
	private final JPanel panel = new JPanel(new GridBagLayout());
	private final JTextArea statusText = app.ui.Widgets.createEmptyTextArea();
	private final ProgressPanel progressPanel = new ProgressPanel();
	private final JButton finishButton = new JButton("Finish");
	private app.wizard.WizardNavigator callback;
	/**
	 * Set true by the substitute Application's shutdown, which the workflow calls at its last
	 * step; read by the update thread after the workflow returns.
	 */
	private volatile boolean completed;

	public UpdateFilesPage() {
		JComponent titleLabel = app.ui.Widgets.createLabel(getTitle());
		titleLabel.setFont(titleLabel.getFont().deriveFont(20f));
		progressPanel.setCancelable(false);
		panel.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 15));
		panel.setOpaque(false);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.weightx = 1d;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		panel.add(titleLabel, constraints);
		constraints.insets = new Insets(14, 28, 0, 0);
		panel.add(statusText, constraints);
		panel.add(progressPanel.getComponent(), constraints);
		constraints.fill = GridBagConstraints.NONE;
		constraints.weighty = 1d;
		constraints.anchor = GridBagConstraints.SOUTHEAST;
		panel.add(finishButton, constraints);
		// The Application is looked up at click time. Finish only becomes visible after
		// performUpdate has restored the real Application, so this shuts the program down.
		finishButton.addActionListener(e -> AppContext.getInstance().getApplication().shutdown());
	}

	/**
	 * The wizard calls this each time it shows the page; Finish stays hidden until the update
	 * thread reports back.
	 */
	public void refresh() {
		statusText.setText("Updating files. Please wait...");
		progressPanel.getComponent().setVisible(true);
		finishButton.setVisible(false);
		// Runs off the event dispatch thread so the window keeps painting while the workflow
		// downloads files.
		new Thread(this::performUpdate, "Update").start();
	}

	void performUpdate() {
		AppContext context = AppContext.getInstance();
		Application application = context.getApplication();
		// the workflow's last step ends the application; here the user does, with Finish
		context.setApplication(new Application(application.getHomePath(), application.getName()) {
			public void shutdown() {
				completed = true;
			}
		});
		// The outcome below is read as soon as start returns. A runtime failure is only logged, so
		// it ends up reported as a failed or skipped update.
		try {
			new Workflow(UpdateProgram.attendedFlow()).start();
		} catch (RuntimeException e) {
			Log.exception(e);
		} finally {
			// Restored on every path, so later shutdown calls reach the real Application.
			context.setApplication(application);
		}
		UpdateContext ctx = context.getUpdateContext();
		// Example: if the workflow stops early and ApplyUpdates set the context aborted, the text
		// reads "The update failed. See the program's output for the reason."
		String outcome = completed ? "Update Completed.\n\nUpdated: " + Arrays.toString(ctx.getFilesToUpdate())
				+ "\nDeleted: " + Arrays.toString(ctx.getFilesToDelete())
				: (ctx.isAborted() ? "The update failed." : "No update was performed.") + " See the program's output for the reason.";
		// Swing components are updated only on the event dispatch thread.
		SwingUtilities.invokeLater(() -> {
			statusText.setText(outcome);
			progressPanel.getComponent().setVisible(false);
			finishButton.setVisible(true);
		});
	}

	public void setCallback(app.wizard.WizardNavigator callback) {
		this.callback = callback;
	}

	public app.wizard.WizardNavigator getCallback() {
		return callback;
	}

	public String getTitle() {
		return "Update files";
	}

	public boolean isUpdateNeeded() {
		return true;
	}

	public void lockControls() {
	}

	public void onHidden() {
	}

	public JComponent getComponent() {
		return panel;
	}

	public JComponent getHeaderComponent() {
		return null;
	}

	public boolean isVisibleOnly() {
		return true;
	}

	public Color getForegroundColor(JComponent c) {
		return c.getForeground();
	}

	public void applyForeground(JComponent c) {
	}

	public JComponent decorate(JComponent c) {
		return c;
	}
}
