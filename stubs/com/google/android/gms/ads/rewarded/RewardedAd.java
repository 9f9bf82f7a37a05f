// Stand-in for the Google Mobile Ads SDK (play-services-ads, served by no registry here): no ad
// service is asked. loadAd reports a loaded ad on the main thread after a moment, as the SDK
// calls back asynchronously once the ad has arrived, and show plays the ad through at once:
// opened, reward earned, closed. An ad plays once; showing one that is not loaded, or again, fails.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

	private static final int ERROR_CODE_AD_REUSED = 1;
	private static final int ERROR_CODE_NOT_READY = 2;
	// How long an ad takes to arrive.
	private static final long LOAD_MILLIS = 1000;

	private final Handler mainHandler;
	private boolean loaded;
	private boolean shown;

	public RewardedAd(Context context, String adUnitId) {
		mainHandler = new Handler(context.getMainLooper());
	}

	public void loadAd(AdRequest adRequest, final RewardedAdLoadCallback callback) {
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				callback.onRewardedAdLoaded();
			}
		}, LOAD_MILLIS);
	}

	public void show(Activity activity, RewardedAdCallback callback) {
		if (!loaded || shown) {
			callback.onRewardedAdFailedToShow(shown ? ERROR_CODE_AD_REUSED : ERROR_CODE_NOT_READY);
			return;
		}
		shown = true;
		callback.onRewardedAdOpened();
		callback.onUserEarnedReward(new RewardItem() {
		});
		callback.onRewardedAdClosed();
	}
}
