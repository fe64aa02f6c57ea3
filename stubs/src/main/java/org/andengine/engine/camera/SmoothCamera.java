// Stand-in for AndEngine's SmoothCamera, written for this project: setCenter sets a target that the centre glides to.
package org.andengine.engine.camera;

/**
 * Each tick the centre moves toward the target by at most maxVelocity x seconds on each axis
 * separately, and lands exactly on the target. Zoom is not modelled.
 */
public class SmoothCamera extends Camera {
	private float mMaxVelocityX;
	private float mMaxVelocityY;
	private float mTargetCenterX;
	private float mTargetCenterY;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.mTargetCenterX = this.mCenterX;
		this.mTargetCenterY = this.mCenterY;
	}

	/**
	 * Sets the target only; the centre follows in onUpdate.
	 */
	@Override
	public synchronized void setCenter(final float pCenterX, final float pCenterY) {
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	/**
	 * Jumps there at once; the target moves too.
	 */
	public synchronized void setCenterDirect(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	public synchronized void setMaxVelocity(final float pMaxVelocityX, final float pMaxVelocityY) {
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
	}

	public synchronized float getTargetCenterX() {
		return this.mTargetCenterX;
	}

	@Override
	public synchronized void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		this.mCenterX = approach(this.mCenterX, this.mTargetCenterX, this.mMaxVelocityX * pSecondsElapsed);
		this.mCenterY = approach(this.mCenterY, this.mTargetCenterY, this.mMaxVelocityY * pSecondsElapsed);
	}

	private static float approach(final float pCurrent, final float pTarget, final float pMaxStep) {
		final float distance = pTarget - pCurrent;
		if (Math.abs(distance) <= pMaxStep) {
			return pTarget;
		}
		return pCurrent + Math.signum(distance) * pMaxStep;
	}
}
