/*
 * Fades to a solid colour and back by drawing one full-viewport quad over the scene. start is
 * target with its alpha scaled by 0. drawOutgoing blends from start toward target while the old
 * screen fades out, and drawIncoming blends from target back to start while the new screen comes
 * in. blended is a single Color reused and overwritten on every draw.
 */
package com.talrilia.dunder2d.transition;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.StateHost;
import com.talrilia.dunder2d.viewport.Viewport;

public final class FadeTransition<ModuleType extends StateHost> extends AbstractTransition<ModuleType> {

    private final Color target;
    private final Color blended;

    public FadeTransition(Viewport context, float duration, ModuleType incoming, Color target) {
        super(context, duration, incoming);
        this.target = target;
        start = target.scaleAlpha(0f);
        blended = start.copy();
    }

    final private Color start;

    @Override
    final void drawOutgoing(SpriteDrawer drawer, Viewport context, float progress) {
        blended.interpolate(start, target, progress);
        drawer.drawQuadAt(
                0,
                0,
                -1f,
                context.wideScale.max,
                context.tallScale.max,
                blended);
    }

    @Override
    final void drawIncoming(SpriteDrawer drawer, Viewport context, float progress) {
        // The arguments are swapped relative to drawOutgoing, so the incoming fade begins from the
        // target colour that the outgoing fade ended on.
        blended.interpolate(target, start, progress);
        drawer.drawQuadAt(
                0,
                0,
                -1f,
                context.wideScale.max,
                context.tallScale.max,
                blended);
    }

}
