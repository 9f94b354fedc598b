/*
 * Collects device, package and network details as strings, numbers or flags: identifiers, app
 * version, network type and carrier code, screen size, OS version, root and emulator checks. Each
 * method is a stateless static lookup on the given Context, on Build or on the file system.
 * Several of them catch lookup failures and return an empty string, 0 or false instead.
 * isExistNewVersion compares dotted version strings with the private parser.
 */
package com.zalrezo.pay.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TelephoneUtil {

	/**
	 * Returns the telephony device id, or the Wi-Fi MAC address when that id is null or empty, so
	 * the value is not always an IMEI. Nothing is caught, so a SecurityException from getDeviceId
	 * reaches the caller.
	 */
	public static String getIMEI(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String telephonyManagerImei = "";
		if (TextUtils.isEmpty(telephonyManager.getDeviceId())) {
			WifiManager wm = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			telephonyManagerImei = wm.getConnectionInfo().getMacAddress();
		} else {
			telephonyManagerImei = telephonyManager.getDeviceId();
		}
		return telephonyManagerImei;
	}

	/**
	 * Gives "" when the package is not found; a package without versionName yields null.
	 */
	public static String getVersionName(Context context) {
		String version = "";
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(),
							PackageManager.GET_INSTRUMENTATION);
			version = packageInfo.versionName;
		} catch (NameNotFoundException e) {
		}
		return version;
	}

	/**
	 * Gives 0 when the package lookup fails.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(),
							PackageManager.GET_INSTRUMENTATION);
			versionCode = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
		}
		return versionCode;
	}

	@SuppressLint("DefaultLocale")
	public static boolean isExistNewVersion(String newVersion, String oldVersion) {
        if (oldVersion == null || newVersion == null) {
            return false;
        }
		// Strips one leading "v" or "V", so "V2.0" becomes "2.0".
		if(oldVersion.toLowerCase().startsWith("v")){
            oldVersion = oldVersion.substring(1, oldVersion.length());
        }
        if(newVersion.toLowerCase().startsWith("v")){
            newVersion = newVersion.substring(1, newVersion.length());
        }
        if (oldVersion.trim().length() == 0
                || newVersion.trim().length() == 0) {
            return false;
        }
        try {
            oldVersion = oldVersion.trim();
            newVersion = newVersion.trim();
            List<String> list1 = parser(oldVersion, '.');
            List<String> list2 = parser(newVersion, '.');
            for (int i = 0; i < list1.size(); i++) {
                // New has fewer parts and all shared parts are equal, e.g. new "1.2" against old
                // "1.2.1", so it is not newer.
                if (i > list2.size() - 1) {
                    return false;
                }
                // A non-numeric part such as "2b" in "1.2b" throws NumberFormatException, which
                // the catch turns into false.
                int result1 = Integer.parseInt(list1.get(i).trim());
                int result2 = Integer.parseInt(list2.get(i).trim());
                if (result1 < result2) {
                    return true;
                } else if (result1 > result2) {
                    return false;
                }
            }
            // The shared parts are equal and new has more parts, so new "1.2.1" beats old "1.2";
            // new "1.2.0" also beats old "1.2".
            if (list1.size() < list2.size()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
	}

	/**
	 * Splits on c and keeps empty pieces between separators, but a trailing separator adds
	 * nothing: "1..2." gives ["1", "", "2"] and "" gives an empty list.
	 */
	private static List<String> parser(String string, char c) {
		List<String> list = new ArrayList<String>();
		char[] charArray = string.toCharArray();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < charArray.length; i++) {
			if (c == charArray[i]) {
				list.add(sb.toString());
				sb = new StringBuffer();
			} else {
				sb.append(charArray[i]);
			}
		}
		if (sb.length() > 0) {
			list.add(sb.toString());
		}
		return list;
	}

	/**
	 * 判断SIM卡是否存在
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isSimExist(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Any SIM state other than ABSENT, including unknown or not ready, counts as a present
		// SIM.
		return telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
	}

	public static boolean queryBroadcastReceiver(Context mContext, String action) {
		boolean hasReceiver = false;
		PackageManager mPackageManager = mContext.getPackageManager();
		try {
			// True when at least one receiver declared in an installed manifest matches the
			// action; a failed query returns false.
			hasReceiver = !mPackageManager.queryBroadcastReceivers(
					new Intent(action), 0).isEmpty();
		} catch (Exception e) {
		}
		return hasReceiver;
	}

	public static String getWifiAddress(Context context) {
		String ip = "";
		try {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);

			// 判断wifi是否开启
			if (wifiManager.isWifiEnabled()) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				int ipAddress = wifiInfo.getIpAddress();
				ip = intToIp(ipAddress);
			} else {
				ip = "";
			}
		} catch (Exception ex) {
		}
		return ip;
	}

	public static String getCPUABI() {
		String cpuabi = "";
		String cpu_abi = Build.CPU_ABI;
		if (cpu_abi != null && cpu_abi.trim().length() != 0) {
			cpuabi = cpu_abi;
		}
		// 部分手机展示双abi,设备能兼容很多版本架构的so包,所以需要获取多架构的abi,格式为"armeabi,armeabi-v7a"
		try {
			Class<?> buildCls = Build.class;
			// CPU_ABI2 is read by reflection, and any failure leaves only the primary ABI, e.g.
			// "armeabi-v7a" instead of "armeabi-v7a,armeabi".
			Field f = buildCls.getField("CPU_ABI2");
			// CPU_ABI2 is a static field, so the object passed to get is ignored.
			String cpu_abi2 = f.get(buildCls).toString();
			if (cpu_abi2 == null || cpu_abi2.trim().length() == 0) {
				cpu_abi2 = null;
			}
			if (cpu_abi2 != null) {
				cpuabi = cpuabi + "," + cpu_abi2;
			}
		} catch (Exception e) {
		}
		return cpuabi;
	}

	private static String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >>> 24);
	}

	/**
	 * 判断是否是中文
	 * 
	 * @param mContext
	 * @return
	 */
	public static boolean isZh(Context mContext) {
		// Only the language code is compared, so both zh-CN and zh-TW locales return true.
		boolean flag = mContext.getResources().getConfiguration().locale
				.getLanguage().equals("zh");
		return flag;
	}

	/**
	 * 是否有root权限
	 * 
	 * @return
	 */
	public static boolean hasRootPermission() {
		boolean rooted = false;
		try {
			// Only two fixed su paths are checked; a file check that throws counts as not rooted.
			File su = new File("/system/bin/su");
			if (su.exists()) {
				rooted = true;
			} else {
				su = new File("/system/xbin/su");
				if (su.exists()) {
					rooted = true;
				}
			}
		} catch (Exception ex) {
		}
		return rooted;
	}

	public static String getLanguage(){
		return Locale.getDefault().getLanguage();
	}

	/**
	 * 获取手机mac地址
	 *
	 * @param context
	 *            应用上下文对象context
	 * @return 手机mac地址
	 */
	public static String getLocalMacAddress(Context context) {
		// Nothing is caught here, and the returned value comes straight from WifiInfo.
		WifiManager wifiMan = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMan.getConnectionInfo();

		return wifiInfo.getMacAddress();
	}

	public static String getNetworkTypeName(Context context) {
		// Returns the active network's type name, such as "WIFI" or "MOBILE", or "unknown" when
		// there is no active network.
		String type = "unknown";
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null && info.getTypeName() != null) {
			type = info.getTypeName();
		}
		return type;
	}

	/**
	 * 获取网络类型（1为wifi；2为2G；3为3G；4为4G；0为其他或未知）
	 * @param context
	 * @return
	 */
	public static String getNetType(Context context){
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null) {
			// Wi-Fi is tested before any mobile subtype, so it always maps to "1"; no active
			// network maps to "0".
			if(info.getType()==ConnectivityManager.TYPE_WIFI){
				return "1";
			}else{
				if(info.getType()==ConnectivityManager.TYPE_MOBILE){
					// Subtypes are grouped into 2G, 3G and 4G buckets; any subtype not listed,
					// including newer ones, falls to "0".
					switch(info.getSubtype()){
						case TelephonyManager.NETWORK_TYPE_GPRS:
						case TelephonyManager.NETWORK_TYPE_EDGE:
						case TelephonyManager.NETWORK_TYPE_CDMA:
						case TelephonyManager.NETWORK_TYPE_1xRTT:
						case TelephonyManager.NETWORK_TYPE_IDEN:
							return "2";
						case TelephonyManager.NETWORK_TYPE_HSPA:
						case TelephonyManager.NETWORK_TYPE_UMTS:
						case TelephonyManager.NETWORK_TYPE_EVDO_0:
						case TelephonyManager.NETWORK_TYPE_EVDO_A:
						case TelephonyManager.NETWORK_TYPE_HSDPA:
						case TelephonyManager.NETWORK_TYPE_HSUPA:
						case TelephonyManager.NETWORK_TYPE_EVDO_B:
						case TelephonyManager.NETWORK_TYPE_EHRPD:
						case TelephonyManager.NETWORK_TYPE_HSPAP:
							return "3";
						case TelephonyManager.NETWORK_TYPE_LTE:
							return "4";
						case TelephonyManager.NETWORK_TYPE_UNKNOWN:
						default:
							return "0";
					}
				}else{
					return "0";
				}
			}
		}
		return "0";
	}

	public static String getNetworkOperators(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);// 取得相关系统服务
		// The SIM operator code is matched against fixed codes and mapped to "1", "2" or "3".
		// Without a SIM the code is empty, which gives "0".
		String operator = telephonyManager.getSimOperator();

		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002")
					|| operator.equals("46007")) {
				return "2";
			} else if (operator.equals("46001")) {
				return "3";
			} else if (operator.equals("46003")) {
				return "1";
			}
		}

		return "0";
	}

	/**
	 * 根据域名获取IP地址
	 * @param host  域名
	 * @return
	 */
	public static String GetInetAddress(String host) {
		String IPAddress = "";
		try {
			// This blocks on a DNS lookup. Only UnknownHostException is caught, so other
			// exceptions, such as NetworkOnMainThreadException on the UI thread, reach the caller.
			IPAddress = InetAddress.getByName(host).getHostAddress();
		} catch (UnknownHostException e) {
		}
		return IPAddress;
	}
	/**
	 * 获取手机的AndroidId
	 *
	 * @param gameContext
	 * @return
	 */
	public static String getAndroidId(Context gameContext) {
		String ANDROID_ID = null;

		// A null context returns null, not an empty string.
		if (gameContext == null) {
			return ANDROID_ID;
		}

		ANDROID_ID = Settings.Secure.getString(
				gameContext.getContentResolver(), Settings.Secure.ANDROID_ID);

		return ANDROID_ID;
	}

	/**
	 * 判断SDCard是否存在
	 *
	 * @return
	 */
	public static boolean hasSDCard() {
		String status = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so read-only or removed storage returns false.
		if (Environment.MEDIA_MOUNTED.equals(status)) {
			return true;
		}
		return false;
	}

	/**
	 * 获取设备的制造商名称
	 *
	 * @return
	 */
	public static String getDeviceBrandName() {
		final String brand = Build.MANUFACTURER;
		return brand.replaceAll("", "");
	}

	/**
	 * 收集设备型号信息
	 */
	public static String getDeviceModel() {

		String model = android.os.Build.MODEL;
		// The blank check drops full-width spaces and '+'. The returned value drops ASCII spaces
		// and '+', so "Model X+ 2" becomes "ModelX2", and a blank value gives the fallback name.
		if (TextUtils.isEmpty(model.replaceAll("　", "").replaceAll("\\+", ""))) {
			return "未知";
		} else {
			return model.replaceAll(" ", "").replaceAll("\\+", "");
		}
	}

	/**
	 * 收集设备品牌信息
	 */
	public static String getDeviceName() {

		String model = android.os.Build.BRAND;
		// Same cleanup and fallback as getDeviceModel, applied to the build brand.
		if (TextUtils.isEmpty(model.replaceAll("　", "").replaceAll("\\+", ""))) {
			return "未知";
		} else {
			return model.replaceAll(" ", "").replaceAll("\\+", "");
		}
	}

	/**
	 * 判断是否是模拟器--android模拟器jar本地加载方式
	 *
	 * @param _content
	 * @return
	 */
	public static boolean isEmulator1(Context _content) {
		boolean isEmulator = false;
		// Only a primary ABI equal to "x86" counts; "x86_64" does not match.
		if (Build.CPU_ABI.equalsIgnoreCase("x86")) {
			isEmulator = true;
		}
		return isEmulator;
	}

	/**
	 * 获取设备屏幕信息
	 *
	 * @param mContext
	 * @return
	 */
	public static String getDisplayMetrics(Context mContext) {
		// 获取相关信息
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// The context is cast to Activity. The result puts height before width, e.g. "1920*1080"
		// for a portrait phone.
		StringBuilder displayMetric = new StringBuilder();
		displayMetric.append(dm.heightPixels).append("*").append(dm.widthPixels);
		return displayMetric.toString();
	}

	/**
	 * 获取系统版本
	 *
	 * @return
	 */
	public static String getSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 获取SDK版本
	 *
	 * @return
	 */
	public static int getAndroidSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * 判断是否是天天模拟器或者靠谱模拟器
	 *
	 * @param context
	 * @return true 天天模拟器或者靠谱模拟器中
	 */
	public static boolean isTianTianOrKaoPu(Context context) {
		// True when any one of four markers matches: PackageUtil.checkAPP for a package name, the
		// build product name, or either of two shared directories.
		return PackageUtil.checkAPP(context, "com.buxiubianfu.IME")
				|| android.os.Build.PRODUCT.equalsIgnoreCase("ttVM_Hdragon")
				|| new File("/mnt/shared/TianTian").exists()
				|| new File("/mnt/shared/KOPLAYER").exists();
	}

}
