/*
 * Builds the sprite set for a jackpot readout: fifteen digit places with ten digit sprites each,
 * ten comma sprites, a dollar sign and a decimal point. All come from one atlas whose asset names
 * start with the given prefix. loadResources fills the regions and must run before createSprites,
 * which creates the sprites at the origin and returns them in one flat array. JackpotPosition and
 * JackpotDisplay then move and show or hide the package-private sprites.
 */
package com.pelnevex.linesslots.graphics;

import android.content.res.AssetManager;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class JackpotGraphics {
	
	/**
	 * Indexed [place][digit]. The first index is the place counted from the right, and the second
	 * is the digit value 0-9 the sprite shows, as JackpotDisplay uses numbers[i][getDigit(jackpot,
	 * i)].
	 */
	Sprite[][] numbers;
	ITextureRegion[][] numbersTextureRegion;
	Sprite[] commas;
	private TextureRegion commasTextureRegion;
	Sprite dollar;
	ITextureRegion dollarTextureRegion;
	Sprite dot;
	private TextureRegion dotTextureRegion;
	private String jackpotPrefix;

	private BuildableBitmapTextureAtlas itemsAtlas;

	public JackpotGraphics(String jackpotPrefix) {
		this.jackpotPrefix = jackpotPrefix;
	}

	public void loadResources(AssetManager assetManager,TextureManager textureManager)
			throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		itemsAtlas = new BuildableBitmapTextureAtlas(textureManager, 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		// Every one of the 15 rows loads the same ten files, n0 to n9. Each createFromAsset call
		// adds its own copy to the atlas, so all 150 copies must fit in 1024x1024.
		numbersTextureRegion = new ITextureRegion[15][10];
		for (int i = 0; i < numbersTextureRegion.length; i++) {
			for (int j = 0; j < numbersTextureRegion[i].length; j++) {
				numbersTextureRegion[i][j] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager,
						"gfx/" + jackpotPrefix + "n" + j + ".png");
			}
		}
		dollarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager,
				"gfx/" + jackpotPrefix + "dollar.png");
		dotTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager,
				"gfx/" + jackpotPrefix + "period.png");
		commasTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager,
				"gfx/" + jackpotPrefix + "comma.png");
		// Packing follows the registration of all 153 regions, and load then queues the atlas for
		// upload.
		itemsAtlas.build(new BlackPawnTextureAtlasBuilder<>(2, 0, 2));
		itemsAtlas.load();
	}

	public Sprite[] createSprites(VertexBufferObjectManager vertexBufferObjectManager) {
		ArrayList<Sprite>tempSprites = new ArrayList<Sprite>();
		// Sprites start at the origin because JackpotPosition.setPositions moves them later.
		this.numbers = new Sprite[15][10];
		// Create our number sprites then hide all of them
		for (int i = 0; i < numbersTextureRegion.length; i++) {
			for (int j = 0; j < numbersTextureRegion[i].length; j++) {
				numbers[i][j] = new Sprite(0, 0, numbersTextureRegion[i][j], vertexBufferObjectManager);
				// Digits start hidden. JackpotDisplay.showNumber makes one sprite visible for each
				// shown place.
				numbers[i][j].setVisible(false);
				tempSprites.add(numbers[i][j]);
			}
		}
		
		// With 15 places, setPositions uses at most four of these commas, at places 4, 7, 10 and
		// 13.
		this.commas = new Sprite[10];
		for (int j = 0; j < this.commas.length; j++) {
			commas[j] = new Sprite(0, 0, commasTextureRegion, vertexBufferObjectManager);
			commas[j].setVisible(false);
			tempSprites.add(commas[j]);
		}
		
		// Unlike the digits and commas, the dollar sign and dot are never hidden here.
		this.dollar = new Sprite(0, 0, dollarTextureRegion, vertexBufferObjectManager);
		tempSprites.add(dollar);
		this.dot = new Sprite(0, 0, dotTextureRegion, vertexBufferObjectManager);
		tempSprites.add(dot);
		// The order is the digits row by row, then the commas, then the dollar sign and the dot:
		// 150 + 10 + 1 + 1 = 162 sprites.
		Sprite[] sprites = new Sprite[tempSprites.size()];
		for (int i = 0; i<tempSprites.size();i++) {
			sprites[i] = tempSprites.get(i);
		}
		return sprites;
	}
	
	/**
	 * itemsAtlas is null until loadResources runs, so this must not be called earlier.
	 */
	public boolean isReady() {
		return itemsAtlas.isLoadedToHardware();
	}

}
