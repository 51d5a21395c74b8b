/*
 * Routes in-app purchases to a Google or OneStore flow, chosen by the market type read at init,
 * and reports every outcome through one static listener. init reads the app and game config, sets
 * the market and payload limit, then looks for purchases left unconsumed. CallPurchase screens the
 * request and may offer test choices; purchaseMarket then saves extra order details to shared
 * preferences and launches the market activity on the main thread. CallConsumePurchase later
 * deletes those details, consumes the purchase and logs a Facebook purchase event. makePurchaseVO
 * rebuilds a PurchaseVO from receipt JSON plus the saved details, or from a server lookup when
 * none are saved.
 */
package com.gardetor.android.ui.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.onestore.iap.api.IapEnum;
import com.onestore.iap.api.IapResult;
import com.onestore.iap.api.ProductDetail;
import com.onestore.iap.api.PurchaseClient;
import com.onestore.iap.api.PurchaseData;
import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pay.utils.google.IabHelper;
import com.gardetor.android.ui.sdk.pay.utils.google.IabResult;
import com.gardetor.android.ui.sdk.pay.utils.google.Inventory;
import com.gardetor.android.ui.sdk.pay.utils.google.Purchase;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.LoginVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.facebook.PgpFaceBook;

import lorrevex.util.DataMap;
import lorrevex.util.SimpleJSONUtils;
import lorrevex.util.Utils;
import lorrevex.util.cryptology.Base64Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

import sdk.android.util.AppUtils;
import sdk.android.util.SharedPreferencesUtils;

/**
 * Instance state (req_pid, req_payload, mHelper, mGooglePurchase, the progress and test flags) is
 * shared between the request methods and the asynchronous market callbacks, so all callers go
 * through the single instance from getInstance.
 */
public class PayPlugin{
    /**
     * init copies the app's market type here. Every branch in this class treats 2 as Google and 8
     * as OneStore; purchaseMarket sends any other value to culturePurchase.
     */
    private int curMarketType = 0;	//현재 마켓을 세팅한다. (None은 0으로 한다.)
	private static PayPlugin _plugin = null;
	/**
	 * Created lazily on the first call, and the same object is returned on every later call.
	 */
	public static PayPlugin getInstance(){if(_plugin == null){_plugin = new PayPlugin();}return _plugin;}
	/**
	 * Returns 0 until init has run with non-null app info.
	 */
	public int getCurMarkteType(){return curMarketType;}
	/**
	 * PurchaseSuccessListener gets a finished purchase, PurchaseFailListener a message,
	 * CompleteConsumeListener "success" or "fail" after a Google consume, and
	 * NotCompleteConsumeListener a purchase found still unconsumed.
	 */
	public interface CallBackListener{
		void PurchaseSuccessListener(PurchaseVO purchaseVO);
		void PurchaseFailListener(String message);
		void CompleteConsumeListener(String message);
		void NotCompleteConsumeListener(PurchaseVO purchaseVO);
	}
	/**
	 * Static, so it outlives any one Activity. setCallBackListener fills it only once, and
	 * CallPurchase refuses to start while it is null.
	 */
	private static PayPlugin.CallBackListener callBackListener = null;
	/**
	 * Used for every dialog, toast and market Activity launch. init sets it, falling back to
	 * PgpLink.getCurAct when given null.
	 */
	private Activity mActivity;

	/**
	 * Defaults to 100; init replaces it with the market-specific limit from the game config when
	 * that limit is positive.
	 */
	private int payloadSizeLimit = 100;		//payload Size 표준

	//결제진행시
	private String req_payload = null;	//요청한 payload
	/**
	 * Written by purchaseMarket, and by the Google setup callback in CallNotConsumePurchase. The
	 * inventory listener reads it to decide which unconsumed purchase to report first.
	 */
	private String req_pid = null;	//요청한 product_id
	private int req_price = 0;

	// In-app Billing Request Code
	private final int RC_REQUEST = 10001;

    /**
     * Must run before any purchase call, because it sets mActivity and curMarketType, which every
     * other method depends on. When the app info is null, only mActivity changes and the
     * unconsumed-purchase check is skipped.
     */
    public void init(Activity mainActivity){
		try {
			if (mainActivity == null) {
				mainActivity = PgpLink.getCurAct();
			}
			mActivity = mainActivity;
			AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
			InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();

			// CallNotConsumePurchase(null) runs only on this branch. With a null pid, the Google
			// inventory listener skips the requested-product step and scans every configured
			// in-app product.
			if (appInfoVO != null) {
				curMarketType = appInfoVO.getMarket_type();

				// Example: market 2 with google_payload_size_limit 200 gives 200. A limit of 0, or
				// a market other than 2 or 8, falls to the else branch and resets the limit to
				// 100.
				if (initGameVO != null && initGameVO.getGoogleApiMap() != null) {
					//payload Size
					if(curMarketType == 2 && initGameVO.getGoogleApiMap().getInt("google_payload_size_limit")>0) {
						payloadSizeLimit = initGameVO.getGoogleApiMap().getInt("google_payload_size_limit");
					}else if(curMarketType == 8 && initGameVO.getGoogleApiMap().getInt("onestore_payload_size_limit")>0) {
						payloadSizeLimit = initGameVO.getGoogleApiMap().getInt("onestore_payload_size_limit");
					}else{
						payloadSizeLimit = 100;
					}
				}
				//게임실행 미반영 결제건들에 대한 처리를 한다.
				CallNotConsumePurchase(null);
			} else {
				Log.d("PGMP2SDK", "PGMP2SDK, PayPlugin Init Fail(PGMP init is null).");
			}
		}catch(Exception e){e.printStackTrace();}
	};

	//결제요청
	public void CallPurchase(final String pid, final String payload, final String product_price, final int product_count, final String cur_game_server, final String char_name){

		// Checks run in this order: guest, purchase already in progress, no listener, empty
		// payload, payload over 100 characters. Only a request that passes all of them reaches
		// purchaseMarket, either directly or through the test dialog. On any rejection the
		// listener is never called; the user sees a dialog or toast, or only a debug log is
		// written.
		try {
			if (Pgmp2Sdk.getInstance().isGuest()){
				// For a guest, the positive button opens the guest upgrade screen and the negative
				// one only logs; no purchase starts either way.
				AppUtils.alertDecision(mActivity, "결제는 정회원만 가능합니다.\n정회원으로 전환하시겠습니까?", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Pgmp2Sdk.getInstance().openGuestUpgradeActivity();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (Pgmp2Sdk.getInstance().isDebug()) {
							Log.d("PGMP2SDK", "PayPlugin(" + curMarketType + "). Guest User don't pay!! ");
						}
					}
				});
			}else {
				boolean isPurchaseStart = false;

				// A second purchase is blocked only when the config's duplication setting is 0 and
				// a purchase is in progress. Any other setting lets a new purchase start even
				// while isPurchaseProgressing is true.
				if (Pgmp2Sdk.getInstance().getUsePurchaseDuplication() == 0 && isPurchaseProgressing) {
					isPurchaseStart = false;
				}else{
					isPurchaseStart = true;
				}

				if (Pgmp2Sdk.getInstance().isDebug()) {
					Log.d("PGMP2SDK", "PGMP2SDK, PayPlugin(" + curMarketType + "). CallPurchase. Purchase Possable(" + isPurchaseStart + "), Purchase Progressing(" + isPurchaseProgressing + ")");
				}

				if (!isPurchaseStart) {
					Toast.makeText(mActivity, Pgmp2Sdk.getInstance().getPurchaseDoingMessage(), Toast.LENGTH_SHORT).show();
				} else if (callBackListener == null) {
					if (Pgmp2Sdk.getInstance().isDebug())
						Log.d("PGMP2SDK", "PGMP2SDK, PayPlugin(" + curMarketType + "). CallPurchase. No setting. PayListener is null");
					return;
				}else if( payload==null || payload.isEmpty() ){
					if (Pgmp2Sdk.getInstance().isDebug())
						Log.d("PGMP2SDK", "PGMP2SDK, PayPlugin(" + curMarketType + "). CallPurchase(). payload is Empty.");
					return;
				}else {
					if (Pgmp2Sdk.getInstance().isDebug()) {
						Log.d("PGMP2SDK", "PGMP2SDK, PayPlugin(" + curMarketType + "). CallPurchase. pid(" + pid + "), payload(" + payload + ")");
					}
					//payload Size
					if (payload.length() > 100){
						// Example: a 101-character payload stops here. A toast appears only in dev
						// mode; otherwise only a debug log is written.
						if (Pgmp2Sdk.getInstance().isDebug())
							Log.d("PGMP2SDK", "PGMP2SDK, PayPlugin(" + curMarketType + "). CallPurchase(). payload is long(" + payload.length() + ").");
						if (Pgmp2Sdk.getInstance().isDev()){
							Toast.makeText(mActivity, "Payload Length Over(" + payload.length() + "). Max 100Byte!!. ", Toast.LENGTH_SHORT).show();
						}
					}else {

						// Both test flags are cleared on each new request, so a test choice made
						// for one purchase does not carry over to the next.
						isTestNotConsumeGuid = false;
						isLatestPurchaseInfoCall = false;

						// Test mode offers three choices: an abnormal payment (sets
						// isTestNotConsumeGuid, then buys normally), a duplicate-receipt replay of
						// saveLatestPurchaseVO, or a normal purchase.
						if (Pgmp2Sdk.getInstance().isTestPurchaseGuid()) {
							AppUtils.alert3Decision(mActivity, "[결제]테스트하겠습니까?", "비정상 결제", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									isTestNotConsumeGuid = true;
									purchaseMarket(pid, payload, product_price, product_count, char_name, cur_game_server);
								}
							}, "중복영수증 결제", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Falls back to a normal purchase when no previous purchase,
									// or no receipt JSON for it, has been kept.
									if (saveLatestPurchaseVO == null || saveLatestPurchaseVO.getPurchaseInfoJSON() == null || saveLatestPurchaseVO.getPurchaseInfoJSON().size() <= 0) {
										Toast.makeText(mActivity, "바로 전 결제정보가 없습니다. 정상결제로 진행됩니다.", Toast.LENGTH_SHORT).show();
										purchaseMarket(pid, payload, product_price, product_count, char_name, cur_game_server);
									}else{
										String latestPurchaseProductId = saveLatestPurchaseVO.getProduct_id();
										// A replay is allowed only for the same non-empty product
										// id as the last purchase; otherwise the request becomes a
										// normal purchase.
										if (pid==null || pid.isEmpty() || latestPurchaseProductId==null || latestPurchaseProductId.isEmpty() || (!pid.equals(latestPurchaseProductId))) {
											Toast.makeText(mActivity, "영수증 중복결제는 같은 상품으로 진행하십시오. 정상결제로 진행됩니다.", Toast.LENGTH_SHORT).show();
											purchaseMarket(pid, payload, product_price, product_count, char_name, cur_game_server);
										} else {
											// The replay hands the saved purchase straight to
											// PurchaseSuccessListener without contacting the
											// market, and isPurchaseProgressing is left unchanged.
											if (curMarketType == 2) {
												isLatestPurchaseInfoCall = true;
												Toast.makeText(mActivity, "[Google] 바로 전 결제정보를 이용한 결제입니다.", Toast.LENGTH_LONG).show();
												if (Pgmp2Sdk.getInstance().isDebug())
													Log.d("PGMP2SDK", "PGMP2SDK," + "Google] Use Latest PurchaseInfo." + (Pgmp2Sdk.getInstance().isDebug() ? ("(" + saveLatestPurchaseVO.getOrderId() + ")") : ""));
												PayPlugin.getCallBackListener().PurchaseSuccessListener(saveLatestPurchaseVO);
												if (Pgmp2Sdk.getInstance().isDebug())
													Log.d("PGMP2SDK", "PGMP2SDK, PayGooglePlayActivity(" + curMarketType + "). saveLatestPurchaseVO. Call PurchaseSuccessListener.");
											} else if (curMarketType == 8) {
												isLatestPurchaseInfoCall = true;
												Toast.makeText(mActivity, "[OneStore] 바로 전 결제정보를 이용한 결제입니다.", Toast.LENGTH_LONG).show();
												Log.d("PGMP2SDK", "PGMP2SDK, " + "[OneStore] Use Latest PurchaseInfo." + (Pgmp2Sdk.getInstance().isDebug() ? ("(" + saveLatestPurchaseVO.getOrderId() + ")") : ""));
												PayPlugin.getCallBackListener().PurchaseSuccessListener(saveLatestPurchaseVO);
												Log.d("PGMP2SDK", "PGMP2SDK, PayOneStoreActivity(" + curMarketType + "). saveLatestPurchaseVO. Call PurchaseSuccessListener.");
											} else {
												// With no known market, the replay choice shows only
												// a toast and no purchase is made.
												Toast.makeText(mActivity, "영수증 중복결제 테스트할 수 없습니다(None Market).", Toast.LENGTH_SHORT).show();
											}
										}
									}
								}
							}, "정상결제", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									purchaseMarket(pid, payload, product_price, product_count, char_name, cur_game_server);
								}
							});
						}else{
							purchaseMarket(pid, payload, product_price, product_count, char_name, cur_game_server);
						}
					}
				}
			}
		}catch(Exception e){e.printStackTrace();}
	}

    /**
     * Stores the extra order details under the product's preferences key, records the requested
     * pid and payload, then launches the market flow. price_unit stays 2 unless the market
     * supplies its own unit. guid falls back to 0, and game_ver and device_model to empty strings,
     * when login or app info is missing.
     */
    private void purchaseMarket(final String req_pid, final String req_payload, String product_price, int product_count, String char_name, String cur_game_server ){
        try {
            AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
            LoginVO loginVO = Pgmp2Sdk.getInstance().getLoginVO();

            int price_unit = 2;
            if(curMarketType == 2) {
                price_unit = Pgmp2Sdk.getInstance().getGoogleMarketMoneyUnit();
            }else if(curMarketType == 8) {
                price_unit = Pgmp2Sdk.getInstance().getOnestoreMarketMoneyUnit();
            }

            JSONObject extInfoJSON = new JSONObject();
            extInfoJSON.put("guid", (loginVO != null ? loginVO.getGuid() : 0));
            extInfoJSON.put("game_ver", (appInfoVO != null ? appInfoVO.getGame_ver() : ""));
            extInfoJSON.put("device_model", (appInfoVO != null ? appInfoVO.getDevice_model() : ""));
            extInfoJSON.put("char_name", char_name);
            extInfoJSON.put("cur_game_server", cur_game_server);
            extInfoJSON.put("product_price", product_price);
            extInfoJSON.put("price_unit", price_unit);
            extInfoJSON.put("product_count", product_count);

            //결제 정보 저장
            purchaseExtInfoSet(req_pid, extInfoJSON);

            // The posted Runnable reads these fields when it runs, not the method parameters.
            this.req_pid = req_pid;
            this.req_payload = req_payload;

            // Posted with zero delay, so the launch runs on the main thread after the current
            // message finishes. Every branch marks a purchase as in progress before launching.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (curMarketType == 2) {
                        isPurchaseProgressing = true;
                        googlePurchase(PayPlugin.this.req_pid, PayPlugin.this.req_payload);
                    } else if (curMarketType == 8) {
                        isPurchaseProgressing = true;
                        oneStorePurchase(PayPlugin.this.req_pid, PayPlugin.this.req_payload);
                    } else {
                        isPurchaseProgressing = true;
                        culturePurchase(PayPlugin.this.req_pid);
                    }
                }
            }, 0);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
	
	
    //결제 중(Progress)에 Flag
    protected boolean isPurchaseProgressing = false;
    //관리자의 비정상결제에 대한 테스트(테스트모드)
    protected boolean isTestNotConsumeGuid = false;
    /**
     * Set only by the duplicate-receipt replay. isLatestPurchaseInfoCallPurchase reports it only
     * when saved receipt JSON exists and test-purchase mode is on.
     */
    private boolean isLatestPurchaseInfoCall = false;
    //Google은 소모를 시켜야 결제가 완료처리됨.
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Reports at most one unconsumed purchase per query: first the purchase for req_pid,
		// otherwise the first configured Google in-app sku found in the inventory. Nothing is
		// consumed here. Each reported purchase is stored in mGooglePurchase because
		// CallConsumePurchase later consumes whatever that field holds.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			
			try{
				// A missing helper or a failed inventory query ends the check without telling the
				// listener.
				if (mHelper == null) return;
				if (result.isFailure()) return;
				
				//소모되지 않은 구글결제건이 있는 경우 상품소모처리 후 소모성 상품 지급 처리
				//		1. 요청pid에 대한 비소모 처리
				//		2. 그외 소모성 상품은 모두 바로 소모 처리 되도록 한다.(한벌씩)
				boolean isMakeCallUserListener = false;
	
				//1. 요청pid에 대한 비소모 처리
				if(req_pid != null && !req_pid.isEmpty()){
					Purchase ReqPurchase = inventory.getPurchase(req_pid);
					
					if (ReqPurchase != null ) {
						mGooglePurchase = ReqPurchase;
						JSONObject purchaseInfoJSON = castGooglePurchaseToJSON(mGooglePurchase);
						PurchaseVO purchaseVO = PayPlugin.getInstance().makePurchaseVO(purchaseInfoJSON);
						// When no listener is set, isMakeCallUserListener stays false, so step 2
						// below still runs.
						if (callBackListener != null) {
							isMakeCallUserListener = true;
							if (Pgmp2Sdk.getInstance().isDebug())
								Log.i("PGMP2SDK", "PGMP2SDK, 111.Call NotCompleteConsumeListener(" + curMarketType + "). mGooglePurchase : " + mGooglePurchase);
							callBackListener.NotCompleteConsumeListener(purchaseVO);
						}
					}
				}
				
				//2. 그외 소모성 상품은 모두 바로 소모 처리 되도록 한다.(한벌씩)
				if(!isMakeCallUserListener) {
					ArrayList<String> inAppPids = getGoogleInAppProducts();
					if (inAppPids != null && inAppPids.size() > 0) {
						for (String sku : inAppPids) {
							Purchase ReqPurchase = inventory.getPurchase(sku);
				
							if (ReqPurchase != null) {
								// With no listener, the loop never returns early, so
								// mGooglePurchase ends up holding the last matching sku.
								isMakeCallUserListener = true;
								mGooglePurchase = ReqPurchase;
								JSONObject purchaseInfoJSON = castGooglePurchaseToJSON(mGooglePurchase);
								PurchaseVO purchaseVO = PayPlugin.getInstance().makePurchaseVO(purchaseInfoJSON);
								if (callBackListener != null) {
									if (Pgmp2Sdk.getInstance().isDebug())
										Log.i("PGMP2SDK", "PGMP2SDK, 222.Call NotCompleteConsumeListener(" + curMarketType + "). mGooglePurchase(" + mGooglePurchase + ")");
									callBackListener.NotCompleteConsumeListener(purchaseVO);
									// Returns after the first report, so other unconsumed
									// purchases wait for a later query.
									return;
								}
							}
						}
					}
				}
			} catch (Exception e) {e.printStackTrace();}

		}
	};
    
	/**
	 * In this class it is set only by the inventory listener, and the Google branch of
	 * CallConsumePurchase consumes it.
	 */
	protected Purchase mGooglePurchase;
	/**
	 * Created anew by each Google call to CallNotConsumePurchase. Callbacks return early while it
	 * is null.
	 */
	private IabHelper mHelper;
	
	/**
	 * Deletes the saved order details first, so a later makePurchaseVO for this pid falls back to
	 * the server lookup. For Google it consumes mGooglePurchase, not a purchase looked up by
	 * inappPid. For OneStore it hands the consume to PayOneStoreActivity. Other markets get only
	 * the removal.
	 */
	protected void CallConsumePurchase(final String inappPid, final double productPrice) {

		try{
			if (inappPid != null){
				purchaseExtInfoRemove(inappPid);
			}

			if (curMarketType == 2) {
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							if (mHelper != null)
								mHelper.consumeAsync(mGooglePurchase, mConsumeFinishedListener2);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 0);

				// The money unit picks the Facebook logging method. Example: unit 3 with price
				// 120.0 calls logPurchaseJapan(pid, 120.0); any unit other than 5, 1, 3 or 4 logs
				// as South Korea.
				int moneyUnit = Pgmp2Sdk.getInstance().getGoogleMarketMoneyUnit();
				if (moneyUnit == 5) {
					PgpFaceBook.getInstance().logPurchaseTaiwanDollar(inappPid, productPrice);
				} else if (moneyUnit == 1) {
					PgpFaceBook.getInstance().logPurchaseUnitedStatesDollar(inappPid, productPrice);
				} else if (moneyUnit == 3) {
					PgpFaceBook.getInstance().logPurchaseJapan(inappPid, productPrice);
				} else if (moneyUnit == 4) {
					PgpFaceBook.getInstance().logPurchaseYuan(inappPid, productPrice);
				} else {
					PgpFaceBook.getInstance().logPurchaseSouthKorea(inappPid, productPrice);
				}

				if (Pgmp2Sdk.getInstance().isDebug())
					Log.d("PGMP2SDK", "PGMP2SDK, CallConsumePurchase(Google). PayPlugin(" + curMarketType + "). inappPid(" + inappPid + "), product_price(" + productPrice + "), req_pid(" + req_pid + "), req_payload(" + req_payload + ")");
			} else if (curMarketType == 8) {
				//OneStore
				Intent intent = new Intent(mActivity, PayOneStoreActivity.class);
				// The consume outcome is not reported from this method; it is passed to the
				// Activity with the consume action, the pid and the stored request payload.
				intent.putExtra("action", IAP_ACTION_CONSUME);
				intent.putExtra("productID", inappPid);
				intent.putExtra("payload", req_payload);
				mActivity.startActivity(intent);

				//FaceBook - AppAction SDK
				int onestoreCurMoneyUnit = Pgmp2Sdk.getInstance().getOnestoreMarketMoneyUnit();
				if (onestoreCurMoneyUnit == 5) {

					PgpFaceBook.getInstance().logPurchaseTaiwanDollar(inappPid, productPrice);
				} else if (onestoreCurMoneyUnit == 1) {
					PgpFaceBook.getInstance().logPurchaseUnitedStatesDollar(inappPid, productPrice);
				} else if (onestoreCurMoneyUnit == 3) {
					PgpFaceBook.getInstance().logPurchaseJapan(inappPid, productPrice);
				} else if (onestoreCurMoneyUnit == 4) {
					PgpFaceBook.getInstance().logPurchaseYuan(inappPid, productPrice);
				} else {
					PgpFaceBook.getInstance().logPurchaseSouthKorea(inappPid, productPrice);
				}

				if (Pgmp2Sdk.getInstance().isDebug())
					Log.d("PGMP2SDK", "PGMP2SDK, CallConsumePurchase(OneStore). mActivity(" + mActivity + ") PayPlugin(" + curMarketType + "). inappPid(" + inappPid + "), product_price(" + productPrice + "), req_pid(" + req_pid + "), req_payload(" + req_payload + ")");
			}
		}catch(Exception e){e.printStackTrace();}

	}

	/**
	 * Only a non-empty product id goes on, together with the price makePurchaseVO parsed (0.0 when
	 * it could not be parsed).
	 */
	public void CallConsumePurchase(final PurchaseVO purchaseVO){
		try{
			if (Pgmp2Sdk.getInstance().isDebug()) Log.i("PGMP2SDK", ", PayPlugin("+curMarketType+"). CallConsumePurchase(). purchaseVO : "+purchaseVO.getPurchaseInfoJSON());

			if (purchaseVO != null && purchaseVO.getProduct_id() != null && !purchaseVO.getProduct_id().isEmpty()) {
				CallConsumePurchase(purchaseVO.getProduct_id(), purchaseVO.getDoubleProductPrice());
			}
		}catch(Exception e){e.printStackTrace();}
	}
	
	//소모되지 않은 결제건에 대한 소모처리
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener2 = new IabHelper.OnConsumeFinishedListener() {
		// Turns the consume result into CompleteConsumeListener("success") or ("fail"); nothing is
		// reported once mHelper is null.
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			if (Pgmp2Sdk.getInstance().isDebug()) {
				Log.d("PGMP2SDK", "PGMP2SDK, Consumption finished. Purchase: " + purchase + ", result: " + result);
			} else {
				Log.d("PGMP2SDK", "PGMP2SDK, Consumption finished.");
			}

			if (mHelper == null) return;

			if (result.isSuccess()) {
				if (callBackListener != null) {
					callBackListener.CompleteConsumeListener("success");
				}
				if (Pgmp2Sdk.getInstance().isDebug())
					Log.i("PGMP2SDK", "PGMP2SDK, Consumption CompleteConsumeListener [success]");
			} else {
				if (callBackListener != null) {
					callBackListener.CompleteConsumeListener("fail");
				}
				if (Pgmp2Sdk.getInstance().isDebug())
					Log.i("PGMP2SDK", "PGMP2SDK, Consumption CompleteConsumeListener fail!!!");
			}
		}
	};

	/**
	 * For Google, it builds a new IabHelper with the configured key, sets it up, and queries the
	 * inventory, with results going to mGotInventoryListener. For OneStore, it hands the query to
	 * PayOneStoreActivity. Any other market does nothing.
	 */
	public void CallNotConsumePurchase(final String inappPid) {
		
		try {
			if (curMarketType == 2) {
				//Google
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						String GooglePublicKey = getGooglePublicKey();
						// Replaces any helper created by an earlier call.
						mHelper = new IabHelper(mActivity, GooglePublicKey);
						mHelper.enableDebugLogging(false);

						//정의된 상품 탐색
						mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
							public void onIabSetupFinished(IabResult result) {
								Log.d("PGMP2SDK", "PGMP2SDK, PayPlugin(" + curMarketType + ") > CallNotConsumePurchase. Setup finished.");
								if (!result.isSuccess()) {
									return;
								}

								if (mHelper == null) return;
								Log.d("PGMP2SDK", "PGMP2SDK, PayPlugin(" + curMarketType + ") > CallNotConsumePurchase. Setup finished2.");

								// Assigned only after setup succeeds. A null inappPid, as passed
								// by init, clears req_pid, so the listener goes straight to
								// scanning all products.
								req_pid = inappPid;
								mHelper.queryInventoryAsync(mGotInventoryListener);
							}
						});
					}
				}, 0);
			} else if (curMarketType == 8) {

				Intent intent = new Intent(mActivity, PayOneStoreActivity.class);
				// CLEAR_TOP with SINGLE_TOP makes an existing PayOneStoreActivity at the top
				// receive this intent instead of a new instance being created.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("action", IAP_ACTION_NOTCONSUME);
				intent.putExtra("productID", inappPid);
				mActivity.startActivity(intent);
			}
		}catch(Exception e){e.printStackTrace();}

	}
	
	public void culturePurchase(String pid) {
	}

	/**
	 * Request and action codes. The action values are sent to PayOneStoreActivity as the "action"
	 * extra.
	 */
	protected final int LOGIN_REQUEST_CODE = 51001;  	//OneStore 로그인 요청ID

    protected final int PURCHASE_REQUEST_CODE = 52001; 	//OneStore 결제 요청ID
    protected final int IAP_ACTION_PURCHASE = 4001;
    protected final int IAP_ACTION_CONSUME = 4101;
    protected final int IAP_ACTION_NOTCONSUME = 4201;        //알림처리(구매내역조회)
    /**
     * Passed as the API version to queryProductsAsync.
     */
    protected final int IAP_API_VERSION = 5;
    /**
     * loadProducts does nothing until this client is set.
     */
    protected PurchaseClient mOneStorePurchaseClient = null; //OneStore용 구매 클라이언트 객체
    protected PurchaseData mOneStorePurchaseData = null; //OneStore용 구매 결과 상세정보

	/**
	 * Returns null for null or empty JSON. orderId, payload and product_id default to empty
	 * strings when absent. The order details come from the saved preferences entry for product_id.
	 * If there is none, getPurchaseAuthData(orderId) is used, and its response is applied only
	 * when the code is 1, reading order_price and order_count. Example: a price "1.99" becomes
	 * 1.99, while "abc" becomes 0.0.
	 */
	protected PurchaseVO makePurchaseVO(JSONObject purchaseInfoJSON){
		PurchaseVO purchaseVO = null;
		try{
			if (purchaseInfoJSON != null && purchaseInfoJSON.size() > 0) {
				purchaseVO = new PurchaseVO();
				purchaseVO.setPurchaseInfoJSON(purchaseInfoJSON);
				String orderId = "";
				if (purchaseInfoJSON.get("orderId") != null) {
					orderId = purchaseInfoJSON.get("orderId").toString();
				}
				purchaseVO.setOrderId(orderId);
				String payload = "";
				if (purchaseInfoJSON.get("payload") != null) {
					payload = purchaseInfoJSON.get("payload").toString();
				}
				purchaseVO.setPayload(payload);
				String product_id = "";
				if (purchaseInfoJSON.get("product_id") != null) {
					product_id = purchaseInfoJSON.get("product_id").toString();
				}
				purchaseVO.setProduct_id(product_id);


				//전처리한 추가 데이터정보를 가져온다.
				JSONObject purchaseInfoJSON2 = purchaseExtInfoGet(product_id);
				// A missing or empty saved entry sends control to the server lookup in the else
				// branch.
				DataMap purchaseInfoDM = SimpleJSONUtils.castJSONObjectToDataMap(purchaseInfoJSON2);
				if(purchaseInfoDM != null && purchaseInfoDM.size()>0){
					purchaseVO.setGuid(purchaseInfoDM.getLong("guid"));
					purchaseVO.setGame_ver(purchaseInfoDM.getString("game_ver"));
					purchaseVO.setDevice_model(purchaseInfoDM.getString("device_model"));
					purchaseVO.setChar_name(purchaseInfoDM.getString("char_name"));
					purchaseVO.setCur_game_server(purchaseInfoDM.getString("cur_game_server"));
					purchaseVO.setProduct_price(purchaseInfoDM.getString("product_price"));
					try {
						purchaseVO.setDoubleProductPrice( Double.parseDouble(purchaseVO.getProduct_price()) );
					}catch(Exception e){
						e.printStackTrace();
						purchaseVO.setDoubleProductPrice(0.0d);
					}
					purchaseVO.setPrice_unit(purchaseInfoDM.getInt("price_unit"));
					purchaseVO.setProduct_count(purchaseInfoDM.getInt("product_count"));
				} else{
					//게임실행 미반영 결제건에 대한 처리시 있음..
					PgmpApiResultVO authRest = Pgmp2Sdk.getInstance().getPurchaseAuthData(orderId);
					if(authRest.getCode() == 1) {
						purchaseVO.setGuid(authRest.getResponseMap().getLong("guid"));
						purchaseVO.setGame_ver(authRest.getResponseMap().getString("game_ver"));
						purchaseVO.setDevice_model(authRest.getResponseMap().getString("device_model"));
						purchaseVO.setChar_name(authRest.getResponseMap().getString("char_name"));
						purchaseVO.setCur_game_server(authRest.getResponseMap().getString("cur_game_server"));
						purchaseVO.setProduct_price(authRest.getResponseMap().getString("order_price"));
						try{
							purchaseVO.setDoubleProductPrice( Double.parseDouble(purchaseVO.getProduct_price()) );
						}catch(Exception e){
							e.printStackTrace();
							purchaseVO.setDoubleProductPrice( 0.0d );
						}
						purchaseVO.setPrice_unit(authRest.getResponseMap().getInt("price_unit"));
						purchaseVO.setProduct_count(authRest.getResponseMap().getInt("order_count"));
					}
					if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PayPlugIn. makePurchaseVO(). Call API Data : " + authRest.getResponseMap());
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return purchaseVO;
	}

	/* Google purchase */
	public void googlePurchase(String inappPid, String payload) {

		try {
			// The result is delivered to mActivity's onActivityResult with request code 1119, not
			// to this class.
			Intent intent = new Intent(mActivity, PayGooglePlayActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("productID", inappPid);
			intent.putExtra("payload", payload);
			mActivity.startActivityForResult(intent, 1119);
		}catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Returns null for a null purchase. The product_id, orderId and payload keys match what
	 * makePurchaseVO reads; the market is set to 2, with the raw receipt JSON and token added.
	 */
	protected JSONObject castGooglePurchaseToJSON(Purchase purchase){
		JSONObject purchaseInfoJSON = null;

		if( purchase != null ) {
			try {
				purchaseInfoJSON = new JSONObject();

				purchaseInfoJSON.put("market", 2);
				purchaseInfoJSON.put("product_id", purchase.getProductId());
				purchaseInfoJSON.put("orderId", purchase.getOrderId());
				purchaseInfoJSON.put("receipt_json", purchase.getOriginalJson());
				purchaseInfoJSON.put("payload", purchase.getDeveloperPayload());
				purchaseInfoJSON.put("sign_token", purchase.getToken());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return purchaseInfoJSON;
	}
    
    /**
     * Same as googlePurchase, but sends the purchase action to PayOneStoreActivity and uses
     * request code 2119.
     */
    public void oneStorePurchase(String inappPid, String payload) {

		try {
			Intent intent = new Intent(mActivity, PayOneStoreActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("action", IAP_ACTION_PURCHASE);
			intent.putExtra("productID", inappPid);
			intent.putExtra("payload", payload);
			mActivity.startActivityForResult(intent, 2119);
		}catch(Exception e){e.printStackTrace();}
    }
    
    /**
     * The OneStore form uses market 8 and adds purchaseId and packageName. receipt_json is
     * purchaseData.toString().
     */
    protected JSONObject castOneStorePurchaseToJSON(PurchaseData purchaseData){
		JSONObject purchaseInfoJSON = null;

		if( purchaseData != null ) {
			try {
				purchaseInfoJSON = new JSONObject();

				purchaseInfoJSON.put("market", 8);
				purchaseInfoJSON.put("product_id", purchaseData.getProductId());
				purchaseInfoJSON.put("orderId", purchaseData.getOrderId());
				purchaseInfoJSON.put("receipt_json", purchaseData.toString());
				purchaseInfoJSON.put("payload", purchaseData.getDeveloperPayload());
				purchaseInfoJSON.put("sign_token", purchaseData.getSignature());
				purchaseInfoJSON.put("purchaseId", purchaseData.getPurchaseId());
				purchaseInfoJSON.put("packageName", purchaseData.getPackageName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return purchaseInfoJSON;
    }

    /**
     * Asks OneStore for product details. The listener only logs, so no product data is kept.
     */
    protected void loadProducts(IapEnum.ProductType productType, ArrayList<String> itemSkus){
		if (Pgmp2Sdk.getInstance().isDebug())
			Log.d("PGMP2SDK", "PGMP2SDK, OneStore. loadProducts(" + productType + "). products : " + itemSkus);
		if (mOneStorePurchaseClient == null) {
			if (Pgmp2Sdk.getInstance().isDebug())
				Log.d("PGMP2SDK", "PGMP2SDK, OneStore. PurchaseClient is not initialized");
			return;
		}

    	mOneStorePurchaseClient.queryProductsAsync( PayPlugin.getInstance().IAP_API_VERSION, itemSkus, productType.getType(), mQueryProductsListener );
    }

	/**
	 * Every callback only logs; none of them changes any state.
	 */
	PurchaseClient.QueryProductsListener mQueryProductsListener = new PurchaseClient.QueryProductsListener() {
		@Override
		public void onSuccess(List<ProductDetail> productDetails) {
			Log.d("PGMP2SDK", "PGMP2SDK, OneStore. queryProductsAsync onSuccess.");
		}

		@Override
		public void onError(IapResult iapResult) {
			Log.e("PGMP2SDK", "PGMP2SDK, OneStore. queryProductsAsync onError, " + iapResult.toString());
		}

		@Override
		public void onErrorRemoteException() {
			Log.e("PGMP2SDK", "PGMP2SDK, OneStore. queryProductsAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");
		}

		@Override
		public void onErrorSecurityException() {
			Log.e("PGMP2SDK", "PGMP2SDK, OneStore. queryProductsAsync onError, 비정상 앱에서 결제가 요청되었습니다");
		}

		@Override
		public void onErrorNeedUpdateException() {
			Log.e("PGMP2SDK", "PGMP2SDK, OneStore. queryProductsAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
		}
	};

    /**
     * Returns true when at least one OneStore list was non-empty and queried. Because the query is
     * asynchronous, true does not mean it succeeded.
     */
    protected boolean loadAllProducts(){

		boolean isTrue = false;
		try {
			InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
			if (initGameVO != null) {
				//OneStore - 인앱상품 정의된 정보가 있어야 조회가 가능
				if (initGameVO.getOneStoreInAppProducts() != null && initGameVO.getOneStoreInAppProducts().size() > 0) {
					loadProducts(IapEnum.ProductType.IN_APP, initGameVO.getOneStoreInAppProducts());
					isTrue = true;
				}
				//OneStore - 정기결제 상품 정의된 정보가 있어야 조회가 가능
				if (initGameVO.getOneStoreInAppProductsAuto() != null && initGameVO.getOneStoreInAppProductsAuto().size() > 0) {
					loadProducts(IapEnum.ProductType.AUTO, initGameVO.getOneStoreInAppProductsAuto());
					isTrue = true;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return isTrue;
    }

	//OneStore 상품의 종류(인앱/정기결제)를 찾는다. 없으면 null
	protected IapEnum.ProductType getItemType(String pid){
		// The in-app list is checked first, so a pid in both lists reports IN_APP. A pid in
		// neither list, or no game config, gives null.
		IapEnum.ProductType productType = null;
		try {
			InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
			if (initGameVO != null) {
				ArrayList<String> inAppProducts = initGameVO.getOneStoreInAppProducts();
				if (inAppProducts != null && inAppProducts.size() > 0) {
					for (int i = 0; i < inAppProducts.size(); i++) {
						if (pid.equals(inAppProducts.get(i))) {
							productType = IapEnum.ProductType.IN_APP;
							break;
						}
					}
				}
				if (productType == null) {
					ArrayList<String> autoProducts = initGameVO.getOneStoreInAppProductsAuto();
					if (autoProducts != null && autoProducts.size() > 0) {
						for (int i = 0; i < autoProducts.size(); i++) {
							if (pid.equals(autoProducts.get(i))) {
								productType = IapEnum.ProductType.AUTO;
								break;
							}
						}
					}
				}
			}
		}catch(Exception e){e.printStackTrace();}
		return productType;
	}

	/**
	 * Returns true only when the replay flag is set, saved receipt JSON exists, and test-purchase
	 * mode is on. Example: flag true with null saved JSON gives false.
	 */
	protected boolean isLatestPurchaseInfoCallPurchase(){
		boolean isFlag = this.isLatestPurchaseInfoCall;

		try{
			JSONObject purchaseInfoJSON = null;
			if(saveLatestPurchaseVO != null){
				purchaseInfoJSON = saveLatestPurchaseVO.getPurchaseInfoJSON();
			}
			if ( purchaseInfoJSON == null ) isFlag = false;
			if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, PayPlugin("+curMarketType+").info: "+(purchaseInfoJSON!=null?purchaseInfoJSON.toString():"null")+"");

			if(isFlag) isFlag = Pgmp2Sdk.getInstance().isTestPurchaseGuid();
		}catch(Exception e){e.printStackTrace();}
		return isFlag;
	}

	/**
	 * Replayed by the duplicate-receipt test choice in CallPurchase; while it is null, no replay
	 * is possible.
	 */
	protected PurchaseVO saveLatestPurchaseVO = null;
	
	/**
	 * The key is pid_market_appno, for example pid "gem_100", market 2 and app number 7 give
	 * "gem_100_2_7". purchaseExtInfoSet and purchaseExtInfoRemove build the same key, so all three
	 * must change together. Returns null when the context, app info or pid is missing, or no entry
	 * is stored.
	 */
	protected JSONObject purchaseExtInfoGet(String pid){

		JSONObject purchaseExtInfoJSON = null;
		try{

			AppInfoVO appInfoVO  = Pgmp2Sdk.getInstance().getAppInfoVO();
			Context curCtx = PgpLink.getCurCtx();

			if(appInfoVO !=null && curCtx!=null && pid!=null){

				String key = pid+"_"+curMarketType+"_"+appInfoVO.getAppno();
				String value = SharedPreferencesUtils.getInstance().read(key, curCtx);
				if (value!=null && !value.isEmpty()){
					value = Base64Utils.decodeText(value);
					if (Pgmp2Sdk.getInstance().isDebug()) AppUtils.showVeryLongLog("PGMP2SDK", "purchaseOrderInfoGet. value : ", value);

					purchaseExtInfoJSON = SimpleJSONUtils.parsingJSON(value);

					if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, Read purchaseOrderInfoGet : "+key+", "+purchaseExtInfoJSON.toString());
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			if (Pgmp2Sdk.getInstance().isDebug()) AppUtils.showVeryLongLog("PGMP2SDK", "", Utils.printStackTraceToString(e));
		}
		return purchaseExtInfoJSON;
	}

	/**
	 * Writes nothing for empty JSON. A second request for the same pid and market writes to the
	 * same key. Returns whether the write reported success.
	 */
	private boolean purchaseExtInfoSet(String pid, JSONObject orderJSON){

		boolean isWrite = false;

		try {

			AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
			Context curCtx = PgpLink.getCurCtx();

			if (appInfoVO != null && curCtx != null && orderJSON != null && orderJSON.size() > 0 && pid != null) {
				String key = pid + "_" + curMarketType + "_" + appInfoVO.getAppno();

				String value = Base64Utils.encodeText(orderJSON.toString());

				isWrite = SharedPreferencesUtils.getInstance().write(key, value, curCtx);

				if (isWrite && Pgmp2Sdk.getInstance().isDebug())
					Log.d("PGMP2SDK", "PGMP2SDK, Create purchaseOrderInfoSet : " + key + ", " + orderJSON.toString());
			}
		}catch(Exception e) {e.printStackTrace();}
		return isWrite;
	}

	/**
	 * Called by CallConsumePurchase before consuming, so the details are gone by the time the
	 * purchase completes.
	 */
	private boolean purchaseExtInfoRemove(String pid ){

		boolean isRemove = false;

		try {

			AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
			Context curCtx = PgpLink.getCurCtx();

			if (appInfoVO != null && curCtx != null && pid != null) {
				String key = pid + "_" + curMarketType + "_" + appInfoVO.getAppno();

				isRemove = SharedPreferencesUtils.getInstance().removeAll(key, curCtx);

				if (Pgmp2Sdk.getInstance().isDebug())
					Log.d("PGMP2SDK", "PGMP2SDK, Delete purchaseOrderInfoRemove(" + isRemove + ") : " + key);
			}
		}catch(Exception e) {e.printStackTrace();}
		return isRemove;
	}

	public static PayPlugin.CallBackListener getCallBackListener () {
		return callBackListener;
	}

	/**
	 * The first non-null listener wins and later calls are ignored. Passing null leaves the field
	 * empty, so a later call can still set it.
	 */
	public static void setCallBackListener (PayPlugin.CallBackListener getCallBackListener) {
		//setCallBackListener은 1회만 가능하다.
		if(callBackListener==null) {
			callBackListener = getCallBackListener;
			if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, PayPlugin > CallBackListener("+callBackListener+")");
		}
	}
    
    public final String ONESTORE_KEY_MODE_MONTHLY = "ONESTORE_MODE_MONTHLY";
    public final String ONESTORE_KEY_PAYLOAD = "ONESTORE_PAYLOAD";
    public final String ONESTORE_KEY_IS_FIRST = "ONESTORE_IS_FIRST";

	/**
	 * Returns an empty string when the game config is not loaded. CallNotConsumePurchase passes
	 * the result to IabHelper.
	 */
	public String getGooglePublicKey(){
		String googlePublicKey = "";
		try {
			InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
			if( initGameVO != null )
				googlePublicKey = initGameVO.getGooglePublicKey();

			if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, GooglePublicKey : "+googlePublicKey);

		}catch(Exception e){e.printStackTrace();}
		return googlePublicKey;
	}

	/**
	 * Returns null without game config; the inventory listener treats null or empty as nothing to
	 * scan.
	 */
	public ArrayList<String> getGoogleInAppProducts(){

		ArrayList<String> inAppProducts = null;
		try {
			InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
			if( initGameVO != null )
				inAppProducts = initGameVO.getGoogleInAppProducts();

			if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, Google pids : "+inAppProducts);

		}catch(Exception e){e.printStackTrace();}
		return inAppProducts;
	}

	/**
	 * Returns an empty string when the game config is not loaded.
	 */
	public String getOneStorePublicKey(){
		String onestoreOneStorePublicKey = "";
		try {
			InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
			if( initGameVO != null )
				onestoreOneStorePublicKey = initGameVO.getOneStorePublicKey();

			if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, OneStorePublicKey : "+onestoreOneStorePublicKey);

		}catch(Exception e){e.printStackTrace();}
		return onestoreOneStorePublicKey;
	}
}
