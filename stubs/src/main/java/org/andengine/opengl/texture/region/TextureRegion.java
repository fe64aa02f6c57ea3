// Stand-in for AndEngine's TextureRegion, written for this project.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final ITexture texture;
	private float textureX;
	private float textureY;
	private final float width;
	private final float height;

	public TextureRegion(final ITexture texture, final float textureX, final float textureY, final float width, final float height) {
		this.texture = texture;
		this.textureX = textureX;
		this.textureY = textureY;
		this.width = width;
		this.height = height;
	}

	/**
	 * Moves the region inside its texture, as an atlas build does once it has placed the image.
	 */
	public void setTexturePosition(final float textureX, final float textureY) {
		this.textureX = textureX;
		this.textureY = textureY;
	}

	@Override
	public float getWidth() {
		return this.width;
	}

	@Override
	public float getHeight() {
		return this.height;
	}
}
