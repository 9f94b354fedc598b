package com.zalrezo.pay.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog of the pay library that builds its own content view.
 */
public abstract class BaseViewDialog extends Dialog {
	protected Context mContext;

	public BaseViewDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public abstract View getContentView();
}
