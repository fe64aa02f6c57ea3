// Stand-in for AndEngine's Camera, written for this project: a rectangle of the world plus the HUD shown over it.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/**
 * The centre and size are stored (not the edges), so getCenterX()/getCenterY() return exactly the
 * values that were set.
 */
public class Camera {
	protected float mCenterX;
	protected float mCenterY;
	protected final float mWidth;
	protected final float mHeight;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mCenterX = pX + pWidth / 2;
		this.mCenterY = pY + pHeight / 2;
	}

	public synchronized float getCenterX() {
		return this.mCenterX;
	}

	public synchronized float getCenterY() {
		return this.mCenterY;
	}

	public synchronized void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public synchronized float getXMin() {
		return this.mCenterX - this.mWidth / 2;
	}

	public synchronized float getYMin() {
		return this.mCenterY - this.mHeight / 2;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public synchronized HUD getHUD() {
		return this.mHUD;
	}

	public synchronized void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	/**
	 * Called by the engine once per tick, before the scene is updated.
	 */
	public void onUpdate(final float pSecondsElapsed) {
	}
}
