/*
 * SDE product for the IDE handled by IntelliJIde: installs under sde/sdeij, tracks files under
 * bin/sde, fills the plugin's lib folder after install and registers orm.jar there.
 */
package app.sde;

import java.io.File;

import app.core.AppContext;
import app.core.ProductConstants;
import app.db.ResourceLoader;
import app.ide.IntelliJIde;
import app.product.ProductShortcut;

public class SdeIntelliJProduct extends SdeBaseProduct {
    public SdeIntelliJProduct() {
    	super("sdeij", "SDE-IJ", "10.1", "SDE-IJ", ResourceLoader.getInstance().getIcon("icon/SDEIJ.jpg"), ProductConstants.CHANGE_LOG, "http://www.vendor.example/product/sde/ij/editions/", new IntelliJIde());
    }

    public String getInstallDir() {
    	return "sde" + File.separator + "sdeij";
    }

    public String getChecksumFile() {
    	return "bin" + File.separator + "sde" + File.separator + "vpproductmd5.xml";
    }

    public String[] getFolderNames() {
    	return new String[] { "bin" + File.separator + "sde" };
    }

    public String[] getRemovePaths() {
    	return new String[] { "bin" + File.separator + "sde" };
    }
    
    public boolean isAvailable() {
    	return true;
    }
    
    @Override
    public void onInstalled() {
    	// Target is <idePath>/plugins/sdeIJ/lib; the application's libraries are copied there
    	// before the base hook runs.
    	String libPath = getInstallInfo().getIdePath() + File.separator + "plugins" + File.separator + "sdeIJ" + File.separator + "lib";
        IntelliJIde.copyLibraries(AppContext.getInstance().getLibraryDir(), libPath);
    	super.onInstalled();
    }
    
    @Override
    public void addOrmLibrary() {
    	// Same folder that onInstalled fills, so orm.jar is registered where the copied libraries
    	// live.
    	String libPath = getInstallInfo().getIdePath() + File.separator + "plugins" + File.separator + "sdeIJ" + File.separator + "lib";
    	AppContext.getInstance().registerFile(new File(libPath, "orm.jar"));
    	super.addOrmLibrary();
    }
    
    @Override
    protected String getShortcutBase() {
    	// SdeBaseProduct appends ".desktop" to this, e.g. version "10.1" gives a file name ending
    	// "_10.1.desktop".
    	return "SDE_for_IntelliJ_IDEA_" + getVersion();
    }

    @Override
    public String getLauncherPath() {		
		return "launcher" + File.separator + "run_sdeij";
    }
	
	public ProductShortcut getInstallHook() {
		return null;
	}
}
