/*
 * Reads AdMob rewarded-video settings from the game option map of the SDK's init data, decides
 * whether rewarded video can be used, and starts AdMobRewardVideoAcitvity with the ad unit chosen
 * by a reward code. init() runs again at the start of every availability check, so the cached
 * fields follow the current init data. The activity then reports each outcome through
 * rewardedVideoLogAPI. It also reads the static listener registered here to pass rewards back to
 * the game.
 */
package com.gardetor.android.ui.sdk.admob;

import android.content.Intent;
import android.util.Log;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.AppDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.NetDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.LoginVO;

import lorrevex.util.DataMap;
import lorrevex.util.SimpleJSONUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;

/*
* 	AdMob 연동 모듈
*/
public class AdMobPlugin {
	// critical vars
	private boolean isUse = false;

	/**
	 * Passed to the activity for MobileAds.initialize; a null or empty value makes rewarded video
	 * unavailable.
	 */
	private String app_id = null;

	private List<DataMap> admobRewardVideoListMap = null;
	/**
	 * Rows of the reward id array keyed by their action_code, so a reward code selects its ad
	 * unit; when two rows share a code, the later row replaces the earlier one.
	 */
	private Map<String, DataMap> keyADMOBRewardVideoMap = null;

	private String defaultRewardCode = null;

	/**
	 * Keys read from each row of the reward id JSON array.
	 */
	protected final String ADMOB_JSONKEY_CODE = "action_code";
	protected final String ADMOB_JSONKEY_UNIT_ID = "ad_unit_id";
	protected final String ADMOB_JSONKEY_UNIT_NAME = "ad_unit_name";

	// Callback
	private static CallBackRewardVideoListener callBackRewardVideoListener = null;
	
	// static singleton instance
	private static class Singleton {
		/**
		 * Holder idiom: the instance is created the first time getInstance touches Singleton, and
		 * JVM class initialization makes that creation thread-safe.
		 */
		private static final AdMobPlugin instance = new AdMobPlugin();
	}

	private AdMobPlugin() {

	}

	public static AdMobPlugin getInstance() {
		return Singleton.instance;
	}

	/**
	 * Re-reads every setting from the current InitGameVO options. Returns true only when the init
	 * data and its option map exist and all reads succeed. Any exception is printed and yields
	 * false, leaving the fields as far as they had been assigned.
	 */
	protected boolean init() {
		if (Pgmp2Sdk.getInstance().isDebug())
			Log.d("PGMP2SDK", "PGMP2SDK, AdMobPlugin > Start init() =============");
		try {
			boolean result = false;

			try {
				InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();

				if (initGameVO != null && initGameVO.getGameOptionMap() != null) {
					// Only the value 1 enables ads; any other value disables them.
					isUse = initGameVO.getGameOptionMap().getInt("common_admob_use_ad") == 1;
					app_id = initGameVO.getGameOptionMap().getString("common_admob_app_id");

					admobRewardVideoListMap = SimpleJSONUtils.castJSONArrayToListMap(initGameVO.getGameOptionMap().getString("common_admob_reward_id_jsonarr"));
					if (admobRewardVideoListMap != null && admobRewardVideoListMap.size() > 0) {
						keyADMOBRewardVideoMap = new HashMap<String, DataMap>();
						for (int i = 0; i < admobRewardVideoListMap.size(); i++) {
							keyADMOBRewardVideoMap.put(admobRewardVideoListMap.get(i).getString(ADMOB_JSONKEY_CODE), admobRewardVideoListMap.get(i));
						}
					}

					// Fallback code used by the two-argument openRewardedVideo.
					defaultRewardCode = initGameVO.getGameOptionMap().getString("common_admob_reward_default_code");

					result = true;
				}

			} catch (Exception e) {

				e.printStackTrace();

				result = false;
			}

			return result;
		} finally {
		}
	}

	public boolean isUseRewardedVideo() {
		
		// True only when init succeeds and the flag, the app id and both reward collections are
		// all filled; each call re-reads the options.
		return (init() && isUse && app_id != null && !app_id.isEmpty()
				&& admobRewardVideoListMap != null && admobRewardVideoListMap.size() > 0
				&& keyADMOBRewardVideoMap != null && keyADMOBRewardVideoMap.size() > 0);
	}

	public void openRewardedVideo(String rewardCode, String gameServer, String charName) {
		try {
			if (Pgmp2Sdk.getInstance().isDebug())
				Log.d("PGMP2SDK", "AdMobPlugin. openRewardedVideo() > rewardCode(" + rewardCode + ")");

			if (isUseRewardedVideo()) {

				// An unknown rewardCode has no row, and the exception that follows is caught
				// below, so no activity starts.
				String ad_unit_id = keyADMOBRewardVideoMap.get(rewardCode).getString(ADMOB_JSONKEY_UNIT_ID);

				if (ad_unit_id != null && !ad_unit_id.isEmpty()) {
					Intent i = new Intent(PgpLink.getCurCtx(), AdMobRewardVideoAcitvity.class);
					// If the activity is already in the task, activities above it are cleared, and
					// being single-top it receives the new intent instead of a second instance
					// being created.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					i.putExtra("ad_unit_id", ad_unit_id);
					i.putExtra("app_id", app_id);
					i.putExtra("game_server", gameServer);
					i.putExtra("char_name", charName);
					PgpLink.getCurAct().startActivity(i);
					
				} else {
					if (Pgmp2Sdk.getInstance().isDebug())
						Log.d("PGMP2SDK", "PGMP2SDK, AdMobPlugin > ad_unit_id is Empty.");
				}
			} else {
				if (Pgmp2Sdk.getInstance().isDebug())
					Log.d("PGMP2SDK", "PGMP2SDK, AdMobPlugin > No Use openRewardedVideo. isUse(" + isUse + "), app_id(" + app_id + ")");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {

		}
	}

	// 기본 키값을 지정하여 호출하는 방법
	public void openRewardedVideo(String gameServer, String charName) {

		// Runs init first so that defaultRewardCode is current before delegating; the delegate
		// runs init again through isUseRewardedVideo.
		if (init())
			openRewardedVideo(defaultRewardCode, gameServer, charName);
	}

	// API CALL
	protected PgmpApiResultVO rewardedVideoLogAPI(AdModResultVO adResult, String gameServer, LoginVO loginVO, String charName) {
		// Sends one rewarded-video outcome to the server. The result stays a fresh empty
		// PgmpApiResultVO when adResult or its unit or app id is null, or when an exception occurs
		// before the response is parsed.
		PgmpApiResultVO result = new PgmpApiResultVO();

		if (adResult != null && adResult.getAd_unit_id()!=null && adResult.getApp_id()!=null) {
			try {
				AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
				InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
				
				if(loginVO==null){
					// A missing login still sends the log, with the guid of an empty LoginVO.
					loginVO = new LoginVO();
				}

				// The app block is encrypted by AppDataUtils and the net block with the game's
				// netkey; the two are sent as separate payloads.
				JSONObject appJson_data = new JSONObject();
				appJson_data.put("appno", appInfoVO.getAppno());
				appJson_data.put("appkey", appInfoVO.getAppkey());
				appJson_data.put("netkey", initGameVO.getNetkey());
				appJson_data.put("locale_code", appInfoVO.getLocale_code());

				JSONObject netJson_data = new JSONObject();
				netJson_data.put("guid", loginVO.getGuid());
				netJson_data.put("android_id", appInfoVO.getAndroid_id());

				netJson_data.put("market_type", appInfoVO.getMarket_type()); 
				netJson_data.put("game_ver", appInfoVO.getGame_ver());
				netJson_data.put("device_model", appInfoVO.getDevice_model());

				netJson_data.put("ad_unit_id", adResult.getAd_unit_id());
				netJson_data.put("app_id", adResult.getApp_id());
				netJson_data.put("reward_type", adResult.getReward_type());
				netJson_data.put("reward_amount", adResult.getReward_amount());

				netJson_data.put("is_rewarded", adResult.getIs_rewarded());

				netJson_data.put("cur_game_server", gameServer);
				netJson_data.put("char_name", charName);

				// appJson_data Encrypt
				String strEncrypt = AppDataUtils.encryptJson(appJson_data);
				// netJson_data Encrypt
				String strEncrypt2 = NetDataUtils.encryptJson(initGameVO.getNetkey(), netJson_data);

				// The same connect timeout both picks the server URL and bounds the request.
				String rtn = Pgmp2Sdk.getInstance().getResponseData(
						Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout()),
						"pgmp/api/client/admob_rewarded_video.jsp", Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(),
						strEncrypt, strEncrypt2);

				result = Pgmp2Sdk.getInstance().apiResponseToJSONObject(rtn);

				if (result != null && result.getResponseMap() != null) {
					// Any code other than 1 goes to the SDK error handler; a null result or
					// response map skips the check.
					if (result.getCode() != 1) {
						Pgmp2Sdk.getInstance().apiErrorResult(result);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
			}
		}

		return result;
	}

	/*	
	 * Callback Listener
	 */
	public static CallBackRewardVideoListener getCallBackRewardVideoListener() {
		return callBackRewardVideoListener;
	}

	/**
	 * Stores the listener only while none is set, so the first non-null listener stays for the
	 * life of the process and later calls are ignored.
	 */
	public static void setCallBackRewardVideoListener(CallBackRewardVideoListener callBackRewardVideoListener) {
		if(AdMobPlugin.callBackRewardVideoListener==null) {
			AdMobPlugin.callBackRewardVideoListener = callBackRewardVideoListener;
			
			if (Pgmp2Sdk.getInstance().isDebug())
				Log.d("PGMP2SDK", "PGMP2SDK, AdMobPlugin > CallBackRewardVideoListener(" + AdMobPlugin.callBackRewardVideoListener + ")");

		}
	}

	/*
	 * Callback Listener
	 */
	public interface CallBackRewardVideoListener {
		/**
		 * Called by the activity after a reward with the login's guid and guest flag, which come
		 * from an empty LoginVO when there is no login, and the ad unit shown.
		 */
		public void onRewarded(long guid, int is_guest, String ad_unit_id);
	}

}
