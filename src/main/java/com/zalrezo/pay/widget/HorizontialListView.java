package com.zalrezo.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * An adapter's items in one row that scrolls sideways.
 */
public class HorizontialListView extends HorizontalScrollView {
	private final LinearLayout row;
	private ListAdapter adapter;
	private int scrollPosition = -1;

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row);
	}

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			row.addView(adapter.getView(i, null, row));
		}
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Brings the item at position into view once the items are laid out, so it may come before
	 * setAdapter.
	 */
	public void scrollTo(int position) {
		scrollPosition = position;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (scrollPosition >= 0 && scrollPosition < row.getChildCount()) {
			super.scrollTo(row.getChildAt(scrollPosition).getLeft(), 0);
			scrollPosition = -1;
		}
	}
}
