/*
 * Forwards each life-cycle callback, activity result, configuration change and permission result
 * of the Unity activity to the matching static SdkManager method. Every override calls the
 * superclass first and then SdkManager, passing arguments unchanged. In onCreate,
 * SdkManager.init(this) must come before SdkManager.onCreate.
 */
package com.jaltalin.u3d;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: it hands its life cycle to SdkManager.
 */
public class MainActivity extends UnityPlayerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass finishes creating the activity before SdkManager is given it.
		super.onCreate(savedInstanceState);
		// init gives KaoPuSdkHelp its activity, so it must come before onCreate.
		SdkManager.init(this);
		SdkManager.onCreate();
	}

	@Override
	protected void onStart() {
		super.onStart();
		SdkManager.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SdkManager.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SdkManager.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SdkManager.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SdkManager.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SdkManager.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SdkManager.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results of activities started from this activity arrive here; SdkManager gets them
		// unchanged.
		SdkManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Android calls this only for changes the activity handles itself; other changes recreate
		// it through onCreate.
		SdkManager.onConfigurationChanged(newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission results for requests made from this activity are passed on as they are.
		SdkManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
