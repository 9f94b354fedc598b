/*
 * Shows the sign-in panel, using either a vertical list or a horizontal list chosen by
 * PayConstants.CURRENT_SCREEN_TYPE. onCreate picks the matching layout and finds the list view for
 * that orientation, then requests sign-in data asynchronously. The callback branches on the same
 * flag, so it fills the list that was actually found; the other list field stays null. The back
 * key closes this panel and refreshes the account center dialog.
 */
package com.zalrezo.pay.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.pay.ResourceLoader.ReflectResource;
import com.zalrezo.pay.adapter.SignInHorizontalAdapter;
import com.zalrezo.pay.adapter.SignInListAdapter;
import com.zalrezo.pay.base.BaseNothingDialog;
import com.zalrezo.pay.callback.GetSignInfoCallBack;
import com.zalrezo.pay.constants.PayConstants;
import com.zalrezo.pay.manager.DialogManager;
import com.zalrezo.pay.manager.SignInManager;
import com.zalrezo.pay.manager.UserCenterManager;
import com.zalrezo.pay.model.ScreenType;
import com.zalrezo.pay.model.response.UCSignInfoResult;
import com.zalrezo.pay.model.response.UserSignInfo;
import com.zalrezo.pay.util.ToastUtil;
import com.zalrezo.pay.util.Utils;
import com.zalrezo.pay.widget.HorizontialListView;

import java.util.List;

/**
 * 描述：签到面板界面
 */
public final class SignInListDialog extends BaseNothingDialog {

	private View contentView;

	TextView signFunctionText;

	TextView signTimeText;
	/**
	 * 签到列表，竖屏的时候使用
	 */
	ListView signListView;

	/**
	 * 签到列表，横屏的时候使用
	 */
	HorizontialListView signGridView;
	/**
	 * 签到列表的适配器
	 */
	SignInListAdapter signInAdapter;

	public SignInListDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same screen-type check is repeated in the widget lookup and in the callback; all
		// three must agree, or the callback would use a list field that was never set.
		if (PayConstants.CURRENT_SCREEN_TYPE == ScreenType.SCREEN_PORT) {
			this.contentView = ReflectResource.getInstance(mContext).getLayoutView("kp_sign_in_list_port");
		} else {
			this.contentView = ReflectResource.getInstance(mContext).getLayoutView("kp_sign_in_list_land");
		}
		this.setContentView(this.contentView);
		this.signFunctionText = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView,
				"kp_sign_funtion_tv");
		this.signTimeText = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView,
				"kp_activity_sign_time_tv");
		if (PayConstants.CURRENT_SCREEN_TYPE == ScreenType.SCREEN_PORT)
			this.signListView = (ListView) ReflectResource.getInstance(mContext).getWidgetView(contentView,
					"kp_sign_lv");
		else
			this.signGridView = (HorizontialListView) ReflectResource.getInstance(mContext).getWidgetView(contentView,
					"kp_sign_sign_gv");
		// A touch outside the panel cancels it.
		this.setCanceledOnTouchOutside(true);
		// 获取签到列表信息
		SignInManager.getInstance().requestSignInfo(new GetSignInfoCallBack() {
			// 请求签到列表信息成功
			@Override
			public void onRequestSuccess(UCSignInfoResult result) {
				if (PayConstants.CURRENT_SCREEN_TYPE == ScreenType.SCREEN_PORT) {
					signInAdapter = new SignInListAdapter(mContext, result.getUserSignInfo());
					signListView.setAdapter(signInAdapter);
					Utils.setListViewHeightBasedOnChildren(signListView, 0);
				} else {
					SignInHorizontalAdapter adapter = new SignInHorizontalAdapter(mContext,
							result.getUserSignInfo());
					// 找到已经签过的位置
					int index = -1;
					List<UserSignInfo> list = result.getUserSignInfo();
					// The loop keeps the last position whose complete value is 1. For example,
					// flags 1, 1, 0 give index 1, so the list scrolls to the second day.
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getComplete().intValue() == 1) {
							index = i;
						}
					}
					if (index != -1)
						signGridView.scrollTo(index);
					signGridView.setAdapter(adapter);
					Utils.setListViewWidthBasedOnChildren(signGridView, 0);
				}
				// The description and the date range both come from the sign strategy in the same
				// result; the range is shown as begin time, slash, end time.
				signFunctionText.setText(result.getSignStrategy().getSginDESC());
				signTimeText.setText("活动有效期：" + result.getSignStrategy().getBeginTime() + "/"
						+ result.getSignStrategy().getEndTime());
			}

			// 请求签到列表信息失败
			@Override
			public void onRequestFailure() {
				ToastUtil.showToast("签到数据加载失败", mContext);
			}
		});

		// This runs right after the request is sent, without waiting for the response.
		UserCenterManager.getInstance().onSignInOpened(mContext);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back closes this panel through DialogManager and returns true, so the key counts as
		// handled; every other key returns false and is not passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 关闭自身当前界面
			DialogManager.getInstance().closeAccountSignInDialog();
			// 返回到父界面
			DialogManager.getInstance().refreshAccountCenterDialog(true);
			flag = true;
		}
		return flag;
	}
}
