/*
 * Theme bundle of sprites, audio and colors, with a cached shadow SpriteFrame derived from the
 * background sprite and the shadow settings.
 */
package com.talrilia.snake.model.theme;

import com.talrilia.dunder2d.auth.VerificationInfo;
import com.talrilia.dunder2d.render.batch.SpriteFrame;

public class Skin extends VerificationInfo {

    public SpriteTheme sprites;
    public Soundtrack audio;
    public Theme colors;

    // ---

    private transient SpriteFrame shadow;

    // ---

    // built lazily on first use
    public final SpriteFrame getShadow() {
        // The frame combines the background sprite, the shadow color and a two-element array of
        // main then HUD intensity. Once it is cached, later edits to sprites or colors.shadow do
        // not change it.
        if(shadow == null) {
            shadow = new SpriteFrame(sprites.background, colors.shadow.color, new float[]{
                    colors.shadow.intensity.main,
                    colors.shadow.intensity.hud});
        }

        return shadow;
    }
}
