/*
 * Base game object with a position, an array of particles and three replaceable animation
 * components: state, movement and effect. On each update, the timing interpolator first converts
 * delta time, and that result drives all three components; subclasses react through
 * onStateChanged. The part methods pass each call on to every particle in index order, and onEvent
 * hands the sprite drawer to each particle the same way.
 */
package com.talrilia.dunder2d.units;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.interpolation.Cancellation;
import com.talrilia.dunder2d.interpolation.IdentityInterpolator;
import com.talrilia.dunder2d.interpolation.Interpolator;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.motion.AngularMotion;
import com.talrilia.dunder2d.motion.Motion;
import com.talrilia.dunder2d.motion.NoopMotion;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.scaling.curve.Curve;
import com.talrilia.dunder2d.scaling.curve.NoCurve;
import com.talrilia.dunder2d.scaling.scale.NoScaling;
import com.talrilia.dunder2d.scaling.scale.Scalable;

public abstract class Entity implements Listener, Cancellation {

  /**
   * getPosition returns this same reference, not a copy.
   */
  protected final Vec2 position;
  public final Particle[] parts;

  /**
   * Applied to the delta time before it reaches any component, in update and in both check
   * methods.
   */
  public Interpolator timing;

  protected Motion state;
  protected Scalable movement;
  protected Curve effect;

  protected Entity( Vec2 position, Particle[] parts ) {
    this.position = position;
    this.parts = parts;

    // The starting components are shared singletons, and hasState compares state to
    // NoopMotion.INSTANCE by identity, so a new entity reports no state.
    timing = IdentityInterpolator.INSTANCE;
    state = NoopMotion.INSTANCE;
    movement = NoScaling.INSTANCE;
    effect = NoCurve.INSTANCE;
  }

  public final boolean update( float deltaTime ) {
    final float elapsed = timing.interpolate( deltaTime );

    // All three updates run before the OR, so each component advances even when an earlier one is
    // already active; a short-circuit OR written inline would skip the later ones.
    final boolean isStateActive = state.update( elapsed );
    final boolean isMovementActive = movement.update( elapsed );
    final boolean isEffectActive = effect.update( elapsed );

    final boolean isActive = ( isStateActive || isMovementActive || isEffectActive );
    if( isActive ) onStateChanged( isStateActive, isMovementActive, isEffectActive );

    return isActive;
  }

  /**
   * Advances only the state component and does not call onStateChanged; if update is also called
   * in the same frame, state advances twice.
   */
  public final boolean checkState( float deltaTime ) {
    final float elapsed = timing.interpolate( deltaTime );
    return state.update( elapsed );
  }

  public final boolean checkMovement( float deltaTime ) {
    final float elapsed = timing.interpolate( deltaTime );
    return movement.update( elapsed );
  }

  @Override
  public void invoke() {}

  /**
   * Calls pause on each particle.
   */
  public final void activateParts() {
    for( int i = 0; i < parts.length; i++ ) {
      parts[ i ].pause();
    }
  }

  public void updateParts( float deltaTime ) {
    for( int i = 0; i < parts.length; i++ ) {
      parts[ i ].update( deltaTime );
    }
  }

  public final void initParts() {
    for( int i = 0; i < parts.length; i++ ) {
      parts[ i ].reset();
    }
  }

  public void onStateChanged( boolean isStateActive, boolean isMovementActive, boolean isEffectActive ) {}

  @Override
  public final void onEvent( SpriteDrawer drawer ) {
    for( int i = 0; i < parts.length; i++ ) {
      parts[ i ].onEvent( drawer );
    }
  }

  public final void setState( Motion state ) {
    this.state = state;
  }

  public final void setMovement( Scalable movement ) {
    this.movement = movement;
  }

  public final void setEffect( Curve effect ) {
    this.effect = effect;
  }

  /**
   * Requires state to be an AngularMotion; with the default NoopMotion or any other Motion, the
   * cast throws ClassCastException.
   */
  public final void setProgress( float value ) {
    ( (AngularMotion) state ).rotate( value );
  }

  public final Vec2 getPosition() {
    return position;
  }

  public final void stopParts() {
    for( int i = 0; i < parts.length; i++ ) {
      parts[ i ].resetTimer();
    }
  }

  public final Particle[] getParts() {
    return parts;
  }

  public final boolean hasState() {
    return ( state != NoopMotion.INSTANCE );
  }
}
