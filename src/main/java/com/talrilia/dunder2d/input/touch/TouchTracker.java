/*
 * Turns Android motion events into world-space touch samples under the object's lock. onTouchEvent
 * stamps each event with System.nanoTime and routes it to a subclass handler, which records into
 * the input buffer. flush copies that batch into a second buffer and empties the input. Until the
 * first DOWN, move, pointer-up and up events are dropped.
 */
package com.talrilia.dunder2d.input.touch;

import android.view.MotionEvent;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.viewport.Viewport;

/**
 * Records touch samples from motion events; subclasses decide which pointer is recorded.
 */
public abstract class TouchTracker {

	private final Viewport viewport;
	private final TouchSampleBuffer input;
	private final TouchSampleBuffer output;
	private boolean tracking;

	TouchTracker(Viewport viewport, TouchSampleBuffer samples) {
		this.viewport = viewport;
		this.input = samples;
		// The output buffer shares the input's pool and starts at the same capacity.
		this.output = new TouchSampleBuffer(samples.pool, new TouchSample[samples.samples.length]);
		this.tracking = false;
	}

	/**
	 * Moves the recorded samples into the output buffer and returns it.
	 */
	public final synchronized TouchSampleBuffer flush() {
		// The returned buffer is reused, so the next flush overwrites its contents.
		output.count = 0;
		for (int i = 0; i < input.count; i++) {
			TouchSample sample = input.samples[i];
			output.add(sample.pointerId, sample.position, sample.timestamp);
		}
		input.count = 0;
		return output;
	}

	public final synchronized void onTouchEvent(MotionEvent e) {
		long t = System.nanoTime();
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				tracking= true;
				onDown(e, t);
				break;
			case MotionEvent.ACTION_MOVE:
				if (tracking) onMove(e, t);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				if (tracking) onPointerChange(e, t);
				break;
			case MotionEvent.ACTION_UP:
				if (tracking) onUp(e, t);
				break;
		}
	}

	public final synchronized void cancel() {
		// Cancel and interrupt carry no position or time, so the origin and zero are recorded.
		record(TouchPhase.CANCEL, AbsVector.ORIGIN, 0);
	}

	public final synchronized void interrupt() {
		record(TouchPhase.INTERRUPT, AbsVector.ORIGIN, 0);
	}

	//==============================================================================================
	// Handlers
	//==============================================================================================

	protected abstract void onDown(MotionEvent e, long t);

	protected abstract void onMove(MotionEvent e, long t);

	protected abstract void onPointerChange(MotionEvent e, long t);

	protected abstract void onUp(MotionEvent e, long t);

	//==============================================================================================
	// Utilities
	//==============================================================================================

	/**
	 * Converts screen coordinates to world coordinates; the returned vector is shared.
	 */
	final AbsVector toPosition(MotionEvent e, int pointerIndex) {
		float x = e.getX(pointerIndex);
		float y = e.getY(pointerIndex);
		// Example: on an 800-pixel-wide screen, x 600 gives (600 - 400) / 400 = 0.5 times
		// wideScale.max. On a 600-pixel-high screen, y 150 gives -(150 - 300) / 300 = 0.5, so
		// world y grows upward.
		float halfWidth = viewport.screenWidth / 2.0F;
		float halfHeight = viewport.screenHeight / 2.0F;
		Viewport.scratchPosition.set((x - halfWidth) / halfWidth * viewport.wideScale.max,
				viewport.tallScale.max * (-(y - halfHeight) / halfHeight));
		return Viewport.scratchPosition;
	}

	final void record(int action, AbsVector t, long timestamp) {
		// The phase is stored in the sample's pointerId field; add copies the position, so the
		// shared scratch vector may be reused afterwards.
		input.add(action, t, timestamp);
	}

}
