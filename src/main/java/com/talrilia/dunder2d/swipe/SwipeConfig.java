/*
 * Bundles fixed swipe tuning values; the fields are package-private and set only by the
 * no-argument constructor.
 */
package com.talrilia.dunder2d.swipe;

public final class SwipeConfig
{
	final float
		snapThreshold	,
		flickSpeed		,
		pageLength		,
		swipeRatio		,
		snapRatio		,
		flingRatio		;

	public SwipeConfig ()
	{
		snapThreshold	= 50f;
		pageLength		= 230f;
		flickSpeed		= 35f;
		swipeRatio		= 0.2f;
		snapRatio		= 0.15f;
		flingRatio		= 0.25f;
	}
}
