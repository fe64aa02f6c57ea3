package com.pelnevex.linesslots.engine.Base;

import java.util.Random;

// Settings used by the game generators
//
public abstract class BaseGeneratorSettings {

    // how random numbers are generated
    public Random random;

    // how many symbols (or different) the generator will produce
    public int symbolCount;

    // probability of the particular symbol to appear on the reels of a line
    // index of the array is symbol code
    public int[] symbolWeights;

    // positions of all 5 lines ( each line is an array of  3 elements between 0-2 )
    // index of the array is also line index
    public int[][] linePositions;

    // nudges for each line
    // index of the array is also line index
    public boolean[][] lineReelStates;

    // odds of generating a forced result (winning line at random line index)
    public double forcedResultOdds;

    // can be used for few sets of different combination of symbols (classes may use index as code)
    public int[] combinationWeights;

    // which symbols are important
    public boolean[] importantSymbols;
}
