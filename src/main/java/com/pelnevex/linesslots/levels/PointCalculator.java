/*
 * Turns one spin's winnings into level points for LevelManager.
 */
package com.pelnevex.linesslots.levels;

import com.pelnevex.linesslots.engine.Winnings;

public interface PointCalculator {
	public int getPoints(Winnings winnings);
}
