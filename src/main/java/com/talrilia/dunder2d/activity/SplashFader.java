/*
 * Fades a splash container to transparent over FADE_MILLIS and then removes it from its parent,
 * always doing the view work on the UI thread.
 */
package com.talrilia.dunder2d.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Covers the game view with the splash until the renderer runs, then fades the splash's container
 * out and takes it off the screen.
 */
public final class SplashFader {

	private static final long FADE_MILLIS = 400;

	private final ImageView splash;
	private final ViewGroup container;
	private final Activity activity;

	public SplashFader(ImageView splash, ViewGroup container, Activity activity) {
		this.splash = splash;
		this.container = container;
		this.activity = activity;
	}

	/** May be called from any thread; the views change on the UI thread. */
	public void fade() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				container.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction(new Runnable() {
					@Override
					public void run() {
						// Runs once the fade has ended: the image is dropped, then the container
						// leaves its parent, so the splash no longer takes part in layout or
						// drawing.
						splash.setImageDrawable(null);
						((ViewGroup) container.getParent()).removeView(container);
					}
				});
			}
		});
	}
}
