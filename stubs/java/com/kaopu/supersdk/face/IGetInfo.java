// Stand-in for the super SDK's channel interface (outside code that can't be had here).
package com.kaopu.supersdk.face;

import android.content.Context;

import com.kaopu.supersdk.model.UpLoadData;

public interface IGetInfo {
	void setUserGameRole(Context context, UpLoadData upLoadData, int event);

	void setUserGameRole(Context context, String serverName, String roleName, String roleId, int event);
}
