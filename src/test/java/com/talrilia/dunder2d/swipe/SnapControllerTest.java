/*
 * Swipes a four-page horizontal strip and checks which page the SnapController settles on.
 * SwipeHandler passes press, move and release positions and times to the controller. The
 * controller's VelocityTracker measures the release speed, and its SnapResolver picks a target and
 * animates to it through the shared PathTween. Each swipe starts from the page the last one
 * settled on.
 */
package com.talrilia.dunder2d.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Axis;
import com.talrilia.dunder2d.input.gesture.DragDetector;
import com.talrilia.dunder2d.motion.PathTween;
import com.talrilia.dunder2d.region.RectRegion;
import com.talrilia.dunder2d.util.Range;
import com.talrilia.dunder2d.viewport.Viewport;

import org.junit.Test;

public class SnapControllerTest {
    /**
     * Nanoseconds in a millisecond, since press, move and release take their times in nanoseconds.
     */
    private static final long MS = 1000000L;

    // Four pages, one world unit apart; zoom is 2 / 20 = 0.1, so velocities reach the resolver x10.
    private final Range pages = Range.between(0f, 3f);
    private final PathTween animator = new PathTween();
    private final SnapController snapper = new SnapController(Axis.HORIZONTAL, 4, pages,
            new VelocityTracker(Axis.HORIZONTAL, new Viewport(1f, 100, 100, 20f)),
            new SnapResolver(Axis.HORIZONTAL, animator, pages, 4, 5f), animator);
    private final SwipeHandler strip = new SwipeHandler(Axis.HORIZONTAL,
            RectRegion.centered(AbsVector.of(0f, 0f), 1f, 1f), snapper, new DragDetector(0.1f));

    /** Drags the pointer left by dx over the given time, releases, and lets the strip settle. */
    private float swipeLeft(float dx, long millis) {
        // The move at half the distance and half the time gives the tracker a sample between the
        // press and the release.
        strip.press(AbsVector.of(0f, 0f), 0);
        strip.move(AbsVector.of(-dx / 2, 0f), millis / 2 * MS);
        strip.release(AbsVector.of(-dx, 0f), millis * MS);
        // Ten steps of 0.1 s give the snap a full second to finish, and the mode must be PASSIVE
        // before the target is read.
        for (int i = 0; i < 10; i++) strip.controller.advance(0.1f);
        assertSame(SnapState.PASSIVE, snapper.getMode());
        return snapper.getTarget();
    }

    @Test
    public void aFlingGoesOnToTheNextPageAndASlowDragSettlesOnTheNearest() {
        // 0.3 units in 20 ms is 150 in zoom units per second, over the flick speed.
        assertEquals(1f, swipeLeft(0.3f, 20), 1e-4f);
        // From page 1, 0.3 units in 400 ms (7.5) snaps back; 0.8 in 400 ms (20) goes to the nearest.
        assertEquals(1f, swipeLeft(0.3f, 400), 1e-4f);
        // 0.8 units in 0.4 s is 2 units a second, or 20 after the x10 zoom. Starting from page 1
        // the strip is left at 1.8, and the nearest page is 2.
        assertEquals(2f, swipeLeft(0.8f, 400), 1e-4f);
    }
}
