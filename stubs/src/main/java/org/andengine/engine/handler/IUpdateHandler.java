// Stand-in for AndEngine's IUpdateHandler, written for this project.
package org.andengine.engine.handler;

/**
 * Called once per engine tick on the update thread.
 */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
