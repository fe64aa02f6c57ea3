// Stand-in for AndEngine's Color, written for this project: an immutable RGBA colour with components 0..1.
package org.andengine.util.adt.color;

/**
 * Fields are final and there is no alpha getter, while AndEngine's Color has setters and getAlpha.
 */
public class Color {
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color RED = new Color(1, 0, 0);
	public static final int WHITE_ARGB_PACKED_INT = WHITE.getARGBPackedInt();
	public static final int BLACK_ARGB_PACKED_INT = BLACK.getARGBPackedInt();
	public static final int RED_ARGB_PACKED_INT = RED.getARGBPackedInt();
	private final float red;
	private final float green;
	private final float blue;
	private final float alpha;

	public Color(final float red, final float green, final float blue) {
		this(red, green, blue, 1);
	}

	public Color(final float red, final float green, final float blue, final float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public float getRed() {
		return this.red;
	}

	public float getGreen() {
		return this.green;
	}

	public float getBlue() {
		return this.blue;
	}

	/**
	 * Alpha in the top byte, then red, green and blue, each 0..255.
	 */
	public int getARGBPackedInt() {
		return (toByte(this.alpha) << 24) | (toByte(this.red) << 16) | (toByte(this.green) << 8) | toByte(this.blue);
	}

	private static int toByte(final float component) {
		return Math.round(Math.max(0, Math.min(1, component)) * 255);
	}
}
