/*
 * Checks star ranks and unlocking in ProgressManager against three real worlds loaded from the
 * game's world list by index. The manager shares one WorldProgress and one LevelTotals with the
 * test. finish writes a level time into that progress and rebuilds the totals before the manager
 * is queried. Purchases go through an in-memory BillingManager whose isOwned consults the owned
 * set, so adding a product to that set is all a purchase takes.
 */
package com.talrilia.snake.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrilia.dunder2d.billing.BillingManager;
import com.talrilia.dunder2d.billing.PendingPurchase;
import com.talrilia.dunder2d.billing.Price;
import com.talrilia.dunder2d.billing.ProductId;
import com.talrilia.dunder2d.billing.PurchaseList;
import com.talrilia.snake.game.data.world.Level;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.game.levels.WorldGroup;
import com.talrilia.snake.game.levels.WorldSet;
import com.talrilia.snake.game.loading.ThemeLoader;
import com.talrilia.snake.game.loading.WorldLoader;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.scene.CompletionState;
import com.talrilia.snake.scene.LevelTotals;
import com.talrilia.snake.theme.Unlockable;
import com.talrilia.snake.theme.WorldList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressManagerTest {
    private final Set<ProductId> owned = new HashSet<>();
    /**
     * Only isOwned carries behaviour; the other methods do nothing or return a fixed empty price
     * or null.
     */
    private final BillingManager billing = new BillingManager() {
        @Override public void connect() { }
        @Override public boolean isOwned(ProductId productId) { return owned.contains(productId); }
        @Override public Price getPrice(ProductId productId) { return Price.EMPTY; }
        @Override public void purchase(PendingPurchase pendingRequest) { }
        @Override public PurchaseList getPurchaseList() { return null; }
        @Override public void disconnect() { }
    };
    // normal 1, normal 2 (3 red stars) and hard 5 (bought), as the game loads them
    private final World[] worlds = load(0, 1, 7);
    private final WorldProgress progress = new WorldProgress(new ArrayList<LevelEntry>(), null);
    private final LevelTotals totals = new LevelTotals(worlds, progress);
    /**
     * Builds the manager around the shared progress and totals, with one group holding the three
     * loaded worlds and endless progress backed by the same billing; the remaining arguments are
     * null.
     */
    private final ProgressManager manager = new ProgressManager(new SnakeVisual[0], null,
            new WorldSet(new WorldGroup[] {new WorldGroup(worlds)}), progress, null, totals,
            new EndlessProgress(new PurchaseSet(new HashSet<StatKey>(), null), billing), null, null);

    /**
     * Loads the themes once, then each requested world from WorldList.worlds by index, in argument
     * order, so load(0, 1, 7) fills positions 0, 1 and 2.
     */
    private static World[] load(final int... indices) {
        final WorldLoader loader = new WorldLoader(RuntimeEnvironment.getApplication(),
                new ThemeLoader(RuntimeEnvironment.getApplication()).loadThemes());
        final World[] worlds = new World[indices.length];
        for (int i = 0; i < indices.length; i++) worlds[i] = loader.loadWorld(WorldList.worlds[indices[i]]);
        return worlds;
    }

    private void finish(final Level level, final int time) {
        progress.entries.put(level.id, new LevelEntry(level.id, time));
        // Totals are rebuilt from the whole progress after every put, so finishing the same level
        // again replaces its time rather than adding to it.
        totals.recalculate(progress);
    }

    @Test
    public void starsFollowTheLevelsThresholds() {
        // normal 1-1: 10 s developer time, normal multipliers 2.0 / 1.6 / 1.3 / 1.1
        final Level level = worlds[0].levels[0];
        assertEquals(CompletionState.UNBEATEN, manager.getLevelState(level));
        // Each pair probes a boundary from both sides. 1601 stays OK and 1600 reaches GOOD; 1300
        // is GREAT; 1101 stays GREAT and 1100 reaches PERFECT. So a time equal to 1.6, 1.3 or 1.1
        // times the 1000 developer time already earns the higher rank, and 2500, past every
        // multiplier, is still OK.
        final int[] times = {2500, 1601, 1600, 1300, 1101, 1100, 700};
        final CompletionState[] states = {CompletionState.COMPLETED_OK, CompletionState.COMPLETED_OK,
                CompletionState.COMPLETED_GOOD, CompletionState.COMPLETED_GREAT, CompletionState.COMPLETED_GREAT,
                CompletionState.COMPLETED_PERFECT, CompletionState.COMPLETED_PERFECT};
        for (int i = 0; i < times.length; i++) {
            finish(level, times[i]);
            assertEquals(states[i], manager.getLevelState(level));
        }
        // The qualified name separates the model's level from the world Level. Its rank for the
        // same session must agree with the manager's state after the last time, 700.
        final com.talrilia.snake.model.level.Level layout = new com.talrilia.snake.model.level.Level();
        layout.setSession(level);
        assertEquals(CompletionState.COMPLETED_PERFECT, layout.getRank(manager));
    }

    @Test
    public void nextWorldOpensWhenItsStarsAreReached() {
        assertTrue(manager.isWorldUnlocked(worlds[0]));
        assertFalse(manager.isUnlocked(worlds[0].levels[1]));
        // 1900 is above 1.6 times 1000, so the first level is completed at the lowest rank. That
        // opens the second level but not the next world.
        finish(worlds[0].levels[0], 1900);
        assertTrue(manager.isUnlocked(worlds[0].levels[1]));
        assertFalse(manager.isWorldUnlocked(worlds[1]));
        finish(worlds[0].levels[1], 1000);
        // totalHeight sums the stars: one for 1900 and three for the perfect 1000, giving 4. That
        // meets the 3 red stars normal 2 asks for.
        assertEquals(1 + 3, totals.totalHeight);
        assertTrue(manager.isWorldUnlocked(worlds[1]));
    }

    @Test
    public void boughtWorldOpensOnlyWithItsPurchase() {
        // A time of 100 on every first-world level leaves stars out of the question, so only
        // ownership can still decide the bought world.
        for (Level level : worlds[0].levels) finish(level, 100);
        // Owning a product for another world must not open this one.
        owned.add(Unlockable.WORLD_EXTREME_4);
        assertFalse(manager.isWorldUnlocked(worlds[2]));
        owned.add(Unlockable.WORLD_HARD_5);
        assertTrue(manager.isWorldUnlocked(worlds[2]));
    }
}
