/*
 * Drives the item-panel animation as a small state machine. SkinSelector.showItemPanel sets up
 * activeTween, starts both tweens and enters FADE_IN, and update then advances the state each
 * frame. FADE_IN and FADE_OUT tick scaleTween and push its value into activeTween's action, into
 * the locked itemView and into extraView. They move to HOLD or IDLE once the scaling completes,
 * while HOLD ticks slideTween only when the item is not the selected one. onEvent draws the locked
 * item view and any extra view.
 */
package com.talrilia.snake.shop.race;

import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.LinearScaling;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ActionSet;
import com.talrilia.snake.scene.GameContext;

final public class SelectionAnimator implements Listener
{
	/**
	 * States of the item panel animation.
	 */
	final static class AnimState
	{
		/**
		 * Plain int codes compared by update. They run IDLE 1, FADE_IN 2, HOLD 3, FADE_OUT 4 in
		 * the order assigned in the static block, not in declaration order.
		 */
		public static final int IDLE;
		public static final int FADE_IN;
		public static final int FADE_OUT;
		public static final int HOLD;
		private static final int[] ALL;

		protected AnimState() { }

		static
		{
			IDLE = 1;
			FADE_IN = 2;
			HOLD = 3;
			FADE_OUT = 4;
			ALL = new int[] { IDLE, FADE_IN, HOLD, FADE_OUT };
		}

	}

	final ActionSet sceneNode;
	final GameContext context;
	final ScalingTask slideTween;
	final ScalingTask scaleTween;
	final float fadeDelay;
	/**
	 * Replaced on every showItemPanel call. applyTween dereferences it, so it must be set before
	 * update runs in any state other than IDLE.
	 */
	ActionController activeTween;
	final Decoration itemView;
	int state;
	boolean isSelected;
	boolean isLocked;
	Decoration extraView;

	public SelectionAnimator( final ActionSet sceneNode, final Decoration itemView, final GameContext context )
	{
		this.sceneNode = sceneNode;
		this.itemView = itemView;
		// Passed as the third argument of scaleTween.start in showItemPanel.
		this.fadeDelay = 0.2f;
		this.context = context;
		this.state = AnimState.IDLE;
		this.scaleTween = new ScalingTask( new FloatTween( 1 ), new CallbackScaling() );
		this.slideTween = new ScalingTask( new FloatTween( 1 ), new LinearScaling() );
	}

	final void update( final float delta )
	{
		if ( this.state == AnimState.FADE_IN )
		{
			after( delta, AnimState.HOLD );
		}
		else if ( this.state == AnimState.HOLD )
		{
			if ( !this.isSelected )
			{
				this.slideTween.tick( delta );
				this.applyTween( this.slideTween.actor.current );
			}
		}
		else if ( this.state == AnimState.FADE_OUT )
		{
			after( delta, AnimState.IDLE );
		}
	}

	/**
	 * The state parameter shadows the field, and the field takes its value only on the tick where
	 * scaleTween reports complete.
	 */
	private void after(final float delta, final int state )
	{
		this.scaleTween.tick( delta );
		final float current = this.scaleTween.actor.current;
		this.applyTween( current );
		if ( this.extraView != null )
		{
			this.extraView.setValue( current );
		}

		if ( this.scaleTween.scaling.isComplete() )
		{
			this.state = state;
		}
	}

	private void applyTween(final float amount )
	{
		this.activeTween.action.setAmount( amount );
		if ( this.isLocked )
		{
			this.itemView.setValue( amount );
		}
	}

	@Override
	public final void onEvent( final SpriteDrawer drawer )
	{
		if ( this.isLocked )
		{
			this.itemView.render( drawer );
		}

		if ( this.extraView != null )
		{
			this.extraView.render( drawer );
		}
	}

}
