package com.pelnevex.linesslots.engine.Base;

import android.util.Pair;

import com.pelnevex.linesslots.MachineState;
import com.pelnevex.linesslots.engine.GeneratorResult;
import com.pelnevex.linesslots.engine.LineResult;
import com.pelnevex.linesslots.engine.WinningCalculator;
import com.pelnevex.linesslots.engine.WinningLine;
import com.pelnevex.linesslots.engine.Winnings;

import java.util.ArrayList;

// Base class use by the game's calculators
// Contains helper methods
//
public abstract class BaseCalculator implements WinningCalculator {
    @Override
    public Winnings getWinnings(GeneratorResult result, MachineState machine) {
        int credits = 0;

        // Lines are analysed in index order 0 to getLines() - 1, and only the winning ones are
        // added.
        ArrayList<WinningLine> winningLines = new ArrayList<WinningLine>(5);
        int wheel = 0;
        boolean jackpot = false;
        int wheelMultiplier = 0;

        //iterate through each played line of a result
        for(int i=0; i< machine.getLines(); i++){

            // get result of the line
            LineResult line = AnalyzeLine(i, result, machine);

            if(line!=null) {
                // we have winning line

                winningLines.add(new WinningLine(i + 1, line.symbols));  // winning line index is 1-based
                credits += line.credits;
                // wheel ends as the number of lines that started the wheel.
                wheel += line.wheel;
                // Once true it stays true.
                jackpot = jackpot || line.jackpot;
                // Multipliers are not combined; the largest among the winning lines wins.
                wheelMultiplier = Math.max(wheelMultiplier, line.wheelMultiplier);
            }
        }

        return new Winnings(credits, winningLines, wheel, jackpot, wheelMultiplier);
    }

    // Analyze a particular line
    protected abstract LineResult AnalyzeLine(int idx, GeneratorResult result, MachineState machine);

    // helper method:
    // count number of symbols in the line
    // return last symbol counted and if any symbol appears 3 times in the line
    protected Pair<Integer, Boolean> GetSymbolCount(int[] positions, boolean[] lineNudges, GeneratorResult result, int[] symbolCount){
        // Stays -1 when no reel is in the line's nudge state, and then symbolCount is untouched.
        int symbol = -1;
        boolean rewin = false;

        for(int i=0; i<positions.length; i++){
            // A reel counts only when its nudge state equals the state the line needs.
            if(result.nudges[i] == lineNudges[i]) {

                // current position
                int pos = positions[i];

                // current symbol at position
                symbol = result.reels[i][pos];

                // symbolCount must span all symbol codes and start at zero; the caller reads it
                // afterwards.
                symbolCount[symbol]++;

                if(symbolCount[symbol] == 3) {
                    // three of the same symbol

                    rewin = true;
                }
            }
        }

        return new Pair<Integer, Boolean>(symbol, rewin);
    }

    /**
     * Clears the flags of reels whose symbol on the line differs from symbol and leaves the rest;
     * nudge state is not checked.
     */
    protected void FlagMismatches(int symbol, int[] positions, GeneratorResult result, boolean[] flags) {
        for(int i=0; i<positions.length; i++){

            // current position
            int pos = positions[i];

            // current symbol at position
            int currentSymbol = result.reels[i][pos];

            if(currentSymbol != symbol){
                flags[i]=false;
            }
        }
    }
}
