// Stand-in for AndEngine's TextureRegion, written for this project.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Only the size is kept; AndEngine's TextureRegion also stores the texture and position.
 */
public class TextureRegion implements ITextureRegion {
	private final float width;
	private final float height;

	public TextureRegion(final ITexture texture, final float textureX, final float textureY, final float width, final float height) {
		this.width = width;
		this.height = height;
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
