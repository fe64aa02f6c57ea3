package com.pelnevex.linesslots.engine.Caesars;

public class CaesarsGeneratorTest extends CaesarsGenerator {

    public CaesarsGeneratorTest(CaesarsGeneratorSettings settings) {
        super(settings);
    }

    private int index = -1;

    /**
     * A fixed combination index, bypassing combinationWeights.
     */
    @Override
    protected int GetCombinationIndex() {

        // always the same combination
        return 12;
    }


    @Override
    protected void GetLine(boolean[] nudges, int[][] generatedLine, int lineIdx) {
        super.GetLine(nudges, generatedLine,1);

        generatedLine[0][1] = CaesarsSymbolCodes.diamond;
        generatedLine[1][1] = CaesarsSymbolCodes.spin;
        generatedLine[2][1] = CaesarsSymbolCodes.spin;
    }
}
