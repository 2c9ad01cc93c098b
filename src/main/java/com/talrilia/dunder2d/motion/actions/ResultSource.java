package com.talrilia.dunder2d.motion.actions;

import com.talrilia.dunder2d.geometry.easing.Easing;

// Interface to provide the result of a release
public interface ResultSource {

    /**
     * ActionController calls this only for a release inside its tracker.
     */
    Easing getResult();
}
