/*
 * Contract for turning a generated reel result into the spin's winnings.
 */
package com.pelnevex.linesslots.engine;

import com.pelnevex.linesslots.MachineState;

public interface WinningCalculator {

    public Winnings getWinnings(GeneratorResult result, MachineState machine);
}
