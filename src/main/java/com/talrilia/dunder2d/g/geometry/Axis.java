/*
 * Lets code read or write one coordinate of a Vec2 by axis, going through getX/getY and setX/setY
 * so that a relative vector converts through its base. xWeight and yWeight are 1 for the chosen
 * axis and 0 for the other, as in x·xWeight + y·yWeight.
 */
package com.talrilia.dunder2d.g.geometry;

public enum Axis {
	HORIZONTAL {
		@Override public final float getCoordinate(final Vec2 vec)    { return vec.getX(); }
		@Override 	 public final void setCoordinate(final Vec2 vec, final float x) { vec.setX(x); }
		@Override public final float xWeight()   { return 1; }
		@Override public final float yWeight() { return 0; }
	},
	VERTICAL {
		@Override public final float getCoordinate(final Vec2 vec)    { return vec.getY(); }
		@Override 	 public final void setCoordinate(final Vec2 vec, final float y) { vec.setY(y); }
		@Override public final float xWeight()   { return 0; }
		@Override public final float yWeight() { return 1; }
	}
	;

	public abstract float getCoordinate(final Vec2 vec);
	public abstract void setCoordinate(final Vec2 vec, final float value);
	public abstract float xWeight();
	public abstract float yWeight();
}
