/*
 * Leaves both float-view hooks empty; AnFengSDKSDK adds the float ball on login and removes it on
 * logout.
 */
package com.telmerio.anfengsdk;

import android.content.Context;

import com.kaopu.supersdk.face.IFloatView;

public class AnFengFloatView implements IFloatView{
    @Override
    public void showFloatView(Context mContext) {
    }

    @Override
    public void closeFloatView(Context mContext) {

    }
}
