/*
 * Tracks the live items of a staged item set and reacts to item events. Each level's ItemPools are
 * appended to a shared sprite list and to typed lists for food, ring and bar items. The
 * constructor loads the first level, and consuming the last food-type item loads the next one. The
 * typed lists drive the event callbacks and the three render passes, while getUnits hands the
 * combined sprite list to EntityGroup.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.motion.NoopMotion;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.units.EntityGroup;
import com.talrilia.dunder2d.units.SizedEntity;
import com.talrilia.dunder2d.util.ArrayStore;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.snake.entity.ActorBase;
import com.talrilia.snake.entity.BodyHolder;
import com.talrilia.snake.entity.ChainBody;
import com.talrilia.snake.entity.SnakeHeadPlayer;
import com.talrilia.snake.entity.TimedBody;

public final class EntityRegistry extends EntityGroup<SizedEntity> implements ItemListener {
    private final GrowList<ItemPools> levels;
    
    private final GrowList<SizedEntity> sprites;
    private final GrowList<ChainBody> foods;
    private final GrowList<TimedBody> timedEffects;
    private final GrowList<BodyHolder> projectiles;
    
    public final int startIndex;
    private int currentLevel;
    public int foodEaten;
    
    
    /**
     * currentLevel starts at -1 so the advanceLevel call below lands on index 0 and loads the
     * first level.
     */
    EntityRegistry (ItemPools[] size, int startIndex) {
        this.levels = new GrowList<>(ItemPools.class, size, size.length);
        
        this.sprites = new GrowList<>(SizedEntity.class, new SizedEntity[100], 0);
        this.foods = new GrowList<>(ChainBody.class, new ChainBody[100], 0);
        this.timedEffects = new GrowList<>(TimedBody.class, new TimedBody[10], 0);
        this.projectiles = new GrowList<>(BodyHolder.class, new BodyHolder[10], 0);
        
        this.startIndex = startIndex;
        
        this.currentLevel = -1;
        this.foodEaten = 0;
        
        advanceLevel();
    }
    
    /**
     * Appends the next level's pools without clearing earlier ones, so items left from previous
     * levels stay live. Index currentLevel is read directly, so callers must ensure a next level
     * exists.
     */
    private void advanceLevel() {
        currentLevel++;
        
        ItemPools level = levels.items[currentLevel];
        
        GrowList<ChainBody> itemPool = level.itemPool;
        GrowList<TimedBody> rings = level.ringPool;
        GrowList<BodyHolder> bars = level.barPool;
        
        sprites.addAll(itemPool);
        sprites.addAll(rings);
        sprites.addAll(bars);
        
        foods.addAll(itemPool);
        timedEffects.addAll(rings);
        projectiles.addAll(bars);
    }
    
    
    /**
     * Item listener callback
     */
    @Override
    public GrowList<ChainBody> getItemPool() {
        return foods;
    }
    
    /**
     * Item listener callback
     */
    @Override
    public void add(ChainBody item) {
        // Removes the item from both lists, then runs the bar handling for it. Example with two
        // food items and one non-food item left: consuming one food leaves another, so nothing
        // advances. Consuming the last food leaves only the non-food item, so finished stays true
        // and the next level loads unless this was the last one.
        sprites.remove(item);
        foods.remove(item);
        
        markTargeted(item);
        
        // add runs for every removed item, but only food-type items count toward
        // foodEaten and level completion.
        if (item.shared == PowerupType.food) {
            foodEaten++;
            
            // move to next level when finished:
            boolean finished = true;
            
            foodCheck:
            for (int i = 0; i < foods.size; i++) {
                ChainBody food = foods.items[i];
                
                if (food.shared == PowerupType.food) {
                    finished = false;
                    break foodCheck;
                }
            }
            // The bound keeps advanceLevel from reading past the last level; on the final level,
            // consuming food only raises foodEaten.
            if (finished && currentLevel < levels.size - 1) {
                advanceLevel();
            }
        }
    }
    
    /**
     * Item listener callback
     */
    @Override
    public void markTargeted(ChainBody item) {
        // explode projectiles:
        for (int i = 0; i < projectiles.size; i++) {
            BodyHolder projectile = projectiles.items[i];
            
            // Only bars whose owner is the removed item are affected.
            if (projectile.owner == item) {
                projectile.largestSide();
            }
        }
    }
    
    /**
     * Item listener callback
     */
    @Override
    public void bindSnake(SnakeHeadPlayer segment) {
        // start ring effects:
        for (int i = 0; i < timedEffects.size; i++) {
            TimedBody ring = timedEffects.items[i];
            
            // Rings already finished are skipped; a ring flips to finished once the segment's
            // position lies in its region, and nothing here flips it back.
            if (!ring.finished && ring.region.contains(segment.getPosition())) {
                ring.finished = true;
            }
        }
    }
    
    /**
     * Item listener callback
     */
    @Override
    public void reset() {
        removeDeadFrom(timedEffects);
        removeDeadFrom(projectiles);
    }
    
    /**
     * Walks backwards so removing an entry does not shift unvisited ones; entries whose active
     * flag is set are dropped from both this list and the sprite list.
     */
    private <T extends ActorBase> void removeDeadFrom(GrowList<T> array) {
        for (int i = array.size - 1; i >= 0; i--)  {
            T actor = array.items[i];
            
            if (actor.active) {
                sprites.remove(actor);
                array.remove(actor);
            }
        }
    }
    
    /**
     * Item listener callback
     */
    @Override
    public void clear() {
        for (int i = 0; i < foods.size; i++) {
            // Every entry of foods, non-food items included, gets the shared NoopMotion instance.
            foods.items[i].setState(NoopMotion.INSTANCE);
        }
    }
    
    /**
     * Item listener callback
     */
    @Override
    public void renderShadow(SpriteDrawer q) {
        for (int i = 0; i < timedEffects.size; i++) {
            timedEffects.items[i].addContact(q);
        }
    }
    
    /**
     * Item listener callback
     */
    @Override
    public void render(SpriteDrawer q) {
        for (int i = 0; i < foods.size; i++) {
            foods.items[i].onEvent(q);
        }
    }
    
    /**
     * Item listener callback
     */
    @Override
    public void renderOverlay(SpriteDrawer q) {
        // Bars are submitted before rings in this pass.
        for (int i = 0; i < projectiles.size; i++) {
            projectiles.items[i].onEvent(q);
        }
        
        for (int i = 0; i < timedEffects.size; i++) {
            timedEffects.items[i].onEvent(q);
        }
    }
    
    /**
     * Per-frame update does nothing here; state changes come through the listener callbacks.
     */
    @Override
    public void update(float delta) {
    }
    
    
    @Override
    public ArrayStore getUnits() {
        return sprites;
    }
}
