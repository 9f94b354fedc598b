/*
 * Adds one "菜单" button to the activity's content view at the left edge, vertically centred, and
 * remembers it. show does nothing while that button is attached; hide detaches and forgets it.
 * Shown means having a parent, so a button removed by other code is replaced on the next show.
 */
package com.zalrezo.pay.manager;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * The small float button that the pay library puts on the game's window.
 */
public class FloatViewManager {
	private static FloatViewManager instance = null;
	private View floatView;

	public static FloatViewManager getInstance() {
		if (instance == null) {
			instance = new FloatViewManager();
		}
		return instance;
	}

	public void show(Context context) {
		if (isShowing()) {
			return;
		}
		Button button = new Button(context);
		button.setText("菜单");
		((Activity) context).addContentView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
		floatView = button;
	}

	public void hide() {
		if (isShowing()) {
			((ViewGroup) floatView.getParent()).removeView(floatView);
		}
		// Forgotten even when already detached, so show always builds afresh.
		floatView = null;
	}

	public boolean isShowing() {
		return floatView != null && floatView.getParent() != null;
	}
}
