// Stand-in for AndEngine's ITexture, written for this project: a texture is only its size and a loaded flag.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	/**
	 * Nothing is uploaded here: load() makes isLoadedToHardware() true at once.
	 */
	void load();

	boolean isLoadedToHardware();
}
