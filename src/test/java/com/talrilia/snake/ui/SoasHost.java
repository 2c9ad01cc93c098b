/*
 * Runs the whole game inside Robolectric and acts as its Android host, for tests and for a
 * command-line driver. start launches SoasActivity and idles the main looper until the view's
 * engine exists. It then plays GLSurfaceView's part, calling the renderer's surface callbacks and
 * onDrawFrame itself. Input is MotionEvents dispatched to the view; output is read by reflection
 * from the activity, SceneController and SoundManager. sounds and hostCalls return only what
 * happened since their previous call, so callers drain them before an action and read them after
 * it.
 */
package com.talrilia.snake.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.media.audio.SoundThread;
import com.talrilia.dunder2d.render.batch.SceneRenderer;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateManager;
import com.talrilia.dunder2d.state.StateOwner;
import com.talrilia.dunder2d.state.StatefulController;
import com.talrilia.dunder2d.transition2.BaseActivity;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.dunder2d.z.DunderView;
import com.talrilia.snake.R;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.SceneController;
import com.google.android.gms.games.Games;

import dalvik.system.CloseGuard;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of Android, with Robolectric as the host: launches SoasActivity, lets its
 * background load finish, hands its renderer the surface and its frames (60 a second) as
 * GLSurfaceView would, passes taps (screen pixels of a 1080x1920 phone) and the back key to the
 * view, and reports what the game shows: its screen, the sounds it played and the host calls it made.
 * Not a test: run it with {@code mvn -B -q test -Dtest=SoasHost -Dtaps="540,1419 back"}. Tests use
 * {@link #start()} and the methods below (with {@code @Config(shadows = SoasHost.Sounds.class)}
 * for {@link #sounds()}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoasHost.Sounds.class)
public class SoasHost {

	public static final int WIDTH = 1080, HEIGHT = 1920;
	/** Frames after a tap or key before the report: one second. */
	private static final int SETTLE = 60;

	public ActivityController<SoasActivity> controller;
	public SoasActivity activity;
	public SceneController game;
	private DunderView view;
	private SceneRenderer renderer;
	/**
	 * The preferences as of the last hostCalls, so only new or changed values are reported. It
	 * starts empty, so the first call reports every stored value.
	 */
	private Map<String, ?> preferences = Collections.emptyMap();
	/**
	 * The last toast text and music track reported, so an unchanged one is not reported again.
	 */
	private String toast, music;
	/**
	 * Whether finishing has already been reported.
	 */
	private boolean finished;

	/** The command: a report after the start and after each tap ("x,y") or "back" in -Dtaps. */
	@Test
	public void run() {
		final SoasHost host = start();
		System.out.println("start: " + host.report());
		// Steps are split on whitespace; an unset or blank property gives one empty step, which is
		// skipped.
		for (final String step : System.getProperty("taps", "").trim().split("\\s+")) {
			if (step.isEmpty()) continue;
			if (step.equals("back")) {
				host.back();
			} else {
				final String[] xy = step.split(",");
				// Any other step is "x,y" in screen pixels; a malformed one fails in split
				// indexing or parseFloat.
				host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			}
			System.out.println(step + ": " + host.report());
		}
	}

	/** Launches the activity, waits for its load, gives the renderer its surface and one frame. */
	public static SoasHost start() {
		// 360 by 640 dp at xxhdpi (3x) is 1080 by 1920 pixels, matching WIDTH and HEIGHT.
		RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
		// The reporter swallows both kinds of CloseGuard report.
		CloseGuard.setReporter(new CloseGuard.Reporter() {   // unclosed-stream warnings are not the game's output
			@Override public void report(final String message, final Throwable allocationSite) { }
			@Override public void report(final String message) { }
		});
		installBrowserAndMail();
		// Every media source gets a 60-second duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		final SoasHost host = new SoasHost();
		host.controller = Robolectric.buildActivity(SoasActivity.class).setup();
		host.activity = host.controller.get();
		host.view = host.activity.findViewById(R.id.view);
		// The loop idles the main looper so work posted to it runs, and gives up after 60 seconds
		// of wall time.
		final long end = System.currentTimeMillis() + 60000;
		while (host.view.engine == null) {
			if (System.currentTimeMillis() > end) throw new AssertionError("the load did not finish");
			shadowOf(Looper.getMainLooper()).idle();
			sleep(10);
		}
		host.renderer = host.view.engine;
		// The SceneController is read from BaseActivity's private gameState field.
		host.game = (SceneController) field(BaseActivity.class, "gameState", host.activity);
		// The renderer receives null GL arguments and the phone's pixel size, in the order
		// GLSurfaceView would call it.
		host.renderer.onSurfaceCreated(null, null);
		host.renderer.onSurfaceChanged(null, WIDTH, HEIGHT);
		// One frame is drawn before returning, so the first screen has been rendered once before
		// any tap.
		host.frames(1);
		return host;
	}

	/** Runs n frames, 1/60 s apart in real time; the UI thread's clock and work keep pace. */
	public void frames(final int n) {
		for (int i = 0; i < n; i++) {
			// The sleep comes before the draw and the looper is idled for the same 16 ms after it,
			// so wall time and SystemClock advance together for each frame.
			sleep(16);
			renderer.onDrawFrame(null);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** Real time: the renderer measures frames with System.nanoTime. */
	private static void sleep(final long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Interruption fails the run rather than being ignored.
			throw new AssertionError(e);
		}
	}

	/** A finger down and up at screen pixel (x, y), then a second of frames. */
	public void tap(final float x, final float y) {
		final long t = SystemClock.uptimeMillis();
		// Both events share the down time. The up comes 50 ms later, with two frames drawn in
		// between, so the press is processed before the release.
		touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		frames(2);
		touch(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		frames(SETTLE);
	}

	/** A tap at a point in world units: x from -1 to 1 across the screen, y up from its centre. */
	public void tapAt(final float x, final float y) {
		final Viewport v = (Viewport) field(BaseActivity.class, "viewport", activity);
		// World x spans ±wideScale.max left to right and y spans ±tallScale.max top to bottom.
		// With maxima 1 and 2, world point (0.5, 1) maps to pixel ((0.5 + 1) * 540, (1 - 0.5) *
		// 960) = (810, 480).
		tap((x / v.wideScale.max + 1f) * WIDTH / 2f, (1f - y / v.tallScale.max) * HEIGHT / 2f);
	}

	private void touch(final MotionEvent event) {
		view.dispatchTouchEvent(event);
		// The event is recycled only after the view has handled it.
		event.recycle();
	}

	/** The system back key, then a second of frames. */
	public void back() {
		// onBackPressed is called directly rather than through a key event.
		activity.onBackPressed();
		frames(SETTLE);
	}

	/** The game's context, which SoasActivity built and every screen shares. */
	public GameContext context() {
		return (GameContext) field(SceneController.class, "context", game);
	}

	/** The state the game shows: the current owner's own current state, if it holds one. */
	public StateHandler screen() {
		final StateOwner owner = game.current;
		// Null when the current owner is not a StateManager.
		return owner instanceof StateManager ? (StateHandler) field(StateManager.class, "state", owner) : null;
	}

	/** The screen, sounds, music and host calls since the last report. */
	public String report() {
		final StringBuilder out = new StringBuilder(describe(game.current));
		// A non-null pending owner is shown as a transition in progress.
		if (game.pending != null) out.append(" (in transition)");
		final List<String> sounds = sounds();
		if (!sounds.isEmpty()) out.append("\n  sounds: ").append(String.join(", ", sounds));
		// Music is reported only when the current track differs from the last one reported, so a
		// track that keeps playing appears once.
		final Object now = field(SoundManager.class, "currentMusic", soundManager());
		if (now != null && !now.equals(music)) out.append("\n  music: ").append(music = (String) now);
		for (final String call : hostCalls()) out.append("\n  host: ").append(call);
		return out.toString();
	}

	/** Sound effects played since the last call, by file name ("name (loop)" for loops). */
	public List<String> sounds() {
		// The bank's id and name arrays are parallel. Each recorded play is matched to every index
		// whose id equals its sound id, and the name at that index is reported.
		final Object bank = field(SoundThread.class, "bank", soundManager().effectsThread);
		final int[] ids = (int[]) field(bank.getClass(), "streamIds", bank);
		final String[] names = (String[]) field(bank.getClass(), "soundNames", bank);
		final List<String> out = new ArrayList<>();
		// Plays are recorded under the same lock, so reading and clearing here cannot interleave
		// with a new record.
		synchronized (Sounds.played) {
			for (final int[] play : Sounds.played) {
				for (int i = 0; i < ids.length; i++) {
					if (ids[i] == play[0]) out.add(names[i] + (play[1] != 0 ? " (loop)" : ""));
				}
			}
			// Clearing makes the next call report only newer plays.
			Sounds.played.clear();
		}
		return out;
	}

	/** What the game asked of its host since the last call: activities, preferences, toasts, scores, leaving. */
	public List<String> hostCalls() {
		final List<String> out = new ArrayList<>();
		// Drains the activities recorded as started. Each line gives the component's short class
		// name, or the action for an implicit intent, followed by its data and extras.
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
			out.add("start " + (i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction())
					+ (i.getData() != null ? " " + i.getData() : "") + (i.getExtras() != null ? " " + extras(i) : ""));
		}
		final SharedPreferences prefs = activity.getSharedPreferences("com.talrilia.snake", 0);
		for (final Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
			// A key is reported when it is new or its value changed; removed keys are not
			// reported.
			if (!e.getValue().equals(preferences.get(e.getKey()))) out.add("pref " + e.getKey() + " = " + e.getValue());
		}
		preferences = prefs.getAll();
		final String text = ShadowToast.getTextOfLatestToast();
		// Only the latest toast is visible, so of two toasts between calls only the second is
		// reported, and the same text twice in a row is reported once.
		if (text != null && !text.equals(toast)) out.add("toast " + (toast = text));
		// Scores are reported and cleared while holding the lock on Games.h, so each appears once.
		synchronized (Games.h) {
			for (final Map.Entry<String, Long> e : Games.h.scores.entrySet()) out.add("score " + e.getKey() + " = " + e.getValue());
			Games.h.scores.clear();
		}
		// finish is reported once, on the call where the activity first shows as finishing.
		if (activity.isFinishing() && !finished) out.add("finish");
		finished = activity.isFinishing();
		return out;
	}

	/** The phone has a browser and a mail app (no Facebook app), so links and mails are started. */
	private static void installBrowserAndMail() {
		// One app component answers both filters, so started view and mail intents resolve to it.
		final ComponentName apps = new ComponentName("com.example.apps", "com.example.apps.Main");
		final ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(apps);
		final IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
		view.addDataScheme("http");
		view.addDataScheme("https");
		final IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
		mail.addDataScheme("mailto");
		for (final IntentFilter filter : new IntentFilter[] {view, mail}) {
			// Implicit intents passed to startActivity match only filters carrying
			// CATEGORY_DEFAULT.
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			packages.addIntentFilterForActivity(apps, filter);
		}
	}

	private SoundManager soundManager() {
		return (SoundManager) field(BaseActivity.class, "soundManager", activity);
	}

	/** Extras by key, each value cut to one line of at most 40 characters. */
	private static Map<String, String> extras(final Intent intent) {
		final Map<String, String> out = new TreeMap<>();
		for (final String key : intent.getExtras().keySet()) {
			final Object value = intent.getExtras().get(key);
			// Array values are printed element by element, and newlines become spaces so each
			// extra stays on one line.
			final String text = (value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value))
					.replace('\n', ' ');
			// Keys keep only the part after their last dot, so android.intent.extra.TEXT becomes
			// TEXT. Values longer than 40 characters are cut to 40 plus "...".
			out.put(key.substring(key.lastIndexOf('.') + 1), text.length() > 40 ? text.substring(0, 40) + "..." : text);
		}
		return out;
	}

	/**
	 * Builds a description such as "A > B [STATE]". Nested StateManagers are followed through
	 * their state field, and an enum state of a StatefulController is added in brackets.
	 */
	private static String describe(final Object state) {
		String out = state.getClass().getSimpleName();
		if (state instanceof StateManager) out += " > " + describe(field(StateManager.class, "state", state));
		if (state instanceof StatefulController) {
			final Object inner = field(StatefulController.class, "state", state);
			if (inner instanceof Enum) out += " [" + inner + "]";
		}
		return out;
	}

	/**
	 * Reads a field declared on exactly the given class, not an inherited one, so callers pass the
	 * declaring class; any reflective failure becomes an AssertionError.
	 */
	private static Object field(final Class<?> type, final String name, final Object of) {
		try {
			final Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(of);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** SoundPool that gives each loaded sound its own id and records what is played. */
	@Implements(SoundPool.class)
	public static class Sounds extends ShadowSoundPool {
		/**
		 * Static and never reset, so sound ids start at 1 and stay distinct across every pool and
		 * host in one run.
		 */
		private static int next;
		/** {sound id, loop} per play. */
		static final List<int[]> played = new ArrayList<>();

		@Implementation
		protected int load(final AssetFileDescriptor afd, final int priority) {
			synchronized (played) {
				// The counter is advanced under the same lock that guards the play records.
				return ++next;
			}
		}

		@Implementation
		protected int _play(final int soundId, final float left, final float right, final int priority,
				final int loop, final float rate, final int playerIId) {
			synchronized (played) {
				played.add(new int[] {soundId, loop});
			}
			// The stream id returned is the sound id itself.
			return soundId;
		}
	}
}
