package app.ui;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * Asks the user whether to upgrade to a newer suite version. Without a display there is no one
 * to ask, and the upgrade is not confirmed.
 */
public class UpgradeConfirmer {

	public boolean confirmUpgrade(String currentVersion, String newVersion) {
		// A headless run never upgrades unasked: the request is logged and false is returned.
		if (GraphicsEnvironment.isHeadless()) {
			app.log.Log.info("Upgrading from version " + currentVersion + " to " + newVersion + " needs a confirmation; none can be asked without a display.");
			return false;
		}
		// Closing the dialog counts as No.
		return JOptionPane.showConfirmDialog(null,
				"A newer version " + newVersion + " is available (you are running " + currentVersion + ").\nDo you want to upgrade?",
				app.core.AppContext.getInstance().getApplication().getName(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
}
