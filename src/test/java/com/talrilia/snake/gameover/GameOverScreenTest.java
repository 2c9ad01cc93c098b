/*
 * Plays a level of a started host into a crash by setting the snake's length to zero. It then
 * checks the GameOverScreen's retry, the interstitial shown before it, and how an endless score
 * replaces the stored best. A level is entered by placing a transition in host.game.incoming and
 * running frames. Progress entries and star totals are written straight into the profile first, so
 * the chosen level can be entered.
 */
package com.talrilia.snake.gameover;

import com.talrilia.dunder2d.ads.service.AdType;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.game.ads.GameAdScene;
import com.talrilia.snake.game.levels.ChainLevel;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.level.scene.LevelScene;
import com.talrilia.snake.progress.LevelEntry;
import com.talrilia.snake.progress.ProgressManager;
import com.talrilia.snake.progress.SnakeEntry;
import com.talrilia.snake.scene.FeatureHolder;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.LevelTransition;
import com.talrilia.snake.theme.Styles;
import com.talrilia.snake.ui.SoasHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The game over of levels started through ScreenBuilder, reached by the play scene's crash. */
@RunWith(RobolectricTestRunner.class)
public class GameOverScreenTest {
	private SoasHost host;
	private GameContext context;
	private ProgressManager profile;

	@Before public void start() {
		host = SoasHost.start();
		context = host.context();
		profile = context.profile;
		// the bounce and crash dialog before the first game over has been seen
		profile.addFeature(Styles.Common.Hints.Crash.flag);
	}

	/** The first world's last level, its first two done. */
	private LevelScene playTheFirstWorldsLastLevel() {
		World world = profile.levels.worlds[0];
		for (int i = 0; i < 2; i++) {
			// Entries scoring 2500 for the world's first two levels let its third, levels[2], be
			// entered.
			profile.progress.entries.put(world.levels[i].id, new LevelEntry(world.levels[i].id, 2500));
		}
		// With a transition placed in incoming, the 60 frames that follow make the level the
		// current screen.
		host.game.incoming = host.game.createTransition(new LevelTransition(world.levels[2]));
		host.frames(60);
		return (LevelScene) host.screen();
	}

	@Test public void retryStartsTheSameLevelAgain() {
		LevelScene level = playTheFirstWorldsLastLevel();
		// Thirty seconds in, so that a restart shows as a time under 1.5.
		level.time = 30f;
		level.snake.setLength(0f);   // the head hits something: the level ends in a crash
		host.frames(60);

		// the retry tile sits at the top of the card
		Outline card = ((GameOverScreen) host.screen()).layout2.getCurrent();
		// The tile's y is the card's origin plus its tween's current offset plus the style's
		// buttonTop; x is 0.
		float y = card.origin.getY() + card.tween.current + Styles.Visuals.CardStyle.buttonTop;
		host.tapAt(0f, y);
		// Retry reuses the same LevelScene object, back in PLAYING.
		assertSame(level, host.screen());
		assertEquals(LevelScene.Phase.PLAYING, level.phase);
		assertTrue(level.time < 1.5f);
	}

	@Test public void aCrashWithTheInterstitialDueShowsItThenTheGameOver() {
		LevelScene level = playTheFirstWorldsLastLevel();
		context.adTimers.isExpired(AdType.INTERSTITIAL);   // the timer between interstitials starts...
		context.adTimers.getTimer(AdType.INTERSTITIAL).loadedAt = 0;   // ...and has run out
		level.snake.setLength(0f);
		host.frames(60);
		assertTrue(host.screen() instanceof GameAdScene);
		// Waits up to 20 batches of 30 frames, ten seconds in all, for the ad to give way.
		for (int i = 0; i < 20 && !(host.screen() instanceof GameOverScreen); i++) host.frames(30);
		assertTrue(host.screen() instanceof GameOverScreen);
	}

	@Test public void anEndlessRunsHigherScoreReplacesTheStoredBest() {
		profile.stats.totalHeight = 35;   // the red stars that open the first endless level
		ChainLevel endless = profile.worlds.levelsFor(GameMode.ENDLESS)[0];
		// A stored best of 100 for the first endless level.
		profile.snakeProgress.entries.put(endless.getId(), new SnakeEntry(endless.getId(), 100));
		// The endless level is entered through a FeatureHolder, not a LevelTransition.
		host.game.incoming = host.game.createTransition(new FeatureHolder(endless));
		host.frames(60);

		((LevelScene) host.screen()).snake.setLength(0f);
		host.frames(60);
		GameOverScreen gameOver = (GameOverScreen) host.screen();
		// this run ate nothing: its score does not replace the best
		assertEquals(100, profile.getSnakeLevel(endless.getId()));
		host.hostCalls();
		// finishRun is called directly with a score of 250, above the stored 100.
		gameOver.finishRun(false, 250);
		assertEquals(250, profile.getSnakeLevel(endless.getId()));
		// The new best is also reported to the host as "score", the level's name, "=", and 250.
		assertTrue(host.hostCalls().contains("score " + endless.level.name + " = 250"));
	}
}
