/*
 * Powerup indices, each equal to that powerup's position in the powerups list.
 */
package com.pelnevex.linesslots.levels;

public class PowerupCodes {
	public static final int creditsX3 = 0;
	public static final int wheelOdds = 1;
	public static final int jackpotOdds = 2;
	public static final int creditsX5 = 3;
}
