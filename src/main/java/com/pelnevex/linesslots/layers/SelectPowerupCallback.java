/*
 * Single-method callback that is handed one int value through run.
 */
package com.pelnevex.linesslots.layers;

public interface SelectPowerupCallback {
	public void run(int value);
}
