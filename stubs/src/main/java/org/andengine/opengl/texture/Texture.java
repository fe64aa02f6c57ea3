// Stand-in for AndEngine's Texture, written for this project: the shared load state of the textures below.
package org.andengine.opengl.texture;

public abstract class Texture implements ITexture {
	protected final TextureManager textureManager;
	private volatile boolean loadedToHardware;

	protected Texture(final TextureManager textureManager, final TextureOptions textureOptions) {
		this.textureManager = textureManager;
	}

	@Override
	public void load() {
		this.textureManager.loadTexture(this);
		this.loadedToHardware = true;
	}

	@Override
	public boolean isLoadedToHardware() {
		return this.loadedToHardware;
	}
}
