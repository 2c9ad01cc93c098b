/*
 * Base type for absolute and relative coordinates: posX and posY are raw storage, while the
 * abstract getters and setters define what they mean.
 */
package com.talrilia.dunder2d.g.geometry;

import com.talrilia.dunder2d.interpolation.Easing;

public abstract class Vec2 {
	public float posX, posY;

	Vec2(final float posX, final float posY) {
		this.posX = posX;
		this.posY = posY;
	}

	public abstract float getX();
	public abstract float getY();
	public abstract Vec2 plus(final float dx, final float dy);
	public abstract void set(final float x, final float y);
	public abstract void setX(final float x);
	public abstract void setY(final float y);
	public abstract void lerp(final Vec2 a, final Vec2 b, final float i);
	public abstract Vec2 copy();

	/**
	 * translate, setPosition and copyScaledFrom work on the raw fields, so on a relative vector
	 * they change the offset, not the absolute position.
	 */
	public final void translate(final float dx, final float dy) {
		posX += dx;
		posY += dy;
	}

	public final void setPosition(final float x, final float y) {
		posX = x;
		posY = y;
	}

	public final void copyFrom(final Vec2 a) {
		set(a.getX(), a.getY());
	}

	public final void copyScaledFrom(final Vec2 a, final float s) {
		// Scales a's stored fields: a relative a with offset (4, 6) and s 0.5 gives this vector
		// offset (2, 3).
		posX = a.posX * s;
		posY = a.posY * s;
	}

	public final Vec2 addX(final float dx) {
		return plus(dx, 0);
	}

	public final Vec2 addY(final float dy) {
		return plus(0, dy);
	}

	public final void lerpForward(Vec2Pair pair, final float alpha, final Easing easing) {
		final float eased = easing.ease(alpha);
		// a is pair.end here, so an eased value of 0 yields end and 1 yields start; lerpBackward
		// passes them the other way round.
		lerp(pair.end, pair.start, eased);
	}

	public final void lerpBackward(Vec2Pair pair, final float alpha, final Easing easing) {
		final float eased = easing.ease(alpha);
		lerp(pair.start, pair.end, eased);
	}

	// MARK: Object overrides

	@Override public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		final Vec2 that = (Vec2) o;
		if (Float.compare(that.posX, posX) != 0) return false;
		return Float.compare(that.posY, posY) == 0;
	}

	@Override public int hashCode() {
		// Both zeros hash to 0, since -0.0f != +0.0f is false.
		int result = (posX != +0.0f ? Float.floatToIntBits(posX) : 0);
		result = 31 * result + (posY != +0.0f ? Float.floatToIntBits(posY) : 0);
		return result;
	}
}
