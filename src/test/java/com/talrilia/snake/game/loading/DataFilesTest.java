/*
 * Loads every snake, theme, world and endless data file from the app's assets under Robolectric.
 * It checks that they decode, that each world's level chain is linked in order, and that together
 * the levels use every PowerupType and every obstacle kind. checkChain loads each level of a chain
 * through store. It records the edible types and obstacle kinds it meets into types and obstacles,
 * which gather over all chains and are compared only once every chain is done.
 */
package com.talrilia.snake.game.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talrilia.dunder2d.interpolation.AssetLoader;
import com.talrilia.snake.destination.PowerupType;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.game.levels.ChainBuilder;
import com.talrilia.snake.game.levels.ChainLevel;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.game.levels.Linkable;
import com.talrilia.snake.game.levels.Named;
import com.talrilia.snake.game.levels.ThemeRegistry;
import com.talrilia.snake.model.level.Capsule;
import com.talrilia.snake.model.level.Cylinder;
import com.talrilia.snake.model.level.Entity;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.model.level.Marker;
import com.talrilia.snake.model.level.Stage;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.theme.EntryData;
import com.talrilia.snake.theme.SnakeList;
import com.talrilia.snake.theme.WorldList;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataFilesTest {
    /**
     * JUnit builds a new instance for each test, so each test starts with its own activity, store
     * and empty sets.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    private final LevelStore store = new LevelStore(activity);
    private final Set<PowerupType> types = EnumSet.noneOf(PowerupType.class);
    private final Set<String> obstacles = new HashSet<>();

    @Test
    public void everyDataFileLoadsAndLinks() {
        final SnakeVisual[] snakes = new SnakeVisual[SnakeList.snakes.length];
        for (int i = 0; i < snakes.length; i++) {
            final String name = SnakeList.snakes[i].title;
            // Each snake file is loaded from "snakes/" followed by its title.
            snakes[i] = AssetLoader.INSTANCE.loadEncrypted(activity, "snakes/" + name, SnakeVisual.class, name);
        }
        // All snakes are normalized together before the range check below, which reads the
        // normalized stats.
        Normalizer.normalize(snakes);
        for (SnakeVisual snake : snakes) {
            assertTrue(snake.getStats().speed >= 0 && snake.getStats().shape <= 1 && snake.getStats().luck <= 1);
        }

        final ThemeRegistry themes = new ThemeLoader(activity).loadThemes();
        final WorldLoader worlds = new WorldLoader(activity, themes);
        for (EntryData entry : WorldList.worlds) {
            final World world = worlds.loadWorld(entry);
            // assertSame requires the world to hold the registry's own theme object, not an equal
            // copy.
            assertSame(themes.getTheme(world.themeName), world.theme);
            checkChain(world.levels, entry.model, WorldLoader.worldDirectory(entry.model));
        }
        // The endless chain is built from the themes rather than loaded from a world entry, and
        // its level files live under levels/endless.
        checkChain(ChainBuilder.buildChain(themes), GameMode.ENDLESS, "levels/endless");

        // Every PowerupType must occur in at least one edible marker of some level.
        assertEquals(EnumSet.allOf(PowerupType.class), types);
        // The recorded names must equal this set exactly: none missing and none extra.
        assertEquals(Set.of("capsule", "cylinder", "moving", "rotating", "scaling", "generator", "gates"), obstacles);
    }

    private void checkChain(final Linkable[] levels, final Named world, final String dir) {
        // Only the two ends are checked for absent links; in between, each level's previous must
        // be the very object before it.
        assertFalse(levels[0].hasPrevious());
        assertFalse(levels[levels.length - 1].hasNext());
        for (int i = 0; i < levels.length; i++) {
            if (i > 0) assertSame(levels[i - 1], levels[i].getPrevious());
            // Level files are numbered from 1, so array slot i loads level i + 1.
            final Level level = store.loadLevel(world, dir, i + 1);
            level.setSession(levels[i]);
            // After setSession the level's state must equal the id of the chain entry it was
            // given.
            assertEquals(levels[i].getId(), level.getState());
            for (Stage stage : level.clusters) {
                for (Marker marker : stage.edibles) types.add(marker.type);
            }
            // A level counts as having gates when its entrance is set.
            if (level.environment.gates.entrance != null) obstacles.add("gates");
            for (Capsule capsule : level.environment.obstacles.capsules) {
                note("capsule", capsule);
                if (capsule.rotation != null) obstacles.add("rotating");
            }
            for (Cylinder cylinder : level.environment.obstacles.cylinders) {
                note("cylinder", cylinder);
                if (cylinder.generatorFor != null) obstacles.add("generator");
            }
        }
    }

    /**
     * Shared by capsules and cylinders: records the kind, and whether the entity moves or scales.
     */
    private void note(final String kind, final Entity entity) {
        obstacles.add(kind);
        if (entity.movement != null) obstacles.add("moving");
        if (entity.scaling != null) obstacles.add("scaling");
    }
}
