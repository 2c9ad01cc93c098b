/*
 * Plays the third level of the first world to its end inside a started SoasHost, and checks what
 * the level-complete screen awards and records. Setup marks the world's first two levels as done
 * with 2500 each, recalculates stats, queues a level transition and runs 60 frames so that the
 * level scene is current. finish sets the elapsed time, calls complete, and reads the awarded
 * badges from the screen's private celebration tracker by reflection. Profile changes carry over
 * between calls within a test, so each later finish is compared against the earlier ones.
 */
package com.talrilia.snake.badge;

import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.TimedAction;
import com.talrilia.dunder2d.state.StatefulController;
import com.talrilia.dunder2d.tween.NullTween;
import com.talrilia.snake.credits.layout.CreditsHandler;
import com.talrilia.snake.game.data.world.Level;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.level.scene.LevelScene;
import com.talrilia.snake.progress.LevelEntry;
import com.talrilia.snake.progress.ProgressManager;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.LevelTransition;
import com.talrilia.snake.scene.SceneTransition;
import com.talrilia.snake.ui.SoasHost;
import com.talrilia.snake.unlockable.UnlockableItem;
import com.talrilia.snake.unlockable.WelcomeScene;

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
	/**
	 * State shared by setup and the tests; level is the scene that setup leaves on screen.
	 */
	private SoasHost host;
	private ProgressManager profile;
	private World world;
	private LevelScene level;

	@Before public void playTheWorldsLastLevel() {
		host = SoasHost.start();
		GameContext context = host.context();
		profile = context.profile;
		world = context.worlds.worlds[0];
		for (int i = 0; i < 2; i++) {
			// Entries are keyed by level id, and the stored number is what getStars returns: a 20
			// s finish later reads as 2000, so 2500 matches a 25 s finish.
			profile.progress.entries.put(world.levels[i].id, new LevelEntry(world.levels[i].id, 2500));
		}
		// Stats come from progress, so they must be recalculated after entries are written
		// directly.
		profile.stats.recalculate(profile.progress);
		host.game.incoming = host.game.createTransition(new LevelTransition(world.levels[2]));
		// Sixty frames let the transition finish, so host.screen() returns the LevelScene.
		host.frames(60);
		level = (LevelScene) host.screen();
	}

	/** Ends the level after the given seconds of play; returns the badges the screen awards. */
	private List<BadgeType> finish(float seconds) throws Exception {
		// time is set before complete() so the result is worked out from it; 20 s is stored as
		// 2000.
		level.time = seconds;
		LevelCompleteScreen screen = (LevelCompleteScreen) level.complete().transition.getIncoming();
		// celebration is private, so reflection opens it, and its after stickers are the badges
		// this finish awarded.
		Field tracker = LevelCompleteScreen.class.getDeclaredField("celebration");
		tracker.setAccessible(true);
		List<BadgeType> awards = new ArrayList<>();
		for (BadgeSticker sticker : ((BadgeTracker) tracker.get(screen)).after.stickers) awards.add(sticker.type);
		return awards;
	}

	@Test public void aFasterTimeIsSavedAsTheBestAndASlowerOneIsNot() throws Exception {
		finish(20f);
		assertEquals(2000, profile.getStars(world.levels[2].id));
		// 25 s is slower than the saved 20 s, so there is no TIME_IMPROVED badge and the stored
		// 2000 stays.
		assertFalse(finish(25f).contains(BadgeType.TIME_IMPROVED));
		assertEquals(2000, profile.getStars(world.levels[2].id));
		// The result is ignored here; hostCalls is read again after the faster finish for the
		// score check.
		host.hostCalls();
		assertTrue(finish(15f).contains(BadgeType.TIME_IMPROVED));
		assertEquals(1500, profile.getStars(world.levels[2].id));
		// the world's score: its three best times, times ten
		assertTrue(host.hostCalls().contains("score " + world.mode.text + " = " + (2500 + 2500 + 1500) * 10));
	}

	@Test public void finishingTheWorldsLastOpenLevelAwardsWorldCompletedOnce() throws Exception {
		// The first finish of the world's last open level awards WORLD_COMPLETED once, and a
		// faster replay does not award it again.
		assertEquals(1, Collections.frequency(finish(20f), BadgeType.WORLD_COMPLETED));
		assertFalse(finish(15f).contains(BadgeType.WORLD_COMPLETED));
	}

	@Test public void endlessOpenedByThisLevelShowsOnTheWelcomeCard() throws Exception {
		// Ten perfect levels more leave endless mode's 35 red stars one perfect level away.
		World[] worlds = host.context().worlds.worlds;
		// For i from 3 to 12, worlds[i / 3].levels[i % 3] covers all of worlds 1 to 3 plus the
		// first level of world 4, ten levels each stored as 1.
		for (int i = 3; i < 13; i++) {
			Level done = worlds[i / 3].levels[i % 3];
			profile.progress.entries.put(done.id, new LevelEntry(done.id, 1));
		}
		profile.stats.recalculate(profile.progress);
		assertFalse(profile.isModeUnlocked(GameMode.ENDLESS));

		// A 1 s finish on this level supplies the one perfect level still missing, and ENDLESS
		// opens.
		finish(1f);
		assertTrue(profile.isModeUnlocked(GameMode.ENDLESS));
		// Going back to the menu and running 60 frames leaves a CreditsHandler current, whose
		// background is the welcome scene checked next.
		host.game.incoming = host.game.createTransition(SceneTransition.GAME_TO_MENU);
		host.frames(60);
		assertTrue(endlessCardUnlocked(((CreditsHandler) host.game.current).components.background));
	}

	/** Whether the welcome screen's endless card has its unlocked look, the only one with a highlight. */
	private static boolean endlessCardUnlocked(WelcomeScene welcome) throws Exception {
		// Reads the welcome scene's private world dispatcher and walks its pointer actions for the
		// card whose action is an UnlockableItem.
		for (ActionController card : ((InputDispatcher) field(StatefulController.class, "world", welcome)).pointers.actions) {
			if (card.action instanceof UnlockableItem) {
				// The card counts as unlocked when its outline's colour source is anything other
				// than NullTween.INSTANCE.
				return ((Outline) field(TimedAction.class, "target", card.action)).colorSource != NullTween.INSTANCE;
			}
		}
		// Getting here means the welcome scene has no UnlockableItem card.
		throw new AssertionError("no endless card");
	}

	/**
	 * Reads a field declared on the given class from the object, making it accessible first so
	 * that non-public fields can be read.
	 */
	private static Object field(Class<?> type, String name, Object of) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(of);
	}
}
