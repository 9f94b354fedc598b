// Stand-in for the super SDK's channel interface (outside code that can't be had here).
package com.kaopu.supersdk.face;

import android.content.Context;

import com.kaopu.supersdk.callback.KPAuthCallBack;

public interface IAuth {
	void auth(Context context, KPAuthCallBack authCallBack);
}
