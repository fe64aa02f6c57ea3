// Stand-in for AndEngine's Music, written for this project: playback is plain state, nothing is heard.
package org.andengine.audio.music;

public class Music {
	private final MusicManager musicManager;
	private final String assetPath;
	private boolean playing;
	private boolean looping;
	private float volume = 1;
	private int position;
	private boolean released;

	public Music(final MusicManager musicManager, final String assetPath) {
		this.musicManager = musicManager;
		this.assetPath = assetPath;
	}

	public MusicManager getMusicManager() {
		return this.musicManager;
	}

	public String getAssetPath() {
		return this.assetPath;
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

	/**
	 * Stops and goes back to the start.
	 */
	public void stop() {
		checkNotReleased();
		this.playing = false;
		this.position = 0;
	}

	public boolean isPlaying() {
		return this.playing;
	}

	/**
	 * @param milliseconds position from the start
	 */
	public void seekTo(final int milliseconds) {
		checkNotReleased();
		this.position = milliseconds;
	}

	public int getPosition() {
		return this.position;
	}

	public void setLooping(final boolean looping) {
		checkNotReleased();
		this.looping = looping;
	}

	public boolean isLooping() {
		return this.looping;
	}

	public void setVolume(final float volume) {
		checkNotReleased();
		this.volume = volume;
	}

	public float getVolume() {
		return this.volume;
	}

	public void release() {
		this.playing = false;
		this.released = true;
	}

	public boolean isReleased() {
		return this.released;
	}

	private void checkNotReleased() {
		if (this.released) {
			throw new IllegalStateException("Music already released: " + this.assetPath);
		}
	}
}
