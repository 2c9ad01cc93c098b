/*
 * Holds fixed debug settings: relative audio folder paths built with the platform's file
 * separator, and the overlay color that DebugFlag draws its labels in.
 */
package com.talrilia.dunder2d.config;

import com.talrilia.dunder2d.k.color.Color;
import java.io.File;

public final class DebugConfig {

    public static final class Paths {
        public static final String musicPath = "audio" + File.separator + "music";
        public static final String fxPath    = "audio" + File.separator + "fx";
    }

    public static final class Colors {
        static final Color overlayColor = Color.fromRgba(0xFF0000CC);
    }

}
