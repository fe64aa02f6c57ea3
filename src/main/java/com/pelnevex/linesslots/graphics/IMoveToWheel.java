/*
 * Two no-argument callbacks that an implementer supplies, one for moving to the wheel and one for
 * moving back to the machine.
 */
package com.pelnevex.linesslots.graphics;

public interface IMoveToWheel {
	
	public void moveToWheel();
	
	public void moveToMachine();

}
