// Stand-in for AndEngine's Debug, written for this project: it writes to android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {
	private static final String TAG = "AndEngine";

	private Debug() {
	}

	public static void e(final Throwable throwable) {
		Log.e(TAG, String.valueOf(throwable), throwable);
	}

	public static void e(final String message, final Throwable throwable) {
		Log.e(TAG, message, throwable);
	}
}
