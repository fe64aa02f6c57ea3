/*
 * Grand machine that replaces only the result generator with GrandGeneratorTest, using the same
 * settings; everything else is inherited.
 */
package com.pelnevex.linesslots.factories;

import com.pelnevex.linesslots.SettingsLoader;
import com.pelnevex.linesslots.engine.Grand.GrandGeneratorTest;
import com.pelnevex.linesslots.engine.ResultGenerator;

public class GrandTestFactory extends GrandFactory {
	@Override
	protected ResultGenerator getGenerator() {
		return new GrandGeneratorTest(SettingsLoader.getGrandGeneratorSettings());
	}
}
