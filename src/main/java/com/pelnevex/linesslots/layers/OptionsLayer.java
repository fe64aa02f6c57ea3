/*
 * Options overlay shown on its own HUD: loadResources packs the menu images into one atlas and
 * creates the HUD, createSprites builds the close and leaderboard sprites and the notification,
 * sound and facebook toggles, and initialize supplies the scene and camera. show swaps the
 * camera's HUD for this layer's HUD, registers touch areas on both the scene and the HUD, then
 * runs the show actions and tells the HideShowManager. hide undoes that and restores the HUD that
 * was in place when show ran. The toggles write through to the injected PersistentStateManager and
 * SoundManager, so those setters, setSHManager and setLeaderboardAction must be called before the
 * layer is shown or touched.
 */
package com.pelnevex.linesslots.layers;

import android.content.res.AssetManager;

import com.pelnevex.linesslots.Action;
import com.pelnevex.linesslots.PersistentStateManager;
import com.pelnevex.linesslots.SoundManager;
import com.pelnevex.linesslots.graphics.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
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

public class OptionsLayer extends Entity implements ILayer {

	private Scene scene;
	private Engine engine;
	private Camera camera;
	private HUD hud;
	/**
	 * The HUD the camera had when show last ran; hide puts it back.
	 */
	private HUD previousHud;

	private HideShowManager hsManager;
	
	public ToggleButton facebook;
	private ToggleButton notifications;
	private ToggleButton sound;
	
	private TextureRegion closeTextureRegion;
	private TextureRegion leaderboardTextureRegion;
	private TextureRegion overlayTextureRegion;
	private ITextureRegion backgroundTextureRegion;
	
	private TextureRegion notificationsOnTextureRegion;
	private TextureRegion notificationsOffTextureRegion;
	
	private TextureRegion facebookOnTextureRegion;
	private TextureRegion facebookOffTextureRegion;

	private TextureRegion soundOnTextureRegion;
	private TextureRegion soundOffTextureRegion;
	
	private Sprite rectangleOverlay;
	private Sprite backgroundSprite;
	private Sprite closeSprite;
	private Sprite leaderboardSprite;
	
	private SoundManager soundManager;

	private BuildableBitmapTextureAtlas itemsAtlas;
	/**
	 * Each setHideAction or setShowAction call appends to these lists, and hide or show runs the
	 * entries in insertion order; nothing removes them.
	 */
	private List<Action> hideAction;
	private List<Action> showAction;
	
	/**
	 * Run by the leaderboard sprite after the layer hides, so it must be set before that sprite
	 * can be touched.
	 */
	private Action leaderboardAction;	
	private PersistentStateManager stateManager;
	
	public OptionsLayer() {
		hideAction = new ArrayList<Action>();
		showAction = new ArrayList<Action>();
	}
	
	public void loadResources(AssetManager assetManager, TextureManager textureManager) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		// Every region below goes into this one atlas, so together they must fit in 1024x1024.
		itemsAtlas = new BuildableBitmapTextureAtlas(textureManager, 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		this.backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/menuBg.png");
		this.overlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/overlay.png");
		this.closeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/menuClose.png");
		this.leaderboardTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/leader.png");
		
		this.notificationsOnTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/menuNotificationson.png");
		this.notificationsOffTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/menuNotifcationsoff.png");
		
		this.soundOnTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/menuSoundon.png");
		this.soundOffTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/menuSoundoff.png");
		
		this.facebookOnTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/fbbtn.png");
		this.facebookOffTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/fboffbtn.png");
		// build packs the regions created above, so it must follow the last createFromAsset and
		// precede load; it throws TextureAtlasBuilderException if they do not fit.
		itemsAtlas.build(new BlackPawnTextureAtlasBuilder<>(2, 0,2));
		itemsAtlas.load();
		// The HUD is only created here, so initialize and show need loadResources to have run
		// first.
		hud = new HUD();
	}

	public void createSprites(VertexBufferObjectManager vertexBufferObjectManager) {
		rectangleOverlay = new Sprite(400, 240, overlayTextureRegion, vertexBufferObjectManager);
		backgroundSprite = new Sprite(400, 240, backgroundTextureRegion, vertexBufferObjectManager);
		closeSprite = new Sprite(580, 430, closeTextureRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Returning true marks the touch as handled once the layer has hidden.
				hide();
				return true;
			}
		};
		
		leaderboardSprite = new Sprite(400, 165, leaderboardTextureRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// hide runs first, restoring the previous HUD and running the hide actions, before
				// the leaderboard action runs.
				hide();
				leaderboardAction.execute();
				return true;
			}
		};

		notifications = new ToggleButton(400, 315, notificationsOnTextureRegion, notificationsOffTextureRegion, vertexBufferObjectManager);
		notifications.setOnClickListener(new ToggleButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(ToggleButton pButtonSprite, boolean isChecked) {
				// A checked toggle means notifications are off: checked writes false, and
				// unchecked writes true.
				if(isChecked) {
					stateManager.SetNotifications(false);
				} else {
					stateManager.SetNotifications(true);					
				}
			}
		});
		
		sound = new ToggleButton(400, 240, soundOnTextureRegion, soundOffTextureRegion, vertexBufferObjectManager);
		sound.setOnClickListener(new ToggleButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(ToggleButton pButtonSprite, boolean isChecked) {
				// Checked means muted, the same checked-is-off reading as the notification toggle.
				if(isChecked) {
					soundManager.mute();
				} else {
					soundManager.unmute();
				}
			}
		});
		
		facebook = new ToggleButton(400, 90, facebookOnTextureRegion, facebookOffTextureRegion, vertexBufferObjectManager);
		// Starts checked, and its listener ignores every change.
		facebook.setChecked(true);
		facebook.setOnClickListener(new ToggleButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(ToggleButton pButtonSprite, boolean isChecked) {
			}
		});

		// Attach order is draw order: the overlay is drawn beneath the background, and the buttons
		// are drawn above it.
		attachChild(rectangleOverlay);
		attachChild(backgroundSprite);
		attachChild(closeSprite);
		attachChild(notifications);
		attachChild(sound);
		attachChild(leaderboardSprite);
	}

	public void show() {
		// Saved before the swap so that hide can restore it.
		this.previousHud = camera.getHUD();
		this.camera.setHUD(hud);
		
		// Attaching only when the layer has no parent keeps a repeated show from attaching it
		// twice.
		if(!this.hasParent()) 
			this.hud.attachChild(this);
		
		// Touch areas go on both the scene and the HUD, and hide removes them from both.
		scene.registerTouchArea(closeSprite);
		scene.registerTouchArea(notifications);
		scene.registerTouchArea(sound);
		scene.registerTouchArea(leaderboardSprite);
		
		hud.registerTouchArea(closeSprite);
		hud.registerTouchArea(notifications);
		hud.registerTouchArea(sound);
		hud.registerTouchArea(leaderboardSprite);

		if(this.hasParent()) { 
			if (showAction != null) {
				for (Action action : showAction) {
					action.execute();
				}
			}
		}
		// The HideShowManager is told after the show actions run, so it must already be set
		// through setSHManager.
		hsManager.show();
		this.setVisible(true);
		
	}
	
	public void hide() {
		scene.unregisterTouchArea(closeSprite);
		scene.unregisterTouchArea(notifications);
		scene.unregisterTouchArea(sound);
		scene.unregisterTouchArea(facebook);
		scene.unregisterTouchArea(leaderboardSprite);
		
		hud.unregisterTouchArea(closeSprite);
		hud.unregisterTouchArea(notifications);
		hud.unregisterTouchArea(sound);
		hud.unregisterTouchArea(facebook);
		hud.unregisterTouchArea(leaderboardSprite);

		// Restores the HUD saved in show; if hide runs before any show, previousHud is still null
		// and the camera gets a null HUD.
		camera.setHUD(previousHud);
		hud.detachChild(this);
		this.setVisible(false);
		// Hide actions run after the layer is detached and made invisible, and the HideShowManager
		// is told last.
		if (hideAction != null) {
			for (Action action : hideAction) {
				action.execute();
			}
		}
		hsManager.hide();
	}

	public void initialize(Scene scene, Engine engine, Camera camera) {
		this.scene = scene;
		this.engine = engine;
		this.camera = camera;
		// Makes this layer's HUD the camera's HUD before show is ever called; without an earlier
		// loadResources the HUD is null.
		this.camera.setHUD(hud);
	}

	public void setLeaderboardAction(Action value) {
		this.leaderboardAction = value;	
	}
	
	@Override
	public void setHideAction(Action action) {
		// Appends rather than replaces, so each call adds one more action.
		this.hideAction.add(action);
	}

	@Override
	public void setShowAction(Action action) {
		this.showAction.add(action);
	}
	
	public void setSoundManager(SoundManager soundManager) {
		this.soundManager = soundManager;
	}

	public void setStateManager(PersistentStateManager stateManager) {
		this.stateManager = stateManager;
	}
	
	public boolean isReady() {
		// True once the atlas is on the GPU; loadResources must have run first, or itemsAtlas is
		// null.
		return this.itemsAtlas.isLoadedToHardware();
	}

	@Override
	public void setSHManager(HideShowManager hsManager) {
		this.hsManager = hsManager;
	}
	
}
