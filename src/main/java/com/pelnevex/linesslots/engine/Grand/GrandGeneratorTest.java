package com.pelnevex.linesslots.engine.Grand;

public class GrandGeneratorTest extends GrandGenerator {

	public GrandGeneratorTest(GrandGeneratorSettings settings) {
		super(settings);
	}
	
	private int index = -1;

	/**
	 * Always returns the starsMixed3 combination, so every line gets one fixed combination.
	 */
	protected int GetCombinationIndex() {
        return settings.starsMixed3;
	}

}
