// Stand-in for the AdMob banner SDK's AdView, written for this project; no ads are fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty view; what the game sets on it is ignored.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	/** Nothing is fetched. */
	public void loadAd(AdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}
}
