/*
 * Marker type; ProductCatalog.findProduct compares instances by reference.
 */
package com.talrilia.dunder2d.billing;

public interface ProductId {
}
