/*
 * Mutable key pairing a notification type with a value string, with value-based equality so it can
 * serve in hash sets and maps.
 */
package com.talrilia.snake.progress;

/*
 Notification-identification.
 */

public final class NotifyKey {

    /**
     * The fields are public and mutable, so changing them on a key already stored in a hash set
     * changes its hash and leaves it unfindable.
     */
    public NotifyType type;
    public String value;

    public NotifyKey(NotifyType type, String name) {
        this.type = type;
        this.value = name;
    }

    @Override
    public final String toString() {
        return type.text + " " + value;
    }

    /**
     * Types are compared by identity and values null-safely, so two keys match only when both
     * fields match. hashCode combines the same two fields, so equal keys hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean equal;

        if (this == obj) equal = true;
        else if (obj == null || getClass() != obj.getClass()) equal = false;
        else {
            NotifyKey notifyKey = (NotifyKey) obj;
            equal = type == notifyKey.type;
            if (equal) {
                equal = value != null ? value.equals(notifyKey.value) : notifyKey.value == null;
            }
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

}
