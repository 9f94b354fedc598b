package com.jaltalin.SCStsSdk;

import android.util.Log;

/**
 * Settings shared by the statistics client.
 */
public class SCStsGlobal {
	public static String strAppid = "";
	public static String strSecret = "";
	// The app's files folder, ending in "/"; set by SCStatistics.init.
	public static String SAVE_FILE_PATH = "";

	public static void printDebug(String msg) {
		Log.d("SCSts", msg);
	}
}
