/*
 * Static entry points that build each of the four slot machines. Each creates a fresh
 * machine-specific factory and passes the shared casino state, persistence manager and billboard
 * graphics straight through.
 */
package com.pelnevex.linesslots;

import com.pelnevex.linesslots.factories.CaesarsFactory;
import com.pelnevex.linesslots.factories.EmeraldsFactory;
import com.pelnevex.linesslots.factories.FortuneFactory;
import com.pelnevex.linesslots.factories.GrandFactory;
import com.pelnevex.linesslots.factories.MachineFactory;
import com.pelnevex.linesslots.graphics.BillboardGraphics;

public class MachineLoader {
	public static Machine fortune(final CasinoState casinoState, final PersistentStateManager stateManager, final BillboardGraphics billBoardGraphics) {
		MachineFactory factory = new FortuneFactory();
		return factory.newMachine(casinoState, stateManager, billBoardGraphics);
	}

	public static Machine emeralds(final CasinoState casinoState, final PersistentStateManager stateManager, final BillboardGraphics billBoardGraphics) {
		MachineFactory factory = new EmeraldsFactory();
		// Emeralds and grand use newNoJackpotWheelMachine, while fortune and caesars use
		// newMachine.
		return factory.newNoJackpotWheelMachine(casinoState, stateManager, billBoardGraphics);
	}

	public static Machine caesars(final CasinoState casinoState, final PersistentStateManager stateManager, final BillboardGraphics billBoardGraphics) {
		MachineFactory factory = new CaesarsFactory();
		return factory.newMachine(casinoState, stateManager, billBoardGraphics);
	}

	public static Machine grand(final CasinoState casinoState, final PersistentStateManager stateManager, final BillboardGraphics billBoardGraphics){
		MachineFactory factory = new GrandFactory();
		return factory.newNoJackpotWheelMachine(casinoState, stateManager, billBoardGraphics);
	}
}
