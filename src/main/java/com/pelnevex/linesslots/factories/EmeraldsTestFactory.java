/*
 * Emeralds machine that replaces only the result generator with EmeraldsGeneratorTest, fed the
 * same SettingsLoader settings; every other part is inherited unchanged.
 */
package com.pelnevex.linesslots.factories;

import com.pelnevex.linesslots.SettingsLoader;
import com.pelnevex.linesslots.engine.Emeralds.EmeraldsGeneratorTest;
import com.pelnevex.linesslots.engine.ResultGenerator;

public class EmeraldsTestFactory extends EmeraldsFactory {
	@Override
	protected ResultGenerator getGenerator() {
		return new EmeraldsGeneratorTest(SettingsLoader.getEmeraldsGeneratorSettings());
	}
}
