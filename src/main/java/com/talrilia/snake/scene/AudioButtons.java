/*
 * Builds a tap control that cycles the sound setting, and applies a chosen setting to the sound
 * manager. createAudioButton wires a shared Handle, a hit region, one decoration set per SoundMode
 * and a TimedSceneLayer into an ActionController. Its result source reads context.sound.mode at
 * tap time to name the next state. applyAudioState is the other half: given that state, it
 * switches the SoundManager's mode, music and effects.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.media.audio.AudioMode;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.media.audio.SoundMode;
import com.talrilia.dunder2d.util.Selector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.g.drawing.Handle;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ResultSource;
import com.talrilia.dunder2d.region.CapsuleRegion;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.o.a.painting.Painter;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.graphics.style.theme.Palette;
import com.talrilia.snake.sound.SoundEvent;

/**
 * UI to manage sound FX and music
 */
public final class AudioButtons {

    /**
     * Creates audio buttons
     *
     * @param center - draw position of the buttons
     * @param size - the size of the button sprites
     * @param depth - the draw depth of the buttons
     * @return the button controller
     */
    public static ActionController createAudioButton(Vec2 center, float size, float depth, Painter painter, Region region, GameContext context) {
        // source contains an audio state value that corresponds to the new audio state
        // inside the event...
        final ResultSource source = new ResultSource() {
            // Returns the state one step after the current mode: MUSIC_AND_FX goes to FX_ONLY,
            // FX_ONLY goes to MUTE, and MUTE or any other mode goes back to MUSIC_AND_FX, so
            // repeated taps loop through all three.
            @Override public Easing getResult() {
                if (context.sound.mode == SoundMode.MUSIC_AND_FX) {
                    return AudioMode.AUDIO_FX_ONLY;
                } else if (context.sound.mode == SoundMode.FX_ONLY) {
                    return AudioMode.AUDIO_MUTE;
                }
                return AudioMode.AUDIO_MUSIC_AND_FX;
            }
        };

        // Both tweens are handed to the Handle, and all three button sprites reuse size_full, so
        // animating it scales whichever button is shown.
        FloatTween size_full = new FloatTween(size);
        // The Handle's second size is a fixed fraction of size; for a size of 90 this is about 20.
        FloatTween size_half = new FloatTween(size * 0.22222222f);

        Handle upgrades = new Handle(center,
                depth,
                size_full,
                size_half,
                Palette.button,
                painter
        );

        // A region passed in by the caller is kept; a capsule hit area is built from the handle
        // only when none is given.
        if (region == null) {
            region = new CapsuleRegion(upgrades);
        }

        // The sets are keyed by SoundMode, with MUSIC_AND_FX passed to the builder's constructor
        // and the other two added with put. Each set holds one sprite at the handle's position.
        Selector<SoundMode, DecorationSet> buttons = new Selector.Builder<SoundMode, DecorationSet>(SoundMode.MUSIC_AND_FX, createButton(upgrades, depth, size_full, SpriteId.button_audio_music_fx, context))
                .put(SoundMode.FX_ONLY, createButton(upgrades, depth, size_full, SpriteId.button_audio_fx, context))
                .put(SoundMode.MUTE, createButton(upgrades, depth, size_full, SpriteId.button_audio_mute, context))
                .build();

        TimedSceneLayer pulse = new TimedSceneLayer(
                upgrades,
                region,
                buttons,
                context.sound);

        return new ActionController(
                center,
                pulse,
                region,
                source,
                true);
    }

    private static DecorationSet createButton(Handle handle, float depth, FloatTween size, SpriteKey sprite, GameContext context) {
        return DecorationSet.of(
                new Sprite(
                        handle.position,
                        depth,
                        size,
                        sprite,
                        context.font));
    }

    /**
     * Each branch returns or ends the method, so at most one state is applied; any other state
     * changes nothing.
     */
    public static void applyAudioState(Easing state, SoundManager sounds) {
        if (state == AudioMode.AUDIO_MUSIC_AND_FX) {
            sounds.setMode(SoundMode.MUSIC_AND_FX);
            sounds.effectsThread.setMuted(false);
            sounds.resumeMusic();
            sounds.playOnce(SoundEvent.button_up);
            return;
        }
        if (state == AudioMode.AUDIO_FX_ONLY) {
            sounds.setMode(SoundMode.FX_ONLY);
            sounds.musicPlayer.stop();
            sounds.effectsThread.setMuted(false);
            sounds.playOnce(SoundEvent.button_up);
            return;
        }

        // Here the click plays before effects are muted, the reverse of the branches above, which
        // unmute first. Looping sounds are stopped along with the music.
        if (state == AudioMode.AUDIO_MUTE) {
            sounds.playOnce(SoundEvent.button_up);
            sounds.setMode(SoundMode.MUTE);
            sounds.musicPlayer.stop();
            sounds.stopAllLooping();
            sounds.effectsThread.setMuted(true);
        }
    }
}
