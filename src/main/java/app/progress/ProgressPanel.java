package app.progress;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A progress bar with an optional Cancel button. It may be fed from any thread.
 */
public class ProgressPanel {
	private final JPanel panel = new JPanel(new BorderLayout(8, 0));
	/**
	 * A range of 0 to 1000 gives tenths of a percent.
	 */
	private final JProgressBar bar = new JProgressBar(0, 1000);
	private final JButton cancelButton = new JButton("Cancel");
	/**
	 * volatile: set on the event thread and read by the worker's thread.
	 */
	private volatile boolean canceled;

	public ProgressPanel() {
		panel.setOpaque(false);
		bar.setStringPainted(true);
		bar.setIndeterminate(true);
		bar.setString("");
		// The button is disabled so Cancel is pressed once; the work has to poll isCanceled().
		cancelButton.addActionListener(e -> {
			canceled = true;
			cancelButton.setEnabled(false);
		});
		panel.add(bar, BorderLayout.CENTER);
		panel.add(cancelButton, BorderLayout.EAST);
	}

	public JComponent getComponent() {
		return panel;
	}

	public void setCancelable(boolean cancelable) {
		cancelButton.setVisible(cancelable);
	}

	/** True once the user pressed Cancel: the work being shown should stop. */
	public boolean isCanceled() {
		return canceled;
	}

	/** done of total bytes (or steps); total unknown (<= 0) shows an indeterminate bar. */
	public void setProgress(long done, long total) {
		// Components are changed only on the event thread, so callers on any thread are fine.
		SwingUtilities.invokeLater(() -> {
			bar.setIndeterminate(total <= 0);
			// done * 1000 is computed as a long, e.g. 250 of 1000 gives value 250 and "25%"; min
			// caps the bar at 1000.
			bar.setValue(total <= 0 ? 0 : (int) Math.min(1000, done * 1000 / total));
			bar.setString(total <= 0 ? "" : (done * 100 / total) + "%");
		});
	}
}
