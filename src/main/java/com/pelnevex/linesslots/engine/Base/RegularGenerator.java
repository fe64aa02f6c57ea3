package com.pelnevex.linesslots.engine.Base;

import com.pelnevex.linesslots.MachineState;
import com.pelnevex.linesslots.engine.GeneratorResult;

public abstract class RegularGenerator extends BaseGenerator {

    public RegularGenerator(BaseGeneratorSettings baseSettings) {
        super(baseSettings);
    }

    /**
     * Nudges stay at the all-true default of GeneratorResult.
     */
    @Override
    protected GeneratorResult GetForcedResult(MachineState machine) {

        // get line number we need to set
        int lineIdx = baseSettings.random.nextInt(machine.getLines());

        // get payline symbol positions [row][col]
        int[][] fullLine = FillLine(lineIdx);

        // complete reels
        int[][] generatedLine = CompleteReels(fullLine);

        return new GeneratorResult(generatedLine);
    }

    /**
     * Returns a 3x3 grid where only the line's three positions are set; the rest stay -1 for
     * CompleteReels.
     */
    protected int[][] FillLine(int lineIdx){
        // all positions are unique and undetermined
        int[][] fullLine = new int[][]{
                {-1, -1, -1},
                {-1, -1, -1},
                {-1, -1, -1}
        };

        // create symbol sequence of the line
        int[] line = new int[3]; // 3 reels

        // set payline symbols  [col(reel)]
        GetLine(line, lineIdx);

        // transform into reels positions
        CopyLine(lineIdx, line, fullLine);
        return fullLine;
    }

    // set payline symbols (in-out)
    protected abstract void GetLine(int[] generatedLine, int idx);
}
