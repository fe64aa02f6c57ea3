// Stand-in for AndEngine's IEntityModifier, written for this project.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Changes an entity over time. The entity runs it once per tick and drops it once finished.
 */
public interface IEntityModifier {
	/**
	 * @return the seconds of pSecondsElapsed this modifier used (less than given once it finishes).
	 */
	float onUpdate(float pSecondsElapsed, IEntity pItem);

	boolean isFinished();

	/**
	 * Back to the start, so it can run again.
	 */
	void reset();
}
