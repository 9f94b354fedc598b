package com.jaltalin.u3d;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.jaltalin.kaopu.KaoPuSdkHelp;

/**
 * The game's application: it hands its start to the super SDK, which passes it to the channel.
 */
public class MainApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		KaoPuSdkHelp.sharedInstance().onProxyAttachBaseContext(base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		KaoPuSdkHelp.sharedInstance().onProxyCreate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		KaoPuSdkHelp.sharedInstance().onProxyConfigurationChanged(newConfig);
	}
}
