package com.talrilia.snake.destination;

import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.snake.entity.BodyHolder;
import com.talrilia.snake.entity.ChainBody;
import com.talrilia.snake.entity.TimedBody;

/**
 * Package-private holder that wraps three caller-supplied arrays in GrowLists for items, rings and
 * bars. Each list is built from its array, with that array's length passed as the count.
 */
class ItemPools {
	final GrowList<ChainBody> itemPool;
	final GrowList<TimedBody> ringPool;
	final GrowList<BodyHolder> barPool;
	
	ItemPools(ChainBody[] items, TimedBody[] fields, BodyHolder[] trails)	{
		itemPool = new GrowList<ChainBody>(ChainBody.class, items, items.length);
		ringPool = new GrowList<TimedBody>(TimedBody.class, fields, fields.length);
		barPool = new GrowList<BodyHolder>(BodyHolder.class, trails, trails.length);
	}
}
