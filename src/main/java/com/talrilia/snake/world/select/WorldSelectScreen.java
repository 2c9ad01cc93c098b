package com.talrilia.snake.world.select;

import android.os.Bundle;

import com.talrilia.dunder2d.billing.PendingPurchase;
import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.swipe.EdgeDrawer;
import com.talrilia.dunder2d.swipe.ItemRow;
import com.talrilia.dunder2d.swipe.SwipeController;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.transition.ChainedTransition;
import com.talrilia.dunder2d.transition.TransitionIn;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.util.math.Interpolation;
import com.talrilia.snake.analytics.AnalyticsEvent;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.theme.style.dimens.ScreenTransitions;
import com.talrilia.snake.theme.style.dimens.WorldSelectDimens;
import com.talrilia.snake.ui.scene.GameContext;
import com.talrilia.snake.scene.ItemRarity;
import com.talrilia.snake.scene.StarPair;
import com.talrilia.snake.credits.layout.ButtonGroup;
import com.talrilia.snake.credits.layout.CreditsAction;
import com.talrilia.snake.credits.layout.CreditsLayout;
import com.talrilia.snake.credits.layout.CreditsScreenBase;
import com.talrilia.snake.ui.screen.credits.MenuScreens;

/**
 * Scrolling world list with close, purchase and select actions.
 */
public final class WorldSelectScreen extends CreditsScreenBase implements TransitionOut, TransitionIn {
	public final CreditsLayout worldMap;
	public final WorldItems items;
	private final EdgeDrawer edgeDrawer;
	private final ItemRow itemRow;
	private final SwipeController swipe;

	public WorldSelectScreen(StateTransition stateTransition, SelectionTool selectionTool,
							 InputDispatcher input, GameContext context,
							 ButtonGroup buttons, StarPair starPair,
							 CreditsLayout worldMap, WorldItems items,
							 EdgeDrawer edgeDrawer, ItemRow itemRow, SwipeController swipe) {
		super(stateTransition, selectionTool, input, context, buttons, starPair);
		this.worldMap = worldMap;
		this.items = items;
		this.edgeDrawer = edgeDrawer;
		this.itemRow = itemRow;
		this.swipe = swipe;
	}

	/**
	 * Scrolls the list so the given world's item lines up with the map's X position.
	 */
	public final void focusWorld(World world) {
		WorldItems worlds = items;
		int w = 0;
		boolean found = false;
		// Matches by identity, not equals. The index found is used in animations, so worlds and
		// animations must share order.
		while (!found && w < worlds.worlds.length) {
			if (worlds.worlds[w] != world) {
				w++;
			} else {
				found = true;
			}
		}
		if (found) {
			ActionController worldAction = worlds.animations[w];
			float x1 = worldMap.body.position.getX();
			float x2 = worldAction.body.getX();
			// For example, map X 400 and item X 1000 give moveBy(-600).
			float pos = x1 - x2;
			swipe.state = SwipeController.SwipeState.DOWN;
			swipe.moveBy(pos);
		} else {
			// A world missing from items ends here with its mode id in the message.
			throw new RuntimeException("World not found: " + world.mode.id.toString());
		}
	}

	/**
	 * Resets and then finishes every item, the same pair the purchase callback runs.
	 */
	@Override public final void onEnter() {
		super.onEnter();
		items.updateAll();
		items.refreshAll();
	}

	/**
	 * Each frame, an item's horizontal distance from the map's X sets its pointer, repeating flag,
	 * scale and colour.
	 */
	@Override protected final TransitionResult onTransition(TransitionResult transition, float dt, StateHandler nextState) {
		super.onTransition(transition, dt, nextState);
		float x1 = worldMap.body.position.getX();
		ActionController[] animations = items.animations;
		// itemRow.items is read at the index of animations, so it must be at least as long.
		for (int i = 0; i < animations.length; i++) {
			ActionController item = animations[i];
			float x2 = item.body.getX();
			// abs makes items to the left and right behave the same.
			float dist = Math.abs(x2 - x1);
			world.setPointer(item, dist < WorldSelectDimens.POINTER_DISTANCE);
			item.repeating = dist < WorldSelectDimens.ACTIVE_DISTANCE;
			// One minus the curve value at this distance feeds both the size and the colour
			// lookups.
			float angle = 1.0F - WorldSelectDimens.SCALE_CURVE.valueAt(dist);
			itemRow.items[i].scale = itemRow.metrics.valueAt(angle);
			itemRow.items[i].color.set(itemRow.styles.valueAt(angle));
		}
		Decoration[] panels = items.worldPanels;
		for (Decoration panel : panels) {
			float dist = Math.abs(panel.getPosition().getX() - x1);
			// Panels farther than PANEL_VISIBLE_DISTANCE from the map's X are hidden.
			panel.visible = dist < WorldSelectDimens.PANEL_VISIBLE_DISTANCE;
		}
		return transition;
	}

	/**
	 * Back does the same as the close button.
	 */
	@Override protected final TransitionResult onBack() {
		return onAction(CreditsAction.CLOSE);
	}

	@Override protected final TransitionResult onAction(Easing action) {
		// Stays null on the purchase and locked paths, so those actions return no transition.
		TransitionResult transition = null;
		if (action == CreditsAction.CLOSE) {
			((GameContext) context).achievements.logEvent(AnalyticsEvent.NAV_WORLD_CLOSE, (Bundle) null);
			((GameContext) context).soundPlayer.play(SoundEvent.button_up);
			((GameContext) context).soundPlayer.play(SoundEvent.transition_menu_out);
			transition = ChainedTransition.chainInOutTimed(this, ((MenuScreens) state).background, 0.35F);
		} else if (action instanceof PurchaseWorldAction) {
			// world is captured by the anonymous Runnable below.
			final World world = ((PurchaseWorldAction) action).world;
			// Only PURCHASABLE worlds start billing. Other rarities get the locked sound and an
			// overlay naming the rarity.
			if (world.mode.rarity == ItemRarity.PURCHASABLE) {
				((GameContext) context).achievements.logEvent(AnalyticsEvent.PURCHASE_WORLD_OPEN, world);
				PendingPurchase pending = new PendingPurchase(world.mode.productId, new Runnable() {
					@Override public final void run() {
						// Refreshes items the same way onEnter does.
						items.updateAll();
						items.refreshAll();
						((GameContext) context).soundPlayer.play(SoundEvent.button_up);
						((GameContext) context).soundPlayer.play(SoundEvent.purchase_made);
						((GameContext) context).achievements.logEvent(AnalyticsEvent.PURCHASE_WORLD_SUCCESS, world);
					}
				});
				((GameContext) context).billing.purchase(pending);
			} else {
				((GameContext) context).achievements.logEvent(AnalyticsEvent.NAV_WORLD_LOCKED, world);
				((GameContext) context).soundPlayer.play(SoundEvent.locked);
				overlay.showLocked(world.mode.rarity);
			}
		} else if (action instanceof SelectWorldAction) {
			World world = ((SelectWorldAction) action).world;
			((GameContext) context).achievements.logEvent(AnalyticsEvent.NAV_WORLD_SELECT, world);
			((MenuScreens) state).footer.setWorld(world);
			((GameContext) context).soundPlayer.play(SoundEvent.button_up);
			((GameContext) context).soundPlayer.play(SoundEvent.transition_menu_in);
			// The footer already holds the chosen world when the transition to it starts.
			transition = ChainedTransition.chainInOut(this, ((MenuScreens) state).footer);
		} else {
			// Any other action goes to the base screen.
			transition = super.onAction(action);
		}
		return transition;
	}

	@Override protected final void draw(SpriteDrawer drawer, StateHandler activeState) {
		// Layers run map, edges, panels, world, item row, and then overlay last.
		worldMap.draw(drawer);
		// Buttons and the overlay respond only while this screen is the active state.
		buttons.setEnabled(activeState == this);
		edgeDrawer.draw(drawer);
		for (Decoration item : items.worldPanels) {
			item.draw(drawer);
		}
		world.updateAll(drawer);
		itemRow.draw(drawer);
		if (activeState == this) {
			overlay.draw(drawer);
		}
	}

	@Override public final void transitionIn(StateHandler previousState, float progress) {
		worldMap.fadeIn(progress);
	}

	@Override public final void transitionOut(StateHandler nextState, float progress) {
		// Progress is eased only when leaving for the footer or the sidebar. Any other next state
		// gets linear progress.
		float p1 = nextState == ((MenuScreens) state).footer || nextState == ((MenuScreens) state).sidebar
				? Interpolation.apply(progress, ScreenTransitions.MENU.easing)
				: progress;
		worldMap.fadeOut(p1);
	}
}
