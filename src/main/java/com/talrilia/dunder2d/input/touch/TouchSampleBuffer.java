/*
 * Growable list of touch samples whose slots are kept and overwritten rather than reallocated.
 * Count marks how many are live, and new slots are copies of the pool template.
 */
package com.talrilia.dunder2d.input.touch;

import com.talrilia.dunder2d.g.geometry.AbsVector;

public final class TouchSampleBuffer {

	public static final TouchSampleBuffer EMPTY
			= new TouchSampleBuffer(new TouchSample(), new TouchSample[0]);

	public TouchSample[] samples;
	public int count;
	TouchSample pool;

	public TouchSampleBuffer(TouchSample pool, TouchSample[] samples) {
		// initialize pool and samples
		this.pool = pool;
		this.samples = samples;
		// Any entries already in the given array are replaced with copies of the pool.
		for (int i = 0; i < this.samples.length; i++) {
			this.samples[i] = pool.copy();
		}
		// initialize count
		this.count = 0;
	}

	public final void add(int pointerId, AbsVector pos, long timestamp) {
		// grow samples
		if (count == samples.length) {
			// Capacity doubles, with max covering an empty array: 0 grows to 1, and 4 grows to 8.
			TouchSample[] newSamples = new TouchSample[Math.max(1, count * 2)];
			for (int i = 0; i < count; i++) {
				newSamples[i] = samples[i];
			}
			for (int i = count; i < newSamples.length; i++) {
				newSamples[i] = pool.copy();
			}
			samples = newSamples;
		}
		// add sample
		TouchSample sample = samples[count];
		sample.pointerId = pointerId;
		sample.position.copyFrom(pos);
		sample.timestamp = timestamp;
		// increment count
		count++;
	}

}
