package com.jaltalin.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Device facts for the game. What can't be read gives 0 or "".
 */
public class SCBase {

	public static String getDeviceModel(Activity activity) {
		return Build.MODEL;
	}

	/**
	 * {total, available} bytes of RAM.
	 */
	public static long[] getRamMemorySize(Activity activity) {
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		return new long[] { memoryInfo.totalMem, memoryInfo.availMem };
	}

	/**
	 * {total, available} bytes of the data folder.
	 */
	public static long[] getRomMemorySize() {
		return getStorageSize(Environment.getDataDirectory().getPath());
	}

	/**
	 * {total, available} bytes of external storage, {0, 0} when it is not mounted.
	 */
	public static long[] getSDCardMemorySize() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return new long[] { 0, 0 };
		}
		return getStorageSize(Environment.getExternalStorageDirectory().getPath());
	}

	private static long[] getStorageSize(String path) {
		try {
			StatFs statFs = new StatFs(path);
			return new long[] { statFs.getBlockCountLong() * statFs.getBlockSizeLong(),
					statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() };
		} catch (IllegalArgumentException e) {
			return new long[] { 0, 0 };
		}
	}

	/**
	 * {whole CPU use %, this process's use %} over a short interval.
	 */
	public static float[] getCpuRate() {
		long[] first = readCpuTimes();
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		long[] second = readCpuTimes();
		long total = second[0] - first[0];
		if (first[0] == 0 || total <= 0) {
			return new float[] { 0, 0 };
		}
		return new float[] { 100f * (total - (second[1] - first[1])) / total, 100f * (second[2] - first[2]) / total };
	}

	/**
	 * {all CPU time, idle time, this process's time} in clock ticks, zeros when unreadable.
	 */
	private static long[] readCpuTimes() {
		List<String> stat = readLines("/proc/stat");
		List<String> self = readLines("/proc/self/stat");
		if (stat.isEmpty() || self.isEmpty()) {
			return new long[] { 0, 0, 0 };
		}
		String[] cpu = stat.get(0).trim().split("\\s+");
		long total = 0;
		for (int i = 1; i < cpu.length; i++) {
			total += Long.parseLong(cpu[i]);
		}
		// The process's fields follow its name, which is in brackets: utime, stime, cutime and
		// cstime are the 14th to 17th fields.
		String line = self.get(0);
		String[] proc = line.substring(line.lastIndexOf(')') + 2).split(" ");
		long process = 0;
		for (int i = 11; i <= 14; i++) {
			process += Long.parseLong(proc[i]);
		}
		return new long[] { total, Long.parseLong(cpu[4]), process };
	}

	public static String getCpuName() {
		for (String line : readLines("/proc/cpuinfo")) {
			if (line.startsWith("Hardware") || line.startsWith("model name")) {
				return line.substring(line.indexOf(':') + 1).trim();
			}
		}
		return "";
	}

	public static String getCurCpuFreq() {
		List<String> lines = readLines("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
		return lines.isEmpty() ? "0" : lines.get(0).trim();
	}

	private static List<String> readLines(String path) {
		List<String> lines = SCFileManager.sharedInstance().readFile(path);
		return lines == null ? new ArrayList<String>() : lines;
	}

	/**
	 * ANDROID_ID, or a random UUID when the device has none.
	 */
	public static String getUniqueID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id;
	}

	public static boolean isBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.processName.equals(context.getPackageName())) {
					return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return true;
	}

	/**
	 * 1 keeps the screen on while the game shows, 0 lets it turn off again.
	 */
	public static void setScreenUnlock(Activity activity, int keepOn) {
		if (keepOn == 1) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
}
