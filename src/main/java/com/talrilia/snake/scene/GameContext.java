/*
 * Single context object handed to scenes and factories. Its constructor passes the platform and
 * engine services up to the engine's GameContext: activity, viewport, display metrics, textures,
 * font, sound, the three ad-service objects and billing. It then adds the game's own stores: snake
 * visuals, worlds, themes, the level map, the player profile, analytics, owned snakes, the magnet
 * currency and the UI viewport. Each added field is a public final reference set once here, so
 * consumers read them directly; SceneController, for example, uses sound, viewport, profile and
 * uiViewport.
 */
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
 * Extends the engine context with the game's data stores.
 */
public final class GameContext extends com.talrilia.dunder2d.state.GameContext {
	/**
	 * Only the array reference is final, so its elements can still be reassigned by anyone holding
	 * this context.
	 */
	public final SnakeVisual[] snakes;
	public final WorldSet worlds;
	public final ThemeRegistry themes;
	public final LevelMap levelMap;
	public final ProgressManager profile;
	public final Analytics analytics;
	public final SnakeOwnership collectedSnakes;
	public final Currency magnets;
	public final UiViewport uiViewport;
	
	public GameContext(
			Activity activity,
			Viewport viewport,
			DisplayMetrics metrics,
			TextureSet textureSet,
			SpriteFont font,
			SoundManager sound,
			AdServiceListener adListener,
			AdStatusTracker adStatus,
			AdTimers adTimers,
			BillingManager billing,
			SnakeVisual[] snakes,
			WorldSet worlds,
			ThemeRegistry themes,
			LevelMap levelMap,
			ProgressManager profile,
			Analytics analytics,
			SnakeOwnership collectedSnakes,
			Currency magnets,
			UiViewport uiViewport) {
		super(
				activity,
				viewport,
				metrics,
				textureSet,
				font,
				sound,
				adListener,
				adStatus,
				adTimers,
				billing);
		
		this.snakes = snakes;
		this.worlds = worlds;
		this.themes = themes;
		this.levelMap = levelMap;
		this.profile = profile;
		this.analytics = analytics;
		this.collectedSnakes = collectedSnakes;
		this.magnets = magnets;
		this.uiViewport = uiViewport;
	}
}
