package com.pelnevex.linesslots.graphics;

/**
 * A position in world units, with public fields like WheelData.
 */
public class Point {
	public float x;
	public float y;

	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
