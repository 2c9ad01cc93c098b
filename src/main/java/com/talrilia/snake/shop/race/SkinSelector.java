/*
 * Keeps the skin carousel, the detail label, each snake's pause and shadow flags and the new-item
 * flags in step with which snakes the profile has unlocked. It also builds the action panel for a
 * chosen snake. The constructor resolves the starting snake by title and calls refresh, which
 * realigns every index and view. showItemPanel swaps the previous panel out of the shared
 * SelectionAnimator's scene node, builds a buy, unlock or select button, then restarts the
 * animator's tweens in FADE_IN. Wherever the selected index is read, a locked selection falls back
 * to index 0.
 */
package com.talrilia.snake.shop.race;

import com.talrilia.dunder2d.billing.Price;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.decoration.DecorationConfig;
import com.talrilia.dunder2d.decoration.DecorationGroup;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.k.particle.ParticleSystem;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.scaling.scale.Interpolation;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ActionFactory;
import com.talrilia.dunder2d.motion.actions.ResultHolder;
import com.talrilia.dunder2d.motion.actions.TimedAction;
import com.talrilia.dunder2d.region.CompositeRegion;
import com.talrilia.dunder2d.swipe.Bounds;
import com.talrilia.dunder2d.swipe.PointerState;
import com.talrilia.dunder2d.swipe.SnapState;
import com.talrilia.dunder2d.swipe.StripState;
import com.talrilia.dunder2d.swipe.SwipeHandler;
import com.talrilia.snake.R;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.ItemRarity;
import com.talrilia.snake.scene.SnakeChain;
import com.talrilia.snake.shop.select.SelectAction;
import com.talrilia.snake.theme.style.base.Effects;
import com.talrilia.snake.theme.Textures;
import com.talrilia.snake.theme.Dimens;

final public class SkinSelector
{
	/**
	 * Reset together with savedIndex and activeIndex by refresh, and reclamped by getSelectedItem
	 * on every read.
	 */
	int selectedIndex;
	int savedIndex;
	int activeIndex;
	final ParticleSystem overlay;
	final StringLabel detailPanel;
	final SelectionAnimator selectionAnimator;
	final StatBarSet statBarSet;
	final SnakeStrip items;
	final GameContext context;
	final Bounds viewport;
	final SwipeHandler carousel;
	final StripState listSelection;
	final PointerState selectionMask;
	SnapState scrollState;
	
	/**
	 * Utility class which manages all data related to skin selection.
	 * Examples are the snake items, a text label, and the animation/effects which play
	 * when an item is selected.
	 * @param items The container for snakes in the selection slider.
	 * @param carousel The handler for touch dragging actions in the selection slider.
	 * @param detailPanel Text area which tells which snake is selected.
	 * @param initialId ID of the initially selected skin.
	 */
	public SkinSelector(
		final SnakeStrip items,
		final Bounds viewport,
		final SwipeHandler carousel,
		final SelectionAnimator selectionAnimator,
		final ParticleSystem overlay,
		final StringLabel detailPanel,
		final StatBarSet statBarSet,
		final StripState listSelection,
		final GameContext context,
		final String initialId)
	{
		this.items = items;
		// Sized to one entry per snake in the strip.
		this.selectionMask = new PointerState( items.snakes.length );
		this.viewport = viewport;
		this.carousel = carousel;
		this.selectionAnimator = selectionAnimator;
		this.overlay = overlay;
		this.detailPanel = detailPanel;
		this.statBarSet = statBarSet;
		this.listSelection = listSelection;
		this.context = context;
		this.selectedIndex = findIndexById( initialId );

		this.refresh();
	}
	
	/**
	 * Returns the index of the first snake whose theme title equals the id, but only if that snake
	 * is unlocked; a locked match or no match yields 0. The loop stops at the first title match,
	 * so later duplicates are never looked at. Example: an id matching a locked snake at index 3
	 * returns 0.
	 */
	private int findIndexById(final String initialId )
	{
		int result = 0;
		for ( int i = 0; i < this.items.snakes.length; ++i )
		{
			final SnakeChain chain = this.items.snakes[ i ];
			if ( chain.head.theme.title.equals( initialId ) )
			{
				if ( this.context.profile.isSnakeUnlocked( chain.head ) )
				{
					result = i;
				}

				break;
			}
		}

		return result;
	}
	
	/**
	 * Clamps first, so a locked selection becomes index 0. It then points the carousel, label and
	 * strip selection at that index, clears scrollState and sets the overlay's group count to
	 * zero.
	 */
	final void refresh()
	{
		this.clampSelectedIndex();
		this.activeIndex = this.selectedIndex;
		this.savedIndex = this.selectedIndex;
		this.scrollState = null;
		this.carousel.controller.jumpTo( this.selectedIndex );
		this.detailPanel.text = this.getSelectedItem().head.localize( this.context );
		this.overlay.groups.size = 0;
		final SnakeStrip strip = this.items;
		for ( int j = 0; j < strip.snakes.length; ++j )
		{
			final SnakeChain chain = strip.snakes[ j ];
			final SnakeVisual item = chain.head;
			// Only unlocked snakes keep animating and cast a shadow.
			chain.setPaused( !strip.profile.isSnakeUnlocked( item ) );
			chain.setShadowVisible( strip.profile.isSnakeUnlocked( item ) );
		}

		this.listSelection.selected = this.selectedIndex;
		this.updateSelectionMask();
	}
	
	/**
	 * Falls back to index 0 whenever the selected snake is locked. Index 0 is then used as is.
	 */
	private void clampSelectedIndex( )
	{
		if ( !this.context.profile.isSnakeUnlocked( this.items.snakes[ this.selectedIndex ].head ) )
		{
			this.selectedIndex = 0;
		}
	}
	
	/**
	 * Makes two passes with the profile's new-snake test: the first counts matches to size the
	 * array, the second fills it with their indices. Then every flag is cleared and only those
	 * indices are set. Example: new snakes at 1 and 4 give [1, 4], and flags 1 and 4 become true.
	 * flags must be at least as long as the snake array.
	 */
	final void updateSelectionMask( )
	{
		int count = 0;
		for ( int i = 0; i < this.items.snakes.length; ++i )
		{
			if ( this.context.profile.isNewSnake( this.items.snakes[ i ].head ) )
			{
				++count;
			}
		}

		final int[] selected = new int[ count ];
		int index = 0;
		for ( int i = 0; i < this.items.snakes.length; ++i )
		{
			if ( this.context.profile.isNewSnake( this.items.snakes[ i ].head ) )
			{
				selected[ index ] = i;
				++index;
			}
		}

		final StripState stripState = this.listSelection;
		stripState.clearFlags();

		for ( int i = 0; i < selected.length; ++i )
		{
			final int s = selected[ i ];
			stripState.flags[ s ] = true;
		}
	}

	/**
	 * Unlike getSelectedItem, this reads activeIndex without clamping.
	 */
	final SnakeChain getActiveItem( )
	{
		return this.items.snakes[ this.activeIndex ];
	}

	public final SnakeChain getSelectedItem( )
	{
		// Because it clamps here, callers such as showItemPanel can reset selectedIndex to 0 as a
		// side effect.
		this.clampSelectedIndex();
		return this.items.snakes[ this.selectedIndex ];
	}


	/**
	 * Updates the item details view to reflect the given item.
	 */
	final void showItemPanel( final SnakeChain item )
	{
		final SelectionAnimator selectionAnimator = this.selectionAnimator;
		final GameContext context = selectionAnimator.context;
		// Compared by reference with the clamped selection. This decides whether HOLD runs the
		// slide tween.
		selectionAnimator.isSelected = item == this.getSelectedItem();
		selectionAnimator.isLocked = !selectionAnimator.context.profile.isSnakeUnlocked( item.head );
		selectionAnimator.extraView = null;
		// The old panel leaves the scene node before the new one is built, so it is not left
		// attached next to it.
		selectionAnimator.sceneNode.remove( selectionAnimator.activeTween );
		final SnakeVisual chain = item.head;
		if ( selectionAnimator.isLocked )
		{
			ActionController act;
			// Paid snakes get a single price label on the buy button. Other locked snakes get an
			// unlock-now line, with the price placed priceOffset below it.
			if ( chain.theme.rarity == ItemRarity.PAID )
			{
				final Outline race = RaceFactory.createRaceLayout( Textures.buyButton );
				final RelVector labelOff = RelVector.at( race.origin );
				final Price price = context.levels.getPrice( chain.theme.unlockable );
				// When getPrice returns Price.EMPTY, the localized buy string replaces the price
				// text.
				final String str = price == Price.EMPTY ? context.getString( R.string.buy ) : price.display;
				final StringLabel label = StringLabel.create( context.font, labelOff, 0, Alignment.CENTER, Dimens.ItemPanel.buttonTextSize, Textures.labelFont, str );
				label.color = Dimens.ItemPanel.priceColor;
				race.setAnimations( DecorationSet.of( label ) );
				act = RaceFactory.createSnakeVisual( item, race );
			}
			else
			{
				final Outline race = RaceFactory.createRaceLayout( Textures.buyButton );
				final Vec2 labelOff = RelVector.ofY( race.origin, Dimens.ItemPanel.unlockTextOffset );
				final StringLabel label = StringLabel.create( context.font, labelOff, 0, Alignment.CENTER, Dimens.ItemPanel.unlockTextSize, Textures.labelFont, context.getString( R.string.unlock_now ) );
				final Vec2 priceOff = labelOff.plus( 0, Dimens.ItemPanel.priceOffset );
				final Price price = context.levels.getPrice( chain.theme.unlockable );
				final String str = price == Price.EMPTY ? context.getString( R.string.buy ) : price.display;
				final StringLabel priceLabel = StringLabel.create( context.font, priceOff, 0, Alignment.CENTER, Dimens.ItemPanel.priceTextSize, Textures.labelFont, str );
				priceLabel.color = Dimens.ItemPanel.priceColor;
				race.setAnimations( DecorationSet.of( label, priceLabel ) );
				act = RaceFactory.createSnakeVisual( item, race );
			}

			selectionAnimator.activeTween = act;
			// Paid items sit at paidItemY with no extra view. Other locked items sit at
			// lockedItemY and get a star group, which the animator's fade updates and draws
			// through extraView.
			if ( chain.theme.rarity == ItemRarity.PAID )
			{
				selectionAnimator.itemView.getPosition().setY( Dimens.ItemPanel.paidItemY );
			}
			else
			{
				selectionAnimator.itemView.getPosition().setY( Dimens.ItemPanel.lockedItemY );
				final Decoration view = selectionAnimator.itemView;
				final GameContext gameContext = selectionAnimator.context;
				final RelVector starOffset = RelVector.ofY( view.getPosition(), Dimens.ItemPanel.starOffset );
				final Vec2 starPos = RelVector.at( starOffset );
				final float div = Dimens.ItemPanel.starTextSize;
				// The star is 1.375 times the text size, and the right-aligned count sits 1.8 text
				// sizes to its left. Example: with a text size of 20, the star is 27.5 units and
				// the count anchor is 36 units left of it.
				final float starSize = div * 1.375f;
				// RED rarity uses the red star; every other rarity uses the gold one.
				final SpriteId starId = chain.theme.rarity == ItemRarity.RED ? SpriteId.star_red : SpriteId.star_gold;
				final Sprite star = new Sprite( starPos, 0, starSize, starId, gameContext.font );
				final DecorationConfig flash = new DecorationConfig( starPos, 0, star.tween, starId, Dimens.ItemPanel.starVelocity );
				star.setFlash( flash );
				final Vec2 countRel = starPos.plus( -div * 1.8f, 0.0f );
				final String count = String.valueOf( chain.theme.starCount );
				final FloatTween countScaling = new FloatTween( div );
				final StringLabel countLabel = StringLabel.create( gameContext.font, countRel, Alignment.RIGHT, countScaling, Textures.labelFont, Dimens.ItemPanel.starVelocity, count );
				final DecorationGroup group = new DecorationGroup( starOffset, countLabel, star );
				group.layoutAll();
				selectionAnimator.extraView = group;
			}
		}
		else
		{
			final GameContext gameContext = selectionAnimator.context;
			final Outline race = RaceFactory.createRaceLayout( Dimens.ItemPanel.selectButton );
			// Holds SELECT_SNAKE as this button's result.
			final ResultHolder callback = new ResultHolder( SelectAction.SELECT_SNAKE );
			final CompositeRegion renderBounds = new CompositeRegion( race );
			final StringLabel label = StringLabel.create( gameContext.font, race.origin, race.getDepth(), Alignment.CENTER, Dimens.ItemPanel.buttonTextSize, Textures.labelFont, gameContext.getString( R.string.select ) );
			race.setAnimations( DecorationSet.of( label ) );
			// A timed action of 0.3 over the button region. The controller is built at the
			// button's position with that action, the same region and the SELECT_SNAKE holder.
			final TimedAction act = ActionFactory.create( race, renderBounds, 0.3f );
			selectionAnimator.activeTween = new ActionController( race.getPosition(), act, renderBounds, callback, true );
		}

		// Attaches whichever panel was built. It then restarts scaleTween toward 1 using
		// sineOutFrom, 0 and fadeDelay, and restarts slideTween with the show effect, 0.9 and 1.
		selectionAnimator.sceneNode.add( selectionAnimator.activeTween );
		selectionAnimator.scaleTween.actor.setTarget( 1.0f );
		selectionAnimator.scaleTween.start( Interpolation.sineOutFrom, 0.0f, selectionAnimator.fadeDelay );
		selectionAnimator.slideTween.start( Effects.ShowEffect, 0.9f, 1.0f );
		// This zero-step update runs under the state left from before, so it ticks nothing if that
		// state was IDLE. The FADE_IN set next takes effect from the following frame.
		selectionAnimator.update( 0.0f );
		selectionAnimator.state = SelectionAnimator.AnimState.FADE_IN;
	}

	/**
	 * Same test as the profile's unlock check; refresh and showItemPanel call the profile
	 * directly.
	 */
	final boolean isOwned( final SnakeChain item )
	{
		return this.context.profile.isSnakeUnlocked( item.head );
	}
}
