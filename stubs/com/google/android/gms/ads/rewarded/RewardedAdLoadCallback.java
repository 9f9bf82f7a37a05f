// Stand-in for the Google Mobile Ads SDK (play-services-ads, served by no registry here): what
// RewardedAd.loadAd reports to.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {

	public void onRewardedAdLoaded() {
	}

	public void onRewardedAdFailedToLoad(int errorCode) {
	}
}
