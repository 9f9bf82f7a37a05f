// Stand-in for the Google Mobile Ads SDK (play-services-ads, served by no registry here): only
// imported and declared by the app, never created.
package com.google.android.gms.ads;

public class InterstitialAd {
}
