/*
 * Checks the leaderboard page and the rank popup for a fixed device id and app key, which together
 * form the server's paths and score lookups. The first test opens the leaderboard from the options
 * menu and checks the URL loaded into the WebView, the score posted, and the banner hidden while
 * the page shows and back after a touch on the game. The second seeds two higher scores and sets
 * spinCount so the rank is asked on a later spin.
 */
package com.pelnevex.linesslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The leaderboard page and the rank popup, against the stand-in scores server. */
public class LeaderboardTest extends GameTest {

	/**
	 * The key in both the page URL and the server's score lookups.
	 */
	private static final String APP = "bigmachinespin";
	private static final String DEVICE = "device-1";

	@Before
	public void giftTakenOnTheDevice() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
		giftTaken();
	}

	@Test
	public void leaderboardPostsTheScoreAndOpensOverTheGameUntilATouchOnTheGame() {
		launch();
		View page = activity.findViewById(R.id.outerlinLayout);
		WebView web = activity.findViewById(R.id.webViewId);
		waitUntil("banner shown", 30000, () -> banner() != null);

		tap(activity.machinesManager.machines[0].buttonsManager.optionsButton);
		waitUntil("options shown", 30000, () -> activity.optionsLayer.isVisible());
		tapCamera(400, 165);

		// The 1000 in the path is the same score the server must then hold for DEVICE.
		String url = server.getBaseUrl() + "/leaderboards/showList/" + APP + "/1000/" + DEVICE + "/";
		waitUntil("leaderboard page loaded", 30000, () -> url.equals(shadowOf(web).getLastLoadedUrl()));
		waitUntil("score posted", 30000, () -> Long.valueOf(1000).equals(server.getScore(APP, DEVICE)));
		assertEquals(View.VISIBLE, page.getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());
		assertNull(banner());

		// A tap on the game at camera (400, 300) hides the page, after which the banner must
		// return.
		tapCamera(400, 300);
		waitUntil("leaderboard hidden and banner back", 30000, () -> page.getVisibility() == View.GONE && banner() != null);
		assertEquals(View.GONE, web.getVisibility());
	}

	@Test
	public void everyTenthSpinShowsTheRankTheServerAnswers() {
		server.postScore(APP, "rich-1", 5000000);
		server.postScore(APP, "rich-2", 4000000);
		storage.SetVungleTime(System.currentTimeMillis());
		launch();
		Machine machine = activity.machinesManager.machines[0];
		Text rank = (Text) field(activity.gameHud, "rankText");
		IEntity cup = (IEntity) field(activity.gameHud, "cupSprite");
		// With spinCount at 9 the next tap is the tenth spin; no score reaches the server for it
		// and the cup stays transparent.
		machine.spinCount = 9; // as after nine turns

		tap(machine.buttonsManager.spinButton);
		waitUntil("the turn to end", 90000, () -> machine.casinoState.activeSpins == 0 && machine.buttonsManager.spinButton.isEnabled());
		assertNull("no rank asked on the 10th spin", server.getScore(APP, DEVICE));
		assertEquals(0f, cup.getAlpha(), 0f);

		tap(machine.buttonsManager.spinButton);
		// The following spin asks the server, and the rank 3 shown sits below the two seeded
		// scores.
		waitUntil("rank popup", 30000, () -> "3".contentEquals(rank.getText()) && cup.getAlpha() > 0 && rank.getAlpha() > 0);
	}
}
