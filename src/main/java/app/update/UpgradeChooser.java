package app.update;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

import app.core.AppContext;
import app.core.UpdateContext;
import app.server.ServerInfo;
import app.update2.InstallerInfo;
import app.update2.InstallerLocator;
import app.update2.UpdateServers;

/**
 * The offer of a newer suite version: the version upgrades that the update server lists for the
 * installed version, one of them to choose, and the upgrade to it. An upgrade needs the new
 * version's key from the licence server; without the key there is no upgrade.
 */
class UpgradeChooser {
	final JTextArea newVersionNotice = app.ui.Widgets.createEmptyTextArea();
	final JComponent upgradePanel = new JPanel(new GridLayout(0, 1));
	final JButton upgradeButton = new JButton("Upgrade");
	/**
	 * Kept in step with choices: choices[i] offers upgrades[i].
	 */
	private VersionUpgradeInfo[] upgrades = new VersionUpgradeInfo[0];
	private JRadioButton[] choices = new JRadioButton[0];

	UpgradeChooser() {
		upgradePanel.setOpaque(false);
		hideUpgrades();
	}

	void hideUpgrades() {
		newVersionNotice.setVisible(false);
		upgradePanel.setVisible(false);
		upgradeButton.setVisible(false);
	}

	/**
	 * Shows the version upgrades of the installed version; false when the server lists none.
	 */
	boolean checkForUpgrades() {
		// A null or empty answer leaves the earlier upgrades and choices in place.
		VersionUpgradeInfo[] found = UpdateServers.fetchVersionUpgrades(InstallerLocator.getCurrentInfo().getInstallerVersion());
		if (found == null || found.length == 0) {
			return false;
		}
		upgrades = found;
		// Each check builds a new group, so earlier buttons no longer take part; the first upgrade
		// starts selected.
		choices = new JRadioButton[found.length];
		ButtonGroup group = new ButtonGroup();
		upgradePanel.removeAll();
		for (int i = 0; i < found.length; i++) {
			String prompt = found[i].getPrompt();
			choices[i] = new JRadioButton(found[i].getName() + (prompt != null ? " - " + prompt : ""), i == 0);
			choices[i].setOpaque(false);
			group.add(choices[i]);
			upgradePanel.add(choices[i]);
		}
		newVersionNotice.setText("A newer version is available. Choose the version to upgrade to:");
		newVersionNotice.setVisible(true);
		upgradePanel.setVisible(true);
		upgradeButton.setVisible(true);
		setChoicesEnabled(true);
		return true;
	}

	void disableUpgradeChoices() {
		setChoicesEnabled(false);
	}

	private void setChoicesEnabled(boolean enabled) {
		for (JRadioButton choice : choices) {
			choice.setEnabled(enabled);
		}
		upgradeButton.setEnabled(enabled);
	}

	/**
	 * Upgrades to the chosen version: with its key from the licence server, its server becomes the
	 * update source. The callback completes when the update goes on from that server, and cancels
	 * when that server's newer update program has to take over.
	 */
	void performUpgrade(UpgradeCallback callback, Component parent) {
		// Falls back to the first upgrade when none is selected. This needs a prior
		// checkForUpgrades that returned true, since upgrades is empty until then.
		VersionUpgradeInfo upgrade = upgrades[0];
		for (int i = 0; i < choices.length; i++) {
			if (choices[i].isSelected()) {
				upgrade = upgrades[i];
			}
		}
		// The choices stay disabled while the servers are asked. Each failure enables them again
		// so the user can choose again.
		disableUpgradeChoices();
		String title = AppContext.getInstance().getApplication().getName();
		InstallerInfo info = InstallerLocator.getCurrentInfo();
		// Installer fields that are missing are sent as empty strings.
		UpgradeKey key = UpdateServers.fetchUpgradeKeys(text(info.getSerialNumber()), text(info.getLicenseeName()), text(info.getEmail()));
		if (key == null) {
			JOptionPane.showMessageDialog(parent, "The licence server gave no upgrade key for " + upgrade.getName()
					+ ".\nThe version upgrade cannot be performed.", title, JOptionPane.ERROR_MESSAGE);
			setChoicesEnabled(true);
			return;
		}
		ServerInfo server = UpdateServers.fetchVersionUpgradeServer(upgrade.getUrl(), upgrade.getPrompt(), false);
		if (server == null) {
			JOptionPane.showMessageDialog(parent, "The update server of " + upgrade.getName() + " cannot be reached.", title, JOptionPane.ERROR_MESSAGE);
			setChoicesEnabled(true);
			return;
		}
		// Both the settings' web server and the context's server are switched to the upgrade's
		// server before either callback runs.
		UpdateContext ctx = AppContext.getInstance().getUpdateContext();
		ctx.getSettings().setWebServer(server.getLocation());
		ctx.setServer(server);
		if (InstallerLocator.compareProgramVersions(UpdateServers.buildDate, InstallerLocator.readInfo(ctx.getServerInstaller()).getLicenseeName()) < 0) {
			callback.onCancel();
		}
		else {
			callback.onComplete();
		}
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}
}
