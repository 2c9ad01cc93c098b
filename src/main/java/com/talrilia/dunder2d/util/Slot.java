/*
 * Holds at most one item; take() hands it out and empties the slot, so a second take returns null.
 */
package com.talrilia.dunder2d.util;

public final class Slot<ItemType> {
    public ItemType value;

    public Slot() {
        value = null;
    }

    public final boolean isFilled() {
        return value != null;
    }

    public final ItemType take() {
        ItemType val = value;
        value = null;
        return val;
    }
}
