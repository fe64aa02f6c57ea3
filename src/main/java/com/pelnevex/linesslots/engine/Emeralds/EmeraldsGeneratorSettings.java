/*
 * Adds the two combination indices that the generator fills with wild mixes.
 */
package com.pelnevex.linesslots.engine.Emeralds;

import com.pelnevex.linesslots.engine.Base.BaseGeneratorSettings;

public class EmeraldsGeneratorSettings
	extends BaseGeneratorSettings
{

	public	int	four1Two2;
	public	int	two1Four2;
}
