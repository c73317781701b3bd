// Stand-in for the ads SDK's old InterstitialAd (stubs/): no network and no screen of its own.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Counts as loaded once it is given a request, as a test ad would. show() shows nothing, leaves it
 * unloaded and tells the listener onAdClosed(), as when a user closes the ad. It never fails by
 * itself.
 */
public class InterstitialAd {

	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = request != null;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
