package com.pelnevex.linesslots.engine.Caesars;

import android.util.Pair;

import com.pelnevex.linesslots.MachineState;
import com.pelnevex.linesslots.engine.Base.BaseCalculator;
import com.pelnevex.linesslots.engine.GeneratorResult;
import com.pelnevex.linesslots.engine.LineResult;

//
// Caesars specific calculator
//
public class CaesarsCalculator extends BaseCalculator {

    public CaesarsCalculatorSettings settings;

    public CaesarsCalculator(CaesarsCalculatorSettings settings){
        this.settings = settings;
    }

    // Analyze a particular line
    @Override
    protected LineResult AnalyzeLine(int idx, GeneratorResult result, MachineState machine) {
        // number of symbols  of same type in the line
        int[] symbolCount = new int[settings.symbolCount];   // number of symbols you have of each type

        // get number of symbols in the line and if we have three of a kind
        Pair<Integer, Boolean> pair = GetSymbolCount(settings.linePositions[idx], settings.lineReelStates[idx], result, symbolCount);
        // When rewin is true, symbol is the three-of-a-kind code, with diamonds counting as wild.
        // Otherwise it is the last counted code or -1.
        int symbol =  pair.first;
        boolean rewin = pair.second;

        LineResult lineResult = new LineResult();

        // All three reels are highlighted unless narrowed below for one or two fortune/diamond
        // symbols.
        lineResult.symbols = new boolean[] { true, true, true };

        // how many bars of any kind the line got
        int anybarCount = getBarCount(symbolCount);

        //
        // without three of a kind only fortune/diamond or bar combinations can win
        if (!rewin)
        {
            // FORTUNE + DIAMOND fill the line
            if (symbolCount[CaesarsSymbolCodes.fortune] + symbolCount[CaesarsSymbolCodes.diamond] == 3)
            {
                // From here, symbol holds an index into settings.credits, not a symbol code. Three
                // fortunes or three diamonds set rewin, so this is always a mix.
                symbol = settings.fortuneDiamond;
            }
            // at least one bar + some wild card ( DIAMOND )
            else if (anybarCount > 0 && (symbolCount[CaesarsSymbolCodes.diamond] + anybarCount == 3))
            {
                // the winning symbol is not very important so it is just "anybar"
                symbol = settings.anybar;
            }
            // 2 FORTUNE/DIAMOND in the line
            else if (symbolCount[CaesarsSymbolCodes.fortune] + symbolCount[CaesarsSymbolCodes.diamond] == 2)
            {
                symbol = settings.fortuneDiamond2;
                // highlight only the fortune/diamond symbols
                FlagMismatches(new int[]{CaesarsSymbolCodes.diamond, CaesarsSymbolCodes.fortune}, lineResult.symbols, idx, result);
            }
            // 1 FORTUNE/DIAMOND in the line
            else if (symbolCount[CaesarsSymbolCodes.fortune] + symbolCount[CaesarsSymbolCodes.diamond] == 1)
            {
                symbol =  settings.fortuneDiamond1;

                // highlight only the fortune/diamond symbol
                FlagMismatches(new int[]{CaesarsSymbolCodes.diamond, CaesarsSymbolCodes.fortune}, lineResult.symbols, idx, result);
            }
            else
            {
                // nothing has won
                return null;
            }
        }
        else if (symbol == CaesarsSymbolCodes.fortune && machine.getLines() == 5)
        {
            // fortune line with all 5 lines played wins the jackpot
            lineResult.jackpot = true;
            // A fortune/diamond mix takes the branch above, so this line is three real fortunes
            // with no diamonds. The subtraction cancels the credits[fortune] added below, leaving
            // only the jackpot.
            lineResult.credits += machine.getJackpot();

            // compensate the regular fortune winnings added below
            lineResult.credits -= settings.credits[CaesarsSymbolCodes.fortune] * (int) Math.round(Math.pow(3, symbolCount[CaesarsSymbolCodes.diamond]));

        }
        else if (symbol == CaesarsSymbolCodes.spin)
        {
            // this is wheel
            lineResult.wheel = 1;

            // multiply win
            lineResult.wheelMultiplier = (int) Math.round(Math.pow(3, symbolCount[CaesarsSymbolCodes.diamond]));
        }

        // current symbol parsing
        if (symbol != CaesarsSymbolCodes.diamond &&
                symbol != settings.fortuneDiamond &&
                symbol != settings.fortuneDiamond1 &&
                symbol != settings.fortuneDiamond2){

            // now multiply winnings by 3^diamonds
            lineResult.credits += settings.credits[symbol] * (int) Math.round(Math.pow(3, symbolCount[CaesarsSymbolCodes.diamond]));
        }

        else{
            // Combination indexes and three diamonds pay flat credits. Every other symbol pays
            // credits times 3^diamonds; for example, a seven worth 10 with two diamonds pays 90.
            lineResult.credits += settings.credits[symbol];
        }

        // A spin line returns wheel = 1 with multiplier 3^diamonds: 1, 3 or 9 for 0 to 2 diamonds.
        return lineResult;
    }

    private int getBarCount(int[] symbolCount){
        // Bar kinds are summed, so bar1, bar3, diamond pays anybar. Same-kind bars with diamonds
        // are already three of a kind.
        return symbolCount[CaesarsSymbolCodes.bar1] + symbolCount[CaesarsSymbolCodes.bar2] + symbolCount[CaesarsSymbolCodes.bar3];
    }

    /**
     * Diamonds act as wild for every symbol except fortune; for example, seven, diamond, seven
     * gives (seven, true).
     */
    @Override
    protected Pair<Integer, Boolean> GetSymbolCount(int[] positions, boolean[] lineNudges, GeneratorResult result, int[] symbolCount){

        Pair<Integer, Boolean> res = super.GetSymbolCount(positions, lineNudges, result, symbolCount);

        int diamondCount = symbolCount[CaesarsSymbolCodes.diamond];

        for(int i=0; i<symbolCount.length; i++){
            if(i!=CaesarsSymbolCodes.fortune && i!=CaesarsSymbolCodes.diamond){
                if(symbolCount[i]>0 && (symbolCount[i] + diamondCount ==3)){
                    res = new Pair<Integer, Boolean>(i, true);
                    break;
                }
            }
        }

        return res;
    }

    /**
     * A reel's flag is true only if it is in the line's nudge state and shows one of the codes or
     * a diamond; all other flags become false.
     */
    private void FlagMismatches(int[] symbolMatchCodes, boolean[] flags, int lineIndex, GeneratorResult result) {

        // for each reel column
        for (int i=0; i<result.reels.length; i++){
            flags[i] = false;

            for(int j=0; j<symbolMatchCodes.length; j++){
                int symbolCode = symbolMatchCodes[j];

                if (result.nudges[i] == settings.lineReelStates[lineIndex][i]){
                    if(Match(symbolCode, result.reels[i][settings.linePositions[lineIndex][i]])){
                        flags[i]=true;
                        break;
                    }
                }

            }
        }
    }

    protected boolean Match(int symbolCode1, int symbolCode2){
        // A diamond on the reel matches any requested code.
        return symbolCode1 == symbolCode2 || symbolCode2 == CaesarsSymbolCodes.diamond;
    }
}
