/*
 * Runs the update program end to end against a local HTTP stub server. Setup starts the stub on a
 * free loopback port and points the static UpdateServers.serversUrl at it. It then copies release
 * 10.1-b1 from stubs/data into a temporary home and registers an Application whose shutdown only
 * counts calls. One test runs an unattended update twice and checks the files, the installed
 * release name and the cleared saved session. The other drives the update check workflow with
 * saved sessions of several builds.
 */
package app.update.program;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.core.AppContext;
import app.core.Application;
import app.core.UpdateContext;
import app.resume.ResumeManager;
import app.server.ServerInfo;
import app.ui.UpgradeConfirmer;
import app.update.action.UpdateProgramCheck;
import app.update2.InstallerLocator;
import app.update2.UpdateServers;
import app.workflow.Workflow;
import stub.UpdateServerStub;

public class UpdateProgramTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private UpdateServerStub stub;
	private File home;
	private int shutdowns;

	@Before
	public void installOlderBuild() throws IOException {
		// Port 0 lets the system choose a free port, which getBase reads back for the URL set
		// below.
		stub = new UpdateServerStub(0, new File("stubs/data"));
		stub.start();
		UpdateServers.serversUrl = stub.getBase() + "/download/productupdate/vpsuite.jsp";
		home = folder.getRoot();
		installRelease(home);
		// The override turns shutdown into a counter that the assertions read after each run.
		AppContext.getInstance().setApplication(new Application(home.getPath(), "Update") {
			public void shutdown() {
				shutdowns++;
			}
		});
	}

	/**
	 * Lays out an installation of the stand-in's release 10.1-b1 in home.
	 */
	public static void installRelease(File home) throws IOException {
		Path release = new File("stubs/data/releases/10.1-b1").toPath();
		try (java.util.stream.Stream<Path> files = Files.walk(release)) {
			// A Stream has no iterator a for-each loop can use, so its iterator method is cast to
			// Iterable; the try block closes the walk.
			for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				String path = release.relativize(p).toString();
				Path target = home.toPath().resolve(path.startsWith("files") ? path.substring(6) : "installer/" + path);
				Files.createDirectories(target.getParent());
				Files.copy(p, target);
			}
		}
	}

	@After
	public void stopStandIn() {
		stub.stop();
	}

	private String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(home, path).toPath())).trim();
	}

	@Test
	public void unattendedUpdateBringsTheInstallationToTheNewBuild() throws IOException {
		// The local edit makes bin/app.txt differ from the installed release, so the update must
		// list it as protected; the assertions still expect it to end with the new build's text.
		Files.write(new File(home, "bin/app.txt").toPath(), "edited here".getBytes());
		UpdateProgram.start(AppContext.getInstance().getApplication(), new String[] {"-auto"});
		UpdateContext ctx = AppContext.getInstance().getUpdateContext();

		assertEquals("bin/app.txt", ctx.getProtectedFiles()[0].getPath());
		assertEquals("[lib/added.txt]", Arrays.toString(ctx.getUpdatedFiles()));
		assertEquals("app build 2", read("bin/app.txt"));
		assertEquals("added in build 2", read("lib/added.txt"));
		assertFalse(new File(home, "lib/gone.txt").exists());
		assertEquals("20130420", InstallerLocator.getCurrentInfo().getReleaseName());
		assertNull(ResumeManager.getSavedSession());
		assertEquals("completed once", 1, shutdowns);

		// A second unattended run finds nothing to fetch, and shutdown is not called again.
		UpdateProgram.start(AppContext.getInstance().getApplication(), new String[] {"-auto"});
		assertNull(AppContext.getInstance().getUpdateContext().getFilesToUpdate());
		assertEquals("nothing more to do", 1, shutdowns);
	}

	@Test
	public void savedUpdateIsResumedOnlyForTheServersBuild() throws Exception {
		// saved and server releases; the server "none" has no info, so no build
		for (String[] saved : new String[][] {{"10.1-b1", "10.1-b2"}, {"10.1-b2", "10.1-b2"}, {"10.1-b2", "none"}}) {
			// Each round saves a session from release saved[0] and points the context's server at
			// release saved[1]; the check keeps the resume state and the saved session only when
			// both names match, and otherwise both end null.
			ResumeManager.save(new File("stubs/data/releases/" + saved[0]));
			UpdateContext ctx = new UpdateContext(true);
			ctx.setServer(ServerInfo.forUrl(stub.getBase() + "/releases/" + saved[1] + "/", false));
			AppContext.getInstance().setUpdateContext(ctx);
			new Workflow(new UpdateProgramCheck(new UpgradeConfirmer())).start();
			boolean sameBuild = saved[0].equals(saved[1]);
			assertEquals(sameBuild, ctx.getResumeState() != null);
			assertEquals(sameBuild, ResumeManager.getSavedSession() != null);
		}
	}
}
