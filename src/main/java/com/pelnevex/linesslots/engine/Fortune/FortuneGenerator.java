/*
 * Builds each payline of a spin from a weighted combination index after setting the line's
 * required nudge states. The fortuneDiamond index becomes a random fortune/diamond mix, and any
 * other index goes to PutSameValue.
 */
package com.pelnevex.linesslots.engine.Fortune;

import com.pelnevex.linesslots.engine.Base.NudgeGenerator;

public class FortuneGenerator
	extends NudgeGenerator
{

	public FortuneGeneratorSettings settings;
	
	public			FortuneGenerator(FortuneGeneratorSettings settings)
	{
		super (settings);
		this.settings = settings;
	}

	@Override
	protected	void				GetLine(boolean[] nudges, int[][] generatedLine, int lineIndex)
	{
		int combinationIndex = GetCombinationIndex();
		for(int i = 0; i < nudges.length; i++)
			nudges[i] = settings.lineReelStates[lineIndex][i];

		if(combinationIndex == settings.fortuneDiamond)
			PutFortuneDiamond(generatedLine, lineIndex);
		else
		{
			int[]	line = new int[3];
			PutSameValue(line, combinationIndex);
			CopyLine(lineIndex, line, generatedLine);
		}
	}

	/**
	 * A limit of two for each symbol over three cells guarantees both fortune and diamond appear
	 * at least once.
	 */
	private void PutFortuneDiamond(int[][] generatedLine, int lineIndex)
	{
		// Random mix of fortune and diamond, each at most twice
		int[] symbols = new int[] { FortuneSymbolCodes.fortune,FortuneSymbolCodes.diamond };
		int[] weights = new int[] { 1, 1 };
		int[] count = new int[] { 2, 2 };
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

	protected int GetCombinationIndex()
	{
		return (PickIndexByWeight(settings.combinationWeights, settings.combinationWeights.length));
	}
	
	
}
