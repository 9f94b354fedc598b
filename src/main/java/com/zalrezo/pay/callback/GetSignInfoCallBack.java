package com.zalrezo.pay.callback;

import com.zalrezo.pay.model.response.UCSignInfoResult;

/**
 * Answers a sign-in info request on the UI thread.
 */
public interface GetSignInfoCallBack {
	void onRequestSuccess(UCSignInfoResult result);

	void onRequestFailure();
}
