/*
 * Pulls nearby food toward the snake head and draws the magnet's ring pulse. Each pullFood call
 * scans the spawner's item pool. Every qualifying food body gets an ease-towards motion aimed at
 * the head's position at that moment. Its indicator state, if present, is marked done, and the
 * pull sound is requested. onEvent only forwards drawing to the ring pair.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.trigger.Threshold;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.motion.EaseTowards;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.dunder2d.timing.Accumulator;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.collision.Overlap;
import com.talrilia.snake.entity.ChainBody;
import com.talrilia.snake.entity.SnakeHeadPlayer;
import com.talrilia.snake.render.Indicator;

public final class MagnetPull implements Listener {

    private final SnakeHeadPlayer ship;
    private final ItemListener spawner;
    private final float radius;

    public final Accumulator center;
    public final RingPair pulse;
    public final Threshold view;
    public final boolean enabled;

    private final SoundManager effects;

    public MagnetPull(SnakeHeadPlayer ship, ItemListener spawner, float radius,
                      Accumulator center, RingPair pulse, Threshold view,
                      boolean enabled, SoundManager effects) {
        this.ship = ship;
        this.spawner = spawner;
        this.radius = radius;
        this.center = center;
        this.pulse = pulse;
        this.view = view;
        this.enabled = enabled;
        this.effects = effects;
    }

    public final void pullFood() {
        GrowList items = spawner.getItemPool();
        for (int i = 0; i < items.size; i++) {
            ChainBody body = ((ChainBody[]) items.items)[i];
            // A body qualifies only if it has no motion yet, largestSide() holds, it is food, and
            // it lies within radius of the head. A body already given a motion is skipped on later
            // calls.
            if (!body.hasState() && body.largestSide() && body.shared == PowerupType.food
                    && Overlap.isWithin(ship.getPosition(), body.getPosition(), radius)) {
                // The ease duration is twice the larger of the head timer's target and current
                // values. Example: target 0.3 and current 0.2 give 0.6.
                float max = Math.max(ship.timer.target, ship.timer.current);
                body.setState(new EaseTowards(body.getPosition(),
                        ship.getPosition(), max * 2f));
                Indicator indicator = body.anchorPoint;
                if (indicator.state.isPresent()) {
                    indicator.state.value.done = true;
                }
                // Called once per pulled body, so one call can request the sound several times.
                effects.playOnce(SoundEvent.magnet_pull);
            }
        }
    }

    @Override
    public final void onEvent(SpriteDrawer sb) {
        pulse.onEvent(sb);
    }
}
