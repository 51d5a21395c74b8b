/*
 * Holds one Play Store purchase as both its exact JSON text, used for signatures and logging, and
 * a parsed object for reading fields; malformed text makes the constructor throw.
 */
package com.gardetor.android.ui.sdk.pay.utils.google;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the Play Store reports it (its verified JSON). */
public class Purchase {
    private final String mOriginalJson;
    private final JSONObject mJson;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        mJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getProductId() { return mJson.optString("productId"); }
    public String getOrderId() { return mJson.optString("orderId"); }
    public String getDeveloperPayload() { return mJson.optString("developerPayload"); }
    /**
     * Uses "token" when it is present, otherwise "purchaseToken"; with neither key the result is
     * "".
     */
    public String getToken() { return mJson.optString("token", mJson.optString("purchaseToken")); }
    public String getOriginalJson() { return mOriginalJson; }

    @Override
    public String toString() { return "PurchaseInfo:" + mOriginalJson; }
}
