package app.integration;

import javax.swing.Icon;

import app.core.IdeProduct;
import app.core.ProductConstants;
import app.ide.Ide;
import app.product.ProductShortcut;
import app.shortcut.ShortcutEntry;

/**
 * Shared base for the DB-VA IDE integrations; they install into an IDE, are not SDE based and not
 * embedded, and ship no help files, guides or install hook.
 */
public abstract class BaseIntegration extends IdeProduct {
	
	protected BaseIntegration(String id, Icon iconImage, Ide ide) {
		super(id, "DB-VA", "10.1", null, "DBVA " + ide.getName() + " Integration", iconImage, ProductConstants.CHANGE_LOG, null, "http://www.vendor.example/product/vpuml/editions/", ide);
	}

	@Override
	public final String getToolName() {
		return "VP-UML";
	}
	
    @Override
    protected String buildName(String commonName, String edition) {
    	try {
    		// substring(4) drops the leading "DBVA" and keeps the space after it, so the edition goes
    		// right after it, e.g. commonName "DBVA Eclipse Integration", edition "Enterprise" gives
    		// "DBVA Enterprise Eclipse Integration".
    		return "DBVA" + " " + edition + commonName.substring("DBVA".length());
    	} catch (Exception ex) {
    		return commonName + " " + edition;
    	}
    }

	public final boolean isSdeBased() {
		return false;
	}

	public final boolean isEmbedded() {
		return false;
	}

	public ShortcutEntry[] getShortcuts() {
		return null;
	}
	
	public final String[][] getHelpFiles() {
		return null;
	}

	public final String[][] getPdfGuides() {
		return null;
	}

	public final String[][] getHtmlGuides() {
		return null;
	}
		
	public final ProductShortcut getInstallHook() {
		return null;
	}

}
