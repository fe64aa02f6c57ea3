/*
 * Holds the pay-table data for GrandCalculator: prize indices into credits, per-line triple-star
 * bonuses, and each line's reel positions and expected nudge states.
 */
package com.pelnevex.linesslots.engine.Grand;

public class GrandCalculatorSettings {
    public int symbolCount;
    public int mixedSevens;
    public int starsMixed3;
    public int starsMixed2;
    public int doubleStars2;
    public int doubleStars1;
    public int tripleStars2;
    public int tripleStars1;
    public int[] credits;
    public int[] tripleCredits;
    public int[][] linePositions;
    public boolean[][] lineReelStates;
}
