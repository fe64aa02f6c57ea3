package com.pelnevex.linesslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelnevex.linesslots.engine.Base.BaseGeneratorSettings;
import com.pelnevex.linesslots.engine.Base.BaseGenerator;
import com.pelnevex.linesslots.engine.Fortune.FortuneSymbolCodes;
import com.pelnevex.linesslots.engine.GeneratorResult;
import com.pelnevex.linesslots.engine.WinningCalculator;
import com.pelnevex.linesslots.engine.Winnings;
import com.pelnevex.linesslots.graphics.BillboardGraphics;
import com.pelnevex.linesslots.graphics.JackpotManager;
import com.pelnevex.linesslots.graphics.Point;

import java.util.Arrays;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The prize wheel and the jackpot of fortune, played by taps. */
public class WheelJackpotTest extends GameTest {

	@Test
	public void wheelPrizeIsPaidTimesBothMultipliersOnceTheCameraIsBack() {
		start();
		Machine m = activity.machinesManager.machines[0];
		// Double credits for 10 minutes add a second multiplier of 2 to the wheel's.
		m.casinoState.addDoubleTime(10);
		// spin, diamond, spin on line 1: a wheel with multiplier 2 and no line credits
		GeneratorResult wheelLine = new GeneratorResult(new int[][] {
				{ FortuneSymbolCodes.seven, FortuneSymbolCodes.spin, FortuneSymbolCodes.bar1 },
				{ FortuneSymbolCodes.bar2, FortuneSymbolCodes.diamond, FortuneSymbolCodes.bar3 },
				{ FortuneSymbolCodes.cherry, FortuneSymbolCodes.spin, FortuneSymbolCodes.seven } });
		wheelLine.importantSymbol = new boolean[3];
		m.resultGenerator = state -> wheelLine;
		HUD hud = activity.camera.getHUD();
		Point machine = activity.machinesManager.positions[0][0];
		Point wheel = activity.machinesManager.positions[0][2];

		tap(m.buttonsManager.spinButton);
		waitUntil("camera on the wheel", 30000, () -> activity.camera.getCenterY() == wheel.y && activity.camera.getCenterX() == wheel.x);
		// While the wheel is shown the camera has another HUD, put back afterwards.
		assertNotSame(hud, activity.camera.getHUD());
		waitUntil("camera back on the machine", 30000, () -> activity.camera.getCenterY() == machine.y);
		// The camera is back but the turn is not over; the prize is paid only later.
		assertFalse("turn still running", m.buttonsManager.spinButton.isEnabled());
		waitUntil("the turn to end", 30000, () -> m.casinoState.activeSpins == 0 && m.buttonsManager.spinButton.isEnabled());
		pass(200);

		int prize = (int) field(m.wheel.wheelAnimation, "result");
		assertTrue(prize > 0);
		// 995 is 1000 less the stake of 5; the prize counts four times, for example a prize of 50
		// gives 995 + 200 = 1195.
		assertEquals(995 + prize * 2 * 2, m.casinoState.getCredits());
		assertEquals("" + prize * 4, text(m, "winnerpaid"));
		assertEquals(machine.x, activity.camera.getCenterX(), 0);
		assertSame(hud, activity.camera.getHUD());
	}

	@Test
	public void fortuneLineOnFiveLinesPaysTheStoredJackpotAndResetsTheMeter() {
		start();
		Machine m = activity.machinesManager.machines[0];
		JackpotManager meter = m.jackpotManager;
		// The meter keeps cents: 26000 stored credits read as a value of 2600000.
		assertEquals(26000, meter.value / 100);
		assertEquals(31000, activity.machinesManager.machines[2].jackpotManager.value / 100);
		int cents = meter.value;
		Sprite[][] digits = (Sprite[][]) field(meter.graphics, "numbers");
		waitUntil("the meter grows and shows the jackpot in digits", 5000, () -> {
			int shown = meter.value;
			boolean all = shown > cents;
			// Checks every decimal place of the value, lowest first: for 2600012 the sprites for
			// 2, then 1, then 0 and so on must be visible.
			for (int place = 0, rest = shown; rest > 0; place++, rest /= 10) {
				all &= digits[place][rest % 10].isVisible();
			}
			// A value that changed during the check is rejected, so the digits shown belong to one
			// value.
			return all && shown == meter.value;
		});

		for (int i = 0; i < 4; i++) {
			// Four taps raise the lines from 1 to 5, as the jackpot needs.
			tap(m.buttonsManager.paylinesButton);
		}
		BaseGenerator generator = (BaseGenerator) m.resultGenerator;
		BaseGeneratorSettings settings = generator.getBaseSettings();
		settings.forcedResultOdds = 1;
		Arrays.fill(settings.combinationWeights, 0);
		// With only the fortune weight left, the forced combination is always the fortune line.
		settings.combinationWeights[FortuneSymbolCodes.fortune] = 1;
		GeneratorResult[] stopped = new GeneratorResult[1];
		m.resultGenerator = state -> stopped[0] = generator.getResult(state);
		Sprite billboard = ((BillboardGraphics) field(activity.machinesManager, "billboardGraphics")).jackpotWin;

		tap(m.buttonsManager.spinButton);
		waitUntil("the jackpot billboard", 30000, () -> billboard.getAlpha() > 0);
		waitUntil("the turn to end", 60000, () -> m.casinoState.activeSpins == 0 && m.buttonsManager.spinButton.isEnabled());

		// A state with jackpot 0 and the same 5 lines yields the turn's pay without the jackpot.
		MachineState noJackpot = new MachineState(0);
		noJackpot.setLines(5);
		Winnings others = ((WinningCalculator) field(m, "winningCalculator")).getWinnings(stopped[0], noJackpot);
		assertTrue(others.jackpot);
		// 1000 less the 25 stake and the other line pay leaves the jackpot paid.
		int jackpotPaid = m.casinoState.getCredits() - (1000 - 25) - others.credits;
		// The up to 3 credits of margin allow for the meter's growth before the win.
		assertTrue("paid " + jackpotPaid, jackpotPaid >= 26000 && jackpotPaid <= 26003);
		// Both the meter and the stored jackpot fall back well below the 26000 that was paid.
		assertTrue(meter.value / 100 < 25003 && m.machineState.getJackpot() < 25003);
	}

	/** A returning player (gift and ad offer just seen) with 1000 credits and stored jackpots. */
	private void start() {
		returningPlayer().SetFortuneJackpot(26000);
		storage.SetCaesarsJackpot(31000);
		launch();
	}
}
