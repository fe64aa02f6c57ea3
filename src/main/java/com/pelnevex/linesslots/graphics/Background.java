/*
 * Loads one background image from the assets and wraps it as a scene background. The calls must
 * run in order: loadResources creates a texture that reads gfx/background.png, loadTexture loads
 * it, initializeResources cuts a region spanning the whole texture, and createSprite builds a
 * sprite from that region.
 */
package com.pelnevex.linesslots.graphics;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * Handles loading of the background of the game.
 *
 */
public class Background {

	public BitmapTexture backgroundTexture;
	public ITextureRegion mBackgroundTextureRegion;

	
	public void loadResources(TextureManager textureManager,final AssetManager assetManager) throws IOException {
		backgroundTexture = new BitmapTexture(textureManager, new IInputStreamOpener() {
			@Override
			public InputStream open() throws IOException {
				return assetManager.open("gfx/background.png");
			}
		});
	}
	
	public void loadTexture() {
		backgroundTexture.load();
	}
	
	/**
	 * The region covers the entire texture, so backgroundTexture must already have been set by
	 * loadResources.
	 */
	public void initializeResources() {
		mBackgroundTextureRegion = TextureRegionFactory.extractFromTexture(backgroundTexture);
	}
	
	public SpriteBackground createSprite(VertexBufferObjectManager vertexBufferObjectManager) {
		// Reads mBackgroundTextureRegion, which stays null until initializeResources has run.
		Sprite backgroundSprite = new Sprite(420, 330, mBackgroundTextureRegion, vertexBufferObjectManager);
		return new SpriteBackground(backgroundSprite);
	}
}
