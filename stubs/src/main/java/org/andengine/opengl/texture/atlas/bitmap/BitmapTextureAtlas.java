// Stand-in for AndEngine's BitmapTextureAtlas, written for this project: a texture of a fixed size that images are packed into.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class BitmapTextureAtlas extends Texture {
	private final int width;
	private final int height;

	public BitmapTextureAtlas(final TextureManager textureManager, final int width, final int height,
			final BitmapTextureFormat bitmapTextureFormat, final TextureOptions textureOptions) {
		super(textureManager, textureOptions);
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}
}
