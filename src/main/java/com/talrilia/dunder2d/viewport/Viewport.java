/*
 * Derives horizontal and vertical scale ranges from the screen size and a target aspect ratio,
 * plus a starting zoom based on the horizontal range's span.
 */
package com.talrilia.dunder2d.viewport;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.util.Range;

public final class Viewport
{
    public final float screenWidth;
    public final float screenHeight;

    public final Range wideScale;
    public final Range tallScale;

    /**
     * Public and mutable, unlike the other fields; the constructor initialises it from the
     * requested zoom level.
     */
    public float zoom;

    public Viewport(
        final float aspectRatio,
        final int screenWidth,
        final int screenHeight,
        final float zoomLevel)
    {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        // Read only after both size fields are set; the fields are floats, so the int sizes are
        // divided without truncation.
        final float actualAspect = getAspectRatio();

        // Example: target 1.5 on a 1920x1080 screen gives an actual ratio near 1.78, so this
        // branch builds ranges from about 1.19 and 0.67.
        if (actualAspect > aspectRatio)
        {
            wideScale = Range.symmetric(actualAspect / aspectRatio);
            tallScale = Range.symmetric(1.0f / aspectRatio);
        }
        else
        {
            // When the screen is at or narrower than the target, the width keeps scale 1 and the
            // height range follows 1/actualAspect.
            wideScale = Range.symmetric(1.0f);
            tallScale = Range.symmetric(1.0f / actualAspect);
        }

        // the zoom is relative to the width, so divide the width by the zoom level
        zoom = wideScale.span() / zoomLevel;
    }

    public final float getWideScaleY() { return wideScale.max; }

    public final float getTallScaleX() { return tallScale.min; }
    public final float getTallScaleY() { return tallScale.max; }

    public final float getAspectRatio() { return screenWidth / screenHeight; }

    public static final AbsVector ZERO = AbsVector.of(0.0f, 0.0f);

    /**
     * Shared scratch vector: TouchTracker writes each converted touch position into it.
     */
    public static final AbsVector scratchPosition = AbsVector.zero();
}
