/*
 * Background layer that is advanced with update(dt) and drawn through the Listener's onEvent.
 */
package com.talrilia.dunder2d.graphics.background;

import com.talrilia.dunder2d.listener.Listener;

public interface Border extends Listener {

    void update(float dt);

}
