/*
 * Passes debug messages straight to Log.d with the caller's tag.
 */
package com.zalrezo.pay.util;

import android.util.Log;

public class CLog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
