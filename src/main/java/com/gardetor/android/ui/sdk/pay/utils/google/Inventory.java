package com.gardetor.android.ui.sdk.pay.utils.google;

import java.util.HashMap;
import java.util.Map;

/** The purchases the user owns, by product id. */
public class Inventory {
    private final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    void addPurchase(Purchase purchase) { mPurchaseMap.put(purchase.getProductId(), purchase); }

    /** The owned purchase of this product, or null. */
    public Purchase getPurchase(String sku) { return mPurchaseMap.get(sku); }
}
