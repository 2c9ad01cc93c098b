/*
 * Runs the snake skin shop screen. Each update moves the carousel, blends the two snakes nearest
 * the scroll position into the stat bars and the snake sizes, and hides or shows the detail panel
 * as scrolling starts and stops. render then draws the background, strip, selection indicators,
 * panel, stat bars and overlays. onAction turns CLOSE and SELECT_SNAKE into transitions to the
 * handles given to initStates, and turns a SelectionRelay into a purchase whose callback reveals
 * the bought snake. Most state lives in the SkinSelector race, whose savedIndex and scrollState
 * hold last frame's values for change detection.
 */
package com.talrilia.snake.shop.race;

import android.os.Bundle;

import com.talrilia.dunder2d.scaling.scale.Interpolation;
import com.talrilia.dunder2d.motion.NullTargetMotion;
import com.talrilia.dunder2d.billing.PendingPurchase;
import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.swipe.PointerState;
import com.talrilia.dunder2d.swipe.SnapState;
import com.talrilia.dunder2d.swipe.StripState;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.k.color.ColorLerp;
import com.talrilia.dunder2d.graphics.background.Border;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.state.StatefulController;
import com.talrilia.dunder2d.transition.TransitionHandle;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.util2.MathUtil;
import com.talrilia.snake.analytics.AnalyticsEvent;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.curves.EasingTables;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.model.skin.Stats;
import com.talrilia.snake.progress.NotifyType;
import com.talrilia.snake.theme.style.Layout;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.SnakeChain;
import com.talrilia.snake.scene.StarPair;
import com.talrilia.snake.shop.select.SelectAction;
import com.talrilia.snake.shop.select.SelectContext;

public final class SnakeRaceScreen extends StatefulController<SelectContext, GameContext>
{
    private final Border background;
    private final StarPair hud;

    /**
     * Both handles stay null until initStates runs, and onAction builds its transitions from them.
     */
    private TransitionHandle backState;
    private TransitionHandle raceState;

    public final SkinSelector race;

    public SnakeRaceScreen(
            SelectionTool selectTool,
            InputDispatcher inputDispatcher,
            GameContext context,
            Border border,
            StarPair stars,
            SkinSelector itemList){
        super(StateTransition.EMPTY, selectTool, inputDispatcher, context);
        background = border;
        hud = stars;
        race = itemList;
    }

    public final void initStates(TransitionHandle back, TransitionHandle select){
        backState = back;
        raceState = select;

        // Starts the race music and refreshes the selector each time new handles are given.
        context.sound.playMusic("jungle_race.ogg");
        race.refresh();
    }

    @Override
    protected final TransitionResult update(TransitionResult transition, float delta, StateHandler handler){
        // State updates
        SkinSelector selector = race;
        SnapState scrollState = selector.carousel.controller.getMode();
        // selector.scrollState still holds last frame's mode, so this block also runs on the first
        // frame after scrolling stops, which is what lets the panel be shown again below.
        if (scrollState != SnapState.PASSIVE || selector.scrollState != SnapState.PASSIVE) {
            float start = 0;
            // Example: 5 snakes with an item spacing of 100 give end -400, so a controller
            // position of 0.5 puts the viewport end 200 below the viewport start's coordinate.
            float end = -(selector.items.snakes.length - 1) * Layout.Dimens.strip.itemSpacing;
            float span = end - start;

            // compute carousel position
            float basePosition = selector.carousel.axis.getCoordinate(selector.viewport.start);
            selector.carousel.axis.setCoordinate(selector.viewport.end, span * selector.carousel.controller.getPosition() + basePosition);

            // the two snakes nearest the scroll position and their weights
            float position = selector.carousel.controller.getTarget();
            PointerState pointerState = selector.selectionMask;
            // Example: target 2.3 gives firstIndex 2 with weight 0.7 and secondIndex 3 with weight
            // 0.3; at the last snake secondIndex is held at pointerState.index - 1, so both
            // indexes can be equal.
            pointerState.firstIndex = Math.max(0, (int)position);
            pointerState.firstValue = 1 - (position - pointerState.firstIndex);
            pointerState.secondIndex = Math.min(pointerState.index - 1, pointerState.firstIndex + 1);
            pointerState.secondValue = 1 - pointerState.firstValue;

            // Rounding picks the snake with the larger weight, so 2.3 selects index 2 and 2.6
            // selects index 3.
            selector.activeIndex = Math.round(position);
            SnakeChain activeItem = selector.getActiveItem();
            // savedIndex is last frame's activeIndex, so the name text and the locked or unlocked
            // sound change once per move to a new snake.
            if (selector.activeIndex != selector.savedIndex)
            {
                boolean scrollLocked = !selector.isOwned(activeItem);
                selector.detailPanel.text = activeItem.head.localize(selector.context);
                if (scrollLocked) {
                    selector.context.sound.playOnce(SoundEvent.snake_scroll_locked);
                } else {
                    selector.context.sound.playOnce(SoundEvent.snake_scroll_unlocked);
                }
            }

            // stats
            StatBarSet statBarSet = selector.statBarSet;
            PointerState pointer = selector.selectionMask;
            Stats firstStats = statBarSet.itemList.snakes[pointer.firstIndex].head.getStats();
            Stats secondStats = statBarSet.itemList.snakes[pointer.secondIndex].head.getStats();
            float first = pointer.firstValue;
            float second = pointer.secondValue;
            for (int i = 0; i < statBarSet.bars.length; i++){
                StatBarRenderer statBar = statBarSet.bars[i];
                // Each bar's fill is the weighted mix of the two nearest snakes' stat values, so
                // bars slide between snakes; with weights 0.7 and 0.3 and values 1 and 0.5 the
                // fill is 0.85.
                statBar.fillRatio = (statBar.stat.getValue(firstStats) * first)
                        + (statBar.stat.getValue(secondStats) * second);
            }

            // hide the panel when scrolling starts, show it again when scrolling stops
            if (selector.scrollState == SnapState.PASSIVE && scrollState != SnapState.PASSIVE) {
                SelectionAnimator animator = selector.selectionAnimator;
                // A running panel tween is stopped and its scale tween is restarted toward 0 using
                // fadeDelay.
                if (animator.activeTween != null) {
                    animator.activeTween.active = false;
                    animator.scaleTween.scaling.reset();
                    animator.scaleTween.start(Interpolation.sineOutTo, 0f, animator.fadeDelay);
                }
                // The state becomes FADE_OUT even when there is no panel to hide.
                animator.state = SelectionAnimator.AnimState.FADE_OUT;
            } else if (selector.scrollState != SnapState.PASSIVE && scrollState == SnapState.PASSIVE) {
                selector.showItemPanel(activeItem);
            }
        }

        // This part runs every frame whether or not the carousel is scrolling, so the visible
        // snakes keep animating.
        SnakeStrip items = selector.items;
        int active = selector.activeIndex;
        PointerState pointer = selector.selectionMask;
        // The strip's visible window is centred on the active snake before it is iterated.
        items.centerIndex = active;
        for (int i = items.firstVisibleIndex(), l = items.lastVisibleIndex(); i <= l; ++i){
            items.snakes[i].resetParts();
            float value = pointer.valueAt(i);
            SnakeChain snake = items.snakes[i];
            // snakes shrink from full size down to 0.6 as they move away from the centre
            float amount = MathUtil.clamp(value, 0f, 1f);
            // Only the tail, the segments and the optional shadow receive this scale; the head is
            // not given it here.
            float scale = 0.6f + EasingTables.scaleEase.ease(amount) * 0.39999998f;
            snake.tail.setFrom(scale);
            for (int j = 0; j < snake.segments.length; j++) {
                snake.segments[j].setFrom(scale);
            }
            // The shadow is optional; only a present shadow is scaled.
            if (snake.shadow.isPresent()) {
                snake.shadow.value.setFrom(scale);
            }
            items.snakes[i].update(delta);
        }

        // Saving activeIndex and the mode only after all the checks above is what makes them read
        // as last frame's values on the next call.
        selector.selectionAnimator.update(delta);
        selector.overlay.update(delta);
        selector.savedIndex = active;
        selector.scrollState = scrollState;

        hud.update(delta);

        return transition;
    }

    @Override
    protected final TransitionResult onBack(){
        // Back behaves exactly like the close button, with the same analytics, sounds and
        // transition.
        return onAction(SelectAction.CLOSE);
    }

    @Override
    protected final TransitionResult onAction(Easing easing){
        // Stays null for a SelectionRelay or any other action, so no transition is returned for
        // those.
        TransitionResult result = null;

        if (easing == SelectAction.CLOSE)
        {
            context.analytics.logEvent(AnalyticsEvent.NAV_SNAKE_CLOSE, (Bundle) null);
            context.sound.playOnce(SoundEvent.button_up);
            context.sound.playOnce(SoundEvent.transition_scene);
            result = TransitionResult.ofHandle(backState);
        } else if (easing == SelectAction.SELECT_SNAKE)
        {
            SkinSelector selector = race;
            SnakeChain activeItem = selector.getActiveItem();
            // Only an owned snake becomes the selection; for a locked one the previously selected
            // snake is logged and the screen still moves on to raceState.
            if (selector.isOwned(activeItem)) {
                selector.selectedIndex = selector.activeIndex;
                selector.context.uiViewport.saveSnake(activeItem.head.theme.title);
                selector.context.sound.playOnce(SoundEvent.button_up);
                selector.context.sound.playOnce(SoundEvent.snake_selected);
            }
            SnakeVisual select = race.getSelectedItem().head;
            context.analytics.logSnakeEvent(AnalyticsEvent.NAV_SNAKE_SELECT, select);

            // A NEW_SNAKE notification is queued with the theme title when the profile marks the
            // selected snake as new.
            if (context.profile.isNewSnake(select))
            {
                context.profile.notifications.add(NotifyType.NEW_SNAKE, select.theme.title);
            }
            result = TransitionResult.ofHandle(raceState);
        } else if (easing instanceof SelectionRelay)
        {
            SnakeChain chain = ((SelectionRelay)easing).item;
            final SnakeVisual snake = chain.head;
            context.analytics.logSnakeEvent(AnalyticsEvent.PURCHASE_SNAKE_OPEN, snake);

            // When it runs, the callback works on whichever snake is active at that moment rather
            // than on the relayed chain, so the two differ if the carousel moved in the meantime.
            PendingPurchase purchase = new PendingPurchase(snake.theme.unlockable, new Runnable() {
                @Override
                public void run() {
                    context.sound.playOnce(SoundEvent.button_up);
                    context.sound.playOnce(SoundEvent.purchase_made);

                    SkinSelector race = SnakeRaceScreen.this.race;
                    SnakeChain item = race.getActiveItem();
                    item.setPaused(false);
                    item.setShadowVisible(true);
                    race.showItemPanel(item);

                    race.overlay.spawn(race.viewport.start, NullTargetMotion.INSTANCE);
                    // Updating with a zero delta applies the spawn without advancing time.
                    race.overlay.update(0f);
                    race.updateSelectionMask();

                    context.analytics.logSnakeEvent(AnalyticsEvent.PURCHASE_SNAKE_SUCCESS, snake);
                }
            });
            context.levels.purchase(purchase);
        }

        return result;
    }

    @Override
    protected final void render(SpriteDrawer drawer, StateHandler handler)
    {
        background.onEvent(drawer);

        SkinSelector r = race;
        r.items.onEvent(drawer);
        StripState list = r.listSelection;
        PointerState selectionMask = r.selectionMask;

        // tx and ty walk along the strip's axis: each indicator is drawn one scale past the
        // running point, and the point then moves another scale plus spacing. Example: x weight 1,
        // start 0, scale 10 and spacing 5 draw at 10 and leave tx at 25.
        float tx = list.origin.getX();
        float ty = list.origin.getY();
        for (int i = 0; i < list.count; ++i) {
            float value = selectionMask.valueAt(i);
            float scale = list.metrics.lerp(value);

            ColorLerp lerp;
            // Flagged indicators use the pendingLoad colours when that option is present; all
            // others use the shared styles.
            if (list.pendingLoad.isPresent() && list.flags[i]){
                lerp = list.pendingLoad.value;
            } else {
                lerp = list.styles;
            }

            // The selected indicator is drawn at full weight whatever the scroll position; the
            // rest fade with the mask weight.
            if (i != list.selected){
                lerp.lerp(value);
            } else {
                lerp.lerp(1f);
            }

            float px = tx + (list.axis.xWeight() * scale);
            float py = ty + (list.axis.yWeight() * scale);
            drawer.drawTinted(px, py, list.offset, scale, lerp.result);

            tx = px + (list.axis.xWeight() * scale);
            ty = py + (list.axis.yWeight() * scale);
            tx += list.spacing * list.axis.xWeight();
            ty += list.spacing * list.axis.yWeight();
        }

        // Drawing order sets the layering: panel and stat bars over the strip, selection animator
        // and overlay above them, the hud transform last.
        r.detailPanel.draw(drawer);
        StatBarSet statSet = r.statBarSet;
        for (int i = 0; i < statSet.bars.length; ++i){
            statSet.bars[i].onEvent(drawer);
        }
        r.selectionAnimator.onEvent(drawer);
        r.overlay.onEvent(drawer);

        world.updateAll(drawer);
        hud.applyTransform(drawer);
    }
}
