/*
 * Builds each part of the "grand" slot machine by overriding the protected hooks of
 * BaseMachineFactory with hard-coded layout numbers. The layout matches Emeralds shifted 1440 to
 * the right, for example 855 becomes 2295, with the centre at x=2510. It differs from the other
 * two in its jackpot widths, its "g" prefix, its magenta-like line colour, and the un-negated flag
 * it gives LinesManager.
 */
package com.pelnevex.linesslots.factories;

import com.pelnevex.linesslots.MachineDefaults;
import com.pelnevex.linesslots.MachineSettings;
import com.pelnevex.linesslots.MachineState;
import com.pelnevex.linesslots.PersistentStateManager;
import com.pelnevex.linesslots.SettingsLoader;
import com.pelnevex.linesslots.engine.Grand.GrandCalculator;
import com.pelnevex.linesslots.engine.Grand.GrandGenerator;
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

public class GrandFactory extends BaseMachineFactory {

	@Override
	protected TextsManager getTextManager() {
		Point[] textPositions = 
		{
			new Point(2295,189),
			new Point(2418,189),
			new Point(2601,189),
			new Point(2752,189)
		};
		return new TextsManager(textPositions);
	}

	@Override
	protected Wheel getWheel() {
		Point wheelPosition = new Point(2510, 1042);
		// Same 16 prizes and all-1 odds as Emeralds and Fortune.
		int[] prizes = {5000,150,300,450,600,750,200,350,500,650,800,100,250,400,550,700};
		int[] odds = {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
		
		return new Wheel(wheelPosition,getName(),prizes,odds,getName());
	}

	@Override
	protected ReelsManager getReelsManager() {
		ReelDefinition[] reelDefinition = 
			{new ReelDefinition(2367,214,115,300,9,15),
			 new ReelDefinition(2510,214,115,300,9,15),
			 new ReelDefinition(2653,214,115,300,9,15)};
		// Seven symbols, the same as Emeralds; Fortune uses 8.
		int symbols = 7;
		return new ReelsManager(reelDefinition,symbols,getName());
	}

	@Override
	protected MachineGraphics getMachineGraphics() {
		Point machinePosition = new Point(2510, 509);
		return new MachineGraphics(machinePosition,getName());
	}

	@Override
	protected MachineSettings getSettings() {
		return new MachineSettings();
	}

	@Override
	protected String getName() {
		return "grand";
	}

	@Override
	protected MachineState getMachineState(PersistentStateManager stateManager) {
		// Uses the grand-specific jackpot getter, keeping this machine's persisted jackpot
		// separate.
		return new MachineState(stateManager.GetGrandJackpot());
	}

	@Override
	protected WinningCalculator getCalculator() {
		return new GrandCalculator(SettingsLoader.getGrandCalculatorSettings());
	}

	@Override
	protected ResultGenerator getGenerator() {
		return new GrandGenerator(SettingsLoader.getGrandGeneratorSettings());
	}

	@Override
	protected JackpotManager getJackpotManager() {
		// Widths 22, 25 and 30 sit between Emeralds (15, 17, 20) and Fortune (30, 35, 40).
		int commaW = 22;
		int dotW = 25;
		int numberW = 30;
		Point jackpotPosition = new Point(2650,803);
		String jackpotPrefix = "g";
		// The display starts from the MachineDefaults value; getMachineState reads the persisted
		// jackpot separately.
		int jackpotValue = MachineDefaults.grandJackpot;
		return new JackpotManager(jackpotPosition,commaW,dotW,numberW,jackpotPrefix,jackpotValue);
	}

	@Override
	protected ButtonsManager getButtonManager() {
		Point[] buttonsPosition = 
		{
			new Point(2268,127),
			new Point(2380,127),
			new Point(2494,127),
			new Point(2604,127),
			new Point(2732,125)
		};
		return new ButtonsManager(buttonsPosition,getPayLine());
	}

	@Override
	protected LinesManager getLineManager() {
		Point[] linePositions = 
		{
			new Point(2510,326),
			new Point(2510,385),
			new Point(2510,264),
			new Point(2510,328),
			new Point(2510,328)
		};
		Point[] labelPositions = 
		{
			new Point(2269,328),
			new Point(2269,373),
			new Point(2269,283),
			new Point(2299,399),
			new Point(2299,258)
		};
		Point[] rectanglePositions = 
		{
			new Point(2312,338.5f),
			new Point(2454,289),
			new Point(2597,239.1f)
		};
		// Channels are scaled from 0-255 into 0-1, for example 247/255 is about 0.97 red.
		Color lineColor = new Color(247f/255,0,229f/255);
		// Passes getPayLine() without negation, so with true returned, both ButtonsManager and
		// LinesManager receive true, unlike Emeralds and Fortune.
		return new LinesManager(getName(),linePositions,rectanglePositions,lineColor,labelPositions,getPayLine());
	}
	
	/**
	 * Not an override; a subclass that overrides it changes the flag passed to both managers at
	 * once.
	 */
	protected boolean getPayLine() { return true; }

	@Override
	protected BillboardsManager getBillboardsManager(BillboardGraphics billBoardGraphics) {
		Point position = new Point(2510,326);
		return new BillboardsManager(position,billBoardGraphics);
	}

}
