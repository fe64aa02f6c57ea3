/*
 * Holds the line geometry, the credit table, and the outcome keys the calculator picks.
 */
package com.pelnevex.linesslots.engine.Fortune;

public class FortuneCalculatorSettings
{

	public int						symbolCount;
	public int[][]					linePositions;
	public boolean[][]				lineReelStates;
	public int[]					credits;
	
	public int						fortuneDiamond;
	public int						cherry1;
	public int						cherry2;
	public int						anybar;
}
