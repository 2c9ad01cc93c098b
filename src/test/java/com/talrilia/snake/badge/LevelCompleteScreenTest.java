package com.talrilia.snake.badge;

import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.level.scene.LevelScene;
import com.talrilia.snake.progress.LevelEntry;
import com.talrilia.snake.progress.ProgressManager;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.LevelTransition;
import com.talrilia.snake.ui.SoasHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The last level of the first world, its first two levels done, played through ScreenBuilder's
 * scenes to its end (LevelScene.complete, which the play scene calls when the head is in the exit).
 */
@RunWith(RobolectricTestRunner.class)
public class LevelCompleteScreenTest {
	private SoasHost host;
	private ProgressManager profile;
	private World world;
	private LevelScene level;

	@Before public void playTheWorldsLastLevel() {
		host = SoasHost.start();
		GameContext context = host.context();
		profile = context.profile;
		world = context.progress.worlds[0];
		for (int i = 0; i < 2; i++) {
			profile.progress.entries.put(world.levels[i].id, new LevelEntry(world.levels[i].id, 2500));
		}
		profile.stats.recalculate(profile.progress);
		host.game.incoming = host.game.createTransition(new LevelTransition(world.levels[2]));
		host.frames(60);
		level = (LevelScene) host.screen();
	}

	/** Ends the level after the given seconds of play; returns the badges the screen awards. */
	private List<BadgeType> finish(float seconds) throws Exception {
		level.time = seconds;
		LevelCompleteScreen screen = (LevelCompleteScreen) level.complete().transition.getIncoming();
		Field tracker = LevelCompleteScreen.class.getDeclaredField("celebration");
		tracker.setAccessible(true);
		List<BadgeType> awards = new ArrayList<>();
		for (BadgeSticker sticker : ((BadgeTracker) tracker.get(screen)).after.stickers) awards.add(sticker.type);
		return awards;
	}

	@Test public void aFasterTimeIsSavedAsTheBestAndASlowerOneIsNot() throws Exception {
		finish(20f);
		assertEquals(2000, profile.getStars(world.levels[2].id));
		assertFalse(finish(25f).contains(BadgeType.TIME_IMPROVED));
		assertEquals(2000, profile.getStars(world.levels[2].id));
		host.hostCalls();
		assertTrue(finish(15f).contains(BadgeType.TIME_IMPROVED));
		assertEquals(1500, profile.getStars(world.levels[2].id));
		// the world's score: its three best times, times ten
		assertTrue(host.hostCalls().contains("score " + world.mode.text + " = " + (2500 + 2500 + 1500) * 10));
	}

	@Test public void finishingTheWorldsLastOpenLevelAwardsWorldCompletedOnce() throws Exception {
		assertEquals(1, Collections.frequency(finish(20f), BadgeType.WORLD_COMPLETED));
		assertFalse(finish(15f).contains(BadgeType.WORLD_COMPLETED));
	}
}
