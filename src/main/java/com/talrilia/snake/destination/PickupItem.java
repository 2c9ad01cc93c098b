package com.talrilia.snake.destination;

import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.snake.entity.ChainBody;

/**
 * A drawable pickup whose state chooses its layers. AVAILABLE draws the available decoration, then
 * the item, then the consumed decoration on top. CONSUMED draws only the available decoration, and
 * DONE draws nothing.
 */
public final class PickupItem implements Listener {
	
	public enum PickupState 
	{
		AVAILABLE(true, true),
		CONSUMED(true, false),
		DONE(false, false)
		;
		
		/**
		 * Set per constant: it decides whether the available decoration is drawn.
		 */
		private final boolean drawsBefore;
		/**
		 * Set per constant: it decides whether the consumed decoration is drawn over the item;
		 * only AVAILABLE sets it.
		 */
		private final boolean drawsAfter;
		private PickupState(boolean before, boolean after) { 
			drawsBefore = before;
			drawsAfter = after;
		}
		
		public static boolean isDrawnBefore(PickupState s) { return s.drawsBefore; }
	}
	
	public PickupState state;
	
	public final Decoration availableView;
	private final Decoration consumedView;
	
	public ChainBody item;
	public final ScalingTask body;

	public PickupItem(PickupState s, ChainBody item, 
			Decoration dAvailable, Decoration dEaten, ScalingTask body 
			) 
	{
		this.state = s;
		this.item = item;
		this.availableView = dAvailable;
		this.consumedView = dEaten;
		this.body = body;
	}
	
	public boolean isAvailable() { return state == PickupState.AVAILABLE; }
	
	@Override
	public void onEvent(SpriteDrawer q) {
		if (PickupState.isDrawnBefore(state)) 	availableView.render(q);
		// The item itself is drawn only in AVAILABLE, between the two decorations.
		if (state == PickupState.AVAILABLE) 	item.onEvent(q);
		if (state.drawsAfter) 					consumedView.render(q);
	}
	
}
