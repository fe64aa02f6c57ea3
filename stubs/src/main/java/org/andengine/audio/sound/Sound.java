// Stand-in for AndEngine's Sound, written for this project: playback is plain state, nothing is heard.
package org.andengine.audio.sound;

public class Sound {
	private final SoundManager soundManager;
	private final String assetPath;
	private boolean playing;
	private boolean looping;
	private float volume = 1;
	private boolean released;

	public Sound(final SoundManager soundManager, final String assetPath) {
		this.soundManager = soundManager;
		this.assetPath = assetPath;
	}

	/**
	 * With no time passing, a sound counts as playing until it is paused or stopped.
	 */
	public void play() {
		checkNotReleased();
		this.playing = true;
	}

	public void pause() {
		checkNotReleased();
		this.playing = false;
	}

	public void stop() {
		checkNotReleased();
		this.playing = false;
	}

	public boolean isPlaying() {
		return this.playing;
	}

	public void setLooping(final boolean looping) {
		checkNotReleased();
		this.looping = looping;
	}

	public void setVolume(final float volume) {
		checkNotReleased();
		this.volume = volume;
	}

	public float getVolume() {
		return this.volume;
	}

	private void checkNotReleased() {
		if (this.released) {
			throw new IllegalStateException("Sound already released: " + this.assetPath);
		}
	}
}
