// Stand-in for the Google Mobile Ads interstitial: no ad can be had here, so every load fails.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Always reports failure with code 3, unlike the real interstitial, which fetches an ad.
	 */
	public void loadAd(AdRequest request) {
		listener.onAdFailedToLoad(3);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
