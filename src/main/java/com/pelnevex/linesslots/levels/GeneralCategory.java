/*
 * Category driven by three parallel arrays indexed by the current level, which starts at 0. With
 * five rewards, lastLevel is true at level 4, and a further nextLevel makes getGoalPoints and
 * getLevelReward throw ArrayIndexOutOfBoundsException.
 */
package com.pelnevex.linesslots.levels;

public class GeneralCategory implements Category {

	protected int[] levelRewards;
	protected int[] powerups;
	protected int[] levelPoints;
	protected int level;
	
	public GeneralCategory(int[] levelRewards, int[] powerups, int[] levelPoints) {
		this.levelRewards = levelRewards;
		this.powerups = powerups;
		this.levelPoints = levelPoints;
	}

	@Override
	public int getGoalPoints() {
		return levelPoints[level];
	}

	@Override
	public void nextLevel() {
		level++;
	}

	@Override
	public boolean lastLevel() {
		return level == levelRewards.length -1;
	}

	@Override
	public int[] getPowerups() {
		return powerups;
	}

	@Override
	public int getLevelReward() {
		return levelRewards[level];
	}

	@Override
	public void goToLevel(int level) {
		this.level = level;
	}
}
