package com.pelnevex.linesslots.engine.Caesars;

import com.pelnevex.linesslots.engine.Base.NudgeGenerator;

//
// Caesars (5 lines) specific generator
//
public class CaesarsGenerator extends NudgeGenerator {

    public CaesarsGeneratorSettings settings;

    public CaesarsGenerator(CaesarsGeneratorSettings settings){
        super(settings);
        this.settings = settings;
    }


    @Override
    protected void GetLine(boolean[] nudges, int[][] generatedLine, int lineIdx) {

        // get index (variation) of symbols
        int idx = GetCombinationIndex();

        // copy nudge state
        for(int k=0; k<nudges.length; k++){
            // Copying the line's nudge states makes the forced line count during analysis.
            nudges[k] = settings.lineReelStates[lineIdx][k];
        }

        // Any other combination index is used directly as a symbol code, so those indexes must be
        // valid symbol codes.
        if (idx == settings.fortuneDiamond) // mix of fortune and diamond
        {
            PutFortuneDiamond(generatedLine, lineIdx);
        }
        else{
            int[] line = new int[3];
            PutSameValue(line, idx);
            // copy the symbols into the corresponding line locations
            CopyLine(lineIdx, line, generatedLine);
        }

    }

    /**
     * Fortune and diamond are each capped at two, so the line is always a mix, such as fortune,
     * diamond, fortune.
     */
    private void PutFortuneDiamond(int[][] generatedLine, int lineIndex) {
        // candidate symbols, each used at most twice
        int[] symbols = new int[]{CaesarsSymbolCodes.fortune, CaesarsSymbolCodes.diamond};

        // weights to pick combination
        int[] weight = new int[]{1, 1};
        int[] count = new int[]{2, 2};

        int[] line = new int[3];

        for(int i=0; i<line.length; i++){
            int symbolIdx  = PickIndexByWeight(weight, weight.length);
            count[symbolIdx]--;
            if(count[symbolIdx]==0){
                weight[symbolIdx] = 0;
            }
            line[i] = symbols[symbolIdx];
        }

        CopyLine(lineIndex, line, generatedLine);
    }

    protected int GetCombinationIndex(){
        return PickIndexByWeight(settings.combinationWeights, settings.combinationWeights.length);
    }

}
