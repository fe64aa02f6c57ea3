/*
 * One-time popup entity that dims the screen with an overlay, shows an image and an OK button, and
 * lives on its own HUD. Callers must run loadResources, createSprites, initialize and setSHManager
 * before show, because show and hide use the atlas regions, sprites, scene, camera and manager
 * that those calls set. show swaps the camera to the private HUD and remembers the old one.
 * Pressing OK calls hide, which restores that HUD, and then clears the first-time flag in
 * persistent state. Registered show and hide actions run on each transition before the
 * HideShowManager is told.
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
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Popup that gets shown if the app is started for the first time.
 * After OK is pressed, the layer is hidden and never shown again.
 */
public class WhatsNewLayer extends Entity implements ILayer {

	private Camera camera;
	private HUD hud;
	private Scene scene;
	/**
	 * Camera HUD captured in show and put back by hide, so hide assumes show ran first.
	 */
	private HUD previousHud;
	
	/**
	 * Holds all four images; the regions created from it get their positions only when build runs.
	 */
	private BuildableBitmapTextureAtlas itemsAtlas;
	private TextureRegion congratBackgroundTextureRegion;

	private TextureRegion overlayTextureRegion;
	
	private TextureRegion okNTextureRegion;
	private TextureRegion okPTextureRegion;
	
	private Sprite rectangleOverlay;
	private Sprite congratBackground;

	private ButtonSprite ok;
	/**
	 * Notified last in show and hide, so it must be set through setSHManager before either is
	 * called.
	 */
	private HideShowManager hsManager;

	private List<Action> hideAction = new ArrayList<Action>();
	private List<Action> showAction = new ArrayList<Action>();
	private PersistentStateManager persistentStateManager;
	
	@Override
	public void setHideAction(Action action) {
		// Appends rather than replaces, so calling this twice runs both actions, in registration
		// order, on each hide.
		this.hideAction.add(action);
	}

	@Override
	public void setShowAction(Action action) {
		this.showAction.add(action);
	}
	
	/**
	 * Instantiates a new "what's new"-layer
	 * @param persistentStateManager persistent state manager to propagate hiding the layer
	 */
	public WhatsNewLayer(PersistentStateManager persistentStateManager) {
		this.persistentStateManager = persistentStateManager;
	}
	
	public void loadResources(TextureManager textureManager,
			AssetManager assets, FontManager fontManager)
			throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		
		itemsAtlas = new BuildableBitmapTextureAtlas(textureManager, 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		congratBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assets, "gfx/wnew.png");
		overlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assets, "gfx/overlay.png");
		okNTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assets, "gfx/okbtn.png");
		okPTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assets, "gfx/okbtp.png");
		
		// Packs the four regions into the 1024x1024 atlas. build throws
		// TextureAtlasBuilderException if they do not fit, and load then hands the texture to the
		// texture manager for upload.
		itemsAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(2, 0, 2));		
		itemsAtlas.load();

		// instantiate own HUD
		hud = new HUD();
	}

	/**
	 * Needs loadResources first for the texture regions. Children are drawn in attach order, so
	 * the overlay sits behind the background and the button is on top.
	 */
	public void createSprites(VertexBufferObjectManager vertexBufferManager) {
		
		rectangleOverlay = new Sprite(400, 240, overlayTextureRegion, vertexBufferManager);
		
		congratBackground = new Sprite(400, 240, congratBackgroundTextureRegion, vertexBufferManager);

		ok = new ButtonSprite(400, 60, okNTextureRegion, okPTextureRegion, vertexBufferManager);
		ok.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Hides first, which also runs the hide actions, and only then clears the
				// first-time flag in persistent state.
				hide();
				persistentStateManager.SetFirstTimePopup(false);
			}
		});

		attachChild(rectangleOverlay);
		attachChild(congratBackground);
		attachChild(ok);
	}

	public void initialize(Scene scene, Engine engine, Camera camera) {
		this.scene = scene;
		this.camera = camera;
	}

	/**
	 * False until the atlas texture is on the GPU; calling it before loadResources fails because
	 * the atlas is still null.
	 */
	public boolean isReady() {
		return itemsAtlas.isLoadedToHardware();
	}

	public void show() {
		// set HUD, attach, register touch areas, show
		previousHud = camera.getHUD();
		camera.setHUD(hud);

		// The guard keeps a second show without a hide in between from attaching this entity
		// twice.
		if (!hasParent()) {
			hud.attachChild(this);
		}
		// The OK button is registered on both the scene and the HUD, and hide unregisters it from
		// both.
		scene.registerTouchArea(ok);
		hud.registerTouchArea(ok);
		setVisible(true);
		
		if(showAction != null) for(Action action : this.showAction) action.execute();
		hsManager.show();
	}

	public void hide() {
		// unregister touch areas, detach, go back to old HUD, hide
		scene.unregisterTouchArea(ok);
		hud.unregisterTouchArea(ok);
		hud.detachChild(this);
		setVisible(false);
		camera.setHUD(previousHud);
		
		if(hideAction != null) for(Action action : this.hideAction) action.execute();
		hsManager.hide();
	}

	@Override
	public void setSHManager(HideShowManager hsManager) {
		this.hsManager = hsManager;
	}
}
