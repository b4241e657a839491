/*
 * Integration product for the IDE handled by EclipseIde; it picks its install folder from the OS,
 * the IDE path and the IDE variant, and keeps checksum, folder and removal paths under "sde".
 */
package app.integration;

import java.io.File;

import app.db.EditionType;
import app.db.ResourceLoader;
import app.ide.EclipseIde;

public class EclipseIntegration extends BaseIntegration {
    public EclipseIntegration() {
    	super("dbva_integration_ec", ResourceLoader.getInstance().getIcon("icon/Eclipse.png"), new EclipseIde());
    }

    public String getInstallDir() {
    	// On macOS the choice uses the "integration" tree and only the variant, with no check for
    	// a wsap installation.
    	if (EditionType.isMacOs()) {
    		switch (EclipseIde.getVariant(getInstallInfo().getIdePath())) {
    		case 'b':
    			return "integration" +  File.separator + "vpumlecmyeclipse75";
    		default:
    			return "integration" +  File.separator + "vpumlec";
    		}
    	} else {
    		String idePath = getInstallInfo().getIdePath();
	    	// Elsewhere the wsap check runs first and only with a non-null path; otherwise the
	    	// variant decides, e.g. 'b' gives sde/sdeecmyeclipse75 and any other code sde/sdeec.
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
    	return true;
    }

}
