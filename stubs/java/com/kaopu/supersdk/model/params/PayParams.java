// Stand-in for the super SDK's order model (outside code that can't be had here).
package com.kaopu.supersdk.model.params;

public class PayParams {
	private float amount;
	private String gamename;
	private String gameserver;
	private String rolename;
	private String orderid;
	private String currencyname;
	private int proportion;
	private boolean customPrice;
	private String customText;

	public void setAmount(float amount) { this.amount = amount; }
	public float getAmount() { return amount; }
	public void setGamename(String gamename) { this.gamename = gamename; }
	public void setGameserver(String gameserver) { this.gameserver = gameserver; }
	public void setRolename(String rolename) { this.rolename = rolename; }
	public void setOrderid(String orderid) { this.orderid = orderid; }
	public String getOrderid() { return orderid; }
	public void setCurrencyname(String currencyname) { this.currencyname = currencyname; }
	public String getCurrencyname() { return currencyname; }
	public void setProportion(int proportion) { this.proportion = proportion; }
	public void setCustomPrice(boolean customPrice) { this.customPrice = customPrice; }
	public void setCustomText(String customText) { this.customText = customText; }
}
