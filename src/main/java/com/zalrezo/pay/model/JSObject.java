package com.zalrezo.pay.model;

import android.content.Context;

/**
 * The object that advert pages reach as "kaopu".
 */
public class JSObject {
	private final Context mContext;

	public JSObject(Context context) {
		this.mContext = context;
	}
}
