package com.pelnevex.linesslots.engine.Base;

import com.pelnevex.linesslots.MachineState;
import com.pelnevex.linesslots.engine.GeneratorResult;
import com.pelnevex.linesslots.engine.ResultGenerator;

// Base class used by the game's generators
// Contains helper methods
//
public abstract class BaseGenerator implements ResultGenerator {

    protected BaseGeneratorSettings baseSettings;

    public BaseGeneratorSettings getBaseSettings(){
        return baseSettings;
    }

    public BaseGenerator(BaseGeneratorSettings baseSettings){
        this.baseSettings = baseSettings;

        // take line positions from the settings unless already set
        if(linePositions == null)
            linePositions = baseSettings.linePositions;
    }

    // line positions
    protected int[][] linePositions;

    // interface method
    @Override
    public GeneratorResult getResult(MachineState machine) {

        // nextDouble is in [0,1), so odds 0.2 force about one spin in five and odds of 1 or more
        // always force.
        double randomProbability = baseSettings.random.nextDouble();
        GeneratorResult rawResult;

        if(randomProbability <= baseSettings.forcedResultOdds) {
            // we want to get results from a winning line
            rawResult = GetForcedResult(machine);
        }else
        {
            // we want to get random results
            rawResult = GetRandomResult();
        }

        // PostProcess reels
        int lines = Math.min(machine.getLines(), 3); // at most the first 3 lines
        // A fresh array each spin, so no flag carries over from an earlier result.
        rawResult.importantSymbol = new boolean[3];

        for(int i=0; i< lines; i++){
            for(int j=0; j<3; j++){
                // A reel is marked when it is in the line's nudge state and the symbol on that
                // line is important.
                if(rawResult.nudges[j] == baseSettings.lineReelStates[i][j] && baseSettings.importantSymbols[rawResult.reels[j][linePositions[i][j]]]) {
                    rawResult.importantSymbol[j] = true;  // mark reel holding an important symbol
                }
            }
        }

        return rawResult;
    }

    // get random result based on cloned weights
    protected GeneratorResult GetRandomResult(){

        // all positions are unique and undetermined
        int[][] reels = new int[][]{
                {-1, -1, -1},
                {-1, -1, -1},
                {-1, -1, -1}
        };

        // All nine positions start at -1, so every one is drawn.
        CompleteReels(reels);

        return new GeneratorResult(reels);
    }

    // facade method generator will use to create the reels
    protected abstract GeneratorResult GetForcedResult(MachineState machine);

    /**
     * Fills the -1 positions in place and returns the same array. No symbol repeats within a reel
     * column, so symbolWeights needs enough nonzero entries, or nextInt(0) throws.
     */
    protected int [][] CompleteReels(int[][] reels){
        // each reel column
        for(int col=0; col<reels.length; col++){

            // clone weights, so we won't mess up the original ones
            int[] weights = baseSettings.symbolWeights.clone();

            // first, exclude symbols already placed on this reel
            for(int row=0; row<reels[col].length; row++){

                // Symbols placed beforehand, such as a forced line, stay put and are excluded from
                // the draws below.
                if(reels[col][row] != -1){
                    RemoveCollisons(reels[col][row], weights);
                }
            }

            // second, fill the empty positions (row [2..0])
            for(int row=2; row>=0; row--){

                // only fill positions that are still undetermined
                if(reels[col][row] == -1){

                    // Symbols placed in this column already have weight 0, so the pick always
                    // differs from them.
                    int symbolIndex =  PickIndexByWeight(weights, weights.length);

                    // put the symbol in the corresponding position
                    reels[col][row] = symbolIndex;

                    RemoveCollisons(symbolIndex, weights);
                }
            }
        }

        return reels;
    }

    // set particular symbol index weight weight to 0
    protected void RemoveCollisons(int symbolIndex, int[] weights){
        weights[symbolIndex] = 0;
    }


    // generator helper methods:

    protected void CopyLine(int idx, int[] symbols, int[][] payline){
        // linePositions[idx][j] is the row of the line on reel j; for example {0,1,2} puts the
        // symbols on a diagonal.
        for(int j=0;j<linePositions[idx].length;j++){ // reel
            payline[j][linePositions[idx][j]] = symbols[j];
        }
    }
    protected int randomSymbol(){
        // Uniform over 0 to symbolCount - 1; symbolWeights is ignored.
        return baseSettings.random.nextInt(baseSettings.symbolCount);
    }

    // place the symbol on all positions, then replace one random position with a different symbol
    protected void PutSymbolTwice(int[] symbols, int symbolIndex){
        // symbolIndex ends on all positions but one, which gets another code. This needs
        // symbolCount >= 2.
        PutSameValue(symbols, symbolIndex);

        int[] weights = new int[baseSettings.symbolCount]; // all symbols
        for(int i=0; i<weights.length; i++)
            weights[i] = 1;
        weights[symbolIndex] = 0;

        // create array of all symbol, but symbol index. Note: PickIndexbyweight index-> symbol
        symbols[baseSettings.random.nextInt(symbols.length)] = PickIndexByWeight(weights, weights.length);
    }

    // place only one symbol, given symbol index
    public void PutSymbolOnce(int[] symbols, int symbolIndex){
        // The other positions draw from every other code, with repeats allowed.
        int[] weights = new int[baseSettings.symbolCount]; // all symbols

        for(int i=0; i<weights.length; i++)
            weights[i] = 1;
        weights[symbolIndex] = 0;

        for(int k=0; k<symbols.length; k++)
            symbols[k] = PickIndexByWeight(weights, weights.length);

        // Written last, so symbolIndex appears exactly once.
        symbols[baseSettings.random.nextInt(symbols.length)] = symbolIndex;
    }

    // place same symbol on all positions, given symbol index
    protected void PutSameValue(int[] symbols, int symbolIndex){
        // Only indices 0 to 2 are set, so symbols needs at least three entries.
        symbols[2] = symbolIndex;
        symbols[1] = symbolIndex;
        symbols[0] = symbolIndex;
    }

    // pick random value, given weights
    protected int PickIndexByWeight(int[] weights, int length){
        // Zero-weight entries are never picked, and the sum must be positive or nextInt throws.
        // For example, weights {2,0,3} give rand 0-4: 0-1 picks 0, and 2-4 picks 2.
        int sum=0;
        // get sum of all weights
        for(int i=0;i<length;i++){ sum += weights[i]; }

        // get random value that is less than the total sum
        int rand = baseSettings.random.nextInt(sum);

        // find index according to sequential
        int idx=0;
        while (rand >= weights[idx]){
            rand -= weights[idx];
            idx++;
        }

        // symbol index as int
        return idx;
    }
}
