// Stand-in for AndEngine's TextureOptions, written for this project: only names the filtering, nothing is drawn.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions("DEFAULT");
	public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR");

	private final String name;

	private TextureOptions(final String name) {
		this.name = name;
	}
}
