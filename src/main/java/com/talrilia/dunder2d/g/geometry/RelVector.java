/*
 * Keeps posX and posY as offsets from base and adds base's current position on every read, so
 * moving base moves this vector too. Writes subtract base, so set and lerp take absolute
 * coordinates.
 */
package com.talrilia.dunder2d.g.geometry;

/** Two-dimensional coordinates measured from a reference point. */
public final class RelVector extends Vec2 {
	public Vec2 base;

	private RelVector(final Vec2 reference, final float posX, final float posY) {
		super(posX, posY);
		base = reference;
	}

	public static RelVector of(final Vec2 reference, final float posX, final float posY) { return new RelVector(reference, posX, posY); }
	public static RelVector ofY(final Vec2 reference, final float posY)     { return new RelVector(reference, 0, posY); }
	public static RelVector ofX(final Vec2 reference, final float posX)     { return new RelVector(reference, posX, 0); }
	public static RelVector at(final Vec2 reference)                        { return new RelVector(reference, 0, 0); }
	/**
	 * fromPair reads first as the x offset and second as the y offset.
	 */
	public static Vec2 fromPair(final Vec2 reference, final FloatPair pair) { return new RelVector(reference, pair.first, pair.second); }

	@Override public final float getX() { return base.getX() + posX; }
	@Override public final float getY() { return base.getY() + posY; }

	/**
	 * plus keeps the same base and shifts only the offset.
	 */
	@Override public final Vec2 plus(final float dx, final float dy) {
		return new RelVector(base, posX + dx, posY + dy);
	}

	@Override public final void set(final float x, final float y) {
		// With base (5, 5), set(8, 10) stores offsets (3, 5).
		posX = x - base.getX();
		posY = y - base.getY();
	}

	@Override public final void setX(final float x) { posX = x - base.getX(); }
	@Override public final void setY(final float y) { posY = y - base.getY(); }

	@Override public final void lerp(final Vec2 a, final Vec2 b, final float i) {
		set((1 - i) * a.getX() + b.getX() * i, (1 - i) * a.getY() + b.getY() * i);
	}

	@Override public final Vec2 copy() {
		// The copy shares the same base object, so it keeps following it.
		return new RelVector(base, posX, posY);
	}

	// MARK: Object overrides

	@Override public final boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		final RelVector that = (RelVector)o;
		// Offsets must match through super.equals, and bases are compared with their own equals.
		return base != null ? base.equals(that.base) : that.base == null;
	}

	@Override
	public final int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (base != null ? base.hashCode() : 0);
		return result;
	}

	@Override public final String toString() {
		// Prints offsets only, not absolute coordinates.
		return "rel("+ posX +", "+ posY +")";
	}
}
