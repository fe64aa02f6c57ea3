// Stand-in for AndEngine's AssetBitmapTextureAtlasSource, written for this project: an image asset, measured when created.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.bitmap.ImageBounds;
import org.andengine.util.debug.Debug;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final String assetPath;
	private final int width;
	private final int height;
	private final IOException loadException;

	/**
	 * Opens the asset to read its size. A missing or unreadable asset does not throw here: it is
	 * logged, the size stays 0x0 and getLoadException() holds the cause, which makes the atlas
	 * build fail.
	 */
	public AssetBitmapTextureAtlasSource(final AssetManager assetManager, final String assetPath) {
		this.assetPath = assetPath;
		int w = 0;
		int h = 0;
		IOException failure = null;
		try (InputStream in = assetManager.open(assetPath)) {
			final int[] size = ImageBounds.read(in);
			w = size[0];
			h = size[1];
		} catch (final IOException e) {
			Debug.e("Failed loading bitmap asset: " + assetPath, e);
			failure = e;
		}
		this.width = w;
		this.height = h;
		this.loadException = failure;
	}

	public IOException getLoadException() {
		return this.loadException;
	}

	@Override
	public int getTextureWidth() {
		return this.width;
	}

	@Override
	public int getTextureHeight() {
		return this.height;
	}

	@Override
	public String toString() {
		return "asset " + this.assetPath + " (" + this.width + "x" + this.height + ")";
	}
}
