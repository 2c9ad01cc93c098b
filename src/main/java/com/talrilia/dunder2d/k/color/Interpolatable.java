/*
 * An object driven by an ease value that exposes a current color and can take its state from
 * another instance of its kind.
 */
package com.talrilia.dunder2d.k.color;

public interface Interpolatable
{
    void update( final float ease );

    Color getColor();

    void set( final Interpolatable other );
}
