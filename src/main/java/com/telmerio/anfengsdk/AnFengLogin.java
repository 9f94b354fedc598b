/*
 * Maps the Kaopu ILogin interface onto the AnFengSDKSDK singleton. Login and LoginDefault start
 * the same AnFeng login flow. isLogin and isLogged both report whether a user is stored there, and
 * isLogged ignores the passed context. logoutAccount does nothing when nobody is logged in.
 */
package com.telmerio.anfengsdk;

import android.app.Activity;
import android.content.Context;

import com.kaopu.supersdk.callback.KPLoginCallBack;
import com.kaopu.supersdk.callback.KPLogoutCallBack;
import com.kaopu.supersdk.face.ILogin;

public class AnFengLogin implements ILogin {
    @Override
    public void Login(Activity mContext, KPLoginCallBack logincallback) {
        AnFengSDKSDK.getInstance().Login(mContext, logincallback);
    }

    @Override
    public void LoginDefault(Activity mContext, KPLoginCallBack logincallback) {
        AnFengSDKSDK.getInstance().Login(mContext, logincallback);
    }

    @Override
    public void logoutAccount() {
        AnFengSDKSDK.getInstance().logoutAccount();
    }

    @Override
    public void registerLogoutCallBack(KPLogoutCallBack logoutcallback) {}

    @Override
    public boolean isLogin() {
        return AnFengSDKSDK.getInstance().isLogin();
    }

    @Override
    public boolean isLogged(Context context) {
        return AnFengSDKSDK.getInstance().isLogin();
    }

}
