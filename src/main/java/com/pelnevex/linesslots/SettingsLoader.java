/*
 * Builds the tuning objects for four slot machines, each with a generator settings object and a
 * calculator settings object, and returns a fresh instance on every call. Every object gets the
 * same two static line tables and the same Random by reference, so changing one of those arrays,
 * or reseeding the Random, affects all machines at once. Generator settings carry per-symbol draw
 * weights, weights for combined outcomes, a forced-result chance and flagged symbols. Calculator
 * settings carry credit tables. Extra outcome indices are numbered directly after the symbol
 * codes, so each table must be sized to hold its largest index.
 */
package com.pelnevex.linesslots;

import com.pelnevex.linesslots.engine.Caesars.CaesarsCalculatorSettings;
import com.pelnevex.linesslots.engine.Caesars.CaesarsGeneratorSettings;
import com.pelnevex.linesslots.engine.Caesars.CaesarsSymbolCodes;
import com.pelnevex.linesslots.engine.Emeralds.EmeraldsCalculatorSettings;
import com.pelnevex.linesslots.engine.Emeralds.EmeraldsGeneratorSettings;
import com.pelnevex.linesslots.engine.Emeralds.EmeraldsSymbolCodes;
import com.pelnevex.linesslots.engine.Fortune.FortuneCalculatorSettings;
import com.pelnevex.linesslots.engine.Fortune.FortuneGeneratorSettings;
import com.pelnevex.linesslots.engine.Fortune.FortuneSymbolCodes;
import com.pelnevex.linesslots.engine.Grand.GrandCalculatorSettings;
import com.pelnevex.linesslots.engine.Grand.GrandGeneratorSettings;
import com.pelnevex.linesslots.engine.Grand.GrandSymbolCodes;

import java.util.Random;

public class SettingsLoader {
	
	/**
	 * Five rows of three entries, read row by row together with lineReelStates; rows one and two
	 * hold identical values.
	 */
	static int[][] linePositions={{1, 1, 1}, {1, 1, 1}, {2, 2, 2}, {1, 1, 2}, {2, 1, 1}};
	/**
	 * Paired row for row with linePositions, so both tables must keep five rows of three entries.
	 */
	static boolean[][] lineReelStates={
			{true, true, true},
			{false, false, false},
			{false, false, false},
			{false, true, false},
			{false, true, false}
	};
	
	/**
	 * A single unseeded Random that every generator settings object shares, so all four machines
	 * draw from one sequence.
	 */
	static Random random=new Random();
	
	public static FortuneGeneratorSettings getFortuneGeneratorSettings()
	{
		FortuneGeneratorSettings settings=new FortuneGeneratorSettings();
		
		
		settings.linePositions=linePositions;
		settings.lineReelStates=lineReelStates;
		
		// With eight symbol codes, index 8 is the first free slot, so the combined outcome is
		// placed there.
		settings.symbolCount=8;
		settings.fortuneDiamond=8;
		
		// Nine slots: the eight symbol codes plus the fortuneDiamond slot at index 8.
		settings.combinationWeights=new int[9];
		
		settings.combinationWeights[FortuneSymbolCodes.bar1]=10;
		settings.combinationWeights[FortuneSymbolCodes.bar2]=10;
		settings.combinationWeights[FortuneSymbolCodes.bar3]=10;
		settings.combinationWeights[FortuneSymbolCodes.cherry]=15;
		settings.combinationWeights[FortuneSymbolCodes.diamond]=0;
		settings.combinationWeights[FortuneSymbolCodes.fortune]=1;
		settings.combinationWeights[FortuneSymbolCodes.seven]=8;
		settings.combinationWeights[FortuneSymbolCodes.spin]=5;
		settings.combinationWeights[settings.fortuneDiamond]=5;
		
		// Sized to symbolCount, so every symbol code used below must be under 8; these weights add
		// up to 50+45+40+50+12+5+20+10 = 232.
		settings.symbolWeights=new int[settings.symbolCount];
		
		settings.symbolWeights[FortuneSymbolCodes.bar1]=50;
		settings.symbolWeights[FortuneSymbolCodes.bar2]=45;
		settings.symbolWeights[FortuneSymbolCodes.bar3]=40;
		settings.symbolWeights[FortuneSymbolCodes.cherry]=50;
		settings.symbolWeights[FortuneSymbolCodes.diamond]=12;
		settings.symbolWeights[FortuneSymbolCodes.fortune]=5;
		settings.symbolWeights[FortuneSymbolCodes.seven]=20;
		settings.symbolWeights[FortuneSymbolCodes.spin]=10;
		
		settings.forcedResultOdds=.1;
		settings.random=random;
		
		// Java fills new boolean arrays with false, so only the two entries set below are flagged.
		settings.importantSymbols=new boolean[settings.symbolCount];
		settings.importantSymbols[FortuneSymbolCodes.diamond]=true;
		settings.importantSymbols[FortuneSymbolCodes.fortune]=true;
		
		
		return settings;
	}
	
	public static FortuneCalculatorSettings getFortuneCalculatorSettings()
	{
		FortuneCalculatorSettings settings=new FortuneCalculatorSettings();
		
		settings.linePositions=linePositions;
		settings.lineReelStates=lineReelStates;
		
		// Calculator-only outcomes take indices 8 to 11, after the eight symbol codes; this
		// numbering is separate from the generator's, which puts fortuneDiamond at 8.
		settings.anybar=8;
		settings.cherry1=9;
		settings.cherry2=10;
		settings.fortuneDiamond=11;

		settings.symbolCount=8;
		
		// Twelve slots cover symbol codes 0 to 7 plus the extra indices 8 to 11.
		settings.credits=new int[12];
		
		settings.credits[FortuneSymbolCodes.bar1]=10;
		settings.credits[FortuneSymbolCodes.bar2]=25;
		settings.credits[FortuneSymbolCodes.bar3]=40;
		settings.credits[FortuneSymbolCodes.cherry]=10;
		settings.credits[FortuneSymbolCodes.diamond]=800;
		settings.credits[FortuneSymbolCodes.fortune]=2000;
		settings.credits[FortuneSymbolCodes.seven]=80;
		settings.credits[FortuneSymbolCodes.spin]=0;
		settings.credits[settings.anybar]=5;
		settings.credits[settings.cherry1]=2;
		settings.credits[settings.cherry2]=5;
		settings.credits[settings.fortuneDiamond]=800;
		

		return settings;
	}
	
	public static EmeraldsGeneratorSettings getEmeraldsGeneratorSettings()
	{
		EmeraldsGeneratorSettings settings=new EmeraldsGeneratorSettings();
		
		
		settings.linePositions=linePositions;
		settings.lineReelStates=lineReelStates;
		
		// Seven symbol codes, so the two combined outcomes take indices 7 and 8.
		settings.symbolCount=7;
		
		settings.four1Two2=7;
		settings.two1Four2=8;
		
		// Nine slots hold symbol codes 0 to 6 plus four1Two2 at 7 and two1Four2 at 8.
		settings.combinationWeights=new int[9];
		
		settings.combinationWeights[EmeraldsSymbolCodes.bar1]=10;
		settings.combinationWeights[EmeraldsSymbolCodes.bar2]=10;
		settings.combinationWeights[EmeraldsSymbolCodes.bar3]=10;
		settings.combinationWeights[EmeraldsSymbolCodes.cherry]=15;
		settings.combinationWeights[EmeraldsSymbolCodes.fourPay]=3;
		settings.combinationWeights[EmeraldsSymbolCodes.seven]=6;
		settings.combinationWeights[EmeraldsSymbolCodes.twoPay]=5;
		settings.combinationWeights[settings.two1Four2]=4;
		settings.combinationWeights[settings.four1Two2]=3;
		
		// Seven draw weights that add up to 50+45+40+50+5+20+10 = 220.
		settings.symbolWeights=new int[settings.symbolCount];
		
		settings.symbolWeights[EmeraldsSymbolCodes.bar1]=50;
		settings.symbolWeights[EmeraldsSymbolCodes.bar2]=45;
		settings.symbolWeights[EmeraldsSymbolCodes.bar3]=40;
		settings.symbolWeights[EmeraldsSymbolCodes.cherry]=50;
		settings.symbolWeights[EmeraldsSymbolCodes.fourPay]=5;
		settings.symbolWeights[EmeraldsSymbolCodes.seven]=20;
		settings.symbolWeights[EmeraldsSymbolCodes.twoPay]=10;
		
		settings.forcedResultOdds=.1;
		settings.random=random;
		
		settings.importantSymbols=new boolean[settings.symbolCount];
		settings.importantSymbols[EmeraldsSymbolCodes.fourPay]=true;
		settings.importantSymbols[EmeraldsSymbolCodes.twoPay]=true;
		
		return settings;
	}
	
	public static EmeraldsCalculatorSettings getEmeraldsCalculatorSettings()
	{
		EmeraldsCalculatorSettings settings=new EmeraldsCalculatorSettings();
		
		settings.linePositions=linePositions;
		settings.lineReelStates=lineReelStates;
		
		settings.symbolCount=7;
		
		// Extra credit indices run from 7 to 11, directly after the seven symbol codes, and fit in
		// the twelve-slot credits array.
		settings.anybar=7;
		settings.cherry1=8;
		settings.cherry2=9;
		settings.four2two1=10;
		settings.two2four1=11;
		
		settings.credits=new int[12];
		
		settings.credits[EmeraldsSymbolCodes.bar1]=10;
		settings.credits[EmeraldsSymbolCodes.bar2]=20;
		settings.credits[EmeraldsSymbolCodes.bar3]=50;
		settings.credits[EmeraldsSymbolCodes.cherry]=10;
		settings.credits[EmeraldsSymbolCodes.fourPay]=0;
		settings.credits[EmeraldsSymbolCodes.twoPay]=1000;
		settings.credits[EmeraldsSymbolCodes.seven]=100;
		settings.credits[settings.anybar]=5;
		settings.credits[settings.cherry1]=2;
		settings.credits[settings.cherry2]=5;
		settings.credits[settings.four2two1]=2000;
		settings.credits[settings.two2four1]=1500;
		
		// A separate table of five amounts, rising by 2000 from 4000 to 12000, kept apart from the
		// credits array.
		settings.fourCredits=new int []{4000, 6000, 8000, 10000, 12000};
		
		
		
		return settings;
	}
	
	public static CaesarsGeneratorSettings getCaesarsGeneratorSettings()
	{
		CaesarsGeneratorSettings settings=new CaesarsGeneratorSettings();
		
		
		settings.linePositions=linePositions;
		settings.lineReelStates=lineReelStates;
		
		settings.symbolCount=7;
		// Seven symbol codes and no cherry, so the single combined outcome sits at index 7.
		settings.fortuneDiamond=7;
		
		// Eight slots exactly fit symbol codes 0 to 6 plus index 7; moving fortuneDiamond higher
		// would overflow the array.
		settings.combinationWeights=new int[8];
		
		settings.combinationWeights[CaesarsSymbolCodes.bar1]=12;
		settings.combinationWeights[CaesarsSymbolCodes.bar2]=12;
		settings.combinationWeights[CaesarsSymbolCodes.bar3]=12;
		settings.combinationWeights[CaesarsSymbolCodes.diamond]=0;
		settings.combinationWeights[CaesarsSymbolCodes.fortune]=1;
		settings.combinationWeights[CaesarsSymbolCodes.seven]=8;
		settings.combinationWeights[CaesarsSymbolCodes.spin]=5;
		settings.combinationWeights[settings.fortuneDiamond]=5;
		
		
		
		// Draw weights add up to 60+55+50+12+5+25+10 = 217.
		settings.symbolWeights=new int[settings.symbolCount];
		
		settings.symbolWeights[CaesarsSymbolCodes.bar1]=60;
		settings.symbolWeights[CaesarsSymbolCodes.bar2]=55;
		settings.symbolWeights[CaesarsSymbolCodes.bar3]=50;
		settings.symbolWeights[CaesarsSymbolCodes.diamond]=12;
		settings.symbolWeights[CaesarsSymbolCodes.fortune]=5;
		settings.symbolWeights[CaesarsSymbolCodes.seven]=25;
		settings.symbolWeights[CaesarsSymbolCodes.spin]=10;
		
		settings.forcedResultOdds=.1;
		settings.random=random;
		
		settings.importantSymbols=new boolean[settings.symbolCount];
		settings.importantSymbols[CaesarsSymbolCodes.fortune]=true;
		settings.importantSymbols[CaesarsSymbolCodes.diamond]=true;
		
		return settings;
	}
	
	public static CaesarsCalculatorSettings getCaesarsCalculatorSettings()
	{
		CaesarsCalculatorSettings settings=new CaesarsCalculatorSettings();
		
		settings.linePositions=linePositions;
		settings.lineReelStates=lineReelStates;
		
		settings.symbolCount=7;
		
		// Extra indices 7 to 10 use only eleven of the twelve slots, so index 11 stays zero.
		settings.anybar=7;
		settings.fortuneDiamond=8;
		settings.fortuneDiamond1=9;
		settings.fortuneDiamond2=10;
		
		settings.credits=new int[12];
		
		settings.credits[CaesarsSymbolCodes.bar1]=10;
		settings.credits[CaesarsSymbolCodes.bar2]=20;
		settings.credits[CaesarsSymbolCodes.bar3]=40;
		settings.credits[CaesarsSymbolCodes.diamond]=1000;
		settings.credits[CaesarsSymbolCodes.fortune]=2000;
		settings.credits[CaesarsSymbolCodes.seven]=100;
		settings.credits[CaesarsSymbolCodes.spin]=0;
		settings.credits[settings.anybar]=5;
		// These three writes go to different indices, so their order does not change the table.
		settings.credits[settings.fortuneDiamond1]=2;
		settings.credits[settings.fortuneDiamond2]=10;		
		settings.credits[settings.fortuneDiamond]=1000;
		
		return settings;
	}
	
	public static GrandGeneratorSettings getGrandGeneratorSettings()
	{
		GrandGeneratorSettings settings=new GrandGeneratorSettings();
		
		
		settings.linePositions=linePositions;
		settings.lineReelStates=lineReelStates;
		
		settings.symbolCount=7;
		
		// Four combined outcomes take indices 7 to 10, after the seven symbol codes.
		settings.starsMixed3=7;
		settings.tripleStars2=8;
		settings.doubleStars2=9;
		settings.starsMixed2=10;
		
		
		// Eleven slots hold symbol codes 0 to 6 plus the four combined outcomes up to index 10.
		settings.combinationWeights=new int[11];
		
		settings.combinationWeights[GrandSymbolCodes.doubleStars]=5;
		settings.combinationWeights[GrandSymbolCodes.sevenBlue]=20;
		settings.combinationWeights[GrandSymbolCodes.sevenPurpleStar]=14;
		settings.combinationWeights[GrandSymbolCodes.sevenRed]=16;
		settings.combinationWeights[GrandSymbolCodes.sevenRedStar]=12;		
		settings.combinationWeights[GrandSymbolCodes.sevenWhite]=18;
		settings.combinationWeights[GrandSymbolCodes.tripleStars]=3;
		settings.combinationWeights[settings.doubleStars2]=15;
		settings.combinationWeights[settings.starsMixed2]=13;
		settings.combinationWeights[settings.starsMixed3]=5;
		settings.combinationWeights[settings.tripleStars2]=19;
		
		// Draw weights add up to 7+50+35+40+25+45+5 = 207.
		settings.symbolWeights=new int[settings.symbolCount];
		
		settings.symbolWeights[GrandSymbolCodes.doubleStars]=7;
		settings.symbolWeights[GrandSymbolCodes.sevenBlue]=50;
		settings.symbolWeights[GrandSymbolCodes.sevenPurpleStar]=35;
		settings.symbolWeights[GrandSymbolCodes.sevenRed]=40;
		settings.symbolWeights[GrandSymbolCodes.sevenRedStar]=25;
		settings.symbolWeights[GrandSymbolCodes.sevenWhite]=45;
		settings.symbolWeights[GrandSymbolCodes.tripleStars]=5;
		
		settings.forcedResultOdds=.1;
		settings.random=random;
		
		settings.importantSymbols=new boolean[settings.symbolCount];
		settings.importantSymbols[GrandSymbolCodes.doubleStars]=true;
		settings.importantSymbols[GrandSymbolCodes.tripleStars]=true;
		
		return settings;
		
	}
	
	public static GrandCalculatorSettings getGrandCalculatorSettings()
	{
		GrandCalculatorSettings settings=new GrandCalculatorSettings();
		
		settings.linePositions=linePositions;
		settings.lineReelStates=lineReelStates;
		
		settings.symbolCount=7;
		// Seven calculator-only outcomes take indices 7 to 13, which is why credits has fourteen
		// slots.
		settings.doubleStars1=7;
		settings.doubleStars2=8;
		settings.mixedSevens=9;
		settings.starsMixed2=10;
		settings.starsMixed3=11;
		settings.tripleStars1=12;
		settings.tripleStars2=13;
		
		
		// Any index not assigned below, including the tripleStars symbol code, keeps Java's
		// default of zero.
		settings.credits=new int[14];
		
		settings.credits[GrandSymbolCodes.doubleStars]=1500;
		settings.credits[GrandSymbolCodes.sevenBlue]=20;
		settings.credits[GrandSymbolCodes.sevenPurpleStar]=80;
		settings.credits[GrandSymbolCodes.sevenRed]=40;
		settings.credits[GrandSymbolCodes.sevenRedStar]=150;
		settings.credits[GrandSymbolCodes.sevenWhite]=25;
		settings.credits[settings.doubleStars1]=2;
		settings.credits[settings.doubleStars2]=20;
		settings.credits[settings.mixedSevens]=5;
		settings.credits[settings.starsMixed2]=30;
		settings.credits[settings.starsMixed3]=1500;
		settings.credits[settings.tripleStars1]=3;
		settings.credits[settings.tripleStars2]=45;
		
		// A separate five-step table rising by 2000 from 2000 to 10000.
		settings.tripleCredits=new int[]{2000, 4000, 6000, 8000, 10000};
		
		return settings;
		
	}

}
