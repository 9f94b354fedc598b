/*
 * Exposes static entry points for the Unity side and fans them out to ThirdSdkManager,
 * SCStatistics, SCBase and related helpers. Results and lifecycle events go back to Unity as
 * UnitySendMessage calls on the GameObject "SdkManagerRoot", with multi-value payloads joined by
 * "|split|". init must be called first with the game Activity: it fills the static unityActivity
 * and unityContext that the UI, device-info and lifecycle methods use, and registers the delegate
 * that turns third-party init, login and logout results into those messages. Toasts and dialogs
 * are posted with runOnUiThread so they can be requested from any thread.
 */
package com.jaltalin.u3d;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.jaltalin.SCStsSdk.SCStatistics;
import com.jaltalin.SCStsSdk.SCStsDelegate;
import com.jaltalin.base.OpenUDID_manager;
import com.jaltalin.base.SCBase;
import com.jaltalin.base.scUpdateApk;
import com.jaltalin.base.scWebwiew;
import com.jaltalin.thirdsdk.ThirSdkDelegate;
import com.jaltalin.thirdsdk.ThirdSdkManager;
import com.unity3d.player.UnityPlayer;

// unity API for client
public class SdkManager {
	static Activity unityActivity;
	private static Context unityContext;
	/**
	 * Defaults for the exit confirmation dialog in OnBackProcess; SetExitShowText replaces all
	 * four.
	 */
	static String exitTitle = "提示";
	static String exitTxt = "是否要退出游戏？";
	static String exitSureButtonTxt = "确定";
	static String exitCancelButtonTxt = "取消";
	/**
	 * Cache for getOpenUDID; once set it is not recomputed in this process.
	 */
	private static String openUDID = null;

	public static void init(Context paramContext) {
		// paramContext must be an Activity because it is cast below; the application context is
		// kept separately for toasts and the background check.
		unityContext = paramContext.getApplicationContext();
		unityActivity = (Activity) paramContext;
		
		ThirdSdkManager.init(unityActivity, new ThirSdkDelegate(){
			@Override
			public void onInitResult(int resultCode) {
				UnityPlayer.UnitySendMessage("SdkManagerRoot", "onInitResult", resultCode + "");
			}
			@Override
			public void onLoginResult(int resultCode, String channel, String token) {
				// Example: resultCode 0, channel "c" and token "t" become "0|split|c|split|t"; a
				// null channel or token appears as the text "null" through string concatenation.
				UnityPlayer.UnitySendMessage("SdkManagerRoot", "onLoginResult", resultCode + "|split|" + channel + "|split|" + token );
			}
			@Override
			public void onLogoutResult(int resultCode) {
				UnityPlayer.UnitySendMessage("SdkManagerRoot", "onLogoutResult", resultCode + "");
			}			
		});

		// Started after ThirdSdkManager.init; getOpenUDID only uses its id once isInitialized
		// reports true.
		OpenUDID_manager.sync(unityActivity);
		
	}

	public static void initStatistics(String appId, String secret,String host) {
		SCStatistics.sharedInstance().init(unityActivity, appId, secret,host,new SCStsDelegate() {

			@Override
			public void SCStsInitResult(int errorCode) {
				// 0 is success; 1 and every other code print the same error line, and nothing else
				// happens on failure.
				switch (errorCode) {
				case 0:
					System.out.println("scsts init success ");
					break;
				case 1:
					System.out.println("gb________ scsts init error");
					break;
				default:
					System.out.println("gb________ scsts init error");
					break;
				}
			}

			// Send results are ignored.
			@Override
			public void SCStsSendResult(int errorCode) {
			}

		});
	}

	/**
	 * 
	 * @param title
	 *            提示对话框title
	 * @param showMsg
	 *            提示对话框text
	 * @param sureButton
	 *            提示对话框确定按钮text
	 * @param cancelButton
	 *            提示对话框取消按钮text
	 */
	public static void SetExitShowText(String title, String showMsg, String sureButton, String cancelButton) {
		// Only stored; the texts take effect the next time OnBackProcess builds its dialog.
		exitTitle = title;
		exitTxt = showMsg;
		exitSureButtonTxt = sureButton;
		exitCancelButtonTxt = cancelButton;
		return;
	}

	public static void ShowToastMsg(final String showMsg) {
		// Toast.makeText needs a thread with a Looper, so the call is posted to the UI thread and
		// callers on the Unity thread can use it.
		unityActivity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(unityContext, showMsg, Toast.LENGTH_LONG).show();
			}
		});
	}

	public static void ShowSystemMessage(final String title, final String msg, final String button) {
		unityActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Builder builder = new Builder(unityActivity);

				// Not cancelable, so back presses and outside taps do not close it; the single
				// button's listener does nothing, and the dialog closes through the button's
				// default dismiss.
				builder.setTitle(title).setCancelable(false).setNegativeButton(button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						return;
					}
				}).setMessage(msg).create().show();
			}
		});
	}

	public static void scStatistics(String msgHead, String jsonData, boolean isStore, boolean isThirdSDK) {
		// isThirdSDK picks the backend: true sends the record to ThirdSdkManager.Statistics, which
		// reads msgHead as an upload type, and false hands it to SCStatistics unchanged.
		if(isThirdSDK == true)
		{
			ThirdSdkManager.Statistics(msgHead, jsonData, isStore);
		}
		else
		{
			SCStatistics.sharedInstance().submitStatistics(msgHead, jsonData, isStore);
		}
	}

	public static String getDeviceModel() {
		return SCBase.getDeviceModel(unityActivity);
	}

	public static String getPerformsInfo() {
		long[] ramMemSize = SCBase.getRamMemorySize(unityActivity);
		long[] romMemSize = SCBase.getRomMemorySize();
		long[] sdCardMemSize = SCBase.getSDCardMemorySize();
		float[] cpuRate = SCBase.getCpuRate();
		String cpuName = SCBase.getCpuName();
		String cpuFreq = SCBase.getCurCpuFreq();
		// Ten fields in this order: RAM [0] and [1], ROM [0] and [1], SD card [0] and [1], CPU
		// name, current CPU frequency, CPU rate [0] and [1]; each array must hold at least two
		// elements.
		return ramMemSize[0] + "|split|" + ramMemSize[1] + "|split|" + romMemSize[0] + "|split|" + romMemSize[1] + "|split|" + sdCardMemSize[0] + "|split|"
				+ sdCardMemSize[1] + "|split|" + cpuName + "|split|" + cpuFreq + "|split|" + cpuRate[0] + "|split|" + cpuRate[1];
	}

	public static String getOpenUDID() {
		// The first call fixes the value: the OpenUDID_manager id if its sync has finished,
		// otherwise SCBase.getUniqueID, which is also saved under openudid in openudid_prefs.
		// Later calls return the cached value even if the manager finishes afterwards.
		if (openUDID == null) {
			if (OpenUDID_manager.isInitialized()) {
				openUDID = OpenUDID_manager.getOpenUDID();
				Log.i("Jaltalin", "OpenUDID_manager:" + openUDID);
			} else {
				openUDID = SCBase.getUniqueID(unityActivity);
				SharedPreferences mPreferences = unityActivity.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = mPreferences.edit();
				editor.putString("openudid", openUDID);
				// commit writes synchronously on the calling thread.
				editor.commit();
				Log.i("Jaltalin", "getUniqueID:" + openUDID);
			}

		}
		return openUDID;
	}

	public static void InstallApk(String apkPath) {
		scUpdateApk.upDateApk(unityActivity, apkPath);
	}

	public static void OpenUrl(String url) {
		scWebwiew.scOpenWebwiew(unityActivity, url);
	}

	public static boolean IsRunBackground() {
		return SCBase.isBackground(unityContext);
	}

	public static void onCreate() {
		ThirdSdkManager.onCreate();
        }

	public static void onStart() {
		ThirdSdkManager.onStart();
		UnityPlayer.UnitySendMessage("SdkManagerRoot", "onStart", "");	
		// setScreenUnlock gets 1 here and 0 in onStop, so the two calls must stay paired.
		SCBase.setScreenUnlock(unityActivity, 1);
	}

	public static void onPause() {
		// Statistics are notified first, then Unity, then the third-party SDK; onResume keeps the
		// same order.
		SCStatistics.sharedInstance().onPause();
		UnityPlayer.UnitySendMessage("SdkManagerRoot", "onPause", "");
		ThirdSdkManager.onPause();
	}

	public static void onResume() {
		SCStatistics.sharedInstance().onResume();
		UnityPlayer.UnitySendMessage("SdkManagerRoot", "onResume", "");
		ThirdSdkManager.onResume();

	}

	public static void onStop() {
		UnityPlayer.UnitySendMessage("SdkManagerRoot", "onStop", "");
		ThirdSdkManager.onStop();
		SCBase.setScreenUnlock(unityActivity, 0);
	}

	public static void onRestart() {
		UnityPlayer.UnitySendMessage("SdkManagerRoot", "onRestart", "");
		ThirdSdkManager.onRestart();
	}

	public static void onDestroy() {
		UnityPlayer.UnitySendMessage("SdkManagerRoot", "onDestroy", "");
		ThirdSdkManager.onDestroy();
	}

	public static void onNewIntent(Intent intent) {
		ThirdSdkManager.onNewIntent(intent);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		ThirdSdkManager.onActivityResult(requestCode, resultCode, data);
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		ThirdSdkManager.onConfigurationChanged(newConfig);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// NoClassDefFoundError is thrown when a class this call needs is absent at runtime; it is
		// swallowed here so the permission callback cannot crash the activity.
		try
		{		
			ThirdSdkManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		catch(java.lang.NoClassDefFoundError ex)
		{
			
		}
	}

	public static void OnBackProcess() {

		// The dialog is built only when ThirdSdkManager reports the back press unhandled by
		// returning false.
		if (!ThirdSdkManager.OnBackProcess()) {
			unityActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					Builder builder = new Builder(unityActivity);

					// The "sure" text goes on the negative button, which kills the process. The
					// "cancel" text goes on the neutral button, whose listener does nothing, so
					// the dialog just closes.
					builder.setTitle(exitTitle).setCancelable(false).setNegativeButton(exitSureButtonTxt, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							android.os.Process.killProcess(android.os.Process.myPid());
						}
					}).setNeutralButton(exitCancelButtonTxt, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							return;
						}
					}).setMessage(exitTxt).create().show();
				}
			});
		}
	}

	/**
	 * The methods from here to the end pass straight through to ThirdSdkManager with no checks of
	 * their own.
	 */
	public static void LoginSuccess() {
		ThirdSdkManager.LoginSuccess();
	}

	public static void initSdk() {
		ThirdSdkManager.initSdk();
	}

	public static void login() {
        	ThirdSdkManager.login();
	}

	public static void switchAccount() {
        	ThirdSdkManager.switchAccount();
	}

	public static void logout() {
        	ThirdSdkManager.logout();
	}
	public static void charge(float price, String jsonStr){
        	// ThirdSdkManager.charge builds the order id from jsonStr and reports a malformed
        	// string with a toast instead of paying.
        	ThirdSdkManager.charge(price, jsonStr);		
	}
}
