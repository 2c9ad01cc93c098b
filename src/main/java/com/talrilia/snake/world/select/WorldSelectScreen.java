/*
 * Runs the world selection screen. Rendering draws the map, edge, world panels and item row. The
 * overlay is drawn only while this screen is the active state. focusWorld scrolls the list so a
 * world's item lines up with the map's Y. Each update restyles items and hides far panels by their
 * distance from that same Y. Taps arrive as actions: close leaves with a timed transition to the
 * background, and a purchase action buys purchasable worlds or shows the locked overlay. A select
 * action sets the footer's world and moves there. applyIn and applyOut fade the map while
 * transitions run.
 */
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
import com.talrilia.snake.analytics.AnalyticsEvent;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.theme.style.dimens.ScreenTransitions;
import com.talrilia.snake.config.style.screens.WorldSelect;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.ItemRarity;
import com.talrilia.snake.scene.StarPair;
import com.talrilia.snake.credits.layout.ButtonGroup;
import com.talrilia.snake.credits.layout.CreditsAction;
import com.talrilia.snake.credits.layout.CreditsLayout;
import com.talrilia.snake.credits.layout.CreditsScreenBase;
import com.talrilia.snake.credits.layout.CreditsComponents;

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
	 * Scrolls the list so the given world's item lines up with the map's Y position.
	 */
	public final void focusWorld(World world) {
		// Linear search by identity, stopping at the first matching index.
		WorldItems worlds = items;
		int w = 0;
		boolean found = false;
		while (!found && w < worlds.worlds.length) {
			if (worlds.worlds[w] != world) {
				w++;
			} else {
				found = true;
			}
		}
		if (found) {
			// Relies on worlds and animations sharing index order.
			ActionController worldAction = worlds.animations[w];
			float x1 = worldMap.body.getPosition().getY();
			float x2 = worldAction.body.getY();
			// For example, map Y 400 and item Y 1000 give moveBy(-600).
			float pos = x1 - x2;
			// The swipe state is set to DOWN before moveBy is applied.
			swipe.state = SwipeController.SwipeState.DOWN;
			swipe.moveBy(pos);
		} else {
			// A world absent from the items is treated as an error rather than ignored.
			throw new RuntimeException("World not found: " + world.mode.model.toString());
		}
	}

	@Override public final void onEnter() {
		super.onEnter();
		// Each controller is reset and then finished, the same pair the purchase callback runs.
		items.updateAll();
		items.refreshAll();
	}

	/**
	 * Each frame, an item's vertical distance from the map's Y sets its pointer, repeating flag,
	 * scale and colour.
	 */
	@Override protected final TransitionResult update(TransitionResult transition, float dt, StateHandler nextState) {
		super.update(transition, dt, nextState);
		float x1 = worldMap.body.getPosition().getY();
		ActionController[] animations = items.animations;
		// The index i addresses both animations and itemRow.items, so those arrays must match in
		// length and order.
		for (int i = 0; i < animations.length; i++) {
			ActionController item = animations[i];
			float x2 = item.body.getY();
			// abs makes items above and below behave the same.
			float dist = Math.abs(x2 - x1);
			world.setPointer(item, dist < WorldSelect.POINTER_DISTANCE);
			item.repeating = dist < WorldSelect.ACTIVE_DISTANCE;
			// Eased distance is inverted so that nearer items get a larger angle, which drives
			// both alpha and colour interpolation.
			float angle = 1.0F - WorldSelect.SCALE_CURVE.ease(dist);
			itemRow.items[i].alpha = itemRow.metrics.lerp(angle);
			itemRow.items[i].color.set(itemRow.styles.lerp(angle));
		}
		Decoration[] panels = items.worldPanels;
		for (Decoration panel : panels) {
			float dist = Math.abs(panel.getPosition().getY() - x1);
			// Panels farther than PANEL_VISIBLE_DISTANCE from the map's Y are hidden.
			panel.visible = dist < WorldSelect.PANEL_VISIBLE_DISTANCE;
		}
		return transition;
	}

	@Override protected final TransitionResult onBack() {
		return onAction(CreditsAction.CLOSE);
	}

	@Override protected final TransitionResult onAction(Easing action) {
		// The purchase and locked branches leave this null; only close, select and the superclass
		// produce a transition.
		TransitionResult transition = null;
		if (action == CreditsAction.CLOSE) {
			((GameContext) context).analytics.logEvent(AnalyticsEvent.NAV_WORLD_CLOSE, (Bundle) null);
			((GameContext) context).sound.playOnce(SoundEvent.button_up);
			((GameContext) context).sound.playOnce(SoundEvent.transition_menu_out);
			transition = ChainedTransition.chainInOutTimed(this, ((CreditsComponents) state).background, 0.35F);
		} else if (action instanceof PurchaseWorldAction) {
			final World world = ((PurchaseWorldAction) action).world;
			if (world.mode.rarity == ItemRarity.PURCHASABLE) {
				((GameContext) context).analytics.logStateEvent(AnalyticsEvent.PURCHASE_WORLD_OPEN, world);
				// When PendingPurchase runs this callback, every controller is reset and finished
				// so the bought world's panel is rebuilt from current progress.
				PendingPurchase pending = new PendingPurchase(world.mode.unlockable, new Runnable() {
					@Override public final void run() {
						items.updateAll();
						items.refreshAll();
						((GameContext) context).sound.playOnce(SoundEvent.button_up);
						((GameContext) context).sound.playOnce(SoundEvent.purchase_made);
						((GameContext) context).analytics.logStateEvent(AnalyticsEvent.PURCHASE_WORLD_SUCCESS, world);
					}
				});
				((GameContext) context).levels.purchase(pending);
			} else {
				((GameContext) context).analytics.logStateEvent(AnalyticsEvent.NAV_WORLD_LOCKED, world);
				((GameContext) context).sound.playOnce(SoundEvent.locked);
				// Worlds that are not purchasable show the overlay for their rarity instead of
				// starting a purchase.
				overlay.reset(world.mode.rarity);
			}
		} else if (action instanceof SelectWorldAction) {
			World world = ((SelectWorldAction) action).world;
			((GameContext) context).analytics.logStateEvent(AnalyticsEvent.NAV_WORLD_SELECT, world);
			((CreditsComponents) state).footer.setWorld(world);
			((GameContext) context).sound.playOnce(SoundEvent.button_up);
			((GameContext) context).sound.playOnce(SoundEvent.transition_menu_in);
			transition = ChainedTransition.chainInOut(this, ((CreditsComponents) state).footer);
		} else {
			transition = super.onAction(action);
		}
		return transition;
	}

	@Override protected final void render(SpriteDrawer drawer, StateHandler activeState) {
		worldMap.draw(drawer);
		// Buttons take input only while this screen is the active state.
		buttons.setEnabled(activeState == this);
		edgeDrawer.onEvent(drawer);
		for (Decoration item : items.worldPanels) {
			item.render(drawer);
		}
		world.updateAll(drawer);
		itemRow.onEvent(drawer);
		if (activeState == this) {
			overlay.applyTransform(drawer);
		}
	}

	@Override public final void applyOut(StateHandler previousState, float progress) {
		worldMap.fadeIn(progress);
	}

	@Override public final void applyIn(StateHandler nextState, float progress) {
		// The MENU easing curve applies only when moving to the footer or sidebar; any other next
		// state fades the map linearly.
		float p1 = nextState == ((CreditsComponents) state).footer || nextState == ((CreditsComponents) state).sidebar
				? ScreenTransitions.MENU.easing.ease(progress)
				: progress;
		worldMap.fadeOut(p1);
	}
}
