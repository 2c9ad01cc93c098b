package com.talrilia.snake.destination;

import com.talrilia.dunder2d.units.EntityGroup;
import com.talrilia.dunder2d.util.ArrayStore;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.snake.entity.WallBounds;

/**
 * Exposes a list of WallBounds as an entity group. getUnits and getItems both return the public
 * items field, so reassigning it changes what both return.
 */
public final class ItemGroup extends EntityGroup<WallBounds> {
	public GrowList<WallBounds> items;
	
	public ItemGroup(GrowList<WallBounds> items) {
		super();
		this.items = items;
	}
	
	@Override public ArrayStore getUnits() { return items; }
	
	public GrowList<WallBounds> getItems() { return items; }
}
