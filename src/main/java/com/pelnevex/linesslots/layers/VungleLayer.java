/*
 * Offer overlay for a Vungle video ad, shown on its own HUD. show(previousTime) resets the layer
 * to the offer screen and fills in the before and after numbers. The accept button plays the ad,
 * and when the ad ends a listener switches to one of two result screens and adds 10 to the
 * CasinoState through addDoubleTime. Declining or closing hides the layer and logs GameAnalytics
 * design events. loadResources must run before createSprites and show, since it builds the atlas,
 * the font and the HUD; initialize, setCasinoState and setSHManager must also be called before the
 * buttons are used.
 */
package com.pelnevex.linesslots.layers;

import android.content.res.AssetManager;

import com.gameanalytics.android.GameAnalytics;
import com.pelnevex.linesslots.Action;
import com.pelnevex.linesslots.CasinoState;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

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
import org.andengine.input.touch.TouchEvent;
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

public class VungleLayer extends Entity implements ILayer {

	private VunglePub vunglePub;
	private Scene scene;
	private Engine engine;
	private Camera camera;
	private HUD hud;
	private HUD previousHud;
	/**
	 * letsdoit is visible on the offer screen and hidden on both result screens, and the close
	 * sprite reads that to tell the screens apart.
	 */
	private ButtonSprite letsdoit;
	private ButtonSprite nothanks;
	private TextureRegion overlayTextureRegion;
	private Sprite rectangleOverlay;
	private Sprite initialBackground;
	private Sprite timeBackground;
	private Sprite notimeBackground;
	private BuildableBitmapTextureAtlas itemsAtlas;
	private TextureRegion closeTextureRegion;
	private Sprite closeSprite;
	private TextureRegion letsdoitNTextureRegion;
	private TextureRegion letsdoitPTextureRegion;
	private TextureRegion nothanksNTextureRegion;
	private TextureRegion nothanksPTextureRegion;
	private TextureRegion initialBackgroundTextureRegion;
	private TextureRegion timeBackgroundTextureRegion;
	private TextureRegion notimeBackgroundTextureRegion;
	private List<Action> hideAction;
	private List<Action> showAction;
	private HideShowManager hsManager;
	private CasinoState casinoState;
	private Font font;
	private Text previousText;
	private Text totalText;
	
	/**
	 * The value passed to the last show; onAdEnd reads it to pick the result screen.
	 */
	private int previousTime;

	public VungleLayer(VunglePub vunglePub) {
		this.vunglePub = vunglePub;
		hideAction = new ArrayList<Action>();
		showAction = new ArrayList<Action>();
	}

	public void loadResources(TextureManager textureManager, AssetManager assetManager, FontManager fontManager) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		// Every region below shares this one 1024x1024 atlas, which is built and loaded before the
		// font.
		itemsAtlas = new BuildableBitmapTextureAtlas(textureManager, 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		this.initialBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/intialBackground.png");
		this.notimeBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/notimeBackground.png");
		this.timeBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/timeBackground.png");
		this.overlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/overlay.png");
		this.closeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/menuClose.png");
		this.letsdoitNTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/ldin.png");
		this.letsdoitPTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/ldip.png");
		this.nothanksNTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/ntn.png");
		this.nothanksPTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/ntp.png");
		itemsAtlas.build(new BlackPawnTextureAtlasBuilder<>(2, 0,2));
		itemsAtlas.load();
		
		// A 256x256 font texture at size 19, antialiased and white; it is loaded apart from the
		// atlas, so isReady does not cover it.
		font = FontFactory.createFromAsset(fontManager, textureManager, 256, 256, TextureOptions.BILINEAR, assetManager, "font/arial.ttf", 19, true, Color.WHITE_ARGB_PACKED_INT);
		font.load();
		
		// The HUD is only created here, and show swaps it in.
		hud = new HUD();
	}

	public boolean adAvailable() {
		// Delegates to VunglePub.isAdPlayable on every call.
		return vunglePub.isAdPlayable();
	}
	
	public void createSprites(VertexBufferObjectManager vertexBufferObjectManager) {
		initialBackground = new Sprite(400, 240, initialBackgroundTextureRegion,vertexBufferObjectManager);
		notimeBackground = new Sprite(400, 240, notimeBackgroundTextureRegion,vertexBufferObjectManager);
		// Both result backgrounds start hidden, and only the offer background shows until the ad
		// ends.
		notimeBackground.setVisible(false);
		timeBackground = new Sprite(400, 240, timeBackgroundTextureRegion,vertexBufferObjectManager);
		timeBackground.setVisible(false);
		rectangleOverlay = new Sprite(400, 240, overlayTextureRegion,vertexBufferObjectManager);
		letsdoit = new ButtonSprite(300, 200, letsdoitNTextureRegion, letsdoitPTextureRegion, vertexBufferObjectManager);
		letsdoit.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
				GameAnalytics.newDesignEvent("Application:Vungle:Yes");
				vunglePub.playAd();
				// The listeners are set after playAd is called; only onAdEnd acts, and the other
				// callbacks are empty.
				vunglePub.setEventListeners(new EventListener(){

					@Override
					public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
						
					}

					@Override
					public void onAdUnavailable(String reason) {
						
					}

					@Override
					public void onAdStart() {
						
					}

					@Override
					public void onAdEnd(boolean wasCallToActionClicked) {
						// A previousTime of 0 gives the no-time screen; any other value, such as
						// 25, gives the time screen, whose texts show already set to "25" and
						// "35".
						if(previousTime == 0) {
							displayNoTimeBack();
						} else {
							displayTimeBack();
						}
						
						// Adds 10 after the screen switch; the total that show computes assumes
						// this same 10, so change both together.
						casinoState.addDoubleTime(10);
						
					}

					@Override
					public void onAdPlayableChanged(
							boolean isAdPlayable) {
						
					}
					
				});
			}
		});
		
		nothanks = new ButtonSprite(500, 200, nothanksNTextureRegion, nothanksPTextureRegion, vertexBufferObjectManager);
		nothanks.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
				// Hides first, then logs the decline.
				hide();
				GameAnalytics.newDesignEvent("Application:Vungle:No");
			}
		});
		// Closing the offer logs the same design event as "no thanks", so both count as declining.
		// Closing the result screen after the ad logs nothing.
		closeSprite = new Sprite(595, 335, closeTextureRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				hide();
				if (letsdoit.isVisible())
					GameAnalytics.newDesignEvent("Application:Vungle:No");
				return true;
			}
		};
		
		// The six-character placeholder sets the Text's character capacity, so later setText
		// values must be at most six characters long.
		previousText = new Text(524, 303, font, "999999", vertexBufferObjectManager);
		previousText.setVisible(false);
		
		totalText = new Text(479, 278, font, "999999", vertexBufferObjectManager);
		totalText.setVisible(false);
		
		// Attach order is draw order: the overlay is at the bottom, the three backgrounds are
		// stacked on it, and the buttons and texts are drawn on top.
		attachChild(rectangleOverlay);
		attachChild(initialBackground);
		attachChild(notimeBackground);
		attachChild(timeBackground);
		attachChild(closeSprite);
		attachChild(nothanks);
		attachChild(letsdoit);
		attachChild(previousText);
		attachChild(totalText);
	}

	public void show(int previousTime) {
		// Resets every child to the offer screen, since the result screen from an earlier ad may
		// still be showing.
		initialBackground.setVisible(true);
		notimeBackground.setVisible(false);
		timeBackground.setVisible(false);
		previousText.setVisible(false);
		totalText.setVisible(false);
		letsdoit.setVisible(true);
		nothanks.setVisible(true);
		
		// Saved so that hide can restore it.
		this.previousHud = this.camera.getHUD();
		this.camera.setHUD(hud);
		
		// Kept for onAdEnd, which reads it after the ad to choose the result screen.
		this.previousTime = previousTime;
		
		if(!this.hasParent()) 
			this.hud.attachChild(this);
		
		// Registered on both the scene and the HUD; hide and dropOfferButtons remove them from
		// both.
		scene.registerTouchArea(letsdoit);
		scene.registerTouchArea(nothanks);
		scene.registerTouchArea(closeSprite);

		hud.registerTouchArea(closeSprite);
		hud.registerTouchArea(letsdoit);
		hud.registerTouchArea(nothanks);

		previousText.setVisible(false);
		totalText.setVisible(false);

		// The texts are filled in now but stay hidden until displayTimeBack; show(25) sets them to
		// "25" and "35".
		previousText.setText(previousTime+"");
		totalText.setText((previousTime+10)+"");
		
		this.setVisible(true);
		
		
		// Show actions run in insertion order, and then the HideShowManager is told, so it must
		// already be set through setSHManager.
		if (showAction != null) {
			for (Action action : showAction) {
				action.execute();
			}
		}
		
		
		hsManager.show();
	}

	/**
	 * Replaces the offer with the result screen that shows both numbers. The close sprite stays
	 * visible as the way out; the hidden buttons take no more touches until the next show().
	 */
	public void displayTimeBack() {
		timeBackground.setVisible(true);
		initialBackground.setVisible(false);
		letsdoit.setVisible(false);
		nothanks.setVisible(false);
		dropOfferButtons();
		previousText.setVisible(true);
		totalText.setVisible(true);

	}
	
	/**
	 * Result screen for a previousTime of 0: swaps the offer background for the no-time one and
	 * leaves both texts hidden as show left them.
	 */
	public void displayNoTimeBack() {
		letsdoit.setVisible(false);
		nothanks.setVisible(false);
		dropOfferButtons();
		notimeBackground.setVisible(true);
		initialBackground.setVisible(false);

	}
	
	/**
	 * The hidden offer buttons take no more touches until the next show() registers them again.
	 */
	private void dropOfferButtons() {
		scene.unregisterTouchArea(letsdoit);
		scene.unregisterTouchArea(nothanks);
		hud.unregisterTouchArea(letsdoit);
		hud.unregisterTouchArea(nothanks);
	}

	public void hide() {
		// After an ad, letsdoit and nothanks are already off; removing a touch area that is not
		// registered has no effect.
		scene.unregisterTouchArea(letsdoit);
		scene.unregisterTouchArea(nothanks);
		scene.unregisterTouchArea(closeSprite);

		hud.unregisterTouchArea(closeSprite);
		hud.unregisterTouchArea(letsdoit);
		hud.unregisterTouchArea(nothanks);
		
		// Restores the HUD saved in show; if hide runs before any show, the camera gets a null
		// HUD.
		camera.setHUD(previousHud);
		hud.detachChild(this);
		this.setVisible(false);

		// Hide actions run after the layer is detached, and the HideShowManager is told last.
		if (hideAction != null) {
			for (Action action : hideAction) {
				action.execute();
			}
		}
		
		hsManager.hide();
	}

	/**
	 * Unlike the options layer, this does not set the camera's HUD; that happens only in show.
	 */
	public void initialize(Scene scene, Engine engine, Camera camera) {
		this.scene = scene;
		this.engine = engine;
		this.camera = camera;
	}

	public boolean isReady() {
		// Checks only the sprite atlas, not the font.
		return this.itemsAtlas.isLoadedToHardware();
	}

	@Override
	public void setHideAction(Action action) {
		// Appends, so each call adds one more action to run on hide.
		this.hideAction.add(action);
	}

	@Override
	public void setShowAction(Action action) {
		this.showAction.add(action);
	}

	public void setCasinoState(CasinoState casinoState) {
		this.casinoState = casinoState;
	}

	@Override
	public void setSHManager(HideShowManager hsManager) {
		this.hsManager = hsManager;
	}
}
