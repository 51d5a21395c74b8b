/* Stand-in for IGAWorks' product record (com.igaworks.commerce.IgawCommerceProductModel). */
package com.igaworks.commerce;

import java.util.Map;

public class IgawCommerceProductModel {
    private final String text;

    private IgawCommerceProductModel(String text) {
        this.text = text;
    }

    /**
     * Keeps only a printable text; discount and extra are ignored.
     */
    public static IgawCommerceProductModel create(String id, String name, Double price, Double discount,
            Integer quantity, IgawCommerce.Currency currency, IgawCommerceProductCategoryModel category,
            Map<String, String> extra) {
        return new IgawCommerceProductModel(id + " " + name + " " + price + " " + currency + " x" + quantity
                + " [" + category + "]");
    }

    @Override
    public String toString() {
        return text;
    }
}
