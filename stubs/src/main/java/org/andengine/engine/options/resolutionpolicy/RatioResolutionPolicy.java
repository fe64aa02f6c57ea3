// Stand-in for AndEngine's RatioResolutionPolicy, written for this project: the ratio is ignored.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
