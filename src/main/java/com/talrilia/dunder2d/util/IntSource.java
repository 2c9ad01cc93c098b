package com.talrilia.dunder2d.util;

/**
 * A source of int values.
 */
public interface IntSource {
    /**
     * Each call returns the current int value.
     */
    int getValue();
}
