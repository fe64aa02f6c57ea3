/*
 * Effect applied to all machines when chosen and removed when it ends.
 */
package com.pelnevex.linesslots.levels;

import com.pelnevex.linesslots.Machine;

public interface Powerup {
	void apply(Machine []machines);
	void remove(Machine []machines);
}
