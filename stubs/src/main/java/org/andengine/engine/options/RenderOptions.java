// Stand-in for AndEngine's RenderOptions, written for this project: nothing is drawn, the flag is only kept.
package org.andengine.engine.options;

public class RenderOptions {
	private boolean mDithering;

	public RenderOptions setDithering(final boolean pDithering) {
		this.mDithering = pDithering;
		return this;
	}
}
