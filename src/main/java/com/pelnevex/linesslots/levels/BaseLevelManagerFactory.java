/*
 * Builds a LevelManager from saved progress values plus the parts that a subclass supplies through
 * the abstract getters. Each newLevelManager call invokes every getter once, so whether managers
 * share those parts depends on whether the subclass returns new objects.
 */
package com.pelnevex.linesslots.levels;

import com.pelnevex.linesslots.Machine;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseLevelManagerFactory implements LevelManagerFactory {
	
	@Override
	public LevelManager newLevelManager(Machine[] machines,
			int points,
			int level,
			int category, int powerupIndex, long powerupRemaining,
			long lastTime) {
		return new LevelManager(
			machines, 
			getPowerups(), 
			getLevelRewards(), 
			getCategoryGenerator(), 
			points, 
			level, 
			category, 
			getLevelUI(), 
			getPointCalculator(), 
			powerupIndex,
			powerupRemaining, 
			lastTime);
		}

	protected abstract PointCalculator getPointCalculator();

	protected abstract LevelUI getLevelUI();

	protected abstract CategoryGenerator getCategoryGenerator();

	protected abstract HashMap<Integer, CreditReward> getLevelRewards();

	protected abstract ArrayList<Powerup> getPowerups();
}
