// Stand-in for the ads SDK's AdRequest (stubs/): no registry here serves that SDK.
package com.google.android.gms.ads;

/** The request an ad is loaded with; with no ad server, the test devices it names go unread. */
public class AdRequest {

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
