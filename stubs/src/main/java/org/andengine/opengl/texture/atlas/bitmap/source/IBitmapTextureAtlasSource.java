// Stand-in for AndEngine's IBitmapTextureAtlasSource, written for this project: an image waiting for its place in an atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	int getTextureX();

	int getTextureY();

	void setTextureX(int textureX);

	void setTextureY(int textureY);

	int getTextureWidth();

	int getTextureHeight();
}
