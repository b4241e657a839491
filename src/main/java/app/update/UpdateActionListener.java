/*
 * Starts the chooser's upgrade when its button is clicked, passing the clicked component and a
 * callback that reports back to the page.
 */
package app.update;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateActionListener implements ActionListener {
	final UpdatePanel owner;

	UpdateActionListener(UpdatePanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.upgradeChooser.performUpgrade(new UpdateActionCallback(this), (Component)e.getSource());
	}
}
