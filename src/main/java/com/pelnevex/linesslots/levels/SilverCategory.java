/*
 * Category whose methods return fixed values: 0 goal points, never the last level, null powerups
 * and reward code 0; level moves do nothing.
 */
package com.pelnevex.linesslots.levels;

public class SilverCategory implements Category{

	@Override
	public int getGoalPoints() {
		// TODO implement
		return 0;
	}

	@Override
	public void nextLevel() {}

	@Override
	public boolean lastLevel() {
		// TODO implement
		return false;
	}

	@Override
	public int[] getPowerups() {
		// TODO implement
		return null;
	}

	@Override
	public int getLevelReward() {
		// TODO implement
		return 0;
	}

	@Override
	public void goToLevel(int level) {}

}
