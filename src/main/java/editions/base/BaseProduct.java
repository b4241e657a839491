package editions.base;

import javax.swing.Icon;

import app.core.Product;
import app.core.ProductInfo;
import app.edition.EditionHandler;
import app.edition.NullEditionHandler;
import app.product.ProductShortcut;

/**
 * Base of the editions products: a product of a product line whose edition is kept by its edition
 * handler, and whose launcher depends on the platform form.
 */
public abstract class BaseProduct extends Product {
    private final ProductLine productLine;
    private final EditionHandler editionHandler;

    /**
     * The handler may be null; it is replaced so getEditionHandler never returns null.
     */
    protected BaseProduct(String id, String shortName, String version, String buildNumber, String commonName, Icon icon,
            ProductLine productLine, String edition, EditionHandler editionHandler, String updateServerUrl) {
        super(id, shortName, version, buildNumber, commonName, icon, null, edition, updateServerUrl);
        this.productLine = productLine;
        // A product without a handler keeps no edition.
        this.editionHandler = editionHandler != null ? editionHandler : new NullEditionHandler();
    }

    protected BaseProduct(String id, String shortName, String version, String buildNumber, String commonName, Icon icon,
            ProductLine productLine, String edition, EditionHandler editionHandler) {
        // Same as the full constructor, with no update server URL.
        this(id, shortName, version, buildNumber, commonName, icon, productLine, edition, editionHandler, null);
    }

    /**
     * The card of the product's line, or null for a product of no line.
     */
    public ProductInfo getProductInfo() {
        // Each call makes a new card, since ProductLine builds one per call.
        return productLine != null ? productLine.getProductInfo() : null;
    }

    public EditionHandler getEditionHandler() {
        return editionHandler;
    }

    @Override
    protected String buildName(String commonName, String edition) {
        // The common name goes first and the edition second, joined by the subclass.
        return joinWords(commonName, edition);
    }

    protected abstract String joinWords(String w1, String w2);

    /**
     * The launcher of this product for the platform form of this run.
     */
    public abstract ProductShortcut getEdition();
}
