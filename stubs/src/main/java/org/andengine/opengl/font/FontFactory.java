// Stand-in for AndEngine's FontFactory, written for this project.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public final class FontFactory {
	private static String assetBasePath = "";

	private FontFactory() {
	}

	/**
	 * Prefix for the asset paths given afterwards; empty or ending in '/'.
	 */
	public static void setAssetBasePath(final String path) {
		if (!path.isEmpty() && !path.endsWith("/")) {
			throw new IllegalArgumentException("The asset base path must end with '/' or be empty: " + path);
		}
		assetBasePath = path;
	}

	/**
	 * Opens the font asset (base path + path) at once. A missing asset throws a RuntimeException,
	 * as Typeface.createFromAsset does on a device.
	 */
	public static Font createFromAsset(final FontManager fontManager, final TextureManager textureManager, final int textureWidth,
			final int textureHeight, final TextureOptions textureOptions, final AssetManager assetManager, final String path,
			final float size, final boolean antiAlias, final int color) {
		final String assetPath = assetBasePath + path;
		try (InputStream in = assetManager.open(assetPath)) {
			if (in.read() < 0) {
				throw new RuntimeException("Font asset is empty " + assetPath);
			}
		} catch (final IOException e) {
			throw new RuntimeException("Font asset not found " + assetPath, e);
		}
		final BitmapTextureAtlas texture = new BitmapTextureAtlas(textureManager, textureWidth, textureHeight,
				BitmapTextureFormat.RGBA_8888, textureOptions);
		return new Font(fontManager, texture, size, antiAlias, color);
	}
}
