/*
 * Raises the odds of the spin symbol on the first and third machines by multiplying its
 * combination and symbol weights by 10, and divides them back on remove. The second and fourth
 * machines are left unchanged. apply and remove must be paired one to one to restore the weights.
 * Every machine's resultGenerator must be a BaseGenerator.
 */
package com.pelnevex.linesslots.levels;

import android.util.Log;

import com.pelnevex.linesslots.Machine;
import com.pelnevex.linesslots.engine.Base.BaseGenerator;
import com.pelnevex.linesslots.engine.Caesars.CaesarsSymbolCodes;
import com.pelnevex.linesslots.engine.Fortune.FortuneSymbolCodes;

public class WheelOddsPowerup implements Powerup{

	@Override
	public void apply(Machine[] machines) {
		// Sized for at most four machines; with fewer than three, the gold step gets a null
		// generator.
		BaseGenerator[] generators = new BaseGenerator[4];
		
		for(int i = 0; i < machines.length; ++i) {
			generators[i] = (BaseGenerator) machines[i].resultGenerator;
		}
		
		applyFortune(machines[0], generators[0]);
		applyEmerald(generators[1]);
		applyGold(generators[2]);
		applyGrand(generators[3]);
		Log.d("wheel powerup", "applied");
	}
	
	protected void applyGrand(BaseGenerator grand) {
	}

	protected void applyGold(BaseGenerator gold) {
		// Machine 2 uses the Caesars symbol codes, while machine 0 uses the Fortune codes.
		gold.getBaseSettings().combinationWeights[CaesarsSymbolCodes.spin] *= 10;
		gold.getBaseSettings().symbolWeights[CaesarsSymbolCodes.spin] *= 10;
	}

	protected void applyEmerald(BaseGenerator emerald) {
	}

	protected void applyFortune(Machine fortune, BaseGenerator fortuneGen) {
		fortuneGen.getBaseSettings().combinationWeights[FortuneSymbolCodes.spin] *= 10;
		fortuneGen.getBaseSettings().symbolWeights[FortuneSymbolCodes.spin] *= 10;
		
	}

	@Override
	public void remove(Machine[] machines) {
		BaseGenerator[] generators = new BaseGenerator[4];
		
		for(int i = 0; i < machines.length; ++i) {
			generators[i] = (BaseGenerator) machines[i].resultGenerator;
		}
		
		removeFortune(machines[0], generators[0]);
		removeEmerald(generators[1]);
		removeGold(generators[2]);
		removeGrand(generators[3]);
		
		Log.d("wheel powerup", "removed");
	}

	protected void removeGrand(BaseGenerator grand) {
	}

	protected void removeGold(BaseGenerator gold) {
		// Dividing by the same factor in the same order reverses applyGold.
		gold.getBaseSettings().combinationWeights[CaesarsSymbolCodes.spin] /= 10;
		gold.getBaseSettings().symbolWeights[CaesarsSymbolCodes.spin] /= 10;
	}

	protected void removeEmerald(BaseGenerator emerald) {
	}

	protected void removeFortune(Machine fortune, BaseGenerator fortuneGen) {
		fortuneGen.getBaseSettings().combinationWeights[FortuneSymbolCodes.spin] /= 10;
		fortuneGen.getBaseSettings().symbolWeights[FortuneSymbolCodes.spin] /= 10;
	}
}
