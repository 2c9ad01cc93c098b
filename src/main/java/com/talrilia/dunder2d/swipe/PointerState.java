/*
 * Holds a pointer index and two index/value pairs. valueAt checks firstIndex before secondIndex,
 * so the first pair wins when both match, and an unmatched index yields 0.
 */
package com.talrilia.dunder2d.swipe;

public final class PointerState
{
	public final int	index;
	public int 		firstIndex;
	public int 		secondIndex;
	public float	firstValue;
	public float	secondValue;

	

	public PointerState (int index)
	{
		this.index = index;
	}



	public final float valueAt (int target)
	{
		if (target == firstIndex) return firstValue;
		else if (target == secondIndex) return secondValue;
		else return 0f;
	}
}
