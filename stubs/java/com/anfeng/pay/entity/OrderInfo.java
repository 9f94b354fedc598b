// Stand-in for the channel SDK's order (outside code that can't be had here).
package com.anfeng.pay.entity;

public class OrderInfo {
	private String orderId;
	private String payAmount;
	private String goodsName;
	private String goodsDesc;

	public void setOrderId(String orderId) { this.orderId = orderId; }
	public String getOrderId() { return orderId; }
	public void setPayAmount(String payAmount) { this.payAmount = payAmount; }
	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
	public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }

	@Override
	public String toString() {
		return "OrderInfo{orderId=" + orderId + ", payAmount=" + payAmount + ", goodsName=" + goodsName
				+ ", goodsDesc=" + goodsDesc + "}";
	}
}
