/*
 * Array list built on ArrayStore that grows by doubling and compares items by identity rather than
 * equals.
 */
package com.talrilia.dunder2d.util;

import java.util.Arrays;

public class GrowList<ItemType> extends ArrayStore<ItemType> {

    public GrowList(Class<ItemType> type, ItemType[] items, int size) {
        super(type, items, size);
    }

    public final void add(ItemType item) {
        // Using at least 1 lets a zero-length starting array grow too.
        while (size >= items.length) {
            int newSize = Math.max(1, items.length * 2);
            items = Arrays.copyOf(items, newSize);
        }
        items[size++] = item;
    }

    public final int indexOf(ItemType item) {
        for (int i = 0; i < size; i++) {
            if (items[i] == item)
                return i;
        }
        return -1;
    }

    // remove via swap with the last element
    public final void removeAt(int index) {
        if (index < 0) throw new IllegalArgumentException("No such element");
        // Order is not kept: the last item fills the gap, and removing the last index just clears
        // that slot. An index of -1 from indexOf is rejected above.
        items[index] = items[size-1];
        items[size-1] = null;
        size--;
    }

    public final void remove(ItemType pos) {
        // Throws if the item is absent, since indexOf then gives -1.
        removeShift(indexOf(pos));
    }

    // remove, shift elements over
    public final void removeShift(int index) {
        if (index < 0) throw new IllegalArgumentException("No such element");
        // Each later item moves down one place, so order is kept at linear cost.
        for (int i = index; i < size - 1; i++) {
            items[i] = items[i+1];
        }
        items[--size] = null;
    }

    public final void addAll(GrowList<? extends ItemType> arrayStore) {
        for (int i = 0; i < arrayStore.size; i++) {
            add(arrayStore.items[i]);
        }
    }
}
