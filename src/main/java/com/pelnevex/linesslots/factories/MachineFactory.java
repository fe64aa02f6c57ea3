/*
 * Contract for building a Machine from the casino state, the persisted state and the billboard
 * graphics.
 */
package com.pelnevex.linesslots.factories;

import com.pelnevex.linesslots.CasinoState;
import com.pelnevex.linesslots.Machine;
import com.pelnevex.linesslots.PersistentStateManager;
import com.pelnevex.linesslots.graphics.BillboardGraphics;

public interface MachineFactory {
	public Machine newMachine(CasinoState casinoState, PersistentStateManager stateManager, BillboardGraphics billBoardGraphics);
	/**
	 * Takes the same three arguments as newMachine and also returns a Machine.
	 */
	public Machine newNoJackpotWheelMachine(CasinoState casinoState, PersistentStateManager stateManager, BillboardGraphics billBoardGraphics);
}
