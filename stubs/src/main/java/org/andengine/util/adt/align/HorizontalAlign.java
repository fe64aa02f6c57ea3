// Stand-in for AndEngine's HorizontalAlign, written for this project.
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	LEFT,
	RIGHT
}
