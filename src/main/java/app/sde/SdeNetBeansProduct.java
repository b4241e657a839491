/*
 * SDE product for the IDE handled by NetBeansIde: picks the install subfolder from the detected
 * IDE version code, keeps checksum and removal under bin/sde, installs help and the IDE plugin
 * during install, and names its shortcut and launcher.
 */
package app.sde;

import java.io.File;

import app.core.ProductConstants;
import app.db.ResourceLoader;
import app.ide.NetBeansIde;
import app.product.ProductShortcut;

public class SdeNetBeansProduct extends SdeBaseProduct {
    public SdeNetBeansProduct() {
    	super("sdenb", "SDE-NB", "10.1", "SDE-NB", ResourceLoader.getInstance().getIcon("icon/SDENB.jpg"), ProductConstants.CHANGE_LOG, "http://www.vendor.example/product/sde/nb/editions/", new NetBeansIde());
    }

    public String getInstallDir() {
    	// Codes 'a' to 'k' and 'n' each map to a folder, with 'k' and 'n' sharing sdenb69; any
    	// other code, e.g. 'm', falls back to sdenb4, the same folder as 'b'.
    	switch (NetBeansIde.getVersion(getInstallInfo().getIdePath())) {
    	case 'a': // NetBeans 3.6 -->
    		return "sde" + File.separator + "sdenb36";
    	case 'b': // NetBeans 4.0 -->
    		return "sde" + File.separator + "sdenb4";
    	case 'c': // NetBeans 4.1 -->
    		return "sde" + File.separator + "sdenb41";
    	case 'd': // NetBeans 5.0 --> 
    		return "sde" + File.separator + "sdenb50";
    	case 'e': // NetBeans 5.5 -->
    		return "sde" + File.separator + "sdenb55";
    	case 'f': // NetBeans 6.0 -->
    		return "sde" + File.separator + "sdenb60";
    	case 'g': // NetBeans 6.1 -->
    		return "sde" + File.separator + "sdenb61";
    	case 'h': // NetBeans 6.5 -->
    		return "sde" + File.separator + "sdenb65";
    	case 'i': // NetBeans 6.7 -->
    		return "sde" + File.separator + "sdenb67";
    	case 'j': // NetBeans 6.8 -->
    		return "sde" + File.separator + "sdenb68";
    	case 'k': // NetBeans 6.9.x, 6.9 later version -->
    	case 'n':
    	    return "sde" + File.separator + "sdenb69";
    	default:
    		return "sde" + File.separator + "sdenb4";
    	}
    }

    public String getChecksumFile() {
    	// The checksum file lies inside bin/sde, the single folder listed for tracking and
    	// removal.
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
    public void installHelp() {
    	// The help jar goes into the IDE's plugin cluster before the base help step runs.
    	NetBeansIde.installHelpJar(getInstallInfo().getIdePath(), NetBeansIde.PLUGIN_CLUSTER, "vpuml-help.jar", this);
    	super.installHelp();
    }

    @Override
    public void onInstalled() {
    	// The IDE plugin is set up before the base install hook.
    	NetBeansIde.installPlugin(getInstallInfo().getIdePath());
    	super.onInstalled();
    }
    
    @Override
    protected String getShortcutBase() {
    	// Version "10.1" gives a shortcut file ending "_10.1.desktop" once SdeBaseProduct adds the
    	// suffix.
    	return "SDE_for_NetBeans_" + getVersion();
    }
    
    @Override
    public String getLauncherPath() {		
        return "launcher" + File.separator + "run_sdenb";
    }
    
    public ProductShortcut getInstallHook() {
        return null;
    }
}
