/*
 * Receives notice through show and hide after a layer has shown or hidden itself.
 */
package com.pelnevex.linesslots.layers;

public interface HideShowManager {

	public void show();
	public void hide();


}
