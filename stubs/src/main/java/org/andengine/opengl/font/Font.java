// Stand-in for AndEngine's Font, written for this project: no glyphs are drawn, a font is its size and texture.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final FontManager fontManager;
	private final ITexture texture;
	private final float size;

	public Font(final FontManager fontManager, final ITexture texture, final float size, final boolean antiAlias, final int color) {
		this.fontManager = fontManager;
		this.texture = texture;
		this.size = size;
	}

	/**
	 * The size in pixels the font was created with.
	 */
	public float getLineHeight() {
		return this.size;
	}

	public void load() {
		this.texture.load();
		this.fontManager.loadFont(this);
	}
}
