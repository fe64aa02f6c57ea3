/*
 * Builds each payline of a spin from a weighted combination index. It fixes the reels' nudge
 * states to the ones the line requires, then fills the three cells with either a single
 * combination or one of two twoPay/fourPay mixes. GetCombinationIndex is protected so a subclass
 * can fix the choice.
 */
package com.pelnevex.linesslots.engine.Emeralds;

import com.pelnevex.linesslots.engine.Base.NudgeGenerator;

public class EmeraldsGenerator
	extends NudgeGenerator
{

	public EmeraldsGeneratorSettings settings;
	
	public			EmeraldsGenerator(EmeraldsGeneratorSettings settings)
	{
		super (settings);
		this.settings = settings;
	}

	/**
	 * Nudges are copied from the line's required states, so the generated combination lines up
	 * under exactly the nudge pattern the calculator checks for that line.
	 */
	@Override
	protected	void				GetLine(boolean[] nudges, int[][] generatedLine, int lineIndex)
	{
		int combinationIndex = GetCombinationIndex();
		for(int i = 0; i < nudges.length; i++)
			nudges[i] = settings.lineReelStates[lineIndex][i];

		if(combinationIndex == settings.two1Four2)
			PutTwo1Four2(generatedLine, lineIndex);
		else
			if(combinationIndex == settings.four1Two2)
				PutFour1Two2(generatedLine, lineIndex);
			else
			{
				int[]	line = new int[3];
				PutSameValue(line, combinationIndex);
				CopyLine(lineIndex, line, generatedLine);
			}
	}

	/**
	 * Places one fourPay and two twoPay in random order.
	 */
	private void PutFour1Two2(int[][] generatedLine, int lineIndex)
	{
		int[] symbols = new int[] { EmeraldsSymbolCodes.fourPay,EmeraldsSymbolCodes.twoPay };
		int[] count = new int[] { 1, 2 };
		putSymbolsByAmount(generatedLine, symbols, count, lineIndex);
	}

	/**
	 * Places two fourPay and one twoPay in random order.
	 */
	private void PutTwo1Four2(int[][] generatedLine, int lineIndex)
	{
		int[] symbols = new int[] { EmeraldsSymbolCodes.fourPay,EmeraldsSymbolCodes.twoPay };
		int[] count = new int[] { 2, 1 };
		putSymbolsByAmount(generatedLine, symbols, count,lineIndex);
	}

	/**
	 * The counts must add up to three. A symbol's weight drops to zero when its count runs out, so
	 * with fewer than three in total PickIndexByWeight would be left with all weights at zero.
	 */
	private void putSymbolsByAmount(int[][] generatedLine, int[] symbols,int[] count,int lineIndex)
	{
		// Random order of the given symbols, each used as many times as count allows
		int[] weights = new int[symbols.length];
		for(int i = 0; i < weights.length; i++)
			weights[i] = 1;
		int[]	line = new int[3];
		for(int i = 0; i < line.length; i++)
		{
			int index = PickIndexByWeight(weights, weights.length);
			count[index]--;
			if(count[index] == 0)
				weights[index] = 0;
			line[i] = symbols[index];
		}
		CopyLine(lineIndex, line, generatedLine);
	}

	/**
	 * The returned index lies within combinationWeights, and zero-weight entries are never chosen
	 * when the pick is weighted.
	 */
	protected int GetCombinationIndex()
	{
		return (PickIndexByWeight(settings.combinationWeights, settings.combinationWeights.length));
	}
	
	
}
