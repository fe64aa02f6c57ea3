// Stand-in for AndEngine's TextureManager, written for this project: it only records which textures were loaded.
package org.andengine.opengl.texture;

import java.util.LinkedHashSet;
import java.util.Set;

public class TextureManager {
	private final Set<ITexture> loadedTextures = new LinkedHashSet<ITexture>();

	public TextureManager() {
	}

	/**
	 * Returns false if the texture was already loaded.
	 */
	public synchronized boolean loadTexture(final ITexture texture) {
		return this.loadedTextures.add(texture);
	}
}
