/*
 * Runs the active bombs of the pool once per frame. Each bomb's wave advances along the segment
 * list and pulses the segments under it. When the wave reaches the end, an extend bomb appends a
 * new segment that grows in over 0.6 seconds, and a shrink bomb cuts the tail off. ignite obtains
 * and resets a bomb, update advances, resolves and releases bombs, and run emits the tail
 * particles and sound when a segment is added. The looping fuse sound starts when a shrink bomb
 * ignites while none is active, and stops after an explosion that leaves none.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.sound.visitor.SoundVisitor;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.k.particle.ParticleSystem;
import com.talrilia.dunder2d.util2.Geometry;
import com.talrilia.dunder2d.motion.FollowPoint;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.dunder2d.util.Pool;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.tween.UpdateMode;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.scene.WaveTimer;
import com.talrilia.snake.entity.BaseBody;
import com.talrilia.snake.entity.SnakeSegment;

/** Handles updating, detonating, and clearing existing bombs. */
public final class BombManager implements Action {

  final Pool<Bomb> bombs;
  private final GrowList<SnakeSegment> entities;
  /**
   * One vector reused as the particle spawn point on every run call, instead of a new one per
   * call.
   */
  private final AbsVector anchor = AbsVector.zero();
  public final ParticleSystem renderer;
  final SoundManager audio;
  private final SoundVisitor effects;
  /** Time from {@link System#nanoTime()} when an explosion last played. */
  long lastExplodeTime;

  public BombManager(
    Pool<Bomb> bombs, GrowList<SnakeSegment> entities,
    ParticleSystem renderer, SoundManager audio, SoundVisitor effects) {
    this.bombs = bombs;
    this.entities = entities;
    this.renderer = renderer;
    this.audio = audio;
    this.effects = effects;
    // Zero means no explosion has played yet, so update lets the first explosion sound play
    // regardless of the clock.
    this.lastExplodeTime = 0l;
  }

  /** Initializes and activates a bomb. */
  public final void ignite(int level) {
    // The fuse loop starts only when no shrink bomb is active yet. The check runs before the new
    // bomb is obtained, so overlapping shrink bombs share one loop.
    if (level == Bomb.Mode.SHRINK && !hasActiveFuse()) {
      audio.playLooping(SoundEvent.bomb_fuse);
    }
    // Pooled bombs keep their fields from earlier use, so every field is reset here. Otherwise a
    // reused extend bomb that had detonated would skip straight to growing its old segment.
    Bomb next = bombs.obtain();
    next.phase = level;
    next.fuse.reset();
    next.detonated = false;
    next.lastCount = 0;
    next.segment = null;
    next.timer = 0.0f;
  }

  /** Checks if any current bombs are undergoing the fuse process. */
  private boolean hasActiveFuse() {
    boolean fuse = false;
    for (int i = 0; i < bombs.size; i++) {
      Bomb next = bombs.items[i];
      if (next.phase == Bomb.Mode.SHRINK) {
        fuse = true;
        break;
      }
    }
    return fuse;
  }

  /** Detonates or removes all current bombs. */
  public final void update(final float delta, final SnakeChain snake) {
    // The pool can shrink during this loop: a drained bomb is released in place, and an explosion
    // releases several bombs and restarts from the first one.
    for (int i = 0; i < bombs.size; i++) {
      Bomb next = bombs.items[i];
      next.fuse.advance(delta);

      int step;
      if (next.phase == Bomb.Mode.EXTEND) {
        // Type 1: Tail expands.
        int limit = next.pool.size;
        // Keep charge during explosions.
        next.pulse(next.detonated ? next.lastCount : limit);

        boolean crossedEnd = false;
        if (!next.detonated) {
          WaveTimer fuse = next.fuse;
          // Detonates once the leading edge of the wave, position plus halfLength, reaches the
          // last index; with 10 segments and a halfLength of 2 this happens at position 7 or more.
          crossedEnd = fuse.position >= (limit - 1) - fuse.halfLength;
        }

        if (crossedEnd) {
          next.detonated = true;
          next.lastCount = limit;
          // Place the new segment one step past the tail.
          SnakeSegment last = snake.segments.items[snake.segments.size - 1];
          SnakeSegment prev = snake.segments.items[snake.segments.size - 2];
          float startX = last.getPosition().getX() - prev.getPosition().getX();
          float startY = last.getPosition().getY() - prev.getPosition().getY();
          AbsVector start = AbsVector.of(startX + last.getPosition().getX(), startY + last.getPosition().getY());
          SnakeSegment bomb = ChainUtils.createSegment(snake.segments.size,
            start,
            snake.spacing,
            last.bounceEnabled,
            snake.hits,
            snake.parts,
            snake.viewport);
          snake.segments.add(bomb);
          snake.timing.add(bomb);
          next.segment = bomb;

          // Spawns the tail particles and plays the part-added sound through run once the segment
          // is in the list.
          run();
        }

        if (next.detonated) {
          next.timer += delta;
          boolean finished = next.timer >= 0.6f;
          // Grows the new segment linearly from 0 to full size over 0.6 seconds, so at 0.3 s it is
          // at 0.5. The bomb drains once the timer reaches 0.6.
          float size = finished ? 1f : next.timer / 0.6f;
          next.segment.getSize().interpolate(UpdateMode.SET_RELATIVE, size, 0);
          next.segment.end.interpolate(UpdateMode.SET_RELATIVE, size, 0);

          step = finished ? Bomb.WaveUpdate.DRAIN : Bomb.WaveUpdate.CHARGE;
        } else {
          step = Bomb.WaveUpdate.CHARGE;
        }
      } else {
        // Type 2: Tail shrinks.
        int limit = next.pool.size;
        next.pulse(limit);

        // Segments kept after a shrink: five fewer than the pool size, but never under three. With
        // 12 segments, 7 are kept and indices 7 to 11 go; with 6 segments, 3 are kept.
        int capacity = Math.max(3, limit - 5);
        // Explodes once the wave has passed the last index that is kept.
        if (next.fuse.hasPassed(capacity - 1)) {
          step = Bomb.WaveUpdate.EXPLODE;

          EffectRunner runner = snake.arrivals.start();
          // Removes from the tail backwards so each removeAt hits the current last entry. Each
          // removed segment also ends its contacts and gets a removal effect, and the effects
          // start together after the loop.
          for (int s = snake.segments.size - 1; s >= capacity; s--) {
            SnakeSegment last = snake.segments.items[s];
            snake.segments.removeAt(s);
            snake.hits.onContactEnd(last);
            runner.addEffect(last);
          }
          runner.step();
        } else {
          step = Bomb.WaveUpdate.CHARGE;
        }
      }

      if (step == Bomb.WaveUpdate.DRAIN) {
        // Releases in place and steps i back, so the loop checks index i again on the next pass.
        bombs.release(i);
        i--;
      } else if (step == Bomb.WaveUpdate.EXPLODE) {
        // An explosion releases this bomb, every bomb before it in the list, and any detonated
        // bomb after it. Scanning downwards leaves the lower indices, which are still to be
        // checked, unaffected by each release.
        for (int b = bombs.size - 1; b >= 0; b--) {
          Bomb previous = bombs.items[b];
          if (b <= i || previous.detonated) {
            bombs.release(b);
          }
        }

        long time = System.nanoTime();
        // Limits the explosion sound to once per 100,000,000 ns (0.1 s), so several explosions
        // close together play it once.
        if (lastExplodeTime == 0 || time > lastExplodeTime + 100_000_000L) {
          audio.playOnce(SoundEvent.bomb_explode);
          lastExplodeTime = time;
        }

        // The fuse loop stops only when no shrink bomb remains after the releases.
        if (!hasActiveFuse()) {
          audio.stopLooping(SoundEvent.bomb_fuse);
        }

        // Start over in case the list changed during removal.
        i = -1;
      }
    }
  }

  /** Emits particles at the tail and plays the effect sound. */
  @Override
  public void run() {
    // Uses the last two entries of the segment list and needs at least two. The anchor is placed
    // one height from the second-to-last entry in the direction of the last, and the particles
    // follow the second-to-last entry's position.
    BaseBody body = entities.items[entities.size - 2];
    BaseBody head = entities.items[entities.size - 1];

    float angle = Geometry.angleBetween(body.getPosition(), head.getPosition());
    float deltaX = body.getPosition().getX() + body.getHeight() * (float) Math.cos(angle);
    float deltaY = body.getPosition().getY() + body.getHeight() * (float) Math.sin(angle);

    anchor.set(deltaX, deltaY);
    FollowPoint motion = new FollowPoint(body.getPosition());
    renderer.spawn(anchor, motion);

    // With the visitor built in Destinations, this plays the part-added cue through the sound
    // manager.
    effects.visit(audio);
  }
}
