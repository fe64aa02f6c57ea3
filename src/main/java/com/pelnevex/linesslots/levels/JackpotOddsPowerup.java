/*
 * Powerup that raises the chance of the fortune symbol by scaling its symbol and combination
 * weights by 10 in the generators of machines 0 and 2, and scaling them back down on remove. Each
 * machine's result generator must be a BaseGenerator, and machines 1 and 3 are left unchanged
 * because their hooks are empty.
 */
package com.pelnevex.linesslots.levels;

import android.util.Log;

import com.pelnevex.linesslots.Machine;
import com.pelnevex.linesslots.engine.Base.BaseGenerator;
import com.pelnevex.linesslots.engine.Caesars.CaesarsSymbolCodes;
import com.pelnevex.linesslots.engine.Fortune.FortuneSymbolCodes;

public class JackpotOddsPowerup implements Powerup {

	@Override
	public void apply(Machine[] machines) {
		// Sized for four machines: more than four throws ArrayIndexOutOfBoundsException, and with
		// fewer than three, applyGold receives null.
		BaseGenerator[] generators = new BaseGenerator[4];
		for (int i = 0; i < machines.length; i++) {
			generators[i] = (BaseGenerator) machines[i].resultGenerator;
		}
		// Machine 0 is indexed with the Fortune symbol codes and machine 2 with the Caesars codes,
		// so the two fortune constants can point at different positions.
		applyFortune(machines[0], generators[0]);
		applyEmerald(generators[1]);
		applyGold(generators[2]);
		applyGrand(generators[3]);
		Log.d("jackpot powerup", "applied");
	}

	protected void applyGrand(BaseGenerator baseGenerator) {
	}

	protected void applyGold(BaseGenerator baseGenerator) {
		baseGenerator.getBaseSettings().combinationWeights[CaesarsSymbolCodes.fortune] *= 10;
		baseGenerator.getBaseSettings().symbolWeights[CaesarsSymbolCodes.fortune] *= 10;
	}

	protected void applyEmerald(BaseGenerator baseGenerator) {
	}

	protected void applyFortune(Machine fortuneMachine, BaseGenerator baseGenerator) {
		// The weights are changed in place. Applying twice scales them by 100, and one remove then
		// leaves them at 10 times the start, so every apply must be paired with one remove.
		baseGenerator.getBaseSettings().symbolWeights[FortuneSymbolCodes.fortune] *= 10;
		baseGenerator.getBaseSettings().combinationWeights[FortuneSymbolCodes.fortune] *= 10;
	}

	@Override
	public void remove(Machine[] machines) {
		BaseGenerator[] generators = new BaseGenerator[4];
		for (int i = 0; i < machines.length; i++) {
			generators[i] = (BaseGenerator) machines[i].resultGenerator;
		}
		removeFortune(machines[0], generators[0]);
		removeEmerald(generators[1]);
		removeGold(generators[2]);
		removeGrand(generators[3]);
		Log.d("jackpot powerup", "removed");
	}

	protected void removeGrand(BaseGenerator baseGenerator) {
		
	}

	protected void removeGold(BaseGenerator baseGenerator) {
		baseGenerator.getBaseSettings().combinationWeights[CaesarsSymbolCodes.fortune] /= 10;
		baseGenerator.getBaseSettings().symbolWeights[CaesarsSymbolCodes.fortune] /= 10;
	}

	protected void removeEmerald(BaseGenerator baseGenerator) {
		
	}

	protected void removeFortune(Machine fortuneMachine, BaseGenerator baseGenerator) {
		baseGenerator.getBaseSettings().symbolWeights[FortuneSymbolCodes.fortune] /= 10;
		baseGenerator.getBaseSettings().combinationWeights[FortuneSymbolCodes.fortune] /= 10;
	}

}
