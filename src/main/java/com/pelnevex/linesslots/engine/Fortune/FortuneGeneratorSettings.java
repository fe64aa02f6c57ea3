/*
 * Adds the combination index that the generator fills with a fortune/diamond mix.
 */
package com.pelnevex.linesslots.engine.Fortune;

import com.pelnevex.linesslots.engine.Base.BaseGeneratorSettings;

public class FortuneGeneratorSettings
	extends BaseGeneratorSettings
{

	public	int	fortuneDiamond;
}
