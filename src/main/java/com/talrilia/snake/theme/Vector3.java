/*
 * An immutable triple of floats that can only be constructed within the theme package.
 */
package com.talrilia.snake.theme;

public final class Vector3 {
	
	Vector3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public final float x, y, z;
	
}
