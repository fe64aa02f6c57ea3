/*
 * Contract for producing one spin's reel result from the machine state.
 */
package com.pelnevex.linesslots.engine;

import com.pelnevex.linesslots.MachineState;

public interface ResultGenerator {
    public GeneratorResult getResult(MachineState machine);
}
