// Stand-in for AndEngine's IBitmapTextureAtlasSource, written for this project: an image waiting to be packed into an atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();
}
