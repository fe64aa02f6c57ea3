/*
 * Holds one reel's symbol art. It loads one texture region per symbol, makes one sprite per symbol
 * (all hidden and dimmed at first), and places the sprites named by a visibleItems list into slots
 * spaced a third of the reel height apart. A visibleItems entry is a sprite index and its place in
 * the list is its slot. Call loadResources, let the caller build the atlas, then call createSprite
 * before any placing or lighting method.
 */
package com.pelnevex.linesslots.graphics;

import android.content.res.AssetManager;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ReelGraphics
{
	float dimmedColor = 0.8f;
	private String prefix;
	ReelDefinition definition;
	private int symbols;
	public float itemWidth;
	public float itemHeight;

	public ReelGraphics(ReelDefinition reelDefinition, String prefix, int symbols)
	{
		this.symbols = symbols;
		this.prefix = prefix;
		this.definition = reelDefinition;
		computeItemSize();
	}
	
	public Sprite[] itemsSprite;

	private ITexture[] itemsTexture;
	private TextureRegion[] itemsTextureRegion;

	/**
	 * Example: height 300 and itemMarginY 10 give a slot pitch of 100 and itemHeight 80.
	 */
	private void computeItemSize()
	{
		itemWidth = definition.width - 2.0f*definition.itemMarginX;
		itemHeight = definition.height/3.0f - 2.0f*definition.itemMarginY;
	}
	
	/**
	 * With height 300 and margin 10, slot 0 sits at y+10 and slot 3 at y+310, past the three
	 * visible rows.
	 */
	private Point computeItemPosition(int index)
	{
		float x = definition.x;
		float y = definition.y+definition.itemMarginY+index*(definition.height/3.0f);
		return new Point(x,y);
	}
	
	/**
	 * Only adds regions to the atlas; nothing can be drawn until the atlas is built and loaded.
	 * File item1 maps to region 0.
	 */
	public void loadResources(TextureManager textureManager, AssetManager assetManager, BuildableBitmapTextureAtlas itemsAtlas) throws ITextureAtlasBuilder.TextureAtlasBuilderException
	{	
		itemsTextureRegion = new TextureRegion[this.symbols];
		
		String fileName;
		for(int z=1;z<=this.symbols;z++)
		{
			fileName = "gfx/"+this.prefix+"item"+z+".png";
			itemsTextureRegion[z-1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(itemsAtlas, assetManager, fileName);	
		}
	}
	
	public Sprite[] createSprite(VertexBufferObjectManager vertexBufferObjectManager)
	{
		// Sprite x uses the region of item(x+1); each stays invisible until a placing method sets
		// alpha to 1.
		itemsSprite = new Sprite[symbols];
		for(int x=0;x<symbols;x++)
		{
			itemsSprite[x] = new Sprite(0,0,itemsTextureRegion[x],vertexBufferObjectManager); // Position is stored in sprite itself
			itemsSprite[x].setAlpha(0.0f);
			itemsSprite[x].setWidth(itemWidth);
			itemsSprite[x].setHeight(itemHeight);
			itemsSprite[x].setColor(dimmedColor, dimmedColor, dimmedColor); // dim the symbol
		}
		return itemsSprite;
	}
	
	public void showItems(Integer[] visibleItems)
	{
		for(int x=0;x<visibleItems.length;x++)
		{
			itemsSprite[visibleItems[x]].setAlpha(1.0f);
			Point position = computeItemPosition(x);
			itemsSprite[visibleItems[x]].setX(position.x);
			itemsSprite[visibleItems[x]].setY(position.y);
		}		
		
	}
	
	/**
	 * Hides the sprite just dropped from the list before re-placing the rest; if that sprite is
	 * still in the list, it ends up visible again.
	 */
	public void correctPositions(Integer[] visibleItems, Integer itemToHide)
	{
		itemsSprite[itemToHide].setAlpha(0.0f);
		correctPositions(visibleItems);
	}
	
	/**
	 * Scale eases from its current value back to 1 over 0.2 s; colour is reset only on sprites
	 * that litWinningSymbols marked through user data.
	 */
	public void unlitWinningSymbols(Integer[] visibleItems)
	{
		for(int x=0;x<visibleItems.length;x++)
		{
			itemsSprite[visibleItems[x]].clearEntityModifiers();
			itemsSprite[visibleItems[x]].registerEntityModifier(new ScaleModifier(0.2f, itemsSprite[visibleItems[x]].getScaleX(), 1.0f));
			if(itemsSprite[visibleItems[x]].getUserData()!=null)
			{
				itemsSprite[visibleItems[x]].setColor(dimmedColor,dimmedColor,dimmedColor); // restore dimmed color
				itemsSprite[visibleItems[x]].setUserData(null);
			}
		}
	}
		
	/**
	 * index is a slot in visibleItems; the sprite pulses from 1 to 1.2 and back every 0.4 s at
	 * full brightness until its modifiers are cleared.
	 */
	public void litWinningSymbols(int index, Integer[] visibleItems)
	{
		itemsSprite[visibleItems[index]].registerEntityModifier(
			 new LoopEntityModifier(	 // loop
			  new SequenceEntityModifier(  // forward-backward
				new ScaleModifier(0.2f, 1.0f, 1.2f),
				new ScaleModifier(0.2f, 1.2f, 1.0f)
		    )));
		
		itemsSprite[visibleItems[index]].setUserData(true);
		itemsSprite[visibleItems[index]].setColor(1.0f, 1.0f, 1.0f);
	}
	
	public void correctPositions(Integer[] visibleItems)
	{
		for(int x=0;x<visibleItems.length;x++)
		{
			itemsSprite[visibleItems[x]].setAlpha(1.0f);
			Point position = computeItemPosition(x);
			itemsSprite[visibleItems[x]].setX(position.x);
			itemsSprite[visibleItems[x]].setY(position.y);
		}
	}
	
	/**
	 * Like correctPositions, but every slot is shifted by delta, letting the reel rest half a slot
	 * off the normal rows.
	 */
	public void correctDeltaPositions(Integer[] visibleItems, float delta)
	{
		for(int x=0;x<visibleItems.length;x++)
		{
			itemsSprite[visibleItems[x]].setAlpha(1.0f);
			Point position = computeItemPosition(x);
			itemsSprite[visibleItems[x]].setX(position.x);
			itemsSprite[visibleItems[x]].setY(position.y+delta);
		}
	}
}
