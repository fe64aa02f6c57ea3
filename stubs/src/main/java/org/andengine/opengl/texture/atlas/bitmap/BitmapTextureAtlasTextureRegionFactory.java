// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory, written for this project.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {
	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/**
	 * Opens the asset now to give the region the image's size; the atlas packs the image at build().
	 * A missing asset is logged here and makes build() throw.
	 */
	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas atlas, final AssetManager assetManager, final String assetPath) {
		final AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(assetManager, assetPath);
		final TextureRegion region = new TextureRegion(atlas.getBitmapTextureAtlas(), 0, 0, source.getTextureWidth(), source.getTextureHeight());
		atlas.addTextureAtlasSource(source, region);
		return region;
	}
}
