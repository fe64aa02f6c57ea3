// Stand-in for AndEngine's Text, written for this project: a string with a fixed character capacity; nothing is drawn.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The capacity (characters, line breaks not counted) is given or, if not, that of the first
 * string; setText with more characters throws IllegalArgumentException. Size: width = characters
 * of the longest line x line height x 0.5, height = lines x line height.
 */
public class Text extends Entity {
	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, countCharacters(pText), new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, countCharacters(pText), pTextOptions, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public synchronized CharSequence getText() {
		return this.mText;
	}

	/**
	 * @throws IllegalArgumentException if pText has more characters than the capacity.
	 */
	public synchronized void setText(final CharSequence pText) {
		final CharSequence text = pText == null ? "" : pText;
		final int characters = countCharacters(text);
		if (characters > this.mCharactersMaximum) {
			throw new IllegalArgumentException("Text '" + text + "' has " + characters + " characters, more than this Text's capacity of " + this.mCharactersMaximum);
		}
		this.mText = text;
		final String[] lines = text.toString().split("\n", -1);
		int longest = 0;
		for (final String line : lines) {
			longest = Math.max(longest, line.length());
		}
		final float lineHeight = this.mFont == null ? 0 : this.mFont.getLineHeight();
		this.mWidth = longest * lineHeight * 0.5f;
		this.mHeight = lines.length * lineHeight;
	}

	public void setTextOptions(final TextOptions pTextOptions) {
	}

	private static int countCharacters(final CharSequence pText) {
		if (pText == null) {
			return 0;
		}
		int count = 0;
		for (int i = 0; i < pText.length(); i++) {
			if (pText.charAt(i) != '\n') {
				count++;
			}
		}
		return count;
	}
}
