/*
 * Controls a sound per machine name, with play, pause, resume, stop and volume taking that name,
 * plus name-free pause and stop.
 */
package com.pelnevex.linesslots;

public interface SoundWrapper 
{
	public abstract void play(String machineName);
	public abstract void pause(String machineName);
	public abstract void pause();
	public abstract void resume(String machineName);
	public abstract void stop(String machineName);
	public abstract void stop();
	public abstract float getVolume(String machineName);
	public abstract void setVolume(String machineName, float volume);
}
