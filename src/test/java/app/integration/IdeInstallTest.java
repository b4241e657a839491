/*
 * Checks how IDE products pick their install folder under the suite from the layout of an IDE
 * folder, and what their onInstalled hooks copy and register there. setUp forces os.name to Linux
 * and points AppContext at new suite and library folders under a JUnit TemporaryFolder. tearDown
 * restores the real os.name, because several tests change it. The ide helper builds IDE folder
 * layouts from relative paths.
 */
package app.integration;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.core.AppContext;
import app.core.IdeProduct;
import app.sde.SdeEclipseProduct;
import app.sde.SdeIntelliJProduct;
import app.sde.SdeNetBeansProduct;

/** Install folders read from IDE folders, and the IDE install hooks writing into them. */
public class IdeInstallTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * The JVM's os.name is captured when the test object is built, so tearDown can put it back
	 * after tests override it.
	 */
	private final String osName = System.getProperty("os.name");

	@Before
	public void setUp() throws Exception {
		// The expected folder names below hold for Linux; the Mac case sets its own value first.
		System.setProperty("os.name", "Linux");
		AppContext.getInstance().setInstallDir(tmp.newFolder("suite"));
		AppContext.getInstance().setLibraryDir(tmp.newFolder("lib"));
	}

	@After
	public void tearDown() {
		System.setProperty("os.name", osName);
	}

	/**
	 * Builds a folder under the temporary root with the listed entries. A name ending in "/"
	 * becomes a directory and any other name becomes a file. Every file is empty except
	 * .eclipseproduct, which gets a name line and a version 7.5.0 line. Parent folders are made
	 * first, so nested paths such as "bin/idea.sh" work.
	 */
	private File ide(String name, String... files) throws Exception {
		File dir = tmp.newFolder(name);
		for (String f : files) {
			File file = new File(dir, f);
			file.getParentFile().mkdirs();
			if (f.endsWith("/")) {
				file.mkdirs();
			} else {
				Files.write(file.toPath(), f.equals(".eclipseproduct") ? "name=MyEclipse\nversion=7.5.0\n".getBytes() : new byte[0]);
			}
		}
		return dir;
	}

	/**
	 * Points the product at the IDE folder, then reads its install folder with the separators
	 * turned to '/', so the expected strings hold on any host.
	 */
	private static String installDir(IdeProduct product, File ide) {
		product.getInstallInfo().setIdePath(ide.getPath());
		return product.getInstallDir().replace(File.separatorChar, '/');
	}

	@Test
	public void eclipseFoldersGiveTheirInstallFolders() throws Exception {
		File plain = ide("eclipse", "eclipse.ini");
		File myEclipse = ide("myeclipse", ".eclipseproduct");
		File wsap = ide("wsap", "wsappdev.ini", ".eclipseproduct");
		for (IdeProduct p : new IdeProduct[] { new EclipseIntegration(), new SdeEclipseProduct() }) {
			assertEquals("sde/sdeec", installDir(p, plain));
			// The version 7.5.0 from the .eclipseproduct file appears in the folder name as "75".
			assertEquals("sde/sdeecmyeclipse75", installDir(p, myEclipse));
			assertEquals("sde/sdeecwsap", installDir(p, wsap));
		}
		// On Mac OS X, EclipseIntegration's folder moves under "integration" with the "vpumlec"
		// prefix. There the wsap folder is named from its .eclipseproduct, without the "wsap"
		// suffix used on Linux.
		System.setProperty("os.name", "Mac OS X");
		assertEquals("integration/vpumlecmyeclipse75", installDir(new EclipseIntegration(), wsap));
		assertEquals("integration/vpumlec", installDir(new EclipseIntegration(), plain));
	}

	@Test
	public void netBeansVersionsGiveTheirInstallFolders() throws Exception {
		// Each folder holds the marker subfolders by which its version is recognised. Both
		// "nb6.9.1" and a bare "nb" give "69", and a folder with no known marker gives "sdenb4".
		File nb36 = ide("nb36", "modules/", "system/");
		File nb55 = ide("nb55", "nb5.5/", "platform6/");
		File nb691 = ide("nb691", "nb6.9.1/");
		File nb70 = ide("nb70", "nb/");
		File unknown = ide("other", "bin/");
		for (IdeProduct p : new IdeProduct[] { new NetBeansIntegration(), new SdeNetBeansProduct() }) {
			assertEquals("sde/sdenb36", installDir(p, nb36));
			assertEquals("sde/sdenb55", installDir(p, nb55));
			assertEquals("sde/sdenb69", installDir(p, nb691));
			assertEquals("sde/sdenb69", installDir(p, nb70));
			assertEquals("sde/sdenb4", installDir(p, unknown));
		}
	}

	@Test
	public void intelliJGetsTheLibrariesAndOrmJar() throws Exception {
		File lib = AppContext.getInstance().getLibraryDir();
		Files.write(new File(lib, "suite.jar").toPath(), "jar".getBytes());
		Files.write(new File(lib, "orm.jar").toPath(), "orm".getBytes());
		new File(lib, "readme.txt").createNewFile();
		File idea = ide("idea", "bin/idea.sh");
		SdeIntelliJProduct product = new SdeIntelliJProduct();
		product.getInstallInfo().setIdePath(idea.getPath());
		// onInstalled is expected to copy the jar from the library folder into plugins/sdeIJ/lib
		// but not the .txt file. addOrmLibrary is expected to register orm.jar at that place with
		// AppContext.
		product.onInstalled();
		product.addOrmLibrary();
		File pluginLib = new File(idea, "plugins/sdeIJ/lib");
		assertTrue(new File(pluginLib, "suite.jar").isFile());
		assertFalse(new File(pluginLib, "readme.txt").exists());
		assertTrue(AppContext.getInstance().getRegisteredFiles().contains(new File(pluginLib, "orm.jar")));
	}

	@Test
	public void netBeansGetsHelpJarAndPluginRegistration() throws Exception {
		File help = new File(AppContext.getInstance().getLibraryDir(), "vp-uml/vpuml-help.jar");
		help.getParentFile().mkdirs();
		Files.write(help.toPath(), "help".getBytes());
		for (IdeProduct product : new IdeProduct[] { new NetBeansIntegration(), new SdeNetBeansProduct() }) {
			// Each product gets its own IDE folder named after its class, because
			// TemporaryFolder.newFolder refuses a name it has already created.
			File nb = ide("netbeans-" + product.getClass().getSimpleName(), "nb6.5/", "etc/netbeans.clusters");
			// The clusters file already lists two entries, and the hooks must append "vpsdenb"
			// after them.
			Files.write(new File(nb, "etc/netbeans.clusters").toPath(), "platform9\nnb6.5".getBytes());
			product.getInstallInfo().setIdePath(nb.getPath());
			// onInstalled runs twice to check it can be repeated: the clusters file must still
			// list "vpsdenb" only once.
			product.onInstalled();
			product.onInstalled();
			File jar = new File(nb, "vpsdenb/modules/docs/vpuml-help.jar");
			assertTrue(jar.isFile());
			assertTrue(AppContext.getInstance().getRegisteredFiles().contains(jar));
			List<String> clusters = Files.readAllLines(new File(nb, "etc/netbeans.clusters").toPath());
			assertEquals(List.of("platform9", "nb6.5", "vpsdenb"), clusters);
		}
	}
}
