/*
 * Fixed group of tracking controllers; of keeps the varargs array itself as the group's storage.
 */
package com.talrilia.dunder2d.input.tracking;

public final class PointerGroup {

	public final TrackingController[] trackers;

	private PointerGroup(TrackingController[] trackers) {
		this.trackers = trackers;
	}

	public static PointerGroup of(TrackingController... trackers) {
		return new PointerGroup(trackers);
	}

}
