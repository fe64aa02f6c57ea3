// Stand-in for AndEngine's BuildableBitmapTextureAtlas, written for this project: collects images, then build() packs them.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;

public class BuildableBitmapTextureAtlas implements ITexture {
	private final BitmapTextureAtlas bitmapTextureAtlas;
	private final List<IBitmapTextureAtlasSource> sources = new ArrayList<IBitmapTextureAtlasSource>();

	public BuildableBitmapTextureAtlas(final TextureManager textureManager, final int width, final int height,
			final BitmapTextureFormat bitmapTextureFormat, final TextureOptions textureOptions) {
		this.bitmapTextureAtlas = new BitmapTextureAtlas(textureManager, width, height, bitmapTextureFormat, textureOptions);
	}

	/**
	 * The texture the regions of this atlas belong to.
	 */
	public BitmapTextureAtlas getBitmapTextureAtlas() {
		return this.bitmapTextureAtlas;
	}

	/**
	 * The region already has the image's size; build() only has to find room for the source.
	 */
	public void addTextureAtlasSource(final IBitmapTextureAtlasSource source, final TextureRegion region) {
		this.sources.add(source);
	}

	/**
	 * Packs every source added so far. Throws if a source's image could not be read, or if the
	 * builder finds no room for one.
	 */
	public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> builder)
			throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		for (final IBitmapTextureAtlasSource source : this.sources) {
			if (source instanceof AssetBitmapTextureAtlasSource && ((AssetBitmapTextureAtlasSource) source).getLoadException() != null) {
				throw new ITextureAtlasBuilder.TextureAtlasBuilderException("Could not read " + source,
						((AssetBitmapTextureAtlasSource) source).getLoadException());
			}
		}
		builder.build(this.bitmapTextureAtlas, this.sources);
		return this;
	}

	@Override
	public int getWidth() {
		return this.bitmapTextureAtlas.getWidth();
	}

	@Override
	public int getHeight() {
		return this.bitmapTextureAtlas.getHeight();
	}

	@Override
	public void load() {
		this.bitmapTextureAtlas.load();
	}

	@Override
	public boolean isLoadedToHardware() {
		return this.bitmapTextureAtlas.isLoadedToHardware();
	}
}
