/*
 * Inclusive column and row index ranges of grid cells, -1 until set; GridSpec fills them and
 * SpatialGrid reads them.
 */
package com.talrilia.dunder2d.grid;

public final class GridRegion {

    int minX = -1;
    int maxX = -1;
    int minY = -1;
    int maxY = -1;

    public final void set(int minX, int maxX, int minY, int maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

}
