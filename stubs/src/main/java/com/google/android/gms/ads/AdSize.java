// Stand-in for the AdMob SDK's AdSize, written for this project; it only names the banner size the game asks for.
package com.google.android.gms.ads;

public final class AdSize {

	/** The standard phone banner, 320 x 50 dp. */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
