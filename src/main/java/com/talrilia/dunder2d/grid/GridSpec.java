/*
 * Maps world coordinates onto a fixed 12 by 20 grid of cell indices centred on zero, with originX
 * and originY acting as the half-width and half-height. fillRegion turns a Bounds into the
 * inclusive cell range it covers.
 */
package com.talrilia.dunder2d.grid;

import com.talrilia.dunder2d.units.Bounds;

public final class GridSpec {
    final int columns;
    final int rows;
    private final float originX;
    private final float originY;

    public GridSpec(float originX, float originY) {
        this.columns = 12;
        this.rows = 20;
        this.originX = originX;
        this.originY = originY;
    }

    public final void fillRegion(GridRegion recycle, Bounds bounds) {
        float left   = bounds.getLeft();
        float right  = bounds.getRight();
        float top    = bounds.getTop();
        float bottom = bounds.getBottom();
        GridRegion region = recycle;
        // Bottom gives the lower row index and top the higher one, because rowOf rises with y.
        region.set(
                columnOf(left),
                columnOf(right),
                rowOf(bottom),
                rowOf(top)
        );
    }

    public final int columnOf(float x) {
        // An x of -originX maps to column 0 and +originX maps to 12, which is clamped to 11. For
        // example, originX 6 and x 0 give (int)(0.5*12*6/6) = 6.
        int column = (int) (0.5f * columns * (originX + x) / originX);
        if (column < 0) column = 0;
        else if (column > columns - 1) column = columns - 1;
        return column;
    }

    public final int rowOf(float y) {
        int row = (int) (0.5f * rows * (originY + y) / originY);
        if (row < 0) row = 0;
        else if (row > rows - 1) row = rows - 1;
        return row;
    }

}
