// Stand-in for AndEngine's ITouchArea, written for this project.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * Something a scene can hand touches to once registered with Scene.registerTouchArea.
 */
public interface ITouchArea {
	/**
	 * @param pX, pY scene coordinates.
	 */
	boolean contains(float pX, float pY);

	/**
	 * @return true to consume the touch.
	 */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
