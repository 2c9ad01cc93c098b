/*
 * Mutable key pairing a purchase type with a name, with equality and hashing on both fields so it
 * can serve in hash sets.
 */
package com.talrilia.snake.progress;

public final class StatKey {

    /**
     * The fields are public and mutable, so altering a key after it is put in a hash set breaks
     * its lookup.
     */
    public PurchaseType type;
    public String name;

    public StatKey(PurchaseType type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public final String toString() {
        return type.text + " " + name;
    }

    /**
     * Types are compared by identity and names null-safely; hashCode mixes the same two fields
     * with a factor of 31, so equal keys always hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean equal;

        if (this == obj) equal = true;
        else if (obj == null || getClass() != obj.getClass()) equal = false;
        else {
            StatKey statKey = (StatKey) obj;

            equal = type == statKey.type;
            if (equal) {
                equal = name != null ? name.equals(statKey.name) : statKey.name == null;
            }
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
