/*
 * Ties an Android activity's lifecycle to the game. onCreate measures the display and builds the
 * viewport before initStage, which must set view, adRouter, resources and splashFader, because
 * later callbacks use them without null checks. The renderer's first frame is moved to the UI
 * thread to drop the splash and finish the stage; ad results pass to the game state, and ad
 * requests are posted to the UI thread for the router. Pause, resume and destroy forward to the
 * view, the music and every ad service.
 */
package com.talrilia.dunder2d.transition2;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.talrilia.dunder2d.activity.SplashFader;
import com.talrilia.dunder2d.ads.service.AdResultListener;
import com.talrilia.dunder2d.ads.service.AdServiceListener;
import com.talrilia.dunder2d.ads.service.AdServiceRouter;
import com.talrilia.dunder2d.ads.service.AdType;
import com.talrilia.dunder2d.billing.BillingManager;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.render.batch.Callback;
import com.talrilia.dunder2d.render.batch.SceneRenderer;
import com.talrilia.dunder2d.sound.event.SoundCommand;
import com.talrilia.dunder2d.state.TransitionableState;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.dunder2d.z.DunderView;

/**
 * Activity shell of a game whose state is an S; GameServicesManager takes it as its Activity.
 * The subclass builds everything in initStage; the fields it fills stay null until then (the
 * background ones until its load ends), so the lifecycle here allows for that. Ad results go to
 * the game state, ad requests to the router, and the back key to the game state as a cancel
 * touch; handleBack really leaves.
 */
public abstract class BaseActivity<S extends TransitionableState> extends Activity
		implements AdResultListener, AdServiceListener, Callback {

	/** Width over height of the game area, e.g. 9/16. */
	protected final float aspect;

	protected SplashFader splashFader;
	protected DunderView view;
	protected AdServiceRouter adRouter;
	protected BillingManager resources;
	protected SoundManager soundManager;
	protected S gameState;
	protected SceneRenderer renderer;
	protected Viewport viewport;
	protected DisplayMetrics displaySize;

	protected BaseActivity(final float aspect) {
		this.aspect = aspect;
	}

	protected abstract void initStage();

	protected abstract void releaseStage();

	/** Runs on the UI thread once the renderer has drawn its first frame. */
	public abstract void initStageDone();

	/** Runs when the game-services error dialog is dismissed. */
	public abstract void onPostInit();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		displaySize = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaySize);
		// The zoom is the screen width in pixels, so Viewport.zoom is world units per pixel.
		viewport = new Viewport(aspect, displaySize.widthPixels, displaySize.heightPixels,
				displaySize.widthPixels);
		// Runs last, so the subclass finds displaySize and viewport already set.
		initStage();
	}

	/** The renderer's first frame (GL thread): the splash goes and the stage is done. */
	@Override
	public void onFinished() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// splashFader must be set by now; the fade is requested before initStageDone runs.
				splashFader.fade();
				initStageDone();
			}
		});
	}

	@Override
	public void onResult(final AdType type, final String adUnitId, final int result) {
		// An ad result that arrives before the game state exists is dropped.
		if (gameState != null) {
			gameState.onResult(type, adUnitId, result);
		}
	}

	/** The game asks for an ad of this type and unit to be shown. */
	@Override
	public void onStatus(final AdType type, final String adUnitId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adRouter.getService(type).show(adUnitId);
			}
		});
	}

	/** The game asks for these types to be loaded again. */
	@Override
	public void onStatusAll(final AdType[] types) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each type is reloaded in array order; an empty array does nothing.
				for (int i = 0; i < types.length; i++) {
					adRouter.loadService(types[i]);
				}
			}
		});
	}

	/** The back key reaches the game state as a cancel touch (its onBack). */
	@Override
	public void onBackPressed() {
		// Before the renderer exists the back key is ignored altogether.
		if (renderer != null) {
			renderer.camera.cancel();
		}
	}

	/** Leaves the game as the system back key would. */
	public void handleBack() {
		// Calls Activity's own back handling directly, skipping the override above.
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		view.onResume();
		// The sound manager may still be null, so music resumes only once it exists; view and
		// adRouter are used without checks.
		if (soundManager != null) {
			soundManager.musicPlayer.resume();
			soundManager.resumeMusic();
		}
		for (int i = 0; i < adRouter.services.length; i++) {
			adRouter.services[i].onResume();
		}
	}

	@Override
	protected void onPause() {
		// Reverses onResume's order: the view and services pause first and super.onPause comes
		// last, and only the music player is paused.
		view.onPause();
		if (soundManager != null) {
			soundManager.musicPlayer.pause();
		}
		for (int i = 0; i < adRouter.services.length; i++) {
			adRouter.services[i].onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		for (int i = 0; i < adRouter.services.length; i++) {
			adRouter.services[i].onDestroy();
		}
		resources.disconnect();
		if (soundManager != null) {
			// Sound shutdown is queued as a command for the effects thread instead of being done
			// on this thread.
			soundManager.effectsThread.commands.add(SoundCommand.ON_DESTROY);
		}
		// releaseStage runs after the services, billing and sound are shut down, and before
		// super.onDestroy.
		releaseStage();
		super.onDestroy();
	}
}
