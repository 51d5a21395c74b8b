/*
 * Holds one purchase record as plain mutable fields with getter and setter pairs.
 * PayGooglePlayActivity gets it from PayPlugin.makePurchaseVO and passes it to
 * purchaseAuthDataInsertAPI and PurchaseSuccessListener.
 */
package com.gardetor.android.ui.sdk.pay;

import org.json.simple.JSONObject;

public class PurchaseVO 
{
	/**
	 * Package-private, so code in this package can set it directly. A null or empty value makes
	 * PayGooglePlayActivity skip the success callback.
	 */
	JSONObject purchaseInfoJSON = null;
	private long guid = 0;
	/**
	 * The strings default to "" instead of null, so their getters return "" until set.
	 */
	private String game_ver = "", device_model = "", char_name = "", cur_game_server = "";
	
	/**
	 * The price is held twice, as a double and as a string defaulting to "0"; their setters are
	 * independent and nothing keeps the two in step.
	 */
	private double doubleProductPrice = 0;
	private String product_price="0";
	/**
	 * price_unit starts at -99 and product_count at 0 until set.
	 */
	private int price_unit = -99, product_count = 0;
	private String payload = "", product_id = "", orderId = "";
	
	public JSONObject getPurchaseInfoJSON()
	{
		return purchaseInfoJSON;
	}
	/**
	 * Stores the given reference, so later changes to that JSONObject show through
	 * getPurchaseInfoJSON.
	 */
	public void setPurchaseInfoJSON(JSONObject purchaseInfoJSON)
	{
		this.purchaseInfoJSON = purchaseInfoJSON;
	}
	public long getGuid()
	{
		return guid;
	}
	public void setGuid(long guid)
	{
		this.guid = guid;
	}
	public String getGame_ver()
	{
		return game_ver;
	}
	public void setGame_ver(String game_ver)
	{
		this.game_ver = game_ver;
	}
	public String getDevice_model()
	{
		return device_model;
	}
	public void setDevice_model(String device_model)
	{
		this.device_model = device_model;
	}
	public String getChar_name()
	{
		return char_name;
	}
	public void setChar_name(String char_name)
	{
		this.char_name = char_name;
	}
	public String getCur_game_server()
	{
		return cur_game_server;
	}
	public void setCur_game_server(String cur_game_server)
	{
		this.cur_game_server = cur_game_server;
	}
	public double getDoubleProductPrice()
	{
		return doubleProductPrice;
	}
	public void setDoubleProductPrice(double doubleProductPrice)
	{
		this.doubleProductPrice = doubleProductPrice;
	}
	public String getProduct_price()
	{
		return product_price;
	}
	public void setProduct_price(String product_price)
	{
		this.product_price = product_price;
	}
	public int getPrice_unit()
	{
		return price_unit;
	}
	public void setPrice_unit(int price_unit)
	{
		this.price_unit = price_unit;
	}
	public int getProduct_count()
	{
		return product_count;
	}
	public void setProduct_count(int product_count)
	{
		this.product_count = product_count;
	}
	public String getPayload()
	{
		return payload;
	}
	public void setPayload(String payload)
	{
		this.payload = payload;
	}
	public String getProduct_id()
	{
		return product_id;
	}
	public void setProduct_id(String product_id)
	{
		this.product_id = product_id;
	}
	public String getOrderId()
	{
		return orderId;
	}
	public void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}
	
	
}
