/*
 * No-op handler: resolves no edition (always null) and leaves the Properties untouched on write
 * and clear.
 */
package app.edition;

import java.util.Properties;

import app.core.Product;

public class NullEditionHandler implements EditionHandler {
    public String resolveEdition(Product product, Properties props) {
        return null;
    }

    public void writeProperties(Product product, Properties props) {
    }

    public void clearProperties(Product product, Properties props) {
    }
}
