// Stand-in for the ads SDK's AdListener (stubs/): no registry here serves that SDK.
package com.google.android.gms.ads;

/** Receives an ad's events; each does nothing unless overridden. */
public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
