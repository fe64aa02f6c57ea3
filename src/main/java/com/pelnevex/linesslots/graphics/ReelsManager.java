/*
 * Builds three reels that share one symbol prefix and differ only in final delay (800, 1200 and
 * 1600 ms), so they stop one after another. Expected call order: loadResources packs every symbol
 * image and the reel background into one 1024x1024 atlas and uploads it; createSprites returns all
 * sprites for the scene; initialize sets up the reels and stores the sound manager; then update
 * runs each frame. spin installs listeners that play a sound as each reel halts and report the
 * result once the third reel and any nudges are done.
 */
package com.pelnevex.linesslots.graphics;

import android.content.res.AssetManager;

import com.pelnevex.linesslots.SoundManager;
import com.pelnevex.linesslots.engine.GeneratorResult;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ReelsManager
{
	private ReelDefinition[] reels;
	/**
	 * Built from a definition, symbol count, prefix and timing; reelGraphics and visibleItems are
	 * read below.
	 */
	Reel reel1,reel2,reel3;
	private BuildableBitmapTextureAtlas itemsAtlas;
	private OnSpinStopListener onSpinStopListener;
	
	public ReelsManager(ReelDefinition[] reels, int symbols, String prefix)
	{
		this.reels = reels;
		// Timings are 100 ms animation, 200 ms initial delay and speed 2.5 per ms, so reel1's
		// final phase starts at 1100 ms and reel3's at 1900 ms.
		reel1 = new Reel(reels[0], symbols, prefix, new ReelAnimationData(100, 200, 800, 2.5f));
		reel2 = new Reel(reels[1], symbols, prefix, new ReelAnimationData(100,  200, 1200, 2.5f));
		reel3 = new Reel(reels[2], symbols, prefix, new ReelAnimationData(100, 200, 1600, 2.5f));
		this.prefix = prefix;
	}
	
	public String prefix;
	
	ITextureRegion reelBack;
	
	public void loadResources(AssetManager assetManager, TextureManager textureManager) throws ITextureAtlasBuilder.TextureAtlasBuilderException
	{
		itemsAtlas = new BuildableBitmapTextureAtlas(textureManager, 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		
		reel1.reelGraphics.loadResources(textureManager, assetManager, itemsAtlas);
		reel2.reelGraphics.loadResources(textureManager, assetManager, itemsAtlas);
		reel3.reelGraphics.loadResources(textureManager, assetManager, itemsAtlas);
		
		reelBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, "gfx/reelback.png");
		
		// Must come after every region is added above and before load, since build lays out all of
		// them in the shared atlas.
		itemsAtlas.build(new BlackPawnTextureAtlasBuilder<>(2, 0, 2));
		itemsAtlas.load();
	}
	
	public Sprite[] createSprites(VertexBufferObjectManager vertexBufferObjectManager)
	{
		// Result order: reel1's sprites, then reel2's, then reel3's, then the background last.
		ArrayList<Sprite> sprites = new ArrayList<Sprite>();
		
		Sprite[] tempSprites;
		tempSprites = reel1.reelGraphics.createSprite(vertexBufferObjectManager);
		for(int x=0;x<tempSprites.length;x++)
		{
			sprites.add(tempSprites[x]);
		}
		tempSprites = reel2.reelGraphics.createSprite(vertexBufferObjectManager);
		for(int x=0;x<tempSprites.length;x++)
		{
			sprites.add(tempSprites[x]);
		}
		tempSprites = reel3.reelGraphics.createSprite(vertexBufferObjectManager);
		for(int x=0;x<tempSprites.length;x++)
		{
			sprites.add(tempSprites[x]);
		}
		
		// The background sits at the middle reel's position, 10 lower in y; z-index -100 puts it
		// behind the symbols when children are sorted by z-index.
		Sprite reelBackSprite = new Sprite(reels[1].x, reels[1].y+10, reelBack, vertexBufferObjectManager);
		reelBackSprite.setZIndex(-100);
		sprites.add(reelBackSprite);
		Sprite[] spritesArray = new Sprite[sprites.size()];
				
		for(int x=0;x<spritesArray.length;x++)
		{
			spritesArray[x] = sprites.get(x);
		}
		
		return spritesArray;
	}
	
	public void initialize(SoundManager soundManager)
	{
		reel1.initialize();
		reel2.initialize();
		reel3.initialize();
		
		this.soundManager= soundManager;
	}

	public void update(float pSecondsElapsed)
	{
		reel1.update(pSecondsElapsed);
		reel2.update(pSecondsElapsed);
		reel3.update(pSecondsElapsed);
	}
	
	private SoundManager soundManager;
	
	/**
	 * Pending nudge flags; each nudge listener clears its own, and the result is reported only
	 * when all three are clear.
	 */
	boolean nudge1,nudge2,nudge3;
	

	
	/**
	 * Listeners are replaced on every spin so they report this spin's generatorResult.
	 */
	public void spin(final GeneratorResult generatorResult)
	{
		final Timer timer = new Timer();
			
		reel1.setOnStopListener(new OnStopListener() {
			
			@Override
			public void OnStop()
			{
				// stop sound
				soundManager.singleSpinSound.stop(prefix);
				
				// importantSymbol[0] chooses the hit sound over the plain stop sound for reel1.
				if(generatorResult.importantSymbol[0])
				{
					soundManager.hitSound.play(prefix);
				}
				else
				{
					soundManager.spinStopSound.play(prefix);
				}
			}
		});
		
		reel2.setOnStopListener(new OnStopListener() {
			
			@Override
			public void OnStop()
			{
				// The previous reel's stop sounds are cut first so the two don't overlap.
				soundManager.hitSound.stop(prefix);
				soundManager.spinStopSound.stop(prefix);
				
				if(generatorResult.importantSymbol[1])
				{
					soundManager.hitSound.play(prefix); 
				}
				else
				{
					soundManager.spinStopSound.play(prefix);
				}
			}
		});
		
		reel3.setOnStopListener(new OnStopListener() {
			
			@Override
			public void OnStop()
			{
				soundManager.hitSound.stop(prefix);
				soundManager.spinStopSound.stop(prefix);
				// The third reel is the last to stop, so the spin sound ends here.
				soundManager.spinSound.stop(prefix);

				if(generatorResult.importantSymbol[2])
				{
					soundManager.hitSound.play(prefix);
				}
				else
				{
					soundManager.spinStopSound.play(prefix);
				}
				
				// With no nudge pending, the result is reported 200 ms later on the timer's own
				// thread rather than the update thread; the timer, new for each spin, is cancelled
				// after firing.
				if(nudge1==false&&nudge2==false&&nudge3==false)
				{
					timer.schedule(new TimerTask(){

						@Override
						public void run() {
							onSpinStopListener.onSpinStop(generatorResult);
							timer.cancel();
						}
						
					}, 200);
				}
			}
		});
	
		reel1.setOnStopNudgeListener(new OnStopListener() {
			
			@Override
			public void OnStop()
			{
				nudge1 = false;
				// Whichever nudge ends last reports the result, directly in the caller of the
				// listener.
				if(nudge1==false&&nudge2==false&&nudge3==false)
				{
					onSpinStopListener.onSpinStop(generatorResult);
				}
			}
		});
		
		reel2.setOnStopNudgeListener(new OnStopListener() {
			
			@Override
			public void OnStop()
			{
				nudge2 = false;
				if(nudge1==false&&nudge2==false&&nudge3==false)
				{
					onSpinStopListener.onSpinStop(generatorResult);
				}
			}
		});
		
		reel3.setOnStopNudgeListener(new OnStopListener() {
			
			@Override
			public void OnStop()
			{
				nudge3 = false;
				if(nudge1==false&&nudge2==false&&nudge3==false)
				{
					onSpinStopListener.onSpinStop(generatorResult);
				}
			}
		});
	
		// All three reels start in the same call, so their staggered stops come from their timings
		// alone.
		reel1.spin(generatorResult.reels[0],generatorResult.nudges[0]);
		reel2.spin(generatorResult.reels[1],generatorResult.nudges[1]);
		reel3.spin(generatorResult.reels[2],generatorResult.nudges[2]);
	}
	
	/**
	 * indexes holds one visibleItems slot per reel, with -1 meaning no winning symbol on that
	 * reel.
	 */
	public void litWinningSymbols(int[] indexes)
	{
		if(indexes[0]!=-1)
		{
			reel1.reelGraphics.litWinningSymbols(indexes[0], reel1.visibleItems);	
		}
		
		if(indexes[1]!=-1)
		{
			reel2.reelGraphics.litWinningSymbols(indexes[1], reel2.visibleItems);
		}
		
		if(indexes[2]!=-1)
		{
			reel3.reelGraphics.litWinningSymbols(indexes[2], reel3.visibleItems);
		}
	}
	
	public void unlitWinningSymbols()
	{
		reel1.reelGraphics.unlitWinningSymbols(reel1.visibleItems);
		reel2.reelGraphics.unlitWinningSymbols(reel2.visibleItems);
		reel3.reelGraphics.unlitWinningSymbols(reel3.visibleItems);
	}
	
	// the checked value is fixed, so this always returns false
	private boolean isNudgeUpSymbol(int symbol)
	{
		int value = 10000;
		return (value==3)||(value==6)||(value==9); 
	}
	
	// the checked value is fixed, so this always returns false
	private boolean isNudgeDownSymbol(int symbol)
	{
		int value = 10000;
		return (value==2)||(value==5)||(value==8); 
	}
	
	public void setOnSpinStopListener(OnSpinStopListener onSpinStopListener)
	{
		this.onSpinStopListener = onSpinStopListener;
	}
	
	/**
	 * Reads the atlas made by loadResources, so it must be called after that; true once the atlas
	 * is on the GPU.
	 */
	public boolean isReady()
	{
		return itemsAtlas.isLoadedToHardware(); 
	}
}
