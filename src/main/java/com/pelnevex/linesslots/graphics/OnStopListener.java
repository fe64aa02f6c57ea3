package com.pelnevex.linesslots.graphics;

/**
 * Single no-argument callback; Reel registers it for stop and nudge-stop events.
 */
public interface OnStopListener 
{
	public abstract void OnStop();
}
