/*
 * A null value means empty, so of(null) behaves like empty() and isPresent() is the only test;
 * getValue returns null instead of throwing when empty.
 */
package com.talrilia.dunder2d.util;

/** A zero or one element container. */
public final class Maybe<T> {
    public final T value;

    public static <T> Maybe<T> empty() {
        return new Maybe<T>(null);
    }

    public static <T> Maybe<T> of(T value) {
        return new Maybe<T>(value);
    }

    private Maybe(T value) {
        this.value = value;
    }

    public final boolean isPresent() {
        return this.value != null;
    }

    public final T getValue() {
        return this.value;
    }
}
