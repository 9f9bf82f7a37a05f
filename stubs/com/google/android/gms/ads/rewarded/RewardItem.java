// Stand-in for the Google Mobile Ads SDK (play-services-ads, served by no registry here): the
// reward that RewardedAd hands to onUserEarnedReward. The app reads nothing of it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
