// Stands in for the ads library's interstitial: shows no ad and contacts nothing; calls are logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class e {
	private String unit;

	public e(Context context) {
	}

	public void a(String adUnitId) {
		unit = adUnitId;
	}

	public void a(b request) {
		Log.i("Ads", "interstitial load " + unit);
	}

	public void a() {
		Log.i("Ads", "interstitial show");
	}
}
