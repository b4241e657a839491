/*
 * Supplies this edition's display profile: the same frame icon that BpvaWorkflowProduct loads, the
 * two colours LogizianTheme also uses, and text that is always white.
 */
package editions.bpva;

import java.awt.Color;

import app.core.ProductInfo;
import app.db.ResourceLoader;

public class BpvaWorkflowTheme extends ProductInfo {

    public BpvaWorkflowTheme() {
        super("BP-VA for Workflowmatic", "20130603", "// TODO Description of BP-VA for Workflowmatic + Color design of this category",
                ResourceLoader.getInstance().getIcon("icon/BPVAWFMSuite_frame.png"), new Color(0x1E73BB), new Color(0x2FB5E5));
    }

    @Override
    public Color getTextColor() {
        return Color.WHITE;
    }

}
