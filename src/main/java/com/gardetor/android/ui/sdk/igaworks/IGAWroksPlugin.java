/*
 * Wraps the IGAWorks SDKs as a lazily created singleton and exposes session tracking, deferred
 * deep links, first-time-experience events, purchase logging and LiveOps push settings. The
 * constructor sets the user id from the SDK's AppInfoVO and initializes LiveOps. onResume and
 * onPause start and end sessions around the Activity lifecycle. First-time-experience calls keep a
 * Base64-encoded flag in shared preferences, under a key built from the event name, app number and
 * dev mode, so an event is sent again only when the flag is missing. Each SDK call sits in a
 * try/catch that prints the stack trace, so failures do not reach callers.
 */
package com.gardetor.android.ui.sdk.igaworks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import com.igaworks.IgawCommon;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.commerce.IgawCommerce;
import com.igaworks.commerce.IgawCommerceProductCategoryModel;
import com.igaworks.commerce.IgawCommerceProductModel;
import com.igaworks.interfaces.DeferredLinkListener;
import com.igaworks.liveops.IgawLiveOps;
import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;

import lorrevex.util.Utils;
import lorrevex.util.cryptology.Base64Utils;

import sdk.android.util.SharedPreferencesUtils;

public class IGAWroksPlugin 
{
	// Instance
	private static class Singleton {
		/**
		 * Created when the holder class is first loaded, which is the first getInstance call. JVM
		 * class initialization runs the constructor once, even across threads.
		 */
		private final static IGAWroksPlugin instance = new IGAWroksPlugin();
	}
	public static IGAWroksPlugin getInstance() {
		return Singleton.instance;
	}

	// boolean
	private boolean isInitialize = false;
	
	// Var
	private Activity mActivity = null;
	
	// Constructor
	private IGAWroksPlugin() 
	{
		if (Pgmp2Sdk.getInstance().isDebug()) {
			Log.d("PGMP2SDK", "PGMP2SDK, IGAWroksPlugin Consturctor =============");
		}
		
		try {
			String igatDeviceId = null;
			// A new instance always starts with the flag false, so this block runs on every
			// construction.
			if (!this.isInitialize)
			{
				// IGAWroks Initialize
				AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
				if (appInfoVO != null) {
				// The user id is set only when android_id is non-empty. For example, appno "100",
				// market type "G" and android_id "abc" give "100-G-abc". LiveOps is initialized
				// below even when appInfoVO is null or no id was set, and isInitialize then stays
				// false.
				if (appInfoVO.getAndroid_id() != null && !appInfoVO.getAndroid_id().isEmpty()) {
					igatDeviceId = appInfoVO.getAppno() + 
							"-" + appInfoVO.getMarket_type() + 
							"-" + appInfoVO.getAndroid_id();
					
					IgawCommon.setUserId(PgpLink.getCurAct(), igatDeviceId);
					this.isInitialize = true;
				}}
				
				IgawLiveOps.initialize(PgpLink.getCurAct());
			}
			// The device id appears in the log only in debug mode; otherwise empty parentheses are
			// printed.
			Log.i("PGMP2SDK", "PGMP2SDK, IGAWroksPlugin initialize("+this.isInitialize+")."
						+"("+(Pgmp2Sdk.getInstance().isDebug() && igatDeviceId != null && !igatDeviceId.isEmpty() ? igatDeviceId : "")+")");
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception during setup leaves the plugin marked as not initialized.
			this.isInitialize = false;
		} finally {
			// do nothing
		}
	}
	
	// IGAWroks Session
	public void onResume(Activity activity)
	{
		if (Pgmp2Sdk.getInstance().isDebug()){
			Log.i("PGMP2SDK", "PGMP2SDK, IgawCommon startSession.");
		}
		try {
			// Order per resume: start the session, resume LiveOps with the base context, then
			// register the deferred link listener again for this activity. getInstance returns
			// this same singleton.
			IgawCommon.startSession(activity);
			IgawLiveOps.resume(activity.getBaseContext());
			this.getInstance().setIgawDeferredLink(activity);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// do nothing
		}
	}
	
	public void onPause()
	{
		if (Pgmp2Sdk.getInstance().isDebug()){
			Log.i("PGMP2SDK", "PGMP2SDK, IgawCommon endSession.");
		}
		try {
			// Pairs with startSession in onResume; the caller must invoke it from each Activity's
			// pause.
			IgawCommon.endSession();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// do nothing
		}
	}
	
	public void protectSessionTracking(Activity activity)
	{
		if (Pgmp2Sdk.getInstance().isDebug()){
			Log.i("PGMP2SDK", "PGMP2SDK, IgawCommon protectSessionTracking.");
		}
		try {
			IgawCommon.protectSessionTracking(activity);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// do nothing
		}
	}

	// IGAWroks DeferredLink
	public void setIgawDeferredLink(final Activity activity)
	{
		if (Pgmp2Sdk.getInstance().isDebug()){
			Log.i("PGMP2SDK", "PGMP2SDK, IgawCommon Set DeferredLink.");
		}
		try {
			// The listener captures the activity passed in and opens the received link there as a
			// browsable ACTION_VIEW intent. Any failure, such as no app handling the URI, is
			// swallowed and logged only in debug mode.
			IgawCommon.setDeferredLinkListener(activity, new DeferredLinkListener() {
				@Override
				public void onReceiveDeeplink(String deeplink) {
					try {
						if (Pgmp2Sdk.getInstance().isDebug()) {
							Log.i("PGMP2SDK", "PGMP2SDK, Facebook Deeplink(Use IgawCommon): " + deeplink);
						}
						
						Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW);
						deepLinkIntent.addCategory(Intent.CATEGORY_BROWSABLE);
						
						Uri uri = Uri.parse(deeplink);
						deepLinkIntent.setData(uri);
						
						activity.startActivity(deepLinkIntent);
					} catch (Exception ustEx) {
						if (Pgmp2Sdk.getInstance().isDebug()) {
							Log.e("PGMP2SDK", "PGMP2SDK, " + Utils.printStackTraceToString(ustEx));
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// do nothing
		}
	}
	
	// IGAWroks FirstTimeExperience
	public void firstTimeExperience(String key)
	{
		try {
			String isCalled = pgmp2PlugGetFirstTimeExperience(key);
			// A null or empty stored value means the event has not been recorded for this key yet.
			if (isCalled == null || isCalled.isEmpty())
			{
				if (PgpLink.getCurAct() != null) {
					// A session is started first, but only when a current activity is available.
					IgawCommon.startSession(PgpLink.getCurAct());
				}
				
				IgawAdbrix.firstTimeExperience(key);

				if (Pgmp2Sdk.getInstance().isDebug()) {
					Log.i("PGMP2SDK", "PGMP2SDK, IgawAdbrix Call firstTimeExperience"
								+(Pgmp2Sdk.getInstance().isDebug() ? "(" + key + ")" : ""));
				}

				// The flag is written only after the event call returns. If the write fails, the
				// next call sends the event again.
				pgmp2PlugSetFirstTimeExperience(key, "y");
			} else {
				if (Pgmp2Sdk.getInstance().isDebug()) {
					Log.i("PGMP2SDK", "PGMP2SDK, IgawAdbrix Already Call. FirstTimeExperience"
								+(Pgmp2Sdk.getInstance().isDebug() ? "(" + key + ")" : ""));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// do nothing
		}
	}

	public void reFirstTimeExperience(String key) {
		try {
			if (Pgmp2Sdk.getInstance().isDebug()) {
				Log.i("PGMP2SDK", "PGMP2SDK, IgawAdbrix reFirstTimeExperience(" + key + ")");
			}
			
			// The event is resent only if the preference removal reports success.
			if (pgmp2PlugDeleteFirstTimeExperience(key)) {
				firstTimeExperience(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// do nothing
		}
	}
	
	// IGAWroks Payment
	public void purchaseCompleteLog(String orderId, 
				String productId, 
				String productName, 
				Double productPrice, 
				String categoryName)
	{
		try {
			// The current activity is cached on first use and not refreshed after that. If none is
			// available, mActivity stays null and the lookup is retried on the next call.
			if (mActivity == null)
				mActivity = PgpLink.getCurAct();
			
			// Every purchase is logged as one unit with zero discount, in Korean won, paid by
			// mobile payment, with no attribute map.
			IgawAdbrix.purchase(
						mActivity, 
						orderId, 
						IgawCommerceProductModel.create(
											productId,					// productID
											productName,				// productName
											productPrice,				// price
											0.0,						// discount
											1, 							// quantity
											IgawCommerce.Currency.KR_KRW,	// currency
											IgawCommerceProductCategoryModel.create(categoryName),	// category Object
											null 						// attribute
										),
										IgawCommerce.IgawPaymentMethod.MobilePayment
									);
			
			if (Pgmp2Sdk.getInstance().isDebug()) {
				Log.i("PGMP2SDK", "PGMP2SDK, IgawAdbrix purchaseCompleteLog. "+
								(Pgmp2Sdk.getInstance().isDebug() ? "(orderID:"+orderId+",productID:"+productId+",categoryStr:"+categoryName+")" : ""));
			}


		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// do nothing
		}
	}	

	// IGAWroks ETC
	public void retention(String tag) 
	{
		try {
			IgawAdbrix.retention(tag);
			
			if (Pgmp2Sdk.getInstance().isDebug()){
				Log.i("PGMP2SDK", "PGMP2SDK, IgawAdbrix retention("
								+(Pgmp2Sdk.getInstance().isDebug() ? tag : "") +")");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// do nothing
		}
	}

	// IGAWroks LiveOps
	public void pushEnable(boolean isPushEnable)
	{
		try {
			if (mActivity == null)
				mActivity = PgpLink.getCurAct();
			
			// Turns the LiveOps push service on or off for the cached activity.
			IgawLiveOps.enableService(mActivity, isPushEnable);
			
			if (Pgmp2Sdk.getInstance().isDebug()){
				Log.i("PGMP2SDK", "PGMP2SDK, IgawLiveOps pushEnable!!!."+
								"("+(Pgmp2Sdk.getInstance().isDebug() ? isPushEnable : "")+")");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// do nothing
		}
	}
	
	public void nightPushEnable(boolean isNightPushEnable)
	{
		try {
			if (mActivity == null)
				mActivity = PgpLink.getCurAct();
			
			// Sends the night-push preference as targeting data under the key "nightpush".
			IgawLiveOps.setTargetingData(mActivity, "nightpush", isNightPushEnable);
			
			if (Pgmp2Sdk.getInstance().isDebug()){
				Log.i("PGMP2SDK", "PGMP2SDK, IgawLiveOps nightPushEnable!!!."+
								"("+(Pgmp2Sdk.getInstance().isDebug() ? isNightPushEnable : "")+")");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// donothing
		}		
	}
	
	public void setPushIcon(String smallIconName, String largeIconName, int bgColor)
	{
		try {
			if (mActivity == null)
				mActivity = PgpLink.getCurAct();
			
			// Icon names are passed through as given, together with the background color int.
			IgawLiveOps.setNotificationIconStyle(
					mActivity, 
					smallIconName, 
					largeIconName, 
					bgColor);
			
			if (Pgmp2Sdk.getInstance().isDebug()){
				Log.i("PGMP2SDK", "PGMP2SDK, IgawLiveOps setPushIcon!!!."+
								"("+(Pgmp2Sdk.getInstance().isDebug() ? "s:"+smallIconName+", L:"+largeIconName+", bg:"+bgColor : "")+")");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// donothing
		}		
	}
	
	public void setPushIcon(String smallIconName, String largeIconName)
	{
		// Color.argb(0, 0, 0, 0) is a fully transparent color with int value 0.
		this.setPushIcon(smallIconName, largeIconName, Color.argb(0, 0, 0, 0));
	}
	
	public void setPushEnableAndIcon(String smallIconName, String largeIconName, int bgColor)
	{
		// Push is enabled before the icon style is applied; each call handles its own exceptions,
		// so an enable failure does not stop the icon call.
		this.pushEnable(true);
		this.setPushIcon(smallIconName, largeIconName, bgColor);
	}
	
	public void setPushEnableAndIcon(String smallIconName, String largeIconName)
	{
		this.setPushEnableAndIcon(smallIconName, largeIconName, Color.argb(0, 0, 0, 0));
	}	

	// IGAWroks Data Process
	
	protected String pgmp2PlugGetFirstTimeExperience(String keyName)
	{
		String convRst = null;
		try {
			AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
			Context applicationContext = PgpLink.getCurCtx();
			if (appInfoVO != null && applicationContext != null && keyName != null)
			{
				// There is no separator between keyName and appno. For example, key "tutorial"
				// with appno "100" gives "igaworks_ftexp_tutorial100_dev" in dev mode and
				// "igaworks_ftexp_tutorial100_" otherwise. The set and delete methods build the
				// same string and must stay identical to it.
				String prefKey  = "igaworks" + "_"
								+ "ftexp" + "_" 
								+ keyName 
								+ appInfoVO.getAppno() + "_"
								+ (Pgmp2Sdk.getInstance().isDev() ? "dev" : "");
				
				convRst = SharedPreferencesUtils.getInstance().read(prefKey, applicationContext);

				if (convRst != null && !convRst.isEmpty()) 
				{
					// A non-empty stored value is Base64-decoded. The method returns null when the
					// app info, the context or keyName is null, and returns the raw read result
					// when it is empty.
					convRst = Base64Utils.decodeText(convRst);
					if (Pgmp2Sdk.getInstance().isDebug()){
						Log.d("PGMP2SDK", "PGMP2SDK, FirstTimeExperience Value : "+convRst);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			//do nothing
		}
		return convRst;
	}
	
	protected boolean pgmp2PlugSetFirstTimeExperience(String keyName, String value)
	{
		boolean isWriteFTE = false;
		try {
			AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
			Context applicationContext = PgpLink.getCurCtx();
			if (appInfoVO != null && applicationContext != null && keyName != null && value != null)
			{
				String prefKey  = "igaworks" + "_"
								+ "ftexp" + "_" 
								+ keyName 
								+ appInfoVO.getAppno() + "_"
								+ (Pgmp2Sdk.getInstance().isDev() ? "dev" : "");
				
				// The value is Base64-encoded before storage. The method reports true only when
				// the write succeeds, and false when any argument or prerequisite is null.
				if (SharedPreferencesUtils.getInstance().write(prefKey, Base64Utils.encodeText(value), applicationContext))
				{
					isWriteFTE = true;
					if (Pgmp2Sdk.getInstance().isDebug()){
						Log.d("PGMP2SDK", "PGMP2SDK, FirstTimeExperience Set : "+prefKey+", "+value);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			//do nothing
		}	
		
		return isWriteFTE;
	}
	
	protected boolean pgmp2PlugDeleteFirstTimeExperience(String keyName)
	{
		boolean isDelFTE = false;
		try {
			AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
			Context applicationContext = PgpLink.getCurCtx();
			if (appInfoVO != null && applicationContext != null && keyName != null)
			{
				String prefKey  = "igaworks" + "_"
						+ "ftexp" + "_" 
						+ keyName 
						+ appInfoVO.getAppno() + "_"
						+ (Pgmp2Sdk.getInstance().isDev() ? "dev" : "");
				
				// The removal result is returned as is, and reFirstTimeExperience uses it to
				// decide whether to resend.
				isDelFTE = SharedPreferencesUtils.getInstance().removeAll(prefKey, applicationContext);
				if (Pgmp2Sdk.getInstance().isDebug()) {
					Log.d("PGMP2SDK", "PGMP2SDK, FirstTimeExperience Delete (" + isDelFTE + ") : "+prefKey);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			//do nothing
		}	
		
		return isDelFTE;
	}
}
