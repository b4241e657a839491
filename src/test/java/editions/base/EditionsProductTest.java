/*
 * Checks how the editions products pick their launcher edition, desktop entry and Mac OS X bundle
 * rename. The choice rests on the os.name system property and on files in the install folder.
 * Setup gives each test fresh install and home folders in a temporary directory through
 * AppContext. Tests overwrite os.name and AppContext's base, so tearDown puts the saved os.name
 * back and clears the base.
 */
package editions.base;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.core.AppContext;
import app.product.AgilianProduct;
import app.product.LogizianProduct;
import app.product.ProductConstants;
import editions.bpva.BpvaProduct;
import editions.bpva.BpvaWorkflowProduct;
import editions.elaborview.ElaborViewProduct;

/** The editions products' launchers per platform form, the viewer's pick, the .app rename. */
public class EditionsProductTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Captured when the test object is made, before any test changes the property, so tearDown can
	 * restore it.
	 */
	private final String osName = System.getProperty("os.name");

	@Before
	public void setUp() throws Exception {
		AppContext.getInstance().setInstallDir(tmp.newFolder("suite"));
		AppContext.getInstance().setHomeDir(tmp.newFolder("home"));
	}

	@After
	public void tearDown() {
		System.setProperty("os.name", osName);
		AppContext.getInstance().setBase(null);
	}

	@Test
	public void launcherPerPlatformForm() {
		editions.agilian.AgilianProduct agilian = new editions.agilian.AgilianProduct();
		System.setProperty("os.name", "Windows 10");
		// The same object answers differently after os.name changes, so the edition is worked out
		// on each call: Windows gives the plain shortcut, Linux the form without spaces, and Mac
		// OS X the alternate one for BpvaProduct.
		assertSame(AgilianProduct.mainShortcut, agilian.getEdition());
		assertEquals("ag_launcher", agilian.getEdition().getName());
		System.setProperty("os.name", "Linux");
		assertSame(AgilianProduct.mainShortcutNoSpace, agilian.getEdition());
		assertSame(LogizianProduct.mainShortcutNoSpace, new BpvaProduct().getEdition());
		System.setProperty("os.name", "Mac OS X");
		assertSame(LogizianProduct.mainShortcutAlt, new BpvaProduct().getEdition());
		assertEquals("bpvawf_launcher", new BpvaWorkflowProduct().getEdition().getName());
		// Desktop entries keep the space in the title and replace it with an underscore in the
		// file name.
		assertEquals("Agilian 10.1", agilian.getDesktopEntries()[0].getTitle());
		assertEquals("Agilian_10.1.desktop", agilian.getDesktopEntries()[0].getFileName());
		assertTrue(agilian.isEditable());
	}

	@Test
	public void viewerPicksTheSuiteBesideIt() throws Exception {
		System.setProperty("os.name", "Linux");
		ElaborViewProduct viewer = new ElaborViewProduct();
		// With nothing in bin, the viewer finds no suite beside it and has no edition.
		assertNull(viewer.getEdition());
		File bin = new File(AppContext.getInstance().getInstallDir(), "bin");
		bin.mkdirs();
		new File(bin, "Logizian").createNewFile();
		// A bin/Logizian file on Linux makes the viewer use that suite's shortcut; on Windows, the
		// .exe file picks the icon launcher instead.
		assertSame(LogizianProduct.elaborviewShortcutNoSpace, viewer.getEdition());
		System.setProperty("os.name", "Windows 7");
		new File(bin, "Logizian").delete();
		new File(bin, "Example Software for UML.exe").createNewFile();
		assertSame(ProductConstants.elaborviewIconLauncher, viewer.getEdition());
		// Once the viewer is the application's base product, it takes its own main shortcut, even
		// though the suite's .exe is still beside it.
		AppContext.getInstance().setBase(viewer);
		assertSame(app.product.ElaborViewProduct.mainShortcut, viewer.getEdition());
	}

	@Test
	public void appFolderRenamedOnTheSpacedFormOnly() throws Exception {
		File macOs = new File(AppContext.getInstance().getInstallDir(), "Agilian.app/Contents/MacOS");
		macOs.mkdirs();
		new File(macOs, "ag_launcher").createNewFile();
		System.setProperty("os.name", "Linux");
		// On Linux the rename leaves the bundle's launcher as it is; only on Mac OS X is
		// ag_launcher renamed to the product name.
		new editions.agilian.AgilianProduct().renameApplicationFolder();
		assertTrue(new File(macOs, "ag_launcher").exists());
		System.setProperty("os.name", "Mac OS X");
		new editions.agilian.AgilianProduct().renameApplicationFolder();
		assertTrue(new File(macOs, "Agilian").exists());
		assertFalse(new File(macOs, "ag_launcher").exists());
		// a missing bundle is logged, not thrown
		new BpvaProduct().renameApplicationFolder();
	}
}
