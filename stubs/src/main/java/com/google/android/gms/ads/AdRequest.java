// Stand-in for the AdMob SDK's AdRequest and its Builder, written for this project; a request carries no targeting and nothing is fetched.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public Builder() {
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
