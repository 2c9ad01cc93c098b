/*
 * Groups a dialog's panel, decorations and button dispatcher, draws them in a fixed order, and
 * moves only the panel's position along one stored path. draw needs all three present, which the
 * constructor ensures by starting stageState as EMPTY.
 */
package com.talrilia.dunder2d.dialog;

import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

/**
 * A dialog as the dialog factories build it: the panel (scene), the decorations its owner puts on
 * it (stageState) and the dispatcher holding its buttons (overlay). The panel waits at the end of
 * its path and slides to the path's start while fading in; everything on it is placed relative to
 * the panel, so it moves along.
 */
public final class SceneContext {

    public final Outline scene;
    public final InputDispatcher overlay;
    /**
     * Public and not final, so the owner can replace it after construction, directly or through
     * setStageState.
     */
    public DecorationSet stageState;

    /**
     * Both fade methods move the panel's position between this path's two ends.
     */
    private final Vec2Pair path;

    public SceneContext(Outline scene, InputDispatcher overlay, Vec2Pair path) {
        this.scene = scene;
        this.overlay = overlay;
        this.path = path;
        // Starts empty so draw can run before the owner sets any decorations.
        stageState = DecorationSet.EMPTY;
    }

    public InputDispatcher getOverlay() {
        return overlay;
    }

    public void setStageState(DecorationSet stageState) {
        this.stageState = stageState;
    }

    /**
     * The centre of the panel's face, which the owner's labels are placed from.
     */
    public Vec2 getAnchor() {
        return scene.origin;
    }

    public float getDepth() {
        return scene.getDepth();
    }

    /**
     * Panel first, then the owner's decorations, then the buttons on top.
     */
    public void draw(SpriteDrawer drawer) {
        scene.render(drawer);
        stageState.onEvent(drawer);
        overlay.updateAll(drawer);
    }

    /**
     * At 0 the panel is at the path's end (off screen), at 1 at its start.
     */
    public void fadeIn(float progress) {
        scene.getPosition().lerpForward(path, progress, Easing.sineOut);
    }

    public void fadeOut(float progress) {
        // Mirrors fadeIn with sineIn easing, so the leaving slide starts slowly and speeds up.
        scene.getPosition().lerpBackward(path, progress, Easing.sineIn);
    }
}
