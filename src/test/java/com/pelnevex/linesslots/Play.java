package com.pelnevex.linesslots;

import java.util.Arrays;

import org.junit.Test;

/**
 * The start command (see README): launches the game, taps the first machine's spin button
 * -Dspins times and prints the credits, winnings and reel symbols after each turn. The storage is
 * a returning player's whose gift and ad offer were just seen, so no popup covers the machine.
 * GameTest starts the stand-in scores and contest server (no contest days) and sets the
 * linesslots.* address properties.
 */
public class Play extends GameTest {

	@Test
	public void play() {
		returningPlayer();
		launch();
		Machine machine = activity.machinesManager.machines[0];
		int spins = Integer.getInteger("spins", 3);
		System.out.println("Started: " + machine.machineName + ", credits " + text(machine, "credits"));
		for (int i = 1; i <= spins; i++) {
			tap(machine.buttonsManager.spinButton);
			waitUntil("the turn to start", 3000, () -> machine.casinoState.activeSpins > 0 || !machine.buttonsManager.spinButton.isEnabled());
			waitUntil("the turn to end", 60000, () -> machine.casinoState.activeSpins == 0 && machine.buttonsManager.spinButton.isEnabled());
			pass(200);
			System.out.println("Turn " + i + ": credits " + text(machine, "credits") + ", winner paid " + text(machine, "winnerpaid")
					+ ", reels " + shown(machine, 0) + " " + shown(machine, 1) + " " + shown(machine, 2));
		}
		controller.pause();
		System.out.println("Paused.");
	}

	private static String shown(Machine machine, int reel) {
		return Arrays.toString(reel(machine, reel).visibleItems);
	}
}
