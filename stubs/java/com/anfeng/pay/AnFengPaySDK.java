// Stand-in for the channel's account and billing SDK (a sign-in and billing service, not rebuilt
// here). Sign-in answers from the system property anfeng.user: a name signs that user in, an empty
// value fails, no property cancels. Billing logs the order and answers unpaid; only a test's own
// call to answerPaid makes it answer paid.
package com.anfeng.pay;

import android.app.Activity;
import android.util.Log;

import com.anfeng.pay.entity.CPInfo;
import com.anfeng.pay.entity.OrderInfo;
import com.anfeng.pay.inter.LoginCallback;
import com.anfeng.pay.inter.LogoutCallback;
import com.anfeng.pay.inter.PayCallback;

import java.util.UUID;

public class AnFengPaySDK {
	private static final String TAG = "AnFengPaySDK";
	private static AnFengPaySDK instance = null;
	private static boolean paid = false;

	public static AnFengPaySDK getInstance() {
		if (instance == null) {
			instance = new AnFengPaySDK();
		}
		return instance;
	}

	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public void checkGameUpdate(Activity activity) {
		Log.i(TAG, "checkGameUpdate: no update");
	}

	public void init(Activity activity, CPInfo cpInfo) {
		Log.i(TAG, "init " + cpInfo);
	}

	public void anfanLogin(Activity activity, LoginCallback callback) {
		String user = System.getProperty("anfeng.user");
		if (user == null) {
			callback.onLoginCancel();
		} else if (user.isEmpty()) {
			callback.onLoginFailure();
		} else {
			callback.onLoginSuccess(user, UUID.randomUUID().toString(), "af" + Integer.toHexString(user.hashCode()));
		}
	}

	public void anfanLogout(Activity activity, LogoutCallback callback) {
		callback.onLogout();
	}

	public void addFloatBall(Activity activity) {
		Log.i(TAG, "addFloatBall");
	}

	public void removeFloatball(Activity activity) {
		Log.i(TAG, "removeFloatball");
	}

	public void anFanPay(Activity activity, OrderInfo orderInfo, String notifyUrl, PayCallback callback) {
		Log.i(TAG, "anFanPay " + orderInfo + " notify=" + notifyUrl);
		if (paid) {
			callback.onPaySuccess(orderInfo.getOrderId());
		} else {
			callback.onPayFailure("unpaid");
		}
	}

	public void setRoleData(Activity activity, String roleId, String roleName, String level, String zoneId, String serverName) {
		Log.i(TAG, "setRoleData roleId=" + roleId + " roleName=" + roleName + " level=" + level + " zoneId=" + zoneId
				+ " serverName=" + serverName);
	}
}
