/*
 * Supplies the viewer's display profile: name, version, description, the same icon
 * ElaborViewProduct passes to its superclass, two colours, and text that is always white.
 */
package editions.elaborview;

import java.awt.Color;

import app.core.ProductInfo;
import app.db.ResourceLoader;

public class ElaborViewTheme extends ProductInfo {

    public ElaborViewTheme() {
        super("ElaborView", "10.1", "Free project viewer supports viewing, commenting and annotating diagrams.",
                ResourceLoader.getInstance().getIcon("icon/Annotacian.png"), new Color(0x7fa52d), new Color(0xcadd47));
    }

    @Override
    public Color getTextColor() {
        return Color.WHITE;
    }
}
