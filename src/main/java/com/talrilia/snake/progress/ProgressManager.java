/*
 * Answers unlock, completion and new-item questions for the UI by combining the world level
 * entries, snake entries, running totals, owned products and dismissed notifications it is given.
 * Unlocks come from owning a product, from reaching a total-height or total-width threshold in the
 * stats, or, for world levels, from completing the preceding level. The new-item checks pair an
 * unlock test with a lookup in the dismissed set, so an item counts as new until its key is added
 * there.
 */
package com.talrilia.snake.progress;

import com.talrilia.snake.game.levels.ChainLevel;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.game.levels.LevelMap;
import com.talrilia.snake.game.levels.Linkable;
import com.talrilia.snake.game.levels.WorldId;
import com.talrilia.snake.game.levels.WorldSet;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.game.data.world.Level;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.scene.CompletionState;
import com.talrilia.snake.scene.ItemRarity;
import com.talrilia.snake.scene.LevelTotals;
import com.talrilia.snake.theme.Unlockable;

/**
 * Concentrated interface for anything related to
 * completion-status of the UI, levels, worlds, snakes
 * and so on.
 */
public final class ProgressManager {

    public final LevelMap worlds;

    public final WorldSet levels;

    public final SnakeVisual[] snakes;

    // stars for each world-level
    public final WorldProgress progress;

    public final SnakeProgress snakeProgress;

    public final LevelTotals stats;

    public final EndlessProgress purchases;

    public final LevelState endless;

    // notifications which have already been dismissed
    public final NotifyStore notifications;

    public ProgressManager(SnakeVisual[] snakeThemes,
                           LevelMap mappedSet,
                           WorldSet worldSet,
                           WorldProgress progress,
                           SnakeProgress snakeProgress,
                           LevelTotals stats,
                           EndlessProgress endless,
                           LevelState lastEndless,
                           NotifyStore notifications) {
        snakes = snakeThemes;
        this.worlds = mappedSet;
        this.levels = worldSet;
        this.progress = progress;
        this.snakeProgress = snakeProgress;
        this.stats = stats;
        purchases = endless;
        this.endless = lastEndless;
        this.notifications = notifications;
    }

    /**
     * A level first needs its world unlocked. It is then open if it has no predecessor or its
     * predecessor has a completion entry; otherwise it is open only if a LEVEL purchase keyed by
     * the level id string exists. Anything that is not a Level is cast to ChainLevel, so other
     * Linkable types throw.
     */
    public final boolean isUnlocked(Linkable target) {
        if (target instanceof Level) {
            Level level = (Level) target;
            if (!isWorldUnlocked(level.world)) return false;

            if (!level.previous.isPresent()) return true;
            else if (isWorldLevel(level.getPrevious().getId())) return true;

            // otherwise the level must have been bought
            PurchaseSet levelPurchases = purchases.progress;
            // The shared probe key is overwritten in place for this lookup instead of allocating a
            // new key.
            levelPurchases.probe.type = PurchaseType.LEVEL;
            levelPurchases.probe.name = level.id.toString();
            return levelPurchases.keys.contains(levelPurchases.probe);
        }
        return isUnlocked((ChainLevel) target);
    }

    public final boolean isUnlocked(ChainLevel target) {
        return purchases.isAllUnlocked()
                || meetsRequirement(target.level.rarity, target.level.starCount);
    }

    /**
     * True only for ids whose world is a WorldId and that have a completion entry, so it means
     * completed rather than merely reachable.
     */
    public final boolean isWorldLevel(LevelId target) {
        return target.world instanceof WorldId
                && progress.hasLevel(target);
    }

    public final int getStars(LevelId target) {
        return target.world instanceof WorldId
                ? progress.getStars(target)
                : 0;
    }

    /**
     * A completed level gets its rating from its star count; any other level is UNBEATEN when
     * reachable and LOCKED otherwise.
     */
    public final CompletionState getLevelState(Level level) {
        return isWorldLevel(level.id)
                ? progress.getLevelState(level)
                : this.isUnlocked((Linkable) level)
                    ? CompletionState.UNBEATEN
                    : CompletionState.LOCKED;
    }

    public final int countLevels() {
        return progress.entries.size();
    }

    /**
     * Counts the levels of the given world that have a completion entry, whereas countLevels
     * counts entries across all worlds.
     */
    public final int countUnlockedLevels(World world) {
        int count = 0;
        Level[] levels = world.levels;
        for (int i = 0; i < levels.length; i++) {
            Level level = levels[i];
            if (isWorldLevel(level.id)) ++count;
        }
        return count;
    }

    public final int getSnakeLevel(LevelId snake) {
        SnakeEntry entry = snakeProgress.entries.get(snake);
        return entry != null ? entry.level : 0;
    }

    public final boolean isSnakeUnlocked(SnakeVisual snake) {
        return purchases.purchases.isOwned(snake.theme.unlockable)
                || meetsRequirement(snake.theme.rarity, snake.theme.starCount);
    }

    /**
     * Only the two total rarities grant anything. For example, a rarity of TOTAL_HEIGHT with an
     * amount of 30 passes once stats.totalHeight reaches 30, and any other rarity returns false.
     */
    private boolean meetsRequirement(int rarity, int amount) {
        return rarity == ItemRarity.TOTAL_HEIGHT && stats.totalHeight >= amount
                || rarity == ItemRarity.TOTAL_WIDTH && stats.totalWidth >= amount;
    }

    /**
     * Because && binds tighter than ||, a world opens when it is a PURCHASE world whose product is
     * owned, or when its rarity and star count pass the totals check.
     */
    public final boolean isWorldUnlocked(World world) {
        return world.mode.rarity == ItemRarity.PURCHASE
                && purchases.purchases.isOwned(world.mode.unlockable)
                || meetsRequirement(world.mode.rarity, world.mode.starCount);
    }

    public final boolean hasNoAds() {
        return this.purchases.purchases.isOwned(Unlockable.NO_ADS);
    }

    public final boolean isNewWorld(World world) {
        return isWorldUnlocked(world)
                && !notifications.contains(NotifyType.NEW_WORLD, world.mode.model.toString());
    }

    /**
     * Stops at the first snake that is unlocked and not yet dismissed.
     */
    public final boolean hasUnlockedSnake() {
        for (int i = 0; i < snakes.length; i++) {
            SnakeVisual snake = snakes[i];
            if (isNewSnake(snake)) return true;
        }
        return false;
    }

    public final boolean isNewSnake(SnakeVisual snake) {
        return isSnakeUnlocked(snake)
                && !notifications.contains(NotifyType.NEW_SNAKE, snake.theme.title);
    }

    public final boolean isNewEndlessLevel(ChainLevel level) {
        return isUnlocked(level)
                && !notifications.contains(NotifyType.NEW_ENDLESS_LEVEL, String.valueOf(level.getNumber()));
    }

    /**
     * A feature id counts as present once addFeature has recorded it in the dismissed set.
     */
    public final boolean hasFeature(String id) {
        return notifications.contains(NotifyType.FEATURE, id);
    }

    public final void addFeature(String id) {
        notifications.add(NotifyType.FEATURE, id);
    }

    public final int countUnlockedSnakes() {
        int count = 0;
        for (int i = 0; i < snakes.length; i++) {
            SnakeVisual snake = snakes[i];
            if (isSnakeUnlocked(snake)) ++count;
        }
        return count;
    }

    // the endless mode is also unlocked by owning all endless levels
    public final boolean isModeUnlocked(GameMode mode) {
        // Passes the mode id and order where other checks pass a rarity and an amount, so the mode
        // is judged by the same totals rule.
        return meetsRequirement(mode.modeId, mode.order)
                || mode == GameMode.ENDLESS && purchases.isAllUnlocked();
    }
}
