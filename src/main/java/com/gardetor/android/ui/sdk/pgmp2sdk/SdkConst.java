/*
 * Shared constants for the SDK: server directory and endpoint file names, JSON keys, webview
 * response tags, action codes, account-kind and market codes, and app-id keys. Holds no state or
 * logic.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk;

public class SdkConst {
	/**
	 * Locale codes; "ko" is also the default locale_code in AppInfoVO.
	 */
	public static final String LOCALE_LANGUAGE_ko = "ko";
	public static final String LOCALE_LANGUAGE_zh_CN = "zh_CN";
	public static final String LOCALE_LANGUAGE_zh_TW = "zh_TW";
	
	/**
	 * Boolean values in text form, so string comparisons use one spelling of "true" and "false".
	 */
	public static final String TRUE_FOR_STRING = "true";
	public static final String FALSE_FOR_STRING = "false";
	
	/**
	 * Directory path segments, held apart from the endpoint file names that follow.
	 */
	public static final String DIRNAME_API = "pgmp/api";
	public static final String DIRNAME_API_PAY = "pgmp/payapi";
	public static final String DIRNAME_WEBVIEW = "pgmp/webview";
	
	/**
	 * Endpoint file names for account, login, reward and logging requests; each is a bare .jsp
	 * name with no directory part.
	 */
	public static final String API_INIT_GAME = "init_game.jsp";
	public static final String API_AUTO_LOGIN = "auto_login.jsp";
	public static final String API_LOGOUT = "logout.jsp";
	public static final String API_PANG_LOGIN = "pang_login.jsp";
	public static final String API_REGISTER_GUEST = "register_guest.jsp";
	public static final String API_UPGRADE_GUEST_TO_FACEBOOK = "upgrade_guest_to_facebook.jsp";
	public static final String API_UPGRADE_GUEST_TO_KAKAO = "upgrade_guest_to_kakao.jsp";
	public static final String API_UPGRADE_GUEST_TO_GOOGLE = "upgrade_guest_to_google.jsp";
	public static final String API_UPGRADE_GUEST_TO_APPLE = "upgrade_guest_to_apple.jsp";
	public static final String API_UPGRADE_GUEST_TO_NAVER = "upgrade_guest_to_naver.jsp";
	public static final String API_FACEBOOK_LOGIN = "facebook_login.jsp";
	public static final String API_FACEBOOK_LIKE = "facebook_like.jsp";
	public static final String API_FACEBOOK_SHARE = "facebook_share.jsp";
	public static final String API_KAKAO_LOGIN = "kakao_login.jsp";
	public static final String API_GOOGLE_LOGIN = "google_login.jsp";
	public static final String API_APPLE_LOGIN = "apple_login.jsp";
	public static final String API_NAVER_LOGIN = "naver_login.jsp";
	public static final String API_USE_ASSETS = "use_assets.jsp";
	public static final String API_GIVE_LEVEL_PRODUCT = "give_level_product.jsp";
	public static final String API_GIVE_NEW_USER_LEVEL_PRODUCT = "give_new_user_level_product.jsp";
	public static final String API_GIVE_COMEBACK_USER_LEVEL_PRODUCT = "give_comeback_user_level_product.jsp";
	public static final String API_LOG_GAMEUSER_LEVEL = "log_gameuser_level.jsp";
	public static final String API_LOG_GAME_GRADE = "log_game_grade.jsp";
	public static final String API_CHECK_TOKEN = "check_token.jsp";
	public static final String API_ADMOB_REWARD = "admob_rewarded_video.jsp";
	public static final String API_GOOGLE_PLAY_GAME_LEADER_BOARDS_LOG = "google_play_game_leaderboards.jsp";
	public static final String API_GOOGLE_PLAY_GAME_ACHIEVEMENTS_LOG = "google_play_game_achievements.jsp";

	/**
	 * Endpoints for resigning from a game and undoing it, two of them combined with a new login or
	 * a re-login.
	 */
	public static final String API_RESIGN_GAME = "resign_game.jsp";
	public static final String API_CANCEL_RESIGN_GAME = "cancel_resign_game.jsp";
	public static final String API_DELETE_RESIGN_GAME_NEWLOGIN = "delete_resign_game_and_newlogin.jsp";
	public static final String API_CANCEL_RESIGN_GAME_RELOGIN = "cancel_resign_game_and_relogin.jsp";

	/**
	 * Purchase endpoint file names, grouped apart from the account ones above.
	 */
	public static final String API_PURCHASE_AUTH_DATA = "purchase_auth_data.jsp";
	public static final String API_PURCHASE_AUTH_DATA_INSERT = "purchase_auth_data_insert.jsp";
	
	public static final String API_PURCHASE = "purchase.jsp";
	
	
	/**
	 * JSON key names for an API result, its message and a webview kind.
	 */
	public static final String JSONKEY_API_RESULT = "api_result";
	public static final String JSONKEY_API_RESULT_MSG = "api_result_msg";
	public static final String JSONKEY_WEBVIEW_KIND = "webview_kind";
	
	public static final String WEBVIEW_RESPONSE_NULL = "webview_response_null";
	
	// 진행 종류
	public final static int SNS_ACTION_LOGOUT = -1001;		// 로그아웃	
	/**
	 * Logout is the negation of the login code 1001, and the other codes rise by 100 from it
	 * (1101, 1201, 1301), so every action code is distinct.
	 */
	public final static int SNS_ACTION_LOGIN = 1001;		// 일반적인 로그인
	public final static int SNS_ACTION_UPGRADE_GUEST = 1101;// 비회원의 계정전환
	public final static int SNS_ACTION_LIKE = 1201;			// 좋아요
	public final static int SNS_ACTION_SHARE = 1301;		// 공유하기

	/**
	 * Webview response tags for login and logout, alongside WEBVIEW_RESPONSE_NULL above.
	 */
	public final static String WEBVIEW_RESPONSE_LOGIN = "webview_response_login";
	public final static String WEBVIEW_RESPONSE_LOGOUT = "webview_response_logout";
	
	// 회원종류
	public static final int IDSORT_GARDETOR = 1;
	/**
	 * Account-kind codes are distinct powers of two, so several fit in one int as bits:
	 * IDSORT_KAKAO | IDSORT_GOOGLE gives 2 | 8 = 10, and (10 & IDSORT_GOOGLE) != 0 tests for the
	 * second.
	 */
	public static final int IDSORT_KAKAO = 2;
	public static final int IDSORT_FACEBOOK = 4;
	public static final int IDSORT_GOOGLE = 8;
	public static final int IDSORT_NAVER = 16;
	public static final int IDSORT_APPLE = 32;
	
	public static final String NAME_JSON_KEYTYPE = "keytype";
	public static final String NAME_JSON_RETURN = "return";
	
	public final static String APPID_KEY_APPNO = "no";
	public final static String APPID_KEY_APPKEY = "key";
	public final static String APPID_KEY_MARKET_TYPE = "mk";
	public final static String APPID_KEY_DEV = "dev";
	
	/**
	 * Market codes are also powers of two, and 2 and 16 equal IDSORT_KAKAO and IDSORT_NAVER, so a
	 * bare int alone does not show which group it belongs to.
	 */
	public static final int MARKET_GOOGLE = 2;
	public static final int MARKET_ONESTORE = 8;
	public static final int MARKET_NAVER = 16;
	
	/**
	 * The name and the value differ: the value ends in _json, and a lookup by text must match that
	 * value.
	 */
	public final static String WEBVIEW_RESPONSE_LEVEL_PRODUCT = "webview_response_level_product_json";

}
