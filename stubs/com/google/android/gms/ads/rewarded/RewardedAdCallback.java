// Stand-in for the Google Mobile Ads SDK (play-services-ads, served by no registry here): what
// RewardedAd.show reports to while the ad plays.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

	public void onRewardedAdOpened() {
	}

	public void onRewardedAdClosed() {
	}

	public abstract void onUserEarnedReward(RewardItem reward);

	public void onRewardedAdFailedToShow(int errorCode) {
	}
}
