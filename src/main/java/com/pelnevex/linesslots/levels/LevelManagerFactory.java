/*
 * Builds a LevelManager for the machines from saved progress and powerup state.
 */
package com.pelnevex.linesslots.levels;

import com.pelnevex.linesslots.Machine;

public interface LevelManagerFactory {

	LevelManager newLevelManager(Machine[] machines, int points,
			int level, int category, int powerupIndex, long powerupRemaining, long lastTime);

}
