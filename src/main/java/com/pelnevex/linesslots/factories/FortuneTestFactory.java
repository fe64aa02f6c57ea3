/*
 * Fortune machine that replaces only the result generator with FortuneGeneratorTest, using the
 * same SettingsLoader settings; everything else is inherited.
 */
package com.pelnevex.linesslots.factories;

import com.pelnevex.linesslots.SettingsLoader;
import com.pelnevex.linesslots.engine.Fortune.FortuneGeneratorTest;
import com.pelnevex.linesslots.engine.ResultGenerator;

public class FortuneTestFactory extends FortuneFactory {
	@Override
	protected ResultGenerator getGenerator() {
		return new FortuneGeneratorTest(SettingsLoader.getFortuneGeneratorSettings());
	}
}
