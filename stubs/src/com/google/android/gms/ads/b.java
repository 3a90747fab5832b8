// Stands in for the ads library's ad request; a is the emulator's test-device id.
package com.google.android.gms.ads;

public final class b {
	public static final String a = "TEST_EMULATOR";
}
