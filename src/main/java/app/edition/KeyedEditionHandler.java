/*
 * Stores a product's tool name and edition under configurable keys, plus a shared match/fallback
 * pair that records one tool's name and edition. Reading takes the edition key first and uses the
 * pair only when it belongs to the same tool. Writing claims the pair only if it is unset or
 * already holds this tool's name, and clearing leaves the pair in place.
 */
package app.edition;

import java.util.Properties;

import app.core.Product;

public class KeyedEditionHandler implements EditionHandler {
    private final String productKey;
    private final String editionKey;
    /**
     * Holds the tool name that owns the value under fallbackKey.
     */
    private final String matchKey;
    private final String fallbackKey;
    private final boolean putEdition;

    public KeyedEditionHandler(boolean putEdition, String productKey, String editionKey, String matchKey, String fallbackKey) {
        this.putEdition = putEdition;

        this.productKey = productKey;
        this.editionKey = editionKey;

        this.matchKey = matchKey;
        this.fallbackKey = fallbackKey;
    }

    public String resolveEdition(Product product, Properties props) {
        String edition = props.getProperty(editionKey);

        // Fallback applies only when the tool names match; e.g. edition key unset, matchKey value
        // "VP-UML" and tool name "VP-UML" return the fallbackKey value, while tool name "X"
        // returns what was read from editionKey (null or empty).
        if (edition == null || edition.length() == 0) {
            String productName = product != null ? product.getToolName() : null;
            if (productName != null && productName.equals(props.getProperty(matchKey))) {
                edition = props.getProperty(fallbackKey);
            }
        }

        // Same remap as EditionPropertyHandler, done after the fallback so a fallback edition is
        // remapped too.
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

    public void writeProperties(Product product, Properties props) {
        String productName = product.getToolName();
        String editionName = product.getInstallInfo().getEdition();

        props.put(productKey, productName);

        if (putEdition && editionName != null) {
            props.put(editionKey, product.getInstallInfo().getEdition());
        }

        // The first writer claims the pair; a different tool name already under matchKey stops
        // both matchKey and fallbackKey from being overwritten.
        if (props.getProperty(matchKey) == null || productName.equals(props.getProperty(matchKey))) {
            props.put(matchKey, productName);

            if (putEdition && editionName != null) {
                props.put(fallbackKey, editionName);
            }
        }
    }

    /**
     * matchKey and fallbackKey are kept, so a later resolveEdition for the same tool can still
     * find its edition.
     */
    public void clearProperties(Product product, Properties props) {
        props.remove(productKey);
        props.remove(editionKey);
    }
}
