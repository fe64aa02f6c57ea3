package com.pelnevex.linesslots.levels;

/**
 * The returned Category carries level state. DefaultCategoryGenerator hands out the same instance
 * every time for a given index.
 */
public interface CategoryGenerator {
	/**
	 * Provides the category that belongs to the given index.
	 */
	Category getCategory(int category);
}
