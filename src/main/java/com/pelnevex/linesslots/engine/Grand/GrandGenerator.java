/*
 * Generates the reel symbols for one pay line. It first draws a combination index from the
 * weighted table, then builds three symbols for that index. Four star combinations have dedicated
 * builders, and any other index is passed to PutSameValue as the value for all three positions.
 * Nudges are set to the line's reel states before building, which is the state the calculator's
 * mismatch check compares against. Every path ends in CopyLine, and GetCombinationIndex is the
 * override point for fixed outcomes, as GrandGeneratorTest uses it.
 */
package com.pelnevex.linesslots.engine.Grand;

import com.pelnevex.linesslots.engine.Base.NudgeGenerator;

public class GrandGenerator extends NudgeGenerator {
    public GrandGeneratorSettings settings;

    public GrandGenerator(GrandGeneratorSettings settings) {
        super(settings);
        this.settings = settings;
    }

    protected void GetLine(boolean[] nudges, int[][] generatedLine, int line) {
        int combinationIndex = GetCombinationIndex();
        // Copies the line's expected reel states into nudges, so every reel of the generated line
        // reports the state that line expects.
        for (int i = 0; i < nudges.length; i++) {
            nudges[i] = settings.lineReelStates[line][i];
        }
        if (combinationIndex == settings.starsMixed3)
            PutStarsMixed3(generatedLine, line);
        else if (combinationIndex == settings.starsMixed2)
            PutStarsMixed2(generatedLine, line);
        else if (combinationIndex == settings.doubleStars2)
            PutDoubleStars2(generatedLine, line);
        else if (combinationIndex == settings.tripleStars2)
            PutTripleStars2(generatedLine, line);
        else {
            int[] combination = new int[3];
            PutSameValue(combination, combinationIndex);
            CopyLine(line, combination, generatedLine);
        }
    }

    private void PutDoubleStars1(int[][] generatedLine, int line) {
        int[] combination = new int[3];
        PutSymbolOnce(combination, GrandSymbolCodes.doubleStars);
        this.CopyLine(line, combination, generatedLine);
    }

    private void PutTripleStars2(int[][] generatedLine, int line) {
        int[] combination = new int[3];
        PutSymbolTwice(combination, GrandSymbolCodes.tripleStars);
        this.CopyLine(line, combination, generatedLine);
    }

    private void PutTripleStars1(int[][] generatedLine, int line) {
        int[] combination = new int[3];
        PutSymbolOnce(combination, GrandSymbolCodes.tripleStars);
        this.CopyLine(line, combination, generatedLine);
    }

    private void PutDoubleStars2(int[][] generatedLine, int line) {
        int[] combination = new int[3];
        PutSymbolTwice(combination, GrandSymbolCodes.doubleStars);
        this.CopyLine(line, combination, generatedLine);
    }

    private void PutStarsMixed2(int[][] generatedLine, int line) {
        int[] combination = new int[3];
        // Both star weights are zeroed, so the third symbol is drawn evenly among the non-star
        // codes.
        int[] symbolWeights = new int[settings.symbolCount];
        for (int i = 0; i < symbolWeights.length; i++)
            symbolWeights[i] = 1;
        symbolWeights[GrandSymbolCodes.tripleStars] = 0;
        symbolWeights[GrandSymbolCodes.doubleStars] = 0;
        int[] symbols = new int[] { GrandSymbolCodes.doubleStars, GrandSymbolCodes.tripleStars,
                PickIndexByWeight(symbolWeights, symbolWeights.length) };
        int[] combinationWeights = new int[] { 1, 1, 1 };
        // Picks slots without replacement by zeroing the weight of each chosen slot. For example,
        // draws 2, 0, 1 give {third symbol, doubleStars, tripleStars}.
        for (int i = 0; i < combination.length; i++) {
            int combinationIndex = PickIndexByWeight(combinationWeights, combinationWeights.length);
            combinationWeights[combinationIndex] = 0;
            combination[i] = symbols[combinationIndex];
        }
        this.CopyLine(line, combination, generatedLine);
    }

    private void PutStarsMixed3(int[][] generatedLine, int line) {
        int[] symbols = new int[] { GrandSymbolCodes.doubleStars, GrandSymbolCodes.tripleStars };
        int[] symbolWeights = new int[] { 1, 1 };
        // Each star type is capped at two uses, so three draws always give a mix. After two double
        // stars its weight drops to 0 and the third draw must be a triple star.
        int[] symbolCounts = new int[] { 2, 2 };
        int[] combination = new int[3];
        for (int i = 0; i < combination.length; i++) {
            int combinationIndex = PickIndexByWeight(symbolWeights, symbolWeights.length);
            symbolCounts[combinationIndex]--;
            if (symbolCounts[combinationIndex] == 0)
                symbolWeights[combinationIndex] = 0;
            combination[i] = symbols[combinationIndex];
        }
        this.CopyLine(line, combination, generatedLine);
    }

    protected int GetCombinationIndex() {
        return PickIndexByWeight(settings.combinationWeights, settings.combinationWeights.length);
    }
}
