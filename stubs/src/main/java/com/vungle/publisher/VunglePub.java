// Stand-in for the Vungle publisher SDK's VunglePub, written for this project; no video is fetched or shown, an ad "plays" half a second after playAd.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A singleton that has an ad ready once init() was called. playAd() runs the ad half a second
 * later on the main thread, as a video takes a moment to load; the listeners registered by then
 * get onAdStart, onVideoView(true, ...), onAdEnd(true), in that order. Without init it posts
 * onAdUnavailable instead.
 */
public class VunglePub {

	/** The length the stand-in reports for every video, in milliseconds. */
	public static final int VIDEO_DURATION_MILLIS = 15000;

	private static final long AD_LOAD_MILLIS = 500;

	private static final VunglePub INSTANCE = new VunglePub();

	private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();
	private volatile boolean adPlayable;
	private final AtomicInteger adsPlayed = new AtomicInteger();
	private final AtomicInteger playAdCalls = new AtomicInteger();

	protected VunglePub() {
	}

	public static VunglePub getInstance() {
		return INSTANCE;
	}

	/** After this an ad is playable. */
	public void init(Context context, String appId) {
		setPlayable(true);
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public boolean isAdPlayable() {
		return adPlayable;
	}

	/** Replaces all listeners with the given ones. */
	public void setEventListeners(EventListener... eventListeners) {
		listeners.clear();
		if (eventListeners != null) {
			for (EventListener l : eventListeners) {
				if (l != null) {
					listeners.add(l);
				}
			}
		}
	}

	/** Plays the ad later on the main thread, so listeners set right after this call hear it. */
	public void playAd() {
		playAdCalls.incrementAndGet();
		final boolean ready = adPlayable;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!ready) {
					for (EventListener l : listeners) {
						l.onAdUnavailable("No ad is ready");
					}
					return;
				}
				adsPlayed.incrementAndGet();
				for (EventListener l : listeners) {
					l.onAdStart();
				}
				for (EventListener l : listeners) {
					l.onVideoView(true, VIDEO_DURATION_MILLIS, VIDEO_DURATION_MILLIS);
				}
				for (EventListener l : listeners) {
					l.onAdEnd(true);
				}
			}
		}, AD_LOAD_MILLIS);
	}

	private void setPlayable(boolean playable) {
		boolean changed = adPlayable != playable;
		adPlayable = playable;
		if (changed) {
			for (EventListener l : listeners) {
				l.onAdPlayableChanged(playable);
			}
		}
	}

	// ---- state a test can read or set ----

	/** Number of ads that ran to the end. */
	public int getAdsPlayed() {
		return adsPlayed.get();
	}

	/** Number of playAd calls, played or not. */
	public int getPlayAdCalls() {
		return playAdCalls.get();
	}

	/** Back to the state before init, for tests sharing the singleton. */
	public void reset() {
		listeners.clear();
		adPlayable = false;
		adsPlayed.set(0);
		playAdCalls.set(0);
	}
}
