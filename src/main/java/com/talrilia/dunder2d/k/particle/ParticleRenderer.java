/*
 * Draws one particle sprite at a position and size, with a tinted overload that takes a color and
 * an untinted one; Particle calls both every frame.
 */
package com.talrilia.dunder2d.k.particle;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public interface ParticleRenderer
{

    void render(
        SpriteDrawer renderer,
        float x,
        float y,
        float size,
        Color color );

    void render(
        SpriteDrawer renderer,
        float x,
        float y,
        float size );
}
