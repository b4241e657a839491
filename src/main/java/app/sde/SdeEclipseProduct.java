/*
 * SDE product for the IDE handled by EclipseIde: bundled, available only when
 * Settings.eclipseSupported is set, with its install folder chosen from the IDE path and variant,
 * and a macOS-specific reason and flag when it is unavailable.
 */
package app.sde;

import java.io.File;

import app.config.Settings;
import app.core.ProductConstants;
import app.db.EditionType;
import app.db.ResourceLoader;
import app.ide.EclipseIde;
import app.link.Link;
import app.product.ProductShortcut;

public class SdeEclipseProduct extends SdeBaseProduct {
    public SdeEclipseProduct() {
        super("sdeec", "SDE-EC", "10.1", "SDE-EC", ResourceLoader.getInstance().getIcon("icon/SDEEC.jpg"), ProductConstants.CHANGE_LOG, "http://www.vendor.example/product/sde/ec/editions/", new EclipseIde());
    }

    public String getInstallDir() {
    	String idePath = getInstallInfo().getIdePath();
    	// The wsap check comes first and needs a non-null path; otherwise the variant picks the
    	// folder, e.g. 'b' gives sde/sdeecmyeclipse75 and any other code sde/sdeec.
    	if (idePath != null && ((EclipseIde)getIde()).isWsapInstallation(new File(idePath))) {
    		return "sde" + File.separator + "sdeecwsap";
    	} else {
    		switch (EclipseIde.getVariant(idePath)) {
    		case 'b': // MyEclipse 7.5 -->
    			return "sde" + File.separator + "sdeecmyeclipse75";
    		default:
    			return "sde" + File.separator + "sdeec";
    		}
    	}
    }

    public String getChecksumFile() {
    	return "sde" + File.separator + "vpproductmd5.xml";
    }

    public String[] getFolderNames() {
    	return new String[] { "sde" };
    }

    public String[] getRemovePaths() {
    	return new String[] { "sde" };
    }
    
    public boolean isAvailable() {
    	return Settings.eclipseSupported;
    }
    
    @Override
    public boolean isBundled() {
        return true;
    }
    
    @Override
    public boolean isRunnable() {
    	// Runnable exactly when available, so both follow the same setting.
    	return isAvailable();
    }
    
    @Override
    public String getUnavailableReason() {
    	// Only the unavailable-on-macOS case gets its own text; its closing "(more details)"
    	// matches the label of the link from getSupportLinks.
    	if (!isAvailable() && EditionType.isMacOs()) {
    		return "SDE-EC is not supported in MacOSX (more details)";
    	}
    	return super.getUnavailableReason();
    }
    
    @Override
    public Link[] getSupportLinks() {
    	return new Link[] { new Link("http://www.vendor.example/support/articles/eclipse-in-mac.jsp", "(more details)") };
    }
    
    @Override
    public boolean isUnsupportedOnMac() {
        // Uses the same test as getUnavailableReason, so the flag and the message agree; other
        // cases defer to the base.
        if (!isAvailable() && EditionType.isMacOs()) {
            return true;
        }
        return super.isUnsupportedOnMac();
    }
    
    @Override
    protected String getShortcutBase() {
    	// Version "10.1" gives a base ending "_10.1", which SdeBaseProduct turns into that base
    	// plus ".desktop".
    	return "SDE_for_Eclipse_" + getVersion();
    }

    @Override
    public String getLauncherPath() {
    	return "launcher" + File.separator + "run_sdeec";
    }
    
    public ProductShortcut getInstallHook() {
    	return null;
    }
}
