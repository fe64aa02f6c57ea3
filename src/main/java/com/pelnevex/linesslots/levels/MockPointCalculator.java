/*
 * Ignores the winnings and hands out points so that every level finishes in two spins. It keeps
 * its own copy of category and level, moving that copy forward whenever it completes a goal. In
 * category 4 at level 4 it gives just 1 point per spin.
 */
package com.pelnevex.linesslots.levels;

import com.pelnevex.linesslots.engine.Winnings;

public class MockPointCalculator implements PointCalculator{
	
	private int points;
	private int category;
	private int level;
	CategoryGenerator generator;
	private Category currentCat;

	public MockPointCalculator(int initialPoints, int initialCategory, int initialLevel) {
		points = initialPoints;
		category = initialCategory;
		level = initialLevel;
		generator = new DefaultCategoryGenerator();
		currentCat = generator.getCategory(initialCategory);
		currentCat.goToLevel(initialLevel);
	}
	@Override
	public int getPoints(Winnings winnings) {
		int ret;
		if(points == 0) {
			//first award is half of the current level's goal
			points = currentCat.getGoalPoints() /2;
			ret = points;
		}
		else if(category == 4 && level == 4) {
			ret = 1;
		}
		else{
			ret = currentCat.getGoalPoints() - points;
			// Level 4 is treated as the last of a category, matching the five reward codes per
			// tier.
			if(level == 4){
				category++;
				level = 0;
				currentCat = generator.getCategory(category);
			} else {
				level ++;
				currentCat.goToLevel(level);
			}
			points = 0;
		}
		
		return ret;
	}

}
