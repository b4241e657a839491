/*
 * Contract for reading a product's edition from Properties and writing or clearing its entries
 * there.
 */
package app.edition;

import java.util.Properties;

import app.core.Product;

public interface EditionHandler {
    public String resolveEdition(Product product, Properties props);
    public void writeProperties(Product product, Properties props);
    public void clearProperties(Product product, Properties props);
}
