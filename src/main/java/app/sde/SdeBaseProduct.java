/*
 * Shared base for the SDE products tied to an IDE: it names each one "SDE for" plus the IDE name,
 * reports a fixed tool name, marks them SDE-based and embedded, lists common help and guide files,
 * and builds one desktop shortcut from the base name each subclass supplies.
 */
package app.sde;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

import app.core.IdeProduct;
import app.log.Log;
import app.ide.Ide;
import app.shortcut.ShortcutEntry;

public abstract class SdeBaseProduct extends IdeProduct {
	protected SdeBaseProduct(final String id, final String shortName, final String version, final String buildNumber, final Icon imageIcon, final String[] changeLog, final String updateServerUrl, final Ide ide) {
        super(id, shortName, version, buildNumber, "SDE for " + ide.getName(), imageIcon, changeLog, null, updateServerUrl, ide);
	}

	@Override
	public final String getToolName() {
		return "VP-UML";
	}
	
    @Override
    protected String buildName(String commonName, String edition) {
    	// Drops the leading "SDE" and keeps the rest, so "SDE for Foo" with edition "Professional"
    	// gives "SDE Professional for Foo"; if this throws, e.g. on a null or too short name, the
    	// error is logged and the edition is appended instead.
    	try {
    		return "SDE" + " " + edition + commonName.substring("SDE".length());
    	} catch (Exception ex) {
    		Log.error(ex);
    		return commonName + " " + edition;
    	}
    }

	public final boolean isSdeBased() {
		return true;
	}

	/**
	 * Each inner array is a pair of relative paths for one file.
	 */
	public String[][] getHelpFiles() {
		return new String[][] { new String[] { "vp-uml/vpuml-help.jar", "lib/vpuml-help.jar" } };
	}

	public String[][] getPdfGuides() {
	    return new String[][] {
	            new String[] { "sde-java/sde-java_users_guide_part_1.pdf", "doc/sde-java/sde-java_users_guide_part_1.pdf" },
	            new String[] { "sde-java/sde-java_users_guide_part_2.pdf", "doc/sde-java/sde-java_users_guide_part_2.pdf"}
	            };
	}

	public String[][] getHtmlGuides() {
	    return new String[][] { 
	            new String[] { "sde-java/sde-java_users_guide_part_1_html.zip", "doc/sde-java/sde-java_users_guide_part_1_html.zip" },
	            new String[] { "sde-java/sde-java_users_guide_part_2_html.zip", "doc/sde-java/sde-java_users_guide_part_2_html.zip" }
	    };
	}
	
	public final boolean isEmbedded() {
		return true;
	}

	protected abstract String getShortcutBase();
	
	public ShortcutEntry[] getShortcuts() {
		// Each "/" in the display name becomes " and ", e.g. "A/B" becomes "A and B"; the file
		// name is the subclass base plus ".desktop" and the id is getId().
		String productName = getDisplayName().replaceAll("/", " and ");
		String shortcutFileName = getShortcutBase();
		
		Collection<ShortcutEntry> list = new ArrayList<ShortcutEntry>();
		
		list.add(new ShortcutEntry(getId(), productName, shortcutFileName + ".desktop", null));
		
		return list.toArray(new ShortcutEntry[list.size()]);
	}
}
