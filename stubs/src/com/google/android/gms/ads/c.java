// Stands in for the ads library's request builder; test devices matter only to a real ad service.
package com.google.android.gms.ads;

public final class c {
	public c b(String testDevice) {
		return this;
	}

	public b a() {
		return new b();
	}
}
