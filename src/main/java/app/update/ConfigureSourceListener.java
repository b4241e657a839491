/*
 * Opens the update-source settings through the page's wizard when the configure-source button is
 * clicked.
 */
package app.update;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigureSourceListener implements ActionListener {
	final UpdatePanel owner;

	ConfigureSourceListener(UpdatePanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.controller.showSourceSettings();
	}
}
