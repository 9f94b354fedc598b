// Stand-in for the channel SDK's callback (outside code that can't be had here).
package com.anfeng.pay.inter;

public interface PayCallback {
	void onPaySuccess(String orderId);

	void onPayFailure(String msg);

	void onPayCancel();
}
