/*
 * Assembles a Machine from parts that subclasses supply through the abstract hooks. newMachine
 * calls every hook once and passes the results to the full Machine constructor.
 * newNoJackpotWheelMachine skips getJackpotManager and getWheel and uses the shorter constructor.
 * Casino state and billboard graphics come from the caller and are passed on as given, while the
 * persistent state manager reaches only getMachineState.
 */
package com.pelnevex.linesslots.factories;

import com.pelnevex.linesslots.CasinoState;
import com.pelnevex.linesslots.Machine;
import com.pelnevex.linesslots.MachineSettings;
import com.pelnevex.linesslots.MachineState;
import com.pelnevex.linesslots.PersistentStateManager;
import com.pelnevex.linesslots.engine.ResultGenerator;
import com.pelnevex.linesslots.engine.WinningCalculator;
import com.pelnevex.linesslots.graphics.BillboardGraphics;
import com.pelnevex.linesslots.graphics.BillboardsManager;
import com.pelnevex.linesslots.graphics.ButtonsManager;
import com.pelnevex.linesslots.graphics.JackpotManager;
import com.pelnevex.linesslots.graphics.LinesManager;
import com.pelnevex.linesslots.graphics.MachineGraphics;
import com.pelnevex.linesslots.graphics.ReelsManager;
import com.pelnevex.linesslots.graphics.TextsManager;
import com.pelnevex.linesslots.graphics.Wheel;

public abstract class BaseMachineFactory implements MachineFactory {
	/**
	 * Every call builds a fresh set of parts by calling the hooks again. Nothing is cached between
	 * machines built by the same factory.
	 */
	@Override
	public Machine newMachine(CasinoState casinoState, PersistentStateManager persistentStateManager, BillboardGraphics billBoardGraphics) {
		LinesManager linesManager = getLineManager();
		ButtonsManager buttonsManager = getButtonManager();
		JackpotManager jackpotManager = getJackpotManager();
		ResultGenerator generator = getGenerator();
		WinningCalculator calculator = getCalculator();
		MachineState machineState = getMachineState(persistentStateManager);
		String name = getName();
		MachineSettings settings = getSettings();
		MachineGraphics graphics = getMachineGraphics();
		ReelsManager reelsManager = getReelsManager();
		Wheel wheel = getWheel();
		TextsManager textsManager = getTextManager();
		BillboardsManager billboardsManager = getBillboardsManager(billBoardGraphics);
		// The argument order here follows the Machine constructor, not the order in which the
		// hooks were called above.
		return new Machine(generator, calculator, casinoState,
                linesManager, buttonsManager, jackpotManager, machineState, name, settings, graphics, reelsManager, 
                wheel, textsManager, billboardsManager);
	}

	/**
	 * Same as newMachine except that no JackpotManager or Wheel is created, so those two hooks are
	 * never called on this path.
	 */
	@Override
	public Machine newNoJackpotWheelMachine(CasinoState casinoState, PersistentStateManager persistentStateManager,
			BillboardGraphics billBoardGraphics) {
		LinesManager linesManager = getLineManager();
		ButtonsManager buttonsManager = getButtonManager();
		ResultGenerator generator = getGenerator();
		WinningCalculator calculator = getCalculator();
		MachineState machineState = getMachineState(persistentStateManager);
		String name = getName();
		MachineSettings settings = getSettings();
		MachineGraphics graphics = getMachineGraphics();
		ReelsManager reelsManager = getReelsManager();
		TextsManager textsManager = getTextManager();
		BillboardsManager billboardsManager = getBillboardsManager(billBoardGraphics);
		return new Machine(generator, calculator, casinoState, 
                linesManager, buttonsManager, machineState, name, settings, graphics, reelsManager, 
                textsManager, billboardsManager);
	}

	protected abstract TextsManager getTextManager();

	/**
	 * Receives the caller's billboard graphics. Apart from getMachineState, this is the only hook
	 * that takes an argument.
	 */
	protected abstract BillboardsManager getBillboardsManager(BillboardGraphics billBoardGraphics);

	protected abstract JackpotManager getJackpotManager();

	protected abstract Wheel getWheel();

	protected abstract WinningCalculator getCalculator();

	protected abstract ResultGenerator getGenerator();

	protected abstract ReelsManager getReelsManager();

	protected abstract MachineGraphics getMachineGraphics();

	protected abstract MachineSettings getSettings();

	protected abstract String getName();

	/**
	 * Builds the machine state from the persistent state manager handed to the factory method.
	 */
	protected abstract MachineState getMachineState(PersistentStateManager persistentStateManager);

	protected abstract ButtonsManager getButtonManager();

	protected abstract LinesManager getLineManager();
}
