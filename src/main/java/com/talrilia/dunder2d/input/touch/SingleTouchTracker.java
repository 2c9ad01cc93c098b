/*
 * Records one finger's path, following it by pointer id so other fingers are ignored. When the
 * followed finger lifts, it switches to another finger still down.
 */
package com.talrilia.dunder2d.input.touch;

import android.view.MotionEvent;
import com.talrilia.dunder2d.viewport.Viewport;

public final class SingleTouchTracker extends TouchTracker {

	private int trackedId;

	public SingleTouchTracker(Viewport viewport, TouchSampleBuffer samples) {
		super(viewport, samples);
		this.trackedId = 0;
	}

	@Override
	protected final void onDown(MotionEvent e, long t) {
		trackedId = e.getPointerId(0);
		record(TouchPhase.DOWN, toPosition(e, 0), t);
	}

	@Override
	protected final void onMove(MotionEvent e, long t) {
		for (int i = 0; i < e.getPointerCount(); i++) {
			// Pointer ids stay fixed while indices shift as fingers change, so the index is
			// searched on every move.
			if (e.getPointerId(i) == trackedId) {
				record(TouchPhase.MOVE, toPosition(e, i), t);
				return;
			}
		}
		throw new RuntimeException("Unable to find tracked pointer index");
	}

	@Override
	protected final void onPointerChange(MotionEvent e, long t) {
		// Only the lift of the followed finger matters; the first other pointer becomes followed,
		// and a move to its position is recorded.
		if (e.getPointerId(e.getActionIndex()) == trackedId) {
			for (int i = 0; i < e.getPointerCount(); i++) {
				if (e.getPointerId(i) != trackedId) {
					trackedId = e.getPointerId(i);
					record(TouchPhase.MOVE, toPosition(e, i), t);
					return;
				}
			}
			throw new RuntimeException("Selection of new tracked pointer failed");
		}
	}

	@Override
	protected final void onUp(MotionEvent e, long t) {
		record(TouchPhase.UP, toPosition(e, 0), t);
		trackedId = 0;
	}

}
