/*
 * Renders on the GL thread. onSurfaceCreated sets depth, culling and blend state, uploads every
 * atlas texture to its unit, and builds the shape, shadowed-triangle and sprite programs with
 * their projection. Each onDrawFrame times the frame, feeds touch samples and the averaged time to
 * the running transition or the current state, and draws every non-empty batch in program order.
 * It then clears all batches and advances the state machine. The shadow program follows whichever
 * SpriteFrame the state reports.
 */
package com.talrilia.dunder2d.render.batch;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.talrilia.dunder2d.config.DebugFlag;
import com.talrilia.dunder2d.timing.FrameHistory;
import com.talrilia.dunder2d.timing.FrameTiming;
import com.talrilia.dunder2d.graphics.background.ScaledBorder;
import com.talrilia.dunder2d.input.touch.TouchSampleBuffer;
import com.talrilia.dunder2d.input.touch.TouchTracker;
import com.talrilia.dunder2d.marker.EmptyMarker;
import com.talrilia.dunder2d.marker.Marker;
import com.talrilia.dunder2d.state.GameContext;
import com.talrilia.dunder2d.state.TransitionableState;
import com.talrilia.dunder2d.viewport.Viewport;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer that advances the current state each frame and draws its batches.
 */
public final class SceneRenderer implements GLSurfaceView.Renderer {

	private static final Marker idleState = EmptyMarker.INSTANCE;
	private static final Marker fadeState = EmptyMarker.INSTANCE;
	private static final Marker slideState = EmptyMarker.INSTANCE;
	private static final Marker zoomState = EmptyMarker.INSTANCE;
	private static final Marker resetState = EmptyMarker.INSTANCE;
	
	protected final Context context;
	public final TouchTracker camera;
	protected final GameContext sceneContext;
	
	private ShaderProgram[] programs;
	private final AssetLoader assets;
	
	/**
	 * Kept apart from programs so that its tint and bounds can be replaced when the frame changes.
	 */
	private ShadowProgram shadowProgram;
	private SpriteFrame frame;
	
	private TransitionableState director;
	/**
	 * Set to null after its first call, so it fires only once.
	 */
	private Callback pendingCallback;
	
	private final SpriteDrawer drawer;
	private final int viewWidth, viewHeight;
	
	private final FrameTiming timing;
	private final FrameHistory frameTimes;
	
	private Marker[] transitions;
	
	
	public SceneRenderer(final Context context,
			final GameContext init, final Callback callback,
			final AssetLoader assets, final TouchTracker camera,
			final TransitionableState director,
			final SpriteDrawer drawer,
			final int viewWidth, final int viewHeight,
			final FrameTiming timing, final FrameHistory frameTimes)
	{
		super();
		this.context = context;
		this.sceneContext = init;
		this.pendingCallback = callback;
		this.assets = assets;
		this.director = director;
		this.camera = camera;
		this.drawer = drawer;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		this.timing = timing;
		this.frameTimes = frameTimes;
		this.transitions = new Marker[]{fadeState, slideState, zoomState};
		DebugFlag.init(init.font);
	}
	
	@Override
	public final void onSurfaceCreated(final GL10 gl, final EGLConfig config)
	{
		// set background color
		glClearColor(0, 0, 0, 1f);
		
		// use z-buffer
		glEnable(GL_DEPTH_TEST);
		// LEQUAL lets a fragment at equal depth pass, so later draws at the same depth cover
		// earlier ones.
		glDepthFunc(GL_LEQUAL);
		
		// discard clockwise-oriented vertices
		glEnable(GL_CULL_FACE);
		glCullFace(GL_BACK);
		
		// allow transparency
		glEnable(GL_BLEND);
		// Standard alpha blending: a source alpha of 0.25 adds 25% of the source color and keeps
		// 75% of the color already drawn.
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		
		// load texture images and prepare them for use
		final AssetLoader loader = assets;
		System.nanoTime();
		for (int i = 0; i < loader.textures.length; i ++)
		{
			final String name = loader.textures[i].name;
			final int unit = loader.textures[i].unit;
			final String path = loader.atlasSource.pathPrefix() + name;
			final InputStream stream = loader.openAsset(path);
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// Turns off density scaling, so the bitmap keeps the pixel size of its file and the
			// atlas coordinates line up.
			options.inScaled = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			final Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
			try
			{	stream.close();
			}
			catch (IOException e)
			{	throw new RuntimeException("Close failed: " + path);
			}
			
			// upload the image to a new texture on its texture unit
			final int[] ids = new int[1];
			glGenTextures(1, ids, 0);
			// The unit is selected before binding, so each texture stays bound on its own unit for
			// samplers to read. If two entries share a unit, only the later one stays bound.
			glActiveTexture(GL_TEXTURE0 + unit);
			glBindTexture(GL_TEXTURE_2D, ids[0]);
			GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
			bitmap.recycle();
			glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
			glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
			glGenerateMipmap(GL_TEXTURE_2D);
		}
		
		// create shader programs
		frame = drawer.frameScales;
		final SpriteProgram shapeProgram =
				new SpriteProgram(context, drawer.shapeBatch, viewWidth);
		// onDrawFrame recomputes this tint and this fitted rectangle whenever the state reports a
		// different frame.
		final ShadowProgram triangleProgram = shadowProgram = new ShadowProgram(context,
				drawer.triangleBatch, viewHeight, viewWidth, frame.tint,
				ScaledBorder.fitRect(
						sceneContext.font.spriteFor(frame.sheet), sceneContext.viewport));
		final SpriteProgram spriteProgram =
				new SpriteProgram(context, drawer.spriteBatch, viewHeight);
		// Array order is draw order every frame: shapes, then shadowed triangles, then sprites.
		programs = new ShaderProgram[]{
				shapeProgram, triangleProgram, spriteProgram
		};
		
		// apply projection matrices to programs
		applyProjection();
	}
	
	/** Applies current viewport settings to shader programs. */
	private void applyProjection()
	{
		// glUniform applies to the program in use, so each program is made current before its
		// matrix is set. This runs only from onSurfaceCreated.
		for (ShaderProgram p : programs)
		{
			glUseProgram(p.program);
			
			// save projection matrix with world coordinate bounds
			float[] matrix = new float[16];
			Viewport view = sceneContext.viewport;
			// Maps wideScale to x and tallScale to y in clip space. With wideScale 0..16, world x
			// 8 lands at clip 0.
			Matrix.orthoM(matrix, 0,
					view.wideScale.min, view.wideScale.max,
					view.tallScale.min, view.tallScale.max,
					-1, 1);
			final int u = glGetUniformLocation(p.program, "uMatrix");
			glUniformMatrix4fv(u, 1, false, matrix, 0);
		}
	}
	
	@Override
	public final void onSurfaceChanged(final GL10 gl, final int width, final int height) { }
	
	/**
	 * Measures the frame time, advances the current state and draws its batches.
	 */
	@Override
	public final void onDrawFrame(final GL10 gl)
	{
		final FrameHistory times = frameTimes;
		
		// start the clock on the first frame
		if (!timing.paused)
		{	timing.startTime = System.nanoTime();
			timing.paused = true;
		}
		
		// measure this frame and average it with the recent ones
		final float frameTime;
		final float averageFrameTime;
		{	final long now = System.nanoTime();
			// The span is capped at frameNanos. If frameNanos is 50,000,000, a two-second stall
			// counts as 0.05 s.
			timing.lastTime = Math.min(timing.frameNanos, now - timing.startTime);
			timing.startTime = now;
			long span = timing.lastTime;
			frameTime = span * 1e-9f;
			// Shifts the history one slot left, dropping the oldest entry, so the newest time goes
			// in the last slot.
			for (int i = 0; i < times.frameTimes.length - 1; i ++)
			{	times.frameTimes[i] = times.frameTimes[i + 1];
			}
			times.frameTimes[times.frameTimes.length - 1] = frameTime;
			
			float sum = 0;
			for (int i = 0; i < times.frameTimes.length; i ++)
			{	sum += times.frameTimes[i];
			}
			// Every slot counts: 0.016, 0.016, 0.020 and 0.028 average to 0.020 s. This average is
			// what the state receives, not the raw frame time.
			averageFrameTime = sum / times.frameTimes.length;
		}
		
		// cache touch input samples
		TouchSampleBuffer events = camera.flush();
		
		// advance current state according to captured events & elapsed time
		TransitionableState app = director;
		// While a transition runs, only it receives input. Otherwise the current state may request
		// a transition, which starts only after drawing.
		if (app.pending != null)
		{
			app.pending.update(events, averageFrameTime);
		}
		else
		{
			app.transition = app.current.findTransition(events, averageFrameTime);
		}
		
		// switch the shadow texture when the state shows another frame
		SpriteFrame frame = app.getRenderer();
		// This is a reference comparison, so a new SpriteFrame object triggers the update even
		// when its contents match.
		if (frame != this.frame)
		{
			this.frame = frame;
			
			shadowProgram.shadowParams = frame.tint;
			shadowProgram.shadowBounds = ScaledBorder.fitRect(
					sceneContext.font.spriteFor(frame.sheet), sceneContext.viewport);
			drawer.frameScales = frame;
		}
		
		app.onEvent(drawer);
		DebugFlag.draw(drawer, sceneContext.viewport);
		
		// clear any previous rendering and z-buffer
		glClear(
				GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		
		// use a different shader program for each element type
		for (int i = 0; i < programs.length; i ++)
		{
			final ShaderProgram p = programs[i];
			// Empty batches are skipped. After drawing, every mesh is cleared, so each frame draws
			// only what was added during that frame.
			if (p.mesh.indexCount > 0)
			{
				// use program, load buffers, and draw
				glUseProgram(p.program);
				p.draw();
			}
		}
		
		// reset batches
		for (int i = 0; i < programs.length; i ++)
		{	programs[i].mesh.clear();
		}
		
		// finish a running transition, or start the next one, if any
		if (app.pending != null) {
			// A finished transition makes its incoming state current, resets it and clears
			// pending, so the next frame goes back to findTransition.
			if (app.pending.isDone()) {
				(app.current = app.pending.getIncoming()).reset();
				app.pending = null;
			}
		}
		else {
			app.current.advanceTransition();
			// A transition requested this frame takes priority over a queued incoming one, which
			// waits for a later frame. Either one starts from the current state.
			if (app.transition != null) { 
				app.pending = app.createTransition(app.transition);
				app.transition = null;
				app.pending.start(app.current);
			}
			else if (app.incoming != null) {
				app.pending = app.incoming;
				app.incoming = null;
				app.pending.start(app.current);
			}
		}
		
		if (pendingCallback != null)
		{
			pendingCallback.onFinished();
			pendingCallback = null;
		}
	}
	
}
