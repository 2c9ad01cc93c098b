/*
 * A reusable touch record of an id, a world position and a timestamp; buffers fill their slots
 * with copies and then overwrite the fields in place.
 */
package com.talrilia.dunder2d.input.touch;

import com.talrilia.dunder2d.g.geometry.AbsVector;

public final class TouchSample {

	public int pointerId;
	public AbsVector position;
	public long timestamp;

	public TouchSample() {
		pointerId = 0;
		position = AbsVector.zero();
		timestamp = 0;
	}

	private TouchSample(int pointerId, AbsVector position, long timestamp) {
		this.pointerId = pointerId;
		this.position = position;
		this.timestamp = timestamp;
	}

	final TouchSample copy() {
		return new TouchSample(pointerId, position.duplicate(), timestamp);
	}

}
