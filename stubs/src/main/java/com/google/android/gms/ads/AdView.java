// Stand-in for the AdMob banner SDK's AdView, written for this project; no ads are fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty view that remembers what the game set on it: the ad unit id, the size, how many
 * requests were loaded, and whether it is paused or destroyed.
 */
public class AdView extends View {

	private String adUnitId;
	private AdSize adSize;
	private AdRequest lastRequest;
	private int loadedRequestCount;
	private boolean paused;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	/** Counts the request; nothing is fetched. */
	public void loadAd(AdRequest request) {
		if (destroyed) {
			return;
		}
		lastRequest = request;
		loadedRequestCount++;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void destroy() {
		destroyed = true;
	}

	/** Number of loadAd calls made while the view was not destroyed. */
	public int getLoadedRequestCount() {
		return loadedRequestCount;
	}

	public AdRequest getLastRequest() {
		return lastRequest;
	}

	public boolean isPaused() {
		return paused;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
