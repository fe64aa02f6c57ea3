/*
 * Scores one payline of a three-reel game in which twoPay and fourPay act as wilds that also
 * multiply the win. AnalyzeLine gets the line's symbol counts from the GetSymbolCount override,
 * picks a pay key in a fixed order, and returns null when nothing pays. Credits for that key come
 * from settings.credits, and cherry wins mark their reels through FlagMismatches and Match.
 */
package com.pelnevex.linesslots.engine.Emeralds;

import android.util.Pair;

import com.pelnevex.linesslots.MachineState;
import com.pelnevex.linesslots.engine.Base.BaseCalculator;
import com.pelnevex.linesslots.engine.GeneratorResult;
import com.pelnevex.linesslots.engine.LineResult;

public class EmeraldsCalculator
	extends BaseCalculator
{

	public EmeraldsCalculatorSettings settings;
	
	public EmeraldsCalculator(EmeraldsCalculatorSettings settings)
	{
		this.settings = settings;
	}
	
	/**
	 * Mixed lines are tried in this order: two twoPay with one fourPay, one twoPay with two
	 * fourPay, cherry plus wilds making two, a lone cherry, then bars plus wilds making three.
	 * Because cherry is tested before bars, cherry, twoPay, bar pays cherry2 and not anybar.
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
		int wildCards = symbolCount[EmeraldsSymbolCodes.fourPay] +  symbolCount[EmeraldsSymbolCodes.twoPay];
		if(!allSame)
		{
			if(symbolCount[EmeraldsSymbolCodes.twoPay] == 2 && symbolCount[EmeraldsSymbolCodes.fourPay] == 1)
				symbol = settings.two2four1;
			else if(symbolCount[EmeraldsSymbolCodes.twoPay] == 1 && symbolCount[EmeraldsSymbolCodes.fourPay] == 2)
				symbol = settings.four2two1;
			else if(symbolCount[EmeraldsSymbolCodes.cherry] > 0 && symbolCount[EmeraldsSymbolCodes.cherry] + wildCards == 2)
			{
				symbol = settings.cherry2;
				FlagMismatches(new int[] { EmeraldsSymbolCodes.cherry }, result.symbols, line, generatorResult);
			}
			else if(symbolCount[EmeraldsSymbolCodes.cherry] == 1)
			{
				symbol = settings.cherry1;
				FlagMismatches(new int[] { EmeraldsSymbolCodes.cherry }, result.symbols, line, generatorResult);
			}
			else if(barCount > 0 && barCount + wildCards == 3)
			{
				symbol = settings.anybar;
			}
			else
				return null;
		}
		else
		{
			// Three fourPay add the per-line bonus fourCredits[line] on top of credits[fourPay].
			if(symbol == EmeraldsSymbolCodes.fourPay)
				result.credits += settings.fourCredits[line];
		}
		result.credits += settings.credits[symbol];
		// Mixed-wild keys and wild codes pay a flat amount. Every other key is multiplied by 4 per
		// fourPay and 2 per twoPay, so cherry, twoPay, bar gives credits[cherry2] × 2, and bar1,
		// bar3, fourPay gives credits[anybar] × 4.
		if(symbol != settings.four2two1 && symbol != settings.two2four1 & symbol != EmeraldsSymbolCodes.fourPay &
				symbol != EmeraldsSymbolCodes.twoPay)
		result.credits *= Math.pow(4, symbolCount[EmeraldsSymbolCodes.fourPay]) * Math.pow(2, symbolCount[EmeraldsSymbolCodes.twoPay]);
		return (result);
	}

	private int getBarCount(int[]symbolCount)
	{
		return symbolCount[EmeraldsSymbolCodes.bar1]+
				symbolCount[EmeraldsSymbolCodes.bar2] +
				symbolCount[EmeraldsSymbolCodes.bar3];
	}


	/**
	 * Replaces the base result when a non-wild symbol's count plus the wilds reaches three. For
	 * example, seven, seven, fourPay reports seven as all-same, and the scan stops at the first
	 * such symbol.
	 */
	@Override
	protected Pair<Integer,Boolean> GetSymbolCount(int[] linePositions, boolean[] lineReelStates, GeneratorResult generatorResult, int[] symbolCount)
	{
		Pair<Integer,Boolean> res = super.GetSymbolCount(linePositions, lineReelStates, generatorResult, symbolCount);
		int wildcards = symbolCount[EmeraldsSymbolCodes.fourPay] +  symbolCount[EmeraldsSymbolCodes.twoPay];
		for(int i = 0; i < symbolCount.length; i ++)
		{
			if((i != EmeraldsSymbolCodes.fourPay) && (i != EmeraldsSymbolCodes.twoPay) && symbolCount[i] > 0 && symbolCount[i] + wildcards == 3)
			{
				res = new Pair<Integer, Boolean>(i,true);
				break;
			}
		}
		return res;
	}

	/**
	 * Each reel starts false and goes back to true only when it is in the line's required nudge
	 * state and its cell on the line matches a given symbol or a wild.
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
	
	
	/**
	 * The reel's symbol is the second argument, and a wild there matches any symbol.
	 */
	protected boolean Match(int symbol1, int symbol2)
	{
		return symbol1 == symbol2 || 
				symbol2 == EmeraldsSymbolCodes.twoPay ||
				symbol2 == EmeraldsSymbolCodes.fourPay;
	}
}
