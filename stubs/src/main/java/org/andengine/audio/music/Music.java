// Stand-in for AndEngine's Music, written for this project: playback is plain state, nothing is heard.
package org.andengine.audio.music;

public class Music {
	private final MusicManager musicManager;
	private final String assetPath;
	private boolean playing;
	private boolean looping;
	private boolean released;

	public Music(final MusicManager musicManager, final String assetPath) {
		this.musicManager = musicManager;
		this.assetPath = assetPath;
	}

	public void play() {
		checkNotReleased();
		this.playing = true;
	}

	public void pause() {
		checkNotReleased();
		this.playing = false;
	}

	public void resume() {
		checkNotReleased();
		this.playing = true;
	}

	public boolean isPlaying() {
		return this.playing;
	}

	public void setLooping(final boolean looping) {
		checkNotReleased();
		this.looping = looping;
	}

	public boolean isLooping() {
		return this.looping;
	}

	private void checkNotReleased() {
		if (this.released) {
			throw new IllegalStateException("Music already released: " + this.assetPath);
		}
	}
}
