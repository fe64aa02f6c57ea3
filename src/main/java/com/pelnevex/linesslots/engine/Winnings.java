package com.pelnevex.linesslots.engine;

import java.util.ArrayList;

// object used by WinningCalculator
//
public class Winnings {

    // credits won
    public int credits;

    // lines that won
    public ArrayList<WinningLine> winningLines;

    // if this line starts the wheel
    public int wheel;

    // if this line triggers the jackpot
    public boolean jackpot;

    // if this line multiplies wheel winnings
    public int wheelMultiplier;

    public Winnings(int credits, ArrayList<WinningLine> winningLines, int isWheel, boolean isJackpot, int wheelMultiplier){
        this.credits = credits;
        // The list itself is copied, but the WinningLine objects inside are shared.
        this.winningLines = (ArrayList<WinningLine>) winningLines.clone();
        this.wheel = isWheel;
        this.jackpot = isJackpot;
        this.wheelMultiplier = wheelMultiplier;
    }

    /**
     * Leaves every field at its default, so winningLines stays null.
     */
    public Winnings(){ }
}
