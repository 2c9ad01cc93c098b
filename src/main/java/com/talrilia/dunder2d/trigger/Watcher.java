/*
 * Mutable holder pairing a listener with an index and an enabled flag.
 */
package com.talrilia.dunder2d.trigger;

public final class Watcher {

    public ValueListener listener;

    public int index;

    public boolean enabled;

}
