// Stand-in for the channel SDK's game info (outside code that can't be had here).
package com.anfeng.pay.entity;

public class CPInfo {
	private final String appKey;
	private String appId;

	public CPInfo(String appKey) {
		this.appKey = appKey;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	@Override
	public String toString() {
		return "CPInfo{appKey=" + appKey + ", appId=" + appId + "}";
	}
}
