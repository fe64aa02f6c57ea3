/*
 * Shared starting values: each machine's jackpot, the player's credits, and machine names listed
 * in the same order MachinesManager builds its machines.
 */
package com.pelnevex.linesslots;

public class MachineDefaults {
	public static final int fortuneJackpot = 25000;
	public static final int emeraldsJackpot = 25000;
	public static final int caesarsJackpot = 25000;
	public static final int grandJackpot = 25000;
	public static final int credits = 1000;
	public static String[] machineNames = new String[] {"fortune", "emeralds", "caesars", "grand"};
}
