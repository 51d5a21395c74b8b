/*
 * Plain data holder for one purchase order: charge id, price, category, product id and name, each
 * with a protected getter and setter, filled field by field by OrderManager.addOrder.
 */
package com.elmelix.gundo3D.google;

public class OrderEntity {

	private int chargeId;

	/**
	 * Kept as text, so no number format or currency is applied here.
	 */
	private String price;

	private String categoryStr;

	private String productId;

	private String productName;

	protected int getChargeId() {
		return chargeId;
	}

	protected void setChargeId(int chargeId) {
		this.chargeId = chargeId;
	}

	protected String getProductId() {
		return productId;
	}

	protected void setProductId(String productId) {
		this.productId = productId;
	}

	protected String getPrice() {
		return price;
	}

	protected void setPrice(String price) {
		this.price = price;
	}

	protected String getProductName() {
		return productName;
	}

	protected void setProductName(String productName) {
		this.productName = productName;
	}

	protected String getCategoryStr() {
		return categoryStr;
	}

	protected void setCategoryStr(String categoryStr) {
		this.categoryStr = categoryStr;
	}

}
