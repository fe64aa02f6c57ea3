package com.pelnevex.linesslots.graphics;

import java.util.ArrayList;
import java.util.Random;

/**
 * Holds one reel's graphics and animation and the symbol indices it starts with. initialize
 * chooses four distinct random symbols to show and keeps the rest as hidden items for the
 * animation. spin passes the stop positions to the animation in reverse order, and update must run
 * every frame to advance it.
 */
public class Reel 
{
	public ReelGraphics reelGraphics;
	public ReelAnimation reelAnimation;
	private int symbols;
	public Integer[] hiddenItems;
	public Integer[] visibleItems;
	
	Random r=new Random();		

	
	public Reel(ReelDefinition reelDefinition,int symbols,String prefix,ReelAnimationData reelAnimationData) 
	{		
		this.symbols=symbols;
		reelGraphics=new ReelGraphics(reelDefinition,prefix,symbols);
		reelAnimation=new ReelAnimation(reelGraphics,reelAnimationData);		
	}
	
	public void initialize() 
	{
		ArrayList<Integer> items=new ArrayList<Integer>();		
		// symbols must be at least 4, or picking the fourth visible item calls nextInt(0) and
		// throws.
		for(int i=0;i<symbols;i++)
		{
			items.add(i);
		}
		loadVisibleItems(items);
		loadHiddenItems(items);	
		
			
		reelGraphics.showItems(visibleItems);	
		reelAnimation.setItems(visibleItems,hiddenItems);
	}	
	private void loadHiddenItems(ArrayList<Integer> item)
	{		
		// loadVisibleItems has already removed four entries, so the rest fill this array exactly;
		// with symbols 6 and visible {3,0,5,1}, hidden is {2,4}.
		hiddenItems=new Integer[symbols-visibleItems.length];		
		for (int i=0;i<hiddenItems.length;i++)
		{
			hiddenItems[i]=item.get(i);
		}		
	}
	private void loadVisibleItems(ArrayList<Integer> items)
	{				
		visibleItems=new Integer[4];
		for(int i=0;i<visibleItems.length;i++)
		{
			visibleItems[i]=items.remove(r.nextInt(items.size()));
		}		
	}	

	public void spin(int stopIndex[],boolean stopNudge)
	{
		// The clone keeps the caller's array unchanged; {1,2,3} reaches the animation as {3,2,1}.
		reelAnimation.startSpin(reverse(stopIndex.clone()),stopNudge);
	}	

	private int[] reverse(int[] a)
	{	    
	    for(int i=0; i < a.length/2; i++)
	    {
	        int temp = a[i];
	        a[i] = a[a.length - i - 1];
	        a[a.length - i - 1] = temp;
	    }
	    return a;
	}
	
	public void update(float pSecondsElapsed) 
	{
		reelAnimation.update(pSecondsElapsed);		
	}
	
	public void setOnStopListener(OnStopListener onStopListener)
	{
		reelAnimation.setStopListener(onStopListener);
	}
	public void setOnStopNudgeListener(OnStopListener onStopListener)
	{
		reelAnimation.setStopNudgeListener(onStopListener);
	}
}
