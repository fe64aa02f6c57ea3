/*
 * Scores a spin as its won credits plus one, so a spin winning 0 credits scores 1.
 */
package com.pelnevex.linesslots.levels;

import com.pelnevex.linesslots.engine.Winnings;

public class DefaultPointCalculator implements PointCalculator {

	@Override
	public int getPoints(Winnings winnings) {
		return winnings.credits + 1;
	}
}
