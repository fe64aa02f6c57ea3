package com.pelnevex.linesslots.levels;

import android.util.Log;

import com.pelnevex.linesslots.CasinoState;
import com.pelnevex.linesslots.Machine;

/**
 * Used as a level reward. apply adds credits to machines[0]'s casino state and the jackpot to each
 * machine that has one, and remove leaves them in place.
 */
public class CreditReward implements Powerup {

	public int credits;
	public int jackpot;
	
	public CreditReward(int credits, int jackpot) {
		this.credits = credits;
		this.jackpot = jackpot;
	}
	
	@Override
	public void apply(Machine[] machines) {
		Log.d("reward", "credits: " + credits);
		CasinoState casinoState = machines[0].casinoState;
		casinoState.setCredits(casinoState.getCredits() + credits);
		for (Machine machine : machines) {
			if (machine.jackpotManager != null)
				machine.jackpotManager.increaseJackpot(jackpot);
		}
	}

	@Override
	public void remove(Machine[] machines) {
	}

}
