/*
 * Pairs a pooled scaling animation with the item it shrinks. Drawing is delegated to the item, so
 * item must be set before onEvent runs, as ItemEffects.spawnItemView does on obtain.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.snake.entity.ChainBody;

//a renderable view of an item.
public class ItemView implements Listener {
	public final CallbackScaling sprite;
	public ChainBody item;
	
	ItemView(CallbackScaling body) {
		this.sprite = body;
	}
	
	@Override
	public final void onEvent(SpriteDrawer q) {
		item.onEvent(q);
	}
}
