/*
 * Supplies the product's display profile: name, version, description, icon and two colours go to
 * ProductInfo, and text drawn on it is always white.
 */
package editions.agilian;

import java.awt.Color;

import app.core.ProductInfo;
import app.db.ResourceLoader;

public class AgilianTheme extends ProductInfo {

    public AgilianTheme() {
        super("Agilian", "10.1", "Agilian provides a boundary-free modeling environment for agile modeling team to design, present and discuss "
                + "software design effectively with ArchiMate, BPMN, business rule, UML, and ERD.", ResourceLoader.getInstance().getIcon("icon/AG.png"),
                new Color(0xc80092), new Color(0xe900d4));
    }

    @Override
    public Color getTextColor() {
        return Color.WHITE;
    }
}
