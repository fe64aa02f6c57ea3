/*
 * Scores one payline of a three-reel game where diamond is the wild and doubles most wins for each
 * diamond on the line. AnalyzeLine gets counts from the GetSymbolCount override, picks a pay key
 * or returns null, and sets jackpot or wheel fields for three fortunes or spins. Cherry wins mark
 * their reels through FlagMismatches.
 */
package com.pelnevex.linesslots.engine.Fortune;

import android.util.Pair;

import com.pelnevex.linesslots.MachineState;
import com.pelnevex.linesslots.engine.Base.BaseCalculator;
import com.pelnevex.linesslots.engine.GeneratorResult;
import com.pelnevex.linesslots.engine.LineResult;

public class FortuneCalculator
	extends BaseCalculator
{

	public FortuneCalculatorSettings settings;
	
	public FortuneCalculator(FortuneCalculatorSettings settings)
	{
		this.settings = settings;
	}
	
	/**
	 * Mixed lines are tried in this order: fortune and diamond filling all three cells, bars plus
	 * diamonds making three, cherry plus diamonds making two, then a lone cherry. Fortune is not
	 * completed by diamonds, so fortune, fortune, diamond pays fortuneDiamond.
	 */
	@Override
	protected	LineResult			AnalyzeLine(int line, GeneratorResult generatorResult, MachineState machineState)
	{
		int[]			symbolCount = new int[settings.symbolCount];
		Pair<Integer, Boolean>	sc = GetSymbolCount(settings.linePositions[line], settings.lineReelStates[line], generatorResult, symbolCount);
		int				symbol = sc.first;
		boolean			allSame = sc.second;
		LineResult result = new LineResult();
		result.symbols = new boolean[] { true, true, true };
		int barCount = getBarCount(symbolCount);
		if(!allSame)
		{
			if(symbolCount[FortuneSymbolCodes.fortune] + symbolCount[FortuneSymbolCodes.diamond] == 3)
				symbol = settings.fortuneDiamond;
			else
				if(barCount > 0 &&
					symbolCount[FortuneSymbolCodes.diamond] + barCount == 3)
				{
					symbol = settings.anybar;
				}
				else
					if(symbolCount[FortuneSymbolCodes.cherry] > 0 && symbolCount[FortuneSymbolCodes.cherry] + symbolCount[FortuneSymbolCodes.diamond] == 2)
					{
						symbol = settings.cherry2;
						FlagMismatches(new int[] { FortuneSymbolCodes.cherry }, result.symbols, line, generatorResult);
					}
					else
					if(symbolCount[FortuneSymbolCodes.cherry] == 1)
					{
						symbol = settings.cherry1;
						FlagMismatches(new int[] { FortuneSymbolCodes.cherry }, result.symbols, line, generatorResult);
					}
					else
						return null;
		}
		else
			if(symbol == FortuneSymbolCodes.fortune)
			{
				if(machineState.getLines() == 5)
				{
					result.jackpot = true;
					result.credits += machineState.getJackpot();
					result.credits -= settings.credits[FortuneSymbolCodes.fortune] * ((int) Math.round(Math.pow(2, symbolCount[FortuneSymbolCodes.diamond])));
					
				}
			}
			else
				if(symbol == FortuneSymbolCodes.spin)
				{
					// The wheel multiplier doubles per diamond, so spin, spin, diamond gives 2 on
					// top of credits[spin] × 2.
					result.wheel = 1;
					result.wheelMultiplier = (int) Math.round(Math.pow(2, symbolCount[FortuneSymbolCodes.diamond]));				
				}
		// Diamond and fortuneDiamond pay a flat amount. Other keys double per diamond, so seven,
		// seven, diamond gives credits[seven] × 2.
		if(symbol != FortuneSymbolCodes.diamond && symbol != settings.fortuneDiamond)
				result.credits += settings.credits[symbol]* ((int) Math.round(Math.pow(2, symbolCount[FortuneSymbolCodes.diamond])));
			else
				result.credits += settings.credits[symbol];
		return (result);
	}

	private int getBarCount(int[]symbolCount)
	{
		return symbolCount[FortuneSymbolCodes.bar1]+
				symbolCount[FortuneSymbolCodes.bar2]+
				symbolCount[FortuneSymbolCodes.bar3];
	}


	/**
	 * Fortune is left out here as well as diamond, so fortunes never count as a three-of-a-kind
	 * through diamonds.
	 */
	@Override
	protected Pair<Integer,Boolean> GetSymbolCount(int[] linePositions, boolean[] lineReelStates, GeneratorResult generatorResult, int[] symbolCount)
	{
		Pair<Integer,Boolean> res = super.GetSymbolCount(linePositions, lineReelStates, generatorResult, symbolCount);
		int wildcards = symbolCount[FortuneSymbolCodes.diamond];
		for(int i = 0; i < symbolCount.length; i ++)
		{
			if((i != FortuneSymbolCodes.fortune) && (i != FortuneSymbolCodes.diamond) && symbolCount[i] > 0 && symbolCount[i] + wildcards == 3)
			{
				res = new Pair<Integer, Boolean>(i,true);
				break;
			}
		}
		return res;
	}

	/**
	 * A reel is flagged only if it is in the line's nudge state and its cell matches cherry or a
	 * diamond.
	 */
	private void FlagMismatches(int[] symbols, boolean[] flags, int line, GeneratorResult generatorResult)
	{
		for(int i = 0; i < generatorResult.reels.length; i ++)
		{
			flags[i] = false;
			for(int symbol : symbols)
			{
				if(generatorResult.nudges[i] == settings.lineReelStates[line][i] && Match(symbol, generatorResult.reels[i][settings.linePositions[line][i]]))
				{
					flags[i] = true;
					break;
				}
			}
		}
	}
	
	
	protected boolean Match(int symbol1, int symbol2)
	{
		return symbol1 == symbol2 || symbol2 == FortuneSymbolCodes.diamond;
	}
	
}
