/*
 * Hooks the Kaopu IApp proxy callbacks into this Application's own lifecycle methods, so the host
 * drives creation, context attachment and configuration changes through them.
 */
package com.telmerio.anfengsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.kaopu.supersdk.face.IApp;

public class AnFengApp extends Application implements IApp {
    @Override
    public void onProxyCreate() {
        super.onCreate();
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the attached base context, so it comes after
        // super.attachBaseContext.
        MultiDex.install(this);//分包方法
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
