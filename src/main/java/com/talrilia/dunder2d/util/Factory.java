/*
 * Supplies fresh instances, as Pool uses to prebuild and grow its items.
 */
package com.talrilia.dunder2d.util;

public interface Factory<ItemType> {
    public ItemType create();
}
