/*
 * Lists debug switches and draws the labels of the enabled ones as a column of text. init() must
 * run first: it gathers the enabled flags into a static array and creates one shared label. draw()
 * then moves and retitles that single label for each flag in turn. The enabled field is fixed at
 * false for every constant, so the gathered array comes out empty.
 */
package com.talrilia.dunder2d.config;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.viewport.Viewport;

public enum DebugFlag {
    MEASUREMENTS(""),
    LOW_FPS(": 20"),
    LEVEL_DESIGN(""),
    COUNT_VERTICES(""),
    DISPLAY_TOUCH_AREAS(""),
    LOGGING("");

    public final boolean enabled = false;
    public final String label;

    DebugFlag(String label) {
        // The label is the lower-cased name with underscores turned into spaces, followed by the
        // suffix; for example LOW_FPS gives "low fps: 20".
        this.label = name().replace('_', ' ').toLowerCase() + label;
    }

    private static DebugFlag[] enabledFlags;
    private static StringLabel overlay;

    public static void init(SpriteFont font) {
        // Counting first sizes the array exactly, and the second pass fills it in declaration
        // order.
        int count = 0;
        DebugFlag[] values = DebugFlag.values();
        for (int i = 0; i < values.length; i++) {
            DebugFlag value = values[i];
            if (value.enabled) {
                count++;
            }
        }
        DebugFlag[] enabledFlags = new DebugFlag[count];
        int k = 0;
        for (int i = 0; i < values.length; i++) {
            DebugFlag value = values[i];
            if (value.enabled) {
                enabledFlags[k++] = value;
            }
        }
        DebugFlag.enabledFlags = enabledFlags;
        // No label is created when nothing is enabled, which is why draw() checks the array length
        // before it touches the overlay.
        DebugFlag.overlay = enabledFlags.length == 0 ? null
                : StringLabel.create(font, AbsVector.zero(), -1, Alignment.CENTER, 0.03f, DebugConfig.Colors.overlayColor, "");
    }

    public static void draw(SpriteDrawer drawer, Viewport viewport) {
        // The null check covers draw() being called before init().
        if (enabledFlags != null && enabledFlags.length > 0) {
            float fontSize = 0.05f;
            float spaceBtw = 0.08f;
            // The top row sits 0.065 above the viewport's tallScale minimum, plus one 0.08 step
            // for each extra flag, and the rows then step down to that base. With three flags the
            // first row is at min + 0.16 + 0.065 = min + 0.225.
            float row = (enabledFlags.length - 1) * spaceBtw + (viewport.tallScale.min + 0.015f + fontSize);
            for (int i = 0; i < enabledFlags.length; i++) {
                overlay.getPosition().setPosition(0f, row - (i * spaceBtw));
                overlay.text = enabledFlags[i].label;
                overlay.draw(drawer);
            }
        }
    }
}
