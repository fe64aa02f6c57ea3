/*
 * Loads looping background music and a set of sound effects from assets through AndEngine, and
 * wraps each effect in a SoundWrapper. The two looping effects get resumable wrappers and the
 * one-shot effects get non-resumable ones. When the machine changes, every effect in the internal
 * array is stopped, except the win counter, which is paused, and each is then resumed under the
 * new machine name. Muting saves the engine's master volumes before zeroing them, and unmuting
 * restores the saved values. loadResources must run before changeToMachine, because the array it
 * walks is only filled there.
 */
package com.pelnevex.linesslots;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;

public class SoundManager {
	public SoundWrapper spinStopSound;
	public SoundWrapper singleSpinSound;
	public SoundWrapper betmaxSound;
	public SoundWrapper wheelResultSound;

	public SoundWrapper spinSound;

	public SoundWrapper winCountSound;

	public SoundWrapper hitSound;

	public SoundWrapper wheelSound;

	public SoundWrapper nudgeSound;

	/**
	 * Filled at the end of loadResources; it leaves out nudgeSound and backgroundMusic, so machine
	 * switches never touch those two.
	 */
	private SoundWrapper[] sounds;
	private Engine engine;
	private float soundVolume;

	public Music backgroundMusic;
	private float musicVolume;

	private String previousMachine;

	/**
	 * Only keeps the engine for later master-volume access; it loads nothing.
	 */
	public SoundManager(Engine engine)
	{
		this.engine = engine;
	}

	/**
	 * If any asset fails to load, the IOException stops loading partway, leaving later fields and
	 * the sounds array null.
	 */
	public void loadResources(MusicManager musicManager, Context context,
			org.andengine.audio.sound.SoundManager soundManager) throws IOException {
		backgroundMusic = MusicFactory.createMusicFromAsset(musicManager,
				context, "mfx/backmusic.ogg");
		backgroundMusic.setLooping(true);

		Sound spin = SoundFactory.createSoundFromAsset(soundManager, context,
				"sfx/spin.ogg");
		spin.setLooping(true);
		spinSound = new ResumableSoundWrapper(spin);
		
		Sound winSound = SoundFactory.createSoundFromAsset(soundManager, context,
				"sfx/winner.ogg");
		winSound.setLooping(true);
		winCountSound = new ResumableSoundWrapper(winSound);
		
		Sound spinStop = SoundFactory.createSoundFromAsset(soundManager, context, "sfx/spinStop.ogg");			
		spinStopSound = new NonResumableSoundWrapper(spinStop);
		
		Sound betmax = SoundFactory.createSoundFromAsset(soundManager, context, "sfx/betmax.ogg");			
		betmaxSound = new NonResumableSoundWrapper(betmax);
		
		Sound singleSpin = SoundFactory.createSoundFromAsset(soundManager, context, "sfx/singleSpin.ogg");			
		singleSpinSound = new NonResumableSoundWrapper(singleSpin);
		
		Sound hit=SoundFactory.createSoundFromAsset(soundManager, context, "sfx/hit.ogg");
		hitSound=new NonResumableSoundWrapper(hit);

		Sound wheel=SoundFactory.createSoundFromAsset(soundManager, context, "sfx/wheel.ogg");
		wheelSound=new NonResumableSoundWrapper(wheel);
		
		Sound nudge = SoundFactory.createSoundFromAsset(soundManager, context, "sfx/nudge.ogg");			
		nudgeSound = new NonResumableSoundWrapper(nudge);
		
		Sound wheelRes = SoundFactory.createSoundFromAsset(soundManager, context, "sfx/wheelResult.ogg");			
		wheelResultSound = new NonResumableSoundWrapper(wheelRes);

		// The order here sets the order in which stop and resume reach each wrapper.
		sounds = new SoundWrapper[] { spinSound, spinStopSound, winCountSound, hitSound,wheelSound, betmaxSound, wheelResultSound, singleSpinSound};

	}

	public void mute() {
		// The saved values are the volumes in effect at this moment, so calling mute twice saves 0
		// and a later unmute restores silence.
		musicVolume = engine.getMusicManager().getMasterVolume();
		soundVolume = engine.getSoundManager().getMasterVolume();

		engine.getMusicManager().setMasterVolume(0f);
		engine.getSoundManager().setMasterVolume(0f);

	}

	/**
	 * If mute never ran, both saved volumes are still the float default 0f, so this call silences
	 * all audio.
	 */
	public void unmute() {
		engine.getMusicManager().setMasterVolume(musicVolume);
		engine.getSoundManager().setMasterVolume(soundVolume);
	}

	public void changeToMachine(String machineName)
	{
		// Stopping comes first so that nothing from the old machine is still playing when resume
		// runs.
		stop();
		resume(machineName);
		previousMachine = machineName;
	}

	private void resume(String machineName)
	{
		for (SoundWrapper sound : sounds)
			sound.resume(machineName);
	}

	private void stop()
	{
		for (SoundWrapper sound : sounds)
		{
			// the win counter is paused so it can pick up again on return
			if(sound == winCountSound)
				sound.pause();
			else
				sound.stop();
		}
	}

	/**
	 * Only records the name; no sounds are started or stopped.
	 */
	public void setInitialMachine(String machineName)
	{
		previousMachine = machineName;
	}
}
