/*
 * Portrait or landscape, as held in PayConstants.CURRENT_SCREEN_TYPE.
 */
package com.zalrezo.pay.model;

public enum ScreenType {
	SCREEN_PORT, SCREEN_LAND
}
