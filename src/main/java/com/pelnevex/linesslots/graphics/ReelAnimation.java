/*
 * Drives one reel's scroll by moving the sprites listed in visibleItems toward lower y each frame.
 * Each time the slot-3 sprite has moved a full slot, it rotates the list: the slot-0 sprite is
 * swapped into hiddenItems, a hidden sprite is appended, and ReelGraphics snaps the rest back to
 * their slots. setItems must run before update moves anything, and visibleItems needs at least
 * four entries. A pending nudge down takes priority over a nudge up, both take priority over the
 * spin, and each phase ends by calling its stop listener.
 */
package com.pelnevex.linesslots.graphics;

import android.util.Log;

import java.util.Random;

public class ReelAnimation
{
	Random r = new Random();
	private ReelAnimationData reelAnimationData = null;
	private ReelGraphics reel;
	private boolean spinning;
	/**
	 * Milliseconds since startSpin, compared against the ReelAnimationData timings; each frame's
	 * time is truncated to whole milliseconds before it is added.
	 */
	private int cumulTime;
	private boolean nudgePositioning;
	private boolean fixedResult;
	private int[] result;
	private int internalIndex;
	/**
	 * Counts filler items added after the deadline; once it reaches 5 the result items begin.
	 */
	private int preparingIndex;
	private Integer[] visibleItems;
	private Integer[] hiddenItems;
	private OnStopListener stopListener;
	private boolean nudgeDown;
	private boolean nudgeUp;
	private OnStopListener stopNudgeListener;
	
	public ReelAnimation(ReelGraphics reel, ReelAnimationData reelAnimationData)
	{
		this.reelAnimationData = reelAnimationData;
		this.reel = reel;
	}
	
	/**
	 * Ignored while a spin is running, so a running spin's result can't be swapped midway.
	 */
	public void startSpin(int[] result, boolean fixedResult)
	{
		if(spinning==false)
		{
			this.result = result;
			spinning = true;
			cumulTime = 0;
			internalIndex = 0;
			this.fixedResult = fixedResult;
			preparingIndex = 0;
			
		}
	}

	public void startNudgeDown()
	{
		nudgeDown = true;
	}
	
	public void startNudgeUp()
	{
		nudgeUp = true;
	}
	
	/**
	 * Moves at a fiftieth of the spin speed, so speed 2.5 and a 16 ms frame give 0.8 per frame.
	 * Once slot 3 reaches reel y plus 2.35 item heights, a random hidden sprite is rotated in.
	 */
	public void nudgeDownUpdate(float secondsElapsed)
	{
		int milliseconds = (int) (secondsElapsed*1000.0f);
		for(int x=0;x<visibleItems.length;x++)
		{
			reel.itemsSprite[visibleItems[x]].setY( reel.itemsSprite[visibleItems[x]].getY() - milliseconds * (reelAnimationData.speed/50.0f) );	
		}
		if( reel.itemsSprite[visibleItems[3]].getY() <= (reel.definition.y + 2.35f * reel.itemHeight) )
		{
			nudgeDown=false;
			addTopItem();

			if(stopNudgeListener!=null)
			{
				stopNudgeListener.OnStop();
			}
		}
	}
	
	/**
	 * Moves the other way until slot 3 reaches reel y plus 3.45 item heights, then only snaps the
	 * same sprites back, so no symbol changes.
	 */
	public void nudgeUpUpdate(float secondsElapsed)
	{
		int milliseconds = (int) (secondsElapsed*1000.0f);
		for(int x=0;x<visibleItems.length;x++)
		{
			reel.itemsSprite[visibleItems[x]].setY( reel.itemsSprite[visibleItems[x]].getY() + milliseconds * (reelAnimationData.speed/50.0f) );	
		}
		if( reel.itemsSprite[visibleItems[3]].getY() >= (reel.definition.y + 3.45f * reel.itemHeight) )
		{
			nudgeUp=false;
			reel.correctPositions(visibleItems);
			if(stopNudgeListener!=null)
			{
				stopNudgeListener.OnStop();
			}
		}
	}
	
	public void update(float secondsElapsed)
	{
		if(nudgeDown==true)
		{
			nudgeDownUpdate(secondsElapsed);
		}
		else if(nudgeUp==true)
		{
			nudgeUpUpdate(secondsElapsed);
		}
		else if(spinning == true)
		{
			int milliseconds = (int) (secondsElapsed*1000.0f);
			cumulTime = cumulTime + milliseconds;
			
			// initial delay check
			if(!(spinning && cumulTime>reelAnimationData.initialDelay))
			{
				return;
			}
			
			// Glide after a non-fixed result: nothing rotates in, and the reel stops once slot 3
			// is half a slot past slot 1's position. The listener fires before the half-slot snap.
			if(nudgePositioning==true)
			{
				for(int x=0;x<visibleItems.length;x++)
				{
					reel.itemsSprite[visibleItems[x]].setY( reel.itemsSprite[visibleItems[x]].getY() - milliseconds * reelAnimationData.speed );	
				}
				if( reel.itemsSprite[visibleItems[3]].getY() <= (reel.definition.y+reel.definition.height/3.0f+reel.definition.itemMarginY+reel.definition.height/3.0f/2.0f) )
				{
					spinning=false;
					Log.d("NUDGE","END");
					nudgePositioning=false;
					if(stopListener!=null)
					{
						stopListener.OnStop();
					}
					reel.correctDeltaPositions(visibleItems,reel.definition.height/3.0f/2.0f);
				}
			}
			else
			{
				for(int x=0;x<visibleItems.length;x++)
				{
					reel.itemsSprite[visibleItems[x]].setY( reel.itemsSprite[visibleItems[x]].getY() - milliseconds * reelAnimationData.speed );	
				}
				// Slot 3 has reached slot 2's position, meaning the strip has moved one slot.
				if( reel.itemsSprite[visibleItems[3]].getY() <= (reel.definition.y+(reel.definition.height/3.0f)*2.0f+reel.definition.itemMarginY) )
				{
					// final decision
					if(cumulTime>=reelAnimationData.animationTime+reelAnimationData.finalDelay+reelAnimationData.initialDelay)
					{
						if(preparingIndex==5)
						{
							if(internalIndex==3)
							{
								// With a fixed result the reel stops here, before the last random
								// item rotates in.
								if(fixedResult==false)
								{
									Log.d("NUDGE","NUDGE");
									nudgePositioning=true;
								}
								else
								{
									spinning=false;
									if(stopListener!=null)
									{
										stopListener.OnStop();
									}
								}
								addLastItem(false);
							}
							else
							{
								addResultItem();
								internalIndex++;
							}
						}
						else
						{
							addLastItem(true);
						}
					}
					else
					{
						addLastItem(false); // add non-result item
					}
				}
			}
		}
	}
	
	public void movingToFinal()
	{
	}
	
	/**
	 * Takes the hidden sprite whose index equals result[internalIndex], unboxed for the
	 * comparison; if several match, the last one wins.
	 */
	private void addResultItem()
	{

		int first = visibleItems[0];	
		for(int x=0;x<visibleItems.length-1;x++)
		{
			visibleItems[x] = visibleItems[x+1];
		}
		
		int hiddenIndex = -1;
		
		for(int x=0;x<hiddenItems.length;x++)
		{
			if(hiddenItems[x]==result[internalIndex])
			{
				hiddenIndex = x;
			}
		}
		
		visibleItems[visibleItems.length-1] = hiddenItems[hiddenIndex];
		hiddenItems[hiddenIndex] = first;
		reel.correctPositions(visibleItems,first);
	}
	
	public void addTopItem()
	{
		int first = visibleItems[0];	
		
		for(int x=0;x<visibleItems.length-1;x++)
		{
			visibleItems[x] = visibleItems[x+1];
		}

		int hiddenIndex = r.nextInt(hiddenItems.length);
		
		visibleItems[visibleItems.length-1] = hiddenItems[hiddenIndex];
		hiddenItems[hiddenIndex] = first;
		reel.correctPositions(visibleItems,first);
	}
	
	
	/**
	 * With lastPhase the first hidden sprite not in result is taken rather than a random one, and
	 * preparingIndex advances even if none is found.
	 */
	public void addLastItem(boolean lastPhase)
	{
		int first = visibleItems[0];	
		for(int x=0;x<visibleItems.length-1;x++)
		{
			visibleItems[x] = visibleItems[x+1];
		}
		
		int randomIndex = -1;
		
		if(lastPhase==true)
		{
			for(int x=0;x<hiddenItems.length;x++)
			{
				boolean acceptable = true;
				for(int i=0;i<result.length;i++)
				{
					if(result[i]==hiddenItems[x])
					{
						acceptable = false;
						break;
					}
				}

				if(acceptable==false)
				{
					continue;
				}
				
				randomIndex = x;
				break;
			}	
			preparingIndex++;
		}
		else
		{
			randomIndex = r.nextInt(hiddenItems.length); 
		}
	
		if(randomIndex!=-1)
		{
			visibleItems[visibleItems.length-1] = hiddenItems[randomIndex];
			hiddenItems[randomIndex] = first;
		}
		else
		{
			// correctPositions hides this sprite and then shows it again in its new slot.
			visibleItems[visibleItems.length-1] = first; // cycle
		}
		
		reel.correctPositions(visibleItems,first);
	}

	/**
	 * Both arrays are kept and reordered in place by every rotation.
	 */
	public void setItems(Integer[] visibleItems, Integer[] hiddenItems)
	{
		this.visibleItems = visibleItems;
		this.hiddenItems = hiddenItems;
	}

	public void setStopListener(OnStopListener stopListener)
	{
		this.stopListener = stopListener;
	}
	
	public void setStopNudgeListener(OnStopListener stopListener)
	{
		this.stopNudgeListener = stopListener;
	}

}
