// Stand-in for AndEngine's Engine, written for this project: holds the camera, scene and managers and runs the update thread.
package org.andengine.engine;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Once started, a daemon "UpdateThread" ticks about every 1/60 s in real time (seconds per tick
 * capped at 0.1) until stop(); start() resumes it, onDestroy() ends it. Each tick holds the
 * engine lock and, in order: hands the queued touches to the camera's HUD and then the scene, runs
 * camera.onUpdate, the scene and the camera's HUD. An exception thrown by game code during a tick
 * is logged (tag "AndEngine"); the thread goes on ticking. The update thread never waits for the
 * main thread.
 * <p>
 * Touches: as the render view's OnTouchListener, a MotionEvent (view pixels, y down) becomes a
 * TouchEvent in camera-surface coordinates (0..camera width, 0..camera height, y up):
 * x * cameraWidth / viewWidth, cameraHeight - y * cameraHeight / viewHeight, where a view of zero
 * width or height counts as being the camera's size. The HUD gets it as is; if no HUD area or
 * listener takes it, the scene gets it moved by (camera.getXMin(), camera.getYMin()). The
 * TouchEvent's getMotionEvent() is a copy of the original.
 */
public class Engine implements View.OnTouchListener {
	private static final String TAG = "AndEngine";
	private static final float MAX_SECONDS_PER_TICK = 0.1f;
	private static final int DEFAULT_FPS = 60;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();

	private final Object mEngineLock = new Object();
	private final Object mStateLock = new Object();
	private final long mNanosPerTick;
	private final ConcurrentLinkedQueue<TouchEvent> mTouchEvents = new ConcurrentLinkedQueue<TouchEvent>();

	private volatile Scene mScene;
	private volatile boolean mRunning;
	private volatile boolean mDestroyed;
	private volatile long mLastTickNanos;
	private volatile long mTickCount;
	private Thread mUpdateThread;

	public Engine(final EngineOptions pEngineOptions) {
		this(pEngineOptions, DEFAULT_FPS);
	}

	protected Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		this.mCamera = pEngineOptions.getCamera();
		this.mNanosPerTick = 1000000000L / Math.max(1, pFramesPerSecond);
	}

	// ===========================================================
	// Getters
	// ===========================================================

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	/**
	 * Ticks done so far.
	 */
	public long getTickCount() {
		return this.mTickCount;
	}

	// ===========================================================
	// The update thread
	// ===========================================================

	public void start() {
		synchronized (this.mStateLock) {
			if (this.mDestroyed || this.mRunning) {
				return;
			}
			this.mLastTickNanos = System.nanoTime();
			this.mRunning = true;
			if (this.mUpdateThread == null) {
				this.mUpdateThread = new Thread(new Runnable() {
					@Override
					public void run() {
						Engine.this.runUpdateLoop();
					}
				}, "UpdateThread");
				this.mUpdateThread.setDaemon(true);
				this.mUpdateThread.start();
			}
			this.mStateLock.notifyAll();
		}
	}

	/**
	 * The tick under way, if any, finishes; no further tick starts until start().
	 */
	public void stop() {
		synchronized (this.mStateLock) {
			this.mRunning = false;
		}
	}

	/**
	 * Stops ticking for good and lets the update thread end.
	 */
	public void onDestroy() {
		synchronized (this.mStateLock) {
			this.mDestroyed = true;
			this.mRunning = false;
			this.mStateLock.notifyAll();
		}
	}

	private void runUpdateLoop() {
		while (true) {
			synchronized (this.mStateLock) {
				while (!this.mRunning && !this.mDestroyed) {
					try {
						this.mStateLock.wait();
					} catch (final InterruptedException e) {
						return;
					}
				}
				if (this.mDestroyed) {
					return;
				}
			}
			final long tickStart = System.nanoTime();
			final float secondsElapsed = Math.max(0, Math.min(MAX_SECONDS_PER_TICK, (tickStart - this.mLastTickNanos) / 1e9f));
			this.mLastTickNanos = tickStart;
			try {
				this.onTickUpdate(secondsElapsed);
			} catch (final Throwable t) {
				Log.e(TAG, "Exception on the update thread", t);
			}
			this.mTickCount++;
			final long sleepNanos = this.mNanosPerTick - (System.nanoTime() - tickStart);
			if (sleepNanos > 0) {
				try {
					Thread.sleep(sleepNanos / 1000000L, (int) (sleepNanos % 1000000L));
				} catch (final InterruptedException e) {
					return;
				}
			}
		}
	}

	/**
	 * One tick; see the class comment for the order.
	 */
	protected void onTickUpdate(final float pSecondsElapsed) {
		synchronized (this.mEngineLock) {
			TouchEvent touchEvent;
			while ((touchEvent = this.mTouchEvents.poll()) != null) {
				this.onTouchEvent(touchEvent);
			}

			this.mCamera.onUpdate(pSecondsElapsed);

			final Scene scene = this.mScene;
			if (scene != null) {
				scene.onUpdate(pSecondsElapsed);
			}

			final HUD hud = this.mCamera.getHUD();
			if (hud != null) {
				hud.onUpdate(pSecondsElapsed);
			}
		}
	}

	// ===========================================================
	// Touch
	// ===========================================================

	/**
	 * Queues the touch for the update thread; always returns true.
	 */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final int action;
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				action = TouchEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_MOVE:
				action = TouchEvent.ACTION_MOVE;
				break;
			case MotionEvent.ACTION_UP:
				action = TouchEvent.ACTION_UP;
				break;
			case MotionEvent.ACTION_CANCEL:
				action = TouchEvent.ACTION_CANCEL;
				break;
			default:
				return true;
		}
		final float cameraWidth = this.mCamera.getWidth();
		final float cameraHeight = this.mCamera.getHeight();
		final float viewWidth = pView.getWidth() > 0 ? pView.getWidth() : cameraWidth;
		final float viewHeight = pView.getHeight() > 0 ? pView.getHeight() : cameraHeight;
		final float x = pMotionEvent.getX() * cameraWidth / viewWidth;
		final float y = cameraHeight - pMotionEvent.getY() * cameraHeight / viewHeight;
		this.mTouchEvents.add(new TouchEvent(x, y, action, MotionEvent.obtain(pMotionEvent)));
		return true;
	}

	/**
	 * Dispatches one touch in camera-surface coordinates: HUD first, then the scene in world
	 * coordinates. Runs on the update thread.
	 */
	protected boolean onTouchEvent(final TouchEvent pSurfaceTouchEvent) {
		final HUD hud = this.mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(pSurfaceTouchEvent)) {
			return true;
		}
		final Scene scene = this.mScene;
		if (scene == null) {
			return false;
		}
		final TouchEvent sceneTouchEvent = new TouchEvent(pSurfaceTouchEvent.getX() + this.mCamera.getXMin(), pSurfaceTouchEvent.getY() + this.mCamera.getYMin(), pSurfaceTouchEvent.getAction(), pSurfaceTouchEvent.getMotionEvent());
		return scene.onSceneTouchEvent(sceneTouchEvent);
	}
}
