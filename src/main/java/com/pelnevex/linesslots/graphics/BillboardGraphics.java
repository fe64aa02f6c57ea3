/*
 * Packs three win-banner images into one texture atlas and builds a hidden sprite for each, which
 * BillboardsManager later animates. loadResources must run before createSprites, because the
 * sprites take their regions from the atlas. isReady reports whether that atlas has reached the
 * hardware. The public sprite fields stay null until createSprites sets them.
 */
package com.pelnevex.linesslots.graphics;

import android.content.res.AssetManager;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BillboardGraphics {

	private BuildableBitmapTextureAtlas itemsAtlas;
	private TextureRegion jackpotWinTextureRegion;
	private TextureRegion awesomeWinTextureRegion;
	private TextureRegion spinWinTextureRegion;
	public Sprite jackpotWin;
	public Sprite awesomeWin;
	public Sprite spinWin;

	
	public void loadResources(TextureManager textureManager,AssetManager assetManager) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		// All three images share one 1024x1024 RGBA atlas. If their sizes plus padding do not fit,
		// build throws TextureAtlasBuilderException.
		itemsAtlas = new BuildableBitmapTextureAtlas(textureManager, 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		jackpotWinTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/jackpotwin.png");
		awesomeWinTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/awesomewin.png");
		spinWinTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/spinbonus.png");
		// Packing runs only after every region is registered, with border spacing 2, source
		// spacing 0 and source padding 2. load then queues the atlas for upload.
		itemsAtlas.build(new BlackPawnTextureAtlasBuilder<>(2, 0, 2));
		itemsAtlas.load();
	}

	public IEntity[] createSprites(VertexBufferObjectManager vertexBufferObjectManager) {
		jackpotWin = new Sprite(240, 400, jackpotWinTextureRegion, vertexBufferObjectManager);
		// Z-index 10000 keeps the banner above other entities when the parent sorts its children.
		// Alpha 0 keeps it invisible until an alpha modifier fades it in.
		jackpotWin.setZIndex(10000);
		jackpotWin.setAlpha(0.0f);
		awesomeWin = new Sprite(240, 400, awesomeWinTextureRegion, vertexBufferObjectManager);
		awesomeWin.setZIndex(10000);
		awesomeWin.setAlpha(0.0f);
		spinWin = new Sprite(240, 400, spinWinTextureRegion, vertexBufferObjectManager);
		spinWin.setZIndex(10000);
		spinWin.setAlpha(0.0f);
		Entity[] sprites = {jackpotWin,awesomeWin,spinWin};
		return sprites;
	}
	
	/**
	 * Before loadResources the atlas is null, so this must not be called earlier.
	 */
	public boolean isReady() {
		return itemsAtlas.isLoadedToHardware();
	}
}
