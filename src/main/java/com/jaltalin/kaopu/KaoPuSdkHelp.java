/*
 * Connects the game to KPSuperSDK through a singleton that holds the Activity given to init, which
 * must come first because every other method uses it. SDK actions such as auth, login, logout,
 * pay, data upload and exit run on the UI thread through runOnUiThread. Their results go to
 * ThirdSdkManager as 0 for success or 1 for failure, or are shown as toasts. The lifecycle methods
 * pass straight through, and onCreate also starts auth. A marker file in the app's files directory
 * records an earlier successful login.
 */
package com.jaltalin.kaopu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.kaopu.supersdk.api.KPSuperSDK;
import com.kaopu.supersdk.callback.KPAuthCallBack;
import com.kaopu.supersdk.callback.KPExitCallBack;
import com.kaopu.supersdk.callback.KPLoginCallBack;
import com.kaopu.supersdk.callback.KPLogoutCallBack;
import com.kaopu.supersdk.callback.KPPayCallBack;
import com.kaopu.supersdk.model.UpLoadData;
import com.kaopu.supersdk.model.UserInfo;
import com.kaopu.supersdk.model.params.PayParams;
import com.jaltalin.base.SCFileManager;
import com.jaltalin.thirdsdk.ThirdSdkManager;

public class KaoPuSdkHelp {

	static KaoPuSdkHelp s_instance = null;
	/**
	 * Static and null until init is called.
	 */
	static Activity gameActivity = null;
	/**
	 * Stays true until the first loginSdk run, so only that first attempt can use loginDefault.
	 */
	boolean isFirstLogin = true;

	public static KaoPuSdkHelp sharedInstance() {
		if (s_instance == null) {
			s_instance = new KaoPuSdkHelp();
		}
		return s_instance;
	}

	public void init(Activity activity) {
		gameActivity = activity;
	}

	public void initSdk() {

		gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The auth result goes to onInitResult as 0 or 1, and the logout callback is
				// registered only after auth succeeds.
				KPSuperSDK.auth(gameActivity, null, new KPAuthCallBack() {

					@Override
					public void onAuthSuccess() {
						ThirdSdkManager.onInitResult(0);
						KPSuperSDK.registerLogoutCallBack(kpLogoutCallBack);
					}

					@Override
					public void onAuthFailed() {
						ThirdSdkManager.onInitResult(1);
					}
				});
			}
		});

	}

	public void loginSdk() {
		gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Does nothing when already logged in, and ThirdSdkManager gets no callback.
				if (! KPSuperSDK.isLogin()) {
					boolean isFileExist = IsLoginFileExist();
					// On a fresh install with no marker file, login is called. On a later launch
					// with the file present, the first attempt uses loginDefault. Any later call
					// in the same process uses login.
					if (isFirstLogin && isFileExist) {
						isFirstLogin = false;
						KPSuperSDK.loginDefault(gameActivity, loginCall, "");
					} else {
						isFirstLogin = false;
						KPSuperSDK.login(gameActivity, loginCall, "");
					}
				}
			}
		});
	}

	public KPLoginCallBack loginCall = new KPLoginCallBack() {
		@Override
		public void onLoginSuccess(UserInfo userInfo) {
			String DeviceType = userInfo.getDevicetype();
			String IMEI = userInfo.getImei();
			int R = userInfo.getR();
			String ChannelKey = userInfo.getChannelKey();
			String OpenID = userInfo.getOpenid();
			String Sign = userInfo.getSign();
			String Version = userInfo.getVersion();
			String token = userInfo.getToken();
			
			// Joins seven UserInfo fields with "_", with R as a decimal integer; the token is
			// passed separately.
			String openID = DeviceType + "_" + IMEI + "_" + R + "_" + ChannelKey + "_" + OpenID + "_" + Sign + "_" + Version;
			ThirdSdkManager.onLoginResult(0, openID, token);
			
			// The marker is written only after a successful login.
			if(! IsLoginFileExist()){
			   SaveLoginFile();
			}
		}

		@Override
		public void onLoginFailed() {
			ThirdSdkManager.onLoginResult(1, "", "");
			showToastTips("登录失败");
		}

		@Override
		public void onLoginCanceled() {
			// A cancel only shows a toast, and ThirdSdkManager is not told.
			showToastTips("登录取消");
		}
	};

	public void logoutSdk() {
		gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				KPSuperSDK.logoutAccount();
			}
		});
	}

	public KPLogoutCallBack kpLogoutCallBack = new KPLogoutCallBack() {

		@Override
		public void onSwitch() {
			// A switch and a logout both report 0.
			ThirdSdkManager.onLogoutResult(0);
		}

		@Override
		public void onLogout() {
			ThirdSdkManager.onLogoutResult(0);
		}
	};

	public void paySdk(final float price, final String gameName,
			final String serverName, final String roleName,
			final String orderId, final String currencyName, final int proportion) {
		gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				PayParams payParams = new PayParams();
				payParams.setAmount(price);
				payParams.setGamename(gameName);
				payParams.setGameserver(serverName);
				payParams.setRolename(roleName);
				payParams.setOrderid(orderId);
				// The currency name is left empty; with setCustomPrice(true), the currencyName
				// argument goes in as custom text.
				payParams.setCurrencyname("");
				payParams.setProportion(proportion);
				payParams.setCustomPrice(true);
				payParams.setCustomText(currencyName);
				KPSuperSDK.pay(gameActivity, payParams, "", new KPPayCallBack() {

					// Pay results only show toasts and are not sent to ThirdSdkManager.
					@Override
					public void onPaySuccess() {
						showToastTips("支付成功");
					}

					@Override
					public void onPayFailed() {
						showToastTips("支付失败");
					}

					@Override
					public void onPayCancel() {
						showToastTips("退出支付");
					}
				});
			}
		});
	}

	public void sdkRelease() {
		gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				KPSuperSDK.release();
			}
		});
	}
	
	public void upLoadUserGameData(final int upLoadType, final String ServerID, final String ServerName, 
			final String gameRoleBalance, final String vipLevel, final String partyName, final String roleId, 
			final String roleName, final String roleCTime, final int roleLevel, final String roleLevelMTime, 
			final String guildId, final String guildName, final String guildLevel, final String guildLeader, 
			final long power) {
		gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				UpLoadData data = new UpLoadData();
				data.setServerID(ServerID);
				data.setServerName(ServerName);
				data.setGameRoleBalance(gameRoleBalance);
				data.setVipLevel(vipLevel);
				data.setPartyName(partyName);
				data.setRoleId(roleId);
				data.setRoleName(roleName);
				data.setRoleCTime(roleCTime);
				data.setRoleLevel(roleLevel);
				data.setRoleLevelMTime(roleLevelMTime);
				data.setGuildId(guildId);
				data.setGuildName(guildName);
				data.setGuildLevel(guildLevel);
				data.setGuildLeader(guildLeader);
				data.setPower(power);
				
				KPSuperSDK.upLoadUserGameData(gameActivity, data, upLoadType);
			}
		});
	}
	
	public void onCreate() {
		KPSuperSDK.onCreate(gameActivity);
		// Auth starts here, so init must already have set gameActivity.
		initSdk();
	}
	
	public void onResume() {
		KPSuperSDK.onResume(gameActivity);
	}
	
	public void onPause() {
		KPSuperSDK.onPause(gameActivity);
	}
	
	public void onStop() {
		KPSuperSDK.onStop(gameActivity);
	}
	
	public void onDestroy() {
		KPSuperSDK.onDestroy(gameActivity);
	}
	
	public void onRestart() {
		KPSuperSDK.onRestart(gameActivity);
	}
	
	public void onNewIntent(Intent intent) {
		KPSuperSDK.onNewIntent(intent);
	}
	
	public void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
		KPSuperSDK.onActivityResult(aRequestCode, aResultCode, aData);
	}
	
	public void onStart() {
		KPSuperSDK.onStart(gameActivity);
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		KPSuperSDK.onConfigurationChanged(newConfig);
	}
	
	public void onProxyCreate() {
		KPSuperSDK.onProxyCreate();
	}
	
	public void onProxyAttachBaseContext(Context base) {
		KPSuperSDK.onProxyAttachBaseContext(base);
	}
	
	public void onProxyConfigurationChanged(Configuration newConfig) {
		KPSuperSDK.onProxyConfigurationChanged(newConfig);
	}
	
	public void exitGame() {
        gameActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				KPSuperSDK.exitGame(exitCallBack);
			}
		});
	}
	
	public KPExitCallBack exitCallBack = new KPExitCallBack() {
	
		@Override
		public void exitSuccess() {
			// Finishes the activity and kills the process; the dialog path below calls release
			// first.
			gameActivity.finish();
			System.gc();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		
		@Override
		public void noDialogExit() {
			gameActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(gameActivity);
					builder.setMessage("是否要退出游戏？");
					builder.setTitle("提示");
			        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			            	// Releases the SDK before dismissing the dialog and ending the
			            	// process.
			            	KPSuperSDK.release();
			                dialog.dismiss();
			                gameActivity.finish();
			    			System.gc();
			    			android.os.Process.killProcess(android.os.Process.myPid());
			            }
			        });
			        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {            
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			                // Cancel only closes the dialog, and the game keeps running.
			                dialog.dismiss();
			            }
			        });
			        builder.create().show();
				}
			});
		}
	};
	
	/*
	 * ********************* temporariness ************************
	 */
	
	public boolean IsLoginFileExist() {
		// The marker path is the app files directory + "/scKaopuTemp".
		return SCFileManager.sharedInstance().IsFileExists(
				gameActivity.getApplicationContext().getFilesDir()
						.getAbsolutePath()
						+ "/scKaopuTemp");
	}

	public void SaveLoginFile() {
		// Writes "0". In this code only whether the file exists is checked; its content is never
		// read.
		SCFileManager.sharedInstance().saveFile(
				gameActivity.getApplicationContext().getFilesDir()
						.getAbsolutePath()
						+ "/scKaopuTemp", "0", true);
	}
	
	public void showToastTips(final String tips) {
		// Posted to the UI thread so toasts can be requested from any thread, including SDK
		// callbacks.
		gameActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(gameActivity , tips, Toast.LENGTH_LONG).show();
			}
		});
	}
}
