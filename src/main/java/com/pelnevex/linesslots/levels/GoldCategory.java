/*
 * Stub Category with constant answers: 0 goal, 0 reward, never the last level, null powerups, and
 * no-op level changes.
 */
package com.pelnevex.linesslots.levels;

public class GoldCategory implements Category {

	@Override
	public int getGoalPoints() {
		return 0;
	}

	@Override
	public void nextLevel() {

	}

	@Override
	public boolean lastLevel() {
		return false;
	}

	@Override
	public int[] getPowerups() {
		return null;
	}

	@Override
	public int getLevelReward() {
		return 0;
	}

	@Override
	public void goToLevel(int level) {
	}

}
