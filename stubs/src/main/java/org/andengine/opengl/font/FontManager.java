// Stand-in for AndEngine's FontManager, written for this project: it only records which fonts were loaded.
package org.andengine.opengl.font;

import java.util.LinkedHashSet;
import java.util.Set;

public class FontManager {
	private final Set<Font> loadedFonts = new LinkedHashSet<Font>();

	public FontManager() {
	}

	/**
	 * Returns false if the font was already loaded.
	 */
	public synchronized boolean loadFont(final Font font) {
		return this.loadedFonts.add(font);
	}
}
