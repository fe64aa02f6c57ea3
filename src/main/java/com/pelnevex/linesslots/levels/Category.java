/*
 * Contract for a category's level sequence: goals, rewards, powerup indices and the current level.
 */
package com.pelnevex.linesslots.levels;

public interface Category {
	int getGoalPoints();
	void nextLevel();
	boolean lastLevel();
	int[] getPowerups();
	int getLevelReward();
	void goToLevel(int level);
}
