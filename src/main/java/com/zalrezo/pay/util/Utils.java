package com.zalrezo.pay.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalrezo.pay.widget.HorizontialListView;

public class Utils {
	/**
	 * Makes the list as tall as all its items, plus extra.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView, int extra) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			height += measure(adapter.getView(i, null, listView)).getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1) + extra;
		listView.setLayoutParams(params);
	}

	/**
	 * Makes the list as wide as all its items, plus extra, but no wider than the screen: past that
	 * it scrolls.
	 */
	public static void setListViewWidthBasedOnChildren(HorizontialListView listView, int extra) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int width = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			width += measure(adapter.getView(i, null, listView)).getMeasuredWidth();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.width = Math.min(width + extra, listView.getResources().getDisplayMetrics().widthPixels);
		listView.setLayoutParams(params);
	}

	private static View measure(View item) {
		item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return item;
	}
}
