/*
 * Integration product for the IDE handled by IntelliJIde; installs under sde/sdeij, tracks files
 * under bin/sde, and after install fills the plugin's lib folder.
 */
package app.integration;

import java.io.File;

import app.core.AppContext;
import app.db.ResourceLoader;
import app.ide.IntelliJIde;

public class IntelliJIntegration extends BaseIntegration {
    public IntelliJIntegration() {
    	super("dbva_integration_ij", ResourceLoader.getInstance().getIcon("icon/IntelliJ.png"), new IntelliJIde());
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
    	// The lib folder is <idePath>/plugins/sdeIJ/lib, e.g. idePath "/opt/ide" gives
    	// "/opt/ide/plugins/sdeIJ/lib" where the separator is "/"; libraries are copied before the
    	// base hook runs.
    	String libPath = getInstallInfo().getIdePath() + File.separator + "plugins" + File.separator + "sdeIJ" + File.separator + "lib";
        IntelliJIde.copyLibraries(AppContext.getInstance().getLibraryDir(), libPath);
    	super.onInstalled();
    }
    
    @Override
    public void addOrmLibrary() {
    	// Registers orm.jar in the same plugin lib folder that onInstalled fills, then defers to
    	// the base method.
    	String libPath = getInstallInfo().getIdePath() + File.separator + "plugins" + File.separator + "sdeIJ" + File.separator + "lib";
    	AppContext.getInstance().registerFile(new File(libPath, "orm.jar"));
    	super.addOrmLibrary();
    }
}
