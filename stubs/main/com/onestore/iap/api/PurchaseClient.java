/*
 * Stand-in for OneStore's IAP client (com.onestore.iap.api.PurchaseClient), which is not served. It
 * answers as a store where nothing was paid: no purchases and no products; the payment screen it
 * opens is OneStore's app, and whatever that screen answers, no purchase comes back; nothing can be consumed.
 * Answers come on the main thread, as the real client's do.
 */
package com.onestore.iap.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PurchaseClient {
    public interface ServiceConnectionListener {
        void onConnected();
        void onDisconnected();
        void onErrorNeedUpdateException();
    }

    public interface ErrorListener {
        void onError(IapResult result);
        void onErrorRemoteException();
        void onErrorSecurityException();
        void onErrorNeedUpdateException();
    }

    public interface BillingSupportedListener extends ErrorListener { void onSuccess(); }
    public interface QueryPurchaseListener extends ErrorListener { void onSuccess(List<PurchaseData> purchases, String productType); }
    public interface QueryProductsListener extends ErrorListener { void onSuccess(List<ProductDetail> products); }
    public interface PurchaseFlowListener extends ErrorListener { void onSuccess(PurchaseData purchase); }
    public interface ConsumeListener extends ErrorListener { void onSuccess(PurchaseData purchase); }
    public interface LoginFlowListener extends ErrorListener { void onSuccess(); }

    private final Handler main = new Handler(Looper.getMainLooper());
    private PurchaseFlowListener purchaseFlow;

    public PurchaseClient(Context context, String base64PublicKey) {
    }

    public void connect(final ServiceConnectionListener listener) {
        main.post(listener::onConnected);
    }

    public void terminate() {
        purchaseFlow = null;
    }

    public void isBillingSupportedAsync(int apiVersion, final BillingSupportedListener listener) {
        main.post(listener::onSuccess);
    }

    public void queryPurchasesAsync(int apiVersion, final String productType, final QueryPurchaseListener listener) {
        main.post(() -> listener.onSuccess(new ArrayList<PurchaseData>(), productType));
    }

    public void queryProductsAsync(int apiVersion, ArrayList<String> productIds, String productType,
            final QueryProductsListener listener) {
        main.post(() -> listener.onSuccess(new ArrayList<ProductDetail>()));
    }

    /** Opens OneStore's payment screen; its answer comes back through handlePurchaseData. */
    public boolean launchPurchaseFlowAsync(int apiVersion, Activity activity, int requestCode, String productId,
            String productName, String productType, String developerPayload, String gameUserId,
            boolean promotionApplicable, PurchaseFlowListener listener) {
        purchaseFlow = listener;
        activity.startActivityForResult(new Intent("com.onestore.iap.PURCHASE").putExtra("productId", productId),
                requestCode);
        return true;
    }

    /** Nothing was paid: the purchase ends without one. */
    public boolean handlePurchaseData(Intent data) {
        if (purchaseFlow == null) return false;
        final PurchaseFlowListener listener = purchaseFlow;
        purchaseFlow = null;
        main.post(() -> listener.onError(IapResult.RESULT_BILLING_UNAVAILABLE));
        return true;
    }

    public boolean handleLoginData(Intent data) {
        return false;
    }

    /** Nothing is owned here: there is nothing to consume. */
    public void consumeAsync(int apiVersion, final PurchaseData purchase, final ConsumeListener listener) {
        main.post(() -> listener.onError(IapResult.RESULT_ITEM_NOT_OWNED));
    }
}
