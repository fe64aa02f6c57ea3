// Stand-in for AndEngine's GLState, written for this project: nothing is drawn, it only remembers the dither switch.
package org.andengine.opengl.util;

public class GLState {
	private boolean dither;

	/**
	 * Returns true if dithering was off before this call.
	 */
	public boolean enableDither() {
		final boolean changed = !this.dither;
		this.dither = true;
		return changed;
	}
}
