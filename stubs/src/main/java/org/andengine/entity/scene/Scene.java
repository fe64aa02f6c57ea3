// Stand-in for AndEngine's Scene, written for this project: the root entity, with touch areas and a touch listener.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * Touch dispatch (onSceneTouchEvent, called on the update thread with the event already in this
 * scene's coordinates): the registered touch areas, last registered first, skipping any that is
 * hidden or has a hidden ancestor, that contain the point get onAreaTouched with local coordinates
 * until one returns true. If none does, the IOnSceneTouchListener gets the event.
 * <p>
 * With touch-area binding on, the area that took an ACTION_DOWN gets the following MOVE, UP and
 * CANCEL events wherever they are, until UP or CANCEL.
 */
public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private ITouchArea mBoundTouchArea;

	public Scene() {
		super(0, 0);
	}

	public void setBackground(final SpriteBackground pBackground) {
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) {
		this.mOnSceneTouchListener = pListener;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
		if (!pEnabled) {
			this.mBoundTouchArea = null;
		}
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		synchronized (this.mTouchAreas) {
			this.mTouchAreas.add(pTouchArea);
		}
	}

	/**
	 * Removes one registration (an area registered twice stays once).
	 */
	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		synchronized (this.mTouchAreas) {
			return this.mTouchAreas.remove(pTouchArea);
		}
	}

	/**
	 * @param pSceneTouchEvent in this scene's coordinates.
	 * @return true if an area or the listener consumed it.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		final boolean ends = action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL;

		if (action == TouchEvent.ACTION_DOWN) {
			this.mBoundTouchArea = null;
		} else if (this.mTouchAreaBindingOnActionDownEnabled && this.mBoundTouchArea != null) {
			final ITouchArea bound = this.mBoundTouchArea;
			if (ends) {
				this.mBoundTouchArea = null;
			}
			final boolean registered;
			synchronized (this.mTouchAreas) {
				registered = this.mTouchAreas.contains(bound);
			}
			if (registered && deliver(bound, pSceneTouchEvent)) {
				return true;
			}
		}

		final ITouchArea[] areas;
		synchronized (this.mTouchAreas) {
			areas = this.mTouchAreas.toArray(new ITouchArea[0]);
		}
		for (int i = areas.length - 1; i >= 0; i--) {
			final ITouchArea area = areas[i];
			if (!isShown(area) || !area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				continue;
			}
			if (deliver(area, pSceneTouchEvent)) {
				if (action == TouchEvent.ACTION_DOWN && this.mTouchAreaBindingOnActionDownEnabled) {
					this.mBoundTouchArea = area;
				}
				return true;
			}
		}

		final IOnSceneTouchListener listener = this.mOnSceneTouchListener;
		return listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean deliver(final ITouchArea pArea, final TouchEvent pEvent) {
		float localX = pEvent.getX();
		float localY = pEvent.getY();
		if (pArea instanceof IEntity) {
			final float[] local = ((IEntity) pArea).convertSceneToLocalCoordinates(localX, localY);
			localX = local[0];
			localY = local[1];
		}
		return pArea.onAreaTouched(pEvent, localX, localY);
	}

	/**
	 * Visible itself and every ancestor visible too.
	 */
	private static boolean isShown(final ITouchArea pArea) {
		if (!(pArea instanceof IEntity)) {
			return true;
		}
		for (IEntity entity = (IEntity) pArea; entity != null; entity = entity.getParent()) {
			if (!entity.isVisible()) {
				return false;
			}
		}
		return true;
	}
}
