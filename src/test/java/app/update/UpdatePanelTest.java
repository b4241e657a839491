/*
 * Drives the update wizard's pages without opening a window. Before each test, a local server
 * started by UpdateServerStub serves release folders from stubs/data and an older release is
 * installed into a temporary home. AppContext then gets an Application whose shutdown only counts
 * calls, plus a new UpdateContext. Pages are registered with a WizardNavigator that keeps a list
 * and an index. What a page shows is read back by walking its Swing components.
 */
package app.update;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.core.AppContext;
import app.core.Application;
import app.core.UpdateContext;
import app.server.ServerInfo;
import app.update.program.UpdateProgram;
import app.update2.InstallerLocator;
import app.update2.UpdateServers;
import app.wizard.WizardNavigator;
import app.wizard.WizardPage;
import stub.UpdateServerStub;

/**
 * The update window's pages without a window: the "Check updates" page against the stand-in, and Perform update.
 */
public class UpdatePanelTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private UpdateServerStub stub;
	private File home;
	private int shutdowns;
	private final List<WizardPage> pages = new ArrayList<WizardPage>();
	/**
	 * Index of the page shown. It starts at 0, so the first page added counts as shown even before
	 * any refresh.
	 */
	private int current;

	/** Shows the pages in order, as the wizard does. */
	private final WizardNavigator navigator = new WizardNavigator() {
		public int getPageIndex(WizardPage page) {
			return pages.indexOf(page);
		}

		public WizardPage getCurrentPage() {
			return pages.get(current);
		}

		public int getCurrentIndex() {
			return current;
		}

		public void skip() {
			next();
		}

		// Each move refreshes the page it lands on. Past the last page the index still grows, but
		// nothing is refreshed.
		public void next() {
			if (++current < pages.size())
				pages.get(current).refresh();
		}
	};

	@Before
	public void installOlderBuild() throws IOException {
		stub = new UpdateServerStub(0, new File("stubs/data"));
		stub.start();
		// Points the version-upgrade lookup at a page that offers no upgrade, so the plain status
		// shows. One test switches it to versionupgrade.jsp.
		UpdateServers.versionUpgradeUrl = stub.getBase() + "/download/none.jsp";
		home = folder.newFolder("home");
		app.update.program.UpdateProgramTest.installRelease(home);
		// shutdown is overridden to count calls, so a test can check that the program was not
		// ended.
		AppContext.getInstance().setApplication(new Application(home.getPath(), "Update") {
			public void shutdown() {
				shutdowns++;
			}
		});
		AppContext.getInstance().setUpdateContext(new UpdateContext(false));
	}

	@After
	public void stopStandIn() {
		// The server is stopped after each test, so the next test starts its own.
		stub.stop();
	}

	/**
	 * Pages are added in wizard order, and their position in the list is the index the navigator
	 * reports.
	 */
	private WizardPage addPage(WizardPage page) {
		pages.add(page);
		page.setCallback(navigator);
		return page;
	}

	/** Checks against the server of this address and returns what the page shows. */
	private String check(UpdatePanel panel, String server) throws Exception {
		// Selects the server in the update context. refresh then runs the check, and the result is
		// read off the component.
		AppContext.getInstance().getUpdateContext().setServer(ServerInfo.forUrl(server, false));
		panel.refresh();
		return shown(panel.getComponent());
	}

	/** The texts and buttons shown, in order, separated by '|'. */
	private static String shown(Component c) {
		if (!c.isVisible())
			return "";
		if (c instanceof JTextArea)
			return ((JTextArea) c).getText() + "|";
		if (c instanceof AbstractButton)
			return ((AbstractButton) c).getText() + "|";
		StringBuilder s = new StringBuilder();
		for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0])
			s.append(shown(child));
		return s.toString();
	}

	@Test
	public void performUpdateBringsTheInstallationToTheNewBuild() throws Exception {
		UpdatePanel panel = (UpdatePanel) addPage(new UpdatePanel(null));
		UpdateFilesPage filesPage = (UpdateFilesPage) addPage(new UpdateFilesPage());
		AppContext.getInstance().getUpdateContext().getSettings().setWebServer(stub.getBase() + "/releases/10.1-b2/");
		UpdateProgram.findServer();
		panel.refresh();
		String page = shown(panel.getComponent());
		assertTrue(page, page.contains("|Update to build: 20130420|"));
		assertTrue(page, page.endsWith("|Configure update source|Perform update|"));
		// The check records the files to update in the update context before anything is
		// downloaded.
		assertEquals("[bin/app.txt, lib/added.txt]", Arrays.toString(AppContext.getInstance().getUpdateContext().getFilesToUpdate()));
		// Perform update goes on from the server checked, not from one selected anew
		AppContext.getInstance().getUpdateContext().getSettings().setWebServer(stub.getBase() + "/releases/10.1-b1/");

		// Clicks Perform update, found by its label. The click is expected to move the navigator
		// to the files page at once.
		for (Component c : panel.getComponent().getComponents())
			if (c instanceof AbstractButton && ((AbstractButton) c).getText().equals("Perform update"))
				((AbstractButton) c).doClick();
		assertEquals(1, current);
		// The update finishes in the background. The test polls every 100 ms for the Finish button
		// and gives up after 20 seconds, leaving the assertion below to report the page.
		for (long end = System.currentTimeMillis() + 20000; !shown(filesPage.getComponent()).contains("Finish") && System.currentTimeMillis() < end;)
			Thread.sleep(100);
		assertEquals("Update Completed.\n\nUpdated: [bin/app.txt, lib/added.txt]\nDeleted: [lib/gone.txt]|Finish|",
				shown(filesPage.getComponent()));
		// After the update the installation reports the new build, and the file the new build
		// drops is gone.
		assertEquals("20130420", InstallerLocator.getCurrentInfo().getReleaseName());
		assertFalse(new File(home, "lib/gone.txt").exists());
		assertEquals("the program ends with Finish only", 0, shutdowns);
	}

	@Test
	public void eachAnswerOfTheServerHasItsStatus() throws Exception {
		UpdatePanel panel = (UpdatePanel) addPage(new UpdatePanel(null));
		String releases = stub.getBase() + "/releases/";
		assertEquals("You are running the latest hotfix build. No need to update.|Configure update source|Finish|",
				check(panel, releases + "10.1-b1/"));
		// A server for another product or another version is refused, with a message that names
		// both the current and the supported value.
		assertTrue(check(panel, releases + "other-product/").contains(
				" does not support the current product \"vpsuite\", it supports product \"bpva\" only.\n\nPlease select another server.|"));
		assertTrue(check(panel, releases + "10.0/").contains(
				" does not support the current version \"10.1\", it supports version \"10.0\" only.\n\nPlease select another server.|"));
		// A folder URI holding only info.properties matches the product and version but lists no
		// update files, so the check fails and does not offer Finish.
		File partial = folder.newFolder("partial");
		Files.write(new File(partial, "info.properties").toPath(), "productCode=vpsuite\ninstallerVersion=10.1\n".getBytes());
		String page = check(panel, partial.toURI().toString());
		assertTrue(page, page.startsWith("Cannot find out the update files from the server "));
		assertFalse(page, page.contains("Finish"));

		// a version upgrade that the server lists is offered in place of the status
		UpdateServers.versionUpgradeUrl = stub.getBase() + "/download/versionupgrade.jsp";
		assertEquals("A newer version is available. Choose the version to upgrade to:|Example Studio 11.0|Configure update source|Upgrade|",
				check(panel, releases + "10.1-b1/"));
	}

	@Test
	public void restartedProgramGoesOnWithTheUpdateInProgress() throws Exception {
		UpdateContext ctx = AppContext.getInstance().getUpdateContext();
		// The installer's state alone, with no check run, must mark an update as in progress and
		// give the arguments a restarted program receives.
		ctx.getInstaller().setServer(ServerInfo.forUrl(stub.getBase() + "/releases/10.1-b2/", false));
		ctx.getInstaller().setHomePath(home.getPath());
		assertEquals(Arrays.asList("-home", home.getPath(), "-server", stub.getBase() + "/releases/10.1-b2/"),
				Arrays.asList(ctx.getInstaller().getLaunchArguments()));
		assertTrue(ctx.getInstaller().isUpdateInProgress());

		UpdatePanel panel = (UpdatePanel) addPage(new UpdatePanel(null));
		// With an update in progress, refresh leaves the check page and moves the navigator
		// straight to index 1.
		panel.refresh();
		assertEquals("the check is passed over", 1, current);
	}
}
