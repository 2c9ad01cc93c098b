package com.talrilia.dunder2d.swipe;

import com.talrilia.dunder2d.g.geometry.Axis;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.viewport.Viewport;

/**
 * Records recent axis positions in a circular buffer and estimates the gesture velocity from them.
 */
public final class VelocityTracker
{
	private final VelocitySample[] samples;
	private int	head,	// index of the oldest sample in the circular buffer
				count;

	private final float	timeWindow;			// seconds of history used for the velocity estimate
	private final Axis	axis;			// axis input
	final Viewport	settings;	// parent viewport reference, for dealing with scaling

	

	public VelocityTracker (Axis positionAxis, Viewport _settings)
	{
		this.axis = positionAxis;
		// count briefly holds the capacity of 100 to size the buffer; reset sets it back to 0.
		this.count = 100;
		this.samples = new VelocitySample[this.count];
		for (int i = 0; i < samples.length; i++) samples[i] = new VelocitySample();	// only allocation

		// 1/20 s, a 50 ms window.
		this.timeWindow = 1f/20f;

		this.settings = _settings;

		reset();
	}

	private void reset ()
	{
		this.head = 0;
		this.count = 0;
	}

	public final void onStart (Vec2 initial, long timestamp)
	{
		reset();
		addSample(initial, timestamp);
	}

	/**
	 * Records the axis position of a sample; once the buffer is full the oldest sample is overwritten.
	 * 
	 * @param pos
	 * @param timestamp
	 */
	final void addSample (Vec2 pos, long timestamp)
	{
		float position = axis.getCoordinate(pos);

		// Until the buffer is full, samples fill in order from index 0 and head stays at 0.
		if (count < samples.length)
		{
			samples[count].set(position, timestamp);
			count++;
		}
		else
		{
			// When full, head advances and the new sample overwrites the slot just behind it,
			// which held the oldest sample. Example: head 0 becomes 1 and slot 0 is written; head
			// 99 becomes 0 and slot 99 is written.
			head = offsetIndex(head, 1);	// update start index
			if (head == 0) samples[samples.length - 1].set(position, timestamp);
			// wrap around
			else samples[head - 1].set(position, timestamp);
		}
	}

	/**
	 * Scans back from the newest sample to the first one at least the time window older, or to the oldest sample.
	 *
	 * @return float
	 * Axis velocity of current gesture motion. Can be negative, if swipe direction is reversed.
	 */
	final float computeVelocity ()
	{
		// Needs at least one sample; onStart always records one.
		int newestIndex = offsetIndex(head, count - 1);
		
		// Example: newest at 1,000,000,000 ns gives a limit of 950,000,000 ns.
		long limit = ((samples[newestIndex].timestamp) - Math.round((timeWindow * 1000000000f)));	// s->ns
		int oldestIndex = (newestIndex == head) ? newestIndex : previousIndex(newestIndex);

		while ((samples[oldestIndex].timestamp > limit) && (oldestIndex != head)) oldestIndex = previousIndex(oldestIndex);

		float valDist = (samples[newestIndex].value) - (samples[oldestIndex].value);
		// timestamps are taken as nanoseconds
		double elapsed = (double) (samples[newestIndex].timestamp - samples[oldestIndex].timestamp)/1000000000.0;	// ns->s
		// Zero elapsed time returns 0 instead of dividing by zero.
		if (elapsed == 0.0) return 0f;

		return (float) (valDist / elapsed);
	}

	/**
	 * @param index
	 * Index in circular buffer to increment from.
	 * @param increment
	 * Value to increase index by, "left to right" in non-wrapping terms.
	 * @return int
	 */
	private int offsetIndex (int index, int increment)
	{
		// increment must be non-negative, since Java's % keeps the sign of a negative left
		// operand.
		return (index + increment) % samples.length;
	}

	/**
	 * @param index
	 * Index in circular buffer to decrement from.
	 * @return int
	 */
	private int previousIndex (int index)
	{
		int newIndex = index - 1;

		if (newIndex < 0) return samples.length - 1;
		else return newIndex;
	}
}
