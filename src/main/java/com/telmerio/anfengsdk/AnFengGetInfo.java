/*
 * Forwards both role-upload overloads to the AnFengSDKSDK singleton, which sends the role data
 * only while a user is logged in and otherwise drops it.
 */
package com.telmerio.anfengsdk;

import android.content.Context;

import com.kaopu.supersdk.face.IGetInfo;
import com.kaopu.supersdk.model.UpLoadData;

public class AnFengGetInfo implements IGetInfo{
    @Override
    public void setUserGameRole(Context mContext, final UpLoadData upLoadData,int event) {
        AnFengSDKSDK.getInstance().setUserGameRole(mContext, upLoadData, event);
    }

    @Override
    public void setUserGameRole(Context mContext, String ServerName, String RoleName, String RoleID, int event) {
        AnFengSDKSDK.getInstance().setUserGameRole(mContext, ServerName, RoleName, RoleID, event);
    }
}
