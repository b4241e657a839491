/*
 * Checks display names with an edition, shortcut entries, and SdeEclipseProduct's availability
 * rules. The tests change global state: os.name and the static Settings.eclipseSupported. Both are
 * captured per test object and restored after each test.
 */
package app.sde;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import app.config.Settings;
import app.integration.EclipseIntegration;
import app.integration.IntelliJIntegration;
import app.licenseserver.LicenseServerProduct;
import app.shortcut.ShortcutEntry;
import app.sql.SqlProduct;

/** Display names with an edition, shortcuts, and SDE-EC's availability. */
public class ProductNamesTest {
	private final String osName = System.getProperty("os.name");
	private final boolean eclipseSupported = Settings.eclipseSupported;

	@After
	public void tearDown() {
		System.setProperty("os.name", osName);
		Settings.eclipseSupported = eclipseSupported;
	}

	@Test
	public void displayNamesPutTheEditionInPlace() {
		EclipseIntegration integration = new EclipseIntegration();
		assertEquals("DBVA Eclipse Integration", integration.getDisplayName());
		// The edition goes in after the first word of the name, not at its end.
		integration.getInstallInfo().setEdition("Enterprise");
		assertEquals("DBVA Enterprise Eclipse Integration", integration.getDisplayName());
		assertEquals("DBVA Enterprise IntelliJ IDEA Integration", named(new IntelliJIntegration(), "Enterprise"));
		SdeEclipseProduct sde = new SdeEclipseProduct();
		assertEquals("SDE for Eclipse", sde.getDisplayName());
		assertEquals("SDE Enterprise for Eclipse", named(sde, "Enterprise"));
		// SqlProduct is expected to carry the Professional edition without one being set.
		assertEquals("DB-VA SQL Professional", new SqlProduct().getDisplayName());
	}

	/**
	 * Sets the edition on the product's install info, then returns the display name that results.
	 */
	private static String named(app.core.Product product, String edition) {
		product.getInstallInfo().setEdition(edition);
		return product.getDisplayName();
	}

	@Test
	public void shortcutsNameTheirEntries() {
		ShortcutEntry[] sde = new SdeIntelliJProduct().getShortcuts();
		assertEquals(1, sde.length);
		assertEquals("SDE for IntelliJ IDEA", sde[0].getName());
		// The file name turns spaces into underscores and adds the version 10.1 and ".desktop".
		assertEquals("SDE_for_IntelliJ_IDEA_10.1.desktop", sde[0].getFileName());
		ShortcutEntry[] server = new LicenseServerProduct().getShortcuts();
		// The license server's entries keep their spaces. The first one ends in the edition, while
		// the entry at index 3 ends in the version.
		assertEquals("Start Floating License Server Professional.desktop", server[0].getFileName());
		assertEquals("Sample Vendor Administration 10.1.desktop", server[3].getFileName());
	}

	@Test
	public void eclipseAvailabilityAndReason() {
		SdeEclipseProduct product = new SdeEclipseProduct();
		// With Settings.eclipseSupported on, the product is available and runnable, and there is
		// no reason to show.
		Settings.eclipseSupported = true;
		assertTrue(product.isAvailable() && product.isRunnable());
		assertNull(product.getUnavailableReason());

		Settings.eclipseSupported = false;
		// With support off on Mac OS X, the reason names the Mac. The first support link carries
		// the "(more details)" label that ends that reason.
		System.setProperty("os.name", "Mac OS X");
		assertFalse(product.isRunnable());
		assertTrue(product.isUnsupportedOnMac());
		assertEquals("SDE-EC is not supported in MacOSX (more details)", product.getUnavailableReason());
		assertEquals("(more details)", product.getSupportLinks()[0].getLabel());

		// On Linux, with support still off, the general reason is given instead.
		System.setProperty("os.name", "Linux");
		assertFalse(product.isUnsupportedOnMac());
		assertEquals("SDE for Eclipse is not available", product.getUnavailableReason());
	}
}
