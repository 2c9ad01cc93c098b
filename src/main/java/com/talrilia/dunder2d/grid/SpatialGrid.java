/*
 * Spatial hash for Bounds objects over a GridSpec. Each item is stored in every cell its region
 * covers, and a map remembers that region so later moves and removals touch only those cells.
 * insert() both registers new items and refiles moved ones, remove() unregisters them, and query()
 * gathers the distinct items found in a region's cells. query() returns one shared list that the
 * next call clears and refills, so callers must use or copy the result before querying again.
 */
package com.talrilia.dunder2d.grid;

import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.dunder2d.units.Bounds;
import java.util.HashMap;
import java.util.Map;

public final class SpatialGrid<T extends Bounds> {
    private final GridSpec spec;
    /**
     * Keyed by the item itself and holding the region it is currently filed under; HashMap's
     * equals/hashCode decide which entry an item matches.
     */
    private final Map<Bounds, GridRegion> occupancy;
    private final GridCell[][] cells;
    private final GridRegion queryRegion;
    private final GrowList<Bounds> queryResult;

    public SpatialGrid(GridSpec spec, int cellCapacity, int numOccupyingBounds) {
        this.spec = spec;
        this.occupancy = new HashMap<Bounds, GridRegion>(numOccupyingBounds);
        int columns  = spec.columns;
        int rows     = spec.rows;
        this.cells = new GridCell[columns][];
        for (int i = 0; i < columns; i++) {
            cells[i] = new GridCell[rows];
            for (int j = 0; j < rows; j++) {
                // Each cell starts empty with room for cellCapacity items, and GrowList.add
                // doubles it when that room runs out.
                cells[i][j] = new GridCell(Bounds.class, new Bounds[cellCapacity]);
            }
        }
        this.queryRegion = new GridRegion();
        this.queryResult = new GrowList<Bounds>(Bounds.class, new Bounds[numOccupyingBounds], 0);
    }

    // registers the item, or moves it when it has shifted to a new grid region
    public final void insert(T thisBounds) {
        // A null region means the item is new; otherwise its current cells are compared with the
        // stored ones.
        GridRegion oldRegion = this.occupancy.get(thisBounds);
        if (oldRegion == null) {
            GridRegion newRegion = new GridRegion();
            this.spec.fillRegion(newRegion, thisBounds);
            this.occupancy.put(thisBounds, newRegion);
            for (int column = newRegion.minX; column <= newRegion.maxX; column++) {
                for (int row = newRegion.minY; row <= newRegion.maxY; row++) {
                    cells[column][row].add(thisBounds);
                }
            }
        } else {
            // The shared scratch region avoids an allocation per update. The stored region object
            // is then updated in place, so the map entry stays valid without a new put.
            spec.fillRegion(queryRegion, thisBounds);
            GridRegion newRegion = queryRegion;
            // An item that moved but still covers the same cells is left alone, so repeated
            // inserts of unmoved items cost only the region computation.
            if (newRegion.minX != oldRegion.minX || newRegion.maxX != oldRegion.maxX || newRegion.minY != oldRegion.minY || newRegion.maxY != oldRegion.maxY) {
                removeFromCells(thisBounds, oldRegion);
                oldRegion.minX = newRegion.minX;
                oldRegion.maxX = newRegion.maxX;
                oldRegion.minY = newRegion.minY;
                oldRegion.maxY = newRegion.maxY;
                for (int column = oldRegion.minX; column <= oldRegion.maxX; column++) {
                    for (int row = oldRegion.minY; row <= oldRegion.maxY; row++) {
                        cells[column][row].add(thisBounds);
                    }
                }
            }
        }
    }

    private void removeFromCells(T thisBounds, GridRegion region) {
        // remove from old position
        for (int column = region.minX; column <= region.maxX; column++) {
            for (int row = region.minY; row <= region.maxY; row++) {
                GridCell cell = cells[column][row];
                // indexOf returns -1 if the item is missing from a cell, and removeAt then throws,
                // so the stored region must match exactly the cells the item was added to. The
                // swap removal also reorders the cell.
                cell.removeAt(cell.indexOf(thisBounds));
            }
        }
    }

    public final void remove(T thisBounds) {
        GridRegion oldRegion = this.occupancy.get(thisBounds);
        if (oldRegion != null) {
            removeFromCells(thisBounds, oldRegion);
            this.occupancy.remove(thisBounds);
        }
    }

    /**
     * Returns the stored region, or null if the item was never inserted; this is the live object
     * that the next move overwrites.
     */
    public final GridRegion locate(T thisBounds) {
        GridRegion registration = this.occupancy.get(thisBounds);
        return registration;
    }

    public final GrowList<Bounds> query(GridRegion region) {
        // find all the cells that are within the region,
        // get all the elements associated with these cells,
        // and copy them into the queryResult
        queryResult.size = 0;
        // A null region yields the cleared, empty list.
        if (region != null)
            for (int column = region.minX; column <= region.maxX; column++) {
                for (int row = region.minY; row <= region.maxY; row++) {
                    GridCell cell = cells[column][row];
                    for (int i = 0; i < cell.size; i++) {
                        GrowList<Bounds> result = queryResult;
                        Bounds item = cell.items[i];
                        boolean found = false;
                        // An item spanning several cells appears in each of them, so a linear
                        // identity scan skips duplicates; the cost grows with the square of the
                        // result size.
                        for (int q = 0; q < result.size; q++) {
                            if (result.items[q] == item) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            result.add(item);
                        }
                    }
                }
            }
        return queryResult;
    }

    /**
     * Each cell is a plain GrowList of Bounds; the subclass only fixes the element type and starts
     * every cell empty.
     */
    private static final class GridCell extends GrowList<Bounds> {
        private GridCell(Class<Bounds> type, Bounds[] items) {
            super(type, items, 0);
        }
    }
}
