/*
 * Shows a pick-a-gift bonus overlay on its own HUD. The player taps one of four gifts, a random
 * prize is revealed (a jackpot raise, credits or timed double credits), and a tap on the result
 * panel closes the overlay. Callers run loadResources, createSprites and initialize once, and pass
 * a HideShowManager through setSHManager, before calling show(). show() resets the panel, puts
 * this layer's HUD on the camera and turns on the gift touch areas. A gift touch calls
 * selectGift(), which fills a BonusResult and turns on the panel touch; that touch calls hide(),
 * which puts back the earlier HUD and hands the result to listeners.
 */
package com.pelnevex.linesslots.layers;

import android.content.res.AssetManager;

import com.pelnevex.linesslots.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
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

public class BonusLayer extends Entity implements ILayer {
    /**
     * Packs every bonus image into one 1024x1024 atlas; isReady() reports whether that atlas has
     * reached the GPU.
     */
    private BuildableBitmapTextureAtlas itemsAtlas;
    private TextureRegion overlayTextureRegion, initialBackTextureRegion,
            selectedBackTextureRegion, coinsTextureRegion, doubleTextureRegion,
            jackpotTextureRegion, gift1TextureRegion, gift2TextureRegion,
            gift3TextureRegion, gift4TextureRegion;

    private Sprite rectangleOverlay, initialBackground, selectedBackground, coins, doublemoney,
            jackpot, gift1, gift2, gift3, gift4;

    private Camera camera;
    private Scene scene;
    private Engine engine;
    private HideShowManager hsManager;


    /**
     * Shared by selectGift() to pick both the prize kind and its amount.
     */
    Random r = new Random();

    /**
     * Put on the camera by show(); the HUD the camera had at that moment is kept in previousHud,
     * and hide() puts it back.
     */
    private HUD hud = new HUD();
    private HUD previousHud;


    /**
     * Each action added through setShowAction or setHideAction runs on every show() or hide(), in
     * the order it was added.
     */
    private List<Action> showAction = new ArrayList<>(),
            hideAction = new ArrayList<>();

    /**
     * Listeners added by setOnBonusResult; hide() passes them jackpot results only.
     */
    private List<IBonusResult> onBonusResultList = new ArrayList<>();

    /**
     * Null from show() until a gift is picked; hide() reports nothing while it is null.
     */
    private BonusResult bonusResult;

    /**
     * Set on each show() call; it receives credits and doubletime results in place of the listener
     * list.
     */
    private IBonusResult currentOnBonusResult;

    private Font titleFont, bodyFont;
    private Text titleText, bodyText;
    public BonusLayer() {

    }


    /**
     * Regions only get a place in the atlas when build() packs them, so build() must run before
     * load() uploads the texture. Both fonts use the same typeface, at 22 and 17 points in black,
     * and are loaded at once.
     */
    public void loadResources(AssetManager assetManager, TextureManager textureManager, FontManager fontManager) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
        itemsAtlas = new BuildableBitmapTextureAtlas(textureManager, 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        overlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/overlay.png");
        initialBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/giftbg.png");
        selectedBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/giftselectedbg.png");
        coinsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/coins.png");
        doubleTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/doublemoney.png");
        jackpotTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/jackpot.png");
        gift1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/gift1.png");
        gift2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/gift2.png");
        gift3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/gift3.png");
        gift4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/gift4.png");

        itemsAtlas.build(new BlackPawnTextureAtlasBuilder<>(2, 0, 2));
        itemsAtlas.load();


        //Fonts
        titleFont = FontFactory.createFromAsset(fontManager, textureManager, 256, 256, TextureOptions.BILINEAR, assetManager, "font/arial.ttf", 22f, true, Color.BLACK_ARGB_PACKED_INT);
        titleFont.load();
        bodyFont = FontFactory.createFromAsset(fontManager, textureManager, 256, 256, TextureOptions.BILINEAR, assetManager, "font/arial.ttf", 17f, true, Color.BLACK_ARGB_PACKED_INT);
        bodyFont.load();

    }

    /**
     * Sprites are centred on the given coordinates. Children attached later draw on top, so the
     * order of the attachChild calls sets the layering.
     */
    public void createSprites(VertexBufferObjectManager vertexBufferObjectManager) {
        rectangleOverlay = new Sprite(400, 240, overlayTextureRegion, vertexBufferObjectManager);
        initialBackground = new Sprite(400, 240, initialBackTextureRegion, vertexBufferObjectManager);

        // Closes the layer on the first finger-down. It only receives touches after selectGift()
        // registers it.
        selectedBackground = new Sprite(400, 240, selectedBackTextureRegion, vertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    hide();
                }
                return true;
            }
        };

        coins = new Sprite(250, 280, coinsTextureRegion, vertexBufferObjectManager);
        doublemoney = new Sprite(250, 280, doubleTextureRegion, vertexBufferObjectManager);
        jackpot = new Sprite(265, 280, jackpotTextureRegion, vertexBufferObjectManager);





        // Every gift leads to the same argument-less selectGift(), so which gift is tapped does
        // not affect the prize.
        gift1 = new Sprite(265, 220, gift1TextureRegion, vertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    selectGift();
                return true;
            }
        };

        gift2 = new Sprite(355, 220, gift2TextureRegion, vertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                selectGift();
                return true;
            }
        };

        gift3 = new Sprite(445, 220, gift3TextureRegion, vertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                selectGift();
                return true;
            }
        };

        gift4 = new Sprite(535, 220, gift4TextureRegion, vertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                selectGift();
                return true;
            }
        };

        // These starting strings are overwritten by selectGift() before either text is made
        // visible.
        titleText = new Text(450, 280, titleFont, "You received 2,000 credits.", vertexBufferObjectManager);
        bodyText = new Text(400, 200, bodyFont, "Your credits will be doubled for the next 15 minutes.", vertexBufferObjectManager);

        attachChild(rectangleOverlay);
        attachChild(selectedBackground);

        attachChild(jackpot);
        attachChild(coins);
        attachChild(doublemoney);
        attachChild(titleText);
        attachChild(bodyText);
        // initialBackground sits above the prize icons and texts, and the gifts sit above it, so
        // before a pick only the gift panel and the gifts are seen.
        attachChild(initialBackground);

        attachChild(gift1);
        attachChild(gift2);
        attachChild(gift3);
        attachChild(gift4);

    }

    /**
     * Resets every prize item to hidden and the gift panel to shown, so a layer reused after an
     * earlier pick starts clean. Needs initialize() for the scene and camera, and setSHManager()
     * for hsManager.
     */
    public void show(IBonusResult current) {
        bonusResult = null;
        currentOnBonusResult=current;
        titleText.setVisible(false);
        bodyText.setVisible(false);
        coins.setVisible(false);
        doublemoney.setVisible(false);
        jackpot.setVisible(false);

        selectedBackground.setVisible(false);
        initialBackground.setVisible(true);

        gift1.setVisible(true);
        gift2.setVisible(true);
        gift3.setVisible(true);
        gift4.setVisible(true);
        // Gift touch areas go on both the scene and this HUD; selectGift() removes them from both.
        scene.registerTouchArea(gift1);
        scene.registerTouchArea(gift2);
        scene.registerTouchArea(gift3);
        scene.registerTouchArea(gift4);
        hud.registerTouchArea(gift1);
        hud.registerTouchArea(gift2);
        hud.registerTouchArea(gift3);
        hud.registerTouchArea(gift4);


        // previousHud is read before the swap so that hide() can put back whatever HUD was active.
        previousHud = camera.getHUD();
        camera.setHUD(hud);
        // Attaching only when the layer has no parent stops a repeated show() from attaching it
        // twice; hide() detaches it again.
        if (!hasParent()) {
            hud.attachChild(this);
        }
        setVisible(true);

        if (showAction != null)
            for (Action action : showAction) {
                action.execute();
            }

        hsManager.show();

    }


    /**
     * Undoes show() in this order: removes the panel touch area, puts back previousHud, detaches
     * the layer, runs the hide actions, reports the result and notifies hsManager.
     */
    public void hide() {


        scene.unregisterTouchArea(selectedBackground);
        hud.unregisterTouchArea(selectedBackground);


        camera.setHUD(previousHud);
        hud.detachChild(this);
        setVisible(false);

        if (hideAction != null)
            for (Action action : hideAction) {
                action.execute();
            }

        // The else belongs to the inner if, so nothing is reported when no gift was picked.
        // Credits and doubletime results go only to the listener passed to show(). A jackpot
        // result has neither flag set, so it goes to every listener from setOnBonusResult.
        if (onBonusResultList!=null&&bonusResult!=null)

            if (bonusResult.credits||bonusResult.doubletime)
            {
                currentOnBonusResult.execute(bonusResult);
            }
            else
            {
                for (IBonusResult onBonusResult : onBonusResultList) {
                    onBonusResult.execute(bonusResult);
                }
            }

        hsManager.hide();
    }

    public void initialize(Scene scene, Engine engine, Camera camera) {
        this.scene = scene;
        this.engine = engine;
        this.camera = camera;

    }

    /**
     * Builds a fresh BonusResult with exactly one kind flag set plus an amount, and replaces the
     * gift panel with the result panel. The gift touch areas are removed at once, so later gift
     * touches cannot start a second pick.
     */
    public void selectGift() {
        bonusResult = new BonusResult();

        gift1.setVisible(false);
        gift2.setVisible(false);
        gift3.setVisible(false);
        gift4.setVisible(false);

        scene.unregisterTouchArea(gift1);
        scene.unregisterTouchArea(gift2);
        scene.unregisterTouchArea(gift3);
        scene.unregisterTouchArea(gift4);
        hud.unregisterTouchArea(gift1);
        hud.unregisterTouchArea(gift2);
        hud.unregisterTouchArea(gift3);
        hud.unregisterTouchArea(gift4);

        scene.registerTouchArea(selectedBackground);
        hud.registerTouchArea(selectedBackground);

        initialBackground.setVisible(false);
        selectedBackground.setVisible(true);
        titleText.setVisible(true);
        bodyText.setVisible(true);

        // nextInt(3) returns 0, 1 or 2 with equal chance, choosing jackpot, credits or double
        // time.
        switch (r.nextInt(3))

        {
            case 0://Jackpots
                bonusResult.jackpot = true;
                jackpot.setVisible(true);
                titleText.setText("Jackpot Increased!");
                // 5 appears twice, so it is drawn half the time, and 1 and 10 a quarter of the
                // time each. amount holds thousands: a draw of 5 stores 5 and the text shows 5,000
                // credits.
                int[] jackpotAmounts = {1, 5, 5, 10};
                int jackpotAmount = jackpotAmounts[r.nextInt(jackpotAmounts.length)];
                bonusResult.amount = jackpotAmount;
                bodyText.setText("All the Jackpots have increased by " + jackpotAmount + ",000 credits.");
                break;
            case 1://Credits
                bonusResult.credits = true;
                // nextInt(1000) gives 0 to 999, so the award runs from 2000 to 2999 credits;
                // amount holds the exact count.
                int coinsAmount = 2000 + r.nextInt(1000);
                bonusResult.amount = coinsAmount;
                coins.setVisible(true);
                titleText.setText("You received "+coinsAmount+" credits!");
                bodyText.setText("The credits will be deposited into your account.");
                break;
            case 2://Doubletime
                bonusResult.doubletime = true;
                // Here amount is the doubling period in minutes: 10 when the draw is true, 15 when
                // it is false.
                boolean period=r.nextBoolean();
                doublemoney.setVisible(true);
                titleText.setText("Double Credits!");
                if (period)
                {
                    bonusResult.amount = 10;
                    bodyText.setText("Your credits will be doubled for the next 10 minutes.");
                }
                else {
                    bodyText.setText("Your credits will be doubled for the next 15 minutes.");
                    bonusResult.amount = 15;
                }
                break;
        }


    }

    /**
     * Adds to the list without replacing earlier listeners, so a listener added twice is called
     * twice.
     */
    public void setOnBonusResult(IBonusResult r) {
        onBonusResultList.add(r);
    }


    /**
     * Checks the texture atlas only, not the fonts.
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
