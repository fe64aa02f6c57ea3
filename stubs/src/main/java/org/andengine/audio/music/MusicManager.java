// Stand-in for AndEngine's MusicManager, written for this project: it keeps the master volume.
package org.andengine.audio.music;

public class MusicManager {
	private float masterVolume = 1;

	public MusicManager() {
	}

	public float getMasterVolume() {
		return this.masterVolume;
	}

	public void setMasterVolume(final float masterVolume) {
		this.masterVolume = masterVolume;
	}
}
