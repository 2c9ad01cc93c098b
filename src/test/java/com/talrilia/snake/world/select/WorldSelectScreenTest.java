/*
 * Drives the world list through SoasHost under Robolectric, tapping rows and checking the current
 * screen, the sounds played and the analytics log lines. openWorldSelect must run first in each
 * test, because it sets host and menu, and tapWorld reads both. One test opens a red-star world
 * after progress is written by hand. The other checks that a PAID world stays locked when its
 * purchase flow ends with no purchase.
 */
package com.talrilia.snake.world.select;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.snake.analytics.AnalyticsEvent;
import com.talrilia.snake.config.style.screens.MainMenu;
import com.talrilia.snake.credits.layout.CreditsComponents;
import com.talrilia.snake.credits.layout.CreditsHandler;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.progress.LevelEntry;
import com.talrilia.snake.progress.ProgressManager;
import com.talrilia.snake.scene.ItemRarity;
import com.talrilia.snake.ui.SoasHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoasHost.Sounds.class)
public class WorldSelectScreenTest {
	private SoasHost host;
	private CreditsComponents menu;

	/** Starts the game and taps the welcome screen's "original" card. */
	private WorldSelectScreen openWorldSelect() {
		host = SoasHost.start();
		// The cast assumes the game starts on a CreditsHandler; anything else throws
		// ClassCastException.
		menu = ((CreditsHandler) host.game.current).components;
		host.tapAt(-MainMenu.playOffset.x, MainMenu.playOffset.y);
		assertSame(menu.content, host.screen());
		return menu.content;
	}

	private void tapWorld(World world) {
		WorldSelectScreen screen = menu.content;
		screen.focusWorld(world);
		host.frames(2);
		// worlds and animations are parallel arrays; a world that is not in the list walks past
		// the end and throws ArrayIndexOutOfBoundsException.
		int i = 0;
		while (screen.items.worlds[i] != world) i++;
		Vec2 row = screen.items.animations[i].body;
		host.tapAt(row.getX(), row.getY());
	}

	@Test public void firstWorldIsOpenAndTheSecondOpensOnceItsStarsAreEarned() {
		WorldSelectScreen screen = openWorldSelect();
		World first = screen.items.worlds[0], second = screen.items.worlds[1];
		assertEquals(ItemRarity.RED, second.mode.rarity);

		tapWorld(second);
		assertSame(screen, host.screen());
		assertTrue(host.sounds().contains("locked"));

		tapWorld(first);
		assertSame(menu.footer, host.screen());
		host.back();
		assertSame(screen, host.screen());

		// A perfect first level earns the three red stars the second world asks for.
		ProgressManager profile = screen.context.profile;
		profile.progress.entries.put(first.levels[0].id, new LevelEntry(first.levels[0].id, 1));
		// The entry goes straight into the map, so stats are recalculated from progress by hand
		// before the second world is tapped again.
		profile.stats.recalculate(profile.progress);
		tapWorld(second);
		assertSame(menu.footer, host.screen());
	}

	@Test public void paidWorldStaysLockedAfterItsPurchaseEndsUnpaid() {
		WorldSelectScreen screen = openWorldSelect();
		World paid = null;
		// If several worlds are PAID, the last one is kept; if there is none, paid stays null.
		for (World world : screen.items.worlds) if (world.mode.rarity == ItemRarity.PAID) paid = world;
		// The log is cleared so logged() sees only lines from this test's tap.
		ShadowLog.clear();
		host.sounds();

		tapWorld(paid);
		assertTrue(logged(AnalyticsEvent.PURCHASE_WORLD_OPEN));
		assertFalse(logged(AnalyticsEvent.PURCHASE_WORLD_SUCCESS));
		assertFalse(host.sounds().contains("locked"));
		assertFalse(screen.context.profile.isWorldUnlocked(paid));
		assertSame(screen, host.screen());
	}

	private static boolean logged(AnalyticsEvent event) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics"))
			if (item.msg.startsWith(event.key.value + " ")) return true;
		return false;
	}
}
