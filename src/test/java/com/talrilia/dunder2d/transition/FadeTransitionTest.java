/*
 * Steps a FadeTransition between two recording modules and checks when the new module takes over
 * and when the fade ends. With a 0.4 s duration the old module stays current through the first 0.2
 * s update. The switch, with the new module's single onEnter, comes on the next update. After
 * that, 0.3 s more leaves the fade unfinished, and another 0.1 s ends it.
 */
package com.talrilia.dunder2d.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talrilia.dunder2d.ads.service.AdType;
import com.talrilia.dunder2d.input.touch.TouchSampleBuffer;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.StateHost;
import com.talrilia.dunder2d.viewport.Viewport;

import org.junit.Test;

public class FadeTransitionTest {
    /**
     * Counts onEnter calls as loads and counts update calls; the other hooks do nothing.
     */
    private static final class Module implements StateHost {
        int loads, updates;

        @Override public void tick(float delta) {}
        @Override public void update(TouchSampleBuffer state, float delta) { updates++; }
        @Override public void reset() {}
        @Override public void onEnter() { loads++; }
        @Override public void onResult(AdType type, String adUnitId, int result) {}
        @Override public void onEvent(SpriteDrawer sprites) {}
    }

    @Test
    public void fadesOutTheOldModuleThenLoadsAndFadesInTheNewOne() {
        final Module from = new Module(), to = new Module();
        final FadeTransition<Module> fade = new FadeTransition<>(new Viewport(1f, 100, 100, 1f), 0.4f, to, Color.BLACK);
        // start is given the outgoing module; the incoming one was passed to the constructor.
        fade.start(from);

        // The old module shows for the 0.2 s fade-out; the new one is loaded on the next update.
        fade.update(TouchSampleBuffer.EMPTY, 0.2f);
        assertSame(from, fade.getCurrent());
        assertEquals(0, to.loads);
        // The first update after the 0.2 s fade-out swaps in the new module and calls its onEnter
        // exactly once.
        fade.update(TouchSampleBuffer.EMPTY, 0.1f);
        assertSame(to, fade.getCurrent());
        assertEquals(1, to.loads);

        fade.update(TouchSampleBuffer.EMPTY, 0.3f);
        assertFalse(fade.isDone());
        fade.update(TouchSampleBuffer.EMPTY, 0.1f);
        assertTrue(fade.isDone());
        assertSame(to, fade.getIncoming());
        // The transition never forwards update to the outgoing module.
        assertEquals(0, from.updates);
    }
}
