/*
 * Gathers the services a game state needs as public final fields set once in the constructor.
 * These are the viewport, display metrics, textures, font, sound, ad listener, ad status and
 * timers, and billing. The Activity stays private and is used only to look up string and integer
 * resources by id.
 */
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
 * Shared services handed to states.
 */
public class GameContext {
    public final Viewport viewport;
    public final DisplayMetrics metrics;
    public final TextureSet textureSet;
    public final SpriteFont font;
    private final Activity activity;
    public final SoundManager sound;
    public final AdServiceListener adListener;

    public final AdStatusTracker adStatus;
    public final AdTimers adTimers;
    /**
     * Billing manager, exposed under the field name levels.
     */
    public final BillingManager levels;



    public GameContext(Activity act, Viewport viewport, DisplayMetrics metrics, TextureSet textureSet, SpriteFont font, SoundManager sound, AdServiceListener adListener, AdStatusTracker adStatus, AdTimers adTimers, BillingManager levels) {
        activity = act;
        this.viewport = viewport;
        this.metrics = metrics;
        this.textureSet = textureSet;
        this.font = font;
        this.sound = sound;
        this.adListener = adListener;

        this.adStatus = adStatus;
        this.adTimers = adTimers;
        this.levels = levels;
    }

    /**
     * Resolves the id through the Activity. An unknown id makes Android throw
     * Resources.NotFoundException.
     */
    public final String getString(int id) {
        return activity.getString(id);
    }
    public final int getInteger(int id) {
        // Reads an integer resource through the Activity's Resources, which fails the same way for
        // an unknown id.
        return activity.getResources().getInteger(id);
    }


}
