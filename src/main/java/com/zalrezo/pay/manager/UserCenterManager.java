package com.zalrezo.pay.manager;

import android.content.Context;

public class UserCenterManager {
	private static UserCenterManager instance = null;

	public static UserCenterManager getInstance() {
		if (instance == null) {
			instance = new UserCenterManager();
		}
		return instance;
	}

	public void onSignInOpened(Context context) {
		// This library has no user centre, so there is nothing to update.
	}
}
