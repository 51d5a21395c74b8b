/*
 * Wraps the Play Store billing service (in-app API version 3) behind callbacks. startSetup binds
 * the service and keeps its interface in mService, which every later call needs. A purchase runs
 * in two steps: launchPurchaseFlow starts the buy screen and stores the request code and listener,
 * then the activity's result is passed to handleActivityResult, which checks that code and hands
 * over a verified Purchase. queryInventoryAsync and consumeAsync make blocking service calls on a
 * new thread and post their answer to the main thread through mMainHandler. Every purchase, bought
 * now or already owned, goes through verified, so signature checking happens in one place.
 */
package com.gardetor.android.ui.sdk.pay.utils.google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * In-app billing (API 3) through the Play Store's billing service: setup, purchase flow, owned
 * purchases and consumption. Purchases are accepted only with a valid signature of the app's key.
 */
public class IabHelper {
    /**
     * Codes 0 and 3 are values the billing service returns; the negative codes are made by this
     * helper for its own failures, and IabResult counts only 0 as success.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_NOT_SET_UP = -1008;

    /**
     * Every service call uses this type, so only one-time in-app products are bought, listed or
     * consumed here.
     */
    private static final String ITEM_TYPE_INAPP = "inapp";

    public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }
    public interface QueryInventoryFinishedListener { void onQueryInventoryFinished(IabResult result, Inventory inv); }
    public interface OnConsumeFinishedListener { void onConsumeFinished(Purchase purchase, IabResult result); }
    public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase info); }

    private final Context mContext;
    private final String mSignatureBase64;
    /**
     * Bound to the main looper so results from the worker threads reach listeners on the UI
     * thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mDebugLog;
    /**
     * Null until onServiceConnected runs and again after a disconnect; launchPurchaseFlow,
     * queryInventory and consumeAsync check it before they call the service.
     */
    private IInAppBillingService mService;
    /**
     * Set only after the service has returned a buy intent, so a request that fails early never
     * leaves a listener waiting for handleActivityResult.
     */
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        // Keeps the application context, so the binding and the helper do not hold on to the
        // calling activity.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    private void logDebug(String msg) {
        // Logs only when both this helper's flag and the SDK-wide debug flag are on.
        if (mDebugLog && Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, IabHelper. " + msg);
    }

    /** Binds the Play Store's billing service and checks that it supports in-app items. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // The service intent names its package, because bindService accepts only explicit intents
        // on current Android versions.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ServiceConnection connection = new ServiceConnection() {
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            public void onServiceConnected(ComponentName name, IBinder binder) {
                if (binder == null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable."));
                    return;
                }
                mService = IInAppBillingService.Stub.asInterface(binder);
                try {
                    // Returns 0 only if this device's Play Store supports in-app items at API 3;
                    // any other code is passed to the listener unchanged.
                    int response = mService.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    listener.onIabSetupFinished(new IabResult(response,
                            response == BILLING_RESPONSE_RESULT_OK ? "Setup successful." : "Billing v3 not supported."));
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up."));
                }
            }
        };
        // When no service matches the intent, bindService is never tried; in either failure case
        // the listener is called at once, before this method returns, and the connection callbacks
        // never run.
        if (mContext.getPackageManager().queryIntentServices(intent, 0).isEmpty()
                || !mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    /** Asks the Play Store for a buy screen; its answer comes back through handleActivityResult. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        // Reports -1008 right away without a buy screen when startSetup has not connected yet or
        // the service has dropped.
        if (mService == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_NOT_SET_UP, "IAB helper is not set up."), null);
            return;
        }
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            // A non-zero RESPONSE_CODE from the service is passed to the listener as it is, with
            // no purchase.
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item " + sku), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            // The answer arrives in the activity's onActivityResult, which has to forward it to
            // handleActivityResult for this listener to be called.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
        }
    }

    /** Handles the buy screen's answer; false when the result is not one of this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Each launch is answered once: the listener is cleared before it is called, so a second
        // result with the same request code returns false.
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        // Cancel is checked before the null-data test, so a cancel without data is reported as
        // -1005 and not as an unknown response.
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
            return true;
        }
        if (data == null || resultCode != Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
            return true;
        }
        // A missing RESPONSE_CODE extra defaults to OK, so the purchase then goes on to signature
        // verification.
        int response = data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(response, "Problem purchasing item."), null);
            return true;
        }
        try {
            Purchase purchase = verified(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
            logDebug("Purchase successful: " + purchase);
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } catch (IabException e) {
            listener.onIabPurchaseFinished(e.getResult(), null);
        }
        return true;
    }

    /**
     * The checks run in order: both strings present (-1002), signature valid (-1003), then JSON
     * parse (-1002). Data that fails the signature check is never parsed.
     */
    private Purchase verified(String purchaseData, String signature) throws IabException {
        if (purchaseData == null || signature == null) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "IAB returned null purchaseData or dataSignature");
        }
        if (!verifySignature(purchaseData, signature)) {
            throw new IabException(IABHELPER_VERIFICATION_FAILED, "Signature verification failed");
        }
        try {
            return new Purchase(purchaseData);
        } catch (org.json.JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.", e);
        }
    }

    private boolean verifySignature(String signedData, String signature) {
        // With no public key, every purchase fails verification and comes back as -1003.
        if (TextUtils.isEmpty(mSignatureBase64)) return false;
        try {
            // The key string is an X.509-encoded RSA public key in Base64; SHA1withRSA is checked
            // over the UTF-8 bytes of the JSON exactly as the service sent it. Any exception, such
            // as bad Base64 or a malformed key, counts as a failed check.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(signedData.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, IabHelper. signature check: " + e);
            return false;
        }
    }

    /**
     * Makes blocking service calls, so it runs only from the worker thread that
     * queryInventoryAsync starts.
     */
    private Inventory queryInventory() throws IabException {
        if (mService == null) throw new IabException(IABHELPER_NOT_SET_UP, "IAB helper is not set up.");
        Inventory inventory = new Inventory();
        String continueToken = null;
        try {
            // Owned purchases come in pages; the loop asks again with the continuation token until
            // the service returns none or an empty one.
            do {
                Bundle owned = mService.getPurchases(3, mContext.getPackageName(), ITEM_TYPE_INAPP, continueToken);
                int response = owned.getInt("RESPONSE_CODE");
                if (response != BILLING_RESPONSE_RESULT_OK) throw new IabException(response, "Error refreshing inventory.");
                ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                // The data and signature lists match by index; one purchase that fails
                // verification throws and ends the whole query, and no inventory is returned.
                for (int i = 0; i < data.size(); i++) {
                    inventory.addPurchase(verified(data.get(i), signatures.get(i)));
                }
                continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
            } while (!TextUtils.isEmpty(continueToken));
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e);
        }
        return inventory;
    }

    /** Lists the owned purchases off the main thread and answers on it. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        // Each call starts its own thread, and listeners get results in whatever order the threads
        // finish.
        new Thread(new Runnable() {
            public void run() {
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                Inventory inventory = null;
                try {
                    inventory = queryInventory();
                } catch (IabException e) {
                    result = e.getResult();
                }
                // Copied into final locals so the posted Runnable can read them; on failure the
                // inventory stays null.
                final IabResult finalResult = result;
                final Inventory finalInventory = inventory;
                mMainHandler.post(new Runnable() {
                    public void run() {
                        listener.onQueryInventoryFinished(finalResult, finalInventory);
                    }
                });
            }
        }).start();
    }

    /** Consumes a purchase off the main thread and answers on it. */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        new Thread(new Runnable() {
            public void run() {
                IabResult result;
                try {
                    // A helper that is not set up is reported like a remote failure, with -1001,
                    // on the main thread.
                    if (mService == null) throw new RemoteException("not set up");
                    // Consumes by the purchase token, so the same product can be bought again
                    // afterwards.
                    int response = mService.consumePurchase(3, mContext.getPackageName(), purchase.getToken());
                    result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                            ? "Successful consume of sku " + purchase.getProductId() : "Error consuming sku " + purchase.getProductId());
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming.");
                }
                final IabResult finalResult = result;
                mMainHandler.post(new Runnable() {
                    public void run() {
                        listener.onConsumeFinished(purchase, finalResult);
                    }
                });
            }
        }).start();
    }
}
