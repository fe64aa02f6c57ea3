package com.pelnevex.linesslots;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gameanalytics.android.GameAnalytics;
import com.google.android.gms.ads.AdView;
import com.pelnevex.linesslots.graphics.Reel;
import com.vungle.publisher.VunglePub;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.ScoresServer;

/**
 * Starts MainActivity as Android does, lets real time pass with the main looper running, and
 * taps the render view. Each test starts as a fresh install in a fresh process, with the stand-in
 * scores and contest server running and the game's addresses pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected ScoresServer server;
	/** The game's storage, read and written as the game does. */
	protected final PersistentStateManager storage = new PersistentStateManager(
			RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE));

	@Before
	public void freshProcess() throws Exception {
		Field instance = CasinoState.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		GameAnalytics.reset();
		VunglePub.getInstance().reset();
		server = ScoresServer.start(0);
		System.setProperty("linesslots.scoresUrl", server.getBaseUrl());
		System.setProperty("linesslots.leaderboardUrl", server.getBaseUrl());
		System.setProperty("linesslots.contestUrl", server.getBaseUrl() + ScoresServer.CONTEST_PATH);
	}

	@After
	public void closeGame() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		server.stop();
	}

	/** Launches MainActivity and waits until the splash is gone. */
	protected MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		waitUntil("splash hidden", 20000, () -> activity.findViewById(R.id.splashImage).getVisibility() == View.GONE);
		return activity;
	}

	/**
	 * Runs the main looper and lets real time pass until the condition holds. The looper's clock
	 * moves along with real time, so delayed posts run too.
	 */
	protected static void waitUntil(String what, long timeoutMs, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + timeoutMs;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for: " + what);
			}
			step();
		}
	}

	/** Lets real time pass with the main looper running. */
	protected static void pass(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			step();
		}
	}

	private static void step() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	/** A touch down and up on the render view at a point of the world (y up). */
	protected void tap(float worldX, float worldY) {
		Camera camera = activity.camera;
		touch(MotionEvent.ACTION_DOWN, worldX - camera.getXMin(), worldY - camera.getYMin());
		touch(MotionEvent.ACTION_UP, worldX - camera.getXMin(), worldY - camera.getYMin());
	}

	protected void tap(IEntity entity) {
		tap(entity.getX(), entity.getY());
	}

	/** A touch on the render view at a point of the camera (0..800, 0..480, y up). */
	protected void touch(int action, float cameraX, float cameraY) {
		View view = activity.findViewById(R.id.SurfaceViewId);
		float w = view.getWidth() > 0 ? view.getWidth() : 800;
		float h = view.getHeight() > 0 ? view.getHeight() : 480;
		long ticks = activity.getEngine().getTickCount();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, cameraX * w / 800f, h - cameraY * h / 480f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		waitUntil("engine handles the touch", 5000, () -> activity.getEngine().getTickCount() > ticks + 1);
	}

	/** A touch down and up on the render view at a point of the camera (0..800, 0..480, y up). */
	protected void tapCamera(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Stores a player whose gift was just taken and who has seen the what's-new popup. */
	protected PersistentStateManager giftTaken() {
		storage.SetBonusTime(System.currentTimeMillis());
		storage.SetFirstTimePopup(false);
		return storage;
	}

	/** Stores a returning player: gift and ad offer just seen, no what's-new popup. */
	protected PersistentStateManager returningPlayer() {
		giftTaken().SetVungleTime(System.currentTimeMillis());
		return storage;
	}

	/** The value of a field the owner's class declares, read by reflection. */
	protected static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The string a Text field of the owner shows. */
	protected static String text(Object owner, String name) {
		return ((Text) field(owner, name)).getText().toString();
	}

	/** The string a machine's text shows, e.g. "credits" or "winnerpaid" of its TextsManager. */
	protected static String text(Machine machine, String name) {
		return text(machine.textsManager, name);
	}

	/** A machine's reel, index 0 to 2 from the left. */
	protected static Reel reel(Machine machine, int index) {
		return (Reel) field(machine.reelsManager, "reel" + (index + 1));
	}

	/** The banner shown in the layout, or null while none is. */
	protected View banner() {
		ViewGroup layout = activity.findViewById(R.id.layoutId);
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof AdView && layout.getChildAt(i).getVisibility() == View.VISIBLE) {
				return layout.getChildAt(i);
			}
		}
		return null;
	}
}
