// Stand-in for AndEngine's Music, written for this project: playback is plain state, nothing is heard.
package org.andengine.audio.music;

public class Music {
	private boolean playing;
	private boolean looping;

	public Music(final MusicManager musicManager, final String assetPath) {
	}

	public void play() {
		this.playing = true;
	}

	public void pause() {
		this.playing = false;
	}

	public void resume() {
		this.playing = true;
	}

	public boolean isPlaying() {
		return this.playing;
	}

	public void setLooping(final boolean looping) {
		this.looping = looping;
	}

	public boolean isLooping() {
		return this.looping;
	}
}
