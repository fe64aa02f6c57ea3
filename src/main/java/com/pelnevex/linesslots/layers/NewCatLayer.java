/*
 * Shows a modal popup for a newly earned category, pairing one of five star images with at most
 * one of four cat images. loadResources packs every image into one atlas and creates a private
 * HUD. createSprites then builds and attaches the sprites, so it must come second. initialize and
 * setSHManager must supply the scene, camera and manager before show. show puts its HUD on the
 * camera, saving the previous one, registers the ok button and runs the show actions. The ok
 * button calls hide, which undoes those steps, runs the hide actions and last a one-shot callback.
 */
package com.pelnevex.linesslots.layers;

import android.content.res.AssetManager;

import com.pelnevex.linesslots.Action;
import com.pelnevex.linesslots.PersistentStateManager;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NewCatLayer extends Entity implements ILayer {
	private BuildableBitmapTextureAtlas itemsAtlas;
	private TextureRegion congratBackgroundTextureRegion;
	private Sprite congratBackground;
	private HUD hud;
	private Scene scene;
	private Camera camera;
	/**
	 * HUD that was on the camera when show ran; hide puts it back.
	 */
	private HUD previousHud;
	private TextureRegion overlayTextureRegion;
	private TextureRegion okPTextureRegion;
	private TextureRegion okNTextureRegion;
	private TextureRegion facebookPTextureRegion;
	private TextureRegion facebookNTextureRegion;
	private TextureRegion twitterPTextureRegion;
	private TextureRegion twitterNTextureRegion;
	private TextureRegion catjackpotTextureRegion;
	private TextureRegion catspinTextureRegion;
	private TextureRegion catx3TextureRegion;
	private TextureRegion catx5TextureRegion;
	private Sprite rectangleOverlay;
	
	private ButtonSprite ok;
	private ButtonSprite facebook;
	private ButtonSprite twitter;
	private Sprite catjackpot;
	private Sprite catspin;
	private Sprite catx3;
	private Sprite catx5;
	private PersistentStateManager persistentStateManager;
	
	/**
	 * Stored by show, then cleared and run by hide.
	 */
	private Runnable callback;
	/**
	 * Actions are only appended, never removed, and every registered one runs in order on each
	 * hide or show.
	 */
	private List<Action> hideAction = new ArrayList<Action>();
	private List<Action> showAction = new ArrayList<Action>();
	private TextureRegion[] starsTexture;
	private Sprite[] stars;
	/**
	 * Category from the most recent show.
	 */
	private int cat;
	private HideShowManager hsManager;
	/**
	 * Category values accepted by show; each one picks one cat sprite, and the same value also
	 * indexes stars, so all of them lie in 0..4.
	 */
	private static final int ITEM_JACKPOT = 3;
	private static final int ITEM_FREE_SPINS = 2;
	private static final int ITEM_X3_PRIZE = 1;
	private static final int ITEM_X5_PRIZE = 4;
	
	public void loadResources(TextureManager tm, AssetManager assetManager, FontManager fm) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		
		// One shared 1024x1024 page holds every region below; createFromAsset only reserves a
		// region until build places it.
		itemsAtlas = new BuildableBitmapTextureAtlas(tm, 1024, 1024,
				BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		
		congratBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/newcat.png");
		overlayTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/overlay.png");
		okNTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/okbtn.png");
		okPTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/okbtp.png");
		facebookNTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/fbbtn.png");
		facebookPTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/fbbtp.png");
		twitterNTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/twbtn.png");
		twitterPTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/twbtp.png");
		catjackpotTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/catjackpot.png");
		catspinTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/catspin.png");
		catx3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/catx3.png");
		catx5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/catx5.png");
		
		// One star image per category 0..4; createSprites builds one sprite for each, and show
		// picks among them by category.
		starsTexture = new TextureRegion[5];
		starsTexture[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/s0.png");
		starsTexture[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/s1.png");
		starsTexture[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/s2.png");
		starsTexture[3] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/s3.png");
		starsTexture[4] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/s4.png");
		
		// Build must follow every createFromAsset call, because a region added later is not
		// placed; it throws TextureAtlasBuilderException if the images don't fit. Load then hands
		// the page to the texture manager.
		itemsAtlas.build(new BlackPawnTextureAtlasBuilder<>(2, 0, 2));
	    itemsAtlas.load();
	        
		// Private HUD that show swaps onto the camera in place of the current one.
		hud = new HUD();
	}
	
	/**
	 * Needs the regions from loadResources, so calling this first would pass null regions to every
	 * sprite.
	 */
	public void createSprites(VertexBufferObjectManager vbm) {
		
		rectangleOverlay = new Sprite(400, 240, overlayTextureRegion, vbm);
		congratBackground = new Sprite(400, 240, congratBackgroundTextureRegion, vbm);
		ok = new ButtonSprite(400, 60, okNTextureRegion, okPTextureRegion, vbm);
		ok.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				hide();
			}
			
		});
		
		facebook = new ButtonSprite(560, 60, facebookNTextureRegion, facebookPTextureRegion, vbm);
		facebook.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(cat) {
				
					case ITEM_FREE_SPINS:
						
	                    break;
					
					case ITEM_JACKPOT:
					
						break;
					
					case ITEM_X3_PRIZE:
						break;
					
					case ITEM_X5_PRIZE:
						
						break;
				}
			}
			
			
			
		});
		
		twitter = new ButtonSprite(240, 60, twitterNTextureRegion, twitterPTextureRegion, vbm);
		
		// The four cat images share one spot and start hidden; show makes at most one of them
		// visible.
		catjackpot = new Sprite(400, 145, catjackpotTextureRegion, vbm);
		catjackpot.setVisible(false);
		
		catspin = new Sprite(400, 145, catspinTextureRegion, vbm);
		catspin.setVisible(false);
		
		catx3 = new Sprite(400, 145, catx3TextureRegion, vbm);
		catx3.setVisible(false);
		
		catx5 = new Sprite(400, 145, catx5TextureRegion, vbm);
		catx5.setVisible(false);

		// Attach order is draw order: overlay, background, stars, cat images, and ok on top.
		attachChild(rectangleOverlay);
		attachChild(congratBackground);

		// Five star sprites stacked on one point with only one visible; star 0 shows until show
		// picks another.
		stars = new Sprite[5];
		for (int i = 0; i < 5; i++) {
			stars[i] = new Sprite(400, 265, starsTexture[i], vbm);
			stars[i].setVisible(false);
			stars[i].setScale(0.6f);
			attachChild(stars[i]);
		}
		stars[0].setVisible(true);
		
		attachChild(catjackpot);
		attachChild(catspin);
		attachChild(catx3);
		attachChild(catx5);

		// Only ok is attached here; show registers its touch area and hide removes it.
		attachChild(ok);

	}
	
	/**
	 * category selects both the star and the cat image. Because it indexes stars[category], it must
	 * be 0..4 or an ArrayIndexOutOfBoundsException is thrown. 1 shows x3, 2 free spins, 3 jackpot
	 * and 4 x5; 0 shows the star only. callback runs once, on hide.
	 */
	public void show(int category,Runnable callback)
	{
		this.cat = category;
		this.callback = callback;
		// The layer is reused, so every star and cat is hidden first. After show(3) and then
		// show(1), catjackpot would otherwise stay visible beside catx3.
		for (int i = 0; i < 5; i++) {
			stars[i].setVisible(false);
		}
		stars[category].setVisible(true);
		catjackpot.setVisible(false);
		catspin.setVisible(false);
		catx3.setVisible(false);
		catx5.setVisible(false);
		
		switch (category) {
            case ITEM_JACKPOT:
                catjackpot.setVisible(true);
                break;
            case ITEM_X3_PRIZE:
                catx3.setVisible(true);
                break;
			case ITEM_FREE_SPINS:
                catspin.setVisible(true);
                break;
			case ITEM_X5_PRIZE:
                catx5.setVisible(true);
                break;
		}
		
		// Show and hide must alternate: a second show before hide records this layer's own HUD
		// here, and hide would then leave it on the camera.
		previousHud = camera.getHUD();
		
		camera.setHUD(hud);
			
		// An already attached entity can't be attached again in AndEngine, and hide detaches it,
		// so the next show reattaches it.
		if (!hasParent()) {
			hud.attachChild(this);
		}
		
		// Registered on both the scene and the HUD; hide unregisters both.
		scene.registerTouchArea(ok);
		hud.registerTouchArea(ok);
		
		setVisible(true);
		
		if (showAction != null) {
			for (Action action : showAction) {
				action.execute(); 
			}
		} 
		// setSHManager must have run before this, or hsManager is null here.
		hsManager.show();
	}

	public void hide()
	{
		// Reverses show: touch areas, detaching, visibility, then the camera HUD.
		scene.unregisterTouchArea(ok);
		hud.unregisterTouchArea(ok);
		hud.detachChild(this);
		
		
		setVisible(false);
		
		// Restores the HUD saved by the matching show.
		camera.setHUD(previousHud);
		
		if (hideAction != null) {
			for (Action action : hideAction) {
				action.execute(); 
			}
		}	
		hsManager.hide();
		// Cleared before running so the callback fires at most once per show, and runs last, so a
		// popup it shows keeps its own callback and stays announced to the manager.
		if (callback != null)
		{
			Runnable hideCallback = callback;
			callback = null;
			hideCallback.run();
		}
	}

	/**
	 * Stores the scene and camera that show and hide use; it must run before either.
	 */
	public void initialize(Scene scene, Engine engine, Camera pCamera) {
		
		this.scene = scene;
		this.camera = pCamera;
	}
	
	/**
	 * Load only queues the atlas with the texture manager, so this can be false just after
	 * loadResources returns, until the upload happens.
	 */
	public boolean isReady() {
		return itemsAtlas.isLoadedToHardware();
	}
	
	/**
	 * Appends rather than replaces, so each call adds another action that runs on every hide.
	 */
	public void setHideAction(Action action) {
		hideAction.add(action);
	}
	
	public void setShowAction(Action action) {
		showAction.add(action);
	}

	/**
	 * Replaces any earlier manager; show and hide each call it once.
	 */
	public void setSHManager(HideShowManager hsManager) {
		this.hsManager = hsManager;
	}

}
