// Stand-in for the Google Mobile Ads SDK (play-services-ads, served by no registry here): the
// request that AdView and RewardedAd load with. It carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
