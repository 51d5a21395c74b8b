/*
 * Process-wide registry of orders: addOrder builds an OrderEntity and files it by product id in a
 * static map, and lookups go either straight by product id or by scanning every entry for a charge
 * id.
 */
package com.elmelix.gundo3D.google;

import java.util.HashMap;
import java.util.Map;

public class OrderManager {

	private static Map<String, OrderEntity> map = new HashMap<String, OrderEntity>();

	private static OrderManager instance;

	public static OrderManager getInstance() {
		if (instance == null) {
			instance = new OrderManager();
		}
		return instance;
	}

	private OrderManager() {
	}

	public void addOrder(int chargeId, String productId, String productName, String price, String categoryStr) {
		OrderEntity entity = new OrderEntity();
		entity.setChargeId(chargeId);
		entity.setPrice(price);
		entity.setProductId(productId);
		entity.setCategoryStr(categoryStr);
		entity.setProductName(productName);
		// A second order with the same product id replaces the first.
		map.put(productId, entity);
	}

	public OrderEntity getOrderByProductId(String productId) {
		return map.get(productId);
	}

	public OrderEntity getOrderByChargeId(int chargeId) {
		// Linear scan; returns null when no entry has the charge id.
		for (String key : map.keySet()) {
			OrderEntity entity = map.get(key);
			if (entity.getChargeId() == chargeId) {
				return entity;
			}
		}
		return null;
	}

}
