/*
 * GLSurfaceView that passes lifecycle and touch input to an attached SceneRenderer; until the
 * public engine field is set, pause and resume do nothing and touches are swallowed.
 */
package com.talrilia.dunder2d.z;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.talrilia.dunder2d.render.batch.SceneRenderer;

public class DunderView extends GLSurfaceView
{
    public DunderView(final Context context)
    {
        super(context);
    }

    public DunderView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SceneRenderer engine;

    @Override
    public void onPause()
    {
        if (engine != null)
        {
            // The camera is interrupted before the surface pauses; with no engine, super.onPause
            // is never called.
            engine.camera.interrupt();
            super.onPause();
        }
    }

    @Override
    public void onResume()
    {
        if (engine != null)
        {
            super.onResume();
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
        if (engine != null)
        {
            engine.camera.onTouchEvent(event);
        }
        // Returns true even with no engine, so every touch is reported as handled.
        return true;
    }
}
