// Stand-in for AndEngine's SoundFactory, written for this project.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class SoundFactory {
	private static String assetBasePath = "";

	private SoundFactory() {
	}

	/**
	 * Opens the asset (base path + path) to check it is there; a missing one throws IOException.
	 */
	public static Sound createSoundFromAsset(final SoundManager soundManager, final Context context, final String path) throws IOException {
		final String assetPath = assetBasePath + path;
		try (InputStream in = context.getAssets().open(assetPath)) {
			in.read();
		}
		return new Sound(soundManager, assetPath);
	}
}
