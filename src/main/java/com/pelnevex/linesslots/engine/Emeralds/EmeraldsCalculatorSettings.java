/*
 * Holds the line geometry and the credit table, indexed both by symbol code and by the outcome
 * keys the calculator picks.
 */
package com.pelnevex.linesslots.engine.Emeralds;

public class EmeraldsCalculatorSettings
{

	public int						symbolCount;
	public int[][]					linePositions;
	public boolean[][]				lineReelStates;
	public int[]					credits;
	
	public int[]					fourCredits;
	public int						two2four1;
	public int						four2two1;
	public int						cherry1;
	public int						cherry2;
	public int						anybar;
}
