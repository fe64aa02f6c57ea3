/*
 * Contract for a display that can show a given rank and hide itself.
 */
package com.pelnevex.linesslots.social;

public interface ILeaderboardDisplay {
	public void show(int rank);
	public void hide();
}
