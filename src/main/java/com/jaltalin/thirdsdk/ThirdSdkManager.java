/*
 * Bridges the game's account, payment, role-data and Activity lifecycle calls to the KaoPuSdkHelp
 * singleton, unpacking JSON strings from the caller into the typed arguments that singleton takes.
 * init must run first: it stores the Activity and a ThirSdkDelegate in static fields, loads
 * config.xml from assets into GameConfig, then initializes KaoPuSdkHelp. Results travel back
 * through onInitResult, onLoginResult and onLogoutResult, which hand them to the stored delegate.
 * All state is static, so one bridge serves the whole process.
 */
package com.jaltalin.thirdsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.jaltalin.kaopu.KaoPuSdkHelp;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdSdkManager {
	/**
	 * Set only by init and passed on to KaoPuSdkHelp.init; null until init runs.
	 */
	private static Activity gameActivity = null;
	/**
	 * Receiver for the result callbacks at the end of the class; while it is null, before init,
	 * those results are dropped.
	 */
	private static ThirSdkDelegate thirSdkDelegate = null;

	/**
	 * Does nothing; KaoPuSdkHelp is initialized from init instead.
	 */
	public static void initSdk() {
	}

	public static void login() {
		KaoPuSdkHelp.sharedInstance().loginSdk();
	}

	public static void logout() {
		KaoPuSdkHelp.sharedInstance().logoutSdk();
	}

	public static void switchAccount() {
		// Implemented as a plain logout through KaoPuSdkHelp, the same call logout makes.
		KaoPuSdkHelp.sharedInstance().logoutSdk();
	}

	// jsonData 为json 格式的string
	public static void Statistics(String msgHead, String jsonData, boolean isStore) {
		try {
			// Stays 0 unless msgHead is one of 1 to 6, and 0 means nothing is uploaded.
			int upLoadType = 0;
			// msgHead must be a decimal integer string; parseInt throws NumberFormatException for
			// anything else, and only JSONException is caught below.
			int headType = Integer.parseInt(msgHead);
			// Each case from 1 to 6 passes its value through unchanged, so "3" gives upload type 3
			// while "7" or "0" leave it at 0.
			switch (headType) {
			case 1:
				upLoadType = 1;
				break;
			case 2:
				upLoadType = 2;
				break;
			case 3:
				upLoadType = 3;
				break;
			case 4:
				upLoadType = 4;
				break;
			case 5:
				upLoadType = 5;
				break;
			case 6:
				upLoadType = 6;
				break;
			}

			if (upLoadType != 0) {
				// All 15 keys read below are required: getString throws JSONException on a missing
				// key, which skips the upload and only prints the stack trace.
				JSONObject jsonObj = new JSONObject(jsonData);
				// The key is spelled serverID here, while charge reads serverId.
				String ServerID = jsonObj.getString("serverID") ;// 玩家所在的区服ID
				String ServerName = jsonObj.getString("serverName");// 玩家所在的区服name
				String gameRoleBalance = jsonObj.getString("gameRoleBalance");// 角色余额
				String vipLevel = jsonObj.getString("vipLevel");// vip等级
				String partyName = jsonObj.getString("partyName");// 角色所属帮派
				String roleId = jsonObj.getString("roleId");// 角色ID
				String roleName = jsonObj.getString("roleName");// 角色名
				String roleCTime = jsonObj.getString("roleCTime");// 角色创建时间
				String roleLevel = jsonObj.getString("roleLevel");// 角色等级 必填
				String roleLevelMTime = jsonObj.getString("roleLevelMTime");// 角色变更时间
				String guildId = jsonObj.getString("guildId");// 工会ID
				String guildName = jsonObj.getString("guildName");// 工会名字
				String guildLevel = jsonObj.getString("guildLevel");// 工会等级
				String guildLeader = jsonObj.getString("guildLeader");// 工会会长
				String power = jsonObj.getString("power");// 玩家当前的总人物评分（纯数字）
				// roleLevel must parse as an int and power as a long, for example "12" and
				// "35000"; other text throws NumberFormatException, which the catch does not
				// handle.
				KaoPuSdkHelp.sharedInstance().upLoadUserGameData(upLoadType, ServerID, ServerName, gameRoleBalance, vipLevel, partyName, roleId, roleName,
						roleCTime, Integer.parseInt(roleLevel), roleLevelMTime, guildId, guildName, guildLevel, guildLeader, Long.parseLong(power));
						
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public static void charge(float price, String jsonStr) {
		try {
			// Any missing key below throws JSONException, so paySdk is never reached and a
			// payment-failed toast is shown instead.
			JSONObject jsonObj = new JSONObject(jsonStr);
			String userId = jsonObj.getString("userId");// 用户ID
			String userName = jsonObj.getString("userName");// 用户名
			String userLevel = jsonObj.getString("userLevel");// 用户等级
			String serverName = jsonObj.getString("serverName");// 用户所在区服名
			String serverId = jsonObj.getString("serverId");// 用户所在区服ID
			String gameID = jsonObj.getString("gameID");// 游戏ID

			String accountId = jsonObj.getString("accountId");// 用户及平台账号

			// 购买商品名称
			String currencyName = jsonObj.getString("itemName");
			String currencyDescription = jsonObj.getString("itemDes");
			String gameName = jsonObj.getString("gameName"); // 游戏名
			int ratio = 10;// 货币比率

			// 游戏订单号orderid
			String orderId = gameID + "_" + serverId + "_" + accountId + "_android_" + System.currentTimeMillis();

			KaoPuSdkHelp.sharedInstance().paySdk(price, gameName, serverName, userName, orderId, currencyName, ratio);
		} catch (JSONException e) {
			e.printStackTrace();
			KaoPuSdkHelp.sharedInstance().showToastTips("支付失败");
		}

	}

	public static void init(Activity activity, ThirSdkDelegate thirdDelegate) {
		
		gameActivity = activity;
		thirSdkDelegate = thirdDelegate;
		
		// If config.xml cannot be opened, the IOException skips both config loading and
		// KaoPuSdkHelp.init, while the activity and delegate stay stored.
		try {
			InputStream open = activity.getResources().getAssets().open("config.xml");
			GameConfig.sharedInstance().loadConfigXML(open);
			KaoPuSdkHelp.sharedInstance().init(gameActivity);
		} catch (IOException e) {
			e.printStackTrace();
		}			
	}

	public static void LoginSuccess() {
	}

	public static void onCreate() {
		KaoPuSdkHelp.sharedInstance().onCreate();
	}

	public static void onStart() {
		KaoPuSdkHelp.sharedInstance().onStart();
	}

	public static void onPause() {
		KaoPuSdkHelp.sharedInstance().onPause();
	}

	public static void onResume() {
		KaoPuSdkHelp.sharedInstance().onResume();
	}

	public static void onStop() {
		KaoPuSdkHelp.sharedInstance().onStop();
	}

	public static void onRestart() {
		KaoPuSdkHelp.sharedInstance().onRestart();
	}

	public static void onDestroy() {
		KaoPuSdkHelp.sharedInstance().onDestroy();
	}

	public static void onNewIntent(Intent intent) {
		KaoPuSdkHelp.sharedInstance().onNewIntent(intent);
        }

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		KaoPuSdkHelp.sharedInstance().onActivityResult(requestCode, resultCode, data);
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		KaoPuSdkHelp.sharedInstance().onConfigurationChanged(newConfig);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		
	}

	/**
	 * Returns true after asking KaoPuSdkHelp to exit, which tells SdkManager.OnBackProcess the
	 * back press was handled.
	 */
	public static boolean OnBackProcess() {
		KaoPuSdkHelp.sharedInstance().exitGame();
		return true;
	}

	public static void onInitResult(int resultCode) {
		// Results arriving before init are discarded here.
		if(thirSdkDelegate != null)
		{
			thirSdkDelegate.onInitResult(resultCode);
		}
	}

	public static void onLoginResult(int resultCode, String channel, String token) {
		if(thirSdkDelegate != null)
		{
			thirSdkDelegate.onLoginResult(resultCode, channel, token);
		}
		
		// Logged whether or not a delegate is set and whatever resultCode is.
		Log.i("jaltalin", "ThirdSdkManager.onLoginSuccess");
	}

	public static void onLogoutResult(int resultCode) {
		if(thirSdkDelegate != null)
		{
			thirSdkDelegate.onLogoutResult(resultCode);
		}
	}	
}
