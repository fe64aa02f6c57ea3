// Stand-in for AndEngine's MusicFactory, written for this project.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class MusicFactory {
	private static String assetBasePath = "";

	private MusicFactory() {
	}

	/**
	 * Prefix for the asset paths given afterwards; empty or ending in '/'.
	 */
	public static void setAssetBasePath(final String path) {
		if (!path.isEmpty() && !path.endsWith("/")) {
			throw new IllegalArgumentException("The asset base path must end with '/' or be empty: " + path);
		}
		assetBasePath = path;
	}

	/**
	 * Opens the asset (base path + path) to check it is there; a missing one throws IOException.
	 */
	public static Music createMusicFromAsset(final MusicManager musicManager, final Context context, final String path) throws IOException {
		final String assetPath = assetBasePath + path;
		try (InputStream in = context.getAssets().open(assetPath)) {
			in.read();
		}
		return new Music(musicManager, assetPath);
	}
}
