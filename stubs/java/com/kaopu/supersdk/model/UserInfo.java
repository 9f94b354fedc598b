// Stand-in for the super SDK's user model (outside code that can't be had here). The channel fills
// the user's name, id and token; the super SDK adds the rest.
package com.kaopu.supersdk.model;

public class UserInfo {
	private String username;
	private String userid;
	private String token;
	private String devicetype;
	private String imei;
	private int r;
	private String channelKey;
	private String openid;
	private String sign;
	private String version;

	public void setUsername(String username) { this.username = username; }
	public void setUserid(String userid) { this.userid = userid; }
	public String getUserid() { return userid; }
	public void setToken(String token) { this.token = token; }
	public String getToken() { return token; }
	public void setDevicetype(String devicetype) { this.devicetype = devicetype; }
	public String getDevicetype() { return devicetype; }
	public void setImei(String imei) { this.imei = imei; }
	public String getImei() { return imei; }
	public void setR(int r) { this.r = r; }
	public int getR() { return r; }
	public void setChannelKey(String channelKey) { this.channelKey = channelKey; }
	public String getChannelKey() { return channelKey; }
	public void setOpenid(String openid) { this.openid = openid; }
	public String getOpenid() { return openid; }
	public void setSign(String sign) { this.sign = sign; }
	public String getSign() { return sign; }
	public void setVersion(String version) { this.version = version; }
	public String getVersion() { return version; }
}
