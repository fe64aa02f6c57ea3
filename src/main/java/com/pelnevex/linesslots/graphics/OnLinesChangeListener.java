/*
 * Declares no methods; it is an empty marker type.
 */
package com.pelnevex.linesslots.graphics;

public interface OnLinesChangeListener
{	
}
