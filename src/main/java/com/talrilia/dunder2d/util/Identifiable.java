package com.talrilia.dunder2d.util;

/**
 * Something identified by its name.
 */
public interface Identifiable {
    /**
     * Selector keys entries by this name, so identifiers with equal names share one entry.
     */
    String name();
}
