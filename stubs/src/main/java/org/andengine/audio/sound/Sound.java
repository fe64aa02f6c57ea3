// Stand-in for AndEngine's Sound, written for this project: playback is plain state, nothing is heard.
package org.andengine.audio.sound;

public class Sound {
	private boolean playing;
	private float volume = 1;

	public Sound(final SoundManager soundManager, final String assetPath) {
	}

	/**
	 * With no time passing, a sound counts as playing until it is paused or stopped.
	 */
	public void play() {
		this.playing = true;
	}

	public void pause() {
		this.playing = false;
	}

	public void stop() {
		this.playing = false;
	}

	public boolean isPlaying() {
		return this.playing;
	}

	public void setLooping(final boolean looping) {
	}

	public void setVolume(final float volume) {
		this.volume = volume;
	}

	public float getVolume() {
		return this.volume;
	}
}
