// Helper of this project's AndEngine stand-in (no AndEngine class): reads an image's width and height.
package org.andengine.opengl.texture.bitmap;

import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

public final class ImageBounds {
	private static final byte[] PNG_SIGNATURE = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' };

	private ImageBounds() {
	}

	/**
	 * Returns { width, height }. A PNG's size comes from its IHDR chunk; any other image is
	 * measured by BitmapFactory without decoding its pixels. Throws IOException if the stream
	 * holds no image with a size.
	 */
	public static int[] read(final InputStream in) throws IOException {
		final byte[] head = in.readNBytes(24);
		if (isPng(head)) {
			final int width = readInt(head, 16);
			final int height = readInt(head, 20);
			if (width <= 0 || height <= 0) {
				throw new IOException("PNG with a bad size " + width + "x" + height);
			}
			return new int[] { width, height };
		}
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(new SequenceInputStream(new ByteArrayInputStream(head), in), null, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("Not a readable image");
		}
		return new int[] { options.outWidth, options.outHeight };
	}

	private static boolean isPng(final byte[] head) {
		if (head.length < 24) {
			return false;
		}
		for (int i = 0; i < PNG_SIGNATURE.length; i++) {
			if (head[i] != PNG_SIGNATURE[i]) {
				return false;
			}
		}
		return head[12] == 'I' && head[13] == 'H' && head[14] == 'D' && head[15] == 'R';
	}

	private static int readInt(final byte[] b, final int at) {
		return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
	}
}
