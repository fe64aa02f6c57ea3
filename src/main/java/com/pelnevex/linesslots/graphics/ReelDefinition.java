/*
 * Reel rectangle that ReelGraphics splits into three equal rows; each symbol is narrowed by twice
 * itemMarginX and shortened by twice itemMarginY.
 */
package com.pelnevex.linesslots.graphics;

public class ReelDefinition
{
	public float x;
	public float y;
	
	public float width;
	public float height;
	
	public float itemMarginX;
	public float itemMarginY;

	public ReelDefinition(float x, float y, float width, float height, float itemMarginX, float itemMarginY)
	{
		super();
		
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.itemMarginX = itemMarginX;
		this.itemMarginY = itemMarginY;
	}
}
