/*
 * Drives the snake shop through SoasHost. Each test starts the game, opens the shop from the
 * welcome screen and works the SkinSelector it shows. A fling moves the strip to the second snake,
 * and a tap on the card then acts on it. If progress has unlocked the snake, the tap selects and
 * saves it. If not, the tap starts a purchase, which must leave the snake locked, keep the first
 * one selected and write no snake preference.
 */
package com.talrilia.snake.shop.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talrilia.dunder2d.state.StatefulController;
import com.talrilia.snake.R;
import com.talrilia.snake.analytics.AnalyticsEvent;
import com.talrilia.snake.game.data.world.Level;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.progress.LevelEntry;
import com.talrilia.snake.progress.ProgressManager;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.ui.SoasHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The snake shop as the game builds it, opened from the welcome screen's snake panel (pixel 540,
 * 1419 of the 1080x1920 host); its card (buy or select) is at 540, 1473. A fresh profile owns only
 * the first snake, which is never marked new; the second needs 6 red stars or its purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class SnakeRaceScreenTest {
	private SoasHost host;

	@Before
	public void start() {
		host = SoasHost.start();
	}

	private SkinSelector openShop() {
		host.tap(540, 1419);
		assertTrue("the snake panel opens the shop", host.screen() instanceof SnakeRaceScreen);
		// Drains host calls made before the shop opened, so later checks see only what the shop
		// did.
		host.hostCalls();
		return ((SnakeRaceScreen) host.screen()).race;
	}

	/** A short quick swipe to the left along the strip (a third of a page), then time for the snap. */
	private void fling() throws InterruptedException {
		final View view = host.activity.findViewById(R.id.view);
		final long t = SystemClock.uptimeMillis();
		// Five events 10 ms apart in event time: down at x 800, three moves, and up at x 640. Each
		// step moves 40 pixels along a fixed y of 690.
		for (int i = 0; i <= 4; i++) {
			final int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			final MotionEvent event = MotionEvent.obtain(t, t + 10 * i, action, 800 - 40 * i, 690, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
			// The real sleep keeps wall time in line with the event times handed to the view.
			Thread.sleep(10);
		}
		// Ninety frames, one and a half seconds, give the strip time to snap onto the next snake.
		host.frames(90);
	}

	@Test
	public void aFlingMovesToTheNextSnake() throws InterruptedException {
		final SkinSelector race = openShop();
		fling();
		assertEquals(1, race.activeIndex);
		assertEquals(race.items.snakes[1].head.localize(race.context), race.detailPanel.text);
	}

	@Test
	public void selectingAnOwnedSnakeSavesItAndClearsItsNewMark() throws InterruptedException {
		// two perfect levels of the first world give the 6 red stars the second snake needs
		final ProgressManager profile = ((GameContext) ((StatefulController<?, ?>) host.screen()).context).profile;
		for (final Level level : new Level[] {profile.levels.worlds[0].levels[0], profile.levels.worlds[0].levels[1]}) {
			profile.progress.entries.put(level.id, new LevelEntry(level.id, 1));
		}
		// Totals are rebuilt from the edited entries before the shop opens, so its lock and new
		// marks count them.
		profile.stats.recalculate(profile.progress);
		final SkinSelector race = openShop();
		final SnakeVisual second = race.items.snakes[1].head;
		assertTrue("a newly unlocked snake carries a mark on its dot", race.listSelection.flags[1]);
		fling();
		host.tap(540, 1473);
		// The choice is saved under soas-snake with the snake theme's title.
		assertTrue(host.hostCalls().contains("pref soas-snake = " + second.theme.title));
		assertFalse(profile.isNewSnake(second));
		assertSame(race.items.snakes[1], race.getSelectedItem());
		assertFalse("select goes back", host.screen() instanceof SnakeRaceScreen);
	}

	@Test
	public void aLockedSnakeStaysLockedAfterAPurchaseThroughTheStandIn() throws InterruptedException {
		final SkinSelector race = openShop();
		fling();
		// Clears earlier log lines so the purchase event found below comes from this tap.
		ShadowLog.clear();
		host.tap(540, 1473);
		// Logged events start with the event key and a space; any such line under the tag proves
		// the card opened a purchase.
		final String opened = AnalyticsEvent.PURCHASE_SNAKE_OPEN.key.value + " ";
		boolean purchaseOpened = false;
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
			purchaseOpened |= item.msg.startsWith(opened);
		}
		assertTrue("the card starts a purchase", purchaseOpened);
		// Opening a purchase must not unlock, select or save the snake, and the shop stays on
		// screen.
		assertFalse(race.context.profile.isSnakeUnlocked(race.items.snakes[1].head));
		assertSame(race.items.snakes[0], race.getSelectedItem());
		assertFalse(host.hostCalls().toString().contains("soas-snake"));
		assertTrue(host.screen() instanceof SnakeRaceScreen);
	}
}
