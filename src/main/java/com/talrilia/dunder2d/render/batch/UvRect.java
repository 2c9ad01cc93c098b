/*
 * Four final texture-coordinate bounds, fixed at construction.
 */
package com.talrilia.dunder2d.render.batch;

/**
 * Texture-coordinate bounds of the background part behind the viewport, sent to the shadow shader.
 */
public final class UvRect {

	public final float left, bottom, right, top;

	/**
	 * Arguments come as left, right, bottom, top, unlike the order the fields are declared in.
	 */
	public UvRect(float left, float right, float bottom, float top) {
		this.left = left;
		this.right = right;
		this.bottom = bottom;
		this.top = top;
	}
}
