/*
 * Builds five GeneralCategory instances once, in index order metal 0, bronze 1, silver 2, gold 3,
 * diamond 4, and hands back the stored instance by index.
 */
package com.pelnevex.linesslots.levels;

public class DefaultCategoryGenerator implements CategoryGenerator {

	Category[] categories;
	
	public DefaultCategoryGenerator() {
		categories = new Category[5];
		this.categories[0] = getMetal();
		this.categories[1] = getBronze();
		this.categories[2] = getSilver();
		this.categories[3] = getGold();
		this.categories[4] = getDiamond();
	}

	/**
	 * The arguments are the level reward codes, the powerup indices offered in this category and
	 * the point goal for each level; metal offers no powerups.
	 */
	protected Category getMetal() {
		return new GeneralCategory(
				new int[] {0, 1, 2, 3, 4}, 
				new int[] {}, 
				new int[] {30000, 50000, 60000, 90000, 100000});
	}

	protected Category getBronze() {
		return new GeneralCategory(
				new int[] {5, 6, 7, 8, 9}, 
				new int[] {0}, 
				new int[] {100000, 130000, 150000, 180000, 200000});
	}

	
	protected Category getSilver() {
		return new GeneralCategory(
				new int[] {10, 11, 12, 13, 14}, 
				new int[] {0, 1}, 
				new int[] {240000, 300000, 350000, 400000, 420000});
	}

	protected Category getGold() {
		return new GeneralCategory(
				new int[] {15, 16, 17, 18, 19}, 
				new int[] {0, 1, 2}, 
				new int[] {1000000, 2000000, 3000000, 4000000, 5000000});
	}

	protected Category getDiamond() {
		return new GeneralCategory(
				new int[] {20, 21, 22, 23, 24}, 
				new int[] {1, 2, 3}, 
				new int[] {3000000, 5000000, 6000000, 9000000, Integer.MAX_VALUE});
	}

	@Override
	public Category getCategory(int category) {
		// Returns the same object each time, so a level set with nextLevel or goToLevel stays on
		// it. Indices outside 0 to 4 throw ArrayIndexOutOfBoundsException.
		return categories[category];
	}
}
