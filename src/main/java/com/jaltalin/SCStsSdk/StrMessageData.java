package com.jaltalin.SCStsSdk;

/**
 * One statistics message: its head, its JSON body and the address it goes to.
 */
public class StrMessageData {
	public String strType;
	public String strMsg;
	public String strUrl;

	public StrMessageData() {
	}
}
