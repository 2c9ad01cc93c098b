/*
 * Holds the fixed product array and one shared PurchaseStore, and maps product ids and ownership
 * to the SKU to use.
 */
package com.talrilia.dunder2d.billing;

public final class ProductCatalog {
    final Product[] products;
    final PurchaseStore store;

    public ProductCatalog(Product... products) {
        this.products = products;
        this.store = new PurchaseStore();
    }

    /**
     * Uses the primary SKU until the primary is in the store, then the fallback; for InAppProduct
     * both are the same SKU.
     */
    final String resolveSku(Product product) {
        return this.isUnpurchased(product)
                ? product.getPrimarySku()
                : product.getFallbackSku();
    }

    final boolean isUnpurchased(Product product) {
        return this.store.findPurchaseById(product.getPrimarySku()) == null;
    }

    final Product findProduct(ProductId productId) {
        for (int i = 0; i < this.products.length; i++) {
            Product product = this.products[i];
            // Ids are compared by reference, and an unknown id throws instead of returning null.
            if (product.getProductId() == productId)
                return product;
        }
        throw new IllegalArgumentException("No such element found: " + productId);
    }
}
