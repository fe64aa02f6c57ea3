/*
 * Per-reel spin settings: the times are milliseconds of elapsed spin time, and speed is distance
 * moved per millisecond.
 */
package com.pelnevex.linesslots.graphics;

public class ReelAnimationData
{
	public ReelAnimationData(int animationTime, int initialDelay, int finalDelay, float speed)
	{
		this.animationTime = animationTime;
		this.initialDelay = initialDelay; 
		this.finalDelay = finalDelay;
		this.speed = speed;
	}
	
	public float speed;
	public int animationTime;
	public int initialDelay;
	public int finalDelay;
}
