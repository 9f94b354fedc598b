// Stand-in for the super SDK's callback (outside code that can't be had here).
package com.kaopu.supersdk.callback;

public interface KPLogoutCallBack {
	void onSwitch();

	void onLogout();
}
