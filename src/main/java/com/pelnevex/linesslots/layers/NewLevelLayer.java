/*
 * Shows a level-up popup: a row of five slots filled with the stars of one category up to the
 * level, plus credits text, and for categories 3 and 4 a jackpot figure. loadResources packs the
 * images into one atlas, loads a separate font and creates a private HUD. createSprites must
 * follow it and builds every slot sprite up front, so setRank and show only toggle visibility.
 * show swaps the HUD onto the camera, saving the previous one, and registers ok. The ok button
 * calls hide, which restores the camera HUD and runs the hide actions.
 */
package com.pelnevex.linesslots.layers;

import android.content.res.AssetManager;

import com.pelnevex.linesslots.Action;
import com.pelnevex.linesslots.CasinoState;
import com.pelnevex.linesslots.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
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
import org.andengine.util.adt.color.Color;

public class NewLevelLayer extends Entity implements ILayer {
	private BuildableBitmapTextureAtlas itemsAtlas;
	private TextureRegion congratBackgroundTextureRegion;
	private Sprite congratBackground;
	private HUD hud;
	private Scene scene;
	private Camera camera;
	private HUD previousHud;
	private TextureRegion overlayTextureRegion;
	private TextureRegion text1TextureRegion;
	private TextureRegion text2TextureRegion;
	private TextureRegion okPTextureRegion;
	private TextureRegion okNTextureRegion;
	private TextureRegion facebookPTextureRegion;
	private TextureRegion facebookNTextureRegion;
	private Sprite rectangleOverlay;

	private ButtonSprite ok;
	private ButtonSprite facebook;
	private Text creditsText;
	private Text jackpotText;
	private Sprite text1;
	private Sprite text2;
	/**
	 * Five slot centres spaced 100 apart along y 240; index i is slot i for empties and stars
	 * alike.
	 */
	Point[] positions = {new Point(200,240), new Point (300,240), 
							new Point(400,240), new Point(500,240),
								new Point(600,240)};
	
	private List<Action> hideAction = new ArrayList<Action>();
	private List<Action> showAction = new ArrayList<Action>();
	private TextureRegion[] starsTexture;
	/**
	 * Indexed [category][slot]: 25 sprites, one per star image and slot, so any category can fill
	 * any slot.
	 */
	private Sprite[][] stars;
	/**
	 * One empty-slot sprite per slot for each of the two empty images; setRank uses emptyd only
	 * for category 4.
	 */
	private Sprite[] emptys;
	private Sprite[] emptyd;
	private TextureRegion emptysTexture;
	private TextureRegion emptydTexture;
	private HideShowManager hsManager;
	private CasinoState casinoState;

	private Font fontCredits;

	public void loadResources(TextureManager tm, AssetManager assetManager, FontManager fm) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		
		itemsAtlas = new BuildableBitmapTextureAtlas(tm, 1024, 1024,
				BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		
		congratBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/level.png");
		overlayTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/overlay.png");
		text1TextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/level2.png");
		text2TextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/level1.png");
		okNTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/okbtn.png");
		okPTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/okbtp.png");
		facebookNTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/fbbtn.png");
		facebookPTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/fbbtp.png");
	
		starsTexture = new TextureRegion[5];
		starsTexture[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/s0.png");
		starsTexture[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/s1.png");
		starsTexture[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/s2.png");
		starsTexture[3] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/s3.png");
		starsTexture[4] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/s4.png");
		emptysTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/emptys.png");
		emptydTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/emptyd.png");
		itemsAtlas.build(new BlackPawnTextureAtlasBuilder<>(2, 0, 2));
	    itemsAtlas.load();
	    
	    // The font gets its own 256x256 texture outside itemsAtlas, so isReady doesn't cover it.
	    fontCredits = FontFactory.createFromAsset(fm,  tm, 256, 256, TextureOptions.BILINEAR, assetManager, "font/arial.ttf", 25, true, Color.WHITE_ARGB_PACKED_INT);
	    fontCredits.load();
		hud = new HUD();
	}
	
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
			}
		});


		text1 = new Sprite(400, 145, text1TextureRegion, vbm);
		text1.setVisible(false);
		
		text2 = new Sprite(400, 145, text2TextureRegion, vbm);
		text2.setVisible(false);
		
		
		// Attach order is draw order: overlay and background first, then empties, stars and the
		// two number texts on top.
		attachChild(rectangleOverlay);
		attachChild(congratBackground);
		attachChild(ok);
		attachChild(text1);
		attachChild(text2);
		
		
		
		// All sprites start hidden; setRank decides which are visible.
		stars = new Sprite[5][5];
		emptys = new Sprite[5];
		emptyd = new Sprite[5];
		for (int i = 0; i < 5; i++) {
			emptys[i] = new Sprite(positions[i].x, positions[i].y, emptysTexture, vbm);
			emptys[i].setVisible(false);
			emptys[i].setScale(0.5f);
			attachChild(emptys[i]);
		}
		
		for (int i = 0; i < 5; i++) {
			emptyd[i] = new Sprite(positions[i].x, positions[i].y, emptydTexture, vbm);
			emptyd[i].setVisible(false);
			emptyd[i].setScale(0.5f);
			attachChild(emptyd[i]);
		}
		
		for (int j = 0; j < 5; j++) {
			for (int i = 0; i < 5; i++) {
				stars[j][i] = new Sprite(positions[i].x, positions[i].y, starsTexture[j], vbm);
				stars[j][i].setScale(0.5f);
				stars[j][i].setVisible(false);
				attachChild(stars[j][i]);
			}
		}
	
		// The placeholder's length sets this Text's character capacity, so the strings show passes
		// in can have at most nine characters.
		creditsText = new Text(410,224 , fontCredits, "123456789",  vbm);
		creditsText.setVisible(false);
		
		jackpotText = new Text(410, 224 , fontCredits, "123456789",  vbm);
		jackpotText.setVisible(false);
		
		attachChild(creditsText);
		attachChild(jackpotText);
		
		
	}
	
	/**
	 * Hides all 35 slot sprites, then fills slots 0..level-1 with stars[category] and the rest
	 * with empties. Category must be 0..4 and level 0..5, or an array index throws.
	 */
	public void setRank(int category, int level) {
		for (int i = 0; i < 5; i++) {
			emptys[i].setVisible(false);
			emptyd[i].setVisible(false);
			for (int j = 0; j < 5; j++) {
				stars[i][j].setVisible(false);
			}
		}
		
		// Example: category 2, level 3 shows stars[2][0..2] and emptys[3], emptys[4]; with
		// category 4 the same level uses emptyd[3] and emptyd[4].
		if (category == 4) {
			// Empty slots fill from the right: i counts down from slot 4, 5 - level of them.
			for (int i = 0; i < 5 - level; i++) {
				emptyd[4 - i].setVisible(true);
			}
		} else {
			for (int i = 0; i < 5 - level; i++) {
				emptys[4 - i].setVisible(true);
			}
		}
		
		for (int i = 0; i < level; i++) {
			stars[category][i].setVisible(true);
		}
	}
	

	/**
	 * Takes level before category, the reverse of setRank's argument order.
	 */
	public void show(int level, int category, String credits, String jackpot)
	{
	
		setRank(category, level);
		
		text1.setVisible(false);
		text2.setVisible(false);
		creditsText.setVisible(false);
		jackpotText.setVisible(false);
		
		// Concatenating with an empty string turns a null argument into the text null instead of
		// passing null.
		jackpotText.setText(jackpot + "");
		creditsText.setText(credits  + "");
		
		
		// Categories 3 and 4 show text2 and the jackpot figure, with credits raised to 165. Lower
		// ones show text1 and credits only. Credits must be moved back to 145 every time, because
		// an earlier high-category show moved it.
		if (category >= 3) {
			jackpotText.setVisible(true);
			text2.setVisible(true);
			creditsText.setPosition(410, 165);
			jackpotText.setPosition(510, 130);
		} else {
			text1.setVisible(true);
			creditsText.setPosition(410, 145);	
		}
		
		creditsText.setVisible(true);
		
		// Show and hide must alternate; a second show before hide saves this layer's own HUD, and
		// hide would then leave it on the camera.
		previousHud = camera.getHUD();
		
		camera.setHUD(hud);
			
		// An already attached entity can't be attached again, and hide detaches it, so the next
		// show reattaches it.
		if (!hasParent()) {
			hud.attachChild(this);
		}
		
		scene.registerTouchArea(ok);
		hud.registerTouchArea(ok);
		
		setVisible(true);
		
		if (showAction != null) {
			for (Action action : showAction) {
				action.execute(); 
			}
		} 
		// setSHManager must have run first, or hsManager is null here.
		hsManager.show();
	}

	/**
	 * Reverses show; no callback runs here, only the hide actions and the manager.
	 */
	public void hide()
	{
		scene.unregisterTouchArea(ok);
		hud.unregisterTouchArea(ok);
		hud.detachChild(this);
		setVisible(false);
		
		camera.setHUD(previousHud);
		
		if (hideAction != null) {
			for (Action action : hideAction) {
				action.execute(); 
			}
		}		
		hsManager.hide();
	}

	/**
	 * Stores the scene and camera that show and hide use; it must run before either.
	 */
	public void initialize(Scene scene, Engine engine, Camera pCamera) {
		
		this.scene = scene;
		this.camera = pCamera;
	}
	
	/**
	 * Load only queues the atlas, so this can stay false until the texture manager uploads it.
	 */
	public boolean isReady() {
		return itemsAtlas.isLoadedToHardware();
	}
	
	/**
	 * Appends, so each call adds one more action that runs on every hide.
	 */
	public void setHideAction(Action action) {
		hideAction.add(action);
	}
	
	public void setShowAction(Action action) {
		showAction.add(action);
	}

	public void setSHManager(HideShowManager hsManager) {
		this.hsManager = hsManager;
	}

}
