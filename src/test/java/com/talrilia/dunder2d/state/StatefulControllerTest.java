/*
 * Feeds raw MotionEvents through a SingleTouchTracker into a minimal StatefulController subclass
 * and checks which hook each gesture reaches. Each simulated frame hands the tracker's flushed
 * samples to resolve. A press on the single button queues the button-down sound at once, and a
 * release still inside the button delivers its Easing to onAction. A cancelled touch reaches
 * onBack, and a press dragged off the button before release reaches neither hook.
 */
package com.talrilia.dunder2d.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.MotionEvent;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.input.touch.SingleTouchTracker;
import com.talrilia.dunder2d.input.touch.TouchSample;
import com.talrilia.dunder2d.input.touch.TouchSampleBuffer;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.media.audio.SoundMode;
import com.talrilia.dunder2d.media.audio.SoundThread;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ActionSet;
import com.talrilia.dunder2d.motion.actions.NoOpAction;
import com.talrilia.dunder2d.motion.actions.ResultHolder;
import com.talrilia.dunder2d.region.RectRegion;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.sound.event.SoundItem;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.snake.sound.SoundEvent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatefulControllerTest {
    /**
     * An empty Easing used as a marker; the test checks that this exact instance arrives in
     * onAction.
     */
    private static final Easing OK = new Easing() {};

    /**
     * Records the last Easing passed to onAction and counts onBack calls; both hooks return null,
     * and render draws nothing.
     */
    private static final class Screen extends StatefulController<Object, GameContext> {
        Easing action;
        int backs;

        Screen(SelectionTool tool, InputDispatcher world) {
            super(StateTransition.EMPTY, tool, world, null);
        }

        @Override protected TransitionResult onAction(Easing input) { action = input; return null; }

        @Override protected TransitionResult onBack() { backs++; return null; }

        @Override protected void render(SpriteDrawer renderer, StateHandler origin) {}
    }

    /**
     * The queue SoundThread takes its commands from; the thread is never started, so items stay in
     * the queue and can be counted.
     */
    private final LinkedBlockingQueue<SoundItem> sounds = new LinkedBlockingQueue<>();
    // A 200 x 100 pixel screen is 2 x 1 world units, centred, with y up.
    private final SingleTouchTracker tracker = new SingleTouchTracker(new Viewport(2f, 200, 100, 1f),
            new TouchSampleBuffer(new TouchSample(), new TouchSample[2]));
    /**
     * The button sits at (0.5, 0.25), with a RectRegion centred on the same point with sides given
     * as 0.1 and 0.1, and yields OK as its result.
     */
    private final ActionController button = new ActionController(AbsVector.of(0.5f, 0.25f),
            new NoOpAction(AbsVector.of(0.5f, 0.25f), 1f, null),
            RectRegion.centered(AbsVector.of(0.5f, 0.25f), 0.1f, 0.1f), new ResultHolder(OK), true);
    /**
     * A dispatcher over the one button that plays SoundEvent.button_down through the SoundManager,
     * so one press adds one item to sounds.
     */
    private final InputDispatcher world = InputDispatcher.create(ActionSet.of(button),
            new SoundManager(null, null, new SoundThread(sounds, null, new int[0], true, new CountDownLatch(1)),
                    SoundMode.MUSIC_AND_FX), SoundEvent.button_down);
    private final Screen screen = new Screen(new SelectionTool(world), world);

    /**
     * Builds a fresh MotionEvent at pixel (x, y) with down time, event time and meta state all 0,
     * and passes it to the tracker.
     */
    private void touch(int action, float x, float y) {
        tracker.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * One frame: flush the tracker's pending samples and resolve them with a 16 ms delta, with the
     * screen as its own origin.
     */
    private void frame() {
        screen.resolve(tracker.flush(), 0.016f, screen);
    }

    @Test
    public void aTapOnTheButtonReachesOnActionAndTheBackKeyOnBack() {
        // Pixel (150, 25) is world (0.5, 0.25), the button's centre.
        touch(MotionEvent.ACTION_DOWN, 150, 25);
        // The press alone picks no action yet, but it queues exactly one sound.
        frame();
        assertNull(screen.action);
        assertEquals(1, sounds.size());
        // (152, 27) maps to world ((152 - 100) / 100, (50 - 27) / 100) = (0.52, 0.23), only 0.02
        // from the centre, so the release counts as a tap.
        touch(MotionEvent.ACTION_UP, 152, 27);
        frame();
        assertSame(OK, screen.action);

        // Cancelling the tracker is what reaches onBack on the next frame.
        tracker.cancel();
        frame();
        assertEquals(1, screen.backs);
    }

    @Test
    public void aPressThatLeavesTheButtonBeforeReleaseDoesNothing() {
        touch(MotionEvent.ACTION_DOWN, 150, 25);
        // Pixel (100, 50) is the world origin, off the button, and the release happens there too.
        touch(MotionEvent.ACTION_MOVE, 100, 50);
        touch(MotionEvent.ACTION_UP, 100, 50);
        // All three events are resolved in one frame, and the screen sees neither an action nor a
        // back.
        frame();
        assertNull(screen.action);
        assertEquals(0, screen.backs);
    }
}
