package com.pelnevex.linesslots.graphics;

import com.pelnevex.linesslots.Machine;
import com.pelnevex.linesslots.engine.Winnings;

/**
 * Callback pair: spinStarted when a spin begins, and OnSpin to deliver its winnings and the
 * machine.
 */
public interface OnMachineSpinListener
{
	public abstract void OnSpin(Winnings winnings, Machine machine);	

	public abstract void spinStarted();
}
