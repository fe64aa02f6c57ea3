/*
 * Setters a popup layer takes: hide and show actions plus a HideShowManager.
 */
package com.pelnevex.linesslots.layers;

import com.pelnevex.linesslots.Action;

public interface ILayer {
	void setHideAction(Action action);
	void setShowAction(Action action);
	void setSHManager(HideShowManager hsManager);
}
