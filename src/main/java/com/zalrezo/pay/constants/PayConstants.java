package com.zalrezo.pay.constants;

import com.zalrezo.pay.model.ScreenType;

public class PayConstants {
	/**
	 * The game's orientation, set by the caller; it picks the sign-in list's layout.
	 */
	public static ScreenType CURRENT_SCREEN_TYPE = ScreenType.SCREEN_PORT;

	public static String SIGN_INFO_URL = "http://pay.sdk.example/api/SignInfo";
}
