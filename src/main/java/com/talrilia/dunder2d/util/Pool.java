package com.talrilia.dunder2d.util;

import java.util.Arrays;

/**
 * Items at 0..size-1 are handed out; those from size onward are prebuilt and free for reuse.
 */
public final class Pool<ItemType> extends ArrayStore<ItemType> {
    // used to create new items when the pool is built and again if the pool needs to grow in size
    private final Factory<ItemType> factory;

    public Pool(Class<ItemType> type, ItemType[] items, Factory<ItemType> factory) {
        super(type, items, 0);
        this.factory = factory;

        // prebuild instances into the array
        for (int i = 0; i < items.length; i++) {
            // Fills every slot of the supplied array, overwriting whatever it held.
            this.items[i] = factory.create();
        }
    }

    public final ItemType obtain() {
        while (size >= items.length) {
            int newSize = Math.max(1, items.length * 2);
            // Existing items, including those handed out, keep their slots; only the new slots get
            // fresh instances.
            ItemType[] bigger = Arrays.copyOf(this.items, newSize);

            // prebuild instances into the array
            for (int i = this.items.length; i < bigger.length; i++) {
                bigger[i] = factory.create();
            }
            this.items = bigger;
        }
        // return the next item to use
        return items[size++];
    }

    // returns an item back to the pool
    public final void release(int index) {
        if (index < 0) throw new IllegalArgumentException("Invalid index: " + index);

        // save the item to be released for later
        ItemType theOne = items[index];
        // move theOne to the end of the list, shift everything else forward
        for (int i = index; i < size-1; i++) {
            items[i] = items[i+1];
        }
        // The released item sits just past the live range, so the next obtain() returns it again;
        // items above index shift down by one.
        items[size - 1] = theOne;
        size--;
    }
}
