// Stand-in for AndEngine's SoundFactory, written for this project.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class SoundFactory {
	private SoundFactory() {
	}

	/**
	 * Opens the asset to check it is there; a missing one throws IOException.
	 */
	public static Sound createSoundFromAsset(final SoundManager soundManager, final Context context, final String path) throws IOException {
		try (InputStream in = context.getAssets().open(path)) {
			in.read();
		}
		return new Sound(soundManager, path);
	}
}
