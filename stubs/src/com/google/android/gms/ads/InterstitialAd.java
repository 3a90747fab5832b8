// Stands in for the ads library's interstitial: shows no ad and contacts nothing; calls are logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private String unit;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		unit = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial load " + unit);
	}

	public void show() {
		Log.i("Ads", "interstitial show");
	}
}
