/*
 * Powerup that adds its multiplier to the first machine's casino state on apply and removes the
 * same value on remove, so each apply needs one matching remove.
 */
package com.pelnevex.linesslots.levels;

import android.util.Log;

import com.pelnevex.linesslots.Machine;

public class CreditMultiplierPowerup implements Powerup {

	protected int multiplier;
	
	public CreditMultiplierPowerup(int multiplier) {
		this.multiplier = multiplier;
	}
	
	@Override
	public void apply(Machine[] machines) {
		Log.d("credit powerup", "applied");
		machines[0].casinoState.addMultiplier(multiplier);
	}

	@Override
	public void remove(Machine[] machines) {
		Log.d("credit powerup", "removed");
		machines[0].casinoState.removeMultiplier(multiplier);
	}

}
