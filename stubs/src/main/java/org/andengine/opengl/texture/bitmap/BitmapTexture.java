// Stand-in for AndEngine's BitmapTexture, written for this project: it reads the image size from the opener at creation.
package org.andengine.opengl.texture.bitmap;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTexture extends Texture {
	private final int width;
	private final int height;

	public BitmapTexture(final TextureManager textureManager, final IInputStreamOpener inputStreamOpener) throws IOException {
		this(textureManager, inputStreamOpener, BitmapTextureFormat.RGBA_8888, TextureOptions.DEFAULT);
	}

	/**
	 * Opens the stream once to read the image size; a missing or unreadable image throws here.
	 */
	public BitmapTexture(final TextureManager textureManager, final IInputStreamOpener inputStreamOpener,
			final BitmapTextureFormat bitmapTextureFormat, final TextureOptions textureOptions) throws IOException {
		super(textureManager, textureOptions);
		try (InputStream in = inputStreamOpener.open()) {
			final int[] size = ImageBounds.read(in);
			this.width = size[0];
			this.height = size[1];
		}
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
