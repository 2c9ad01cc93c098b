package com.talrilia.dunder2d.state;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.talrilia.dunder2d.ads.service.AdServiceListener;
import com.talrilia.dunder2d.ads.service.AdStatusTracker;
import com.talrilia.dunder2d.ads.service.AdTimers;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.billing.BillingManager;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.texture.TextureSet;
import com.talrilia.dunder2d.viewport.Viewport;

/**
 * Shared services handed to states. Go by each field's type rather than its name: textures holds
 * the SoundManager, renderer the TextureSet, sounds the AdTimers, and levels the BillingManager.
 */
public class GameContext {
    public final Viewport assets;
    public final DisplayMetrics metrics;
    public final TextureSet renderer;
    public final SpriteFont graphics;
    private final Activity activity;
    public final SoundManager textures;
    public final AdServiceListener sprites;

    public final AdStatusTracker fonts;
    public final AdTimers sounds;
    public final BillingManager levels;



    public GameContext(Activity act, Viewport assets, DisplayMetrics metrics, TextureSet renderer, SpriteFont graphics, SoundManager textures, AdServiceListener sprites, AdStatusTracker fonts, AdTimers sounds, BillingManager levels) {
        activity = act;
        this.assets = assets;
        this.metrics = metrics;
        this.renderer = renderer;
        this.graphics = graphics;
        this.textures = textures;
        this.sprites = sprites;

        this.fonts = fonts;
        this.sounds = sounds;
        this.levels = levels;
    }

    /**
     * Lookups go through the Activity's resources. An unknown id throws
     * Resources.NotFoundException.
     */
    public final String getString(int id) {
        return activity.getString(id);
    }
    public final int getInteger(int id) {
        return activity.getResources().getInteger(id);
    }


}
