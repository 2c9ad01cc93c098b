package com.talrilia.snake.destination;

import com.talrilia.dunder2d.interpolation.Completion;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.snake.entity.ChainBody;
import com.talrilia.snake.entity.SnakeHeadPlayer;

/**
 * Contract for the item source that ItemController scans. getItemPool supplies the items to test
 * against the snake, and add receives each collected item afterwards. It also covers updating,
 * drawing in shadow, main and overlay passes, resetting and binding a snake.
 */
public interface ItemListener extends Completion {
	void update(float dt);
	void updateAll(float dt);
	void updateAllParts(float dt);
	void renderShadow(SpriteDrawer q);
	void render(SpriteDrawer q);
	
	void reset();
	public void clear();
	
	void bindSnake(SnakeHeadPlayer snake);
	
	void renderOverlay(SpriteDrawer q); 
	
	GrowList<ChainBody> getItemPool();
	void add(ChainBody item);
	void markTargeted(ChainBody item);
}
