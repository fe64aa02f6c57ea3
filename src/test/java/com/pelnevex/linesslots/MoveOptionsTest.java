/*
 * Checks moving the camera between machine slots by drags, the options menu, sound and music, and
 * the banner. Drags go through GameTest.touch in camera coordinates, each touch waiting for the
 * engine to tick, and awaitCamera compares the camera centre with a slot of
 * machinesManager.positions, indexed by machine and then vertical slot. Sounds are reached through
 * the ResumableSoundWrapper's sound field, and winOnFortune forces a fortune win so a count-up
 * sound runs while the camera moves away and back.
 */
package com.pelnevex.linesslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.pelnevex.linesslots.engine.Fortune.FortuneGenerator;
import com.pelnevex.linesslots.engine.Fortune.FortuneSymbolCodes;
import com.pelnevex.linesslots.graphics.Point;

import java.util.Arrays;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.hud.HUD;
import org.junit.Test;

/** Moving between machines, the options menu, sound and music, and the banner. */
public class MoveOptionsTest extends GameTest {

	/** A returning player: no gift, no ad offer, no what's-new popup. */
	private Machine start() {
		returningPlayer();
		launch();
		return activity.machinesManager.machines[0];
	}

	/** A drag on the scene in camera coordinates: down, six moves and up. */
	private void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		// Each move lies i sixths of the way; a drag from x 700 to 100 passes 600, 500, 400, 300,
		// 200 and 100.
		for (int i = 1; i <= 6; i++) {
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 6, fromY + (toY - fromY) * i / 6);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	private void awaitCamera(Point slot) {
		// Exact float equality, so the wait ends only once the camera has settled on the slot.
		waitUntil("camera at " + slot.x + "," + slot.y, 30000, () -> activity.camera.getCenterX() == slot.x && activity.camera.getCenterY() == slot.y);
	}

	private static Sound sound(SoundWrapper wrapper) {
		// The cast holds only for sounds wrapped as ResumableSoundWrapper.
		return ((ResumableSoundWrapper) wrapper).sound;
	}

	/** Three fortune symbols on the played line: 2000 credits, counted up for 2.5 s with the win sound. */
	private Sound winOnFortune(Machine fortune) {
		FortuneGenerator generator = (FortuneGenerator) fortune.resultGenerator;
		// Zeroing every weight but fortune's, with forcedResultOdds at 1, makes the spin land
		// three fortune symbols.
		Arrays.fill(generator.settings.combinationWeights, 0);
		generator.settings.combinationWeights[FortuneSymbolCodes.fortune] = 1;
		generator.settings.forcedResultOdds = 1;
		tap(fortune.buttonsManager.spinButton);
		Sound winCount = sound(activity.soundManager.winCountSound);
		// Returns while the count-up is still playing, so callers can move away during it.
		waitUntil("the win count-up", 30000, winCount::isPlaying);
		return winCount;
	}

	@Test
	public void dragMovesToTheNextMachineAndSwitchesSounds() {
		Machine fortune = start();
		Point[][] slots = activity.machinesManager.positions;
		tap(fortune.buttonsManager.spinButton);
		waitUntil("fortune's spin sound", 30000, () -> sound(activity.soundManager.spinSound).isPlaying());

		// A right-to-left drag reaches emeralds and stops fortune's spin sound.
		drag(700, 330, 100, 330);
		awaitCamera(slots[1][0]);
		assertEquals("emeralds", CasinoState.getInstance().getActiveMachine());
		assertFalse(sound(activity.soundManager.spinSound).isPlaying());
		tap(activity.machinesManager.machines[1].buttonsManager.spinButton);
		waitUntil("emeralds' spin sound", 30000, () -> sound(activity.soundManager.spinSound).isPlaying());

		// A drag from camera y 400 down to 150 reaches emeralds' second vertical slot.
		drag(400, 400, 400, 150);
		awaitCamera(slots[1][1]);
	}

	@Test
	public void dragsStopAtTheFirstMachineAndItsBottom() {
		start();
		Point[][] slots = activity.machinesManager.positions;
		// Dragging right and up from the first machine's top slot leaves the camera there.
		drag(100, 330, 700, 330);
		drag(400, 150, 400, 400);
		awaitCamera(slots[0][0]);
		assertEquals("fortune", CasinoState.getInstance().getActiveMachine());

		drag(700, 330, 100, 330);
		awaitCamera(slots[1][0]);
	}

	@Test
	public void optionsMenuMutesStoresNotificationsOpensLeaderboardAndCloses() {
		Machine fortune = start();
		HUD gameHud = activity.camera.getHUD();
		tap(fortune.buttonsManager.optionsButton);
		waitUntil("options shown", 30000, () -> activity.optionsLayer.isVisible() && !fortune.buttonsManager.spinButton.isEnabled());

		drag(700, 330, 100, 330);
		// With options open a drag leaves the camera's target at fortune's slot.
		assertEquals(activity.machinesManager.positions[0][0].x, activity.camera.getTargetCenterX(), 0);

		// The tap at (400, 240) flips both master volumes between 0 and 1.
		tapCamera(400, 240);
		assertEquals(0f, activity.getMusicManager().getMasterVolume(), 0);
		assertEquals(0f, activity.getSoundManager().getMasterVolume(), 0);
		tapCamera(400, 240);
		assertEquals(1f, activity.getMusicManager().getMasterVolume(), 0);
		assertEquals(1f, activity.getSoundManager().getMasterVolume(), 0);

		// The tap at (400, 315) flips the stored notifications setting.
		tapCamera(400, 315);
		assertFalse(storage.GetNotifications());
		tapCamera(400, 315);
		assertTrue(storage.GetNotifications());

		// The tap at (580, 430) closes the options and gives back the game HUD and spin button.
		tapCamera(580, 430);
		assertFalse(activity.optionsLayer.isVisible());
		assertSame(gameHud, activity.camera.getHUD());
		assertTrue(fortune.buttonsManager.spinButton.isEnabled());
		drag(700, 330, 100, 330);
		awaitCamera(activity.machinesManager.positions[1][0]);
		Machine emeralds = activity.machinesManager.machines[1];

		tap(emeralds.buttonsManager.optionsButton);
		// Opening the leaderboard from emeralds' options hides the options layer.
		tapCamera(400, 165);
		waitUntil("leaderboard shown", 30000, () -> activity.leaderboardManager.isVisible
				&& activity.findViewById(R.id.outerlinLayout).getVisibility() == View.VISIBLE);
		assertFalse(activity.optionsLayer.isVisible());
	}

	@Test
	public void musicLoopsAndMachineSoundsPlayOnlyWhileShown() {
		Machine fortune = start();
		assertTrue(activity.soundManager.backgroundMusic.isPlaying());
		assertTrue(activity.soundManager.backgroundMusic.isLooping());

		Sound winCount = winOnFortune(fortune);

		// Moving away in the middle of a drag silences the count-up, and moving back in the same
		// drag plays it again.
		touch(MotionEvent.ACTION_DOWN, 700, 330);
		touch(MotionEvent.ACTION_MOVE, 100, 330);
		assertFalse(winCount.isPlaying());
		awaitCamera(activity.machinesManager.positions[1][0]);
		touch(MotionEvent.ACTION_MOVE, 700, 330);
		assertTrue(winCount.isPlaying());
		touch(MotionEvent.ACTION_UP, 700, 330);

		// Pause stops the music and resume starts it again.
		controller.pause();
		assertFalse(activity.soundManager.backgroundMusic.isPlaying());
		controller.resume();
		assertTrue(activity.soundManager.backgroundMusic.isPlaying());
	}

	@Test
	public void aWinCountUpThatEndedWhileAwayStaysSilentOnReturn() {
		Machine fortune = start();
		Sound winCount = winOnFortune(fortune);
		drag(700, 330, 100, 330);
		assertFalse(winCount.isPlaying());
		// The turn and its count-up finish while emeralds is shown; 60 more engine ticks let the
		// win sound fade out.
		waitUntil("the turn to end", 30000, () -> fortune.casinoState.activeSpins == 0);
		long ticks = activity.getEngine().getTickCount();
		waitUntil("the win sound to fade out", 30000, () -> activity.getEngine().getTickCount() > ticks + 60);
		drag(100, 330, 700, 330);
		awaitCamera(activity.machinesManager.positions[0][0]);
		// Coming back after the count-up ended does not restart it.
		assertFalse(winCount.isPlaying());
	}

	@Test
	public void bannerShowsAfterTheSplashAndLeavesWhileAPopupCoversTheGame() {
		Machine fortune = start();
		waitUntil("banner shown", 30000, () -> banner() != null);

		tap(fortune.buttonsManager.optionsButton);
		// The options popup removes the banner and closing it brings the banner back.
		waitUntil("banner removed", 30000, () -> banner() == null);
		tapCamera(580, 430);
		waitUntil("banner back", 30000, () -> banner() != null);
	}
}
