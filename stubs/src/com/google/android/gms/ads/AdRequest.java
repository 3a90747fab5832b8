// Stands in for the ads library's ad request and its builder; DEVICE_ID_EMULATOR is the emulator's
// test-device id, and test devices matter only to a real ad service.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "TEST_EMULATOR";

	public static final class Builder {
		public Builder addTestDevice(String testDevice) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
