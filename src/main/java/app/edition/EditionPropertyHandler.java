/*
 * Keeps a product's tool name and edition in a Properties object under the fixed keys "product"
 * and "edition", and maps some stored editions to another value when they are read back.
 */
package app.edition;

import java.util.Properties;

import app.core.Product;

public class EditionPropertyHandler implements EditionHandler {
    /**
     * When false, writeProperties stores the product name only.
     */
    private final boolean putEdition;

    public EditionPropertyHandler(boolean putEdition) {
        this.putEdition = putEdition;
    }

    /**
     * For short name "BP-VA" a stored "Animacian", and for "Agilian" a stored "Professional", both
     * come back as "Simulacian"; a null product skips this and returns the raw value, or null if
     * the key is unset.
     */
    public String resolveEdition(Product product, Properties props) {
        String edition = (String) props.get("edition");

        if (product != null) {
            if ("BP-VA".equals(product.getShortName())) {
                if ("Animacian".equals(edition)) {
                    edition = "Simulacian";
                }
            } else if ("Agilian".equals(product.getShortName())){
                if ("Professional".equals(edition)) {
                    edition = "Simulacian";
                }
            }
        }

        return edition;
    }

    /**
     * Needs a non-null product; with putEdition off or no install edition, any earlier "edition"
     * entry is left as it was.
     */
    public void writeProperties(Product product, Properties props) {
        String productName = product.getToolName();
        String editionName = product.getInstallInfo().getEdition();

        props.put("product", productName);

        if (putEdition && editionName != null) {
            props.put("edition", editionName);
        }
    }

    /**
     * Removes both keys whatever product is passed.
     */
    public void clearProperties(Product product, Properties props) {
        props.remove("product");
        props.remove("edition");
    }
}
