/*
 * Wraps one AndEngine sound so that calls naming a machine take effect only while CasinoState
 * reports that machine as active. Play restarts the sound from the beginning and resume does
 * nothing, while getVolume and the no-argument pause and stop act on the sound whichever machine
 * is active.
 */
package com.pelnevex.linesslots;

import org.andengine.audio.sound.Sound;

public class NonResumableSoundWrapper implements SoundWrapper {

	Sound sound;

	public NonResumableSoundWrapper(Sound sound) {
		this.sound = sound;
	}

	@Override
	public void play(String machine) {
		if (CasinoState.getInstance().isMachineActive(machine)) {
			// Stopping first makes a repeated play start over from the beginning.
			sound.stop();
			sound.play();
		}
	}

	@Override
	public void stop(String machine) {
		if (CasinoState.getInstance().isMachineActive(machine)) {
			sound.stop();
		}
	}

	@Override
	public void resume(String machine) {
	}

	@Override
	public void setVolume(String machineName, float value) {
		if (CasinoState.getInstance().isMachineActive(machineName)) {
			sound.setVolume(value);
		}
	}

	@Override
	public void pause(String machineName) {
		if (CasinoState.getInstance().isMachineActive(machineName)) {
			sound.pause();
		}
	}

	@Override
	public float getVolume(String machineName) {
		return sound.getVolume();
	}

	@Override
	public void pause() {
		sound.pause();
	}

	@Override
	public void stop() {
		sound.stop();
	}

}
