/*
 * Swaps debug parts into a launched game and checks what they do. A level manager from
 * MockLevelManagerFactory is set as every machine's spin listener, and machines from the test
 * factories lend their result generators to the live machines. The first test spins twice per
 * level and checks the half-full progress bar and the new-level popup's stars; the second forces
 * each borrowed generator's combination, swipes the camera to each machine, spins, and compares
 * the rows shown and the winnings with fixed tables. Private fields are read through
 * GameTest.field.
 */
package com.pelnevex.linesslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.pelnevex.linesslots.engine.Base.BaseGenerator;
import com.pelnevex.linesslots.factories.CaesarsTestFactory;
import com.pelnevex.linesslots.factories.EmeraldsTestFactory;
import com.pelnevex.linesslots.factories.FortuneTestFactory;
import com.pelnevex.linesslots.factories.GrandTestFactory;
import com.pelnevex.linesslots.graphics.BillboardGraphics;
import com.pelnevex.linesslots.layers.NewCatLayer;
import com.pelnevex.linesslots.layers.NewLevelLayer;
import com.pelnevex.linesslots.levels.LevelManager;
import com.pelnevex.linesslots.levels.MockLevelManagerFactory;

import java.util.Arrays;

import org.andengine.entity.IEntity;
import org.junit.Test;

/** The debug parts, swapped in by a caller as their code means. */
public class DebugPartsTest extends GameTest {

	@Test
	public void mockLevelManagerMovesALevelEverySecondSpin() {
		LevelsTest.store(returningPlayer(), 0, 0, 0, -1, 0, System.currentTimeMillis());
		launch();
		Machine[] machines = activity.machinesManager.machines;
		NewLevelLayer popup = (NewLevelLayer) field(activity, "newLevelLayer");
		// The factory gets the live HUD and popups read by reflection, so the manager it returns
		// drives the very entities the test then inspects.
		LevelManager levels = new MockLevelManagerFactory(activity.gameHud, (NewCatLayer) field(activity, "newCatLayer"), popup, activity.choosePowerupLayer, 0, 0, 0).newLevelManager(machines, 0, 0, 0, -1, 0, System.currentTimeMillis());
		for (Machine machine : machines) {
			machine.setOnMachineSpinListener(levels);
		}
		// Called before any spin so the HUD shows this manager's state from the start.
		levels.initializeUI();
		IEntity progress = (IEntity) field(activity.gameHud, "progressFillSprite");
		IEntity[][] stars = (IEntity[][]) field(popup, "stars");
		// For each level the first spin only fills the bar to half and the second raises the
		// level; at level 2 star index 1 must be visible and index 2 hidden.
		for (int level = 2; level <= 3; level++) {
			LevelsTest.spin(this, machines[0]);
			// After the first spin of a pair the popup has no parent, so it has not been shown.
			assertNull(popup.getParent());
			waitUntil("the progress bar half full", 30000, () -> Math.abs(progress.getScaleX() - 0.5f) < 0.01f);
			LevelsTest.spin(this, machines[0]);
			waitUntil("the new-level popup", 30000, () -> activity.camera.getHUD() == popup.getParent());
			assertTrue(stars[0][level - 1].isVisible());
			assertFalse(stars[0][level].isVisible());
			tapCamera(400, 60);
			// The spin button must be enabled again before the next loop taps it.
			waitUntil("the popup gone", 30000, () -> popup.getParent() == null && machines[0].buttonsManager.spinButton.isEnabled());
		}
	}

	@Test
	public void testFactoryMachinesSpinTheirForcedCombinations() {
		LevelsTest.store(returningPlayer(), 0, 0, 0, -1, 0, System.currentTimeMillis());
		launch();
		MachinesManager live = activity.machinesManager;
		// Only loadMachines is overridden, to build the four test-factory machines; their
		// generators are the only part the loop uses.
		MachinesManager debug = new MachinesManager(live.leaderboardDisplay, live.stateManager) {
			@Override
			protected void loadMachines(PersistentStateManager stateManager, BillboardGraphics billBoardGraphics) {
				machines = new Machine[] {
						new FortuneTestFactory().newMachine(casinoState, stateManager, billBoardGraphics),
						new EmeraldsTestFactory().newNoJackpotWheelMachine(casinoState, stateManager, billBoardGraphics),
						new CaesarsTestFactory().newMachine(casinoState, stateManager, billBoardGraphics),
						new GrandTestFactory().newNoJackpotWheelMachine(casinoState, stateManager, billBoardGraphics) };
			}
		};
		// Middle (and bottom) row, sorted where the generator shuffles a mix.
		String[] forced = {
				"[6, 6, 0] [0, 0, 6]", // fortune: spin spin diamond, diamond diamond spin
				"[5, 6, 6]", // emeralds: two fourPay and one twoPay, paying 2000
				"[4, 6, 6]", // caesars: diamond spin spin
				"[5, 5, 6]|[5, 6, 6]" }; // grand: mixed double and triple stars, paying 1500
		// Expected winnings in machine order: fortune, emeralds, caesars, grand.
		int[] paid = { 0, 2000, 0, 1500 };
		for (int i = 0; i < 4; i++) {
			Machine machine = live.machines[i];
			// The live machine keeps its reels and texts but now draws its results from the test
			// factory's generator.
			machine.resultGenerator = debug.machines[i].resultGenerator;
			((BaseGenerator) machine.resultGenerator).getBaseSettings().forcedResultOdds = 1;
			// Machines after the first are reached by a swipe from camera x 790 to 10; the wait
			// compares only the camera's x with the machine's top slot.
			if (i > 0) {
				touch(MotionEvent.ACTION_DOWN, 790, 240);
				touch(MotionEvent.ACTION_MOVE, 10, 240);
				touch(MotionEvent.ACTION_UP, 10, 240);
				float x = live.positions[i][0].x;
				waitUntil("the camera on " + machine.machineName, 30000, () -> activity.camera.getCenterX() == x);
			}
			LevelsTest.spin(this, machine);
			// Row 1 is the middle row, sorted for emeralds and grand; fortune also gets its bottom
			// row after a space, giving e.g. "[6, 6, 0] [0, 0, 6]".
			String rows = row(machine, 1, i == 1 || i == 3) + (i == 0 ? " " + row(machine, 0, false) : "");
			// Entries split on "|" so grand passes with either of its two listed rows.
			assertTrue(machine.machineName + " shows " + rows, Arrays.asList(forced[i].split("\\|")).contains(rows));
			assertEquals(paid[i], machine.currentWinnings.credits);
		}
	}

	/** The symbols a row shows on the three reels (visible items run bottom row first). */
	private static String row(Machine machine, int item, boolean sorted) {
		// Integer rather than int so Arrays.sort and Arrays.toString give "[a, b, c]".
		Integer[] row = new Integer[3];
		for (int reel = 0; reel < 3; reel++) {
			// The same item index picks one row on each of reels 0 to 2, read through
			// GameTest.reel.
			row[reel] = reel(machine, reel).visibleItems[item];
		}
		if (sorted) {
			Arrays.sort(row);
		}
		return Arrays.toString(row);
	}
}
