/*
 * Checks the contest popups the game shows at launch, from contest days and scores put on the test
 * server, for a player whose gift is taken and whose device id is fixed. Each test seeds the
 * server and storage, launches, waits for contestLayer to show, and reads its Text fields by
 * reflection through text(String). The tests cover a contest running today, a contest that ended
 * yesterday with its prize credited, and a day with no contest at all.
 */
package com.pelnevex.linesslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The contest popups, against the stand-in contest server. */
public class ContestTest extends GameTest {

	private static final String DEVICE = "device-1";
	/**
	 * An ISO date such as 2024-05-01 string form, the same form the server's contest days are set
	 * and looked up in.
	 */
	private final String today = LocalDate.now().toString();

	@Before
	public void giftTakenOnTheDevice() {
		// The device id is written before launch so the game and the server's rank lookups both
		// use DEVICE.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
		giftTaken();
	}

	@Test
	public void contestDayWelcomesWithRankAndTimeLeft() {
		server.setContestDays(today);
		server.postContestScore(today, "rival", 5000);
		launch();

		waitUntil("welcome", 30000, () -> activity.contestLayer.isVisible());
		// With one rival already scored on the server, the welcome shows rank 2, and the server's
		// own rank for DEVICE below agrees.
		assertEquals("2", text("welcomeText"));
		assertTrue(text("remainingText"), text("remainingText").matches("Remaining Time: \\d+h \\d+m"));
		assertEquals(2, server.contestRank(today, DEVICE));
		assertTrue(storage.getContestDay());
		// The welcome covers the game, so the first machine's spin button stays disabled while it
		// shows.
		assertFalse(activity.machinesManager.machines[0].buttonsManager.spinButton.isEnabled());
	}

	@Test
	public void finishedContestCongratulatesAndCreditsThePrize() {
		String yesterday = LocalDate.now().minusDays(1).toString();
		server.setContestDays(yesterday);
		server.postContestScore(yesterday, "rival-1", 9000);
		server.postContestScore(yesterday, "rival-2", 8000);
		// DEVICE holds the third of three scores, which is why congratsRankText must read 3.
		server.postContestScore(yesterday, DEVICE, 7000);
		storage.setContestDay(true);
		storage.setShownResult(false);
		launch();

		waitUntil("congratulations", 30000, () -> activity.contestLayer.isVisible());
		assertEquals("3", text("congratsRankText"));
		assertEquals("$ 150,000", text("creditsText"));
		// The machine's credits Text is a plain number without the grouping and dollar sign the
		// popup uses.
		waitUntil("prize credited", 30000, () -> "151000".equals(text(activity.machinesManager.machines[0], "credits")));
		assertTrue(storage.getShownResult());
		assertFalse(storage.getContestDay());
	}

	@Test
	public void noPopupWhenNoContestRuns() {
		launch();
		// No contest days are set; three seconds give any popup time to appear before the checks.
		pass(3000);
		assertFalse(activity.contestLayer.isVisible());
		assertTrue(activity.machinesManager.machines[0].buttonsManager.spinButton.isEnabled());
	}

	private String text(String name) {
		return text(activity.contestLayer, name);
	}
}
