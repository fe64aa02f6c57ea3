// Stand-in for the Vungle publisher SDK's EventListener, written for this project; it has just the callbacks the game's VungleLayer implements.
package com.vungle.publisher;

public interface EventListener {

	/** The ad view closed; isCompletedView is true when the video was watched to the end. */
	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

	/** playAd was called while no ad was ready. */
	void onAdUnavailable(String reason);

	void onAdStart();

	/** The ad finished; wasCallToActionClicked is true when it was watched fully here. */
	void onAdEnd(boolean wasCallToActionClicked);

	void onAdPlayableChanged(boolean isAdPlayable);
}
