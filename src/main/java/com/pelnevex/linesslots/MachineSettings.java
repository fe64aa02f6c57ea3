/*
 * Per-machine tunables: animation durations, maximum bet and line count.
 */
package com.pelnevex.linesslots;

public class MachineSettings {
	public int creditsAnimationDuration = 500;
	public int winningLineAnimationDuration = 1000;
	public int maxbet = 3;
	public int lines = 5;
}
