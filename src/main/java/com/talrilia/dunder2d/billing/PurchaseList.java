/*
 * An ordered list of ProductPurchase values, filled by BillingController during connect and
 * exposed directly through the public items field.
 */
package com.talrilia.dunder2d.billing;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseList {
    public final List<ProductPurchase> items;

    PurchaseList() {
        this.items = new ArrayList<>();
    }

    public final void add(ProductPurchase item) {
        this.items.add(item);
    }

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    public final ProductPurchase getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public final String toString() {
        // Joins the productId.toString() values with ", "; an empty list gives an empty string.
        String list = "";
        for (int i = 0; i < this.items.size(); i++) {
            ProductPurchase product = this.items.get(i);
            list += product.productId.toString();
            if (i < this.items.size() - 1)
                list += ", ";
        }
        return list;
    }
}
