// Stand-in for AndEngine's AlphaModifier, written for this project.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Fades the entity's alpha linearly between the two values over the duration.
 */
public class AlphaModifier extends DurationEntityModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, null);
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setAlpha(interpolate(this.mFromAlpha, this.mToAlpha, pPercentage));
	}
}
