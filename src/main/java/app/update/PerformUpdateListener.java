/*
 * Advances the wizard when Perform update is clicked. For a business-process product, it first
 * shows the rename notice and only advances if the user confirms it.
 */
package app.update;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PerformUpdateListener implements ActionListener {
	final UpdatePanel owner;

	PerformUpdateListener(UpdatePanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!owner.isBusinessProcessProduct() || owner.showRenameNotice()) {
			owner.callback.next();
		}
	}
}
