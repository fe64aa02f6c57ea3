/*
 * Starts the game once with nothing stored and checks its four machines, their order, scene,
 * credits and line-image prefix.
 */
package com.pelnevex.linesslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void freshInstallShowsFourMachinesWithStoredCredits() {
		launch();

		Machine[] machines = activity.machinesManager.machines;
		assertEquals(4, machines.length);
		String[] names = { "fortune", "emeralds", "caesars", "grand" };
		for (int i = 0; i < machines.length; i++) {
			assertEquals(names[i], machines[i].machineName);
			// Being a child of the engine's scene proves the machine's buttons were attached.
			assertSame(activity.getEngine().getScene(), machines[i].buttonsManager.spinButton.getParent());
			assertEquals("1000", text(machines[i], "credits"));
			assertEquals(names[i], machines[i].linesManager.prefix); // its own line images
		}
	}
}
