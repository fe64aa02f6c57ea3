// Stand-in for the timed-modifier base of AndEngine's entity modifiers, written for this project.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Runs for a fixed duration and hands subclasses the eased progress (0..1) each tick; the last tick
 * gives exactly the end value.
 */
abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mFinished;

	protected DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		final float left = this.mDuration - this.mSecondsElapsed;
		final float used;
		if (pSecondsElapsed >= left) {
			used = Math.max(0, left);
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
		} else {
			used = pSecondsElapsed;
			this.mSecondsElapsed += pSecondsElapsed;
		}
		final float percentage;
		if (this.mFinished || this.mDuration <= 0) {
			percentage = 1;
		} else if (this.mEaseFunction != null) {
			percentage = this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
		} else {
			percentage = this.mSecondsElapsed / this.mDuration;
		}
		this.onSetValue(pItem, percentage);
		return used;
	}

	/**
	 * @param pPercentage 0 at the start, 1 at the end (an ease may go outside that in between).
	 */
	protected abstract void onSetValue(IEntity pItem, float pPercentage);

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mFinished = false;
	}

	protected static float interpolate(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}
}
