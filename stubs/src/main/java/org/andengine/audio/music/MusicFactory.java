// Stand-in for AndEngine's MusicFactory, written for this project.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class MusicFactory {
	private MusicFactory() {
	}

	/**
	 * Opens the asset to check it is there; a missing one throws IOException.
	 */
	public static Music createMusicFromAsset(final MusicManager musicManager, final Context context, final String path) throws IOException {
		try (InputStream in = context.getAssets().open(path)) {
			in.read();
		}
		return new Music(musicManager, path);
	}
}
