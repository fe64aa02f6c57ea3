/*
 * Plays turns on the four machines by tapping their buttons and checks the paid credits, the
 * labels, the lit symbols and the analytics events. playTurn forces a winning line on the
 * machine's generator and wraps the generator to record the result it hands out. After the turn it
 * checks that the reels show that result, then asks the machine's winning calculator what it pays;
 * tests compare that pay with the change in credits. dragToMachine swipes the camera over to
 * another machine before its buttons can be tapped.
 */
package com.pelnevex.linesslots;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.gameanalytics.android.GameAnalytics;
import com.pelnevex.linesslots.engine.Base.BaseGenerator;
import com.pelnevex.linesslots.engine.Base.BaseGeneratorSettings;
import com.pelnevex.linesslots.engine.Caesars.CaesarsSymbolCodes;
import com.pelnevex.linesslots.engine.Fortune.FortuneSymbolCodes;
import com.pelnevex.linesslots.engine.GeneratorResult;
import com.pelnevex.linesslots.engine.WinningCalculator;
import com.pelnevex.linesslots.graphics.Point;
import com.pelnevex.linesslots.graphics.Reel;

import org.andengine.entity.sprite.ButtonSprite;
import org.junit.Test;

/** Turns, lines, bet and bet max on the four machines, played by taps. */
public class SpinTest extends GameTest {

	@Test
	public void eachMachinePaysWhatItsCalculatorSaysForTheStoppedReels() throws Exception {
		start(1000);
		Machine[] machines = activity.machinesManager.machines;
		// Stake of one turn at the starting bet on one line, in machine order fortune, emeralds,
		// caesars, grand.
		int[] stakes = { 5, 1, 5, 1 };
		for (int i = 0; i < machines.length; i++) {
			if (i > 0) {
				// Each machine after the first is brought into view before tapping its buttons.
				dragToMachine(i);
			}
			Machine m = machines[i];
			int before = m.casinoState.getCredits();
			int pay = playTurn(m, m.buttonsManager.spinButton);
			assertTrue(m.machineName + " forced a winning line", pay > 0);
			// Credits move by exactly the stake and the calculator's pay.
			assertEquals(before - stakes[i] + pay, m.casinoState.getCredits());
			assertEquals("" + m.casinoState.getCredits(), text(m, "credits"));
			assertEquals("" + pay, text(m, "winnerpaid"));
			waitUntil(m.machineName + " winning symbols blink", 5000, () -> lit(m));
			// A single spin event per machine name proves no turn was reported twice.
			assertEquals(1, GameAnalytics.countDesignEvents("Machines:Spin:" + m.machineName));
			assertTrue(GameAnalytics.getDesignEvents().contains("Machines:Bet:" + m.machineName));
		}
	}

	@Test
	public void linesAndBetCycleAndBetMaxPlaysMaxBetOnAllLines() throws Exception {
		start(1000);
		Machine m = activity.machinesManager.machines[0];
		for (int lines = 2; lines <= 6; lines++) {
			tap(m.buttonsManager.paylinesButton);
			// The taps raise the lines to 2, 3, 4, 5; the sixth wraps back to 1, and the total bet
			// is 5 per line.
			int shown = lines == 6 ? 1 : lines;
			assertEquals("" + shown, text(m, "paylines"));
			assertEquals("" + 5 * shown, text(m, "totalbet"));
		}
		tap(m.buttonsManager.betButton); // fortune's bet stays 5
		assertEquals("1", text(m, "paylines"));
		assertEquals("5", text(m, "totalbet"));
		int before = m.casinoState.getCredits();
		// Bet max sets 5 lines at bet 5: 25 taken from the credits.
		int pay = playTurn(m, m.buttonsManager.betmaxButton);
		assertEquals("25", text(m, "totalbet"));
		assertEquals(before - 25 + pay, m.casinoState.getCredits());

		dragToMachine(1);
		Machine e = activity.machinesManager.machines[1];
		// One tap raises emeralds to 2 lines.
		tap(e.buttonsManager.paylinesButton);
		for (int bet = 2; bet <= 4; bet++) {
			tap(e.buttonsManager.betButton); // 1, 2, 3, then back to 1
			assertEquals("2", text(e, "paylines"));
			assertEquals("" + 2 * (bet == 4 ? 1 : bet), text(e, "totalbet"));
		}
		before = e.casinoState.getCredits();
		pay = playTurn(e, e.buttonsManager.betmaxButton);
		assertEquals("5", text(e, "paylines"));
		// Bet max sets 5 lines at bet 3: 15.
		assertEquals("15", text(e, "totalbet"));
		assertEquals(before - 15 + pay, e.casinoState.getCredits());
	}

	@Test
	public void aWinningLineIsLitFromItsFirstFrame() {
		start(1000);
		Machine m = activity.machinesManager.machines[0];
		// With the engine stopped no tick runs, which the tick count check confirms, so only the
		// single update below can light the line.
		activity.getEngine().stop();
		long ticks = activity.getEngine().getTickCount();
		pass(100);
		assertEquals(ticks, activity.getEngine().getTickCount());
		m.linesManager.animateWinnings(1, new boolean[] { true, true, true }, 300, false);
		m.linesManager.update(0.02f);
		assertTrue(lit(m));
	}

	@Test
	public void betMaxAboveTheCreditsIsRefusedAndTheMachineStaysUsable() throws Exception {
		// Bet max would need 25 of the 10 credits, so it must be refused each time.
		start(10);
		Machine m = activity.machinesManager.machines[0];
		// the first tap raises the lines to 5, the second finds them there already
		for (int i = 0; i < 2; i++) {
			tap(m.buttonsManager.betmaxButton);
			pass(1000);
			assertEquals(10, m.casinoState.getCredits());
			assertEquals(0, m.casinoState.activeSpins);
			assertTrue(m.buttonsManager.spinButton.isEnabled() && m.buttonsManager.paylinesButton.isEnabled());
		}
		// From 5 lines this tap wraps to 1, a bet of 5 that 10 credits cover.
		tap(m.buttonsManager.paylinesButton);
		assertEquals("1", text(m, "paylines"));
		int pay = playTurn(m, m.buttonsManager.spinButton);
		assertEquals(10 - 5 + pay, m.casinoState.getCredits());
	}

	@Test
	public void doubleTimeDoublesALineWin() throws Exception {
		start(1000);
		Machine m = activity.machinesManager.machines[0];
		m.casinoState.addDoubleTime(10);
		int pay = playTurn(m, m.buttonsManager.spinButton);
		assertTrue(pay > 0);
		// 995 is 1000 less the stake; the calculator's pay is the undoubled amount.
		assertEquals(995 + 2 * pay, m.casinoState.getCredits());
		assertEquals("" + 2 * pay, text(m, "winnerpaid"));
	}

	/** A returning player whose gift and ad offer were just seen, with the given credits. */
	private void start(int credits) {
		returningPlayer().SetCredits(credits);
		launch();
	}

	/** A drag to the left across the scene (over 200 px of the view), to the next machine. */
	private void dragToMachine(int index) {
		// The drag covers 780 px to the left.
		touch(MotionEvent.ACTION_DOWN, 790, 300);
		touch(MotionEvent.ACTION_MOVE, 10, 300);
		touch(MotionEvent.ACTION_UP, 10, 300);
		Point p = activity.machinesManager.positions[index][0];
		// Exact equality waits for the camera pan to finish, not just start.
		waitUntil("camera on machine " + index, 30000, () -> activity.camera.getCenterX() == p.x && activity.camera.getCenterY() == p.y);
	}

	/** Plays a turn with a forced line win (no wheel); returns what the calculator pays for its reels. */
	private int playTurn(Machine m, ButtonSprite button) throws Exception {
		BaseGenerator generator = (BaseGenerator) m.resultGenerator;
		BaseGeneratorSettings settings = generator.getBaseSettings();
		settings.forcedResultOdds = 1;
		if (m.wheel != null) {
			// no spin (the wheel) and no fortune (the jackpot) on fortune and caesars
			for (int symbol : new int[] { FortuneSymbolCodes.spin, m.machineName.equals("fortune") ? FortuneSymbolCodes.fortune : CaesarsSymbolCodes.fortune }) {
				settings.combinationWeights[symbol] = 0;
				settings.symbolWeights[symbol] = 0;
			}
		}
		GeneratorResult[] stopped = new GeneratorResult[1];
		// The wrapper records the result it hands out, which playTurn reads back.
		m.resultGenerator = state -> stopped[0] = generator.getResult(state);
		try {
			tap(button);
			waitUntil("the turn to start", 5000, () -> stopped[0] != null);
			waitUntil("the turn to end", 60000, () -> m.casinoState.activeSpins == 0 && m.buttonsManager.spinButton.isEnabled());
			pass(200);
		} finally {
			// Restored even on a timeout, so the recording wrapper never stays in place.
			m.resultGenerator = generator;
		}
		for (int r = 0; r < 3; r++) {
			int[] column = stopped[0].reels[r];
			Integer[] visible = reel(m, r).visibleItems;
			// The visible items run top to bottom, the result's column bottom to top, hence the
			// reversal.
			assertArrayEquals(new Integer[] { column[2], column[1], column[0] }, new Integer[] { visible[0], visible[1], visible[2] });
		}
		WinningCalculator calculator = (WinningCalculator) field(m, "winningCalculator");
		// The calculator gets the recorded result with the machine's own state, so this pay leaves
		// out double time.
		return calculator.getWinnings(stopped[0], m.machineState).credits;
	}

	private static boolean lit(Machine m) {
		for (int r = 0; r < 3; r++) {
			Reel reel = reel(m, r);
			for (Integer item : reel.visibleItems) {
				// The sprite array is indexed by symbol; user data TRUE marks a lit sprite.
				if (Boolean.TRUE.equals(reel.reelGraphics.itemsSprite[item].getUserData())) {
					return true;
				}
			}
		}
		return false;
	}
}
