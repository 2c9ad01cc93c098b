package com.talrilia.dunder2d.swipe;

// one recorded axis position and its timestamp
final class VelocitySample
{
	float	value;
	long	timestamp;

	

	/**
	 * Instances are created once and reused through set.
	 */
	VelocitySample()
	{
		this.value = 0f;
		this.timestamp = 0;
	}

	final void set (float value, long timestamp)
	{
		this.value = value;
		this.timestamp = timestamp;
	}
}
