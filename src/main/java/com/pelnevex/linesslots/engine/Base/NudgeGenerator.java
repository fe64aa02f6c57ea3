package com.pelnevex.linesslots.engine.Base;

import com.pelnevex.linesslots.MachineState;
import com.pelnevex.linesslots.engine.GeneratorResult;

// Generator that nudges the random result
// Use by Caesars game
//
public abstract class NudgeGenerator extends BaseGenerator {

    public NudgeGenerator(BaseGeneratorSettings baseSettings) {
        super(baseSettings);
    }

    @Override
    protected GeneratorResult GetRandomResult() {
        // Nudges are drawn before the symbols; swapping these changes the results from a seeded
        // Random.
        boolean [] nudges = GetRandomNudges();
        GeneratorResult gresult = super.GetRandomResult();
        // Replaces the all-true nudges set by the GeneratorResult constructor.
        gresult.nudges = nudges;
        return gresult;
    }

    /**
     * lineIdx is in 0 to getLines() - 1. GetLine copies that line's nudge states, so its reels
     * count during analysis.
     */
    @Override
    protected GeneratorResult GetForcedResult(MachineState machine) {

        // state of all nudges True/False
        boolean[] curNudges = new boolean[3]; // 3 reels

        // all positions are unique and undetermined
        int[][] reels = new int[][]{
                {-1, -1, -1},
                {-1, -1, -1},
                {-1, -1, -1}
        };

        // get line number we need to set
        int lineIdx = baseSettings.random.nextInt(machine.getLines());

        // get payline symbol positions and nudges of that line
        GetLine(curNudges, reels, lineIdx);

        // Only the positions GetLine left at -1 are filled at random.
        return new GeneratorResult(CompleteReels(reels), curNudges);
    }

    protected boolean[] GetRandomNudges() {
        boolean[] nudges = new boolean[3];  // 3 reels
        for (int k = 0; k < nudges.length; k++) {
            // Each reel's nudge is an independent 50/50 draw.
            nudges[k] = baseSettings.random.nextBoolean();
        }

        return nudges;
    }

    // set payline symbols and nudge state (in-out)
    protected abstract void GetLine(boolean[] nudges, int[][] generatedLine, int idx);
}
