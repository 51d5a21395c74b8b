/*
 * Simulates a Play Store billing service in which the purchase goes through. Each purchase is
 * signed with an RSA key pair made when the store is built. A test hands publicKey() to the server
 * settings so the app can check signatures. The app's buy request reaches getBuyIntent, and the
 * test then calls pay() to build the activity result. own() fills the owned map, which
 * getPurchases reads and consumePurchase shrinks.
 */
package com.gardetor.android.ui.sdk.pay;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import start.PlayStore;

/** For tests only: the Play Store where the person pays. Purchases are signed with its own key. */
class PaidPlayStore extends PlayStore {
    /**
     * Generated per instance, so each store signs with its own key; only the public half leaves
     * through publicKey().
     */
    final KeyPair keys;
    /** Owned, not yet consumed purchases: token -> {json, signature}. */
    final Map<String, String[]> owned = new LinkedHashMap<>();
    /**
     * Remembered from the latest getBuyIntent and read by pay(), so pay() must follow a buy
     * request.
     */
    private String sku;
    private String payload;
    /**
     * Numbers both the token and the order id; own() pre-increments it, so numbering starts at 1.
     */
    private int orders;

    PaidPlayStore() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
    }

    String publicKey() {
        // Base64 of the X.509-encoded public key without line breaks, the form the tests pass to
        // the server setting.
        return Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        // Only records the request and reports success; the purchase data itself comes later from
        // pay().
        this.sku = sku;
        this.payload = developerPayload;
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    /** The person pays on the buy screen: the answer the Play Store gives the app. */
    Intent pay() throws Exception {
        return own(sku, payload);
    }

    Intent own(String sku, String payload) throws Exception {
        // For the first call this gives token-1 and order GPA.0000-1, the order id PurchaseTest
        // expects the backend to charge.
        String token = "token-" + (++orders);
        String json = new JSONObject().put("orderId", "GPA.0000-" + orders).put("packageName", "com.elmelix.gundo3D.google")
                .put("productId", sku).put("purchaseTime", 1797000000000L).put("purchaseState", 0)
                .put("developerPayload", payload).put("purchaseToken", token).toString();
        // The signature covers the exact UTF-8 bytes of the JSON string that is returned, so the
        // two must travel together unchanged.
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(json.getBytes("UTF-8"));
        String signed = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        // The purchase stays owned until consumePurchase removes it, and getPurchases keeps
        // listing it until then.
        owned.put(token, new String[] { json, signed });
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", json)
                .putExtra("INAPP_DATA_SIGNATURE", signed);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        // Appends every owned purchase in buying order, since the map is linked, so each data
        // entry and its signature share an index.
        Bundle answer = super.getPurchases(apiVersion, packageName, type, continuationToken);
        for (String[] purchase : owned.values()) {
            answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST").add(purchase[0]);
            answer.getStringArrayList("INAPP_DATA_SIGNATURE_LIST").add(purchase[1]);
        }
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        // Returns 0 when the token was owned and is now removed, and 8 for an unknown or already
        // consumed token.
        return owned.remove(purchaseToken) != null ? 0 : 8;
    }
}
