// Stand-in for AndEngine's RenderOptions, written for this project: nothing is drawn, the flag is ignored.
package org.andengine.engine.options;

public class RenderOptions {
	public RenderOptions setDithering(final boolean pDithering) {
		return this;
	}
}
