/*
 * Loads one machine background image from assets as a texture and draws it as a single dithered
 * sprite at a fixed position. The calls must come in order: loadResources, then
 * initializeResources for the region, then createSprite, with isReady checking the texture upload.
 */
package com.pelnevex.linesslots.graphics;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class MachineGraphics 
{
	public Point position;
	public String name;
	public ITexture machineTexture;
	public ITextureRegion machineTextureRegion;
	
	public MachineGraphics(Point position,String name)
	{
		this.name=name;		
		this.position=position;
	}
	
	public void loadResources(TextureManager textureManager,final AssetManager assetsManager) throws IOException
	{
		// The texture reads its pixels through this opener, so the asset path gfx/<name>.png is
		// built each time the stream is opened.
		machineTexture = new BitmapTexture(textureManager, new IInputStreamOpener()
	    {
	        public InputStream open() throws IOException
	        {
	        	return assetsManager.open("gfx/"+name+".png");
	        }
	    }); 
	}
	
	public void initializeResources()
	{		
		// The region spans the whole texture, so the sprite takes the image's full size.
		machineTextureRegion = TextureRegionFactory.extractFromTexture(machineTexture);	
	}
	
	public Sprite createSprite(VertexBufferObjectManager vertexBufferObjectManager)
	{
		return new Sprite(position.x,position.y, machineTextureRegion, vertexBufferObjectManager)		
		{
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) 
			{
				super.preDraw(pGLState, pCamera);
				// Dithering is switched on each time this sprite draws, after the base preDraw
				// setup.
				pGLState.enableDither();
			}					
		};
	}

	public boolean isReady() {		
		// machineTexture is null until loadResources runs.
		return machineTexture.isLoadedToHardware();
	}
}
