/*
 * Callback that receives a BonusResult through its single execute method.
 */
package com.pelnevex.linesslots.layers;

public interface IBonusResult {
	public void execute(BonusResult result);
}
