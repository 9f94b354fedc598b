// Stand-in for the channel SDK's callback (outside code that can't be had here).
package com.anfeng.pay.inter;

public interface LogoutCallback {
	void onLogout();
}
