package com.talrilia.dunder2d.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Enables the picking of values associated with an Identifiable at runtime.
 */
public final class Selector<IdentifierType extends Identifiable, ValueType> {
    /**
     * Keyed by name() strings, so identifiers with equal names collide and the last put wins.
     */
    private final Map<String, ValueType> lookup;
    private ValueType current;

    public static final class Builder<IdentifierType extends Identifiable, ValueType> {
        private final Map<String, ValueType> entries = new HashMap<String, ValueType>();
        private final ValueType fallback;

        /**
         * The first entry provided is defaulted to, until if/when select() is called.
         */
        public Builder(IdentifierType defaultIdentifier, ValueType defaultValue) {
            entries.put(defaultIdentifier.name(), defaultValue);
            // fallback stays the first value even if a later put replaces that name's entry in the
            // map.
            fallback = defaultValue;
        }

        public final Builder<IdentifierType, ValueType> put(IdentifierType identifier, ValueType impl) {
            entries.put(identifier.name(), impl);
            return this;
        }

        public final Selector<IdentifierType, ValueType> build() {
            // The builder's map is passed on as is, so put() calls after build() show up in the
            // selector.
            return new Selector<>(entries, fallback);
        }
    }

    // use the Builder instead!
    private Selector(Map<String, ValueType> lookup, ValueType current) {
        this.lookup  = lookup;
        this.current = current;
    }

    /**
     * Selects the value stored under the name of the identifier.
     */
    public final void select(IdentifierType identifier) {
        // On a miss current is left null before the throw, so getCurrent() then throws until a
        // valid select().
        current = lookup.get(identifier.name());
        if (current == null) {
            throw new IllegalArgumentException("Cannot find an element with identifier: " + identifier.name());
        }
    }

    public final ValueType getCurrent() {
        if (current == null) {
            throw new IllegalStateException("Current is null");
        }
        return current;
    }
}
