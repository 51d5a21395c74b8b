/*
 * Runs one OneStore in-app billing step inside a dimmed, tap-to-close activity, choosing the step
 * from the "action" intent extra. onCreate reads action, productID and payload and posts
 * storeInit, which puts a new PurchaseClient on the PayPlugin singleton and connects it. When the
 * service connects, mServiceConnectionListener branches on mAction. 4001 queries purchases and
 * either asks the user about an unconsumed item or checks billing support and launches the
 * purchase flow. 4201 reports an unconsumed purchase through NotCompleteConsumeListener, and 4101
 * consumes the purchase held in PayPlugin. onDestroy clears PayPlugin's in-progress flag and
 * terminates the shared client.
 */
package com.gardetor.android.ui.sdk.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.onestore.iap.api.IapEnum;
import com.onestore.iap.api.IapResult;
import com.onestore.iap.api.PurchaseClient;
import com.onestore.iap.api.PurchaseData;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;

import java.util.List;

import org.json.simple.JSONObject;

import sdk.android.util.AppUtils;

/**
 * OneStore 결제 액티비티
 * 서비스 연결(onConnected) 후 action 값에 따라 구매, 미소비 조회, 소비를 진행한다
*/
public class PayOneStoreActivity extends Activity
{
	////////////////////////////////////////
	// Fields
	////////////////////////////////////////
	private int mAction = 4001;
	/**
	 * Product id from the "productID" extra, used to pick the product type, to match unconsumed
	 * purchases and to buy. The purchase only starts when both this and mPayload are non-null.
	 */
	private String mPid = null;
	/**
	 * Developer payload from the "payload" extra, handed unchanged to launchPurchaseFlowAsync.
	 */
	private String mPayload = null;
	/**
	 * Set to this in onCreate and used as the context for toasts and dialogs in every listener.
	 * While it is null, closeActivity does nothing.
	 */
	private Activity mActivity = null;
	
	// Define
	private int curMarketType = 0;
	
	
	////////////////////////////////////////
	// Override - Activity 시작, 종료
	////////////////////////////////////////
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        mActivity = this;
        // This value appears only in debug log messages.
        curMarketType = 8;
        
		try {
	        // With no extras, or an empty bundle, mAction keeps its default of 4001 and mPid and
	        // mPayload stay null.
	        Bundle b = getIntent().getExtras(); 
	        if(b != null && b.size() > 0) {
	            if (b.containsKey("action")) {
	            	mAction = b.getInt("action");
	            }
	            if (b.containsKey("productID")) {
	            	mPid = b.getString("productID");
	            }
	            if (b.containsKey("payload")) {
	            	mPayload = b.getString("payload");
	            }        
	        }
	        
	        // Matches the activity's orientation to the game's, so opening it does not rotate the
	        // screen.
	        this.setRequestedOrientation(Pgmp2Sdk.getInstance().getGameOrientationResId());
	        
			// Make main layout
    		LinearLayout mainLayout = new LinearLayout(this);
			mainLayout.setOrientation(LinearLayout.VERTICAL);
			mainLayout.setBackgroundColor(Color.rgb(0, 0, 0));
			// Black at 40% opacity gives the full-screen layout a dimmed look.
			mainLayout.setAlpha(0.4f);
			mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			// A tap anywhere on the overlay finishes the activity, and onDestroy then terminates
			// the client, so a tap abandons whatever billing step is pending.
			mainLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "mainLayout click");}
					closeActivity();
				}
			});
			this.setContentView(mainLayout);

	        // Init.
	        CallAndroidInit();        
	        
		}
		catch(Exception e) {
			// Setup failures are only printed, so the activity may stay open without a connected
			// client.
			e.printStackTrace();
		}
		if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. onCreate(). mAction(" + mAction + "),mPid(" + mPid + "),mPayload(" + mPayload + ")");}
	}
	
	
	// 액티비티가 종료될 때 Billing Client 도 terminate 한다
	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Cleared on every exit path, success or failure, so PayPlugin can accept the next
		// purchase request.
		PayPlugin.getInstance().isPurchaseProgressing = false;
		
		if (PayPlugin.getInstance().mOneStorePurchaseClient != null)
		{
			// Terminates the client but leaves the field set, so PayPlugin keeps a reference to
			// the terminated client until storeInit creates a new one.
			PayPlugin.getInstance().mOneStorePurchaseClient.terminate();
			
			if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, onDestroy() > OneStorePurchaseClient terminate.");}
		}
		else {
			if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, onDestroy() > OneStorePurchaseClient is not initialized.");}
		}
	}
	
	
	////////////////////////////////////////
	// Override
	////////////////////////////////////////	
    @Override
    public boolean onKeyDown(final int iKeyCode, final KeyEvent keyEvent)
    {	
        switch( iKeyCode )
        {
	        case KeyEvent.KEYCODE_BACK:
	            
	        	closeActivity();
				break;
        }
        // Returning true consumes every key event, but only BACK acts on it, by closing.
        return true;
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// Results come back from the OneStore screens launched with request codes 51001 and 52001.
    	// Any other code is only logged.
    	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. onActivityResult. requestCode(" + requestCode + "), resultCode(" + resultCode + "), data : " + data);}
    	
		try {
	        if (requestCode == 51001) {// 로그인 요청 결과
	            if (resultCode == Activity.RESULT_OK) {
	                // A false return from handleLoginData is only logged, and the activity stays
	                // open.
	                boolean result = PayPlugin.getInstance().mOneStorePurchaseClient.handleLoginData(data);
	                if (result == false && Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. onActivityResult handleLoginData false ");}
	            }
	            else {
	            	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. onActivityResult user canceled");}
	            }
	        }
	        else if (requestCode == 52001) {// 구매 요청 결과
	            // 52001 is the request code buyProduct gives launchPurchaseFlowAsync. A non-OK
	            // result, such as a user cancel, is only logged, and the activity waits for a tap
	            // or BACK.
	            if (resultCode == Activity.RESULT_OK) {
	                boolean result = PayPlugin.getInstance().mOneStorePurchaseClient.handlePurchaseData(data);
	                if (result == true) {
	                	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. onActivityResult handlePurchaseData True !!! ");}
	                }
	                else {
	                	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. onActivityResult handlePurchaseData false ");}
	                }
	            }
	            else {
	            	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. onActivityResult user canceled");}
	            }
	        }
		} catch (Exception e) {
			// Any exception while handling the result, for example when the shared client was
			// never set, finishes the activity.
			closeActivity();
		}
    }
    
    
	////////////////////////////////////////
	// Private
	////////////////////////////////////////		
	// 액티비티 종료 동작
	private void closeActivity() {
		// mActivity is null until onCreate runs, and then the call is a no-op.
		if(mActivity != null) {
			mActivity.finish();
		}
	}
    
	
	////////////////////////////////////////
	// Public
	////////////////////////////////////////		
	// 스토어 초기화
    public void CallAndroidInit()
	{
		// A zero-delay post to the main looper runs storeInit on a later pass of the main thread,
		// after onCreate has returned and the content view is set.
		try {
	        // 메인 루퍼에서 스토어 초기화를 진행한다
	        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
	        {
	            @Override
	            public void run()
	            {
					storeInit();
	            }
	        }, 0);    
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	////////////////////////////////////////
	// Core
	////////////////////////////////////////
	// OneStore 스토어 초기화
	private void storeInit()
	{
		// PurchaseClient 객체 생성
		PayPlugin.getInstance().mOneStorePurchaseClient = new PurchaseClient(PayOneStoreActivity.this, PayPlugin.getInstance().getOneStorePublicKey());
		// Billing Client <-> Service Connection
		PayPlugin.getInstance().mOneStorePurchaseClient.connect(mServiceConnectionListener);
		// Nothing more happens until the service answers through mServiceConnectionListener.
		// onConnected then decides the work from mAction.
		if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. storeInit() > OneStorePurchaseClient connect.");}
	}
	
	
	// 결제 시작
	private void buyProduct(String productId, IapEnum.ProductType productType, String payload)
	{
		if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. buyProduct() - productId:" + productId + " productType: " + productType.getType());}
		
		// With no client this only logs and leaves the activity open.
		// checkBillingSupportedAndLoadPurchases closes instead.
		if (PayPlugin.getInstance().mOneStorePurchaseClient != null)
		{
			// The 52001 request code must match the one onActivityResult checks. Otherwise the
			// returned purchase data never reaches handlePurchaseData. A false return means the
			// flow did not start, so the activity closes.
			if (PayPlugin.getInstance().mOneStorePurchaseClient.launchPurchaseFlowAsync(
							5,// 결제 API 버전 정보
							this,// 현재 요청 중인 Activity
							52001,// OnActivityResult requestCode 정보
							productId,// 구매할 항목의 상품 코드
							"",
							productType.getType(),// 구매할 항목의 상품 타입
							payload,// Developer Payload
							"",
							false,
							mPurchaseFlowListener)==false)// 결제 리스너 객체 (콜백 함수용도)
			{
				if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. buyProduct() > launchPurchaseFlowAsync() is null");}
				closeActivity();
			}
		}
		else
		{
			if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. PurchaseClient is not initialized");}
		}
	}
	
	
	// 결제 가능 여부를 확인하고, 가능하면 구매를 진행한다
	private void checkBillingSupportedAndLoadPurchases() {
		if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. checkBillingSupportedAndLoadPurchases()");}
		
		// On success, mBillingSupportedListener.onSuccess calls buyProduct. Without a client, the
		// purchase cannot proceed, so the activity closes.
		if (PayPlugin.getInstance().mOneStorePurchaseClient != null)
		{
			// 서비스 결제 가능 여부를 확인한다
			PayPlugin.getInstance().mOneStorePurchaseClient.isBillingSupportedAsync(
								5, // 결제 API 버전 정보
								mBillingSupportedListener);// 결제 리스너 객체
		}
		else
		{
			if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. PurchaseClient is not initialized");}
			closeActivity();
		}
	}
	
	
    // 미소비 결제내역 찾기 (Consume/Cancel)
	private PurchaseData getNotConsumePurchaseData(int action, String pid, List<PurchaseData> purchaseDataList, String productType) {
		// Returns the unconsumed purchase to act on, or null. For IN_APP it returns the entry
		// whose product id equals pid. When there is no match, action 4201 falls back to the first
		// non-null entry and other actions get null. For example, with list [A, B], pid "B" gives
		// B for either action. Pid "C" gives null for 4001, so the caller goes on to buy, and A
		// for 4201. Other product types, a null or empty list, and a null or empty pid under 4001
		// give null.
		boolean isFindedPid = false;// 구매할 pid가 미소비 항목에 있는지 여부 (false: 없는상태(default), true: 해당 pid가 있는 상태)
		PurchaseData rd = null;
										
		try
		{
			if (purchaseDataList != null && purchaseDataList.size() > 0)
			{
				// 일반상품
				if(IapEnum.ProductType.IN_APP.getType().equalsIgnoreCase(productType)) {
					if(pid != null && !pid.isEmpty()) {
						for(int i=0; i<purchaseDataList.size(); i++) {
							rd = purchaseDataList.get(i);
							
							if (rd != null) {
								if(pid.equals(rd.getProductId())) {
									isFindedPid = true;
									break;
								}
							}
						}
					}
					
					
					// The search loop leaves rd pointing at the last entry it checked, so rd must
					// be reset here. Otherwise an unrelated purchase would be returned for 4001.
					if(!isFindedPid) {// 해당 pid 결제 내역을 찾지 못한 상태
						rd = null;
						if(action == 4201) {// 첫 번째 미소비 내역을 반환한다
							int size = purchaseDataList.size();
							for(int i=0; i<size; i++) {
								rd = purchaseDataList.get(i);
								
								if (rd != null) {
									break;
								}
							}
						}
					}
				}
				// 자동결제는 처리하지 않는다
				else if(IapEnum.ProductType.AUTO.getType().equalsIgnoreCase(productType)) {
					
				}
			}// - END (미소비 항목 리스트 있을 경우)
		}
		catch(Exception e) {
			// An exception in the search is printed, and whatever rd held at that point is
			// returned.
			e.printStackTrace();
		}
		
		try {
			// Logging is wrapped separately so that a failure while building the message cannot
			// lose the result.
			if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, getNotConsumePurchaseData(" + pid + ") > tPurchaseData : " + rd + ", purchaseDataList : " + purchaseDataList);}		
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return rd;
	}

	
	// Payload 검증
	private boolean isValidPayload(String payload) {
		// Compares the given payload with the one saved under "ONESTORE_PAYLOAD" in this
		// activity's private preferences. A null argument gives false, because String.equals(null)
		// is false.
		boolean isValid = false;

		SharedPreferences prefs = getPreferences(MODE_PRIVATE);// Context.MODE_PRIVATE
		String sentPayload = prefs.getString("ONESTORE_PAYLOAD", "");
		if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. isValidPayload saved payload ::" + sentPayload);}
		if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. isValidPayload server payload ::" + payload);}
		
		if (sentPayload.equals(payload)) {
			isValid = true;
		}		
		return isValid;
	}
	
	
	private void updateIsFirst() {
		// The value is written into the same per-activity preferences that getIsFirst reads.
		// commit() writes synchronously, so the next read sees false.
		SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();// Context.MODE_PRIVATE
		editor.putBoolean("ONESTORE_IS_FIRST", false);
		editor.commit();		
	}
	
	
	private boolean getIsFirst() {
		SharedPreferences prefs = getPreferences(MODE_PRIVATE);// Context.MODE_PRIVATE
		if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. getIsFirst - " + prefs.getBoolean("ONESTORE_IS_FIRST", true));}
		// Returns true until updateIsFirst has stored false, because true is the default for a
		// missing key.
		return prefs.getBoolean("ONESTORE_IS_FIRST", true);
	}


	////////////////////////////////////////
	// Help2 - Install / Update
	////////////////////////////////////////
    // 원스토어 서비스 설치/업데이트 처리 (현재 동작 없음)
	private void updateOrInstallOneStoreService() {
	}
	
	
	////////////////////////////////////////
	// Listener
	////////////////////////////////////////
	PurchaseClient.ServiceConnectionListener mServiceConnectionListener = new PurchaseClient.ServiceConnectionListener() {
		////////////////////////////////////////////
		// 원스토어와 서비스가 연결됨
		////////////////////////////////////////////
		@Override
		public void onConnected()
		{
			if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. Service connected");}
			
			// Only actions 4001, 4101 and 4201 do anything here. Any other value issues no
			// request, and the activity stays open until a tap or BACK.
			try {
				// 미소비 항목 조회
				if(mAction == 4201) {
					// When PayPlugin knows no type for mPid, the lookup falls back to IN_APP. Only
					// IN_APP results can yield a purchase in getNotConsumePurchaseData.
					IapEnum.ProductType productType = PayPlugin.getInstance().getItemType(mPid);
					if(productType != null) {
						// 결제 내역 요청 (미소비 항목 찾기 위해)
						PayPlugin.getInstance().mOneStorePurchaseClient.queryPurchasesAsync(
							5,
							productType.getType(),
							mQueryPurchaseListener);
					}
					else {
						// 결제 내역 요청 (미소비 항목 찾기 위해)
						PayPlugin.getInstance().mOneStorePurchaseClient.queryPurchasesAsync(
								5,
								IapEnum.ProductType.IN_APP.getType(),
								mQueryPurchaseListener);
					}
					
					// The activity is finished right after the query is issued, without waiting
					// for mQueryPurchaseListener to report.
					closeActivity();
				}
				// 소비 요청
				else if(mAction == 4101) {
					// Consumes the purchase PayPlugin last stored, either from a successful
					// purchase flow or from a 4201 lookup. When nothing is stored, this just
					// closes.
					if(PayPlugin.getInstance().mOneStorePurchaseData  != null) {
						// Consume 요청
						PayPlugin.getInstance().mOneStorePurchaseClient.consumeAsync(
							5,
							PayPlugin.getInstance().mOneStorePurchaseData,
							mConsumeListener);
					}
					
					// As with 4201, closing does not wait for mConsumeListener's result.
					closeActivity();
				}
				// 구매 요청: 미소비 항목부터 조회한다
				else if(mAction == 4001) {
					IapEnum.ProductType productType = PayPlugin.getInstance().getItemType(mPid);
					// For a purchase, an unknown product type means no query is sent, and the
					// activity stays open until the user dismisses it.
					if(productType != null) {
						// 결제 내역 요청 (미소비 항목 찾기 위해)
						PayPlugin.getInstance().mOneStorePurchaseClient.queryPurchasesAsync(
								5,
								productType.getType(),
								mQueryPurchaseListener);
					}
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}

		////////////////////////////////////////////
		// 원스토어와 서비스가 연결이 종료됨
		////////////////////////////////////////////
		@Override
		public void onDisconnected() {
			if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. Service disconnected");}
			// A lost connection ends the activity, and onDestroy then terminates the client.
			closeActivity();
		}
		
		
		////////////////////////////////////////////
		// 원스토어 서비스앱 업데이트 필요
		////////////////////////////////////////////
        @Override
        public void onErrorNeedUpdateException() {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. connect onError, 원스토어 서비스앱의 업데이트가 필요합니다");}
            AppUtils.toast(mActivity, "원스토어 서비스앱의 업데이트가 필요합니다", true);
            // This only shows a toast. The activity is not closed.
            updateOrInstallOneStoreService();
        }
	};
	
	
    // isBillingSupportedAsync
    PurchaseClient.BillingSupportedListener mBillingSupportedListener = new PurchaseClient.BillingSupportedListener() {
        // 결제 가능. pid, payload 가 있으면 구매를 시작한다
        @Override
        public void onSuccess() {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. isBillingSupportedAsync onSuccess");}
        	
        	// The purchase starts only when both the product id and the payload arrived in the
        	// intent. Otherwise the activity closes.
        	if(mPid != null && mPayload != null) {
        		buyProduct(mPid, PayPlugin.getInstance().getItemType(mPid), mPayload);
        	}
            else {
            	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. mBillingSupportedListener. `pid, payload` is null.");}
            	closeActivity();
            }            
        }

        // 결제 가능 여부 확인 오류
        @Override
        public void onError(IapResult result) {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. isBillingSupportedAsync onError, " + result.toString());}
            // Billing-support errors only show a toast, and NEED_LOGIN gets a login prompt. In
            // every error case here the activity stays open for the user to dismiss.
            if(IapResult.RESULT_NEED_LOGIN == result)
                AppUtils.toast(mActivity, "원스토어 로그인 후 이용해 주세요", true);
        }
        
        // 원스토어 서비스와 연결할 수 없는 경우
        @Override
        public void onErrorRemoteException() {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. isBillingSupportedAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");}
            AppUtils.toast(mActivity, "원스토어 서비스와 연결을 할 수 없습니다", true);
        }
        
        // 비정상 앱에서 결제가 요청된 경우
        @Override
        public void onErrorSecurityException() {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. isBillingSupportedAsync onError, 비정상 앱에서 결제가 요청되었습니다");}
            AppUtils.toast(mActivity, "비정상 앱에서 결제가 요청되었습니다", true);
        }
        
        // 원스토어 서비스앱 업데이트 필요
        @Override
        public void onErrorNeedUpdateException() {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. isBillingSupportedAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");}
            AppUtils.toast(mActivity, "원스토어 서비스앱의 업데이트가 필요합니다", true);
            updateOrInstallOneStoreService();
        }        
    };
    
    
	////////////////////////////////////////////
	// 구매 결과 리스너
	////////////////////////////////////////////	        
	PurchaseClient.PurchaseFlowListener mPurchaseFlowListener = new PurchaseClient.PurchaseFlowListener() {
        // 아이템 구매 성공
        @Override
        public void onSuccess(PurchaseData purchaseData) {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. launchPurchaseFlowAsync onSuccess, " + purchaseData.toString());}
            
            // Stored on PayPlugin so that a later 4101 run can consume this purchase. This happens
            // before the conversion steps, so it survives if they throw.
            PayPlugin.getInstance().mOneStorePurchaseData = purchaseData;
            
            try {
	            // PurchaseData class -> JSONObject class
	            JSONObject json = PayPlugin.getInstance().castOneStorePurchaseToJSON(purchaseData);
	    	    
				// 구매 정보 VO 생성
				PurchaseVO tTPPayVO = PayPlugin.getInstance().makePurchaseVO(json);

				// 구매정보를 서버에 저장한다
				Pgmp2Sdk.getInstance().purchaseAuthDataInsertAPI(tTPPayVO);
	            
				// The success path runs only when a callback listener is registered and the VO
				// carries non-empty purchase info. Otherwise it just logs, and the activity stays
				// open.
				if(PayPlugin.getCallBackListener() != null && tTPPayVO != null && tTPPayVO.getPurchaseInfoJSON() != null && tTPPayVO.getPurchaseInfoJSON().size() > 0) {
					// 테스트 모드일 때 최근 구매 정보 저장
	        		if(Pgmp2Sdk.getInstance().isTestPurchaseGuid()) {
	        			// In test-purchase mode, the latest VO is kept on PayPlugin whether or not
	        			// the success callback fires.
	        			PayPlugin.getInstance().saveLatestPurchaseVO = tTPPayVO;
	        		}
	
	        		// With both test flags set, the success callback is skipped, but the activity
	        		// still closes below.
	        		if(PayPlugin.getInstance().isTestNotConsumeGuid
	        				&& Pgmp2Sdk.getInstance().isTestPurchaseGuid()) {// 테스트 미소비 모드에서는 성공 콜백을 호출하지 않는다
	        			if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, PayOneStoreActivity(" + curMarketType + "). TEST, Don't call PurchaseSuccessListener()!!!!!");}
	        		}
					else {
						PayPlugin.getCallBackListener().PurchaseSuccessListener(tTPPayVO);
	    				if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, PayOneStoreActivity(" + curMarketType + "). mPurchaseFlowListener >  Call PurchaseSuccessListener.");}
					}
	    			
	    			closeActivity();
				}
	    	    else {
	    	    	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, PayOneStoreActivity(" + curMarketType + "). OnIabPurchaseFinishedListener. mPgpPayListener is null."); }
	    	    }
            }
            catch(Exception e) {
            	e.printStackTrace();
            }
        }

        // 아이템 구매 오류
        @Override
        public void onError(IapResult iapResult) {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. launchPurchaseFlowAsync onError, " + iapResult.toString());}
            // The library's error description is shown to the user, and the activity stays open.
            AppUtils.toast(mActivity, iapResult.getDescription(), true);
        }
        
        // 원스토어 서비스와 연결할 수 없는 경우
        @Override
        public void onErrorRemoteException() {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. launchPurchaseFlowAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");}
            AppUtils.toast(mActivity, "원스토어 서비스와 연결을 할 수 없습니다", true);
        }
        
        // 비정상 앱에서 결제가 요청된 경우
        @Override
        public void onErrorSecurityException() {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. launchPurchaseFlowAsync onError, 비정상 앱에서 결제가 요청되었습니다");}
            AppUtils.toast(mActivity, "비정상 앱에서 결제가 요청되었습니다", true);
        }
        
		// 원스토어 서비스앱 업데이트 필요
        @Override
        public void onErrorNeedUpdateException() {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. launchPurchaseFlowAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");}
            AppUtils.toast(mActivity, "원스토어 서비스앱의 업데이트가 필요합니다", true);
            updateOrInstallOneStoreService();
        }        
    };  
    
    
	////////////////////////////////////////////
	// 구매 내역 조회 결과 리스너
	////////////////////////////////////////////
	PurchaseClient.QueryPurchaseListener mQueryPurchaseListener = new PurchaseClient.QueryPurchaseListener() {
		// 구매 내역 요청 결과
		// productType: 요청한 상품 타입
		@Override
		public void onSuccess(List<PurchaseData> purchaseDataList, String productType) {
			// Result of queryPurchasesAsync issued from onConnected. productType echoes the type
			// that was queried and decides the matching in getNotConsumePurchaseData.
			try {
				// 구매 요청: 미소비 내역이 있으면 유저에게 확인, 없으면 구매 진행
                if(mAction == 4001) {
                	// For a purchase, an unconsumed purchase of the same product blocks buying. A
                	// null result lets the purchase proceed.
                	PurchaseData thePurchaseData = getNotConsumePurchaseData(mAction, mPid, purchaseDataList, productType);
                	
                	// The user is asked what to do only when reloadInitGame() returns 1. Any other
                	// value shows a retry toast, and the activity stays open.
                	if (thePurchaseData != null) {// 미소비 상품  발견한 경우
                		// 유저에게 미소비 여부 확인 >>>>>>>>>>
	                	if(Pgmp2Sdk.getInstance().reloadInitGame() == 1)
	                	{
	                		// The three-button dialog adds a forced-consume choice. The two-button
	                		// version offers only the first two choices.
	                		if(Pgmp2Sdk.getInstance().isCallConsumePurchaseGuid())
	                		{
	                			String theMsg = Pgmp2Sdk.getInstance().getUnConsumePurchaseMessage();
	                			
	                    		AppUtils.alert3Decision(mActivity, theMsg,
	            				new DialogInterface.OnClickListener() {
	            			        public void onClick(DialogInterface dialog, int whichButton) {
	            			        	// finish() only schedules the close, so the PayPlugin call
	            			        	// that follows still runs.
	            			        	closeActivity();
	            			        	PayPlugin.getInstance().CallNotConsumePurchase(mPid);
	            			        }
	            			    },
	            			    new DialogInterface.OnClickListener() {
	            			        public void onClick(DialogInterface dialog, int whichButton) {
	            			        	if(PayPlugin.getCallBackListener() != null)
	            			        	{
	            			        		// Declining reports "fail" to the game's callback
	            			        		// listener, if one is registered, before closing.
	            			        		PayPlugin.getCallBackListener().PurchaseFailListener("fail");
	            			        	}
	            			        	closeActivity();
	            			        }
	            			    }, // 강제 소비
	            			    new DialogInterface.OnClickListener() {
	            			        public void onClick(DialogInterface dialog, int whichButton) {
	            			        	closeActivity();
	            			        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, Compulsory Consume Purchase(OneStore)!!!");}
	            			        	// Forced consume: the activity closes and PayPlugin is
	            			        	// asked to consume mPid directly.
	            			        	PayPlugin.getInstance().CallConsumePurchase(mPid, -1.0);
	            			        }
	            			    });
	                		}
	                		else
	                		{
	                			String theMsg = Pgmp2Sdk.getInstance().getUnConsumePurchaseMessage();
	                			
	                    		AppUtils.alertDecision(mActivity, theMsg,
	                				new DialogInterface.OnClickListener() {
	                			        public void onClick(DialogInterface dialog, int whichButton) {
	                			        	closeActivity();
	                			        	PayPlugin.getInstance().CallNotConsumePurchase(mPid);
	                			        }
	                			    },
	                			    new DialogInterface.OnClickListener() {
	                			        public void onClick(DialogInterface dialog, int whichButton) {
	                			        	if(PayPlugin.getCallBackListener() != null)
	                			        	{
	                			        		PayPlugin.getCallBackListener().PurchaseFailListener("fail");
	                			        	}
	                			        	closeActivity();
	                			        }
	                			    });
	                		}//if(Pgmp2Sdk.getInstance().isCallConsumePurchaseGuid())
	                	}
	                	else
	                	{
	                		// The activity stays open after the toast until the user taps or
	                		// presses BACK.
	                		Toast.makeText(mActivity, "Please try again in a few minutes.", Toast.LENGTH_SHORT).show();
	                	}
                	} else {// 미소비 정보 없음
                		// one store의 상품 리스트 요청
                		if (PayPlugin.getInstance().loadAllProducts()) {
        					// 결제 가능 여부 확인 후 구매 진행
        					checkBillingSupportedAndLoadPurchases();
        				} else {
        					// Without the product list, billing is never checked and the purchase
        					// is abandoned.
        					if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. loadAllProducts() is fail.");}
        					closeActivity();
        				}
                	}// 미소비 항목이 조회됐을 경우, if(thePurchaseData != null)
                }
                // 미소비 조회 요청: 미소비 내역을 콜백으로 전달
                else if(mAction == 4201) {
					// For 4201, this is the matching purchase or else the first unconsumed one,
					// limited to IN_APP results.
					PurchaseData thePurchaseData = getNotConsumePurchaseData(mAction, mPid, purchaseDataList, productType);
					
					if (thePurchaseData != null) {
						// Stored so that a following 4101 run consumes exactly this purchase. When
						// thePurchaseData is null, nothing is reported.
						PayPlugin.getInstance().mOneStorePurchaseData = thePurchaseData;

						// PurchaseData class -> JSONObject class
						JSONObject json = PayPlugin.getInstance().castOneStorePurchaseToJSON(thePurchaseData);
						
						PurchaseVO tTPPayVO = PayPlugin.getInstance().makePurchaseVO(json);
						
						// Called without a null check on the listener. An exception here is caught
						// below and only printed.
						PayPlugin.getCallBackListener().NotCompleteConsumeListener(tTPPayVO);

						if(Pgmp2Sdk.getInstance().isDebug()) {
							Log.i("PGMP2SDK",
									"PGMP2SDK, Call NotCompleteConsumeListener(" + curMarketType + ")."
									+ (Pgmp2Sdk.getInstance().isDebug() ? ", tPurchaseData : " + thePurchaseData : ""));
						}
							
						closeActivity();
					}
                }
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		
        // 원스토어 서비스와 연결할 수 없는 경우
        @Override
        public void onErrorRemoteException() {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. queryPurchasesAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");}
            // Query errors only show a toast. Under 4201 the activity has already been closed by
            // onConnected.
            AppUtils.toast(mActivity, "원스토어 서비스와 연결을 할 수 없습니다", true);
        }
        
        // 비정상 앱에서 결제가 요청된 경우
		@Override
		public void onErrorSecurityException() {
			if (Pgmp2Sdk.getInstance().isDebug()) {
				Log.d("PGMP2SDK", "PGMP2SDK, OneStore. queryPurchasesAsync onError, 비정상 앱에서 결제가 요청되었습니다");
			}
			AppUtils.toast(mActivity, "비정상 앱에서 결제가 요청되었습니다", true);
		}
		
		// 원스토어 서비스앱 업데이트 필요
		@Override
		public void onErrorNeedUpdateException() {
			if (Pgmp2Sdk.getInstance().isDebug()) {
				Log.d("PGMP2SDK", "PGMP2SDK, OneStore. queryPurchasesAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
			}
			AppUtils.toast(mActivity, "원스토어 서비스앱의 업데이트가 필요합니다", true);
			// This toast is shown just as the other update-needed handlers do.
			updateOrInstallOneStoreService();
		}
        
        // 구매 내역 조회 오류
		@Override
		public void onError(IapResult iapResult) {
			if (Pgmp2Sdk.getInstance().isDebug()) {
				Log.d("PGMP2SDK", "PGMP2SDK, OneStore. queryPurchasesAsync onError, " + iapResult.toString());
			}

			// The library's description of the query failure is shown as is.
			AppUtils.toast(mActivity, iapResult.getDescription(), true);
		}        
	};    
	
	
	////////////////////////////////////////////
	// 아이템 소비 로직 리스너
	////////////////////////////////////////////	    
    PurchaseClient.ConsumeListener mConsumeListener = new PurchaseClient.ConsumeListener() {
        // 아이템 소비 성공
        @Override
        public void onSuccess(PurchaseData purchaseData) {
        	// A successful consume is only logged. No game callback is made, and PayPlugin's
        	// stored purchase is left as it is.
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. consumeAsync onSuccess, " + purchaseData.toString());}
        }

        // 원스토어 서비스와 연결할 수 없는 경우
        @Override
        public void onErrorRemoteException() {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. consumeAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");}
            // Consume errors only show a toast, and the activity was already finished by
            // onConnected.
            AppUtils.toast(mActivity, "원스토어 서비스와 연결을 할 수 없습니다", true);
        }
        
        // 비정상 앱에서 결제가 요청된 경우
        @Override
        public void onErrorSecurityException() {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. consumeAsync onError, 비정상 앱에서 결제가 요청되었습니다");}
            AppUtils.toast(mActivity, "비정상 앱에서 결제가 요청되었습니다", true);
        }
        
		// 원스토어 서비스앱 업데이트 필요
        @Override
        public void onErrorNeedUpdateException() {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. consumeAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");}
            AppUtils.toast(mActivity, "원스토어 서비스앱의 업데이트가 필요합니다", true);
            updateOrInstallOneStoreService();
        }
        
        // 아이템 소비 오류
        @Override
        public void onError(IapResult iapResult) {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. consumeAsync onError, " + iapResult.toString());}
            // The library's description of the consume failure is shown as is.
            AppUtils.toast(mActivity, iapResult.getDescription(), true);
        }
   };    
   
    
   ////////////////////////////////////////////
   // 원스토어 로그인 결과 리스너
   ////////////////////////////////////////////	       
    PurchaseClient.LoginFlowListener mLoginFlowListener = new PurchaseClient.LoginFlowListener() {
    	// 원스토어 로그인 성공
        @Override
        public void onSuccess() {
        	// A successful OneStore login is only logged.
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. launchLoginFlowAsync onSuccess");}
        }
    	        
        // 로그인 실패
        @Override
        public void onError(IapResult iapResult) {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. launchLoginFlowAsync onError, " + iapResult.toString());}
            // A login failure shows the library's description.
            AppUtils.toast(mActivity, iapResult.getDescription(), true);
        }
        
        // 원스토어 서비스와 연결할 수 없는 경우
        @Override
        public void onErrorRemoteException() {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. launchLoginFlowAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");}
            // A login attempt that cannot reach the service shows a toast.
            AppUtils.toast(mActivity, "원스토어 서비스와 연결을 할 수 없습니다", true);
        }

        // 비정상 앱에서 로그인이 요청된 경우
        @Override
        public void onErrorSecurityException() {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. launchLoginFlowAsync onError, 비정상 앱에서 로그인이 요청되었습니다");}
            // A login request from an app the service rejects shows a toast.
            AppUtils.toast(mActivity, "비정상 앱에서 로그인이 요청되었습니다", true);
        }
        
		// 원스토어 서비스앱 업데이트 필요
        @Override
        public void onErrorNeedUpdateException() {
        	if(Pgmp2Sdk.getInstance().isDebug()) {Log.d("PGMP2SDK", "PGMP2SDK, OneStore. launchLoginFlowAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");}
            AppUtils.toast(mActivity, "원스토어 서비스앱의 업데이트가 필요합니다", true);
            // This toast is shown just as the other listeners do when an update is needed.
            updateOrInstallOneStoreService();
        }
    };
}
