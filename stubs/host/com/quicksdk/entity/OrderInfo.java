// Stands in for the host SDK (com.quicksdk), which loads this channel plug-in; not part of the project.
package com.quicksdk.entity;

public class OrderInfo {
	private double amount;
	private int count;
	private String cpOrderID;
	private String goodsName;
	private String extrasParams;

	/** Amount in yuan. */
	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getCpOrderID() {
		return cpOrderID;
	}

	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getExtrasParams() {
		return extrasParams;
	}

	public void setExtrasParams(String extrasParams) {
		this.extrasParams = extrasParams;
	}
}
