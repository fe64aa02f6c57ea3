package com.pelnevex.linesslots.graphics;

import com.pelnevex.linesslots.engine.GeneratorResult;

/**
 * Callback that receives the generator result when a spin stops.
 */
public interface OnSpinStopListener 
{
	public abstract void onSpinStop(GeneratorResult result);
}
