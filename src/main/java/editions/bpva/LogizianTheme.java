/*
 * Supplies a display profile that reuses the 32-pixel icon BpvaProduct shows outside its own
 * suite, with two fixed colours and text that is always white.
 */
package editions.bpva;

import java.awt.Color;

import app.core.ProductInfo;
import app.db.ResourceLoader;

public class LogizianTheme extends ProductInfo {
    public LogizianTheme() {
        super("Logizian", "10.1", "Logizian helps business analysts to model business process flows in BPMN "
                + "business process diagrams and capture business rules using the rule editor and fact diagram.", ResourceLoader.getInstance()
                .getIcon("icon/BPVA32.png"), new Color(0x1E73BB), new Color(0x2FB5E5));
    }

    @Override
    public Color getTextColor() {
        return Color.WHITE;
    }
}
