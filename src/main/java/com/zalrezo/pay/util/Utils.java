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
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = measureItems(adapter, listView)[1] + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1) + extra;
		listView.setLayoutParams(params);
	}

	/**
	 * Makes the list as wide as all its items, plus extra, but no wider than the screen: past that
	 * it scrolls.
	 */
	public static void setListViewWidthBasedOnChildren(HorizontialListView listView, int extra) {
		ListAdapter adapter = listView.getAdapter();
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.width = Math.min(measureItems(adapter, listView)[0] + extra, listView.getResources().getDisplayMetrics().widthPixels);
		listView.setLayoutParams(params);
	}

	/**
	 * {total width, total height} of the adapter's items at their natural size.
	 */
	private static int[] measureItems(ListAdapter adapter, ViewGroup parent) {
		int[] size = { 0, 0 };
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, parent);
			item.measure(unspecified, unspecified);
			size[0] += item.getMeasuredWidth();
			size[1] += item.getMeasuredHeight();
		}
		return size;
	}
}
