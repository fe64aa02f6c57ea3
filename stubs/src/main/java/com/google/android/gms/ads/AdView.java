// Stand-in for the AdMob banner SDK's AdView, written for this project; no ads are fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty view that remembers what the game set on it: the ad unit id, the size, how many
 * requests were loaded, and whether it is paused.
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

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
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
}
