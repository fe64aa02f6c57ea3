// Stand-in for AndEngine's IEaseFunction, written for this project.
package org.andengine.util.modifier.ease;

/**
 * Maps the time into a modifier to how far (0 at the start, 1 at the end) its value has moved.
 */
public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
