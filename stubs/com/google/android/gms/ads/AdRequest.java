// Stand-in for the ads SDK's AdRequest (stubs/): no registry here serves that SDK.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** The request an ad is loaded with; it only keeps the test devices it was built with. */
public class AdRequest {

	private final List<String> testDevices;

	private AdRequest(List<String> testDevices) {
		this.testDevices = testDevices;
	}

	public static class Builder {

		private final List<String> testDevices = new ArrayList<String>();

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new ArrayList<String>(testDevices));
		}
	}
}
