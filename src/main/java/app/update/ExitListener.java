/*
 * Ends the whole process as soon as the Finish button is clicked.
 */
package app.update;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitListener implements ActionListener {
	final UpdatePanel owner;

	ExitListener(UpdatePanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		System.exit(0);
	}
}
