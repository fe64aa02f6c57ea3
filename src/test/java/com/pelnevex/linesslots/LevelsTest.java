/*
 * Checks levels, categories and powerups by writing progress into storage with store() before
 * launch, then spinning with spin() and watching popups, the HUD, CasinoState's multiplier and the
 * generators' settings. A popup counts as shown while its parent is the camera's HUD. Odds
 * powerups are checked by scaling the weights from SettingsLoader by 10 while active and 1 after
 * the powerup's icon hides. store and spin are package-level statics that DebugPartsTest reuses.
 */
package com.pelnevex.linesslots;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnevex.linesslots.engine.Base.BaseGenerator;
import com.pelnevex.linesslots.engine.Base.BaseGeneratorSettings;
import com.pelnevex.linesslots.engine.Caesars.CaesarsSymbolCodes;
import com.pelnevex.linesslots.engine.Fortune.FortuneSymbolCodes;
import com.pelnevex.linesslots.graphics.SwipeHandler;

import org.andengine.entity.IEntity;
import org.junit.Test;

/** Levels, categories and powerups, from progress and powerup time set in storage. */
public class LevelsTest extends GameTest {

	@Test
	public void levelUpShowsItsRewardAndPaysIt() {
		store(returningPlayer(), 3, 0, 999_999, -1, 0, System.currentTimeMillis()); // gold: the next level pays 200000 and 10000 on the jackpots
		launch();
		Machine fortune = activity.machinesManager.machines[0];
		Machine caesars = activity.machinesManager.machines[2];
		int fortuneJackpot = fortune.machineState.getJackpot();
		int caesarsJackpot = caesars.machineState.getJackpot();
		spin(this, fortune);
		IEntity popup = (IEntity) field(activity, "newLevelLayer");
		waitUntil("the new-level popup", 30000, () -> activity.camera.getHUD() == popup.getParent());
		assertEquals("200000", text(popup, "creditsText"));
		assertEquals("10000", text(popup, "jackpotText"));
		// Credits are 1000, less the 5 bet, plus the spin's win and the 200000 reward; a losing
		// spin gives 200995.
		assertEquals(1000 - 5 + fortune.currentWinnings.credits + 200_000, fortune.casinoState.getCredits());
		// At least, not equal, since the spin can also feed the jackpots.
		waitUntil("the jackpots raised by 10000", 30000, () -> fortune.machineState.getJackpot() >= fortuneJackpot + 10000
				&& caesars.machineState.getJackpot() >= caesarsJackpot + 10000);
	}

	@Test
	public void newCategoryAsksForAPowerupThatActsOnWins() {
		store(returningPlayer(), 0, 4, 99_999, -1, 0, System.currentTimeMillis()); // last metal level, one point short
		launch();
		Machine fortune = activity.machinesManager.machines[0];
		spin(this, fortune);
		IEntity newCategory = (IEntity) field(activity, "newCatLayer");
		waitUntil("the new-category popup", 30000, () -> activity.camera.getHUD() == newCategory.getParent());
		tapCamera(400, 60); // OK
		chooseCreditsX3();
		assertEquals(3, fortune.casinoState.getMultiplier());

		BaseGeneratorSettings settings = settings(0);
		settings.forcedResultOdds = 1;
		// A fresh zeroed array leaves cherry the only combination that can be forced.
		settings.combinationWeights = new int[9];
		settings.combinationWeights[FortuneSymbolCodes.cherry] = 1; // three cherries on line 1 pay 10
		int credits = fortune.casinoState.getCredits();
		spin(this, fortune);
		// The cherry line pays 10, tripled by the credits x3 powerup to 30.
		assertEquals(30, fortune.currentWinnings.credits);
		// The 5 bet is taken at the normal rate while the win is tripled.
		assertEquals(credits - 5 + 30, fortune.casinoState.getCredits());
	}

	@Test
	public void powerupEndsWhenItsTimeIsUp() {
		// Category 1 with powerup 0 and 4000 ms left.
		store(returningPlayer(), 1, 0, 0, 0, 4000, System.currentTimeMillis()); // credits x3 with 4 s left
		launch();
		IEntity icon = ((IEntity[]) field(activity.gameHud, "actPwr"))[0];
		assertTrue(icon.isVisible());
		assertEquals(3, CasinoState.getInstance().getMultiplier());
		// The icon hides when the time runs out, and the multiplier returns to 1 with it.
		waitUntil("the powerup to end", 30000, () -> !icon.isVisible());
		assertEquals(1, CasinoState.getInstance().getMultiplier());
	}

	@Test
	public void newDayAsksForANewPowerup() {
		// A day has passed since lastTime, so the 300000 ms left do not carry over and the
		// multiplier is 1 at launch.
		store(returningPlayer(), 1, 0, 0, 0, 300_000, System.currentTimeMillis() - 24 * 3600_000L); // yesterday's credits x3
		launch();
		assertEquals(1, CasinoState.getInstance().getMultiplier());
		chooseCreditsX3();
		assertEquals(3, CasinoState.getInstance().getMultiplier());
	}

	@Test
	public void jackpotOddsPowerupIsUndoneWhenItEnds() {
		oddsPowerupActsUntilItEnds(3, 2, FortuneSymbolCodes.fortune, CaesarsSymbolCodes.fortune);
		// Every entry of the wheel's odds is back at 1 once the jackpot powerup ends.
		for (int odds : activity.machinesManager.machines[0].wheel.wheelAnimation.odds) {
			assertEquals(1, odds);
		}
	}

	@Test
	public void wheelOddsPowerupRaisesBothSpinWeightsTenfold() {
		oddsPowerupActsUntilItEnds(2, 1, FortuneSymbolCodes.spin, CaesarsSymbolCodes.spin);
	}

	private void oddsPowerupActsUntilItEnds(int category, int powerup, int fortuneSymbol, int caesarsSymbol) {
		// 4000 ms of the powerup left, short enough for the wait below to see it end.
		store(returningPlayer(), category, 0, 0, powerup, 4000, System.currentTimeMillis());
		launch();
		assertWeights(10, fortuneSymbol, caesarsSymbol);
		IEntity icon = ((IEntity[]) field(activity.gameHud, "actPwr"))[powerup];
		waitUntil("the powerup to end", 30000, () -> !icon.isVisible());
		assertWeights(1, fortuneSymbol, caesarsSymbol);
	}

	/** Fortune's and caesars' weights are their settings' with the symbol's times factor. */
	private void assertWeights(int factor, int fortuneSymbol, int caesarsSymbol) {
		BaseGeneratorSettings[] expected = { SettingsLoader.getFortuneGeneratorSettings(), SettingsLoader.getCaesarsGeneratorSettings() };
		int[] symbols = { fortuneSymbol, caesarsSymbol };
		for (int i = 0; i < 2; i++) {
			// Each expected array is scaled in place at the symbol's index only.
			expected[i].symbolWeights[symbols[i]] *= factor;
			expected[i].combinationWeights[symbols[i]] *= factor;
			// settings(2 * i) maps i 0 to machine 0, fortune, and i 1 to machine 2, caesars.
			assertArrayEquals(expected[i].symbolWeights, settings(2 * i).symbolWeights);
			assertArrayEquals(expected[i].combinationWeights, settings(2 * i).combinationWeights);
		}
	}

	private void chooseCreditsX3() {
		IEntity choice = activity.choosePowerupLayer;
		waitUntil("the powerup choice", 30000, () -> activity.camera.getHUD() == choice.getParent());
		// The swipe handler stays locked while the choice covers the game.
		assertTrue("no swipes under the choice", ((SwipeHandler) field(activity, "swipeHandler")).isLocked());
		IEntity icon = ((IEntity[]) field(activity.gameHud, "actPwr"))[0];
		assertFalse(icon.isVisible());
		tapCamera(400, 240); // the only offer, credits x3
		waitUntil("the choice gone", 30000, () -> choice.getParent() == null && activity.machinesManager.machines[0].buttonsManager.spinButton.isEnabled());
		// After the choice the powerup's icon is visible on the game HUD.
		assertTrue(icon.isVisible() && activity.camera.getHUD() == icon.getParent());
	}

	private BaseGeneratorSettings settings(int machine) {
		return ((BaseGenerator) activity.machinesManager.machines[machine].resultGenerator).getBaseSettings();
	}

	/** Stores the given progress in a returning player's storage (GameTest.returningPlayer()). */
	static void store(PersistentStateManager storage, int category, int level, int points, int powerup, long remaining, long lastTime) {
		storage.setCategoryIndex(category);
		storage.setLevel(level);
		storage.setPoints(points);
		storage.setPowerupIndex(powerup);
		storage.setPowerupRemaining(remaining);
		storage.setLastTime(lastTime);
	}

	/** Taps the machine's spin button and waits for the turn to end. */
	static void spin(GameTest game, Machine machine) {
		game.tap(machine.buttonsManager.spinButton);
		// Waiting for the turn to start first keeps the next wait from passing before the spin
		// begins.
		waitUntil("the turn to start", 30000, () -> machine.casinoState.activeSpins > 0);
		waitUntil("the turn to end", 90000, () -> machine.casinoState.activeSpins == 0);
		// 300 ms more let follow-ups of the turn, such as popups, get posted.
		pass(300);
	}
}
