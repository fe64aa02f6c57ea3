package com.pelnevex.linesslots.engine;

// result produced by a ResultGenerator
//
public class GeneratorResult {

    // result [0-2][0-2]
    public int[][] reels;

    // current state of the reels
    public boolean [] nudges;

    public boolean [] importantSymbol;

    public GeneratorResult(int[][] reelSymbols){
        // Every reel defaults to nudge state true, which is what RegularGenerator results keep.
        this(reelSymbols, new boolean[]{true,true,true});
    }

    public GeneratorResult(int[][] reelSymbols, boolean[] nudges) {
        // Only the outer array is copied; the row arrays stay shared with the caller.
        reels = reelSymbols.clone();
        this.nudges = nudges.clone();
    }
}
