// Stand-in for AndEngine's ITextureAtlasBuilder, written for this project.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public interface ITextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends BitmapTextureAtlas> {
	/**
	 * Finds room in the atlas for every source, or throws if one does not fit.
	 */
	void build(T textureAtlas, List<S> sources) throws TextureAtlasBuilderException;

	class TextureAtlasBuilderException extends Exception {
		public TextureAtlasBuilderException(final String message) {
			super(message);
		}

		public TextureAtlasBuilderException(final String message, final Throwable cause) {
			super(message, cause);
		}
	}
}
