package com.jaltalin.thirdsdk;

/**
 * Receives the platform SDK's results from ThirdSdkManager.
 */
public interface ThirSdkDelegate {
	void onInitResult(int resultCode);

	void onLoginResult(int resultCode, String channel, String token);

	void onLogoutResult(int resultCode);
}
