/*
 * Callback that receives an int value; Watcher holds one.
 */
package com.talrilia.dunder2d.trigger;

public interface ValueListener {

    void onValue(int value);

}
