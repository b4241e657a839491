/*
 * Tests UpdateServers' fetch and reachability calls against the local HTTP stub. The stub answers
 * each .jsp address with those entries of the matching XML file under stubs/data/download whose
 * attributes agree with the query's parameters. Setup starts the stub on a free port and rewrites
 * the static URL and product-name fields through pointAt. One test repoints them at a closed port
 * to check failure results, and another restores the built-in defaults. The last test feeds XML
 * straight to the list and upgrade-key parsers.
 */
package app.update2;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.server.ServerInfo;
import app.update.ServerListParser;
import app.update.UpgradeKeyParser;
import app.update.VersionUpgradeInfo;
import stub.UpdateServerStub;

public class UpdateServersTest {
	private UpdateServerStub stub;
	private String base;

	@Before
	public void startStandIn() throws IOException {
		stub = new UpdateServerStub(0, new File("stubs/data"));
		stub.start();
		base = stub.getBase();
		pointAt(base);
	}

	@After
	public void stopStandIn() {
		stub.stop();
	}

	/**
	 * The UpdateServers fields are static, so they are set before every test; otherwise a value
	 * left by another test, such as initServerUrls' defaults, would send requests elsewhere.
	 */
	private static void pointAt(String base) {
		UpdateServers.serversUrl = base + "/download/productupdate/vpuml.jsp";
		UpdateServers.patchUrl = base + "/download/productpatch/vpsuite.jsp";
		UpdateServers.versionUpgradeUrl = base + "/download/versionupgrade.jsp";
		UpdateServers.ideDownloadPageUrl = base + "/download/ide.jsp";
		UpdateServers.productName = "Example Studio";
		UpdateServers.productFamily = "Example Studio";
	}

	@Test
	public void answersFromTheStandIn() throws Exception {
		// Exactly one server entry is expected for build 20130310 and version 10.1, with a url
		// built from the stub's own address, which the stub writes in place of ${base}.
		ServerInfo[] servers = UpdateServers.fetchServers("20130310", "10.1");
		assertEquals(1, servers.length);
		assertEquals("Loopback UML", servers[0].getName());
		assertEquals(new URL(base + "/releases/10.1-b2/"), servers[0].getUrl());
		// versions up to 8 switch from the UML list to the suite list
		assertEquals("Loopback 8.0", UpdateServers.fetchServers("20080101", "8.0")[0].getName());
		assertEquals("Loopback patch", UpdateServers.fetchLatestServer("20130310", "10.1").getName());

		// the other product lines' upgrades and entries without a target version are left out
		VersionUpgradeInfo[] upgrades = UpdateServers.fetchVersionUpgrades("10.1", UpdateServers.versionUpgradeUrl, "Get it", false);
		assertEquals(1, upgrades.length);
		assertEquals("11.0", upgrades[0].getVersion());
		assertEquals("Get it", upgrades[0].getPrompt());
		assertEquals("Loopback 11.0", UpdateServers.fetchVersionUpgradeServer(upgrades[0].getUrl(), "Get it", false).getName());

		// The IDE download link, both reachability checks and testConnection all succeed against
		// the running stub; testConnection accepts null here.
		assertTrue(UpdateServers.fetchDownloadLink("eclipse").startsWith(base + "/ide/eclipse-"));
		assertTrue(UpdateServers.isReachable(new URL(base + "/releases/")));
		assertTrue(UpdateServers.isReachableWithTimeout(new URL(base + "/releases/"), 5000));
		assertTrue(UpdateServers.testConnection(null));
	}

	@Test
	public void failsWhenTheStandInIsDown() throws Exception {
		// Binding port 0 and closing the socket at once yields a port that most likely has no
		// listener, so requests to it are refused.
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		String closed = "http://127.0.0.1:" + port;
		pointAt(closed);
		// Fetch calls report the failure as null and reachability checks as false; only
		// fetchVersionUpgrades throws an IOException, which the try block expects.
		assertNull(UpdateServers.fetchServers("20130310", "10.1"));
		assertNull(UpdateServers.fetchLatestServer("20130310", "10.1"));
		assertNull(UpdateServers.fetchVersionUpgradeServer(closed + "/download/productupdate/vpsuite.jsp", null, false));
		assertNull(UpdateServers.fetchDownloadLink("eclipse"));
		assertFalse(UpdateServers.isReachable(new URL(closed + "/")));
		assertFalse(UpdateServers.isReachableWithTimeout(new URL(closed + "/"), 5000));
		assertFalse(UpdateServers.testConnection(null));
		try {
			UpdateServers.fetchVersionUpgrades("10.1", UpdateServers.versionUpgradeUrl, null, false);
			fail("no answer must throw");
		}
		catch (IOException expected) {
		}
	}

	@Test
	public void defaultAddressesAreEncrypted() {
		// Restores the built-in addresses; the next test's setup points the fields at the stub
		// again.
		UpdateServers.initServerUrls();
		for (String url : new String[] {UpdateServers.serversUrl, UpdateServers.patchUrl, UpdateServers.versionUpgradeUrl})
			assertTrue(url, url.startsWith("https://"));
	}

	@Test
	public void parsersKeepOnlyCompleteEntries() throws Exception {
		String list = "<Servers><Server url='http://127.0.0.1:1/a/'/><Server name='no url'/></Servers>";
		// The entry without a url is dropped, and the one left takes the given default name
		// because it has no name attribute.
		ServerInfo[] servers = ServerListParser.parse(new ByteArrayInputStream(list.getBytes()), "Default", false, false);
		assertEquals(1, servers.length);
		assertEquals("Default", servers[0].getName());

		// An upgrade key without the key attribute parses to null.
		assertNull(UpgradeKeyParser.parse(new ByteArrayInputStream("<UpgradeKey version='11.0'/>".getBytes())));
		assertEquals("K-1", UpgradeKeyParser.parse(new ByteArrayInputStream("<UpgradeKey version='11.0' key='K-1'/>".getBytes())).getKey());
	}
}
