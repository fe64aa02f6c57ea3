/*
 * Draws the in-game HUD: a progress bar, five star slots that show a rank category and level, and
 * four power-up icons sharing one spot. It also shows a trophy with a rank number that fades in
 * when the leaderboard reports a rank. Every sprite is attached to one HUD owned by this object;
 * setToCamera or showHud puts it on the camera, and hideHud swaps in an empty one. Call order is
 * constructor, loadResources, createSprites, then the other methods. showRank also needs
 * setLeaderboardManager first.
 */
package com.pelnevex.linesslots.layers;

import android.content.res.AssetManager;

import com.pelnevex.linesslots.graphics.Point;
import com.pelnevex.linesslots.social.LeaderboardManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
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
import org.andengine.util.modifier.ease.EaseBackOut;

public class GameHud {
	/**
	 * Width of the progress fill at scale 1; createSprites uses it to place the fill's left edge.
	 */
	private float progressWidth = 244;
	private float progressX;
	private TextureRegion cup;
	private TextureRegion progressBackTexture;
	private TextureRegion progressEmptyTexture;
	private TextureRegion progressFillTexture;

	private TextureRegion [] starsTexture;

	private TextureRegion emptysTexture;
	private TextureRegion emptydTexture;

	private TextureRegion [] actTexture;


	private Sprite cupSprite;
	private Sprite progressBackSprite;
	private Sprite progressEmptySprite;
	private Sprite progressFillSprite;
	private Text rankText;

	private Font fontRank;
	private BuildableBitmapTextureAtlas itemsAtlas;
	private Sprite [][] stars;
	private Sprite [] emptys;
	private Sprite [] emptyd;

	private Sprite [] actPwr;


	/**
	 * Centres of the five star slots: three on the upper row at y 468 and two between them at y
	 * 449. The index matches the slot index in stars, emptys and emptyd.
	 */
	Point [] positions = {
			new Point(258,468),
			new Point(276,468),
			new Point(294,468),
			new Point(267,449),
			new Point(285,449)
	};

	private LeaderboardManager leaderboardManager;


	/**
	 * The HUD every sprite is attached to; hideHud leaves it intact so showHud can bring it back.
	 */
	HUD hud = new HUD();
	private Camera camera;

	public GameHud(Camera camera) {
		this.camera = camera;
	}


	public void loadResources(TextureManager textureManager, AssetManager assetManager, FontManager fontManager) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		// One 2048 by 2048 atlas holds all fifteen images; build places the regions and must run
		// before load.
		itemsAtlas = new BuildableBitmapTextureAtlas(textureManager, 2048, 2048, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		cup = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/trophy.png");
		progressBackTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/progressback.png");
		progressEmptyTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/progressempty.png");
		progressFillTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/progressfill.png");


		starsTexture = new TextureRegion[5];

		starsTexture[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/s0.png");
		starsTexture[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/s1.png");
		starsTexture[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/s2.png");
		starsTexture[3] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/s3.png");
		starsTexture[4] = 	BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/s4.png");

		emptysTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/emptys.png");
		emptydTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/emptyd.png");


		// Indexes 0 to 3 here are the indexes activate accepts, since actPwr[i] uses
		// actTexture[i].
		actTexture = new TextureRegion[4];
		actTexture[0] =	BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/actx3.png");
		actTexture[1] =	BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/actspin.png");
		actTexture[2] =	BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/actjackpot.png");
		actTexture[3] =	BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/actx5.png");



		itemsAtlas.build(new BlackPawnTextureAtlasBuilder<>(2, 0, 2));
		itemsAtlas.load();

		fontRank = FontFactory.createFromAsset(fontManager, textureManager, 256, 256, TextureOptions.BILINEAR, assetManager, "font/arial.ttf", 24, true, Color.BLACK_ARGB_PACKED_INT);
		fontRank.load();
	}

	/**
	 * Shows one indicator and leaves the others as they are; index must be 0 to 3. deactivate
	 * hides all four.
	 */
	public void activate(int index) {
		actPwr[index].setVisible(true);
	}

	public void deactivate() {
		for (int i = 0;i<actPwr.length;i++) {
			actPwr[i].setVisible(false);
		}
	}

	public void createSprites(VertexBufferObjectManager vertexBufferObjectManager) {
		cupSprite = new Sprite(400, 385, cup, vertexBufferObjectManager);
		cupSprite.setAlpha(0);

		// The empty bar is centred at x 434, and the fill's left edge is at 434 minus 244/2 = 312.
		// With its X anchor at 0, the fill grows rightward from there when scaled, so its X scale
		// is the filled fraction.
		progressX = 434;
		progressEmptySprite = new Sprite(434, 459, progressEmptyTexture, vertexBufferObjectManager);

		progressX -= progressWidth/2;
		progressFillSprite  = new Sprite(progressX, 459, progressFillTexture, vertexBufferObjectManager);
		progressFillSprite.setAnchorCenterX(0);

		// The back plate is attached before the bar sprites, so it is drawn beneath them.
		progressBackSprite = new Sprite(400, 458, progressBackTexture, vertexBufferObjectManager);
		// The seven-character placeholder limits later rank text to seven characters.
		rankText = new Text(450, 375, fontRank, "1235467", vertexBufferObjectManager);
		rankText.setAlpha(0);

		hud.attachChild(cupSprite);
		hud.attachChild(progressBackSprite);
		hud.attachChild(progressEmptySprite);
		hud.attachChild(progressFillSprite);

		stars = new Sprite[5][5];
		emptys = new Sprite[5];
		emptyd = new Sprite[5];

		// Markers and stars all start hidden at 0.1 scale on the same five slots; setRank chooses
		// which ones are visible.
		for (int i = 0;i<5;i++) {
			emptys[i] = new Sprite(positions[i].x, positions[i].y, emptysTexture, vertexBufferObjectManager);
			emptys[i].setVisible(false);
			emptys[i].setScale(0.1f);
			hud.attachChild(emptys[i]);
		}
		for (int i = 0;i<5;i++) {
			emptyd[i] = new Sprite(positions[i].x, positions[i].y, emptydTexture, vertexBufferObjectManager);
			emptyd[i].setVisible(false);
			emptyd[i].setScale(0.1f);
			hud.attachChild(emptyd[i]);
		}


		// stars[j][i] uses texture j in slot i, giving each of the five categories its own star
		// image at every slot.
		for (int j = 0;j<5;j++) {
			for (int i = 0;i<5;i++) {
				stars[j][i] = new Sprite(positions[i].x, positions[i].y, starsTexture[j], vertexBufferObjectManager);
				stars[j][i].setScale(0.1f);
				stars[j][i].setVisible(false);
				hud.attachChild(stars[j][i]);
			}
		}

		actPwr = new Sprite[4];

		for (int i = 0;i<4;i++) {
			actPwr[i] = new Sprite(620, 458, actTexture[i], vertexBufferObjectManager);
			actPwr[i].setVisible(false);
			hud.attachChild(actPwr[i]);
		}
		// Attached last, so the rank number is drawn above the trophy and all other sprites.
		hud.attachChild(rankText);
	}
	// category - 0-4, selects the star texture
	// level - number of stars shown (0-5)
	public void setRank(int category, int level) {
		// Hides all 25 stars and 10 markers first, so nothing from the previous rank stays
		// visible.
		for (int i = 0;i<5;i++) {
			emptyd[i].setVisible(false);
			emptys[i].setVisible(false);

			for (int j = 0;j<5;j++) {
				stars[i][j].setVisible(false);


			}
		}


		// Category 4 uses the other empty-marker image. Empty markers fill from slot 4 downward:
		// level 2 marks slots 4, 3 and 2 empty and lights stars in slots 0 and 1. level must be 0
		// to 5 and category 0 to 4, or an index goes out of range.
		if (category == 4) { 
			for (int i = 0;i<5-level;i++) {
				emptyd[4-i].setVisible(true);				
			}
		}
		else {
			for (int i = 0;i<5-level;i++) {
				emptys[4-i].setVisible(true);				
			}
		}

		for (int i = 0;i<level;i++) {
			stars[category][i].setVisible(true);
		}
	}	

	public void setRank(int category, int level, float progress) {
		setRank(category, level);
		// First runs the fill from its current scale to full over 0.5 s, then restarts it from 0
		// to progress with an overshooting ease. A rank change thus shows a completed bar followed
		// by the new progress.
		progressFillSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, progressFillSprite.getScaleX(), 1, 1,1), 
				new ScaleModifier(0.5f, 0, progress,1,1, EaseBackOut.getInstance())));
	}

	public void setProgress(float progress) {
		// Animates over 0.5 s from the scale at the moment of the call to progress.
		progressFillSprite.registerEntityModifier(new ScaleModifier(0.5f, progressFillSprite.getScaleX(), progress,1,1, EaseBackOut.getInstance()));
	}

	public boolean isReady() {
		return itemsAtlas.isLoadedToHardware();
	}


	public void showRank(int score) {
		// The trophy and rank only animate when the leaderboard calls back. Each fades in for 0.5
		// s, holds for 2 s and fades out for 0.5 s, 3 s in all.
		leaderboardManager.getCurrentRank(score, new IRankResult() {

			@Override
			public void getResult(int rank) {
				cupSprite.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.5f, 0, 1), new DelayModifier(2), new AlphaModifier(0.5f, 1, 0)));

				rankText.setText(""+rank);

				rankText.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.5f, 0, 1), new DelayModifier(2), new AlphaModifier(0.5f, 1, 0)));

			}
		});
	}

	public void setToCamera() {
		camera.setHUD(hud);
	}


	public void hideHud() {
		// Sets a fresh empty HUD rather than null, keeping hud and its sprites for showHud.
		camera.setHUD(new HUD());
	}

	public void showHud() {
		camera.setHUD(hud);
	}

	public void setLeaderboardManager (LeaderboardManager leaderboardManager) {
		this.leaderboardManager = leaderboardManager;
	}

	public void initializeProgress(float progress) {
		// Sets the fill scale at once, with no animation.
		progressFillSprite.setScaleX(progress);
	}

}
