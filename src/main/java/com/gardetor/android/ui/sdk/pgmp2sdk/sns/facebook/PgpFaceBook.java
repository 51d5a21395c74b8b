/*
 * Provides Facebook support for the game SDK. It decides from the server-sent game config whether
 * Facebook may be used, launches FaceBookActionAcitvity for login, logout, guest upgrade, like and
 * share, and posts the Facebook data it gets back to the game server. It also logs purchase and
 * level events through the Facebook AppEventsLogger. The public open* methods check preconditions
 * and start the activity with an sns_action code and request code 501. The protected server
 * methods build two JSON objects, encrypt them, post them to a server path and turn the reply into
 * a PgmpApiResultVO. Most methods read shared state (config, app info, login state, current
 * activity) from the Pgmp2Sdk and PgpLink singletons.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.sns.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.AppDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.NetDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.LoginVO;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

import org.json.simple.JSONObject;

import sdk.android.util.AppUtils;

/**
 * Reached only through getInstance; the private constructor and holder class keep any other code
 * from creating a second instance, so the event-logger flag below is held once per process.
 */
public class PgpFaceBook {
	
	/**
	 * Static, so the listener outlives any activity; it is assigned only while still null, which
	 * means the first listener registered stays in place for the life of the process.
	 */
	private static CallBackShareListener callBackShareListener = null;
	private static CallBackLikeListener callBackLikeListener = null;
	/**
	 * True only after AppEventsLogger.activateApp ran without throwing for a non-empty Facebook
	 * app id; the logPurchase and logEvent calls return false and retry activation while it is
	 * false.
	 */
	private boolean isEventLoggerActive = false;
	
	private PgpFaceBook() {
		if(Pgmp2Sdk.getInstance().isDebug()) {
			Log.d("PGMP2SDK", "PGMP2SDK, PgpFaceBook Consturctor Start =============");
		}
		
		try {
			// The field always starts false here, so activation is always attempted once when the
			// singleton is first built.
			if(isEventLoggerActive == false) {
				initEventLogger();
			}
		} catch (Exception e) {
			if(Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
			// Failures during construction leave event logging off rather than letting an
			// exception escape from the holder class initialisation.
			isEventLoggerActive = false;
		}
	}
	
	/**
	 * @return com.gardetor.android.ui.sdk.pgmp2sdk.sns.facebook.PgpFaceBook
	 */
	public static PgpFaceBook getInstance() {
		// The JVM initialises Singleton lazily and thread-safely on this first access, so the
		// constructor runs exactly once, the first time any code asks for the instance.
		return Singleton.instance;
	}
	
	// SINGLETON
	private static class Singleton {

	        private static final PgpFaceBook instance = new PgpFaceBook();
	        
	}
	
	
	private void initEventLogger() {
		try {
			// Activation needs the Facebook app id from the app's meta-data; a null or empty id
			// turns logging off instead of calling the Facebook SDK.
			if(Pgmp2Sdk.getInstance().getMeta_data_facebook_app_id() != null && !Pgmp2Sdk.getInstance().getMeta_data_facebook_app_id().isEmpty()) {
				// EventsLogger Init
				AppEventsLogger.activateApp(PgpLink.getCurApp());
				
				// Set only after activateApp returns; if activateApp throws, the catch below
				// leaves the flag at its previous value.
				isEventLoggerActive = true;
				
			} else {
				isEventLoggerActive = false;
			}
		} catch (Exception e) {
			if(Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
		}
		
		if(Pgmp2Sdk.getInstance().isDebug()) {
			Log.d("PGMP2SDK", "PGMP2SDK, PgpFaceBook > initEventLogger(). isEventLoggerActive(" + isEventLoggerActive + ") ====================");
		}
	}
	
	
	
	
	
	
	
	
	
	/***********************************************************
	 * 
	 * Native Login
	 * 
	 ***********************************************************/

	/**
	 * @return boolean
	 */
	public boolean isUseFaceBook() {
		// Starts false, so any path that does not reach the use_app_login check reports Facebook
		// as unused.
		boolean bOk = false;
		try {
			InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
			// Facebook is enabled only when the server config has a Facebook map and its
			// use_app_login value is 1; a missing InitGameVO, which the game gets from server
			// init, also means not enabled.
			if(initGameVO != null && initGameVO.getFacebookApiMap() != null && initGameVO.getFacebookApiMap().getInt("use_app_login") == 1) {
				bOk = true;
				
				// With check_app_id set to 1 the manifest app id must equal the server's app_id
				// exactly; if the manifest id is null, equals throws, the catch below runs and the
				// method returns false.
				if(initGameVO.getFacebookApiMap().getInt("check_app_id") == 1) {
					if(!Pgmp2Sdk.getInstance().getMeta_data_facebook_app_id().equals(initGameVO.getFacebookApiMap().getString("app_id"))) {
						bOk = false;
						if(Pgmp2Sdk.getInstance().isDebug()) {
							Log.d("PGMP2SDK", "PGMP2SDK, Don't match `FaceBook App-ID`!!! ");
						}
					}
				}
				
			} else {
				if(Pgmp2Sdk.getInstance().isDebug()) {
					Log.d("PGMP2SDK", "PGMP2SDK, No use `FaceBook API`!! ");
				}
			}
		} catch (Exception e) {
			// A failed configuration check means FaceBook is not used
			if(Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
			// Returning here skips the key-hash logging, which runs only after a clean
			// configuration check.
			return false;
		}
		
		try {
			// Key hashes of the current activity's package are printed only in debug builds and
			// never change bOk; a failure here is swallowed separately.
			if(Pgmp2Sdk.getInstance().isDebug()) {
				
				List<String> key_hash = AppUtils.getKeyHash(PgpLink.getCurAct());
				if(key_hash != null && key_hash.size() > 0) {
					for(int i = 0; i < key_hash.size(); i++) {
						Log.d("PGMP2SDK", "PGMP2SDK, KeyHash : " + key_hash.get(i));
					}
				}
			}
		} catch (Exception e) {
			if(Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
		}
		
		return bOk;
	}
	
	public void openFaceBookLoginActivity() {
		try {
			// Login is offered only when the client API may run, no user is logged in yet and
			// isUseFaceBook passes; otherwise the call does nothing.
			if( Pgmp2Sdk.getInstance().isClientApiExecute() && 
					Pgmp2Sdk.getInstance().isLogined() == false && 
					isUseFaceBook() == true) {
				
				Intent intent = new Intent(PgpLink.getCurCtx(), FaceBookActionAcitvity.class);
				// SINGLE_TOP with CLEAR_TOP reuses an instance of the activity already on the task
				// and clears the activities above it rather than stacking a second copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | 
			    		Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Each entry point sends its own sns_action value (1001 here, -1001 for logout,
				// 1101 for guest upgrade, 1201 for like, 1301 for share) to the same activity.
				intent.putExtra("sns_action", 1001);
				
				// Every launch in this class uses request code 501, so the result comes back to
				// the current activity's onActivityResult under that one code.
				PgpLink.getCurAct().startActivityForResult(intent, 501);
				
			}
		} catch (Exception e) {
			if(Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
		}
	}
	
	protected PgmpApiResultVO facebookLogin(JSONObject jsonData) {
		// Returned as is when a user is already logged in or jsonData is null or empty, so callers
		// then get a default result and no request is sent.
		PgmpApiResultVO pgmpApiResultVO = new PgmpApiResultVO();
		try {
			if(Pgmp2Sdk.getInstance().isLogined() == false && 
					jsonData != null && 
					jsonData.size() > 0) {
				
				AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
				InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
				
				JSONObject appDataJsonObject = new JSONObject();
				// The app identity block carries appno, appkey and netkey and is encrypted
				// separately from the request payload.
				appDataJsonObject.put("appno", appInfoVO.getAppno());
				appDataJsonObject.put("appkey", appInfoVO.getAppkey());
				appDataJsonObject.put("netkey", initGameVO.getNetkey());
				
				JSONObject jsonObject = new JSONObject();
				// The Facebook user data is nested whole under data_json, next to the device and
				// app fields the server expects.
				jsonObject.put("data_json", jsonData);
				jsonObject.put("android_id", appInfoVO.getAndroid_id());
				jsonObject.put("config_notify", appInfoVO.getConfig_notify());
				jsonObject.put("pushid", appInfoVO.getPushid());
				jsonObject.put("market_type", appInfoVO.getMarket_type());
				jsonObject.put("game_ver", appInfoVO.getGame_ver());
				jsonObject.put("device_model", appInfoVO.getDevice_model());
				
				
				String jsonApp = AppDataUtils.encrypt(appDataJsonObject);
				// The payload is encrypted with the netkey from InitGameVO, the same key that is
				// also sent in the app block.
				String jsonRequestData = NetDataUtils.encryptJson(initGameVO.getNetkey(), jsonObject);
				// The server URL is chosen through getPGPSeverURL using the connect timeout, and
				// that same timeout is passed to the request itself.
				String jsonResult = Pgmp2Sdk.getInstance().getResponseData(
						Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout()), "pgmp/api/client/facebook_login.jsp", 
						Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), jsonApp, jsonRequestData);
				
				pgmpApiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(jsonResult);
				
				if(pgmpApiResultVO != null && pgmpApiResultVO.getResponseMap() != null) {
					
					// A code of 1 is success: setLoginCompleteVO stores the login and its return
					// value replaces the result the caller gets.
					if(pgmpApiResultVO.getCode() == 1) {
						pgmpApiResultVO = Pgmp2Sdk.getInstance().setLoginCompleteVO(pgmpApiResultVO);
					} else {
						// On any other code a stored login is removed before the error is handed
						// to apiErrorResult, so a failed Facebook login leaves no stale session.
						Pgmp2Sdk.getInstance().deleteLoginVO();
						Pgmp2Sdk.getInstance().apiErrorResult(pgmpApiResultVO);
					}
				}
			}
		} catch (Exception e) {
			if(Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
		}
		
		return pgmpApiResultVO;
	}
	
	/**
	 * @param facebook_id
	 * @param facebook_name
	 * @param facebook_email
	 */
	public int facebookLoginApi(String facebook_id, String facebook_name, String facebook_email) {
		// Returns 0 when the result is null or an exception is thrown; otherwise it returns the
		// server code, where 1 means success.
		int iReturn = 0;
		try {
			JSONObject jsonData = new JSONObject();
			// Only non-empty values are added; for example id "123", name null and email ""
			// produce {"id":"123"}, and if all three are empty facebookLogin skips the request.
			if(facebook_id != null && !facebook_id.isEmpty()) {
				jsonData.put("id", facebook_id);
			}
			if(facebook_name != null && !facebook_name.isEmpty()) {
				jsonData.put("name", facebook_name);
			}
			if(facebook_email != null && !facebook_email.isEmpty()) {
				jsonData.put("email", facebook_email);
			}
			
			PgmpApiResultVO pgmpApiResultVO = facebookLogin(jsonData);
			
			if(pgmpApiResultVO != null) {
				iReturn = pgmpApiResultVO.getCode();
			}
		} catch (Exception e) {
			
		}
		return iReturn;
	}
	
	public void logout() {
		try {
			// Logout needs only isUseFaceBook; unlike login it does not check isClientApiExecute
			// or the login state, and it makes no server call here.
			if(isUseFaceBook() == true) {
				Intent intent = new Intent(PgpLink.getCurCtx(), FaceBookActionAcitvity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | 
			    		Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("sns_action", -1001);
				
				PgpLink.getCurAct().startActivityForResult(intent, 501);
			}
			
    	} catch (Exception e) {
    		if(Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
    	}
	}
	
	public void openUpgradeGuestToFaceBookLoginActivity() {
		try {
			// Upgrade is the reverse of login: it needs a logged-in user, the assumption being
			// that the current account is the guest to upgrade.
			if( Pgmp2Sdk.getInstance().isClientApiExecute() && 
					Pgmp2Sdk.getInstance().isLogined() == true && 
					isUseFaceBook() == true) {
				
				Intent intent = new Intent(PgpLink.getCurCtx(), FaceBookActionAcitvity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | 
			    		Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("sns_action", 1101);
				
				PgpLink.getCurAct().startActivityForResult(intent, 501);
				
			}
		} catch (Exception e) {
			if(Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
		}
	}
	
	
	protected PgmpApiResultVO upgradeGuestToFaceBook(JSONObject jsonData) {
		PgmpApiResultVO pgmpApiResultVO = new PgmpApiResultVO();
		try {
			// Requires a logged-in user because the guid and loginkey of the current LoginVO
			// identify the account on the server.
			if(Pgmp2Sdk.getInstance().isLogined() == true && 
					jsonData != null && 
					jsonData.size() > 0) {
				
				AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
				InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
				LoginVO loginVO = Pgmp2Sdk.getInstance().getLoginVO();
				
				JSONObject appDataJsonObject = new JSONObject();
				appDataJsonObject.put("appno", appInfoVO.getAppno());
				appDataJsonObject.put("appkey", appInfoVO.getAppkey());
				appDataJsonObject.put("netkey", initGameVO.getNetkey());
				
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("guid", loginVO.getGuid());
				jsonObject.put("loginkey", loginVO.getLoginkey());
				jsonObject.put("android_id", appInfoVO.getAndroid_id());
				jsonObject.put("market_type", appInfoVO.getMarket_type());
				jsonObject.put("game_ver", appInfoVO.getGame_ver());
				jsonObject.put("device_model", appInfoVO.getDevice_model());
				// The Facebook data goes under upgrade_data_json here, where login uses data_json.
				jsonObject.put("upgrade_data_json", jsonData);
				
				String jsonApp = AppDataUtils.encryptJson(appDataJsonObject);
				String jsonRequestData = NetDataUtils.encryptJson(initGameVO.getNetkey(), jsonObject);
				String jsonResult = Pgmp2Sdk.getInstance().getResponseData(
						Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout()), "pgmp/api/client/upgrade_guest_to_facebook.jsp", 
						Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), jsonApp, jsonRequestData);
				
				pgmpApiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(jsonResult);
				
				if(pgmpApiResultVO != null && pgmpApiResultVO.getResponseMap() != null) {
					// Only failures are acted on; a success does not touch the stored login, so
					// the caller must handle any state change the reply implies.
					if(pgmpApiResultVO.getCode() != 1) {
						Pgmp2Sdk.getInstance().apiErrorResult(pgmpApiResultVO);
					}
				}
			}
		} catch (Exception e) {
			if(Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
		}
		
		return pgmpApiResultVO;
	}
	
	
	/***********************************************************
	 * 
	 * Like
	 * 
	 ***********************************************************/
	
	
	public void openLikeAPI(String pageId, String GameServer, String charName) {
		try {
			
			if(Pgmp2Sdk.getInstance().isDebug()) {
				Log.d("PGMP2SDK", "PgpFaceBook. openLikeAPI() > pageId : " + pageId);
			}
			
			// A like needs a non-empty page id and Facebook enabled; no login check is made before
			// the activity starts.
			if(pageId != null && !pageId.isEmpty() && isUseFaceBook() == true) {
				
				Intent intent = new Intent(PgpLink.getCurCtx(), FaceBookActionAcitvity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | 
			    		Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("sns_action", 1201);
				// The game server and character name are carried through the activity unchanged,
				// along with the page id, so they can be sent to the server afterwards.
				intent.putExtra("game_server", GameServer);
				intent.putExtra("char_name", charName);
				intent.putExtra("page_id", pageId);
				
				PgpLink.getCurAct().startActivityForResult(intent, 501);
				
			}
			
		} catch (Exception e) {
			if(Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
		}
	}
	
	public void openLikeAPI(String GameServer, String charName) {
		try {
			InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
			String pageId = null;
			
			if(initGameVO != null && initGameVO.getFacebookApiMap() != null) {
				// The page id comes from the server config; when the map or key is missing nothing
				// is launched and no error is reported.
				pageId = initGameVO.getFacebookApiMap().getString("page_id");
			}
			
			if(pageId != null && !pageId.isEmpty()) {
				openLikeAPI(pageId, GameServer, charName);
			}
		} catch (Exception e) {
			if(Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Takes facebookData as an org.json object and nests it inside a json-simple payload under
	 * data_json.
	 */
	protected PgmpApiResultVO faceBookLikeAPI(FaceBookUserVO faceBookUserVO, String pageId, org.json.JSONObject facebookData, String GameServer, LoginVO loginVO, String charName) {
		PgmpApiResultVO pgmpApiResultVO = new PgmpApiResultVO();
		
		// Without a Facebook user or page id a default result is returned and no request is made.
		if(faceBookUserVO != null && pageId != null) {
			try {
				
				AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
				InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
				LoginVO _loginVO = loginVO;
				
				// A missing LoginVO is replaced by an empty one, so guid is sent with whatever an
				// unfilled LoginVO returns instead of throwing.
				if(_loginVO == null) _loginVO = new LoginVO();
				
				JSONObject appDataJsonObject = new JSONObject();
				appDataJsonObject.put("appno", appInfoVO.getAppno());
				appDataJsonObject.put("appkey", appInfoVO.getAppkey());
				appDataJsonObject.put("netkey", initGameVO.getNetkey());
				// Like and share also send locale_code in the app block; login and upgrade do not.
				appDataJsonObject.put("locale_code", appInfoVO.getLocale_code());
				
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("guid", _loginVO.getGuid());
				jsonObject.put("android_id", appInfoVO.getAndroid_id());
				jsonObject.put("market_type", appInfoVO.getMarket_type());
				jsonObject.put("game_ver", appInfoVO.getGame_ver());
				jsonObject.put("device_model", appInfoVO.getDevice_model());
				jsonObject.put("fb_id", faceBookUserVO.getId());
				jsonObject.put("fb_name", faceBookUserVO.getName());
				jsonObject.put("fb_page_id", pageId);
				jsonObject.put("data_json", facebookData);
				jsonObject.put("cur_game_server", GameServer);
				jsonObject.put("char_name", charName);
				
				
				String jsonApp = AppDataUtils.encryptJson(appDataJsonObject);
				String jsonRequestData = NetDataUtils.encryptJson(initGameVO.getNetkey(), jsonObject);
				String jsonResult = Pgmp2Sdk.getInstance().getResponseData(
						Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout()), "pgmp/api/client/facebook_like.jsp", 
						Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), jsonApp, jsonRequestData);
				
				pgmpApiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(jsonResult);
				
				if(pgmpApiResultVO != null && pgmpApiResultVO.getResponseMap() != null) {
					
					// Only non-success codes are passed on to apiErrorResult; the result is
					// returned in both cases.
					if(pgmpApiResultVO.getCode() != 1) {
						Pgmp2Sdk.getInstance().apiErrorResult(pgmpApiResultVO);
					}
				}
			} catch (Exception e) {
				if(Pgmp2Sdk.getInstance().isDebug()) {
					e.printStackTrace();
				}
			}
		}
		
		return pgmpApiResultVO;
	}
	
	
	
	/***********************************************************
	 * 
	 * Share
	 * 
	 ***********************************************************/
	
	
	public void openShareAPI(String shareUrl, String GameServer, String charName) {
		try {
			
			if(Pgmp2Sdk.getInstance().isDebug()) {
				Log.d("PGMP2SDK", "PgpFaceBook. openShareAPI() > shareUrl : " + shareUrl);
			}
			
			// A share needs a non-empty URL and Facebook enabled; as with like, the login state is
			// not checked.
			if(shareUrl != null && !shareUrl.isEmpty() && isUseFaceBook() == true) {
				Intent intent = new Intent(PgpLink.getCurCtx(), FaceBookActionAcitvity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | 
			    		Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("sns_action", 1301);
				intent.putExtra("game_server", GameServer);
				intent.putExtra("char_name", charName);
				intent.putExtra("share_url", shareUrl);
				
				PgpLink.getCurAct().startActivityForResult(intent, 501);
			}
			
		} catch (Exception e) {
			if(Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
		}
	}
	
	public void openShareAPI(String GameServer, String charName) {
		try {
			InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
			String shareUrl = null;
			
			if(initGameVO != null && initGameVO.getFacebookApiMap() != null) {
				// The share URL comes from the server config map; if it is missing, the call does
				// nothing.
				shareUrl = initGameVO.getFacebookApiMap().getString("share_url");
			}
			
			if(shareUrl != null && !shareUrl.isEmpty()) {
				openShareAPI(shareUrl, GameServer, charName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected PgmpApiResultVO faceBookShareAPI(FaceBookUserVO faceBookUserVO, String shareUrl, JSONObject facebookData, String GameServer, LoginVO loginVO, String charName) {
		PgmpApiResultVO pgmpApiResultVO = new PgmpApiResultVO();
		
		// Without a Facebook user or share URL a default result is returned and no request is
		// made.
		if(faceBookUserVO != null && shareUrl != null) {
			try {
				
				AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
				InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
				LoginVO _loginVO = loginVO;
				
				// As in faceBookLikeAPI, a missing LoginVO becomes an empty one so the payload can
				// still be built.
				if(_loginVO == null) _loginVO = new LoginVO();
				
				JSONObject appDataJsonObject = new JSONObject();
				appDataJsonObject.put("appno", appInfoVO.getAppno());
				appDataJsonObject.put("appkey", appInfoVO.getAppkey());
				appDataJsonObject.put("netkey", initGameVO.getNetkey());
				appDataJsonObject.put("locale_code", appInfoVO.getLocale_code());
				
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("guid", _loginVO.getGuid());
				jsonObject.put("android_id", appInfoVO.getAndroid_id());
				jsonObject.put("market_type", appInfoVO.getMarket_type());
				jsonObject.put("game_ver", appInfoVO.getGame_ver());
				jsonObject.put("device_model", appInfoVO.getDevice_model());
				jsonObject.put("fb_id", faceBookUserVO.getId());
				jsonObject.put("fb_name", faceBookUserVO.getName());
				jsonObject.put("fb_share_url", shareUrl);
				jsonObject.put("data_json", facebookData);
				jsonObject.put("cur_game_server", GameServer);
				jsonObject.put("char_name", charName);
				
				String jsonApp = AppDataUtils.encryptJson(appDataJsonObject);
				String jsonRequestData = NetDataUtils.encryptJson(initGameVO.getNetkey(), jsonObject);
				String jsonResult = Pgmp2Sdk.getInstance().getResponseData(
						Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout()), "pgmp/api/client/facebook_share.jsp", 
						Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), jsonApp, jsonRequestData);
				
				pgmpApiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(jsonResult);
				
				if(pgmpApiResultVO != null && pgmpApiResultVO.getResponseMap() != null) {
					
					// Failure codes go to apiErrorResult; the result is returned either way for
					// the caller to inspect.
					if(pgmpApiResultVO.getCode() != 1) {
						Pgmp2Sdk.getInstance().apiErrorResult(pgmpApiResultVO);
					}
					
				}
				
				
			} catch (Exception e) {
				if(Pgmp2Sdk.getInstance().isDebug()) {
					e.printStackTrace();
				}
			}
		}
		
		return pgmpApiResultVO;
	}
	
	
	/***********************************************************
	 * 
	 * FaceBook EventLogger
	 * 
	 ***********************************************************/
	
	/**
	 * 구매한 Product에 대한 상세정보를 뽑기위해서 지원하는 FaceBook EventLogger
	 * @param pid
	 * @param product_price
	 * @param currencyCode : ISO 4217 통화 코드 (예: KRW, USD)
	 */
	private boolean logPurchase(String pid, double product_price, String currencyCode) {
		try {
			
			if(Pgmp2Sdk.getInstance().isDebug()) {
				Log.d("PGMP2SDK", "PgpFaceBook. logPurchase(" + isEventLoggerActive + "), facebook_id(" 
											+ Pgmp2Sdk.getInstance().getMeta_data_facebook_app_id() + ")");
			}
			
			// When logging is off, this call tries activation and still returns false, so the
			// purchase is not logged now; a later call can succeed if activation worked.
			if(isEventLoggerActive == true) {
				AppEventsLogger logger = AppEventsLogger.newLogger(PgpLink.getCurCtx());
		        Bundle parameters = new Bundle();
		        
		        
		        parameters.putString("pid", pid);
		        
		        // BigDecimal.valueOf goes through Double.toString, so 1100.0 becomes 1100.0 and
		        // 0.99 stays 0.99 instead of a long binary fraction.
		        BigDecimal pice_decimal = BigDecimal.valueOf(product_price);
		        
		        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO
		        // 4217; the catch below turns that into a false return.
		        Currency curr = Currency.getInstance(currencyCode);
		        
		        // The product id travels as the custom pid parameter next to the amount and
		        // currency.
		        logger.logPurchase(pice_decimal, curr, parameters);
		        
		        if(Pgmp2Sdk.getInstance().isDebug()) {
					Log.d("PGMP2SDK", "PgpFaceBook. logPurchase Sucess. pid(" 
												+ pid + "), product_price(" + product_price + "), currencyCode(" + currencyCode + ")");
				}
		        
		        return true;
		        
			} else {
				initEventLogger();
			}
		} catch (Exception e) {
			if(Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
		}
		
		return false;
	}
	
	public boolean logPurchaseSouthKorea(String pid, double product_price) {
		// Each wrapper fixes one ISO 4217 code; for example logPurchaseSouthKorea("p1", 1100.0)
		// logs 1100.0 KRW with pid p1.
		return logPurchase(pid, product_price, "KRW");
	}
	
	public boolean logPurchaseTaiwanDollar(String pid, double product_price) {
		return logPurchase(pid, product_price, "TWD");
	}
	
	public boolean logPurchaseUnitedStatesDollar(String pid, double product_price) {
		return logPurchase(pid, product_price, "USD");
	}
	
	public boolean logPurchaseJapan(String pid, double product_price) {
		return logPurchase(pid, product_price, "JPY");
	}
	
	public boolean logPurchaseYuan(String pid, double product_price) {
		return logPurchase(pid, product_price, "CNY");
	}
	
	
	private boolean logEvent(String paramName, String paramValue, String eventName) {
		try {
			
			if(Pgmp2Sdk.getInstance().isDebug()) {
				Log.d("PGMP2SDK", "PgpFaceBook. logEvent(" + isEventLoggerActive + "), facebook_id(" 
											+ Pgmp2Sdk.getInstance().getMeta_data_facebook_app_id() + ")");
			}
			
			// Same activation rule as logPurchase: while inactive, activation is retried and this
			// event is dropped with a false return.
			if(isEventLoggerActive == true) {
				AppEventsLogger logger = AppEventsLogger.newLogger(PgpLink.getCurCtx());
		        Bundle parameters = new Bundle();
		       
		        // Each event carries exactly one parameter, given by name and string value.
		        parameters.putString(paramName, paramValue);
		        
		        logger.logEvent(eventName, parameters);
		        
		        if(Pgmp2Sdk.getInstance().isDebug()) {
					Log.d("PGMP2SDK", "PgpFaceBook. logEvent. paramKey(" 
												+ paramName + "),paramValue(" + paramValue + "),eventName(" + eventName +")");
				}
		        
		        return true;
		        
			} else {
				initEventLogger();
			}
		} catch (Exception e) {
			if(Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
		}
		
		return false;
	}
	
	public boolean logLevelEvent(int level) {
		// The level is sent as text; for example level 5 logs fb_mobile_level_achieved with
		// fb_level "5".
		return logEvent("fb_level", String.valueOf(level), "fb_mobile_level_achieved");
	}
	
	
	
	
	
	
	
	
	/***********************************************************
	 * 
	 * Callbak Listener
	 * 
	 ***********************************************************/
	
	public static CallBackShareListener getCallBackShareListener() {
		// May return null when no listener has been registered.
		return callBackShareListener;
	}

	public static void setCallBackShareListener(
			CallBackShareListener _callBackShareListener) {
		// Only the first registration takes effect; later calls, including ones meant to replace
		// or clear the listener, are ignored.
		if(PgpFaceBook.callBackShareListener == null) {
			PgpFaceBook.callBackShareListener = _callBackShareListener;
			if(Pgmp2Sdk.getInstance().isDebug()) {
				Log.d("PGMP2SDK", "PGMP2SDK, FaceBook > CallBackShareListener(" + PgpFaceBook.callBackShareListener + ")");
			}
		}
	}
	
	public interface CallBackShareListener {
		/**
		 * Success gets back the share URL, game server and character name sent with the share,
		 * plus a GUID and a TYPE value.
		 */
		public void Success(String shareUrl, String GameServer, String charName, long GUID, int TYPE);
		public void Failure();
	}
	
	public static CallBackLikeListener getCallBackLikeListener() {
		// May return null when no listener has been registered.
		return callBackLikeListener;
	}

	public static void setCallBackLikeListener(
			CallBackLikeListener _callBackLikeListener) {
		// Same first-wins rule as the share listener: once set, it cannot be replaced or cleared
		// through this method.
		if(PgpFaceBook.callBackLikeListener == null) {
			PgpFaceBook.callBackLikeListener = _callBackLikeListener;
			if(Pgmp2Sdk.getInstance().isDebug()) {
				Log.d("PGMP2SDK", "PGMP2SDK, FaceBook > CallBackLikeListener(" + PgpFaceBook.callBackLikeListener + ")");
			}
		}
	}
	
	public interface CallBackLikeListener {
		/**
		 * Success also gets a string id on top of the page id, game server and character name that
		 * were passed in.
		 */
		public void Success(String pageId, String GameServer, String charName, String id, long GUID, int TYPE);
		public void Failure();
	}
}
