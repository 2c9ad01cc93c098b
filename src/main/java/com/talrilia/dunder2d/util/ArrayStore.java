/*
 * Base for array-backed collections: items is the backing array, and only its first size slots
 * count as contents.
 */
package com.talrilia.dunder2d.util;

public abstract class ArrayStore<ItemType> {
    final Class<ItemType> type;
    public ItemType[] items;
    public int size;

    /*package*/ ArrayStore(Class<ItemType> type, ItemType[] items, int size) {
        this.type  = type;
        this.items = items;
        this.size  = size;
    }

}
