/*
 * A LinesManager variant that passes every constructor argument through unchanged and overrides
 * hideLines with an empty body, so calls to hide lines do nothing.
 */
package com.pelnevex.linesslots.graphics;

import org.andengine.util.adt.color.Color;

public class GrandLinesManager extends LinesManager {

	public GrandLinesManager(String prefix,Point linePosition[], Point[]rectanglePositions, Color color, Point[] labelsPosition, boolean payline) {
		super(prefix, linePosition, rectanglePositions, color, labelsPosition, payline);
	}
	
	@Override
	public void hideLines() {
	}

}
