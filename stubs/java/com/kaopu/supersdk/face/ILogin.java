// Stand-in for the super SDK's channel interface (outside code that can't be had here).
package com.kaopu.supersdk.face;

import android.app.Activity;
import android.content.Context;

import com.kaopu.supersdk.callback.KPLoginCallBack;
import com.kaopu.supersdk.callback.KPLogoutCallBack;

public interface ILogin {
	void Login(Activity activity, KPLoginCallBack loginCallBack);

	void LoginDefault(Activity activity, KPLoginCallBack loginCallBack);

	void logoutAccount();

	void registerLogoutCallBack(KPLogoutCallBack logoutCallBack);

	boolean isLogin();

	boolean isLogged(Context context);
}
