package app.dialog;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * The update program's message boxes.
 */
public class Dialogs {
	/** Shows message (a text or a component) and returns the option chosen, JOptionPane.CLOSED_OPTION if closed. */
	public static int showConfirmDialog(Component parent, Object message, String title, int optionType, int messageType) {
		// Modal: the caller waits until the box is closed.
		return JOptionPane.showConfirmDialog(parent, message, title, optionType, messageType);
	}
}
