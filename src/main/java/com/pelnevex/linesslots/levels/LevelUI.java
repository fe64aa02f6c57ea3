/*
 * The display side of level progress, which LevelManager drives. The Runnables and the callback
 * are how the UI reports that a step has finished.
 */
package com.pelnevex.linesslots.levels;

import com.pelnevex.linesslots.layers.SelectPowerupCallback;

public interface LevelUI {
	/**
	 * level is 1-based here, as LevelManager passes its level plus one.
	 */
	void changeToLevel(int category, int level, float startGoalPercent, int credits, int jackpot, Runnable runnable);
	void changeToCategory(int category, int level,  float startGoalPercent, Runnable runnable);
	void promptPowerupSelection(int[] choices, SelectPowerupCallback runnable);
	void activatePowerup(int powerupIndex);
	void deactivatePowerup();
	void updateProgressBar(float percent);
	void initialize(int categoryIndex, int level, float goalPercent);

}
