/*
 * Loads the five control-button images (options, paylines, bet, bet max and spin), each in a
 * normal and a pressed state, into one atlas. It then builds a ButtonSprite for each at positions
 * given by the caller. The payline flag, fixed at construction, picks between two sets of bet and
 * bet-max images. loadResources must come before createButtons, and enableButtons or
 * disableButtons work only after createButtons has filled the button fields.
 */
package com.pelnevex.linesslots.graphics;

import android.content.res.AssetManager;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonsManager {

	/**
	 * Picks the bet and bet-max image set: true loads the plain file names, false the names with a
	 * leading g.
	 */
	private boolean payline;
	
	private TextureRegion optionsNormalState;
	private TextureRegion optionsPressedState;

	private TextureRegion paylinesNormalState;
	private TextureRegion paylinesPressedState;

	private TextureRegion betNormalState;
	private TextureRegion betPressedState;

	private TextureRegion betmaxNormalState;
	private TextureRegion betmaxPressedState;

	private TextureRegion spinNormalState;
	private TextureRegion spinPressedState;

	/**
	 * Needs at least five points, indexed options, paylines, bet, bet max and spin. With fewer,
	 * createButtons throws ArrayIndexOutOfBoundsException.
	 */
	public Point[] positions;

	public ButtonSprite optionsButton;
	public ButtonSprite paylinesButton;
	public ButtonSprite betButton;
	public ButtonSprite betmaxButton;
	public ButtonSprite spinButton;

	/**
	 * One atlas holds all ten button regions. isReady reads its hardware state.
	 */
	BuildableBitmapTextureAtlas buttonsAtlas;
	
	public ButtonsManager(Point[] positions,boolean payline) {
		this.positions = positions;
		this.payline  = payline;
	}

	/**
	 * Registers ten regions in a 1024x1024 atlas, packs it and queues it for upload. If the images
	 * do not fit, build throws TextureAtlasBuilderException and load is never reached.
	 */
	public void loadResources(TextureManager textureManager,AssetManager assetManager) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		buttonsAtlas = new BuildableBitmapTextureAtlas(textureManager, 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		spinNormalState = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, assetManager, "gfx/spinnormal.png");
		spinPressedState = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, assetManager, "gfx/spinpressed.png");
		// Both branches fill the same four fields, so createButtons works for either flag value.
		if (payline) {
			betmaxNormalState = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, assetManager, "gfx/betmaxnormal.png");
			betmaxPressedState = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, assetManager, "gfx/betmaxpressed.png");
			betNormalState = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, assetManager, "gfx/betnormal.png");
			betPressedState = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, assetManager, "gfx/betpressed.png");
		} else {
			betmaxNormalState = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, assetManager, "gfx/gbetmaxnormal.png");
			betmaxPressedState = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, assetManager, "gfx/gbetmaxpressed.png");
			betNormalState = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, assetManager, "gfx/gbetnormal.png");
			betPressedState = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, assetManager, "gfx/gbetpressed.png");
		}
		optionsNormalState = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, assetManager, "gfx/optionsnormal.png");
		optionsPressedState = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, assetManager, "gfx/optionspressed.png");
		paylinesNormalState = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, assetManager, "gfx/paylinesnormal.png");
		paylinesPressedState = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonsAtlas, assetManager, "gfx/paylinespressed.png");
		// Packing happens only after all ten regions are registered, with border spacing 2, source
		// spacing 0 and padding 2.
		buttonsAtlas.build(new BlackPawnTextureAtlasBuilder<>(2, 0, 2));
		buttonsAtlas.load();
	}

	/**
	 * Each button shows its pressed region while it is touched. The returned array follows the
	 * same order as positions.
	 */
	public ButtonSprite[] createButtons(VertexBufferObjectManager vertexBufferObjectManager) {
		optionsButton = new ButtonSprite(positions[0].x, positions[0].y, optionsNormalState, optionsPressedState, vertexBufferObjectManager);
		paylinesButton = new ButtonSprite(positions[1].x,positions[1].y,paylinesNormalState,paylinesPressedState,vertexBufferObjectManager);
		betButton = new ButtonSprite(positions[2].x,positions[2].y,betNormalState,betPressedState,vertexBufferObjectManager);
		betmaxButton = new ButtonSprite(positions[3].x,positions[3].y,betmaxNormalState,betmaxPressedState,vertexBufferObjectManager);
		spinButton = new ButtonSprite(positions[4].x,positions[4].y,spinNormalState,spinPressedState,vertexBufferObjectManager);
		ButtonSprite [] buttons = {optionsButton,paylinesButton,betButton,betmaxButton,spinButton};
		return buttons;
	}

	public void enableButtons() {
		setEnableButtons(true);
	}

	public void disableButtons() {
		setEnableButtons(false);
	}

	/**
	 * Switches all five buttons together. Each field is null before createButtons, so an earlier
	 * call throws NullPointerException.
	 */
	private void setEnableButtons(boolean enableButtons) {
		optionsButton.setEnabled(enableButtons);
		paylinesButton.setEnabled(enableButtons);
		betmaxButton.setEnabled(enableButtons);
		betButton.setEnabled(enableButtons);
		spinButton.setEnabled(enableButtons);
	}
	
	/**
	 * True once the atlas has been uploaded. The atlas is null before loadResources.
	 */
	public boolean isReady() {
		return buttonsAtlas.isLoadedToHardware();
	}
}
