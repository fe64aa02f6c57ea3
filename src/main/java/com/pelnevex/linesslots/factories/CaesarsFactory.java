/*
 * Supplies the fixed screen layout and engine parts for the machine named "caesars". Positions are
 * hard-coded scene coordinates, with the machine, the middle reel, the lines and the billboard
 * centred on x = 1790. getName is reused as the key passed to the wheel, reels, graphics and lines
 * managers. getPayLine drives both the button manager and, inverted, the lines manager. Calculator
 * and generator settings come from SettingsLoader, so a subclass can replace only the generator.
 */
package com.pelnevex.linesslots.factories;

import com.pelnevex.linesslots.MachineDefaults;
import com.pelnevex.linesslots.MachineSettings;
import com.pelnevex.linesslots.MachineState;
import com.pelnevex.linesslots.PersistentStateManager;
import com.pelnevex.linesslots.SettingsLoader;
import com.pelnevex.linesslots.engine.Caesars.CaesarsCalculator;
import com.pelnevex.linesslots.engine.Caesars.CaesarsGenerator;
import com.pelnevex.linesslots.engine.ResultGenerator;
import com.pelnevex.linesslots.engine.WinningCalculator;
import com.pelnevex.linesslots.graphics.BillboardGraphics;
import com.pelnevex.linesslots.graphics.BillboardsManager;
import com.pelnevex.linesslots.graphics.ButtonsManager;
import com.pelnevex.linesslots.graphics.JackpotManager;
import com.pelnevex.linesslots.graphics.LinesManager;
import com.pelnevex.linesslots.graphics.MachineGraphics;
import com.pelnevex.linesslots.graphics.Point;
import com.pelnevex.linesslots.graphics.ReelDefinition;
import com.pelnevex.linesslots.graphics.ReelsManager;
import com.pelnevex.linesslots.graphics.TextsManager;
import com.pelnevex.linesslots.graphics.Wheel;

import org.andengine.util.adt.color.Color;

public class CaesarsFactory extends BaseMachineFactory {

	@Override
	protected TextsManager getTextManager() {
		// The four text slots sit on one row at y = 189.
		Point[] textPositions = new Point[] { new Point(1575, 189), new Point(1698, 189), new Point(1881, 189),
				new Point(2032, 189) };
		return new TextsManager(textPositions);
	}

	@Override
	protected Wheel getWheel() {
		Point wheelPosition = new Point(1790, 1042);
		// Sixteen wheel values are paired by position with the sixteen wheelPrizes entries, which
		// are all 1 here.
		int[] wheelValues = new int[] { 5000, 150, 300, 450, 600, 750, 200, 350, 500, 650, 800, 100, 250, 400, 550,
				700 };
		int[] wheelPrizes = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
		return new Wheel(wheelPosition, getName(), wheelValues, wheelPrizes, getName());
	}

	@Override
	protected ReelsManager getReelsManager() {
		// The three reels are 143 apart (1647, 1790, 1933) around the centre x of 1790 and share
		// every other dimension.
		ReelDefinition[] reelDefinition = new ReelDefinition[] { new ReelDefinition(1647, 214, 115, 300, 9, 15),
				new ReelDefinition(1790, 214, 115, 300, 9, 15), new ReelDefinition(1933, 214, 115, 300, 9, 15) };
		return new ReelsManager(reelDefinition, 7, getName());
	}

	@Override
	protected MachineGraphics getMachineGraphics() {
		Point machinePosition = new Point(1790, 668);
		return new MachineGraphics(machinePosition, getName());
	}

	@Override
	protected MachineSettings getSettings() {
		return new MachineSettings();
	}

	@Override
	protected String getName() {
		return "caesars";
	}

	@Override
	protected MachineState getMachineState(PersistentStateManager persistentStateManager) {
		// The jackpot amount is read back from persistent storage for this machine.
		return new MachineState(persistentStateManager.GetCaesarsJackpot());
	}

	@Override
	protected WinningCalculator getCalculator() {
		return new CaesarsCalculator(SettingsLoader.getCaesarsCalculatorSettings());
	}

	@Override
	protected ResultGenerator getGenerator() {
		return new CaesarsGenerator(SettingsLoader.getCaesarsGeneratorSettings());
	}

	@Override
	protected JackpotManager getJackpotManager() {
		return new JackpotManager(new Point(1980, 755), 30, 35, 40, "", MachineDefaults.caesarsJackpot);
	}

	@Override
	protected ButtonsManager getButtonManager() {
		Point[] buttonsPosition = new Point[] { new Point(1548, 127), new Point(1660, 127), new Point(1774, 127),
				new Point(1884, 127), new Point(2012, 125) };
		// getPayLine is passed as-is here, but it is negated for LinesManager, so buttons and
		// lines always receive opposite flags.
		return new ButtonsManager(buttonsPosition, getPayLine());
	}

	@Override
	protected LinesManager getLineManager() {
		// Line and label positions are matched by index, five each, while only three billboard
		// positions are given.
		Point[] linePositions = new Point[] { new Point(1790, 326), new Point(1790, 385), new Point(1790, 264),
				new Point(1790, 328), new Point(1790, 328) };
		Point[] labelPositions = new Point[] { new Point(1549, 328), new Point(1549, 373), new Point(1549, 283),
				new Point(1579, 399), new Point(1579, 258) };

		Point[] billboardPositions = new Point[] { new Point(1592, 338.5f), new Point(1734, 289),
				new Point(1877, 239.1f) };
		Color lineColor = new Color(1.0f, 0.827451f, 0.0f);
		return new LinesManager(getName(), linePositions, billboardPositions, lineColor, labelPositions,
				!getPayLine());
	}

	/**
	 * Protected and non-final, so a subclass can flip the flag for both the buttons and the lines
	 * at once.
	 */
	protected boolean getPayLine() {
		return true;
	}

	@Override
	protected BillboardsManager getBillboardsManager(BillboardGraphics billBoardGraphics) {
		// The billboard is placed at the same point as the first line position.
		Point position = new Point(1790, 326);
		return new BillboardsManager(position, billBoardGraphics);
	}

}
