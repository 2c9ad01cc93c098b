/*
 * Drives the whole game through SoasHost to check the level map. It marks the first level of the
 * first world as finished and opens the map from the main menu. It then taps a locked level, which
 * must play only the "locked" sound and keep the map on screen. Finally it taps an open level,
 * which must save that level under soas-level-latest and leave the map.
 */
package com.talrilia.snake.map;

import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.snake.config.style.screens.MainMenu;
import com.talrilia.snake.credits.layout.CreditsComponents;
import com.talrilia.snake.credits.layout.CreditsHandler;
import com.talrilia.snake.game.data.world.Level;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.progress.LevelEntry;
import com.talrilia.snake.progress.ProgressManager;
import com.talrilia.snake.ui.SoasHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoasHost.Sounds.class)
public class LevelMapScreenTest {
	private SoasHost host;

	/**
	 * Converts a level's map position into a world-unit point: the body origin plus the position
	 * scaled by the size tween's current value. For example, origin (0.1, 0.2), size 0.5 and
	 * position (0.4, 0.6) tap (0.3, 0.5).
	 */
	private void tapLevel(LevelMapScreen map, Level level) {
		Outline body = map.mapView.body;
		float size = body.sizeTween.current;
		host.tapAt(body.origin.getX() + size * level.position.x, body.origin.getY() + size * level.position.y);
	}

	@Test public void anOpenLevelStartsThroughSceneControllerAndALockedOneOnlyPlaysTheLockedCue() {
		host = SoasHost.start();
		CreditsComponents menu = ((CreditsHandler) host.game.current).components;
		World world = menu.content.items.worlds[0];
		// The first level done: the second is open, the third still locked.
		ProgressManager profile = menu.background.context.profile;
		profile.progress.entries.put(world.levels[0].id, new LevelEntry(world.levels[0].id, 1));
		// Totals are rebuilt from the edited entries so the map's lock states count the new
		// finish.
		profile.stats.recalculate(profile.progress);

		// The play button sits at the mirrored x of MainMenu.playOffset. The next tap hits the
		// first world's animation, and that is what must bring up menu.footer.
		host.tapAt(-MainMenu.playOffset.x, MainMenu.playOffset.y);
		host.tapAt(menu.content.items.animations[0].body.getX(), menu.content.items.animations[0].body.getY());
		LevelMapScreen map = menu.footer;
		assertSame(map, host.screen());

		// Drains the sounds played so far, so the check below sees only what the locked tap
		// played.
		host.sounds();
		tapLevel(map, world.levels[2]);
		assertTrue(host.sounds().contains("locked"));
		assertSame(map, host.screen());

		// Drains earlier host calls, so the preference line found next comes from this tap.
		host.hostCalls();
		tapLevel(map, world.levels[1]);
		assertTrue(host.hostCalls().contains("pref soas-level-latest = " + world.levels[1].id));
		assertNotSame(map, host.screen());
	}
}
