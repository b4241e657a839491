/*
 * Runs a BaseTask either in the caller's thread or on a new thread while a modal dialog shows its
 * title, message and progress, which are read once when the dialog is built. The modal setVisible
 * blocks the caller until the task's done listener disposes the dialog on the event thread.
 * Closing the window calls cancel.
 */
package app.task;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Runs a task with a modal progress window over its parent; closing the window cancels the
 * task. Without a parent or a display the task runs in the caller's thread.
 */
public class TaskRunner {

	public static void run(Component parent, final BaseTask task) {
		// This path sets no done listener and shows no window.
		if (parent == null || GraphicsEnvironment.isHeadless()) {
			task.execute();
			return;
		}
		Window owner = parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
		final JDialog dialog = new JDialog(owner, task.getTitle(), JDialog.DEFAULT_MODALITY_TYPE);
		// A negative maximum is raised to 0.
		JProgressBar bar = new JProgressBar(0, Math.max(task.getMaximum(), 0));
		bar.setIndeterminate(task.isIndeterminate());
		bar.setValue(task.getProgress());
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		panel.add(new JLabel(task.getMessage()), BorderLayout.NORTH);
		panel.add(bar, BorderLayout.CENTER);
		dialog.setContentPane(panel);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				// The done listener's dispose may run before the dialog is shown, so this closes
				// it on opening.
				if (task.isDone())
					dialog.dispose();
			}

			public void windowClosing(WindowEvent e) {
				task.cancel();
			}
		});
		// The listener is set before the thread starts, so done() always finds it.
		task.setDoneListener(new Runnable() {
			public void run() {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						dialog.dispose();
					}
				});
			}
		});
		dialog.pack();
		dialog.setSize(Math.max(dialog.getWidth(), 320), dialog.getHeight());
		dialog.setLocationRelativeTo(parent);
		new Thread(new Runnable() {
			public void run() {
				task.execute();
			}
		}, task.getTitle()).start();
		dialog.setVisible(true);
	}

	private TaskRunner() {
	}
}
