/*
 * A single no-argument callback named end, with no result, for an implementer to supply.
 */
package com.pelnevex.linesslots.graphics;

public interface ITextAnimatioEnd {
	public void end();
}
