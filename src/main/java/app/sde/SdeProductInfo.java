/*
 * Display info for the SDE product family: name, version, description, icon and two colours, with
 * white text.
 */
package app.sde;

import java.awt.Color;

import app.core.ProductInfo;
import app.db.ResourceLoader;

public class SdeProductInfo extends ProductInfo {
	public SdeProductInfo() {
		super("Smart Development Environment", "10.1", getDescription(),
			    ResourceLoader.getInstance().getIcon("icon/SDE32.png"),
			    new Color(0x3E, 0x9C, 0x00), new Color(0x63, 0xDA, 0x00));
	}
	
	@Override
	public Color getTextColor() {
		return Color.WHITE;
	}
	
    /**
     * Static because it is called inside the super(...) arguments, before the instance exists.
     */
    private static String getDescription() {
        return "Smart Development Environment integrates the award-winning modeling environment seamlessly with Eclipse / " +
               "Visual Studio / Netbeans / IntelliJ IDEA, and supports code round-trip engineering between source code and class model."; 
    }
}
