/*
 * Checks what outlasts a run: the alarm set on leaving for the next gift, the notification
 * ScheduledService posts from that alarm, the notifications option, and credits, jackpots, level
 * and points saved on pause. Tests write storage before launch, drive the ActivityController
 * through pause, stop and destroy, and read AlarmManager and NotificationManager through
 * Robolectric shadows. Setting controller to null after a destroy keeps GameTest.closeGame from
 * destroying it a second time and lets launch build a new one.
 */
package com.pelnevex.linesslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The bonus-ready notification and progress kept across starts. */
public class KeepProgressTest extends GameTest {

	/**
	 * One hour in milliseconds: 60 * 60 * 1000.
	 */
	private static final long HOUR = 3600000;

	private final Context app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/** The gift is due at the start, so no alarm then; leaving an hour after the gift sets it. */
	@Test
	public void leavingSetsTheAlarmForTheGiftAndTheServicePostsBonusReadyThatOpensTheGame() {
		storage.SetBonusTime(System.currentTimeMillis() - 4 * HOUR);
		storage.SetFirstTimePopup(false);
		launch();
		assertNull(nextAlarm());
		// Moving the bonus time to an hour back before pausing makes the alarm count from the new
		// time, so it must fall about 2 h ahead.
		storage.SetBonusTime(System.currentTimeMillis() - HOUR);
		controller.pause().stop();

		ScheduledAlarm alarm = nextAlarm();
		assertNotNull("alarm standing after leaving", alarm);
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
		long delay = alarm.getTriggerAtMs() - SystemClock.elapsedRealtime();
		// The 120000 ms window allows time spent between storing the bonus time and reading the
		// alarm; for example a delay of 7199000 passes.
		assertTrue("gift due in 2 h, alarm in " + delay, delay <= 2 * HOUR && delay > 2 * HOUR - 120000);
		// The alarm's pending intent is read back to check it starts ScheduledService and is then
		// reused to build that service.
		Intent start = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(ScheduledService.class.getName(), start.getComponent().getClassName());

		ScheduledService service = Robolectric.buildService(ScheduledService.class, start).create().get();
		// Calling onHandleIntent directly runs the work synchronously, as the alarm's delivery
		// would.
		service.onHandleIntent(start);
		// 111 is the id the bonus notification is looked up under.
		Notification bonus = shadowOf(notifications).getNotification(111);
		assertNotNull("notification 111 posted", bonus);
		assertEquals("Bonus ready!", bonus.tickerText.toString());
		assertTrue(shadowOf(bonus.contentIntent).isActivityIntent());
		assertEquals(MainActivity.class.getName(), shadowOf(bonus.contentIntent).getSavedIntent().getComponent().getClassName());

		// Its tap starts the game again, which clears the notification.
		controller.destroy();
		controller = null;
		launch();
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void noAlarmWithNotificationsOff() {
		storage.SetBonusTime(System.currentTimeMillis() - HOUR);
		storage.SetFirstTimePopup(false);
		// With notifications off, the same pause and stop with the gift due leave no alarm.
		storage.SetNotifications(false);
		launch();
		controller.pause().stop();
		assertNull(nextAlarm());
	}

	@Test
	public void aNewStartShowsTheCreditsJackpotsAndLevelSavedOnPause() {
		returningPlayer().SetCredits(5000);
		storage.SetFortuneJackpot(31234);
		storage.SetEmeraldsJackpot(32000);
		storage.setCategoryIndex(1);
		storage.setLevel(2);
		launch();
		Machine fortune = activity.machinesManager.machines[0];
		// A turn can pay back exactly its bet, so spins repeat until the credits differ from the
		// stored 5000 and the saved value can be told apart.
		do { // until a turn leaves other credits than stored
			tap(fortune.buttonsManager.spinButton);
			waitUntil("the turn to start", 5000, () -> fortune.casinoState.activeSpins > 0);
			waitUntil("the turn to end", 90000, () -> fortune.casinoState.activeSpins == 0 && fortune.buttonsManager.spinButton.isEnabled());
		} while (text(fortune, "credits").equals("5000"));
		// Values are read after pause, the point at which the test expects them saved.
		controller.pause();
		String credits = text(fortune, "credits");
		int[] jackpots = jackpots();
		// Fortune's jackpot may have grown from the spins, while emeralds' must be unchanged.
		assertTrue(jackpots[0] >= 31234 && jackpots[1] == 32000);
		int points = storage.getPoints();
		assertTrue(points > 0);
		controller.stop().destroy();
		controller = null;

		launch();
		for (Machine machine : activity.machinesManager.machines) {
			assertEquals(credits, text(machine, "credits"));
		}
		// Fortune and caesars jackpots may differ by 1 after the restart; emeralds' must match
		// exactly.
		assertEquals(jackpots[0], jackpots()[0], 1);
		assertEquals(jackpots[1], jackpots()[1]);
		assertEquals(jackpots[2], jackpots()[2], 1);
		// Level 2 of bronze: three bronze stars, and the bar at the points kept.
		Sprite[][] stars = (Sprite[][]) field(activity.gameHud, "stars");
		for (int i = 0; i < 5; i++) {
			// Stars at index 0 to 2 of category row 1 are visible, 3 and 4 hidden.
			assertEquals("star " + i, i < 3, stars[1][i].isVisible());
		}
		Sprite bar = (Sprite) field(activity.gameHud, "progressFillSprite");
		// The bar's scale is the kept points over 150000; 1500 points would give 0.01.
		assertEquals(points / 150000f, bar.getScaleX(), 1e-6);
	}

	private int[] jackpots() {
		Machine[] machines = activity.machinesManager.machines;
		return new int[] { machines[0].machineState.getJackpot(), machines[1].machineState.getJackpot(), machines[2].machineState.getJackpot() };
	}

	private ScheduledAlarm nextAlarm() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
	}
}
