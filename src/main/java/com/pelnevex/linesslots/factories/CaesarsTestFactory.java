/*
 * Builds the same Caesars machine but uses CaesarsGeneratorTest as the generator, fed the regular
 * Caesars generator settings.
 */
package com.pelnevex.linesslots.factories;

import com.pelnevex.linesslots.SettingsLoader;
import com.pelnevex.linesslots.engine.Caesars.CaesarsGeneratorTest;
import com.pelnevex.linesslots.engine.ResultGenerator;

public class CaesarsTestFactory extends CaesarsFactory {

	@Override
	protected ResultGenerator getGenerator() {
		return new CaesarsGeneratorTest(SettingsLoader.getCaesarsGeneratorSettings());
	}

}
