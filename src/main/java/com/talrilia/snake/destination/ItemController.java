/*
 * Resolves what happens when the player's snake touches a pickup. collectItems scans the item
 * source's pool, and for each touched item it runs the effect chosen by the item's PowerupType.
 * Effects go through queued bombs on the game, timers, the missile pool, the score tracker and
 * ItemEffects' visual pools. applyLuck draws from a shared LuckBag. Each draw consumes one bit in
 * sequence, so the number and order of lucky pickups decide which later draws come out lucky.
 * Every collected item then plays its eat sound and is handed back to the item source with add.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.k.particle.ParticleSystem;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.motion.LinearVectorTween;
import com.talrilia.dunder2d.motion.NullTargetMotion;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.dunder2d.util2.Geometry;
import com.talrilia.dunder2d.util2.MathUtil;
import com.talrilia.snake.collision.Overlap;
import com.talrilia.snake.entity.ChainBody;
import com.talrilia.snake.entity.SnakeHead;
import com.talrilia.snake.entity.SnakeHeadPlayer;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.theme.Styles;

public final class ItemController {
	public final SnakeChain game;
	public final SnakeHeadPlayer snake;
	public final ItemListener itemSource;
	public final MissileSystem missiles;
	private final MagnetPull hud;
	public final Maybe<ChainTracker> scorePool;
	public final PointerManager timers;
	public final ParticleSystem clock;
	public final ItemEffects effects;
	private final LuckBag luckBits;

	//shared scratch vectors for the food particle
	public static final AbsVector tmpPosition = AbsVector.zero();
	public static final AbsVector tmpVelocity = AbsVector.zero();

	public final SoundManager soundPlayer;

	public ItemController(SnakeChain game, 
			ItemListener items, MissileSystem missiles,
			MagnetPull hud, Maybe<ChainTracker> tracker, PointerManager managedTimers,
			ParticleSystem clock,
			ItemEffects e,
			LuckBag bits,
			SoundManager soundPlayer
			) {
		this.game = game;
		this.snake = game.head;
		this.itemSource = items;
		this.missiles = missiles;
		this.hud = hud;
		this.scorePool = tracker;
		this.timers = managedTimers;
		this.clock = clock;
		effects = e;
		luckBits = bits;
		this.soundPlayer = soundPlayer;
	}

	/**
	 * Must run with a populated item pool. Only items whose largestSide() is true and that overlap
	 * the snake are handled, and each handled item is passed to itemSource.add after its effect.
	 */
	public final void collectItems() {
		GrowList<ChainBody> itemPool = itemSource.getItemPool();
		// Walking from the last index down keeps the indices still to visit valid if handling an
		// item removes it from the pool.
		for (int i = itemPool.size-1; i >= 0; i--) {
			ChainBody item = itemPool.items[i];

			if (item.largestSide() && Overlap.overlaps(snake, item)) {
				final PowerupType t = item.shared;
				final boolean food = t == PowerupType.food;
				if (food) {
					game.queue.ignite(Bomb.Mode.EXTEND);
					game.rules.start();

					final float speed = snake.getHeight();
					//spawn point on the snake's edge, facing the item
					final float angle = Geometry.angleBetween(snake.getPosition(), item.getPosition());
					// The x offset uses cos(angle) and is applied to startX, while the y offset
					// uses sin(angle) and lands in endY. The spawn point is (startX, endY), one
					// snake height from the head's centre.
					float startX = snake.getPosition().getX() + speed * (float)Math.cos(angle);
					float startY = snake.getPosition().getY();
					float endY = startY + speed * (float)Math.sin(angle);
					
					tmpPosition.setPosition(startX, endY);
					
					final float swaySize = snake.scale * Styles.Visuals.PopupStyle.motion.sway.wave.amplitude;
					final float radians = Geometry.angleBetween(snake.getPosition(), item.getPosition());

					final float SwayAccuracy = 0.25f;
	
					//destination blends the snake's heading with the direction to the item
					float destX =  
						SwayAccuracy * (float)(Math.cos(snake.largestSide()) * swaySize) + 
						SwayAccuracy * (float)(Math.cos(radians) * swaySize);
	
					float destY = SwayAccuracy * (float)(Math.sin(snake.largestSide()) * swaySize) +
						(float)(swaySize * Math.sin(radians)) * SwayAccuracy;

					tmpVelocity.setPosition(destX + tmpPosition.posX, destY + tmpPosition.posY);
					
					LinearVectorTween tween = new LinearVectorTween(
							Styles.Visuals.PopupStyle.motion.sway.wave.amplitude,
							tmpPosition,
							tmpVelocity);

					clock.spawn(tmpPosition, tween);

					effects.spawnItemView(item);

					// A count of zero or less shows no label.
					int chargeCount = item.chargeCount();
					if (chargeCount > 0) {
						effects.showLabel(item, String.valueOf(chargeCount), Styles.Visuals.PopupStyle.label.neutral);
					}
				} else if (t == PowerupType.bomb) {
					game.queue.ignite(Bomb.Mode.SHRINK);
					effects.spawnItemView(item);

				} else if (t == PowerupType.missile) {
					// Drawn before firing, so a missile pickup consumes one luck bit whether or
					// not it is lucky.
					boolean lucky = applyLuck(item);
					//fire from the shooter's edge along its heading
					SnakeHeadPlayer shooter = missiles.snake.head;
					float heading = shooter.largestSide();
					Vec2 origin = shooter.getPosition();
					float reach = shooter.getHeight();
					float missileX = (float) (origin.getX() + reach * Math.cos(heading));
					float missileY = (float) (origin.getY() + reach * Math.sin(heading));
					SnakeHead missile = missiles.pool.obtain();
					missile.update(missileX, missileY, heading);
					missiles.particles.add(missile);
					if (lucky) {
						//lucky pickups fire extra missiles at spread angles
						for (int m = 0; m < Styles.Visuals.PopupStyle.trail.spread.angles.length; m++) {
							SnakeHead extra = missiles.pool.obtain();
							extra.update(missileX, missileY, Styles.Visuals.PopupStyle.trail.spread.angles[m] + heading);
							missiles.particles.add(extra);
						}
					}
					
					effects.spawnItemView(item);
				} else if (t == PowerupType.pauseTime) {
					boolean lucky = applyLuck(item);
					float duration = t.getDuration(lucky);
					timers.enqueue(item, duration);
					effects.showLabel(item, formatBonus(duration), Styles.Visuals.PopupStyle.label.positive);
					
					// Reads scorePool.value directly. It places the tracker's area at the config's
					// horizontal centre and at its current tween height, then spawns it with no
					// target motion and ticks the timing with a zero delta.
					ChainTracker p = scorePool.value;
					float x = p.config.getPosition().getX() + p.config.getWidth() / 2;
					float y = p.config.getPosition().getY() + p.config.tween.current;
					p.area.setPosition(x, y);
					p.timing.spawn(p.area, NullTargetMotion.INSTANCE);
					p.timing.update(0);
				} else if (t == PowerupType.fastSnake) {
					boolean lucky = applyLuck(item);
					float duration = t.getDuration(lucky);
					
					timers.enqueue(item, duration);
					effects.showLabel(item, formatBonus(duration), Styles.Visuals.PopupStyle.label.positive);
					game.head.launch();
				} else if (t == PowerupType.pauseObstacles) {
					boolean lucky = applyLuck(item);
					float duration = t.getDuration(lucky);
					
					timers.enqueue(item, duration);
					effects.showLabel(item, formatBonus(duration), Styles.Visuals.PopupStyle.label.positive);
				} else if (t == PowerupType.flattenObstacles) {
					boolean lucky = applyLuck(item);
					float duration = t.getDuration(lucky);
					
					timers.enqueue(item, duration);
					effects.showLabel(item, formatBonus(duration), Styles.Visuals.PopupStyle.label.positive);
				} else if (t == PowerupType.magnet) {
					boolean lucky = applyLuck(item);
					float duration = t.getDuration(lucky);
					
					// Magnet pickups also pulse the HUD, and pass the same duration as both the
					// timer length and the label value.
					applyTimedEffect(item, duration, duration);
				}

				t.eatSoundSelector.visit(soundPlayer);
				itemSource.add(item);
			}
		}
	}
	
	
	/**
	 * Rounds to the nearest whole number, so 4.6 gives "+5" and 0.4 gives "+0".
	 */
	private static String formatBonus(float dt) {
		return "+" + String.valueOf(Math.round(dt));
	}

	//draws the next luck bit; a lucky draw also shows a trail and plays the luck sound
	private boolean applyLuck(ChainBody item) {
		// The bit under the cursor decides luck. The cursor then moves on through
		// MathUtil.nextIndex, so successive calls read the bag in order.
		boolean lucky = luckBits.bits[luckBits.cursor];
		luckBits.cursor = MathUtil.nextIndex(luckBits.cursor, luckBits.bits.length);
		if (lucky) {
			BallHolder xx = effects.trailPool.obtain();
			Vec2 t = xx.body.getPosition();
			t.copyFrom(item.getPosition());
			xx.trail.moveTo(t,
				0,
				Styles.Visuals.PopupStyle.trail.fade.from,
				Styles.Visuals.PopupStyle.trail.fade.to,
				Easing.ease
			);
			xx.body.colorSource.reset();
			
			soundPlayer.playOnce(SoundEvent.luck);

		}
		return lucky;
	}
	
	/**
	 * A spawnValue of exactly 0 passes an empty text, which showLabel turns into a sprite-only
	 * label. Both HUD pulses are restarted on every call.
	 */
	public final void applyTimedEffect(ChainBody item, float duration, float spawnValue) {
		timers.enqueue(item, duration);
		final String text = spawnValue == 0 ? "" : formatBonus(spawnValue);
		effects.showLabel(item, text, Styles.Visuals.PopupStyle.label.positive);
		hud.pulse.first.start(); hud.pulse.second.start();
	}
}
