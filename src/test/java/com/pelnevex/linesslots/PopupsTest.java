/*
 * Drives the launched game through its popups and checks what each one does to credits, double
 * time, jackpots and stored counters. Each test first sets values in storage, then calls launch,
 * so what storage holds decides which popup is due at start. The test waits for a layer to be
 * attached and visible, taps camera coordinates or the rate dialog's buttons, then reads the
 * machine, the storage or the Vungle singleton. drawGifts puts scripted values into the gift
 * layer's private Random, so the gift it draws can be known ahead. restart tears the activity down
 * and launches it in a fresh process to check what outlives a run.
 */
package com.pelnevex.linesslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.pelnevex.linesslots.engine.Base.BaseGenerator;
import com.pelnevex.linesslots.engine.GeneratorResult;
import com.pelnevex.linesslots.layers.BonusLayer;
import com.vungle.publisher.VunglePub;

import java.lang.reflect.Field;
import java.util.Random;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The gift, the video-ad offer, the what's-new popup and the rate prompt. */
public class PopupsTest extends GameTest {

	/**
	 * One hour in milliseconds; minus 60000 more, a bonus time of 3 * HOUR - 60000 lies three
	 * hours and one minute in the past.
	 */
	private static final long HOUR = 60 * 60 * 1000;

	@Test
	public void giftAtStartOfAFreshInstallPaysItsCreditsOnClose() {
		// Nothing is preset in storage here, so a fresh install's gift is due at once.
		launch();
		Machine fortune = activity.machinesManager.machines[0];
		waitUntil("the gift popup", 5000, () -> shown(activity.bonusLayer));
		// The popup covers the machine, so spinning stays off until it closes.
		assertFalse(fortune.buttonsManager.spinButton.isEnabled());
		// Showing the gift stamps the bonus time, which must be within the last minute.
		assertTrue(System.currentTimeMillis() - storage.GetBonusTime() < 60000);

		drawGifts(1, 437); // credits: 2000 + 437
		tapCamera(355, 220);
		// Choosing the gift does not pay it yet; credits stay at the stored 1000.
		assertEquals(1000, fortune.casinoState.getCredits());
		tapCamera(400, 240);
		waitUntil("the gift closed", 5000, () -> !shown(activity.bonusLayer));
		// 1000 stored plus the gift's 2000 + 437 gives 3437, paid on close.
		assertEquals(3437, fortune.casinoState.getCredits());
		assertEquals("3437", text(fortune, "credits"));
		assertTrue(fortune.buttonsManager.spinButton.isEnabled());
	}

	@Test
	public void giftsOfDoubleCreditsAndJackpotsFitTheirTextsAndApply() {
		// The what's-new flag is cleared so only the gift shows, and the bonus time is set just
		// over three hours back so the gift is due.
		storage.SetFirstTimePopup(false);
		storage.SetBonusTime(System.currentTimeMillis() - 3 * HOUR - 60000);
		launch();
		Machine fortune = activity.machinesManager.machines[0];
		waitUntil("the gift popup", 5000, () -> shown(activity.bonusLayer));
		drawGifts(2, 0); // double credits, 15 minutes
		tapCamera(265, 220);
		tapCamera(400, 240);
		waitUntil("the gift closed", 5000, () -> !shown(activity.bonusLayer));
		assertMinutesOfDoubleTime(15, fortune);

		// 3 h later, the next turn, a losing one, brings the gift again
		storage.SetBonusTime(System.currentTimeMillis() - 3 * HOUR - 60000);
		// A fixed losing result; importantSymbol is all false, and every turn gets this same
		// result, so the turn pays nothing.
		GeneratorResult loss = new GeneratorResult(new int[][] { { 1, 2, 3 }, { 4, 1, 7 }, { 6, 7, 3 } });
		loss.importantSymbol = new boolean[3];
		fortune.resultGenerator = state -> loss;
		tap(fortune.buttonsManager.spinButton);
		// Bonus time is set over three hours back again, so the gift comes back after the turn
		// ends.
		waitUntil("the gift after a turn", 30000, () -> shown(activity.bonusLayer));
		int[] before = jackpots();
		// Values are in cents: {1, 5, 5, 10}[3] is 10 thousand credits, so each jackpot must grow
		// by 1000000 cents.
		drawGifts(0, 3); // jackpots, {1, 5, 5, 10}[3] thousand
		tapCamera(535, 220);
		tapCamera(400, 240);
		waitUntil("the gift closed", 5000, () -> !shown(activity.bonusLayer));
		int[] after = jackpots();
		// Without this check the loop below would pass with no jackpot at all.
		assertTrue(after.length > 0);
		for (int i = 0; i < after.length; i++) {
			int cents = after[i] - before[i];
			// The 1000-cent margin allows for the meter's own growth while the popup was open.
			assertTrue("jackpot grew by " + cents + " cents", cents >= 1000000 && cents < 1000000 + 1000);
		}
	}

	@Test
	public void adOfferPlaysTheAdAndAddsTenMinutesOfDoubleCredits() {
		Machine fortune = startWithAdDue();
		winningTurn(fortune);
		waitUntil("the ad offer", 5000, () -> shown(activity.vungleLayer));
		// The offer is counted and time-stamped when shown, not when accepted.
		assertEquals(1, storage.GetVungleCounter());
		assertTrue(System.currentTimeMillis() - storage.GetVungleTime() < 60000);

		tapCamera(300, 200); // let's do it
		// playAd only posts the ad to run half a second later on the main thread, so the test
		// waits for the played count.
		waitUntil("the ad played", 10000, () -> VunglePub.getInstance().getAdsPlayed() == 1);
		waitUntil("double credits", 5000, () -> fortune.casinoState.isDoubleTime());
		assertMinutesOfDoubleTime(10, fortune);
		// After the ad, the layer stays up showing its result until closed.
		assertTrue(shown(activity.vungleLayer));
		tapCamera(595, 335); // close the result screen
		waitUntil("the offer closed", 5000, () -> !shown(activity.vungleLayer));
		assertTrue(fortune.buttonsManager.spinButton.isEnabled());
	}

	@Test
	public void declinedAdOfferPlaysNothing() {
		Machine fortune = startWithAdDue();
		winningTurn(fortune);
		waitUntil("the ad offer", 5000, () -> shown(activity.vungleLayer));
		tapCamera(500, 200); // no thanks
		waitUntil("the offer closed", 5000, () -> !shown(activity.vungleLayer));
		assertTrue(fortune.buttonsManager.spinButton.isEnabled());
		pass(500);
		// getPlayAdCalls counts calls whether an ad played or not, so 0 shows none was asked for.
		assertEquals(0, VunglePub.getInstance().getPlayAdCalls());
		assertFalse(fortune.casinoState.isDoubleTime());
		assertEquals(1, storage.GetVungleCounter());
	}

	@Test
	public void whatsNewShowsOnTheFirstStartOnly() {
		// A current bonus time keeps the gift away, leaving only what's new.
		storage.SetBonusTime(System.currentTimeMillis());
		launch();
		waitUntil("what's new", 5000, () -> shown(activity.whatsNewLayer));
		assertFalse(activity.machinesManager.machines[0].buttonsManager.spinButton.isEnabled());
		tapCamera(400, 60); // OK
		waitUntil("what's new closed", 5000, () -> !shown(activity.whatsNewLayer));
		// Closing it clears the stored flag, which the restart below relies on.
		assertFalse(storage.getFirstTimePopup());
		assertTrue(activity.machinesManager.machines[0].buttonsManager.spinButton.isEnabled());

		restart();
		pass(500);
		assertFalse(shown(activity.whatsNewLayer));
	}

	@Test
	public void sixthStartAsksForARatingAndLetsDoItOpensTheStorePage() {
		storage.SetFirstTimePopup(false);
		storage.setStartCounter(5); // bonus time 0: the gift is due
		launch();
		AlertDialog dialog = rateDialog();
		assertFalse(shown(activity.bonusLayer)); // the prompt comes instead of the gift
		// The neutral button sets the counter to 1000, stopping the prompt, and opens the store
		// page.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		waitUntil("the counter stopped", 5000, () -> storage.getStartCounter() == 1000);
		assertEquals("market://details?id=com.pelnevex.linesslots",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// With the counter at 1000 the prompt stays away and the due gift shows instead.
		restart();
		waitUntil("the gift popup", 5000, () -> shown(activity.bonusLayer));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(1000, storage.getStartCounter());
	}

	@Test
	public void notNowResetsTheStartCounterAndNoThanksStopsThePrompt() {
		giftTaken().setStartCounter(5);
		launch();
		// The positive button sets the counter back to 0, so the prompt comes again later.
		rateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil("the counter reset", 5000, () -> storage.getStartCounter() == 0);

		storage.setStartCounter(5);
		restart();
		// The negative button stops the prompt like the neutral one, but opens no page.
		rateDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitUntil("the counter stopped", 5000, () -> storage.getStartCounter() == 1000);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	private Machine startWithAdDue() {
		// A Vungle time six minutes back makes the ad offer due after the next turn.
		giftTaken().SetVungleTime(System.currentTimeMillis() - 6 * 60000);
		launch();
		return activity.machinesManager.machines[0];
	}

	private AlertDialog rateDialog() {
		// getLatestAlertDialog is null until some dialog was made, hence the null check first.
		waitUntil("the rate dialog", 5000, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Ends this run of the game and starts it again as a new process. */
	private void restart() {
		// The activity goes through pause, stop and destroy before the new process, so its state
		// is saved as on a real exit.
		controller.pause().stop().destroy();
		try {
			freshProcess();
		} catch (Exception e) {
			// A failed process swap fails the test with its cause kept.
			throw new AssertionError(e);
		}
		launch();
	}

	/** Forces the machine's generator onto a paying line and plays one turn. */
	private void winningTurn(Machine machine) {
		((BaseGenerator) machine.resultGenerator).getBaseSettings().forcedResultOdds = 1;
		tap(machine.buttonsManager.spinButton);
		// A start within 5 s, then up to 90 s for the reels and any win display to finish.
		waitUntil("the turn to start", 5000, () -> machine.casinoState.activeSpins > 0);
		waitUntil("the turn to end", 90000, () -> machine.casinoState.activeSpins == 0);
	}

	/** The gift popup draws these values in turn: kind (0 jackpots, 1 credits, 2 double), then amount. */
	private void drawGifts(int... values) {
		try {
			// The layer's private Random is swapped by reflection; it ignores the bound, and
			// drawing more values than given throws ArrayIndexOutOfBoundsException.
			Field r = BonusLayer.class.getDeclaredField("r");
			r.setAccessible(true);
			r.set(activity.bonusLayer, new Random() {
				int next;

				@Override
				public int nextInt(int bound) {
					return values[next++];
				}

				@Override
				public boolean nextBoolean() {
					return values[next++] == 1;
				}
			});
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private int[] jackpots() {
		// Machines without a jackpot are skipped, so two calls line up index by index only while
		// that set of machines stays the same.
		return java.util.Arrays.stream(activity.machinesManager.machines).filter(m -> m.jackpotManager != null)
				.mapToInt(m -> m.jackpotManager.value).toArray();
	}

	private static boolean shown(Entity layer) {
		// A visible layer with no parent is not on screen, so it counts as closed.
		return layer.isVisible() && layer.hasParent();
	}

	/** The double-credits deadline lies at most the given minutes ahead, and less than a minute short. */
	private static void assertMinutesOfDoubleTime(int minutes, Machine machine) {
		// doubleTime holds a deadline in epoch milliseconds; for 15 minutes, left must lie in
		// (840000, 900000].
		long left = (long) field(machine.casinoState, "doubleTime") - System.currentTimeMillis();
		assertTrue(minutes + " minutes of double credits, " + left + " ms left", left > (minutes - 1) * 60000L && left <= minutes * 60000L);
	}
}
