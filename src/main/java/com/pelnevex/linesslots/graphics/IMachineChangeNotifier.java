package com.pelnevex.linesslots.graphics;

/**
 * Interface used to notify the system about a change to another machine.
 * 
 * 
 */
public interface IMachineChangeNotifier {
	/**
	 * Notifies about the change to the given machine.
	 */
	void changeToMachine(int machineIndex);

}
