/*
 * Draws the five pay lines, their number labels and a 3x3 grid of outline rectangles, and blinks
 * the winning symbols of a line by asking ReelsManager to light and unlight them. loadResources
 * must run before createSprites, which builds the entities the caller adds to the scene, and
 * setReelsManager must come before any winnings method. A Timer thread steps through winning lines
 * by calling stopAnimation and animateWinnings while the engine calls update every frame. Both
 * sides change the animation fields under this object's lock, and update turns elapsed time into a
 * blink of about 200 ms lit and 200 ms hidden.
 */
package com.pelnevex.linesslots.graphics;

import android.content.res.AssetManager;

import com.pelnevex.linesslots.engine.WinningLine;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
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

public class LinesManager {	
	//Lines
	public String prefix;
	private TextureRegion hline,d1line,d2line;	
	private Point[] linePositions;	
	/**
	 * Five rows of three indices, one row per line, with the same shape as lineIndexesI.
	 */
	public int[][] lineIndexes={{1,1,1},{0,0,0},{2,2,2},{0,1,2},{2,1,0}};
	/**
	 * One row per 1-based line number and one entry per reel; showWinnings reads
	 * lineIndexesI[line-1][reel] as the symbol index to light.
	 */
	public int[][] lineIndexesI={{1,1,1},{1,1,1},{0,0,0},{1,1,0},{0,1,1}};
	private ReelsManager reelsManager;
	//Resources
	private BuildableBitmapTextureAtlas linesAtlas;	
	//Sprites
	private Sprite[] lines,labels;
	
	//Winnings	
	private int animationCumul;
	private int animationIndex;
	private int animationDuration,animationLine;
	private boolean[] animationSymbols;
	/**
	 * Created on demand by animateWinningsLooped and set back to null after cancel, because a
	 * cancelled Timer rejects new tasks.
	 */
	private Timer winningsTimer;
	private boolean animation,stayAfterAnimation;
	private Point[] rectanglePositions;
	/**
	 * Indexed [x][y]: a rectangle takes its x from rectanglePositions[x] and its y from
	 * rectanglePositions[y], so three points give nine cells.
	 */
	private Rectangle[][] rectangles;
	
	public LinesManager(String prefix,Point[] linePositions,Point[] rectanglePositions,Color color, Point labelPositions[],boolean payline)
	{
		this.linePositions=linePositions;
		this.prefix=prefix;
		this.rectanglePositions=rectanglePositions;
		this.color=color;
		this.labelPositions=labelPositions;		
		this.payline=payline;
		// Only the array is allocated here; createSprites fills it.
		rectangles=new Rectangle[3][3];
	}
	
	public void loadResources(TextureManager textureManager,AssetManager assetManager) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		//Lines
		linesAtlas=new BuildableBitmapTextureAtlas(textureManager, 1024,1024,BitmapTextureFormat.RGBA_8888,TextureOptions.BILINEAR); 

		hline = BitmapTextureAtlasTextureRegionFactory.createFromAsset(linesAtlas, assetManager, "gfx/"+prefix+"hline.png");
		d1line = BitmapTextureAtlasTextureRegionFactory.createFromAsset(linesAtlas, assetManager, "gfx/"+prefix+"d1line.png");
		d2line = BitmapTextureAtlasTextureRegionFactory.createFromAsset(linesAtlas, assetManager, "gfx/"+prefix+"d2line.png");
		lineLabel1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(linesAtlas, assetManager, "gfx/"+prefix+"label1.png");
		lineLabel2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(linesAtlas, assetManager, "gfx/"+prefix+"label2.png");
		lineLabel3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(linesAtlas, assetManager, "gfx/"+prefix+"label3.png");
		lineLabel4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(linesAtlas, assetManager, "gfx/"+prefix+"label4.png");
		lineLabel5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(linesAtlas, assetManager, "gfx/"+prefix+"label5.png");
		
		
		// build places the regions and must come before load, which queues the atlas for the GPU;
		// isReady reports when that upload is done.
		linesAtlas.build(new BlackPawnTextureAtlasBuilder<>(2, 0, 2));			
		linesAtlas.load();
	}	
	private Color color;
	private TextureRegion lineLabel1;
	private TextureRegion lineLabel2;
	private TextureRegion lineLabel3;
	private TextureRegion lineLabel4;
	private TextureRegion lineLabel5;
	private Point[] labelPositions;
	private boolean payline;
	/**
	 * Returns 46 entities in this order: the five line sprites, the five labels, then the four
	 * edges of each of the nine rectangles. linePositions and labelPositions need at least five
	 * entries and rectanglePositions at least three.
	 */
	public IEntity[] createSprites(VertexBufferObjectManager vertexBufferObjectManager)
	{
		Sprite line0= new Sprite(linePositions[0].x,linePositions[0].y, hline, vertexBufferObjectManager);
		Sprite line1= new Sprite(linePositions[1].x,linePositions[1].y, hline, vertexBufferObjectManager);
		Sprite line2= new Sprite(linePositions[2].x,linePositions[2].y, hline, vertexBufferObjectManager);
		Sprite line3= new Sprite(linePositions[3].x,linePositions[3].y, d1line, vertexBufferObjectManager);
		Sprite line4= new Sprite(linePositions[4].x,linePositions[4].y, d2line, vertexBufferObjectManager);
		
		Sprite label0= new Sprite(labelPositions[0].x,labelPositions[0].y, lineLabel1, vertexBufferObjectManager);
		// A z-index of 10000 keeps the labels above siblings with lower values once the parent
		// sorts its children.
		label0.setZIndex(10000);
		Sprite label1= new Sprite(labelPositions[1].x,labelPositions[1].y, lineLabel2, vertexBufferObjectManager);
		label1.setZIndex(10000);
		Sprite label2= new Sprite(labelPositions[2].x,labelPositions[2].y, lineLabel3, vertexBufferObjectManager);
		label2.setZIndex(10000);
		Sprite label3= new Sprite(labelPositions[3].x,labelPositions[3].y, lineLabel4, vertexBufferObjectManager);
		label3.setZIndex(10000);
		Sprite label4= new Sprite(labelPositions[4].x,labelPositions[4].y, lineLabel5, vertexBufferObjectManager);
		label4.setZIndex(10000);
		
		lines=new Sprite[]{line0,line1,line2,line3,line4};
		labels=new Sprite[]{label0,label1,label2,label3,label4};
		
		ArrayList<IEntity> tempEntities=new ArrayList<IEntity>();
		for(int i=0;i<lines.length;i++)
			tempEntities.add(lines[i]);
		
		for(int i=0;i<labels.length;i++)
			tempEntities.add(labels[i]);
		
		for(int x=0;x<3;x++)
			for(int y=0;y<3;y++)
			{
				if(payline)				
				rectangles[x][y]=new Rectangle(rectanglePositions[x].x,rectanglePositions[y].y,110,78, color, vertexBufferObjectManager);
				else
				rectangles[x][y]=new Rectangle(rectanglePositions[x].x,rectanglePositions[y].y,110,78, color, vertexBufferObjectManager);
				// Each rectangle adds its four Line entities one by one, so the caller receives
				// lines, not Rectangle objects.
				IEntity[] tempLines= rectangles[x][y].getEntities();
				for(int i=0;i<tempLines.length;i++)
				{
					tempEntities.add(tempLines[i]);
				}
			}
		
		IEntity[] entities=new IEntity[tempEntities.size()];
		for(int i=0;i<entities.length;i++)
		{
			entities[i]=tempEntities.get(i);
		}			
		return entities;
	}
	
	public void hideLines()
	{		
		for(int i=0;i<lines.length;i++)
		{
			lines[i].setVisible(false);
		}
	}
	public void hideRectangles()
	{
		for(int x=0;x<3;x++)
			for(int y=0;y<3;y++)
			{
				rectangles[x][y].hide();
			}
	}
	/**
	 * Hides every line and label, then shows the labels of the first lineNumber lines; a
	 * lineNumber above five throws ArrayIndexOutOfBoundsException.
	 */
	public void showLines(int lineNumber)
	{
		hideLines();
		hideLabels();
		for(int i=0;i<lineNumber;i++)
		{
		}
		for(int i=0;i<lineNumber;i++)
		{
			labels[i].setVisible(true);
		}
	}
	public void showLine(int lineNumber)
	{		
	}
	public void hideLabels()
	{
		for(int i=0;i<labels.length;i++)
		{
			labels[i].setVisible(false);
		}
	}
	public void setReelsManager(ReelsManager reelsManager) 
	{
		this.reelsManager=reelsManager;		
	}
	/**
	 * Clears all line sprites and rectangles and unlights the reel symbols; update calls it for
	 * the hidden half of each blink.
	 */
	public void hideWinnings()
	{
		hideLines();
		hideRectangles();
		reelsManager.unlitWinningSymbols();
	}
	
	public void showWinnings(int line, boolean[] symbols) 
	{
		int[] lineSymbols=new int[3];
		for(int i=0;i<3;i++)
		{
			if(symbols[i])
				lineSymbols[i]=lineIndexesI[line-1][i];
			else 
				lineSymbols[i]=-1;
		}
		reelsManager.litWinningSymbols(lineSymbols);		
	}
	/**
	 * duration is in ms, and -1 blinks until stopAnimation. animationCumul restarts at 0 and
	 * elapsedCumul at the end of the hidden half, so the next update lights the symbols and each
	 * call starts a fresh lit phase.
	 */
	public synchronized void animateWinnings(int line,boolean[] symbols,int duration,boolean stayAfterAnimation)
	{
		// Runs on the timer thread as well as on the caller's thread, and is synchronized with
		// update so that a frame never reads half-set fields.
		animationLine=line;
		animationSymbols=symbols;
		animationDuration=duration;
		this.stayAfterAnimation=stayAfterAnimation;
		animation=true;		
		animationCumul=0;
		elapsedCumul=600;
	}
	/**
	 * The task runs at once and then every duration ms on the timer's own thread. It moves to the
	 * next line and wraps to 0 after the last; its first run shows line 0.
	 */
	public void animateWinningsLooped(final ArrayList<WinningLine> lines,int duration)
	{		
		if(winningsTimer==null)
			winningsTimer=new Timer();
		
        animationIndex = -1;
		TimerTask task=new TimerTask() {
	        @Override
	        public void run() {	            
	            stopAnimation();
	            
	        	// With an empty list, index -1 equals size()-1, so the task would call get(0) and
	        	// throw; startWinningsAnimation only schedules non-empty lists.
	        	if(animationIndex==lines.size()-1)
	        		animationIndex=0;
	        	else
	        		animationIndex++;
	        	
	        	WinningLine line= lines.get(animationIndex);
	        	// A duration of -1 blinks until the next run replaces the line or
	        	// stopWinningsAnimation ends it, and false leaves nothing lit afterwards.
	        	animateWinnings(line.index, line.symbols, -1, false);	        	
	        }
	    };	   
		
		// A delay of 0 runs the first step at once; duration must be positive or schedule throws
		// IllegalArgumentException.
		winningsTimer.schedule(task,0,duration);
	}
	/**
	 * Cancels the stepping timer, stops the blink and clears everything drawn, so no line or
	 * symbol stays lit.
	 */
	public void stopWinningsAnimation()
	{
		if(winningsTimer!=null)
		{
			winningsTimer.cancel();
			winningsTimer=null;
		}
		stopAnimation();
		hideWinnings();
	}
	public void startWinningsAnimation(ArrayList<WinningLine> lines,int duration)
	{
		if(lines.size()>0)
		{
			for(int i=0;i<lines.size();i++)
				showLine(lines.get(i).index);
			
			// The lines are hidden before the loop starts, so only the blinking symbols show.
			hideLines();
			
			animateWinningsLooped(lines,duration);
		}
	}
	
	public synchronized void stopAnimation()
	{
		animation=false;		
	}
	private int elapsedCumul;
	public synchronized void update(float pSecondsElapsed) {
		
		if(animation)
		{			
			// The compound assignment truncates to int, so at 60 fps each frame adds 16 ms and the
			// fraction is lost.
			animationCumul+=pSecondsElapsed*1000;
			elapsedCumul+=pSecondsElapsed*1000;
			
			if(elapsedCumul>=200 && elapsedCumul<400) //200 ms lit have passed, switch to the hidden half of the blink cycle
			{				
				hideWinnings();
				// Jumping to 400 makes the hidden half last until the total passes 600. If one
				// long frame carries the total from below 200 straight past 400, for example from
				// 150 to 450, no hide happens in that cycle.
				elapsedCumul=400;
			}
			else if(elapsedCumul>600)//hidden half is over, light the symbols again and restart the cycle
			{				
				showWinnings(animationLine, animationSymbols);
				// Restarting at 0 gives about 200 ms lit before the next hide.
				elapsedCumul=0;
			}
			if(animationDuration!=-1)//animation with a duration
			{
				if(animationDuration<=animationCumul) //animation finished
				{
					animation=false;
					if(stayAfterAnimation)//the animation will keep the symbols lit after animation
					{
						showWinnings(animationLine, animationSymbols);
						stayAfterAnimation=false;
					}
				}
			}			
		}
		else //not in animation
		{
			if(stayAfterAnimation)//the animation will keep the symbols lit after animation
			{
				showWinnings(animationLine, animationSymbols);
				stayAfterAnimation=false;
			}
		}
	}
	/**
	 * linesAtlas is null until loadResources runs, so that call must come first.
	 */
	public boolean isReady() {
		return linesAtlas.isLoadedToHardware();
	}
}
