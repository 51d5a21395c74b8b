/* Stand-in for OneStore IAP's purchase record (com.onestore.iap.api.PurchaseData): its JSON and fields. */
package com.onestore.iap.api;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseData {
    private final JSONObject json;
    private final String signature;

    public PurchaseData(String json, String signature) throws JSONException {
        this.json = new JSONObject(json);
        this.signature = signature;
    }

    public String getProductId() { return json.optString("productId"); }
    public String getOrderId() { return json.optString("orderId"); }
    public String getDeveloperPayload() { return json.optString("developerPayload"); }
    public String getPurchaseId() { return json.optString("purchaseId"); }
    public String getPackageName() { return json.optString("packageName"); }
    public String getSignature() { return signature; }

    @Override
    public String toString() {
        return json.toString();
    }
}
