/*
 * Builds each part of the "emeralds" slot machine by overriding the protected hooks of
 * BaseMachineFactory. Each hook returns a new object built from hard-coded numbers. Positions are
 * x,y points centred on x=1070, where the middle reel, the lines, the wheel and the machine
 * graphic sit. The Fortune and Grand factories repeat this layout shifted by -720 and +1440 in x.
 * The engine parts take their settings from SettingsLoader, and the jackpot state comes from
 * PersistentStateManager.
 */
package com.pelnevex.linesslots.factories;

import com.pelnevex.linesslots.MachineDefaults;
import com.pelnevex.linesslots.MachineSettings;
import com.pelnevex.linesslots.MachineState;
import com.pelnevex.linesslots.PersistentStateManager;
import com.pelnevex.linesslots.SettingsLoader;
import com.pelnevex.linesslots.engine.Emeralds.EmeraldsCalculator;
import com.pelnevex.linesslots.engine.Emeralds.EmeraldsGenerator;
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

public class EmeraldsFactory extends BaseMachineFactory {

	@Override
	protected TextsManager getTextManager() {
		Point[] textPositions = 
		{
			new Point(855,189),
			new Point(978,189),
			new Point(1161,189),
			new Point(1312,189)
		};
		return new TextsManager(textPositions);
	}

	@Override
	protected Wheel getWheel() {
		Point wheelPosition = new Point(1070, 1042);
		// Prizes and odds both hold 16 entries, with index 0 carrying the 5000 prize. Every odds
		// entry is the same value, 1, so no prize gets an odds value different from another.
		int[] prizes = {5000,150,300,450,600,750,200,350,500,650,800,100,250,400,550,700};
		int[] odds = {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
		
		return new Wheel(wheelPosition,getName(),prizes,odds,getName());
	}

	@Override
	protected ReelsManager getReelsManager() {
		// Three reels placed 143 apart in x (927, 1070, 1213), with the middle one on the machine
		// centre. The last four numbers are the same for every reel in all three factories.
		ReelDefinition[] reelDefinition = 
			{new ReelDefinition(927,214,115,300,9,15),
			 new ReelDefinition(1070,214,115,300,9,15),
			 new ReelDefinition(1213,214,115,300,9,15)};
		int symbols = 7;
		return new ReelsManager(reelDefinition,symbols,getName());
	}

	@Override
	protected MachineGraphics getMachineGraphics() {
		Point machinePosition = new Point(1070, 509);
		return new MachineGraphics(machinePosition,getName());
	}

	@Override
	protected MachineSettings getSettings() {
		return new MachineSettings();
	}

	@Override
	protected String getName() {
		return "emeralds";
	}

	@Override
	protected MachineState getMachineState(PersistentStateManager stateManager) {
		// Reads the emeralds-specific getter, so each machine keeps its own persisted jackpot
		// apart from the others.
		return new MachineState(stateManager.GetEmeraldsJackpot());
	}

	@Override
	protected WinningCalculator getCalculator() {
		return new EmeraldsCalculator(SettingsLoader.getEmeraldsCalculatorSettings());
	}

	@Override
	protected ResultGenerator getGenerator() {
		return new EmeraldsGenerator(SettingsLoader.getEmeraldsGeneratorSettings());
	}

	@Override
	protected JackpotManager getJackpotManager() {
		int commaW = 15;
		int dotW = 17;
		int numberW = 20;
		Point jackpotPosition = new Point(1165,767);
		String jackpotPrefix = "e";
		// The display starts from the MachineDefaults value, while getMachineState separately
		// reads the persisted jackpot.
		int jackpotValue = MachineDefaults.emeraldsJackpot;
		return new JackpotManager(jackpotPosition,commaW,dotW,numberW,jackpotPrefix,jackpotValue);
	}

	@Override
	protected ButtonsManager getButtonManager() {
		Point[] buttonsPosition = 
		{
			new Point(828,127),
			new Point(940,127),
			new Point(1054,127),
			new Point(1164,127),
			new Point(1292,125)
		};
		return new ButtonsManager(buttonsPosition,getPayLine());
	}

	@Override
	protected LinesManager getLineManager() {
		Point[] linePositions = 
		{
			new Point(1070,326),
			new Point(1070,385),
			new Point(1070,264),
			new Point(1070,328),
			new Point(1070,328)
		};
		Point[] labelPositions = 
		{
			new Point(829,328),
			new Point(829,373),
			new Point(829,283),
			new Point(859,399),
			new Point(859,258)
		};
		Point[] rectanglePositions = 
		{
			new Point(872,338.5f),
			new Point(1014,289),
			new Point(1157,239.1f)
		};
		// Channels are scaled from 0-255 into 0-1 floats; for example, green 214/255 is about
		// 0.84.
		Color lineColor = new Color(55f/255,214f/255,41f/255);
		// Passes !getPayLine(), so with getPayLine() returning true, LinesManager receives false
		// while ButtonsManager receives true.
		return new LinesManager(getName(),linePositions,rectanglePositions,lineColor,labelPositions,!getPayLine());
	}
	
	/**
	 * Not an override. Both getButtonManager and getLineManager read this value, so a subclass
	 * that overrides it changes the flag given to both at once.
	 */
	protected boolean getPayLine() { return true; }

	@Override
	protected BillboardsManager getBillboardsManager(BillboardGraphics billBoardGraphics) {
		Point position = new Point(1070,326);
		return new BillboardsManager(position,billBoardGraphics);
	}

}
