/*
 * Wraps one prize wheel: its texture, its sprite, its spin sounds and the WheelAnimation that
 * spins it and picks the prize. Call order matters. loadResources comes before createSprite, which
 * hands the sprite to the animation. setSoundManager must run before animateWheel or a stop.
 * update then drives the spin each frame. When the spin ends, the animation's notifier stops the
 * spin sound, plays the result sound and passes the prize credits on.
 */
package com.pelnevex.linesslots.graphics;

import android.content.res.AssetManager;

import com.pelnevex.linesslots.SoundManager;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Wheel {

    private BuildableBitmapTextureAtlas wheelAtlas;
    private ITextureRegion wheelTextureRegion;
    private Point position;
    private String prefix;
    /**
     * Created in the constructor from the prizes and odds arrays, and public so other code can
     * reach it directly.
     */
    public WheelAnimation wheelAnimation;
    Random random = new Random();
    private IWheelStopNotifier stopNotifier;
	private SoundManager soundManager;
	public String machineName;

    public Wheel(final Point position, final String prefix, final int[] prizes, final int[] odds, String machineName){
        this.position = position;
        this.prefix = prefix;
        this.wheelAnimation = new WheelAnimation(prizes,odds);
        this.machineName = machineName;
    }

    public void setWheelStopNotifier(final IWheelStopNotifier stopNotifier){
        this.stopNotifier = stopNotifier;
        this.wheelAnimation.setStopNotifier(stopNotifier);
        // This wrapper replaces the notifier set just above. Sounds change first, then the
        // caller's listener gets the credits.
        this.wheelAnimation.setStopNotifier(new IWheelStopNotifier(){
        	
			@Override
			public void wheelStop(int credits) {
				soundManager.wheelSound.stop(machineName);
    			soundManager.wheelResultSound.play(machineName);
				stopNotifier.wheelStop(credits);
			}
        	
        });
    }

    public void loadResources(TextureManager textureManager, AssetManager assetManager) throws ITextureAtlasBuilder.TextureAtlasBuilderException{
        this.wheelAtlas = new BuildableBitmapTextureAtlas(textureManager, 1024, 1024, BitmapTextureFormat.RGBA_8888 , TextureOptions.BILINEAR);
        // The image is loaded from gfx/ plus the prefix plus "wheel.png", so each wheel can have
        // its own art.
        this.wheelTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.wheelAtlas, assetManager, "gfx/"+this.prefix+"wheel.png");
        // The BlackPawn builder packs the region with 2-pixel spacing and padding. build may throw
        // TextureAtlasBuilderException, which is passed to the caller.
        this.wheelAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(2, 0, 2));
        this.wheelAtlas.load();
    }

    public Sprite createSprite(final VertexBufferObjectManager vertexBufferObjectManager) {
        Sprite wheelSprite = new Sprite(position.x,position.y,wheelTextureRegion,vertexBufferObjectManager);
        // A high z-index puts the wheel above its siblings once the parent sorts its children.
        wheelSprite.setZIndex(10000);
        this.wheelAnimation.setSprite(wheelSprite);
        return wheelSprite;
    }

    public void update(final float s) {
        this.wheelAnimation.update(s);
    }
    
    public void animateWheel(){
    	this.wheelAnimation.animate();
    	// The spin sound starts with the animation and is stopped by the wrapper notifier.
    	soundManager.wheelSound.play(machineName);
    }

	public void setSoundManager(SoundManager soundManager) {
		this.soundManager = soundManager;
	}

    public boolean isReady(){
        return this.wheelAtlas.isLoadedToHardware();
    }
}
