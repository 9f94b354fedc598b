/*
 * A package counts as installed when PackageManager returns its info; NameNotFoundException means
 * it is not.
 */
package com.zalrezo.pay.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {
	/**
	 * Whether the package is installed.
	 */
	public static boolean checkAPP(Context context, String packageName) {
		try {
			// Flags 0 ask for no extra info.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
