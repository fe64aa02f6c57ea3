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
		// Always returns combination 12, so every line gets the same combination whatever the
		// weights.
		return (12);
	}

}
