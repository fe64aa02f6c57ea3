// Stand-in for AndEngine's SoundManager, written for this project: it keeps the master volume.
package org.andengine.audio.sound;

public class SoundManager {
	private float masterVolume = 1;

	public SoundManager() {
	}

	public float getMasterVolume() {
		return this.masterVolume;
	}

	public void setMasterVolume(final float masterVolume) {
		this.masterVolume = masterVolume;
	}
}
