/*
 * Supplies particle colors: create makes a per-particle holder, and shared returns a value that is
 * copied into that holder at spawn.
 */
package com.talrilia.dunder2d.k.particle;

import com.talrilia.dunder2d.k.color.Interpolatable;

public interface ParticleSource
{
    Interpolatable create();

    Interpolatable shared();
}
