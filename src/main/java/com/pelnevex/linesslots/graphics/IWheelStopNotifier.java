package com.pelnevex.linesslots.graphics;

/**
 * Interface which the slot wheels will use to notify the system about wheel
 * stop.
 * 
 * 
 */
public interface IWheelStopNotifier {
	/**
	 * Notifies about the wheel stop.
	 */
	void wheelStop(int credits);

}
