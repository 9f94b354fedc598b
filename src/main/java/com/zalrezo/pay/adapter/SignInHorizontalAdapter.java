/*
 * Reuses the parent adapter's text item and fixes its width at 80 dp converted to pixels by the
 * screen density, so every day gets the same width in a horizontal list.
 */
package com.zalrezo.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.pay.model.response.UserSignInfo;

import java.util.List;

/**
 * The sign-in days side by side, each item of the same width.
 */
public class SignInHorizontalAdapter extends SignInListAdapter {
	private static final int ITEM_WIDTH_DP = 80;

	public SignInHorizontalAdapter(Context context, List<UserSignInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView item = (TextView) super.getView(position, convertView, parent);
		// Density 1.5 gives 120 px and 2.0 gives 160 px; the cast drops any fraction.
		item.setWidth((int) (ITEM_WIDTH_DP * mContext.getResources().getDisplayMetrics().density));
		return item;
	}
}
