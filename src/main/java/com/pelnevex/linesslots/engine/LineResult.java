package com.pelnevex.linesslots.engine;

/**
 * A null LineResult from AnalyzeLine means the line did not win.
 */
public class LineResult {
    // symbols to highlight during winning animation
    public boolean[] symbols;

    // credits for the line
    public int credits;

    // if this line starts the wheel
    public int wheel;

    // if this line triggers the jackpot
    public boolean jackpot;

    // if this line multiplies wheel winnings
    public int wheelMultiplier;

}
