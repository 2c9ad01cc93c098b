package com.talrilia.snake.progress;

import com.talrilia.snake.storage.GameStore;

import java.util.Set;

/*
 Keeps track of which combinations of
 notification-type/notification-value
 have already been dismissed.
 */

public final class NotifyStore {

    private final Set<NotifyKey> keys;
    private final GameStore store;
    /**
     * Probe created with null fields; it gets a type and value only inside contains.
     */
    private final NotifyKey probe;

    public NotifyStore(Set<NotifyKey> keys, GameStore store) {
        this.keys = keys;
        this.store = store;
        probe = new NotifyKey(null, null);
    }

    /**
     * All callers share the one probe, so calls must not overlap across threads.
     */
    final boolean contains(NotifyType type, String value) {
        // reuses one probe key instead of creating a new key per lookup
        probe.type = type;
        probe.value = value;
        return keys.contains(probe);
    }

    /**
     * Re-adding an existing key leaves the set unchanged but still calls addDismissal on the
     * store.
     */
    public final void add(NotifyType type, String value) {
        NotifyKey entry = new NotifyKey(type, value);
        keys.add(entry);
        store.addNotifyKey(entry);
    }

}
