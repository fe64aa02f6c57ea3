/*
 * Shows one to three power-up icons over an overlay on its own HUD and hands the index of the
 * tapped icon to a one-shot callback. loadResources (which also creates the HUD), createSprites,
 * initialize and setSHManager must all run before show(). show() lays out the requested icons from
 * the positions table, registers their touch areas, puts this layer's HUD on the camera and runs
 * the show actions. A finger-up on an icon logs an analytics design event and calls touchPowerup,
 * which fires the callback once and then calls hide() to undo show().
 */
package com.pelnevex.linesslots.layers;

import android.content.res.AssetManager;

import com.gameanalytics.android.GameAnalytics;
import com.pelnevex.linesslots.Action;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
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

public class ChoosePowerupLayer extends Entity implements ILayer {
    /**
     * Holds all six images in one atlas; isReady() reports whether that atlas has reached the GPU.
     */
    private BuildableBitmapTextureAtlas itemsAtlas;
    private TextureRegion congratBackgroundTextureRegion, overlayTextureRegion,
            x3TextureRegion, x5TextureRegion, spinTextureRegion, jackpotTextureRegion;
    /**
     * pwr is indexed by power-up id: 0 is x3, 1 is spin, 2 is jackpot and 3 is x5.
     */
    private Sprite rectangleOverlay, congratBackground, pwr[];
    private Camera camera;
    private Scene scene;
    private HideShowManager hsManager;
    private HUD hud;
    private HUD previousHud;
    private SelectPowerupCallback selectPowerupCallback;
    /**
     * Row n-1 gives the x centres for n shown icons, spread evenly around x 400.
     */
    int[][] positions = {{400}, {300, 500}, {250, 400, 550}};
    private List<Action> hideAction = new ArrayList<>();
    private List<Action> showAction = new ArrayList<>();
    /**
     * Set by show() and read by hide() to unregister the same icons, so hide() needs an earlier
     * show().
     */
    private int powerupIds[];



    /**
     * Also creates the HUD, so show() depends on this method having run. build() packs the regions
     * before load() uploads the atlas.
     */
    public void loadResources(TextureManager textureManager,
                              AssetManager assetManager, FontManager fontManager) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
        itemsAtlas = new BuildableBitmapTextureAtlas(textureManager, 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        congratBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/powrchoose.png");
        overlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/overlay.png");
        jackpotTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/powrjackpot.png");
        spinTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/powrspin.png");
        x3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/powrx3.png");
        x5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/powrx5.png");

        itemsAtlas.build(new BlackPawnTextureAtlasBuilder<>(2, 0, 2));
        itemsAtlas.load();
        hud=new HUD();

    }

    public void createSprites(
            VertexBufferObjectManager vertexBufferObjectManager) {
        rectangleOverlay = new Sprite(400, 240, overlayTextureRegion, vertexBufferObjectManager);

        congratBackground = new Sprite(400, 240, congratBackgroundTextureRegion, vertexBufferObjectManager);
        pwr = new Sprite[4];
        pwr[2] = new Sprite(400, 240, jackpotTextureRegion, vertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Acts on finger-up only; down and move events are consumed by returning true but
                // do nothing.
                if (pSceneTouchEvent.isActionUp()) {
                    touchPowerup(2);
                    GameAnalytics.newDesignEvent("Application:Powerup:Jackpot");
                }
                return true;
            }
        };

        pwr[0] = new Sprite(400, 240, x3TextureRegion, vertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    touchPowerup(0);
                    GameAnalytics.newDesignEvent("Application:Powerup:Mult");
                }
                return true;
            }
        };

        pwr[1] = new Sprite(400, 240, spinTextureRegion, vertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    touchPowerup(1);
                    GameAnalytics.newDesignEvent("Application:Powerup:Wheel");
                }
                return true;
            }
        };

        // Ids 0 and 3 log the same Mult design event, but the id passed to touchPowerup still
        // tells them apart.
        pwr[3] = new Sprite(400, 240, x5TextureRegion, vertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    touchPowerup(3);
                    GameAnalytics.newDesignEvent("Application:Powerup:Mult");
                }
                return true;
            }
        };


        attachChild(rectangleOverlay);
        attachChild(congratBackground);
        // All four icons are attached but start hidden; show() decides which ones appear.
        for (int i=0;i<4;i++)
        {
            pwr[i].setVisible(false);
            attachChild(pwr[i]);
        }

    }

    /**
     * The callback is cleared after its one run, so a later touchPowerup call without a new show()
     * reports nothing. hide() runs in either case.
     */
    public void touchPowerup(int i) {
        if (selectPowerupCallback!=null) {
            selectPowerupCallback.run(i);
            selectPowerupCallback=null;
        }
        hide();
    }

    /**
     * powerupIds holds 1 to 3 distinct ids in 0..3, in left-to-right order. A fourth entry has no
     * row in positions. Needs initialize() first for the scene and camera.
     */
    public void show(int[] powerupIds, SelectPowerupCallback selectPowerupCallback) {
        this.powerupIds=powerupIds;
        this.selectPowerupCallback=selectPowerupCallback;
        // Every icon is hidden first, so icons from an earlier show() that are not in powerupIds
        // stay hidden.
        for (int i=0;i<4;i++)
        {
            pwr[i].setVisible(false);
            // Pulses each sprite from 1.0 to 1.3 and back, once per second, in place of the pulse
            // of an earlier show().
            pwr[i].clearEntityModifiers();
            pwr[i].registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1.0f, 1.3f), new ScaleModifier(0.5f, 1.3f, 1.0f))));
        }

        // Only the listed icons get touch areas, on both the scene and the HUD, matching the pairs
        // that hide() removes. Only x changes; y stays at 240.
        for (int i=0;i<powerupIds.length;i++) {
            scene.registerTouchArea(pwr[powerupIds[i]]);
            hud.registerTouchArea(pwr[powerupIds[i]]);
            pwr[powerupIds[i]].setVisible(true);
            // For example, powerupIds {0, 2} puts x3 at x 300 and jackpot at x 500.
            pwr[powerupIds[i]].setX(positions[powerupIds.length-1][i]);

        }

        // previousHud is taken before the swap so that hide() can put it back.
        previousHud=camera.getHUD();
        camera.setHUD(hud);
        // Attaching only when the layer has no parent stops repeated show() calls from attaching
        // it twice.
        if (!hasParent())
            hud.attachChild(this);
        setVisible(true);

        if (showAction!=null)
            for (Action action :showAction) {
                action.execute();
            }

        hsManager.show();

    }

    /**
     * Reverses show() for the icons in powerupIds, then detaches the layer, puts back previousHud,
     * runs the hide actions in the order they were added and notifies hsManager.
     */
    public void hide() {
        for (int i=0;i<powerupIds.length;i++) {
            scene.unregisterTouchArea(pwr[powerupIds[i]]);
            hud.unregisterTouchArea(pwr[powerupIds[i]]);
        }
        hud.detachChild(this);
        setVisible(false);
        camera.setHUD(previousHud);
        if (hideAction!=null)
            for (Action action :hideAction) {
                action.execute();
            }
        hsManager.hide();
    }

    /**
     * Keeps the scene and camera; the engine is not stored.
     */
    public void initialize(Scene scene, Engine engine, Camera camera) {
        this.scene = scene;
        this.camera = camera;
    }



    /**
     * Checks the atlas upload only.
     */
    public boolean isReady() {
        return itemsAtlas.isLoadedToHardware();
    }

    @Override
    public void setHideAction(Action action) {
        hideAction.add(action);
    }

    @Override
    public void setShowAction(Action action) {
        showAction.add(action);
    }

    @Override
    public void setSHManager(HideShowManager hsManager) {
        this.hsManager=hsManager;
    }
}
