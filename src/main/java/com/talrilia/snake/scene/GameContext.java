package com.talrilia.snake.scene;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.talrilia.dunder2d.ads.service.AdServiceListener;
import com.talrilia.dunder2d.ads.service.AdStatusTracker;
import com.talrilia.dunder2d.ads.service.AdTimers;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.billing.BillingManager;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.texture.TextureSet;
import com.talrilia.snake.analytics.Analytics;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.game.levels.LevelMap;
import com.talrilia.snake.game.levels.ThemeRegistry;
import com.talrilia.snake.game.levels.WorldSet;
import com.talrilia.snake.progress.Currency;
import com.talrilia.snake.progress.ProgressManager;
import com.talrilia.snake.progress.SnakeOwnership;
import com.talrilia.snake.ui.UiViewport;

/**
 * Extends the engine context with the game's data stores. Field names do not follow the parameter
 * names; the assignments show what each field holds.
 */
public final class GameContext extends com.talrilia.dunder2d.state.GameContext {
	public final SnakeVisual[] chapters;
	public final WorldSet progress;
	public final ThemeRegistry levelStore;
	public final LevelMap soundStore;
	public final ProgressManager profile;
	public final Analytics achievements;
	public final SnakeOwnership settings;
	public final Currency analytics;
	public final UiViewport viewport;
	
	public GameContext(
			Activity activity,
			Viewport viewport,
			DisplayMetrics metrics,
			TextureSet graphics,
			SpriteFont font,
			SoundManager sounds,
			AdServiceListener listener,
			AdStatusTracker adStatus,
			AdTimers timer,
			BillingManager billing,
			SnakeVisual[] snakes,
			WorldSet levels,
			ThemeRegistry levelStore,
			LevelMap soundStore,
			ProgressManager profile,
			Analytics achievements,
			SnakeOwnership collectedSnakes,
			Currency analytics,
			UiViewport uiViewport) {
		super(
				activity,
				viewport,
				metrics,
				graphics,
				font,
				sounds,
				listener,
				adStatus,
				timer,
				billing);
		
		// chapters holds the snakes array, progress the world set, settings the snake ownership.
		chapters = snakes;
		progress = levels;
		this.levelStore = levelStore;
		this.soundStore = soundStore;
		this.profile = profile;
		this.achievements = achievements;
		settings = collectedSnakes;
		this.analytics = analytics;
		// The Viewport argument only reaches the superclass; this field holds the separate
		// UiViewport.
		this.viewport = uiViewport;
	}
}
