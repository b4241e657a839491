package editions.base;

import app.core.ProductInfo;
import editions.agilian.AgilianTheme;
import editions.bpva.LogizianTheme;

/**
 * The product family an editions product belongs to, with the card the family is shown with.
 */
public enum ProductLine {
    AGILIAN {
        public ProductInfo getProductInfo() {
            return new AgilianTheme();
        }
    },
    BPVA {
        public ProductInfo getProductInfo() {
            return new LogizianTheme();
        }
    };

    /**
     * Each call returns a new card object, so two calls never give the same instance.
     */
    public abstract ProductInfo getProductInfo();
}
