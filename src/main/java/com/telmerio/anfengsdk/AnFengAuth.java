/*
 * Forwards initialization to the AnFengSDKSDK singleton, which reads manifest metadata,
 * initializes the AnFeng SDK and reports success.
 */
package com.telmerio.anfengsdk;

import android.content.Context;

import com.kaopu.supersdk.callback.KPAuthCallBack;
import com.kaopu.supersdk.face.IAuth;

public class AnFengAuth implements IAuth{
    @Override
    public void auth(Context mContext,KPAuthCallBack authcallback) {
        AnFengSDKSDK.getInstance().auth(mContext,authcallback);
    }
}
