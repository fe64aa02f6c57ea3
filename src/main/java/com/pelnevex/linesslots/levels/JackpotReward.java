/*
 * Level reward that raises the jackpots of machines 0 and 2 by a fixed amount; remove does
 * nothing, so the increase stays. Both machines need a jackpot manager.
 */
package com.pelnevex.linesslots.levels;

import com.pelnevex.linesslots.Machine;

public class JackpotReward implements Powerup {

	protected int reward;
	
	public JackpotReward(int reward) {
		this.reward = reward;
	}
	
	@Override
	public void apply(Machine[] machines) {
		machines[0].jackpotManager.increaseJackpot(reward);
		machines[2].jackpotManager.increaseJackpot(reward);
	}

	@Override
	public void remove(Machine[] machines) {
	}

}
