// Stand-in for the ads SDK's banner AdView (stubs/): a plain, empty view with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Takes the request; the banner shows nothing. */
	public void loadAd(AdRequest request) {
		this.request = request;
	}
}
