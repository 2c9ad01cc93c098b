package com.talrilia.dunder2d.swipe;

/**
 * Enumeration for tracking active swipe gesture types. Fields mainly used by {@link SnapController}.
 */
public enum SnapState
{
	/**
	 * settles marks the modes that SnapController.advance animates; PASSIVE and TOUCHED do not.
	 */
	PASSIVE(false), TOUCHED(false), SNAP(true), SWIPE(true), FLICK(true);

	public final boolean settles;

	SnapState (boolean settles)
	{
		this.settles = settles;
	}
}
