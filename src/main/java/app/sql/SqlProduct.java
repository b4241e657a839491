/*
 * Standalone SQL tool product: always available and visible, with no help or guides, and files
 * tracked under bin and resources.
 */
package app.sql;

import java.io.File;

import app.core.StandaloneProduct;
import app.db.ResourceLoader;
import app.product.ProductShortcut;
import app.shortcut.ShortcutEntry;

public class SqlProduct extends StandaloneProduct {
	public SqlProduct() {
		super("dbvasql", "dbvasql", "2.0", null, "DB-VA SQL", ResourceLoader.getInstance().getIcon("icon/DBVASQL.png"), null, "Professional", null);
	}

	public boolean isAvailable() {
		return true;
	}

	public boolean isHidden() {
		return false;
	}

	public String getSubtitle() {
		return null;
	}

	@Override
	protected String buildName(String toolName, String productName) {
		return toolName + " " + productName;
	}

	public boolean isBeta() {
		return false;
	}

	public String[][] getHelpFiles() {
		return null;
	}

	public String[][] getPdfGuides() {
		return null;
	}

	public String[][] getHtmlGuides() {
		return null;
	}
	
	public boolean isEmbedded() {
		return false;
	}

	public String getChecksumFile() {
		// Lies under bin/dbvasql, one of the paths listed in getRemovePaths.
		return "bin" + File.separator + "dbvasql" + File.separator + "dbvasqlinstalled.xml";
	}

	public String[] getFolderNames() {
		return new String[] { "resources", "bin" };
	}

	public String[] getRemovePaths() {
		// Only the dbvasql subfolders of the two folders from getFolderNames are listed for
		// removal, not the whole folders.
		return new String[] { "resources" + File.separator + "dbvasql", "bin" + File.separator + "dbvasql" };
	}
	
	public ShortcutEntry[] getShortcuts() {
		// Title and file name both carry the version, e.g. "2.0" gives a title ending " 2.0" and a
		// file ending "_2.0.desktop".
		return new ShortcutEntry[] { new ShortcutEntry(getId(), "DB Visual ARCHITECT SQL " + getVersion(), "DB_Visual_ARCHITECT_SQL_" + getVersion() + ".desktop", null) };
	}

	@Override
	public String getLauncherPath() {		
		return "launcher" + File.separator + "run_dbvasql";
	}

	public ProductShortcut getInstallHook() {
		return null;
	}
}
