// Stand-in for the super SDK's channel interface (outside code that can't be had here).
package com.kaopu.supersdk.face;

import android.content.Context;
import android.content.res.Configuration;

public interface IApp {
	void onProxyCreate();

	void onProxyAttachBaseContext(Context base);

	void onProxyConfigurationChanged(Configuration newConfig);
}
