// Stand-in for the super SDK (outside code that can't be had here). It loads the channel adapter
// com.telmerio.anfengsdk by class name and hands each call to the face that the channel implements.
// Calls that the channel has no face for (release and the activity's life cycle) have nothing to
// hand on.
package com.kaopu.supersdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.Log;

import com.kaopu.supersdk.callback.KPAuthCallBack;
import com.kaopu.supersdk.callback.KPExitCallBack;
import com.kaopu.supersdk.callback.KPLoginCallBack;
import com.kaopu.supersdk.callback.KPLogoutCallBack;
import com.kaopu.supersdk.callback.KPPayCallBack;
import com.kaopu.supersdk.face.IApp;
import com.kaopu.supersdk.face.IAuth;
import com.kaopu.supersdk.face.IFloatView;
import com.kaopu.supersdk.face.IGetInfo;
import com.kaopu.supersdk.face.ILogin;
import com.kaopu.supersdk.face.IPay;
import com.kaopu.supersdk.model.UpLoadData;
import com.kaopu.supersdk.model.UserInfo;
import com.kaopu.supersdk.model.params.PayParams;

import java.util.Random;

public class KPSuperSDK {
	private static final String TAG = "KPSuperSDK";
	private static final String CHANNEL = "com.telmerio.anfengsdk.AnFeng";
	private static final String CHANNEL_KEY = "anfeng";
	private static final String VERSION = "1.0";

	private static IApp app;
	private static final IAuth auth = channel("Auth");
	private static final ILogin login = channel("Login");
	private static final IPay pay = channel("Pay");
	private static final IGetInfo getInfo = channel("GetInfo");
	private static final IFloatView floatView = channel("FloatView");

	private static Context appContext;
	private static Activity gameActivity;
	private static KPLogoutCallBack logoutCallBack;

	@SuppressWarnings("unchecked")
	private static <T> T channel(String face) {
		try {
			return (T) Class.forName(CHANNEL + face).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("channel class " + CHANNEL + face + " can't be made", e);
		}
	}

	/**
	 * The host application attaches once a process: the channel's application is made then.
	 */
	public static void onProxyAttachBaseContext(Context base) {
		appContext = base;
		app = channel("App");
		app.onProxyAttachBaseContext(base);
	}

	public static void onProxyCreate() {
		app.onProxyCreate();
	}

	public static void onProxyConfigurationChanged(Configuration newConfig) {
		app.onProxyConfigurationChanged(newConfig);
	}

	public static void auth(Activity activity, String unused, KPAuthCallBack callBack) {
		gameActivity = activity;
		auth.auth(activity, callBack);
	}

	public static void registerLogoutCallBack(KPLogoutCallBack callBack) {
		logoutCallBack = callBack;
		login.registerLogoutCallBack(callBack);
	}

	public static boolean isLogin() {
		return login.isLogin();
	}

	public static void login(Activity activity, KPLoginCallBack callBack, String unused) {
		Log.i(TAG, "login");
		login.Login(activity, withUserInfo(activity, callBack));
	}

	public static void loginDefault(Activity activity, KPLoginCallBack callBack, String unused) {
		Log.i(TAG, "loginDefault");
		login.LoginDefault(activity, withUserInfo(activity, callBack));
	}

	/**
	 * On success the super SDK adds its own fields to the channel's user and shows the float view.
	 */
	private static KPLoginCallBack withUserInfo(final Activity activity, final KPLoginCallBack callBack) {
		return new KPLoginCallBack() {
			@Override
			public void onLoginSuccess(UserInfo userInfo) {
				int r = new Random().nextInt(1000000);
				userInfo.setDevicetype("android");
				userInfo.setChannelKey(CHANNEL_KEY);
				userInfo.setOpenid(userInfo.getUserid());
				userInfo.setImei(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
				userInfo.setR(r);
				userInfo.setSign(Integer.toHexString((userInfo.getUserid() + "_" + r + "_" + userInfo.getToken()).hashCode()));
				userInfo.setVersion(VERSION);
				floatView.showFloatView(activity);
				callBack.onLoginSuccess(userInfo);
			}

			@Override
			public void onLoginFailed() {
				callBack.onLoginFailed();
			}

			@Override
			public void onLoginCanceled() {
				callBack.onLoginCanceled();
			}
		};
	}

	public static void logoutAccount() {
		login.logoutAccount();
		floatView.closeFloatView(gameActivity);
		if (logoutCallBack != null) {
			logoutCallBack.onLogout();
		}
	}

	public static void pay(Activity activity, PayParams payParams, String unused, KPPayCallBack callBack) {
		pay.Pay(activity, payParams, callBack);
	}

	public static void upLoadUserGameData(Activity activity, UpLoadData data, int type) {
		getInfo.setUserGameRole(activity, data, type);
	}

	/**
	 * The channel has no exit dialog, so the game shows its own.
	 */
	public static void exitGame(KPExitCallBack callBack) {
		callBack.noDialogExit();
	}

	/**
	 * The super SDK's app id, from the manifest meta-data kp_appid.
	 */
	public static String getKPAppId() {
		try {
			return String.valueOf(appContext.getPackageManager()
					.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData.get("kp_appid"));
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static void release() {
		Log.i(TAG, "release");
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onRestart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onNewIntent(Intent intent) {
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static void onConfigurationChanged(Configuration newConfig) {
	}
}
