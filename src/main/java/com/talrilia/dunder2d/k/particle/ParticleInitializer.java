/*
 * Callback that writes the next spawn position into the given vector before each group spawns.
 */
package com.talrilia.dunder2d.k.particle;

import com.talrilia.dunder2d.g.geometry.Vec2;

public interface ParticleInitializer
{
    void initialize( final Vec2 spawnPoint );
}
