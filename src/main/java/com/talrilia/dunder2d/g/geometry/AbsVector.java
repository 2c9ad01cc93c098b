/*
 * Stores absolute coordinates directly in posX and posY, so reads return the fields and writes
 * replace them. plus, duplicate, copy and every factory each return a new instance.
 */
package com.talrilia.dunder2d.g.geometry;

/** Absolute two-dimensional coordinates. */
public final class AbsVector extends Vec2 {
	/**
	 * ORIGIN is one shared mutable instance; set or translate on it changes it for every holder.
	 */
	public static final AbsVector ORIGIN = zero();

	private AbsVector(final float posX, final float posY) {
		super(posX, posY);
	}

	public static AbsVector of(final float x, final float y)                { return new AbsVector(x, y); }
	public static AbsVector ofY(final float y)                              { return new AbsVector(0, y); }
	public static AbsVector zero()                                          { return new AbsVector(0, 0); }
	/**
	 * offset is declared to return Vec2, but it builds an AbsVector at base plus (dx, dy).
	 */
	public static Vec2 offset(final Vec2 base, final float dx, final float dy) { return new AbsVector(base.getX() + dx, base.getY() + dy); }
	public static AbsVector offsetY(final Vec2 base, final float dy)        { return new AbsVector(base.getX(), base.getY() + dy); }
	public static AbsVector copyOf(final Vec2 vec)                          { return new AbsVector(vec.getX(), vec.getY()); }

	@Override public final float getX() { return posX; }
	@Override public final float getY() { return posY; }
	public final AbsVector duplicate() { return new AbsVector(posX, posY); }

	@Override public final Vec2 plus(final float dx, final float dy) {
		return new AbsVector(posX + dx, posY + dy);
	}

	@Override public final void set(final float x, final float y) {
		posX = x;
		posY = y;
	}

	@Override public final void setX(final float x) { posX = x; }
	@Override public final void setY(final float y) { posY = y; }

	@Override public final void lerp(final Vec2 a, final Vec2 b, final float i) {
		// i 0 gives a and i 1 gives b; a (0, 0), b (10, 20) and i 0.25 give (2.5, 5).
		setPosition((1 - i) * a.getX() + b.getX() * i, (1 - i) * a.getY() + b.getY() * i);
	}

	@Override public final Vec2 copy() { return duplicate(); }
	@Override public final String toString() { return "abs("+ posX +", "+ posY +")"; }
}
