/*
 * Shows a modal contest panel in one of three modes by switching which backgrounds and texts are
 * visible, then pushing the panel onto its own HUD. The three modes are a congratulations screen
 * that pays a prize for ranks 1 to 5, a welcome screen with the remaining time, and a result
 * screen. Calls must go loadResources, then createSprites, then initialize, setCasinoState and
 * setSHManager before any show method. show, hide and showCongrats use the camera, scene, HUD,
 * casino state and manager without checks. show saves the camera's current HUD and hide puts it
 * back. After each switch the registered actions run, then the manager is told.
 */
package com.pelnevex.linesslots.layers;

import android.content.res.AssetManager;
import android.util.Log;

import com.pelnevex.linesslots.Action;
import com.pelnevex.linesslots.CasinoState;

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
import org.andengine.entity.text.TextOptions;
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
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

/**
 * Root entity of the panel; it attaches itself to hud while shown and detaches on hide.
 */
public class ContestLayer extends Entity implements ILayer {

	private Scene scene;
	private Camera camera;
	private HUD hud;
	/**
	 * The HUD that was on the camera when the panel was first shown; hide restores it.
	 */
	private HUD previousHud;


	// resources
	private BuildableBitmapTextureAtlas itemsAtlas;
	private TextureRegion congratBackgroundTextureRegion;
	private TextureRegion resultBackgroundTextureRegion;
	private TextureRegion welcomeBackgroundTextureRegion;
	private TextureRegion overlayTextureRegion;
	private TextureRegion okNTextureRegion;
	private TextureRegion okPTextureRegion;

	private TextureRegion facebookNTextureRegion;
	private TextureRegion facebookPTextureRegion;

	private TextureRegion twitterNTextureRegion;
	private TextureRegion twitterPTextureRegion;


	private Font fontCredits;
	private Font fontRemaining;
	private Font fontResult;
	private Font fontRank;

	// Entities
	private Sprite initialBackground;
	private Sprite resultBackground;
	private Sprite welcomeBackground;
	private Sprite congratBackground;

	private Sprite rectangleOverlay;

	private ButtonSprite ok;
	private ButtonSprite facebook;
	private Sprite twitter;


	// Texts
	private Text congratsRankText;
	private Text creditsText;
	private Text resultText;
	private Text welcomeText;
	private Text remainingText;


	/**
	 * Prize labels paired by index with prizes, indexed by rank minus one, so rank 1 shows "$
	 * 300,000" and adds 300000 credits.
	 */
	String[] prizesText = new String[] {
			"$ 300,000", "$ 200,000", "$ 150,000", "$ 80,000", "$ 50,000"
	};

	private CasinoState casinoState;


	/**
	 * Credits awarded per rank, in the same order as prizesText; both arrays have five entries, so
	 * showCongrats accepts ranks 1 to 5 only.
	 */
	private int[] prizes = new int[] {
			300000, 200000, 150000, 80000, 50000
	};

	// Settings
	private List<Action> hideAction = new ArrayList<Action>();
	/**
	 * The setters append to these lists and the entries run in the order they were added; nothing
	 * in this class clears them.
	 */
	private List<Action> showAction = new ArrayList<Action>();
	private HideShowManager hsManager;


	public void loadResources(TextureManager textureManager, AssetManager assetManager, FontManager fontManager) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		// All ten button and background images share one 2048 by 2048 RGBA atlas; each
		// createFromAsset only reserves a region, and build later assigns positions.
		itemsAtlas = new BuildableBitmapTextureAtlas(textureManager, 2048, 2048, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		congratBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/contestcongrats.png");
		resultBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/contestdaily.png");
		welcomeBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/contestwb.png");
		overlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/overlay.png");
		okNTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/okbtn.png");
		okPTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/okbtp.png");

		facebookNTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/fbbtn.png");
		facebookPTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/fbbtp.png");

		twitterNTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/twbtn.png");
		twitterPTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/twbtp.png");


		// build must run after every region has been added and before load; the builder keeps 2 of
		// border spacing and 2 of padding around each region.
		itemsAtlas.build(new BlackPawnTextureAtlasBuilder<>(2, 0, 2));
		itemsAtlas.load();


		// Each font gets its own 256 by 256 texture from the same TTF. Sizes 35, 18, 100 and 60
		// serve the credits, remaining time, result rank and congrats rank; only fontRank is
		// black.
		fontCredits = FontFactory.createFromAsset(fontManager, textureManager, 256, 256, TextureOptions.BILINEAR, assetManager, "font/arial.ttf", 35, true, Color.WHITE_ARGB_PACKED_INT);
		fontCredits.load();

		fontRemaining = FontFactory.createFromAsset(fontManager, textureManager, 256, 256, TextureOptions.BILINEAR, assetManager, "font/arial.ttf", 18, true, Color.WHITE_ARGB_PACKED_INT);
		fontRemaining.load();

		fontResult = FontFactory.createFromAsset(fontManager, textureManager, 256, 256, TextureOptions.BILINEAR, assetManager, "font/arial.ttf", 100, true, Color.WHITE_ARGB_PACKED_INT);
		fontResult.load();

		fontRank = FontFactory.createFromAsset(fontManager, textureManager, 256, 256, TextureOptions.BILINEAR, assetManager, "font/arial.ttf", 60, true, Color.BLACK_ARGB_PACKED_INT);
		fontRank.load();

		// The HUD is created here, so show must not run before loadResources.
		hud = new HUD();

	}

	public void createSprites(VertexBufferObjectManager vertexBufferObjectManager) {

		// The three backgrounds and the overlay share one position and stack; only
		// congratBackground starts visible, and the show methods switch among them.
		congratBackground = new Sprite(400, 240, congratBackgroundTextureRegion, vertexBufferObjectManager);
		resultBackground = new Sprite(400, 240, resultBackgroundTextureRegion, vertexBufferObjectManager);
		resultBackground.setVisible(false);

		welcomeBackground = new Sprite(400, 240, welcomeBackgroundTextureRegion, vertexBufferObjectManager);
		welcomeBackground.setVisible(false);

		rectangleOverlay = new Sprite(400,240,overlayTextureRegion, vertexBufferObjectManager);

		ok = new ButtonSprite(400, 60, okNTextureRegion, okPTextureRegion, vertexBufferObjectManager);
		// Tapping OK closes the panel through hide, which restores the previous HUD and runs the
		// hide actions.
		ok.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				hide();
			}
		});

		facebook = new ButtonSprite(560, 60, facebookNTextureRegion, facebookPTextureRegion, vertexBufferObjectManager);
		facebook.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			}
		});

		twitter = new ButtonSprite(240, 60, twitterNTextureRegion, twitterPTextureRegion, vertexBufferObjectManager);


		// Each Text sizes its glyph buffer from its initial string, so the placeholder sets the
		// longest text setText can later hold: nine characters here, which also fits "$ 300,000"
		// in creditsText.
		congratsRankText = new Text(410, 224, fontRank, "123456789", vertexBufferObjectManager);
		congratsRankText.setVisible(false);

		creditsText = new Text(560, 140, fontCredits, "123456789", vertexBufferObjectManager);
		creditsText.setVisible(false);

		resultText = new Text(479, 278, fontResult, "123456789", vertexBufferObjectManager);
		resultText.setVisible(false);

		welcomeText = new Text(479, 273, fontCredits, "123456789", vertexBufferObjectManager);
		welcomeText.setVisible(false);

		// The repeated placeholder is 64 characters. "Remaining Time: " plus the remaining string
		// must fit in that, leaving 48 characters for the value.
		remainingText = new Text(400, 105, fontRemaining, "Remaining Time: Remaining Time: Remaining Time: Remaining Time: ", vertexBufferObjectManager);
		remainingText.setVisible(false);

		// Attach order sets draw order: the overlay is drawn first, beneath the backgrounds, and
		// the OK button and texts last, on top.
		attachChild(rectangleOverlay);
		attachChild(congratBackground);
		attachChild(resultBackground);
		attachChild(welcomeBackground);
		attachChild(ok);
		attachChild(congratsRankText);
		attachChild(creditsText);
		attachChild(resultText);
		attachChild(welcomeText);
		attachChild(remainingText);

	}
	


	public void show() {
		// Attaching an entity that already has a parent throws, so a repeated show() skips this
		// step. It also keeps the HUD saved by the first show() and ok registered once.
		if (!hasParent()) {
			previousHud = camera.getHUD();
			hud.attachChild(this);
			scene.registerTouchArea(ok);
			hud.registerTouchArea(ok);
		}
		// This runs on every show, so a repeated call puts the panel's HUD back on the camera even
		// if another HUD replaced it.
		camera.setHUD(hud);
		setVisible(true);

		// Show actions run once the panel is visible, in the order they were added, and the
		// manager is notified last.
		if (showAction != null) {
			for (Action action:showAction) {
				action.execute();
			}
		}
		hsManager.show();
	}
	
	/**
	 * rank must be 1 to 5 because it indexes prizesText and prizes at rank minus one; any other
	 * value throws before the panel appears. Each call adds the prize to the casino credits, so
	 * two calls for one result pay twice.
	 */
	public void showCongrats(int rank) {
		remainingText.setVisible(false);
		Log.d("SHOW", "CONGRATS");

		welcomeText.setVisible(false);
		resultText.setVisible(false);

		welcomeBackground.setVisible(false);
		resultBackground.setVisible(false);


		congratsRankText.setVisible(true);
		congratsRankText.setText(""+rank);

		// Centres the rank number by moving it left by half its rendered width, from a base of 398
		// for rank 1 and 410 otherwise. For a text 40 wide, rank 2 lands at 390 and rank 1 at 378.
		if (rank != 1) {
			congratsRankText.setX(410 - congratsRankText.getWidth()/2);
		}else {
			congratsRankText.setX(398 - congratsRankText.getWidth()/2);
		}

		creditsText.setVisible(true);

		creditsText.setText( prizesText[rank-1] );
		// Credits change before show runs, so the new total is already in place when the show
		// actions execute.
		casinoState.setCredits(casinoState.getCredits() + prizes[rank-1]) ;
		// The prize label is left-aligned and pinned at x 530 rather than centred like the rank.
		creditsText.setTextOptions(new TextOptions(HorizontalAlign.LEFT));
		creditsText.setX(530);

		congratBackground.setVisible(true);

		// Each mode method sets visibility first and calls show last, so the panel appears with
		// only the new mode's elements.
		show();
	}

	public void showWelcome(int rank, String remaining) {
		Log.d("SHOW", "WELCOME");
		welcomeText.setVisible(true);
		// The rank is placed at x 400 without the width-based centring used in showCongrats.
		welcomeText.setText(""+rank);
		welcomeText.setX(400);
		
		remainingText.setText("Remaining Time: "+remaining);
		remainingText.setVisible(true);

		resultText.setVisible(false);


		welcomeBackground.setVisible(true);
		resultBackground.setVisible(false);
		
		congratsRankText.setVisible(false);
		creditsText.setVisible(false);
		congratBackground.setVisible(false);
		
		
		show();
	}

	public void showResult(int rank) {
		Log.d("SHOW", "RESULT");
		welcomeText.setVisible(false);

		resultText.setVisible(true);
		resultText.setText(""+rank);
		// The result rank is also moved from its created position of (479, 278) to (400, 240).
		resultText.setX(400);
		resultText.setY(240);

		welcomeBackground.setVisible(false);
		resultBackground.setVisible(true);

		remainingText.setVisible(false);
		congratsRankText.setVisible(false);
		creditsText.setVisible(false);
		congratBackground.setVisible(false);
		
		show();
	}

	/**
	 * Drops all three buttons' touch areas from both the scene and the HUD. It hands the camera
	 * back the HUD saved by the first show and detaches the panel, so the next show saves the
	 * current HUD afresh.
	 */
	public void hide() {
		scene.unregisterTouchArea(ok);
		scene.unregisterTouchArea(facebook);
		scene.unregisterTouchArea(twitter);

		hud.unregisterTouchArea(ok);
		hud.unregisterTouchArea(facebook);
		hud.unregisterTouchArea(twitter);

		// previousHud is only set in show, so hide expects a show before it.
		camera.setHUD(previousHud);
		hud.detachChild(this);
		setVisible(false);



		// Hide actions run after the panel is detached, then the manager is told.
		if (hideAction != null) {
			for (Action action:hideAction) {
				action.execute();
			}
		}
		hsManager.hide();
	}

	/**
	 * Only scene and camera are kept; both must be set before show or hide.
	 */
	public void initialize(Scene scene, Engine engine, Camera camera) {
		this.scene = scene;
		this.camera = camera;
	}

	/**
	 * True once the atlas has been loaded to the GPU; the fonts are not checked.
	 */
	public boolean isReady() {
		return itemsAtlas.isLoadedToHardware();
	}

	@Override
	public void setHideAction(Action action) {
		// Each call appends, so several listeners can be registered; this class offers no way to
		// remove one.
		hideAction.add(action);
	}

	@Override
	public void setShowAction(Action action) {
		showAction.add(action);
	}




	public void setCasinoState(CasinoState casinoState) {
		this.casinoState = casinoState;
	}

	@Override
	public void setSHManager(HideShowManager manager) {
		hsManager = manager;
	}




}
