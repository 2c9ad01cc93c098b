/*
 * Exercises SceneRenderer's frame loop and QuadMeshBuilder's vertex layout with real engine
 * objects under Robolectric. The first test builds a font, a drawer, a counting state handler and
 * a transitionable state, and hands them to the renderer. It calls the surface callbacks in the
 * order a GL surface does: created, then changed, then two frames. It counts how often the handler
 * resolves and draws and how often the renderer's callback fires. The second test adds one rect to
 * a quad builder and reads its v coordinates straight from the vertex array.
 */
package com.talrilia.dunder2d.render.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talrilia.dunder2d.ads.service.AdType;
import com.talrilia.dunder2d.input.touch.SingleTouchTracker;
import com.talrilia.dunder2d.input.touch.TouchSample;
import com.talrilia.dunder2d.input.touch.TouchSampleBuffer;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.state.GameContext;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateManager;
import com.talrilia.dunder2d.state.StateOwner;
import com.talrilia.dunder2d.state.TransitionableState;
import com.talrilia.dunder2d.text.font.GlyphMap;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.texture.Texture;
import com.talrilia.dunder2d.texture.TextureRegion;
import com.talrilia.dunder2d.texture.TextureSet;
import com.talrilia.dunder2d.timing.FrameHistory;
import com.talrilia.dunder2d.timing.FrameTiming;
import com.talrilia.dunder2d.transition.Transition;
import com.talrilia.dunder2d.transition.TransitionHandle;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.snake.resources.LayerType;
import com.talrilia.snake.resources.SpriteId;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SceneRendererTest {

    /**
     * Counters that the anonymous handler and the renderer's lambda change; they are fields so
     * that the inner class and the lambda can write to them.
     */
    private int resolved, drawn, callbacks;
    /**
     * The delta the handler got last, checked against the averaged frame time.
     */
    private float lastDelta;

    @Test
    public void eachFrameAdvancesAndDrawsTheStateAndTheFirstOneCallsBackOnce() {
        final Context app = RuntimeEnvironment.getApplication();
        final Viewport viewport = new Viewport(0.5625f, 1080, 1920, 1f);
        // One region is reused for every sprite slot, the font and the drawer, so any SpriteId
        // resolves to a drawable region.
        final TextureRegion region = new TextureRegion(null, "bg_default", 0.5f, 0f, 1f, 0f, 1f, 1f, 1f, 0f, 0f);
        final TextureRegion[] sprites = new TextureRegion[SpriteId.values().length];
        Arrays.fill(sprites, region);
        final SpriteFont font = new SpriteFont(sprites, null, null, new GlyphMap(), region);
        final SpriteFrame frame = new SpriteFrame(SpriteId.bg_default, Color.BLACK, new float[] {0.3f, 0.2f});
        // The sprite builder's 400 and 60 are ten times the 40 and 6 given to the single-rect
        // builder in the second test, and the background's 640 and 96 are sixteen times those.
        final SpriteDrawer drawer = new SpriteDrawer(font, null, frame, new QuadMeshBuilder("background", 640, 96),
                new GeometryBatch("shadow"), new QuadMeshBuilder("sprite", 400, 60));
        final StateHandler handler = new StateHandler() {
            // Each draw counts itself and queues one region at the origin, so the frame has
            // something to render.
            @Override public void draw(final SpriteDrawer renderer, final StateHandler origin) {
                drawn++;
                renderer.drawRegion(0f, 0f, 0f, 0.1f, SpriteId.bg_default);
            }
            @Override public TransitionResult resolve(final TouchSampleBuffer state, final float delta,
                    final StateHandler origin) {
                resolved++;
                lastDelta = delta;
                // Returns null on every frame, and the second frame still reaches this same
                // handler.
                return null;
            }
            @Override public void tick(final float delta) { }
            @Override public void update(final TouchSampleBuffer state, final float delta) { }
            @Override public void reset() { }
            @Override public void onEnter() { }
            @Override public void onResult(final AdType type, final String adUnitId, final int result) { }
            @Override public void onEvent(final SpriteDrawer sprites) { }
        };
        // The state wraps a StateManager around the handler and frame; createTransition returns
        // null because this test starts no transition.
        final TransitionableState state = new TransitionableState(new StateManager(handler, frame)) {
            @Override public Transition<StateOwner> createTransition(final TransitionHandle handle) {
                return null;
            }
        };
        // The renderer gets the viewport through GameContext, with the other context slots null.
        // It also gets the counting callback, an asset loader with one 1024 x 1024 texture, a
        // touch tracker on the same viewport, and the background and main layer ordinals.
        final SceneRenderer renderer = new SceneRenderer(app,
                new GameContext(null, viewport, null, null, font, null, null, null, null, null),
                () -> callbacks++,
                new AssetLoader(app, new TextureSet(2048, 1f), new Texture[] {new Texture("main.png", 0, 1024, 1024, 0)}),
                new SingleTouchTracker(viewport, new TouchSampleBuffer(new TouchSample(), new TouchSample[4])),
                state, drawer, LayerType.background.ordinal(), LayerType.main.ordinal(),
                new FrameTiming(), new FrameHistory());

        // The surface is created first, then sized to 1080 x 1920, and only then drawn; the GL
        // arguments are passed as null.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        renderer.onDrawFrame(null);
        assertEquals(1, resolved);
        assertEquals(1, drawn);
        // The first frame resolves once, draws once and fires the callback once.
        assertEquals(1, callbacks);
        // The first frame's own time is about 0, averaged with 29 frames of 1/60 s.
        assertTrue(lastDelta > 0.015f && lastDelta <= 1 / 60f);
        // The sprite batch holds no indices once onDrawFrame returns, even though draw added a
        // region.
        assertEquals(0, drawer.spriteBatch.indexCount);

        renderer.onDrawFrame(null);
        assertEquals(2, resolved);
        assertEquals(2, drawn);
        // A second frame resolves and draws again, but the callback stays at 1, so it fires on the
        // first frame only.
        assertEquals(1, callbacks);
    }

    @Test
    public void aRectTakesItsRegionsBottomEdgeBelowAndItsTopEdgeAbove() {
        final TextureRegion region = new TextureRegion(null, "bg_default", 1f, 0.25f, 0.5f, 0.5f, 0.75f, 1f, 1f, 0f, 0f);
        final QuadMeshBuilder quads = new QuadMeshBuilder("sprite", 40, 6);
        // One 1 x 1 rect at the origin fills all 40 floats: four corners of ten floats each.
        quads.addCenteredRect(0f, 0f, 0f, 1f, 1f, region, Color.WHITE);
        // Ten floats a vertex, v the fifth; corners go bottom-left, bottom-right, top-right, top-left.
        assertEquals(0.75f, quads.vertices[4], 0f);
        // Index 4 + 10k is the v of corner k. The two bottom corners get 0.75 and the two top
        // corners get 0.5, so v gets smaller going up the rect.
        assertEquals(0.75f, quads.vertices[14], 0f);
        assertEquals(0.5f, quads.vertices[24], 0f);
        assertEquals(0.5f, quads.vertices[34], 0f);
    }
}
