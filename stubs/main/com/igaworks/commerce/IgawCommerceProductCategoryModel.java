/* Stand-in for IGAWorks' product category (com.igaworks.commerce.IgawCommerceProductCategoryModel). */
package com.igaworks.commerce;

public class IgawCommerceProductCategoryModel {
    private final String name;

    private IgawCommerceProductCategoryModel(String name) {
        this.name = name;
    }

    public static IgawCommerceProductCategoryModel create(String name) {
        return new IgawCommerceProductCategoryModel(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
