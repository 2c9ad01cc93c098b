/*
 * Callback interface whose one method is handed a SpriteDrawer when an event fires.
 */
package com.talrilia.dunder2d.listener;

import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public interface Listener {

	void onEvent(SpriteDrawer sprites);

}
