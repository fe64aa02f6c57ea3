package com.pelnevex.linesslots.engine.Fortune;

public class FortuneGeneratorTest
	extends FortuneGenerator
{
	private int	index = -1;
	
	public FortuneGeneratorTest(FortuneGeneratorSettings settings)
	{
		super(settings);
	}

	
	@Override
	protected int GetCombinationIndex()
	{
		// The index starts at -1, so the first call returns 0, and later calls wrap after the last
		// weight.
		index++;
		index %= baseSettings.combinationWeights.length;
		return (index);
	}


		@Override
	protected	void				GetLine(boolean[] nudges, int[][] generatedLine, int lineIndex)
	{
		super.GetLine(nudges, generatedLine, 2);
		generatedLine[1][baseSettings.linePositions[2][1]] = FortuneSymbolCodes.diamond;
		generatedLine[0][baseSettings.linePositions[2][0]] = FortuneSymbolCodes.diamond;
		generatedLine[2][baseSettings.linePositions[2][2]] = FortuneSymbolCodes.spin;
		
		generatedLine[1][baseSettings.linePositions[1][1]] = FortuneSymbolCodes.spin;
		generatedLine[0][baseSettings.linePositions[1][0]] = FortuneSymbolCodes.spin;
		generatedLine[2][baseSettings.linePositions[1][2]] = FortuneSymbolCodes.diamond;
	
	}
}
