package com.pelnevex.linesslots.engine.Caesars;

//
// Caesars (5 lines) specific calculator settings
//
public class CaesarsCalculatorSettings {

    // how many symbols (or different) the generator will produce
    public int symbolCount;

    // positions of all 5 lines ( each line is an array of  3 elements between 0-2 ) (index is also line index)
    public int[][] linePositions;

    // nudges for each line ( index is also line index )
    public boolean[][] lineReelStates;

    // credits of each symbol (index of array is the code of the symbol)
    public int[] credits;


    // credit indexes of the special combinations
    public int anybar;
    /**
     * These must differ from the symbol codes, since AnalyzeLine compares symbol with them to skip
     * the diamond multiplier.
     */
    public int fortuneDiamond;
    public int fortuneDiamond1;
    public int fortuneDiamond2;
}
