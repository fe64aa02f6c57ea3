package com.pelnevex.linesslots.engine.Emeralds;

public class EmeraldsGeneratorTest
	extends EmeraldsGenerator
{
	private int	index = -1;
	
	public EmeraldsGeneratorTest(EmeraldsGeneratorSettings settings)
	{
		super(settings);
	}

	@Override
	protected int GetCombinationIndex()
	{
		// Always returns the two1Four2 combination, so every line gets the same combination
		// whatever the weights.
		return (settings.two1Four2);
	}

}
