/*
 * Serves one TextView per UserSignInfo, showing day, reward and signed state, and colours signed
 * days green. The list is kept by reference, so changes to it show after notifyDataSetChanged.
 */
package com.zalrezo.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrezo.pay.model.response.UserSignInfo;

import java.util.List;

/**
 * One item per day of the sign-in activity: its reward and whether it is signed.
 */
public class SignInListAdapter extends BaseAdapter {
	protected final Context mContext;
	private final List<UserSignInfo> list;

	public SignInListAdapter(Context context, List<UserSignInfo> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public UserSignInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled TextView is reused; anything else is replaced by a new one.
		TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
		UserSignInfo info = getItem(position);
		// Only complete == 1 counts as signed; any other value shows as unsigned.
		boolean signed = info.getComplete().intValue() == 1;
		// Day 3 with reward "x" renders as three lines: "第3天", "x", then the state.
		item.setText("第" + info.getDay() + "天\n" + info.getReward() + "\n" + (signed ? "已签到" : "未签到"));
		item.setGravity(Gravity.CENTER);
		// Padding is in raw pixels, not dp.
		item.setPadding(16, 16, 16, 16);
		item.setTextColor(signed ? Color.rgb(0, 128, 0) : Color.DKGRAY);
		return item;
	}
}
