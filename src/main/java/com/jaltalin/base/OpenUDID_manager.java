/*
 * Loads the device id from SharedPreferences into a static field on sync, creating and saving one
 * with SCBase.getUniqueID the first time; until sync runs, isInitialized is false and getOpenUDID
 * returns null.
 */
package com.jaltalin.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device id kept in SharedPreferences "openudid_prefs" / "openudid", where SdkManager's
 * fallback writes too.
 */
public class OpenUDID_manager {
	private static String openUDID = null;

	public static void sync(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
		String id = preferences.getString("openudid", null);
		if (id == null) {
			id = SCBase.getUniqueID(context);
			// commit writes synchronously, so the id is on disk before sync returns.
			preferences.edit().putString("openudid", id).commit();
		}
		openUDID = id;
	}

	public static boolean isInitialized() {
		return openUDID != null;
	}

	public static String getOpenUDID() {
		return openUDID;
	}
}
