/*
 * Forwards a payment request to the AnFengSDKSDK singleton, which builds the AnFeng order and
 * reports success, failure or cancel.
 */
package com.telmerio.anfengsdk;

import android.app.Activity;

import com.kaopu.supersdk.callback.KPPayCallBack;
import com.kaopu.supersdk.face.IPay;
import com.kaopu.supersdk.model.params.PayParams;

public class AnFengPay implements IPay {
    @Override
    public void Pay(Activity mContext, PayParams payParams, KPPayCallBack paycallback) {
        AnFengSDKSDK.getInstance().Pay(mContext, payParams, paycallback);
    }
}
