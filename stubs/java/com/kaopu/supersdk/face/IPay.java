// Stand-in for the super SDK's channel interface (outside code that can't be had here).
package com.kaopu.supersdk.face;

import android.app.Activity;

import com.kaopu.supersdk.callback.KPPayCallBack;
import com.kaopu.supersdk.model.params.PayParams;

public interface IPay {
	void Pay(Activity activity, PayParams payParams, KPPayCallBack payCallBack);
}
