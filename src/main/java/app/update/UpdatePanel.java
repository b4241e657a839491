/*
 * Builds the wizard page that checks the selected server for a newer build and leads the user to a
 * download or an upgrade. The constructor lays out all messages, links and buttons in one
 * GridBagLayout. refresh() runs each time the page is shown: it hides everything, then picks an
 * outcome from the installer state, the unattended flags or checkVersion(). checkVersion()
 * compares local and server installer info in a fixed order and returns a status code.
 * startDownload() fetches the library jar on a background thread, and DownloadCallback then
 * launches the updater and exits. The package's listener classes reach back through the
 * package-private fields controller, callback, progressPanel and upgradeChooser.
 */
package app.update;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * The navigator must be set with setCallback before refresh, isUpdateNeeded or the listeners run,
 * since they all dereference it.
 */
public class UpdatePanel implements app.wizard.WizardPage {
	private final JComponent contentPanel;
	final app.wizard.UpdateWizard controller;
	private final String title;
	private final String productName;
	
	private final JTextArea statusArea;
	private final JComponent downloadingLabel;
	final app.progress.ProgressPanel progressPanel;
	private final JComponent updateAvailableText;
	private final JTextArea updateDetailText;
	private final JComponent releaseNoteLink;
	private final JButton performUpdateButton;
	/**
	 * Supplies the upgrade notice, panel and button placed in this layout; refresh, startDownload
	 * and lockControls drive their visibility and enabled state.
	 */
	final UpgradeChooser upgradeChooser = new UpgradeChooser();
	private final JButton finishButton;
	private final JButton configureSourceButton;

	/**
	 * Package-private so the action listeners can move the wizard forward or skip this page.
	 */
	app.wizard.WizardNavigator callback;
	
	/**
	 * Status codes carried by UpdateCheckResult. They are only compared with ==, so they just need
	 * to stay distinct.
	 */
	private static final int VERSION_MISMATCH = 1;
	private static final int NOT_FOUND = 2;
	private static final int UP_TO_DATE = 3;
	private static final int CANCELED = 4;
	private static final int RESTART_REQUIRED = 5;
	private static final int UPDATE_AVAILABLE = 6;
	private static final int PRODUCT_MISMATCH = 7;
	
	public UpdatePanel(app.wizard.UpdateWizard controller) {
		// The product name is inserted into the up-to-date, update-available and release-note
		// texts.
		this(controller, "Check updates", "hotfix");
	}
	
	public UpdatePanel(app.wizard.UpdateWizard controller, String title, String productName) {
		this.controller = controller;
		this.title = title;
		this.productName = productName;
		
		JComponent titleLabel = app.ui.Widgets.createLabel(title);
		titleLabel.setFont(titleLabel.getFont().deriveFont(20f));
		
		JTextArea upToDateText = app.ui.Widgets.createTextArea("You are running the latest "+this.productName+" build. No need to update.");
		JTextArea downloadingText = app.ui.Widgets.createTextArea("Downloading the new update program.\nIt will be restarted automatically. Please wait... ");
		app.progress.ProgressPanel progressPanel = new app.progress.ProgressPanel();
		progressPanel.setCancelable(false);
		
		JTextArea updateAvailableLabel = app.ui.Widgets.createTextArea("There is update available. We strongly recommend you update to the latest "+this.productName+".");
		JTextArea updateDetailLabel = app.ui.Widgets.createEmptyTextArea();
		
		String releaseNoteTitle = "View latest "+this.productName+" release note";
		String releaseNoteUrl = "http://www.vendor.example/news/latestchangelog.jsp";
		app.link.LinkLabel releaseLink = app.ui.Widgets.createLabel(releaseNoteTitle);
		releaseLink.setLinkHandler(new app.link.BrowserLinkHandler(), true);
		releaseLink.setLinks(new app.link.Link[] {new app.link.Link(releaseNoteUrl, releaseNoteTitle)});
		
		JButton performUpdate = new JButton("Perform update");
		JButton finish = new JButton("Finish");
		JButton configureSource = new JButton("Configure update source");
		
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 15));
		panel.setOpaque(false);
		GridBagLayout layout = new GridBagLayout();
		panel.setLayout(layout);
		GridBagConstraints constraints = new GridBagConstraints();
		
		// One constraints object is reused for every component, so each setting carries over to
		// later components until it is changed.
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.weightx = 1d;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		layout.setConstraints(titleLabel, constraints);
		// The title row has no inset; every later row gets a 14-pixel top gap and a 28-pixel
		// indent.
		constraints.insets.top = 14;
		constraints.insets.left += 28;
		layout.setConstraints(upToDateText, constraints);
		layout.setConstraints(downloadingText, constraints);
		layout.setConstraints(progressPanel.getComponent(), constraints);
		layout.setConstraints(updateAvailableLabel, constraints);
		layout.setConstraints(updateDetailLabel, constraints);
		layout.setConstraints(upgradeChooser.newVersionNotice, constraints);
		layout.setConstraints(releaseLink, constraints);
		layout.setConstraints(upgradeChooser.upgradePanel, constraints);
		
		// The buttons share the last row: gridwidth 1 keeps them side by side, and weighty 1 gives
		// that row the spare height so they sit at the bottom.
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth = 1;
		constraints.weighty = 1d;
		constraints.anchor = GridBagConstraints.SOUTHEAST;
		layout.setConstraints(performUpdate, constraints);
		layout.setConstraints(upgradeChooser.upgradeButton, constraints);
		layout.setConstraints(finish, constraints);
		// The configure-source button takes no extra width and no indent, and hugs the bottom-left
		// corner.
		constraints.weightx = 0d;
		constraints.anchor = GridBagConstraints.SOUTHWEST;
		constraints.insets.left = 0;
		layout.setConstraints(configureSource, constraints);
		
		// GridBagLayout places components in the order they are added, not the order their
		// constraints were set. Each REMAINDER component ends its row, so the four buttons added
		// last form the bottom row from left to right.
		panel.add(titleLabel);
		panel.add(upToDateText);
		panel.add(downloadingText);
		panel.add(progressPanel.getComponent());
		panel.add(updateAvailableLabel);
		panel.add(updateDetailLabel);
		panel.add(releaseLink);
		panel.add(upgradeChooser.newVersionNotice);
		panel.add(upgradeChooser.upgradePanel);
		
		panel.add(configureSource);
		panel.add(performUpdate);
		panel.add(upgradeChooser.upgradeButton);
		panel.add(finish);
		
		this.contentPanel = panel;
		this.statusArea = upToDateText;
		this.downloadingLabel = downloadingText;
		this.progressPanel = progressPanel;
		this.updateAvailableText = updateAvailableLabel;
		this.updateDetailText = updateDetailLabel;
		this.releaseNoteLink = releaseLink;
		this.performUpdateButton = performUpdate;
		this.finishButton = finish;
		this.configureSourceButton = configureSource;
		
		configureSource.addActionListener(new ConfigureSourceListener(this));

		performUpdate.addActionListener(new PerformUpdateListener(this));

		finish.addActionListener(new ExitListener(this));
		
		upgradeChooser.upgradeButton.addActionListener(new UpdateActionListener(this));
	}
	
	public void setCallback(app.wizard.WizardNavigator callback) {
		this.callback = callback;
	}
	
	public app.wizard.WizardNavigator getCallback() {
		return callback;
	}
	
	public String getTitle() {
		return title;
	}

	public boolean isUpdateNeeded() {
		// With no current page, this page counts only if it is first. Otherwise it counts once the
		// wizard reaches or passes it; for example, page index 2 with current index 1 gives false.
		int index = getCallback().getPageIndex(this);
		if (getCallback().getCurrentPage() == null) {
			return (index == 0);
		}
		else {
			return (getCallback().getCurrentIndex() >= index);
		}
	}
	
	public void refresh() {
		// Every refresh starts from a clean state: all messages and the action buttons are hidden,
		// so only the branch taken below decides what shows.
		configureSourceButton.setEnabled(true);
		performUpdateButton.setEnabled(true);
		
		finishButton.setVisible(false);
		configureSourceButton.setVisible(true);
		
		statusArea.setVisible(false);
		downloadingLabel.setVisible(false);
		progressPanel.getComponent().setVisible(false);
		updateAvailableText.setVisible(false);
		updateDetailText.setVisible(false);
		releaseNoteLink.setVisible(false);
		performUpdateButton.setVisible(false);
		upgradeChooser.hideUpgrades();
		
		app.core.UpdateContext updateContext = app.core.AppContext.getInstance().getUpdateContext();
		// While an install is already running, both buttons are locked. A business-process product
		// whose user declines the rename notice gets Perform update back, enabled; in every other
		// case the page is skipped.
		if (updateContext.getInstaller().isUpdateInProgress()) {
			configureSourceButton.setEnabled(false);
			performUpdateButton.setEnabled(false);
			if (isBusinessProcessProduct() && !showRenameNotice()) {
				performUpdateButton.setVisible(true);
				performUpdateButton.setEnabled(true);
			} else {
				callback.skip();
			}
			
			return;
		}
		
		// Unattended runs never show the check. They download at once if a download was requested,
		// and otherwise skip the page.
		if (updateContext.isUnattended()) {
			if (updateContext.isDownloadRequested()) {
				startDownload();
			}
			else {
				callback.skip();
			}
			
			return;
		}
		
		UpdateCheckResult result = checkVersion();
		// A newer update program on the server is fetched first, without asking the user.
		if (result.status == RESTART_REQUIRED) {
			startDownload();
		}
		else if (result.status == UPDATE_AVAILABLE) {
			updateDetailText.setText("Update to build: " + result.build);
			updateAvailableText.setVisible(true);
			updateDetailText.setVisible(true);
			releaseNoteLink.setVisible(true);
			performUpdateButton.setVisible(true);
			performUpdateButton.requestFocus();
		}
		else {
			// For all other statuses, an upgrade offer from the chooser takes the place of the
			// status text. If isSupported() returns false, the chooser is never consulted.
			boolean showMessage = true;
			if (isSupported()) {
				showMessage = !upgradeChooser.checkForUpgrades();
			}
			
			if (showMessage) {
				statusArea.setText(result.message);
				statusArea.setVisible(true);
				performUpdateButton.setVisible(false);
				// Finish appears only for UP_TO_DATE. Mismatch, not-found and cancelled results
				// leave the configure-source button so the user can pick another server.
				if (result.status == UP_TO_DATE) {
					finishButton.setVisible(true);
				}
			}
		}
	}
	
	public void lockControls() {
		// Disables every user choice on the page but leaves visibility unchanged.
		configureSourceButton.setEnabled(false);
		performUpdateButton.setEnabled(false);
		upgradeChooser.disableUpgradeChoices();
	}
	
	public void onHidden() {
	}
	
	public JComponent getComponent() {
		return contentPanel;
	}
	
	public JComponent getHeaderComponent() {
		return null;
	}
	
	public boolean isVisibleOnly() {
		return true;
	}
	
	/**
	 * Subclasses can return false to keep the upgrade chooser out of refresh.
	 */
	protected boolean isSupported() {
		return true;
	}
	
	final void startDownload() {
		// Switches the page to its downloading view before the fetch starts, hiding the source
		// button so the server cannot change mid-download.
		downloadingLabel.setVisible(true);
		progressPanel.getComponent().setVisible(true);
		configureSourceButton.setVisible(false);
		upgradeChooser.disableUpgradeChoices();

		app.core.UpdateContext updateContext = app.core.AppContext.getInstance().getUpdateContext();
		app.server.ServerInfo server = updateContext.getServer();
		
		final app.core.Installer installer = updateContext.getInstaller();
		// The installer uses the same server the library is fetched from.
		installer.setServer(server);
		try {
			// The library jar goes into a fresh temp file, which DownloadCallback deletes after
			// launching the updater.
			final File tempJar = File.createTempFile("platformupdatelib", ".jar");
			final app.download.Download libraryDownload = new app.download.Download("Libraries", app.update2.InstallerLocator.getLibrarySource(server), tempJar);
			final app.download.DownloadTask download = new app.download.DownloadTask(new app.download.Download[] {libraryDownload}, new DownloadCallback(this, installer, updateContext, libraryDownload, tempJar));
			// The download runs off the calling thread, and the progress panel reports its
			// progress.
			new Thread(download).start();
		} catch (Exception ex) {
			app.log.Log.error(ex);
		}
	}
	
	private UpdateCheckResult checkVersion() {
		app.core.UpdateContext updateContext = app.core.AppContext.getInstance().getUpdateContext();
		app.server.ServerInfo server = updateContext.getServer();

		// The info's licensee-name field serves as the program version on both the local and the
		// server side.
		app.update2.InstallerInfo current = app.update2.InstallerLocator.getCurrentInfo();
		String currentProgramVersion = current.getLicenseeName();
		String currentVersion = current.getInstallerVersion();
		String currentBuild = current.getReleaseName();
		String currentProduct = current.getProductCode();
		
		app.update2.InstallerInfo info = app.update2.InstallerLocator.readInfo(updateContext.getServerInstaller());
		// Stored in the context so later steps can read the server's installer info.
		updateContext.setInstallerInfo(info);

		String latestProgramVersion = info.getLicenseeName();
		String latestVersion = info.getInstallerVersion();
		String latestBuild = info.getReleaseName();
		String latestProduct = info.getProductCode();
		
		// UpdateServers.buildDate is the version of this update program
		app.log.Log.info(
				"Version --- " + server.getUrl() + " \n" + 
				"program: \n\t" + app.update2.UpdateServers.buildDate + "\n\t" + latestProgramVersion + "\n" +
				"product: \n\t" + currentProduct + "\n\t" + latestProduct + "\n" +
				"build: \n\t" + currentBuild + "\n\t" + latestBuild + "\n" + 
				"suite version: \n\t" + currentVersion + "\n\t" + latestVersion); 
		
		// Products must match, except that one fixed pair of current and server product codes is
		// accepted as compatible.
		if (!currentProduct.equals(latestProduct) && !("bpva".equals(currentProduct) && "lz".equals(latestProduct))) {
			return new UpdateCheckResult(PRODUCT_MISMATCH, 
					"The selected server \"" + updateContext.getServer().getName() + "\"" + 
					" (" + updateContext.getServer().getUrl() + ")" + 
					" does not support the current product \"" + currentProduct + "\"" + 
					(latestProduct != null ? ", it supports product \"" + latestProduct + "\" only." : ".") +
					"\n\nPlease select another server.", latestBuild);
		}
		
		// A result above 0 means the local suite version is newer than what the server offers, so
		// this server cannot serve this install.
		if (app.update2.InstallerLocator.compareVersions(currentVersion, latestVersion) > 0) {
			return new UpdateCheckResult(VERSION_MISMATCH, 
					"The selected server \"" + updateContext.getServer().getName() + "\"" + 
					" (" + updateContext.getServer().getUrl() + ")" + 
					" does not support the current version \"" + currentVersion + "\"" + 
					(latestVersion != null ? ", it supports version \"" + latestVersion + "\" only." : ".") +
					"\n\nPlease select another server.", latestBuild);
		}
		
		// If the server's info lacks a program version, a build or a suite version, no update
		// files are treated as found.
		if (latestProgramVersion == null || latestBuild == null || latestVersion == null) {
			return new UpdateCheckResult(NOT_FOUND, 
					"Cannot find out the update files from the server \"" + updateContext.getServer().getUrl() + "\"", latestBuild);
		}
		
		// When the suite versions are equal and the local build is the same as or later than the
		// server's, the comparison gives 0 or more, so no update is offered.
		if (app.update2.InstallerLocator.compareBuilds(currentVersion, currentBuild, latestVersion, latestBuild) >= 0) {
			return new UpdateCheckResult(UP_TO_DATE, 
					"You are running the latest "+this.productName+" build. No need to update.", latestBuild);
		}

		// Installs whose program version sorts before a fixed string under String.compareTo are
		// warned first. Any answer other than OK, which is option index 0, cancels the check, and
		// so does closing the dialog.
		if ("20070503".compareTo(currentProgramVersion) > 0) {
			if (JOptionPane.showOptionDialog(getComponent(), 
					"<html><body>Project file saved from the upgraded version will not be able to be opened by any earlier versions. " + 
					"<br>Do you want to proceed with the upgrade?" + 
					"</body></html>", 
					app.core.AppContext.getInstance().getApplication().getName(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, new Object[] {"OK", "Cancel"}, "Cancel") != 0) {
				
				return new UpdateCheckResult(CANCELED,
						"Update process is canceled.", latestBuild);
			}
		}
		
		// When this update program's own build stamp is older than the server's program version,
		// the updater itself is replaced first, and refresh starts the library download.
		if (app.update2.InstallerLocator.compareProgramVersions(app.update2.UpdateServers.buildDate, latestProgramVersion) < 0) {
			return new UpdateCheckResult(RESTART_REQUIRED,
					null, latestBuild);
		}
		
		// The file list is resolved from the locally stored manifest only when a real update will
		// be offered.
		updateContext.setFilesToUpdate(app.update2.InstallerLocator.resolveUpdateFiles(app.update2.InstallerLocator.loadLocalState().getManifest()));
		return new UpdateCheckResult(UPDATE_AVAILABLE,
				null, latestBuild);
	}
	
	final boolean isBusinessProcessProduct() {
		// Returns true when the product registered for the running product code has a name
		// starting with a fixed prefix. A missing entry or a missing name gives false.
		app.core.ProductInfo productInfo = app.product.ProductRegistry.find(app.core.AppContext.getInstance().getProductCode());
		if ((productInfo != null) && (productInfo.name != null) && productInfo.name.startsWith("Business Process Visual ARCHITECT")) {
			return true;
		}
		
		return false;
	}
	
	// return true to continue
	final boolean showRenameNotice() {
		// Shows the rename notice in a confirm dialog. The label is sized by hand first so the
		// long text is neither clipped nor stretched.
		String notice = "Dear our valued customer, \n\n"
				+ "We are proud to announce that we are changing our product name from Business Process Visual ARCHITECT (BP-VA) to Logizian.\n\n"
				
				+ "The business process modeling tool has undergone a significant transformation in past few years. "
				+ "The new identity had to satisfy all of the existing expectations of what our original mark stands for traditional business process modeling.\n\n"
				
				+ "In keeping things simple we will not be changing the product logo and version number. Please also note the following points:\n"
				+ "- *** Your current license will remain in effect as it was prior to updating. ***\n"
				+ "- All features will remain unchanged.\n"
				+ "- Project file will remain valid.\n\n"
				
				+ "For details, please click here.\n\n"
				
				+ "Yours Sincerely, \n"
				+ "Northwind Software";
		
		// maximumLinesLength is the width used to count wrapped lines, maxLineWidth caps the
		// preferred width, and maxHeight is only the fallback height.
		int maximumLinesLength = 720;
		int maxLineWidth = 760;
		int maxHeight = 240;
		
		app.link.LinkLabel noticeLabel = app.ui.Widgets.createLabel(notice); 
		noticeLabel.setLinkHandler(new app.link.BrowserLinkHandler(), true);
		noticeLabel.setLinks(new app.link.Link[] {new app.link.Link("http://www.vendor.example/aboutus/newsreleases/bpvatologizian.jsp", "here")});
		
		try {
			FontMetrics fm = noticeLabel.getFontMetrics(noticeLabel.getFont());
			
			int lineWidth = 0;
			int totalHeight = 0;
			int textWidth = 0;
			int lastBreak = 0;
			
			// Measures the text newline by newline. Each segment adds one line height, or for a
			// segment wider than maxLineWidth, one height per wrapped line; for example, a
			// 1500-pixel segment sets the width to 760 and adds ceil(1500/720) = 3 line heights.
			for (int i = notice.indexOf('\n', lastBreak); i > -1; i = notice.indexOf('\n', lastBreak + 1)) {
				textWidth = fm.stringWidth(notice.substring(lastBreak, i));
				
				if (textWidth > maxLineWidth) {
					lineWidth = maxLineWidth;
					
					// get the number of lines needed for displaying the text by wrapping it down into 720 pixel lines
					int linesNeeded = (int)Math.ceil(textWidth / (double)maximumLinesLength);
					totalHeight += fm.getHeight() * linesNeeded;
				}
				else {
					lineWidth = Math.max(lineWidth, textWidth);
					totalHeight += fm.getHeight();
				}
		
				lastBreak = i;
			}
			
			// The text after the last newline is measured separately and always adds one more
			// line.
			int remainingWidth = fm.stringWidth(notice.substring(lastBreak + 1));

			lineWidth = Math.max(lineWidth, remainingWidth);
		
			totalHeight += fm.getHeight();
			
			// The label's border insets are added so the text area itself keeps the measured size.
			Insets insets = noticeLabel.getInsets();
			if (insets != null) {
				lineWidth += (insets.left + insets.right);
				totalHeight += (insets.top + insets.bottom);
			}
			
			noticeLabel.setPreferredSize(new Dimension(lineWidth, totalHeight));
		} catch (Exception ex) {
			// If measuring fails, the label falls back to a fixed 760-by-240 size.
			noticeLabel.setPreferredSize(new Dimension(maxLineWidth, maxHeight));
		}
		
		try {
			// Matching the standard label background is best effort; a failure leaves the label's
			// own background.
			noticeLabel.setBackground(UIManager.getColor("Label.background"));
		} catch (Exception ignored) {			
		}
		
		int option = app.dialog.Dialogs.showConfirmDialog(getComponent(), noticeLabel, app.core.AppContext.getInstance().getApplication().getName(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
		// Cancel and closing the dialog both count as declining.
		if (option != JOptionPane.OK_OPTION) {
			return false;
		}
		
		return true;
	}

	public Color getForegroundColor(JComponent c) {
		// Always the same mid-grey, whichever component is passed.
		return new Color(160, 160, 160);
	}

	public void applyForeground(JComponent c) {
		c.setForeground(getForegroundColor(c));
	}
	
	public JComponent decorate(JComponent c) {
		// Returns the component unchanged, with no decoration added.
		return c;
	}
}
