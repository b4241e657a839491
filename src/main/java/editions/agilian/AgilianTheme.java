package editions.agilian;

import java.awt.Color;

import editions.base.BaseTheme;
import editions.util.IconLoader;

/**
 * Theme with the Agilian name, version, description and its two-colour scheme.
 */
public class AgilianTheme extends BaseTheme {

    public AgilianTheme() {
        super("Agilian", "10.1", "Agilian provides a boundary-free modeling environment for agile modeling team to design, present and discuss "
                + "software design effectively with ArchiMate, BPMN, business rule, UML, and ERD.", IconLoader.instance().load("icon/AG.png"),
                new Color(0xc80092), new Color(0xe900d4));
    }

    @Override
    public Color getTextColor() {
        // White text is used on both theme colours.
        return Color.WHITE;
    }
}
