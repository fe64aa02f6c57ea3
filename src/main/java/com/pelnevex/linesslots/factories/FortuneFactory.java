/*
 * Builds each part of the "fortune" slot machine by overriding the protected hooks of
 * BaseMachineFactory with hard-coded layout numbers. The layout matches Emeralds shifted 720 to
 * the left, so every x is 720 smaller, for example 855 becomes 135. It differs in a few places: it
 * has 8 symbols, the machine graphic is lower, the jackpot digits are wider with no prefix, and
 * the line colour is blue.
 */
package com.pelnevex.linesslots.factories;

import com.pelnevex.linesslots.MachineDefaults;
import com.pelnevex.linesslots.MachineSettings;
import com.pelnevex.linesslots.MachineState;
import com.pelnevex.linesslots.PersistentStateManager;
import com.pelnevex.linesslots.SettingsLoader;
import com.pelnevex.linesslots.engine.Fortune.FortuneCalculator;
import com.pelnevex.linesslots.engine.Fortune.FortuneGenerator;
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

public class FortuneFactory extends BaseMachineFactory {

	@Override
	protected TextsManager getTextManager() {
		Point[] textPositions = 
		{
			new Point(135,189),
			new Point(258,189),
			new Point(441,189),
			new Point(592,189)
		};
		return new TextsManager(textPositions);
	}

	@Override
	protected Wheel getWheel() {
		// Same 16 prizes and all-1 odds as the other two machines, only declared before the
		// position here.
		int[] prizes = {5000,150,300,450,600,750,200,350,500,650,800,100,250,400,550,700};
		Point wheelPosition = new Point(350, 1042);
		int[] odds = {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
		return new Wheel(wheelPosition,getName(),prizes,odds,getName());
	}

	@Override
	protected ReelsManager getReelsManager() {
		ReelDefinition[] reelDefinition = 
			{new ReelDefinition(207,214,115,300,9,15),
			 new ReelDefinition(350,214,115,300,9,15),
			 new ReelDefinition(493,214,115,300,9,15)};
		// Fortune is the only machine with 8 here; Emeralds and Grand both use 7.
		int symbols = 8;
		return new ReelsManager(reelDefinition,symbols,getName());
	}

	@Override
	protected MachineGraphics getMachineGraphics() {
		// y=668 here, while Emeralds and Grand place their machine graphic at y=509.
		Point machinePosition = new Point(350, 668);
		return new MachineGraphics(machinePosition,getName());
	}

	@Override
	protected MachineSettings getSettings() {
		return new MachineSettings();
	}

	@Override
	protected String getName() {
		return "fortune";
	}

	@Override
	protected MachineState getMachineState(PersistentStateManager stateManager) {
		// Uses the fortune-specific jackpot getter, so this machine's persisted jackpot is
		// separate from the others.
		return new MachineState(stateManager.GetFortuneJackpot());
	}

	@Override
	protected WinningCalculator getCalculator() {
		return new FortuneCalculator(SettingsLoader.getFortuneCalculatorSettings());
	}

	@Override
	protected ResultGenerator getGenerator() {
		return new FortuneGenerator(SettingsLoader.getFortuneGeneratorSettings());
	}

	@Override
	protected JackpotManager getJackpotManager() {
		// The widest of the three machines: 30, 35 and 40, against 15, 17, 20 for Emeralds and 22,
		// 25, 30 for Grand.
		int commaW = 30;
		int dotW = 35;
		int numberW = 40;
		Point jackpotPosition = new Point(540,755);
		// Empty prefix, unlike "e" for Emeralds and "g" for Grand.
		String jackpotPrefix = "";
		int jackpotValue = MachineDefaults.fortuneJackpot;
		return new JackpotManager(jackpotPosition,commaW,dotW,numberW,jackpotPrefix,jackpotValue);
	}

	@Override
	protected ButtonsManager getButtonManager() {
		Point[] buttonsPosition = 
		{
			new Point(108,127),
			new Point(220,127),
			new Point(334,127),
			new Point(444,127),
			new Point(572,125)
		};
		return new ButtonsManager(buttonsPosition,getPayLine());
	}

	@Override
	protected LinesManager getLineManager() {
		Point[] linePositions = 
		{
			new Point(350,326),
			new Point(350,385),
			new Point(350,264),
			new Point(350,328),
			new Point(350,328)
		};
		Point[] labelPositions = 
		{
			new Point(109,328),
			new Point(109,373),
			new Point(109,283),
			new Point(139,399),
			new Point(139,258)
		};
		Point[] rectanglePositions = 
		{
			new Point(152,338.5f),
			new Point(294,289),
			new Point(437,239.1f)
		};
		// Channels are already 0-1 floats, so no /255 scaling is needed; this gives full blue.
		Color lineColor = new Color(0,0,1f);
		// The flag is negated, so with getPayLine() returning true, LinesManager receives false
		// while ButtonsManager receives true.
		return new LinesManager(getName(),linePositions,rectanglePositions,lineColor,labelPositions,!getPayLine());
	}
	
	/**
	 * Not an override; a subclass that overrides it changes the flag passed to both ButtonsManager
	 * and LinesManager together.
	 */
	protected boolean getPayLine() { return true; }

	@Override
	protected BillboardsManager getBillboardsManager(BillboardGraphics billBoardGraphics) {
		Point position = new Point(350,326);
		return new BillboardsManager(position,billBoardGraphics);
	}

}
