/*
 * Abstract sized entity that can be respawned: respawn pauses the contact particle, scales the
 * size by zero and then grows it back with a scaling animator. The animator reports its completion
 * to the actor itself, which is why the class is a ValueListener. addContact forwards a drawer to
 * that same contact particle. Every actor starts with active false.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.trigger.ValueListener;
import com.talrilia.dunder2d.motion.NoopMotion;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.Interpolation;
import com.talrilia.dunder2d.units.SizedEntity;

public abstract class ActorBase extends SizedEntity implements ValueListener {
    private final Particle contacts;
    public boolean active;

    ActorBase(Vec2 position,
                      Particle[] drawable,
                      FloatTween mass,
                      Particle contacts)
    {

        super(position, drawable, mass);
        this.contacts = contacts;
        active = false;
    }

    public final void respawn() {
        contacts.pause();
        size.scale(0f);
        // The state is swapped for the shared no-op motion before the animator is installed as the
        // movement.
        setState(NoopMotion.INSTANCE);
        CallbackScaling animator = new CallbackScaling();
        animator.start(size, Interpolation.sineOutTo, 0.0f, 0.3f);
        setMovement(animator);
        // The listener is attached only after start and setMovement have run, so this actor gets
        // the completion callback for this run.
        animator.setCompletionListener(this);
    }

    public final void addContact(SpriteDrawer drawer) {
        contacts.onEvent(drawer);
    }
}
