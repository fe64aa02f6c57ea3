package com.pelnevex.linesslots.graphics;

/**
 * Holds three public values: credits, a jackpot flag and spins.
 */
public class WheelData {
	public int credits;
	public boolean jackpot;
	public int spins;
}
