/*
 * Scores one pay line of a three-reel machine in which the double-star and triple-star symbols act
 * as wildcards. AnalyzeLine counts symbols through GetSymbolCount, which lets stars complete any
 * other symbol. If that finds no win, it falls back to a fixed ladder of star and mixed-seven
 * prizes. It then reads base credits from the settings table and, for non-star prizes, multiplies
 * them by 2 per double star and 3 per triple star. FlagMismatches and Match clear the flags of
 * reels that did not take part in a partial star win.
 */
package com.pelnevex.linesslots.engine.Grand;

import android.util.Pair;

import com.pelnevex.linesslots.MachineState;
import com.pelnevex.linesslots.engine.Base.BaseCalculator;
import com.pelnevex.linesslots.engine.GeneratorResult;
import com.pelnevex.linesslots.engine.LineResult;

public class GrandCalculator extends BaseCalculator {
    public GrandCalculatorSettings settings;

    public GrandCalculator(GrandCalculatorSettings settings) {
        this.settings = settings;
    }

    /**
     * Returns null when the line pays nothing. Otherwise it returns a LineResult whose three
     * symbol flags start all true and are cleared only by FlagMismatches.
     */
    protected LineResult AnalyzeLine(int line, GeneratorResult generatorResult, MachineState state) {
        int symbolCounts[] = new int[settings.symbolCount];
        Pair<Integer, Boolean> symbolCountResult = GetSymbolCount(settings.linePositions[line], settings.lineReelStates[line],
                generatorResult, symbolCounts);
        int symbolPrize = symbolCountResult.first;
        boolean isWinning = symbolCountResult.second;
        LineResult result = new LineResult();
        result.symbols = new boolean[] { true, true, true};
        // Sevens of every colour are counted together, so mixed colours can still pay mixedSevens.
        int sevenCount = getSevenCount(symbolCounts);
        // if no mathematically decent combination is found, we check for mismatches
        if (!isWinning) {
            // The checks run from three stars down to one star, and the first match wins. For
            // example, double, double, triple hits starsMixed3 before doubleStars2 is tested.
            // starsMixed3 skips FlagMismatches because every reel is a star.
            if (symbolCounts[GrandSymbolCodes.doubleStars] + symbolCounts[GrandSymbolCodes.tripleStars] == 3)
                symbolPrize = settings.starsMixed3;
            else if (symbolCounts[GrandSymbolCodes.doubleStars] == 2) {
                symbolPrize = settings.doubleStars2;
                FlagMismatches(new int[] { GrandSymbolCodes.doubleStars }, result.symbols, line, generatorResult);
            }
            else if (symbolCounts[GrandSymbolCodes.tripleStars] == 2) {
                symbolPrize = settings.tripleStars2;
                FlagMismatches(new int[]{ GrandSymbolCodes.tripleStars}, result.symbols, line, generatorResult);
            }
            else if (symbolCounts[GrandSymbolCodes.doubleStars] + symbolCounts[GrandSymbolCodes.tripleStars] == 2) {
                symbolPrize = settings.starsMixed2;
                FlagMismatches(new int[] { GrandSymbolCodes.doubleStars, GrandSymbolCodes.tripleStars }, result.symbols, line, generatorResult);
            }
            else if (sevenCount > 0
                    && symbolCounts[GrandSymbolCodes.tripleStars] + sevenCount
                            + symbolCounts[GrandSymbolCodes.doubleStars] == 3) {
                // Reached only with at most one star, since every two- and three-star case is
                // caught above. For example, sevenRed, sevenBlue, doubleStars pays here because no
                // single symbol reaches three.
                symbolPrize = settings.mixedSevens;
            }
            else if (symbolCounts[GrandSymbolCodes.doubleStars] == 1) {
                symbolPrize = settings.doubleStars1;
                FlagMismatches(new int[] { GrandSymbolCodes.doubleStars }, result.symbols, line, generatorResult);
            }
            else if (symbolCounts[GrandSymbolCodes.tripleStars] == 1) {
                symbolPrize = settings.tripleStars1;
                FlagMismatches(new int[]{GrandSymbolCodes.tripleStars}, result.symbols, line, generatorResult);
            }
            else
            // not winning
            {
                return null;
            }
        } else {
            // On a straight win symbolPrize is the winning symbol code, and a triple-star code
            // adds this line's extra tripleCredits entry.
            if (symbolPrize == GrandSymbolCodes.tripleStars)
                result.credits += settings.tripleCredits[line];
        }
        // symbolPrize is either a symbol code or one of the settings prize indices, so credits
        // needs an entry for every value either can take.
        result.credits += settings.credits[symbolPrize];
        // for multiplier
        if (symbolPrize == settings.starsMixed3 || symbolPrize == settings.tripleStars2
                || symbolPrize == settings.doubleStars1 || symbolPrize == settings.doubleStars2
                || symbolPrize == settings.starsMixed2 || symbolPrize == settings.tripleStars1
                || symbolPrize == settings.tripleStars2
                || symbolPrize == GrandSymbolCodes.doubleStars
                || symbolPrize == GrandSymbolCodes.tripleStars)
            return result;
        // For example, sevenWhite, doubleStars, tripleStars wins as code 2 and pays credits[2]
        // times 2^1 * 3^1 = 6. Math.round returns long, so the product is cast back to int.
        result.credits *= (int)(Math.round(Math.pow(2, symbolCounts[GrandSymbolCodes.doubleStars]))
                * Math.round(Math.pow(3, symbolCounts[GrandSymbolCodes.tripleStars])));
        return result;
    }

    private int getSevenCount(int[] symbolCounts) {
        return symbolCounts[GrandSymbolCodes.sevenBlue] + symbolCounts[GrandSymbolCodes.sevenRed]
                + symbolCounts[GrandSymbolCodes.sevenPurpleStar] + symbolCounts[GrandSymbolCodes.sevenRedStar]
                + symbolCounts[GrandSymbolCodes.sevenWhite];
    }

    /**
     * Starts from the base count, then replaces the result with the first non-star symbol that the
     * stars can lift to three of a kind.
     */
    protected Pair<Integer, Boolean> GetSymbolCount(int[] linePositions, boolean[] lineReelStates,
                                                 GeneratorResult generatorResult,
                                                 int[] symbolCounts)
    {
        Pair<Integer, Boolean> res = super.GetSymbolCount(linePositions, lineReelStates, generatorResult, symbolCounts);
        int wildcards = symbolCounts[GrandSymbolCodes.doubleStars] + symbolCounts[GrandSymbolCodes.tripleStars];
        for (int i = 0; i < symbolCounts.length; i++) {
            if (i == GrandSymbolCodes.doubleStars || i == GrandSymbolCodes.tripleStars) continue;
            // The count > 0 test keeps an all-star line, where every other count is 0, from paying
            // as symbol 0. For example, doubleStars, tripleStars, sevenWhite gives 1 + 2 = 3, so
            // the result becomes (2, true).
            if (symbolCounts[i] > 0 && symbolCounts[i] + wildcards == 3) {
                res = new Pair<Integer, Boolean>(i, true);
                break;
            }
        }
        return res;
    }

    /**
     * Each reel is evaluated independently, and its flag is reset to false first. It becomes true
     * only if that reel matches one of the requested symbols.
     */
    private void FlagMismatches(int[] symbols, boolean[] flags, int line, GeneratorResult generatorResult) {
        for (int i = 0; i < generatorResult.reels.length; i++) {
            flags[i] = false;
            for (int j = 0; j < symbols.length; j++) {
                // A reel counts only when its nudge state equals the state the line expects and
                // its symbol at the line's position matches.
                if (generatorResult.nudges[i] == settings.lineReelStates[line][i]
                        && Match(symbols[j], generatorResult.reels[i][settings.linePositions[line][i]])) {
                    flags[i] = true;
                    break;
                }
            }
        }
    }

    /**
     * symbol2 is the reel's symbol, so a star on the reel matches any requested symbol. For
     * example, a triple star is flagged in a doubleStars check.
     */
    protected boolean Match(int symbol1, int symbol2) {
        return symbol1 == symbol2 || symbol2 == GrandSymbolCodes.doubleStars
                || symbol2 == GrandSymbolCodes.tripleStars;
    }
}
