package com.gardetor.android.ui.sdk.pgmp2sdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.gardetor.ProjectConfig;
import com.gardetor.android.ui.sdk.MAppPermission.AppPermissionCheckActivity;
import com.gardetor.android.ui.sdk.MAppPermission.AppPermissionUtils;
import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pay.PayPlugin;
import com.gardetor.android.ui.sdk.pay.PurchaseVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.LoginVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.SaveLoginVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.facebook.PgpFaceBook;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.google.PgpGoogle;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.naver.PgpNaver;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Activity.WebSiteActivity;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.IntentKeyVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.PgmpSdkBaseActivity;

import lorrevex.util.DataMap;
import lorrevex.util.DateUtils;
import lorrevex.util.SimpleJSONUtils;
import lorrevex.util.Utils;
import lorrevex.util.cryptology.AESUtils;
import lorrevex.util.cryptology.Base64Utils;
import lorrevex.util.cryptology.RSAUtils;
import lorrevex.util.cryptology.SHAHashUtils;

import java.io.InputStream;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import sdk.android.util.AppUtils;
import sdk.android.util.SharedPreferencesUtils;
import sdk.android.util.StorageManager;
import sdk.android.util.SubHttpURLObj;

/**
 * Screens are opened through PgpLink's current activity and context, so most methods here expect
 * PgpLink to already hold a live activity.
 */
public class Pgmp2Sdk {
	/**
	 * Set only in initGame from the connect key's "dev" value (1 means true). It chooses the
	 * development server candidates in getPGPSeverURL, changes the startup log, and is the only
	 * gate for clearSaveDataToDevelopment.
	 */
	private boolean DEV;
	/**
	 * Starts false and is switched on only by executeInitGameApi, when this device's android_id is
	 * listed in the server option debug_use_device_id_list. No shown code sets it back to false,
	 * so once on it stays on for the life of the process.
	 */
	private boolean debugMode; 
	/**
	 * Both WebView flags are rewritten on each init from the server's pgmp options. Acceleration
	 * needs option value 1 and SDK_INT 11 or higher, and caching stays off (notUseWebViewCaChe
	 * true) unless android_use_webview_cache is 1.
	 */
	private boolean useWebViewHardWareAcceleration; 
	private boolean notUseWebViewCaChe;
	
	/**
	 * appInfoVO is built by initGame from the connect key and device data. Nearly every request
	 * reads appno, appkey and market type from it, and storage keys are prefixed with its appno.
	 */
	private AppInfoVO appInfoVO;
	/**
	 * Null until the first init call returns code 1. Later init calls update the same object field
	 * by field, and isServerApiExecute treats null as "not connected".
	 */
	private InitGameVO initGameVO;
	/**
	 * Filled by setLoginCompleteVO and dropped by clearGameUser or deleteLoginVO. isLogined only
	 * looks for a non-null object with guid above 0.
	 */
	private LoginVO loginVO;
	/**
	 * Cached copy of the stored first-agree flag. 1 means the user has agreed, and
	 * isBeforeFirstAgree refreshes it from SharedPreferences on every call.
	 */
	public int saveFirstAgree;
	/**
	 * Saved guid and loginkey that gameStart reads back from storage to decide on auto login.
	 */
	private SaveLoginVO saveLoginVO;
	/**
	 * Set from the upgrade_id of a successful guest upgrade and reset to empty whenever login data
	 * is saved again.
	 */
	private String upgradeGuestToPangId;
	
	private PublicKey payserver_publickey; //결제 서버 RSA 공개키
	private boolean isGameOrientationLandScape; //게임화면 가로모드 여부(true : 가로화면 모드 사용, false : 세로화면 모드 사용)
	/**
	 * Note the inversion in executeInitGameApi: the option android_use_first_agree equal to 1
	 * turns this off, and any other value, including a missing one, turns it on.
	 */
	private boolean isUseFirsAgree;//초기화면 사용여부(true : 초기화면 사용, false : 초기화면 사용 안함)
	/**
	 * Read only in openFirstAgreeActivity, where 1 selects screen type 411 and any other value
	 * selects 410.
	 */
	private int firstAgreeDisplay;//1:초기화면 세로 전체화면 사용 그외 중앙 팝업수준
	/**
	 * Filled once in initGame, and only while still 0. resizeDisplay then swaps width and height
	 * to match the current orientation flag.
	 */
	private int displayWidth; //디바이스의 폭넓이
	private int displayHeight; //디바이스의 높넓이
	
	/**
	 * Stored by useMPermmsionAgree. gameStart re-checks this list first, and if any entry is still
	 * denied it asks again instead of continuing.
	 */
	private String[] clientMPermmsionAgreeRequirePermissions; //Android-6.0 체크 모바일 권한
	private String clientMPermmsionAgreeDrawableMpermissionImageName; //권한 안내 이미지
	private int targetSdkVersion; //빌드된 APK 파일의 타겟 SDK 버전 정보
	private String meta_data_google_games_app_id;//빌드된 APK 파일의 구글 앱아이디 정보
	private String meta_data_facebook_app_id;//빌드된 APK 파일의 페이스북 앱아이디 정보
	private JSONObject devicePermissionsJSON;//디바이스 권한 정보를 담은 JSON
	
	public final int DOWNLOAD_FILE_COMPLETE_INDEX = 999999999;	//웹뷰 파일 다운로드 컨트롤 인덱스
	public final int INPUT_FILE_REQUEST_CODE = 1;
	public final int ON_ACTIVITY_REQUEST_CODE_PGMP = 501;
	public final int ON_ACTIVITY_RESULT_CODE_LOGOUT = 603; 
	public final int ON_ACTIVITY_RESULT_CODE_ACTIVITY_CLOSE = 666; 
	/**
	 * Used in milliseconds for both the server probe and the init request. It is also the fallback
	 * for pgpApiConnectTimeout when the server option connect_timeout is 0 or negative.
	 */
	private final int initConnectTimeout = 30000; //인잇게임에 연결 타임아웃 설정값 (30초)

	/**
	 * Starts at 5000 ms. After an init that carries game options it becomes connect_timeout, or
	 * 30000 when that option is not positive, so it never returns to 5000.
	 */
	private int pgpApiConnectTimeout; //api 에 연결 타임아웃 설정
	
	/**
	 * Both purchase texts come from game options. An empty option value is replaced by the
	 * matching language string from PgpLink.
	 */
	private String unConsumePurchaseMessage; //동일 아이템 중복 구매 문구
	/**
	 * Raw game option value; the shown code only stores it and exposes it.
	 */
	private int    usePurchaseDuplication; //중복 구매 사용여부
	private String purchaseDoingMessage; //구매진행 문구
	private String companyName;//회사이름
	private String firstAgreeTitleUselaw;//이용약관 제목이름
	private String firstAgreeTitlePrivacy;//개인정보약관 제목이름
	private String firstAgreeTitleChangeCompany;//회사변경 제목이름
	/**
	 * True only when the company common option use_pang_login is 1. openPangLoginActivity does
	 * nothing while it is false.
	 */
	private boolean usePangLogin;//판계정 사용여부
	private int androidCSCenterDisplayBitValue;//안드로이드 고객센터화면 display 비트값
	
	/**
	 * Both units stay 0 until an init response carries a non-empty Google API map. From then on a
	 * 0 value is replaced by 2.
	 */
	private int google_market_money_unit; //구글마켓 화폐단위
	private int onestore_market_money_unit; //원스토어마켓 화폐단위
	
	//private Constructor
	private Pgmp2Sdk(){
		// Private so the only instance is the one created by the Singleton holder. These values
		// are the defaults in effect before initGame and the init response override them.
		DEV = false;	
		debugMode = false;
		useWebViewHardWareAcceleration = false;
		notUseWebViewCaChe=true;
		appInfoVO = null;
		initGameVO = null;
		loginVO = null;
		saveFirstAgree = 0;
		saveLoginVO = null;
		upgradeGuestToPangId = "";
		
		payserver_publickey = null; //결제 서버 RSA 공개키
		isGameOrientationLandScape = true;//게임화면 가로모드 여부(true : 가로화면 모드 사용, false : 세로화면 모드 사용)
		isUseFirsAgree = true;
		firstAgreeDisplay=0;
		displayWidth = 0; //디바이스의 폭넓이
		displayHeight = 0; //디바이스의 높넓이
		
		clientMPermmsionAgreeRequirePermissions = null; //Android-6.0 체크 모바일 권한
		clientMPermmsionAgreeDrawableMpermissionImageName = null; //권한 안내 이미지
		targetSdkVersion = 0; //빌드된 APK 파일의 타겟 SDK 버전 정보
		meta_data_google_games_app_id = null; //빌드된 APK 파일의 구글 앱아이디 정보
		meta_data_facebook_app_id = null; //빌드된 APK 파일의 페이스북 앱아이디 정보
		devicePermissionsJSON = null; //디바이스 권한 정보를 담은 JSON

		pgpApiConnectTimeout = 5000; //api 에 연결 타임아웃 설정

		unConsumePurchaseMessage = null;
		usePurchaseDuplication = 0;
		purchaseDoingMessage = null;
		companyName = "ExampleSoft";//회사이름
		firstAgreeTitleUselaw = "";//이용약관 제목이름
		firstAgreeTitlePrivacy = "";//개인정보약관 제목이름
		firstAgreeTitleChangeCompany = "";//회사변경 제목이름
		usePangLogin = false;//판계정 로그인 사용여부
		
		androidCSCenterDisplayBitValue = 0;

		google_market_money_unit = 0;
		onestore_market_money_unit = 0;
	}
	/**
	 * Holder-class idiom: the JVM creates the instance on the first call, exactly once, and class
	 * initialization makes that creation visible to every thread.
	 */
	public static Pgmp2Sdk getInstance(){
		return Singleton.instance;
	}
	private static class Singleton{
		private static final Pgmp2Sdk instance = new Pgmp2Sdk();
	}
	//PUBLIC 함수 영역 >>>>>>
	public boolean isDev(){
		return DEV;
	}	
	public boolean isDebug(){
		return debugMode;
	}	
	public boolean isUseWebViewHardWareAcceleration(){
		return useWebViewHardWareAcceleration;
	}
	public boolean isNotUseWebViewCaChe(){
		return notUseWebViewCaChe;
	}	
	public AppInfoVO getAppInfoVO() {
		return appInfoVO;
	}
	public InitGameVO getInitGameVO() {
		return initGameVO;
	}
	public LoginVO getLoginVO() {
		return loginVO;
	}	
	public String getUpgradeGuestToPangId() {
		return upgradeGuestToPangId;
	}	
	public PublicKey getPayserver_publickey() {
		return payserver_publickey;
	}	
	public boolean isGameOrientationLandScape() {
		return isGameOrientationLandScape;
	}	
	public boolean isUseFirsAgree() {
		return isUseFirsAgree;
	}	
	/**
	 * Not a plain getter: resizeDisplay rewrites both stored dimensions first, so the result
	 * follows the current orientation flag even when it changed after initGame measured the
	 * screen.
	 */
	public int getDisplayWidth() {
		resizeDisplay();
		return displayWidth;
	}	
	public int getDisplayHeight() {
		resizeDisplay();
		return displayHeight;
	}
	//화면의 폭넓이,높넓이 값을 적용된 모드의 값으로 적용함
	private void resizeDisplay() {
		// Puts the larger side in width when the game is landscape, and in height when it is
		// portrait. Example: stored 1080 by 1920 in landscape becomes width 1920 and height 1080;
		// in portrait the same numbers become 1080 and 1920. With equal sides nothing changes.
		int width = 0;
		int height = 0;
		if(isGameOrientationLandScape){
			width = (displayWidth > displayHeight) ? displayWidth : displayHeight;
			height = (displayWidth > displayHeight) ? displayHeight : displayWidth;
		}else{
			width = (displayWidth > displayHeight) ? displayHeight : displayWidth;
			height = (displayWidth > displayHeight) ? displayWidth : displayHeight;
		}
		displayWidth = width;
		displayHeight = height;
	}
	public String getClientMPermmsionAgreeDrawableMpermissionImageName() {
		return clientMPermmsionAgreeDrawableMpermissionImageName;
	}	
	public int getTargetSdkVersion() {
		return targetSdkVersion;
	}	
	public String getMeta_data_google_games_app_id() {
		return meta_data_google_games_app_id;
	}
	public String getMeta_data_facebook_app_id() {
		return meta_data_facebook_app_id;
	}
	public int getPGPApiConnectTimeout(){
		return pgpApiConnectTimeout;
	}	
	public String getUnConsumePurchaseMessage() {
		return unConsumePurchaseMessage;
	}	
	public int getUsePurchaseDuplication() {
		return usePurchaseDuplication;
	}	
	public String getPurchaseDoingMessage() {
		return purchaseDoingMessage;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getFirstAgreeTitleUselaw() {
		return firstAgreeTitleUselaw;
	}
	public String getFirstAgreeTitlePrivacy() {
		return firstAgreeTitlePrivacy;
	}
	public String getFirstAgreeTitleChangeCompany() {
		return firstAgreeTitleChangeCompany;
	}
	public boolean isUsePangLogin() {
		return usePangLogin;
	}	
	public int getAndroidCSCenterDisplayBitValue() {
		return androidCSCenterDisplayBitValue;
	}	
	public int getGoogleMarketMoneyUnit() {
		return google_market_money_unit;
	}	
	public int getOnestoreMarketMoneyUnit() {
		return onestore_market_money_unit;
	}
	/**
	 * 연결 가능한 PGP 서버 URL 반환 함수
	 * 
	 * @param timeout 연결 타임아웃 설정값
	 * @return PGP 서버 URL
	 */
	public String getPGPSeverURL(int timeout) { 
		// Walks a fixed order of candidate servers and returns the first one that is not on the
		// server-side exclude list and answers isConnected within timeout ms. It returns null when
		// none answers or when anything throws. Each failed probe can wait the full timeout: with
		// a 5000 ms timeout, the production endpoint and three listed URLs all down, a call can
		// take about 20 seconds before returning null. Callers run this again on every request, so
		// the cost is paid per call.
		String serverUrl = null;
		try {
			SubHttpURLObj subHttpURLObj = new SubHttpURLObj();
			
			// In dev mode only the two fixed development candidates are tried, the first before
			// the second. The configured production list is never consulted here.
			if(DEV){ //개발서버 
				if(Utils.isNull(serverUrl).isEmpty() && !isExceptPgpServerUrl("http://alpha.pgp.example:8999")){
					if(subHttpURLObj.isConnected("http://alpha.pgp.example:8999", timeout)){
						serverUrl = "http://alpha.pgp.example:8999";	
					}	
				}
				if(Utils.isNull(serverUrl).isEmpty() && !isExceptPgpServerUrl("http://203.0.113.11:8999")){
					if(subHttpURLObj.isConnected("http://203.0.113.11:8999", timeout)){
						serverUrl = "http://203.0.113.11:8999";		
					}
				}						
			}else{
				// Production first tries the single fixed endpoint. Only when it is excluded or
				// silent does the configured list below get probed.
				if(Utils.isNull(serverUrl).isEmpty() && !isExceptPgpServerUrl("http://pgplb.pgp.example:9090")){
					if(subHttpURLObj.isConnected("http://pgplb.pgp.example:9090", timeout)){
						serverUrl = "http://pgplb.pgp.example:9090";		
					}
				}
												
				//실서버 스위칭 옵션 +++++++
				if(Utils.isNull(serverUrl).isEmpty()){
					// The list order depends on the clock (see makeRealApiUrlArrays). The loop
					// stops at the first reachable entry that is not excluded.
					String[] realApiUrlArrays = makeRealApiUrlArrays();
					if(realApiUrlArrays != null && realApiUrlArrays.length >0){
						for(int index=0;index<realApiUrlArrays.length;index++){
							String url = realApiUrlArrays[index];
							if(!isExceptPgpServerUrl(url)){
								if(subHttpURLObj.isConnected(url, timeout)){
									serverUrl = url;		
									break;
								}								
							}
						}
					}					
				}				
				//실서버 스위칭 옵션 ------
			}			
			
			if (debugMode) {
				Log.d("PGMP2SDK","PGMP2SDK, Pgmp2Sdk. getPGPSeverURL(). timeout("+timeout+") serverUrl : "+serverUrl);
			}				
		} catch (Exception e) {
			if(debugMode) e.printStackTrace();
		}
		
		return serverUrl;
	}
	//실서버 URL 목록을 현재시간에 따라 정순 또는 역순으로 반환함
	private String[] makeRealApiUrlArrays(){
		// Copies ProjectConfig.SDK_PGP4_realApiRandomURL_LIST in forward order when the current
		// time value is odd and in reverse when it is even, so repeated startups begin probing
		// from either end. Example: with the list A, B, C an odd value gives A, B, C and an even
		// value gives C, B, A. It returns null when the config list is null or empty, and also if
		// copying fails.
		String[] realApiUrlArrays = null;
		try {
			if(ProjectConfig.SDK_PGP4_realApiRandomURL_LIST != null && ProjectConfig.SDK_PGP4_realApiRandomURL_LIST.length > 0){
				realApiUrlArrays = new String[ProjectConfig.SDK_PGP4_realApiRandomURL_LIST.length];
				// Only the parity of the time value is used; its units have no effect on the
				// result.
				long currentTime_2 = DateUtils.getCurrentTime()%2;
				if(currentTime_2>0){
					int index_0 = 0;
					for(int i=0;i<ProjectConfig.SDK_PGP4_realApiRandomURL_LIST.length;i++){
						realApiUrlArrays[index_0] = ProjectConfig.SDK_PGP4_realApiRandomURL_LIST[i].toString();
						index_0++;
					}	
				}else{
					int index_0 = 0;
					for(int i=ProjectConfig.SDK_PGP4_realApiRandomURL_LIST.length-1;i>=0;i--){
						realApiUrlArrays[index_0] = ProjectConfig.SDK_PGP4_realApiRandomURL_LIST[i].toString();
						index_0++;
					}	
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return realApiUrlArrays;
	}
	//서버 설정의 제외 URL 목록에 포함된 URL 인지 검사함
	private boolean isExceptPgpServerUrl(String checkURL){
		// Returns true only when checkURL exactly equals one line of the pgmp option
		// except_pgp_server_url_list. Before the first successful init there is no option map, so
		// nothing is excluded.
		boolean sw = false;
		try {
			if(checkURL != null && !checkURL.isEmpty()){
				DataMap pgmpOptionMap = null;
				if(initGameVO != null){
					pgmpOptionMap = initGameVO.getPgmpOptionMap();
				}	
				if(pgmpOptionMap != null && pgmpOptionMap.size()>0){
					String except_pgp_server_url_list = pgmpOptionMap.getString("except_pgp_server_url_list");
					if(except_pgp_server_url_list != null && !except_pgp_server_url_list.isEmpty()){	
						// Lines must be separated by CRLF. A list joined with a bare newline stays
						// one long entry and excludes nothing. Comparison is exact and
						// case-sensitive, so a trailing slash or a different letter case does not
						// match.
						String[] split = except_pgp_server_url_list.split("\r\n");
						if(split != null && split.length > 0){
							for(int i=0;i<split.length;i++){
								if(split[i] != null && !split[i].isEmpty() && split[i].equals(checkURL)){
									sw = true;
									break;
								}	
							}
						}						
					}
					if (debugMode) {
						Log.d("PGMP2SDK","sw("+sw+"), checkURL("+checkURL+"), except_pgp_server_url_list : "+except_pgp_server_url_list);
					}
				}					
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return sw;
	}
	/**
	 * PGP API 호출결과값을 반환합니다.
	 * 
	 * @param requestUrl PGP 서버 URL
	 * @param path PGP API URL Path
	 * @param timeout 연결 타임아웃 설정값
	 * @param appData 해당API 에 연결하기 위한 APPDATA 파라메터 정보
	 * @param netData 해당API 에 연결하기 위한 NETDATA 파라메터 정보
	 * @return PGP API 호출결과값
	 */
	public String getResponseData(String requestUrl,String path, int timeout, String appData, String netData) {
		// Returns null when requestUrl is null or empty, or when the read fails. The path is
		// appended under the fixed /pgp4/ segment, and the timeout is used for the read itself.
		String responseData = null;
		try {			
			if(requestUrl != null && !requestUrl.isEmpty()){
				SubHttpURLObj subHttpURLObj = new SubHttpURLObj();
				// The query always begins with "?" and each present part adds "&name=value". Both
				// present gives "?&appdata=A&netdata=N", only appdata gives "?&appdata=A", and
				// neither leaves a bare "?". Both values are URL-encoded first.
				String params = "?";
				if(appData != null && !appData.isEmpty()){
					params += "&appdata="+Utils.urlEncode(appData);
				}
				if(netData != null && !netData.isEmpty()){
					params += "&netdata="+Utils.urlEncode(netData);
				}
				String fullURL = requestUrl + "/pgp4/" + path + params;
				if(fullURL != null && !fullURL.isEmpty()){
					responseData = subHttpURLObj.read(fullURL, timeout, "PGP");
				}				
			}				
			
			if (debugMode) {
				Log.d("PGMP2SDK","PGMP2SDK, Pgmp2Sdk. getResponseData(). timeout("+timeout+"), path : "+path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseData;
	}
	public String getServerResponseData(String path, String params) {
		// Unlike getResponseData, params is appended exactly as given, so the caller must supply
		// the leading "?" and any URL encoding. The server is chosen and the read timed with
		// pgpApiConnectTimeout.
		String responseData = null;
		try {			
			String requestUrl = Pgmp2Sdk.getInstance().getPGPSeverURL(pgpApiConnectTimeout);
			if(requestUrl != null && !requestUrl.isEmpty()){
				SubHttpURLObj subHttpURLObj = new SubHttpURLObj();
				String fullURL = requestUrl + "/pgp4/" + path + params;
				if(fullURL != null && !fullURL.isEmpty()){
					responseData = subHttpURLObj.read(fullURL, pgpApiConnectTimeout, "PGP");
				}				
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseData;
	}	
	/**
	 * 웹뷰에서 사용할 URL 값을 반환합니다.
	 * 
	 * @param path PGP URL Path
	 * @param appData 해당URL 에 연결하기 위한 APPDATA 파라메터 정보
	 * @param netData 해당URL 에 연결하기 위한 NETDATA 파라메터 정보
	 * @return 웹뷰 URL
	 */
	public String getWebViewUrl(String path, String appData, String netData) {
		// Has three possible results: an empty string when no server is found, the bare server
		// plus /pgp4 when the second reachability probe fails, and the full page URL with the
		// query when it succeeds. Callers that need a page should check that the path is present.
		String fullURL = "";
		try {			
			String requestUrl = Pgmp2Sdk.getInstance().getPGPSeverURL(pgpApiConnectTimeout);
			if(requestUrl != null && !requestUrl.isEmpty()){
				SubHttpURLObj subHttpURLObj = new SubHttpURLObj();
				String params = "?";
				if(appData != null && !appData.isEmpty()){
					params += "&appdata="+Utils.urlEncode(appData);
				}
				if(netData != null && !netData.isEmpty()){
					params += "&netdata="+Utils.urlEncode(netData);
				}
				
				// A second probe on the /pgp4 base runs even though getPGPSeverURL just reached
				// the server. So a successful call can wait up to two timeouts beyond the server
				// search.
				fullURL = requestUrl + "/pgp4";
				if(fullURL != null && !fullURL.isEmpty()){
					if(subHttpURLObj.isConnected(fullURL, pgpApiConnectTimeout)){
						fullURL = fullURL + "/" + path + params;
					}				
				}				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fullURL;
	}	
	/**
	 * PGP API 호출결과값을 JSONObject 형태로 변환하여 반환함
	 * 
	 * @param pgpResponseData PGP API 호출결과값
	 * @return PGP API 호출결과값을 JSONObject 형태로 변환
	 */
	public PgmpApiResultVO apiResponseToJSONObject(String pgpResponseData){
		// Expects a reply of the form {"keytype":n,"return":"..."}. keytype 1 means the payload is
		// decrypted with the current netkey; any other value means AppDataUtils decryption
		// followed by URL decoding and JSON parsing. Any failure, including a missing field, a bad
		// number or keytype 1 without initGameVO, is caught and yields a fresh result whose
		// responseMap is null. That is why callers test getResponseMap() before trusting
		// getCode().
		PgmpApiResultVO pgmpApiResultVO = new PgmpApiResultVO();		
		try {
			if(pgpResponseData != null && !pgpResponseData.isEmpty()){
				//pgp4 결과값 검사
				JSONObject returnResponseInfoJSON =  SimpleJSONUtils.parsingJSON(pgpResponseData);					
				if(returnResponseInfoJSON!= null && returnResponseInfoJSON.size()>0){					
					// Integer.parseInt throws when keytype is missing or not numeric; the catch
					// below then returns the empty result.
					int keytype = Integer.parseInt(returnResponseInfoJSON.get("keytype").toString());
					String _return = returnResponseInfoJSON.get("return").toString();
					
					JSONObject decJSON = null;
					if(keytype == 1){
						// The netkey issued by the last init is required here. A reply encrypted
						// with an older netkey fails to decode and ends in the catch below.
						decJSON = NetDataUtils.decryptJson(initGameVO.getNetkey(), _return);
					}else{
						String decrypt = AppDataUtils.decrypt(_return);
						if(decrypt != null && !decrypt.isEmpty()){
							decrypt = Utils.urlDecode(decrypt);
						}
						decJSON = SimpleJSONUtils.parsingJSON(decrypt);	
					}					
					// api_result_msg is normalised before it is copied: a missing message becomes
					// "" and a present one is URL-decoded, so getMessage() never yields null for a
					// decoded reply.
					if(decJSON != null && decJSON.size()>0){
						if(decJSON.get("api_result_msg") == null){
							decJSON.put("api_result_msg", "");
						}
						else{
							decJSON.put("api_result_msg", Utils.urlDecode(decJSON.get("api_result_msg").toString()));
						}
						//SDK 클라이언트 결과값 객체 처리
						pgmpApiResultVO.setResponseMap(SimpleJSONUtils.castJSONObjectToDataMap(decJSON));
						if(pgmpApiResultVO.getResponseMap() != null){
							// api_result becomes the result code. 1 means success throughout this
							// class; negative codes are handled by apiErrorResult.
							pgmpApiResultVO.setCode(pgmpApiResultVO.getResponseMap().getInt("api_result"));
							pgmpApiResultVO.setMessage(pgmpApiResultVO.getResponseMap().getString("api_result_msg"));
						}							
					}
				}				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return pgmpApiResultVO;
	}
	//클라이언트 API 호출 시 인증을 거치는 로직 실행 전처리 함수	
	public boolean isClientApiExecute(){
		// The order of the three checks matters. isCheckGame dereferences initGameVO, so the
		// connection check must run first. The maintenance screen wins over the first-agree screen
		// when both apply. Each failing check opens its own screen and returns false, so the
		// caller simply stops.
		if(!isServerApiExecute()){
			return false;
		}		
		// Any check_result other than 1 opens the maintenance screen (see openCheckGameActivity)
		// and blocks the call.
		if(isCheckGame()){// 게임이용 제한을 위한 체크
			openCheckGameActivity();
			return false;
		}			
		//초기화면 적용여부(true : 초기화면 사용, false : 초기화면 사용 안함)
		if(isUseFirsAgree == true && isBeforeFirstAgree()){
			// Reads the stored agreement on each call, so agreeing through
			// setSharedPreferencesFirstAgree takes effect at the very next check.
			openFirstAgreeActivity();
			return false;
		}
		return true;
	}
	//서버 API 호출 시 인증을 거치는 로직 실행 전처리 함수	
	public boolean isServerApiExecute(){
		// Returns false only when init has never succeeded. A true result does not mean the server
		// is reachable now.
		boolean sw = true;
		try {
			if(initGameVO == null){
				String message = "" + PgpLink.getLanguageString().getCommon_not_connect_message();
				Toast.makeText(PgpLink.getCurCtx(), message, Toast.LENGTH_SHORT).show();
				// Passing false clears only the in-memory login and saved-login objects. The
				// stored guid and loginkey stay, so auto login can still work after a later
				// successful init.
				clearGameUser(false);
				
				sw = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return sw;
	}
	//API 서버 결과값이 실패일때 수행하는 처리 함수
	public void apiErrorResult(PgmpApiResultVO pgmpApiResultVO){
		// Does nothing for null or code 1. Codes -2, -10, -11 and -4 re-run the init request and
		// then show a code-specific "not connected" toast. Code -6 wipes the login, including
		// stored credentials, and restarts gameStart. Every other code is ignored. All branches
		// need appInfoVO and a current context. The re-init is a network call made on the calling
		// thread.
		if(pgmpApiResultVO == null){
			return;
		}
		if(pgmpApiResultVO.getCode() != 1){
			Context context = PgpLink.getCurCtx();
			if (pgmpApiResultVO.getCode() == -2) {
				if(appInfoVO != null && PgpLink.getCurCtx() != null){
					reloadInitGame();
					Toast.makeText(context, PgpLink.getLanguageString().getCommon_not_connect2_message(), Toast.LENGTH_SHORT).show();
				}					
			}else if(pgmpApiResultVO.getCode() == -6){
				if(appInfoVO != null && PgpLink.getCurCtx() != null){
					// clearGameUser() with no argument also deletes the stored guid and loginkey.
					// gameStart therefore finds no saved login and goes to the login choice screen
					// instead of auto login.
					clearGameUser();				
					gameStart();						
				}	
			}else if(pgmpApiResultVO.getCode() == -10){
				if(appInfoVO != null && PgpLink.getCurCtx() != null){
					reloadInitGame();
					Toast.makeText(context, PgpLink.getLanguageString().getCommon_not_connect3_message(), Toast.LENGTH_SHORT).show();
				}					
			}else if(pgmpApiResultVO.getCode() == -11){
				if(appInfoVO != null && PgpLink.getCurCtx() != null){
					reloadInitGame();
					Toast.makeText(context, PgpLink.getLanguageString().getCommon_not_connect4_message(), Toast.LENGTH_SHORT).show();
				}				
			}else if(pgmpApiResultVO.getCode() == -4){
				if(appInfoVO != null && PgpLink.getCurCtx() != null){
					reloadInitGame();
					Toast.makeText(context, PgpLink.getLanguageString().getCommon_not_connect5_message(), Toast.LENGTH_SHORT).show();
				}					
			}
		}
	}	
	//초기 설정 API 호출 및 서버 설정값 적용 처리 함수
	private int executeInitGameApi(AppInfoVO initAppInfoVO){
		// Returns the init endpoint's api_result, or 0 when there is no input or no decodable
		// reply. On code 1 it creates or updates initGameVO from the reply. Then, whenever
		// initGameVO exists, including one left over from an earlier success after this call
		// failed, it re-applies the options to the fields above. So a failed reload keeps and
		// re-applies the previous settings rather than clearing them.
		int result = 0;
		if(initAppInfoVO == null){
			return result;
		}
		try {
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", initAppInfoVO.getAppno());
			appDataJSON.put("appkey", initAppInfoVO.getAppkey());
			appDataJSON.put("android_id", initAppInfoVO.getAndroid_id());
			appDataJSON.put("market_type", initAppInfoVO.getMarket_type());
			appDataJSON.put("game_ver", initAppInfoVO.getGame_ver());
			appDataJSON.put("device_model", initAppInfoVO.getDevice_model());
			appDataJSON.put("packagename", initAppInfoVO.getCurPackageName());
			appDataJSON.put("locale_code", initAppInfoVO.getLocale_code());
			// The init call carries only appdata: there is no netkey yet to encrypt netdata with,
			// and the netkey it returns is what later calls use for netdata.
			String appData = AppDataUtils.encryptJson(appDataJSON);
			String serverUrl = getPGPSeverURL(initConnectTimeout);
			// The longer initConnectTimeout is used for both the server search and the read. Later
			// API calls use pgpApiConnectTimeout instead.
			String pgpResponseData = getResponseData(serverUrl, "pgmp/api/init_game.jsp", initConnectTimeout, appData, null);
			PgmpApiResultVO apiResultVO = apiResponseToJSONObject(pgpResponseData);
			if(apiResultVO != null && apiResultVO.getResponseMap() != null){
				result = apiResultVO.getCode();
				if(result == 1){
					// The existing object is reused rather than replaced, so a field the server
					// omits keeps whatever DataMap parsing yields for the missing key.
					if(initGameVO == null){
						initGameVO = new InitGameVO();
					}
					DataMap responseMap = apiResultVO.getResponseMap();
					initGameVO.setNetkey(responseMap.getString("netkey"));
					initGameVO.setGoogleApiMap(SimpleJSONUtils.parsingJSONTextToDataMap(responseMap.getString("google_api_json")));
					initGameVO.setNaverApiMap(SimpleJSONUtils.parsingJSONTextToDataMap(responseMap.getString("naver_api_json")));
					//페이스북 앱아이디가 설정된 경우만 페이스북 설정값 적용
					if(meta_data_facebook_app_id != null && !meta_data_facebook_app_id.isEmpty()){
						// The Facebook settings are kept only when the manifest declares a
						// Facebook application id. Otherwise the map is forced to null, so code
						// that reads it must handle null.
						initGameVO.setFacebookApiMap(SimpleJSONUtils.parsingJSONTextToDataMap(responseMap.getString("fb_api_json")));
					}else{
						initGameVO.setFacebookApiMap(null);
					}
					initGameVO.setKakaoApiMap(SimpleJSONUtils.parsingJSONTextToDataMap(responseMap.getString("kakao_app_json")));
					initGameVO.setCheck_result(responseMap.getInt("check_result"));
					initGameVO.setCheck_message(responseMap.getString("check_message"));
					initGameVO.setCheck_period(responseMap.getString("check_period"));
					initGameVO.setCafeUrlMap(SimpleJSONUtils.parsingJSONTextToDataMap(responseMap.getString("cafe_url_json")));
					initGameVO.setBlogUrlMap(SimpleJSONUtils.parsingJSONTextToDataMap(responseMap.getString("blog_url_json")));
					initGameVO.setPrivacy_rule_url(responseMap.getString("privacy_rule_url"));
					initGameVO.setTerms_rule_url(responseMap.getString("terms_rule_url"));
					initGameVO.setOperation_rule_url(responseMap.getString("operation_rule_url"));
					initGameVO.setChange_corp_rule_url(responseMap.getString("change_corp_rule_url"));
					initGameVO.setSdkType(responseMap.getInt("pgmp_sdk_type"));
					initGameVO.setGameOptionMap(SimpleJSONUtils.parsingJSONTextToDataMap(responseMap.getString("game_option_json")));
					initGameVO.setPgmpOptionMap(SimpleJSONUtils.parsingJSONTextToDataMap(responseMap.getString("pgmp_option_json")));
					initGameVO.setCompanyCommonMap(SimpleJSONUtils.parsingJSONTextToDataMap(responseMap.getString("company_common_json")));
					initGameVO.setCompanyAndroidMap(SimpleJSONUtils.parsingJSONTextToDataMap(responseMap.getString("company_android_json")));
					initGameVO.setCompanyiOSMap(SimpleJSONUtils.parsingJSONTextToDataMap(responseMap.getString("company_ios_json")));
				}
			}
			
			// Reached on success and also after a failure that follows an earlier success, so the
			// option handling below always works from the latest initGameVO values.
			if(initGameVO != null){
				resizeDisplay();
				//PGMP 옵션 처리 영역 ++++++
				if(initGameVO.getPgmpOptionMap() != null && initGameVO.getPgmpOptionMap().size() > 0){
					//디버그 허용 디바이스 목록에 현재 기기가 있으면 디버그 모드 사용
					try {
						// The device list only switches debug mode on. A device removed from the
						// list stays in debug mode until the process restarts.
						if(!debugMode){
							String android_id = null;
							if(appInfoVO != null){
								android_id = appInfoVO.getAndroid_id();
							}
							if(android_id != null && !android_id.isEmpty()){
								String debug_use_device_id_list = initGameVO.getPgmpOptionMap().getString("debug_use_device_id_list");
								if(debug_use_device_id_list != null && !debug_use_device_id_list.isEmpty()){
									String[] split = debug_use_device_id_list.split("\r\n");
									if(split != null && split.length > 0){
										for(int i=0;i<split.length;i++){
											if(split[i] != null && !split[i].isEmpty() && android_id.equals(split[i])){
												debugMode = true;
											}
											if(debugMode) break;
										}
									}
								}
							}
						}
						Log.i("PGMP2SDK", "PGMP2SDK, Mode("+debugMode+"),TP(Device)");
					} catch (Exception e) {
						e.printStackTrace();
					}
					useWebViewHardWareAcceleration = false;
					// Both WebView flags are reset to their defaults before applying the options.
					// An option removed on the server therefore turns the feature back off at the
					// next reload.
					if(Build.VERSION.SDK_INT >= 11 && initGameVO.getPgmpOptionMap().getInt("android_use_hardware_acceleration") == 1){
						useWebViewHardWareAcceleration = true;
					}
					notUseWebViewCaChe = true;
					if(initGameVO.getPgmpOptionMap().getInt("android_use_webview_cache") == 1){
						notUseWebViewCaChe = false;
					}
				}
				//PGMP 옵션 처리 영역 ------
				//게임 옵션 처리 영역 ++++++
				if(initGameVO.getGameOptionMap() != null && initGameVO.getGameOptionMap().size() > 0){
					// Example: connect_timeout 8000 gives 8000 ms; 0, missing or negative gives
					// 30000 ms, not the 5000 ms constructor default.
					pgpApiConnectTimeout = (initGameVO.getGameOptionMap().getInt("connect_timeout") > 0)?initGameVO.getGameOptionMap().getInt("connect_timeout"):initConnectTimeout;
					// game_orientation 1 means portrait; every other value, including a missing
					// one, means landscape.
					isGameOrientationLandScape = (initGameVO.getGameOptionMap().getInt("game_orientation") != 1);
					isUseFirsAgree = (initGameVO.getGameOptionMap().getInt("android_use_first_agree") != 1);
					firstAgreeDisplay = initGameVO.getGameOptionMap().getInt("first_agree_display");
					androidCSCenterDisplayBitValue = initGameVO.getGameOptionMap().getInt("android_cscenter_display_bit_value");
					unConsumePurchaseMessage = initGameVO.getGameOptionMap().getString("unconsume_purchase_message");
					if(unConsumePurchaseMessage.isEmpty()){
						unConsumePurchaseMessage = PgpLink.getLanguageString().getUnconsume_purchase_message();
					}
					usePurchaseDuplication = initGameVO.getGameOptionMap().getInt("use_purchase_duplication");
					purchaseDoingMessage = initGameVO.getGameOptionMap().getString("purchase_doing_message");
					if(purchaseDoingMessage.isEmpty()){
						purchaseDoingMessage = PgpLink.getLanguageString().getPurchase_doing_message();
					}
					//인앱 제품 정보 처리 영역 ++++++
					try {
						// Product ids are gathered from the Google API map, including the lists
						// for market type 8. Each list replaces the stored one only when it is
						// non-empty, so an empty list from the server leaves the previous ids in
						// place. The try keeps a failure here from skipping the company settings
						// below.
						initGameVO.setGooglePublicKey(initGameVO.getGoogleApiMap().getString("base64EncodedPublicKey"));
						List<DataMap> googleProductList = SimpleJSONUtils.castJSONArrayToListMap(initGameVO.getGoogleApiMap().getString("in_app_product_list"));
						if(googleProductList != null && googleProductList.size() > 0){
							ArrayList<String> googleInAppProducts = new ArrayList<>();
							for(int i=0;i<googleProductList.size();i++){
								googleInAppProducts.add(googleProductList.get(i).getString("id"));
							}
							initGameVO.setGoogleInAppProducts(googleInAppProducts);
							if(debugMode) Log.i("PGMP2SDK", "PGMP2SDK, GoogleInAppProducts : "+initGameVO.getGoogleInAppProducts().toString());
						}
						initGameVO.setOneStoreAppId(initGameVO.getGoogleApiMap().getString("onestore_appid"));
						initGameVO.setOneStorePublicKey(initGameVO.getGoogleApiMap().getString("onestore_public_key"));
						List<DataMap> oneStoreProductList = SimpleJSONUtils.castJSONArrayToListMap(initGameVO.getGoogleApiMap().getString("onestore_in_app_product_list"));
						if(oneStoreProductList != null && oneStoreProductList.size() > 0){
							ArrayList<String> oneStoreInAppProducts = new ArrayList<>();
							for(int i=0;i<oneStoreProductList.size();i++){
								oneStoreInAppProducts.add(oneStoreProductList.get(i).getString("id"));
							}
							initGameVO.setOneStoreInAppProducts(oneStoreInAppProducts);
							if(debugMode) Log.i("PGMP2SDK", "PGMP2SDK, OneStoreInAppProducts : "+initGameVO.getOneStoreInAppProducts().toString());
						}
						List<DataMap> oneStoreProductAutoList = SimpleJSONUtils.castJSONArrayToListMap(initGameVO.getGoogleApiMap().getString("onestore_in_app_product_auto_list"));
						if(oneStoreProductAutoList != null && oneStoreProductAutoList.size() > 0){
							ArrayList<String> oneStoreInAppProductsAuto = new ArrayList<>();
							for(int i=0;i<oneStoreProductAutoList.size();i++){
								oneStoreInAppProductsAuto.add(oneStoreProductAutoList.get(i).getString("id"));
							}
							initGameVO.setOneStoreInAppProductsAuto(oneStoreInAppProductsAuto);
							if(debugMode) Log.i("PGMP2SDK", "PGMP2SDK, OneStoreInAppProductsAuto : "+initGameVO.getOneStoreInAppProductsAuto().toString());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					//인앱 제품 정보 처리 영역 ------
					//회사 공통 정보 처리 영역 ++++++
					if(initGameVO.getCompanyCommonMap() != null){
						// An empty company option falls back to the built-in company name, and
						// each empty title falls back to the matching language string.
						companyName = initGameVO.getCompanyCommonMap().getString("company_name");
						if(companyName.isEmpty()){
							companyName = "ExampleSoft";
						}
						firstAgreeTitleUselaw = initGameVO.getCompanyCommonMap().getString("first_agree_title_uselaw");
						if(firstAgreeTitleUselaw.isEmpty()){
							firstAgreeTitleUselaw = PgpLink.getLanguageString().getAgree_userlaw_title();
						}
						firstAgreeTitlePrivacy = initGameVO.getCompanyCommonMap().getString("first_agree_title_privacy");
						if(firstAgreeTitlePrivacy.isEmpty()){
							firstAgreeTitlePrivacy = PgpLink.getLanguageString().getAgree_privacy_title();
						}
						firstAgreeTitleChangeCompany = initGameVO.getCompanyCommonMap().getString("first_agree_title_ccorp");
						if(firstAgreeTitleChangeCompany.isEmpty()){
							firstAgreeTitleChangeCompany = PgpLink.getLanguageString().getAgree_ccorp_title();
						}
						usePangLogin = (initGameVO.getCompanyCommonMap().getInt("use_pang_login") == 1);
					}
					initGameVO.getCompanyAndroidMap();
					initGameVO.getCompanyiOSMap();
					//회사 공통 정보 처리 영역 ------
				}
				//게임 옵션 처리 영역 ------
				//마켓 화폐단위 처리 영역 (미설정시 2)
				if(initGameVO.getGoogleApiMap() != null && initGameVO.getGoogleApiMap().size() > 0){
					// Applied on every init that carries a non-empty Google API map. A unit of 0,
					// including a missing option, becomes 2.
					google_market_money_unit = initGameVO.getGoogleApiMap().getInt("google_market_money_unit");
					if(google_market_money_unit == 0){
						google_market_money_unit = 2;
					}
					onestore_market_money_unit = initGameVO.getGoogleApiMap().getInt("onestore_market_money_unit");
					if(onestore_market_money_unit == 0){
						onestore_market_money_unit = 2;
					}
				}
				
				// Without dev or debug mode the log keeps only the mode text and the android_id.
				// Dev mode adds the target SDK, package, market and device; debug mode adds the
				// connect key.
				String modeText = (DEV)?"[Dev MODE] ":"[Real MODE] ";
				if(initGameVO.getGameOptionMap() != null && initGameVO.getGameOptionMap().size() > 0){
					modeText = modeText + "\uac8c\uc784\uba85(" + initGameVO.getGameOptionMap().getString("game_name") + ")";
				}
				String logText;
				if(DEV){
					logText = modeText + ", Target(" + targetSdkVersion + ")";
					logText = logText + ", PGMP2SDK Version(pgmp2sdk_4.4.0.2-aar)";
					logText = logText + ", Package(" + appInfoVO.getCurPackageName() + "))";
					logText = logText + ", Market(" + appInfoVO.getMarket_type() + ")";
					logText = logText + ", DeviceID(" + appInfoVO.getAndroid_id() + "))";
					if(debugMode){
						logText = logText + ", PGMP2SDK AppID(" + appInfoVO.getAppId() + "))";
					}
				}else{
					logText = (debugMode)?modeText + ", PGMP2SDK Version(pgmp2sdk_4.4.0.2-aar)":modeText;
					if(debugMode){
						logText = logText + ", (" + appInfoVO.getCurPackageName() + "))";
					}else{
						logText = logText + ", (" + appInfoVO.getAndroid_id() + "))";
					}
					if(debugMode){
						logText = logText + ", Market(" + appInfoVO.getMarket_type() + ")";
					}
					if(debugMode){
						logText = logText + ", PGMP2SDK AppID(" + appInfoVO.getAppId() + "))";
					}
				}
				Log.i("PGMP2SDK", "PGMP2SDK, " + logText);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	//초기 셋팅 실행 처리 함수
	public int initGame(String ckey, String gameVer){
		// Returns 1 when the SDK is ready, otherwise 0 or the failing init code. Reading manifest
		// data, permissions and screen size comes before the key is decoded. A valid key needs a
		// positive "no" and a non-empty "key"; example key JSON {"dev":0,"no":12,"key":"k","mk":2}
		// gives production servers, app 12 and market 2. When initGameVO already exists the
		// network call is skipped and 1 is returned, so calling initGame twice does not refresh
		// server settings (reloadInitGame does that).
		int result = 0;
		try {
			Activity curAct = PgpLink.getCurAct();
			if (curAct != null) {
				// Manifest and permission data are read before any network work, because
				// executeInitGameApi decides on the Facebook settings from
				// meta_data_facebook_app_id.
				targetSdkVersion = AppUtils.getTargetSdkVersion(curAct);
				meta_data_google_games_app_id = AppUtils.getMetaDataString(curAct, "com.google.android.gms.games.APP_ID");
				meta_data_facebook_app_id = AppUtils.getMetaDataString(curAct, "com.facebook.sdk.ApplicationId");
				devicePermissionsJSON = getDevicePermissions();// 디바이스 권한 설정된 Permission 중에서 참인 것만 추출
				// Measured only while the value is still 0, so later calls keep the first
				// measurement and resizeDisplay only swaps the two values.
				if(displayWidth == 0){//디바이스의 폭넓이					
					displayWidth = AppUtils.getDisplayWidth(PgpLink.getCurCtx());
				}
				if(displayHeight == 0){//디바이스의 높넓이					
					displayHeight = AppUtils.getDisplayHeight(PgpLink.getCurCtx());
				}				
				//서버 통신하여 기본 설정값을 가져오는 처리 영역
				String connect_key_text = Base64Utils.decodeText(ckey);
				DataMap apiConnectInfoMap = SimpleJSONUtils.parsingJSONTextToDataMap(connect_key_text);
				if(apiConnectInfoMap != null && apiConnectInfoMap.size() >0){
					// DEV must be set before executeInitGameApi calls getPGPSeverURL, because it
					// selects which server candidates are probed.
					DEV = (apiConnectInfoMap.getInt("dev") == 1)?true:false;
					int appno = apiConnectInfoMap.getInt("no");
					String appkey = apiConnectInfoMap.getString("key");
					int market_type = apiConnectInfoMap.getInt("mk");
					
					// The connect key itself is stored as the AppId, and only the decoded values
					// are sent to the server.
					if(appno > 0 && appkey != null && !appkey.isEmpty()){// 초기 인증 실행 처리						
						if(appInfoVO == null){
							appInfoVO = new AppInfoVO();
						}
						appInfoVO.setAppId(ckey);
						appInfoVO.setAppno(appno);
						appInfoVO.setAppkey(appkey);						
						appInfoVO.setMarket_type(market_type);
						appInfoVO.setGame_ver(gameVer);
						appInfoVO.setDevice_model(Build.MODEL);
						appInfoVO.setAndroid_id(Settings.Secure.getString(PgpLink.getCurAct().getContentResolver(), Settings.Secure.ANDROID_ID));
						appInfoVO.setCurPackageName(PgpLink.getCurCtx().getPackageName());
						appInfoVO.setLocale_code(AppUtils.getLocaleLanguageCode());											
						
						// The init request runs only while initGameVO is null; otherwise result is
						// set to 1 without contacting the server.
						if (initGameVO == null) {
							result = executeInitGameApi(appInfoVO);	// 서버 초기 설정 연결처리
						} else {
							result = 1;
						}
						
						//결제 서버 RSA 공개키를 불러옴.
						if(payserver_publickey == null){
							try {
								// The RSA key is loaded once per process from the raw resource
								// pgmpsdk_pay_public_key and reused for every payment and token
								// payload. A failure leaves it null, and the payment builders then
								// return an empty string.
								int resid_pay_server_rsa_public_key = PgpLink.getResourceIdToRaw("pgmpsdk_pay_public_key");
								InputStream inputStream = curAct.getResources().openRawResource(resid_pay_server_rsa_public_key);
								if(inputStream != null){
									payserver_publickey = RSAUtils.getPublicKeyToFlie(inputStream);
									inputStream.close();
								}
								if(debugMode)Log.d("PGMP2SDK", "PGMP2SDK, resid("+resid_pay_server_rsa_public_key+")");
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if(debugMode)Log.d("PGMP2SDK", "PGMP2SDK, publickey("+payserver_publickey+")");
					}
					if(result != 1){						
						Log.d("PGMP2SDK", "PGMP2SDK, SDK Init Game Fail("+result+")");
					}
				}				
			}			
		} catch (Exception e) {	
			e.printStackTrace();
		}
		return result;
	}	
	//API 서버내 설정 파일이 EDIT 되었을때 적용하기 위한 클라이언트 리로딩 ++++++
	public int reloadInitGame() {
		// Re-sends the init request with the current appInfoVO, so it returns 0 before initGame
		// has built one. A success overwrites server settings in place, and a failure keeps the
		// old settings.
		int initGameResult = 0;			
		initGameResult = executeInitGameApi(appInfoVO);	
		return initGameResult;	
	}
	//API 서버내 설정 파일이 EDIT 되었을때 적용하기 위한 클라이언트 리로딩 ------	
	public int getGameOrientationResId(){
		// Maps the landscape flag to the platform orientation constant passed to every screen
		// opened by this class.
		int orientationResId = (isGameOrientationLandScape)?AppUtils.getScreenOrientationLandScape():AppUtils.getScreenOrientationPortrait();
		return orientationResId;
	}		
	/**
	 * True only when logged in, the game option use_call_consume_purchase_guid is 1, and the
	 * current guid appears in the comma-separated call_consume_purchase_guid_list. Matching is
	 * exact text: for guid 202, "101,202" matches but "101, 202" does not, because of the space.
	 */
	public boolean isCallConsumePurchaseGuid() {
		boolean sw = false;
		try {
			if(loginVO != null && loginVO.getGuid()>0 && initGameVO!= null && initGameVO.getGameOptionMap()!=null && initGameVO.getGameOptionMap().getInt("use_call_consume_purchase_guid") == 1 
					&& !initGameVO.getGameOptionMap().getString("call_consume_purchase_guid_list").isEmpty()){
				
				String[] split = initGameVO.getGameOptionMap().getString("call_consume_purchase_guid_list").split(",");
				if(split != null && split.length > 0){
					for(int i=0;i<split.length;i++){
						if(split[i].equals(String.valueOf(loginVO.getGuid()))){
							sw = true;
							break;
						}
					}					
				}	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sw;
	}
	/**
	 * Same rule as isCallConsumePurchaseGuid, but read from the Google API map keys
	 * use_test_not_consume_purchase_guid and test_not_consume_purchase_guid_list.
	 * testServerCheckToken and testPayServerAuthAPI run only for these guids.
	 */
	public boolean isTestPurchaseGuid() {
		boolean sw = false;
		try {
			if(loginVO != null && loginVO.getGuid()>0 && initGameVO!= null && initGameVO.getGoogleApiMap()!=null  && initGameVO.getGoogleApiMap().getInt("use_test_not_consume_purchase_guid") == 1 
					&& !initGameVO.getGoogleApiMap().getString("test_not_consume_purchase_guid_list").isEmpty()){
				
				String[] split = initGameVO.getGoogleApiMap().getString("test_not_consume_purchase_guid_list").split(",");
				if(split != null && split.length > 0){
					for(int i=0;i<split.length;i++){
						if(split[i].equals(String.valueOf(loginVO.getGuid()))){
							sw = true;
							break;
						}
					}					
				}	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sw;
	}
	//#PUBLIC 함수 영역 <<<<<
	
	//MAppPermission_Start +++++++
	//디바이스 권한 설정된 Permission 중에서 참인 것만 추출
	private JSONObject getDevicePermissions(){
		// Returns null without a current activity. Otherwise it returns a JSON object with value 1
		// for each permission AppUtils reports, under the keys internet, external_storage,
		// record_audio and camera. On SDK 18 and below only the camera check can run, so the
		// object is usually empty there.
		JSONObject devicePermissionsJSON = null;
		try {
			if(PgpLink.getCurAct() != null){
				devicePermissionsJSON = new JSONObject();
				int sdkVer = Build.VERSION.SDK_INT;
				
				//android 4.4 kitkat Permission
				if(sdkVer > 18){
					//internet
					if(AppUtils.isAndroidManifestInUserPermission(PgpLink.getCurAct(), "android.permission.INTERNET")){
						// These keys are sent as device_permissions_json with the web pages, so
						// the server sees which features the app declares.
						devicePermissionsJSON.put("internet", 1);
					}
					//external_storage
					if(AppUtils.isAndroidManifestInUserPermission(PgpLink.getCurAct(), "android.permission.READ_EXTERNAL_STORAGE")){
						devicePermissionsJSON.put("external_storage", 1);
					}					
					//external_storage
					if(AppUtils.isAndroidManifestInUserPermission(PgpLink.getCurAct(), "android.permission.WRITE_EXTERNAL_STORAGE")){
						// Read and write storage share the key external_storage, so either one
						// alone yields the same single entry.
						devicePermissionsJSON.put("external_storage", 1);
					}								
					//record_audio
					if(AppUtils.isAndroidManifestInUserPermission(PgpLink.getCurAct(), "android.permission.RECORD_AUDIO")){
						devicePermissionsJSON.put("record_audio", 1);
					}					
				}
				
				//android 5.0 21 lollipop Permission
				if(Build.VERSION.SDK_INT >= 21){
					//camera
					if(AppUtils.isAndroidManifestInUserPermission(PgpLink.getCurAct(), "android.permission.CAMERA")){
						// The camera flag needs SDK 21 or higher.
						devicePermissionsJSON.put("camera", 1);
					}					
				}
				
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return devicePermissionsJSON;
	}
	//사용자 권한 설정 여부 처리 함수
	public boolean isMAppPermissionPass(
			Activity activity
			,Context context
			,int onRequestPermissionCode
			,String[] requirePermissions
			,String drawableMpermissionImageName
	){
		// Returns true, meaning "go on", when any argument is null or the list is empty, and also
		// when nothing is denied. When permissions are denied it starts AppPermissionCheckActivity
		// with the request code and both lists, then returns false. That screen receives the
		// user's answer, not the caller. The intent is built from PgpLink's current context and
		// activity, not from the parameters.
		boolean sw = true; 
		try {
			if(activity != null){
				if(context != null){
					if(requirePermissions != null && requirePermissions.length>0){
						String[] doNotAllowPermissions = getDoNotAllowPermissions(activity, context, requirePermissions);
						if(doNotAllowPermissions != null && doNotAllowPermissions.length>0){
							sw = false;
							// CLEAR_TOP with SINGLE_TOP reuses a permission screen already on top
							// instead of stacking a second one when calls repeat.
							Intent intent = new Intent(PgpLink.getCurCtx(), AppPermissionCheckActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							intent.putExtra("onRequestPermissionCode", onRequestPermissionCode);
							intent.putExtra("requirePermissions", requirePermissions);
							intent.putExtra("doNotAllowPermissions", doNotAllowPermissions);							
							intent.putExtra("drawableMpermissionImageName", drawableMpermissionImageName);
							PgpLink.getCurAct().startActivity(intent);	
						}
					}
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return sw;
	}	
	//디바이스로 부터 권한 비허용된 권한을 조회함
	public String[] getDoNotAllowPermissions(Activity activity, Context context , String[] requirePermissions){
		// Returns null when any input is missing, which callers treat the same as "nothing
		// denied".
		String[] doNotAllowPermissions = null; 
		try {
			if(activity != null){
				if(context != null){
					if(requirePermissions != null && requirePermissions.length>0){
						doNotAllowPermissions = AppPermissionUtils.getInstance().checkDoNotAllowPermissions(activity, context, requirePermissions);
					}
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return doNotAllowPermissions;
	}	
	//클라이언트에서 지정한 필수 권한 동의 요청 함수
	public void useMPermmsionAgree(String[] clientMPermmsionAgreeRequirePermissions,String clientMPermmsionAgreeDrawableMpermissionImageName){
		// Stores the list and image so that gameStart can later re-check the same permissions,
		// then asks with request code 7001.
		try {
			this.clientMPermmsionAgreeRequirePermissions = clientMPermmsionAgreeRequirePermissions;
			this.clientMPermmsionAgreeDrawableMpermissionImageName = clientMPermmsionAgreeDrawableMpermissionImageName;
			isMAppPermissionPass(PgpLink.getCurAct(), PgpLink.getCurCtx(), 7001, clientMPermmsionAgreeRequirePermissions, clientMPermmsionAgreeDrawableMpermissionImageName);			
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	//게임 시작스크립트를 호출하여 게임내 진입
	public void gameStart(){				
		// Entry point that moves a player into the game. Client-required permissions are checked
		// first, then the fixed storage and audio set with code 7101. Only after both pass does it
		// pick a path: a logged-in user gets the OnLoginListener callback again, a saved login
		// goes to autoLogin, and otherwise the login choice screen opens. When useMPermmsionAgree
		// was never called, the first check sees a null list and passes.
		String[] doNotAllowPermissions = getDoNotAllowPermissions(PgpLink.getCurAct(), PgpLink.getCurCtx(), clientMPermmsionAgreeRequirePermissions);		
		String[] requirePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.RECORD_AUDIO"};
		try {
			//필수권한 미허용시 권한 동의 요청
			if(doNotAllowPermissions != null && doNotAllowPermissions.length > 0){
				// A denied client permission ends this call after re-asking. gameStart has to be
				// called again once the user has answered.
				useMPermmsionAgree(clientMPermmsionAgreeRequirePermissions, clientMPermmsionAgreeDrawableMpermissionImageName);
			}
			//필수권한 허용시 기존 기능 동작
			else{			
				// The fixed list is separate from the client list, so storage and audio are
				// requested even when the client asked for nothing.
				boolean isPermissionPass = isMAppPermissionPass(PgpLink.getCurAct(), PgpLink.getCurCtx(), 7101, requirePermissions, clientMPermmsionAgreeDrawableMpermissionImageName);
				if(isPermissionPass){
					if(isLogined()){
						if(debugMode) Log.d("PGMP2SDK", "Call GameStart(). After Login and No Action !!!");	
						if(PgpLink.getCallBackListener() != null){
							PgpLink.getCallBackListener().OnLoginListener(loginVO.getGuid(), loginVO.getIs_guest(), loginVO.getEmail(), loginVO.getIdsort());
							if (debugMode) Log.d("PGMP2SDK", "PGMP2SDK, Call GameStart(). CallBack OnLoginListener!!!");
						}				
					}else{
						// Push settings are loaded into appInfoVO before any login screen, because
						// openPangRegister sends config_notify and pushid from there.
						setSharedPreferencesPushInfo();
						saveLoginVO = getSaveGameUser();
						if(saveLoginVO != null
								&& saveLoginVO.getSaveGuid() > 0
								&& saveLoginVO.getSaveLoginkey() != null
								&& !saveLoginVO.getSaveLoginkey().isEmpty()){
							Pgmp2Sdk.getInstance().autoLogin(saveLoginVO.getSaveGuid(),saveLoginVO.getSaveLoginkey());	
						}else{
							Pgmp2Sdk.getInstance().executeChoiceLoginActivity();
						}								
					}		
				}else{
					if(debugMode) Log.d("PGMP2SDK", "Call GameStart(). Don't agree M-Permission. ");					
				}	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//MAppPermission_End ------	
		
	//LOGIN_Start +++++++		
	//로그아웃 리스너
	public PgmpApiResultVO logoutListener(){
		// Returns an empty result when the client gate fails, and code -5 when nobody is logged
		// in. Only a successful reply clears the stored login, signs out the social sessions,
		// hides the cafe widget and fires OnLogoutListener. A failed reply leaves the local login
		// untouched and is not passed to apiErrorResult.
		PgmpApiResultVO apiResultVO = new PgmpApiResultVO();
		
		if (!isClientApiExecute()) { //클라이언트 API 호출 시 인증을 거치는 로직 실행 전처리 함수(공용)
			return apiResultVO;
		}	
		
		// 현재 로그인 상태 정상일 경우 처리 
		if(isLogined()){
			try {
				//API 호출 영역 +++++++
				JSONObject appDataJSON = new JSONObject();
				appDataJSON.put("appno", appInfoVO.getAppno());
				appDataJSON.put("appkey", appInfoVO.getAppkey());
				appDataJSON.put("netkey", initGameVO.getNetkey());
				JSONObject netDataJSON = new JSONObject();
				netDataJSON.put("guid", loginVO.getGuid());
				netDataJSON.put("loginkey", loginVO.getLoginkey());
				//API 서버 연결을 위한 인증값
				String appData = AppDataUtils.encryptJson(appDataJSON);
				String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
				String path =  "pgmp/api/client/logout.jsp";
				String serverUrl = Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout());
				String pgpResponseData = Pgmp2Sdk.getInstance().getResponseData(serverUrl,path, Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), appData,netData);
				apiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(pgpResponseData);	
				//API 호출 영역 ------
				if(apiResultVO != null && apiResultVO.getResponseMap() != null && apiResultVO.getCode() == 1){						
					// The local sign-out happens only after the server confirms the logout, so a
					// network failure keeps the player logged in locally.
					clearGameUser();
					//SDK GOOGLE LOGOUT
					PgpGoogle.getInstance().logout();			
					//SDK FACEBOOK LOGOUT
					PgpFaceBook.getInstance().logout();
					//네이버 카페 플러그인 위젯 숨김
					PgpNaver.getInstance().hideNaverCafePlugWidget();
					//SDK LOGOUT CallBack
					if(PgpLink.getCallBackListener() != null){
						PgpLink.getCallBackListener().OnLogoutListener();
						if (debugMode) Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnLogoutListener(Pgmp2Sdk)");	
					}		
				}	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			apiResultVO.setCode(-5);//비로그인 상태값 return 처리
		}		
		return apiResultVO;
	}
	//LOGIN_End ------	
	//INAPP_Start +++++++

	public PgmpApiResultVO sendCharacterLevel(int currentCharacterLevel, String currentCharacterName) {
		// Builds the list of level packages whose level range contains currentCharacterLevel,
		// sends it with the character data to pgmp/api/client/<apiname>, and replaces the stored
		// level product list with the reply's list. It returns an empty result when nothing
		// matches or there is no product list, and -5 when nobody is logged in.
		PgmpApiResultVO apiResultVO = new PgmpApiResultVO();
		if(isClientApiExecute()){ //클라이언트 API 호출 시 인증을 거치는 로직 실행 전처리
			if(getInstance().isLogined()){ // 로그인 유무 체크
				if(loginVO.getLevel_product_json()!= null && loginVO.getLevel_product_json().size()>0){
					try {
						//레벨업 제품 주문을 위한 배열파라메터값 생성 ++++++
						JSONArray buyInfoArrayJSON = new JSONArray();
						JSONObject buyInfoJSON = null;
						String apiname = "";
						// apiname is overwritten by each non-empty entry, so the request goes to
						// the apiname of the last such entry, even when the matching packages came
						// from earlier entries.
						for(int i=0;i<loginVO.getLevel_product_json().size();i++){
							JSONObject levelProductJSON = (JSONObject)loginVO.getLevel_product_json().get(i);
							if(levelProductJSON != null && levelProductJSON.size() > 0){
								apiname = (levelProductJSON.get("apiname") == null)?"":levelProductJSON.get("apiname").toString();
								JSONArray infoJSONArray = (levelProductJSON.get("info") == null)?new JSONArray():(JSONArray)levelProductJSON.get("info");
								for(int j=0;j<infoJSONArray.size();j++){									
									JSONObject levelPackageJSON = (JSONObject)infoJSONArray.get(j);
									if(levelPackageJSON != null && levelPackageJSON.size() > 0){
										int from_level = 0;
										int to_level = 0;
										if(levelPackageJSON.get("from_level") == null){
											from_level = 0;
										}
										else{
											from_level = Integer.parseInt(levelPackageJSON.get("from_level").toString());
										}
										if(levelPackageJSON.get("to_level") == null){
											to_level = 0;
										}
										else{
											to_level = Integer.parseInt(levelPackageJSON.get("to_level").toString());
										}										
										// Both bounds must be positive and inclusive. Example: a
										// package for 10 to 20 matches level 10, 15 and 20 but not
										// 21, and a package with a missing or 0 bound never
										// matches.
										if(from_level > 0 && to_level > 0 
												&& from_level <= currentCharacterLevel
												&& currentCharacterLevel <= to_level){											
											//레벨에 따라 제품 조회
											buyInfoJSON = new JSONObject();
											if(levelPackageJSON.get("pd_code") != null){
												buyInfoJSON.put("pd_code", levelPackageJSON.get("pd_code"));
											}											
											// Only packages that carry a pd_code are added; a
											// match without one is skipped.
											if(buyInfoJSON.size()>0)buyInfoArrayJSON.add(buyInfoJSON);
										}
									}
								}
							}
						}
						//레벨업 제품 주문을 위한 배열파라메터값 생성 ------
						//레벨업 주문 실행 영역  +++++++
						if(buyInfoArrayJSON.size()>0){
							// Nothing is sent when no package matched, so the stored level product
							// list is left as it was.
							JSONObject appDataJSON = new JSONObject();
							appDataJSON.put("appno", getInstance().getAppInfoVO().getAppno());
							appDataJSON.put("appkey", getInstance().getAppInfoVO().getAppkey());
							appDataJSON.put("netkey", getInstance().getInitGameVO().getNetkey());							
							JSONObject netDataJSON = new JSONObject();
							netDataJSON.put("guid", getInstance().getLoginVO().getGuid());
							netDataJSON.put("loginkey", getInstance().getLoginVO().getLoginkey());
							netDataJSON.put("android_id", getInstance().getAppInfoVO().getAndroid_id());
							netDataJSON.put("market_type", getInstance().getAppInfoVO().getMarket_type());
							netDataJSON.put("game_ver", getInstance().getAppInfoVO().getGame_ver());
							netDataJSON.put("device_model", getInstance().getAppInfoVO().getDevice_model());
							netDataJSON.put("give_product_json", buyInfoArrayJSON);
							netDataJSON.put("char_level", currentCharacterLevel);	
							netDataJSON.put("char_name", currentCharacterName);
							
							String appData = AppDataUtils.encryptJson(appDataJSON);
							String netData = NetDataUtils.encryptJson(getInstance().getInitGameVO().getNetkey(), netDataJSON);
							String path = "pgmp/api/client/"+apiname;
							String serverUrl = Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout());
							String pgpResponseData = Pgmp2Sdk.getInstance().getResponseData(serverUrl,path, Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), appData,netData);
							apiResultVO = getInstance().apiResponseToJSONObject(pgpResponseData);
							if(apiResultVO != null && apiResultVO.getResponseMap() != null){	
								if(apiResultVO.getCode() != 1){
									getInstance().apiErrorResult(apiResultVO);
								}		
								// The stored list is replaced whenever the reply decodes, even
								// after a failure code, so the server's list becomes the new local
								// state either way.
								JSONArray level_product_json = SimpleJSONUtils.parsingJSONArray(apiResultVO.getResponseMap(),"level_product_json");
								Pgmp2Sdk.getInstance().setLevelProductJsonInLoginVO(level_product_json);
							}											
						}
						//레벨업 주문 실행 영역 ------						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}	
			}else{
				apiResultVO.setCode(-5);//비로그인 상태값 return 처리
			}				
		}
		return apiResultVO;
	}
	/**
	 * Needs only a finished init, with no client gate and no login, so it can run during purchase
	 * recovery before the login screens. The caller's JSON text goes out unchanged as purchase_id.
	 * Failure codes go to apiErrorResult.
	 */
	public PgmpApiResultVO getPurchaseAuthData(String alreadyPurchaseProductsJSONText) {
		PgmpApiResultVO apiResultVO = new PgmpApiResultVO();
		try {
			if(getInstance().getAppInfoVO() != null && getInstance().getInitGameVO() != null){
				JSONObject appDataJSON = new JSONObject();
				appDataJSON.put("appno", getInstance().getAppInfoVO().getAppno());
				appDataJSON.put("appkey", getInstance().getAppInfoVO().getAppkey());
				appDataJSON.put("netkey", getInstance().getInitGameVO().getNetkey());							
				JSONObject netDataJSON = new JSONObject();
				netDataJSON.put("market_type", getInstance().getAppInfoVO().getMarket_type());
				netDataJSON.put("purchase_id", alreadyPurchaseProductsJSONText);
				
				String appData = AppDataUtils.encryptJson(appDataJSON);
				String netData = NetDataUtils.encryptJson(getInstance().getInitGameVO().getNetkey(), netDataJSON);
				String path = "pgmp/api/client/purchase_auth_data.jsp";
				String serverUrl = Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout());
				String pgpResponseData = Pgmp2Sdk.getInstance().getResponseData(serverUrl,path, Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), appData,netData);
				apiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(pgpResponseData);	
				if(apiResultVO != null && apiResultVO.getResponseMap() != null){
					if(apiResultVO.getCode() != 1){
						Pgmp2Sdk.getInstance().apiErrorResult(apiResultVO);
					}
				}				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apiResultVO;
	}		
	//결제 인증값 테이블 처리 함수
	public PgmpApiResultVO purchaseAuthDataInsertAPI(PurchaseVO purchaseVO) {
		// Sends one purchase record from PurchaseVO to purchase_auth_data_insert.jsp. Like
		// getPurchaseAuthData it needs only init, not login or the client gate. A null purchaseVO
		// throws inside the try and returns an empty result.
		PgmpApiResultVO apiResultVO = new PgmpApiResultVO();
		try {
			if(getInstance().getAppInfoVO() != null && getInstance().getInitGameVO() != null){
				JSONObject appDataJSON = new JSONObject();
				appDataJSON.put("appno", getInstance().getAppInfoVO().getAppno());
				appDataJSON.put("appkey", getInstance().getAppInfoVO().getAppkey());
				appDataJSON.put("netkey", getInstance().getInitGameVO().getNetkey());							
				JSONObject netDataJSON = new JSONObject();
				netDataJSON.put("guid", purchaseVO.getGuid());
				netDataJSON.put("market_type", getInstance().getAppInfoVO().getMarket_type());
				netDataJSON.put("game_ver", purchaseVO.getGame_ver());
				netDataJSON.put("device_model", purchaseVO.getDevice_model());	
				netDataJSON.put("orderid", purchaseVO.getProduct_id());
				netDataJSON.put("order_price", purchaseVO.getProduct_price());
				netDataJSON.put("price_unit", purchaseVO.getPrice_unit());				
				netDataJSON.put("order_count", purchaseVO.getProduct_count());
				netDataJSON.put("purchase_id", purchaseVO.getOrderId());
				netDataJSON.put("receipt_json", purchaseVO.getPurchaseInfoJSON());					
				netDataJSON.put("cur_game_server", purchaseVO.getCur_game_server());
				netDataJSON.put("char_name", purchaseVO.getChar_name());
				
				String appData = AppDataUtils.encryptJson(appDataJSON);
				String netData = NetDataUtils.encryptJson(getInstance().getInitGameVO().getNetkey(), netDataJSON);
				String path = "pgmp/api/client/purchase_auth_data_insert.jsp";
				String serverUrl = Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout());
				String pgpResponseData = Pgmp2Sdk.getInstance().getResponseData(serverUrl,path, Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), appData,netData);
				apiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(pgpResponseData);	
				if(apiResultVO != null && apiResultVO.getResponseMap() != null){
					if(apiResultVO.getCode() != 1){
						Pgmp2Sdk.getInstance().apiErrorResult(apiResultVO);
					}
				}				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apiResultVO;	
	}
	//INAPP_End ------	
		
	//Google_Play_Game_Start +++++++
	public PgmpApiResultVO googlePlayGameAchievementsLog(
			String call_method
			,String achievements_id
			,int achievements_num_steps
			,String google_id
			,String google_email
			,JSONObject extraJSON) {		
		// Logs an achievements call only when the Google API option use_achievements_log is 1;
		// otherwise it returns an empty result without network access. No login is required:
		// guid_logined and idsort_logined are sent as 0 when nobody is logged in. Failure codes
		// are returned but not passed to apiErrorResult.
		PgmpApiResultVO pgmpApiResultVO = new PgmpApiResultVO();	
		if(appInfoVO != null && initGameVO != null){
			if(initGameVO != null && initGameVO.getGoogleApiMap() != null  && initGameVO.getGoogleApiMap().getInt("use_achievements_log") == 1){
				LoginVO curLoginVO = Pgmp2Sdk.getInstance().getLoginVO();
				try {
					
					JSONObject appDataJSON = new JSONObject();
					appDataJSON.put("appno", appInfoVO.getAppno());
					appDataJSON.put("appkey", appInfoVO.getAppkey());		
					appDataJSON.put("netkey", initGameVO.getNetkey());						
					JSONObject netDataJSON = new JSONObject();
					netDataJSON.put("android_id", appInfoVO.getAndroid_id());
					netDataJSON.put("market_type", appInfoVO.getMarket_type());
					netDataJSON.put("game_ver", appInfoVO.getGame_ver());
					netDataJSON.put("device_model", appInfoVO.getDevice_model());
					netDataJSON.put("achievements_method", call_method);
					netDataJSON.put("achievements_id", achievements_id);
					netDataJSON.put("achievements_num_steps", achievements_num_steps);
					netDataJSON.put("google_id", google_id);
					netDataJSON.put("google_email", google_email);
					netDataJSON.put("guid_logined", (curLoginVO != null)?curLoginVO.getGuid():0);		
					netDataJSON.put("idsort_logined", (curLoginVO != null)?curLoginVO.getIdsort():0);				
					netDataJSON.put("extra_json", extraJSON);
					
					String appData = AppDataUtils.encryptJson(appDataJSON);
					String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
					String path = "pgmp/api/client/google_play_game_achievements.jsp";
					String serverUrl = Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout());
					String pgpResponseData = Pgmp2Sdk.getInstance().getResponseData(serverUrl,path, Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), appData,netData);
					pgmpApiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(pgpResponseData);						
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return pgmpApiResultVO;
	}
	/**
	 * Same flow as googlePlayGameAchievementsLog, gated by use_leaderboards_log and sending a long
	 * score instead of steps.
	 */
	public PgmpApiResultVO googlePlayGameLeaderBoardsLog(
			String call_method
			,String leaderboards_id
			,long leaderboards_score
			,String google_id
			,String google_email
			,JSONObject extraJSON) {		
		PgmpApiResultVO pgmpApiResultVO = new PgmpApiResultVO();	
		if(appInfoVO != null && initGameVO != null){
			LoginVO curLoginVO = Pgmp2Sdk.getInstance().getLoginVO();
			try {
				if(initGameVO != null && initGameVO.getGoogleApiMap() != null && initGameVO.getGoogleApiMap().getInt("use_leaderboards_log") == 1){
					JSONObject appDataJSON = new JSONObject();
					appDataJSON.put("appno", appInfoVO.getAppno());
					appDataJSON.put("appkey", appInfoVO.getAppkey());
					appDataJSON.put("netkey", initGameVO.getNetkey());						
					JSONObject netDataJSON = new JSONObject();
					netDataJSON.put("android_id", appInfoVO.getAndroid_id());
					netDataJSON.put("market_type", appInfoVO.getMarket_type());
					netDataJSON.put("game_ver", appInfoVO.getGame_ver());
					netDataJSON.put("device_model", appInfoVO.getDevice_model());
					netDataJSON.put("leaderboards_method", call_method);
					netDataJSON.put("leaderboards_id", leaderboards_id);
					netDataJSON.put("leaderboards_score", leaderboards_score);
					netDataJSON.put("google_id", google_id);
					netDataJSON.put("google_email", google_email);
					netDataJSON.put("guid_logined", (curLoginVO != null)?curLoginVO.getGuid():0);	
					netDataJSON.put("idsort_logined", (curLoginVO != null)?curLoginVO.getIdsort():0);					
					netDataJSON.put("extra_json", extraJSON);
					
					String appData = AppDataUtils.encryptJson(appDataJSON);
					String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
					String path = "pgmp/api/client/google_play_game_leaderboards.jsp";
					String serverUrl = Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout());
					String pgpResponseData = Pgmp2Sdk.getInstance().getResponseData(serverUrl,path, Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), appData,netData);
					pgmpApiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(pgpResponseData);						
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return pgmpApiResultVO;
	}
	//Google_Play_Game_End ------
	//MEMBER_Start +++++++
	//게임 탈퇴 신청
	public PgmpApiResultVO resignGameAPI(){
		// Sends a resign request for the logged-in guid. It returns an empty result when the
		// client gate fails and -5 when nobody is logged in. The local login is not changed here;
		// the server's later login status 2 starts the undo flow.
		PgmpApiResultVO apiResultVO = new PgmpApiResultVO();
		
		if (!isClientApiExecute()) { //클라이언트 API 호출 시 인증을 거치는 로직 실행 전처리 함수(공용)
			return apiResultVO;
		}				
		if(!isLogined()){
			apiResultVO.setCode(-5);//비로그인 상태값 return 처리
			return apiResultVO;
		}
		try {
			//API 호출 영역 +++++++
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", appInfoVO.getAppno());
			appDataJSON.put("appkey", appInfoVO.getAppkey());
			appDataJSON.put("netkey", initGameVO.getNetkey());
			JSONObject netDataJSON = new JSONObject();
			netDataJSON.put("guid", loginVO.getGuid());
			netDataJSON.put("loginkey", loginVO.getLoginkey());
			netDataJSON.put("market_type", appInfoVO.getMarket_type());
			netDataJSON.put("game_ver", appInfoVO.getGame_ver());
			netDataJSON.put("device_model", appInfoVO.getDevice_model());		
			//API 서버 연결을 위한 인증값
			String appData = AppDataUtils.encrypt(appDataJSON);
			String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
			String path = "pgmp/api/client/resign_game.jsp";
			String serverUrl = Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout());
			String pgpResponseData = Pgmp2Sdk.getInstance().getResponseData(serverUrl,path, Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), appData,netData);
			apiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(pgpResponseData);	
			//API 호출 영역 ------
			if(apiResultVO != null && apiResultVO.getResponseMap() != null){
				if(apiResultVO.getCode() != 1){
					apiErrorResult(apiResultVO);
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return apiResultVO;
	}	
	/**
	 * Uses the resign guid and loginkey that setLoginCompleteVO kept for status 2. On success the
	 * reply goes through setLoginCompleteVO, so the player ends up logged in again with the new
	 * status and openType. Failures go to apiErrorResult.
	 */
	public PgmpApiResultVO cancelResignGameAndReloginAPI(){
		PgmpApiResultVO apiResultVO = new PgmpApiResultVO();
		if (!isClientApiExecute()) { //클라이언트 API 호출 시 인증을 거치는 로직 실행 전처리 함수(공용)
			return apiResultVO;
		}	
		if(!isLogined()){
			apiResultVO.setCode(-5);//비로그인 상태값 return 처리
			return apiResultVO;
		}	
		try {
			//API 호출 영역 +++++++
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", appInfoVO.getAppno());
			appDataJSON.put("appkey", appInfoVO.getAppkey());		
			appDataJSON.put("netkey", initGameVO.getNetkey());						
			JSONObject netDataJSON = new JSONObject();
			netDataJSON.put("resign_guid", loginVO.getResign_guid());
			netDataJSON.put("resign_loginkey", loginVO.getResign_loginkey());	
			netDataJSON.put("market_type", appInfoVO.getMarket_type());
			netDataJSON.put("game_ver", appInfoVO.getGame_ver());
			netDataJSON.put("device_model", appInfoVO.getDevice_model());				
			//API 서버 연결을 위한 인증값
			String appData = AppDataUtils.encrypt(appDataJSON);
			String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
			String path = "pgmp/api/client/cancel_resign_game_and_relogin.jsp";
			String serverUrl = Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout());
			String pgpResponseData = Pgmp2Sdk.getInstance().getResponseData(serverUrl,path, Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), appData,netData);
			apiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(pgpResponseData);	
			//API 호출 영역 ------	
			if(apiResultVO != null && apiResultVO.getResponseMap() != null){
				if(apiResultVO.getCode() == 1){
					//로그인 완료 처리 함수
					apiResultVO = setLoginCompleteVO(apiResultVO);						
				}else{
					apiErrorResult(apiResultVO);	//클라이언트 연결 실패 처리 
				}				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return apiResultVO;
	}
	/**
	 * Same request data as cancelResignGameAndReloginAPI but to cancel_resign_game.jsp, and a
	 * success does not rebuild the login state.
	 */
	public PgmpApiResultVO cancelResignGameAPI(){
		PgmpApiResultVO apiResultVO = new PgmpApiResultVO();
		
		if (!isClientApiExecute()) { //클라이언트 API 호출 시 인증을 거치는 로직 실행 전처리 함수(공용)
			return apiResultVO;
		}	
		if(!isLogined()){
			apiResultVO.setCode(-5);//비로그인 상태값 return 처리
			return apiResultVO;
		}	
		try {
			//API 호출 영역 +++++++
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", appInfoVO.getAppno());
			appDataJSON.put("appkey", appInfoVO.getAppkey());		
			appDataJSON.put("netkey", initGameVO.getNetkey());						
			JSONObject netDataJSON = new JSONObject();
			netDataJSON.put("resign_guid", loginVO.getResign_guid());
			netDataJSON.put("resign_loginkey", loginVO.getResign_loginkey());	
			netDataJSON.put("market_type", appInfoVO.getMarket_type());
			netDataJSON.put("game_ver", appInfoVO.getGame_ver());
			netDataJSON.put("device_model", appInfoVO.getDevice_model());				
			//API 서버 연결을 위한 인증값
			String appData = AppDataUtils.encrypt(appDataJSON);
			String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
			String path = "pgmp/api/client/cancel_resign_game.jsp";
			String serverUrl = Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout());
			String pgpResponseData = Pgmp2Sdk.getInstance().getResponseData(serverUrl,path, Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), appData,netData);
			apiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(pgpResponseData);	
			//API 호출 영역 ------	
			if(apiResultVO != null && apiResultVO.getResponseMap() != null){
				if(apiResultVO.getCode() != 1){
					apiErrorResult(apiResultVO);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return apiResultVO;		
	}
	//게임접속 레벨연동 함수 PGP API 경로 : pgmp/api/client/log_gameuser_level.jsp	
	public PgmpApiResultVO gameUserLevelAPI(String cur_game_server, int level_no, String char_name){
		// Skips the client gate and the login check, so level logs can go out before login. When
		// loginVO is null a fresh LoginVO is created and its guid is sent; isLogined still stays
		// false until that guid is above 0. Null server or character names are sent as "".
		PgmpApiResultVO pgmpApiResultVO = new PgmpApiResultVO();
		try {
			if(appInfoVO != null && initGameVO != null){
				if(loginVO == null){
					loginVO = new LoginVO();
				}
				JSONObject appDataJSON = new JSONObject();
				appDataJSON.put("appno", appInfoVO.getAppno());
				appDataJSON.put("appkey", appInfoVO.getAppkey());
				appDataJSON.put("netkey", initGameVO.getNetkey());	
				appDataJSON.put("locale_code", appInfoVO.getLocale_code());
				JSONObject netDataJSON = new JSONObject();
				netDataJSON.put("guid", loginVO.getGuid());
				netDataJSON.put("android_id", appInfoVO.getAndroid_id());
				netDataJSON.put("market_type", appInfoVO.getMarket_type());
				netDataJSON.put("game_ver", appInfoVO.getGame_ver());
				netDataJSON.put("device_model", appInfoVO.getDevice_model());
				netDataJSON.put("cur_game_server", (cur_game_server==null)?"":cur_game_server);
				netDataJSON.put("char_name", (char_name==null)?"":char_name);
				netDataJSON.put("level_no", level_no);
				
				String appData = AppDataUtils.encryptJson(appDataJSON);				
				String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
				String path = "pgmp/api/client/log_gameuser_level.jsp";
				String serverUrl = Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout());
				String pgpResponseData = Pgmp2Sdk.getInstance().getResponseData(serverUrl,path, Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), appData,netData);
				pgmpApiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(pgpResponseData);	
				if(pgmpApiResultVO != null && pgmpApiResultVO.getResponseMap() != null){
					if(pgmpApiResultVO.getCode() != 1){
						Pgmp2Sdk.getInstance().apiErrorResult(pgmpApiResultVO);
					}
				}				
			}
			// pgmpApiResultVO is never null here, so the debug line is reached on every path that
			// did not throw.
			if(debugMode) Log.d("PGMP2SDK", "Pgmp2Sdk. gameUserLevelAPI(). api_result("+pgmpApiResultVO.getCode()+"),levelNo("+level_no+"),charName("+char_name+")");
		} catch (Exception e) {
			if(debugMode) e.printStackTrace();
		}		
		return pgmpApiResultVO;			
	}
	//MEMBER_End ------
	//인증토큰 테스트를 하기 위한 정보를 제공함.
	public String getServerCheckTokenData(){	
		// Builds a token-test payload {"key2":..., "data2":...}: the login data is AES-encrypted
		// with a random 16-character key, and that key is RSA-encrypted with the payment server
		// public key. It returns "" when init is missing, nobody is logged in, or any step throws.
		String sendParamText = "";
		if(debugMode) Log.d("PGMP2SDK", "PGMP2SDK, START > getServerCheckTokenData() ===========  ");
		try {
			if(isServerApiExecute() && loginVO != null){ 
				JSONObject sendParamJSON = new JSONObject();
				sendParamJSON.put("appno", appInfoVO.getAppno());
				sendParamJSON.put("appkey", appInfoVO.getAppkey());
				sendParamJSON.put("guid", loginVO.getGuid());
				sendParamJSON.put("loginkey", loginVO.getLoginkey());
				sendParamJSON.put("token", loginVO.getToken());
				// A new random key per call means two payloads for the same login never share
				// ciphertext.
				String hashKey = Utils.makeRandomString(16);
				//AES방식으로 암호화 처리
				String enc_data = AESUtils.cbcEncryptBase64(hashKey, sendParamJSON.toString());			
				//AES 키를 RSA방식으로 암호화 처리
				String enc_key = RSAUtils.encryptGardeTor(Pgmp2Sdk.getInstance().getPayserver_publickey(), hashKey);	
				if(debugMode) Log.d("PGMP2SDK", "PGMP2SDK, 4. encKey("+enc_key+")");
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("key2", enc_key);
				jsonObject.put("data2", enc_data);
				sendParamText = jsonObject.toJSONString();
				if(debugMode) AppUtils.showVeryLongLog("PGMP2SDK", "1.5.getCheckTokenData : ", sendParamText);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendParamText = "";
		}
		return sendParamText;
	}
	//인증토큰 테스트를 하기 위한 URL 을 제공함.
	public String getServerCheckTokenURL(){	
		// Returns "" when no server is reachable. No probe beyond the one in getPGPSeverURL is
		// made.
		String fullURL = "";
		try {
			String requestUrl = Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout());
			if(requestUrl != null && !requestUrl.isEmpty()){
				String path = "pgmp/payapi/check_token.jsp";
				fullURL = requestUrl + "/pgp4/" + path;	
			}
			if(debugMode) Log.d("PGMP2SDK", "PGMP2SDK, getServerCheckTokenURL(). fullUrl: "+fullURL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fullURL;
	}	
	//테스터 계정에 대한 인증토큰 테스트 환경을 제공함.
	public int testServerCheckToken(String sendParamText, String fullURL){		
		// Result codes: 6001 when the URL does not answer, 6999 for an empty URL, -51 for an empty
		// payload, -1 when anything throws, otherwise the server's api_result, or 0 when the reply
		// is empty or has none. A guid not on the test list only shows a toast and returns 0.
		int api_result = 0;		
		try {
			boolean isTestPurchaseGuid = isTestPurchaseGuid();
			if(isTestPurchaseGuid){
				if(sendParamText != null && !sendParamText.isEmpty()){
					if(fullURL != null && !fullURL.isEmpty()){
						SubHttpURLObj subHttpURLObj = new SubHttpURLObj();
						// The reachability probe and the POST each use pgpApiConnectTimeout, so a
						// slow server can cost up to twice that.
						boolean sw = subHttpURLObj.isConnected(fullURL, pgpApiConnectTimeout);
						if(!sw){//클라이언트 연결 여부 검사
							api_result = 6001;
						}else{
							if(subHttpURLObj == null) subHttpURLObj = new SubHttpURLObj();
							String responseData = subHttpURLObj.sendPostBody(fullURL, pgpApiConnectTimeout, "PGP", sendParamText);
							if(debugMode) Log.d("PGMP2SDK", "PGMP2SDK, testServerCheckToken. responseData: "+responseData);
							if(responseData != null && !responseData.isEmpty()){
								//결과값 검사
								DataMap returnResponseInfoMap =  SimpleJSONUtils.parsingJSONTextToDataMap(responseData);					
								if(returnResponseInfoMap!= null && returnResponseInfoMap.size()>0){	
									api_result = returnResponseInfoMap.getInt("api_result");
								}
							}
						}						
					}else{
						api_result = 6999;
					}
				}else{
					api_result = -51;
				}	
			}else{
				Context context = PgpLink.getCurCtx();
				String errorMessage = "No Tester, No ServerCheckToken!!!";
				Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
			}			
		} catch (Exception e) {
			e.printStackTrace();
			api_result = -1;
		}
		return api_result;		
	}
	//NView_Start +++++++
	private void executeWebSiteActivity(int orientationResId, boolean isUseBackButton, String path, String appData, String netData, boolean isCloseBtn){		
		// Opens WebSiteActivity with the page path and the already-encrypted appdata and netdata.
		// It does nothing without a current activity or with an empty path. CLEAR_TOP with
		// SINGLE_TOP brings an open instance forward instead of stacking another.
		try {
			if(PgpLink.getCurAct() != null){
				if(path!=null && !path.isEmpty()){
					Intent intent = new Intent(PgpLink.getCurCtx(), WebSiteActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);		
					intent.putExtra("orientationResId", orientationResId);
					intent.putExtra("isUseBackButton", isUseBackButton);
					intent.putExtra("path", path);
					intent.putExtra("appdata", appData);
					intent.putExtra("netdata", netData);
					intent.putExtra("isCloseBtn", isCloseBtn);
					PgpLink.getCurAct().startActivity(intent);						
				}
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	/**
	 * Needs the client gate and a login. Opens the change-password page in portrait with a close
	 * button, whatever the game orientation.
	 */
	public void openChangePassword(){	
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}
		if(!isLogined()){// 로그인상태 정상인 경우만 처리
			return;
		}			
		try {
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", appInfoVO.getAppno());
			appDataJSON.put("appkey", appInfoVO.getAppkey());
			appDataJSON.put("netkey", initGameVO.getNetkey());
			appDataJSON.put("locale_code", appInfoVO.getLocale_code());
			JSONObject netDataJSON = new JSONObject();
			netDataJSON.put("device_permissions_json", devicePermissionsJSON);
			netDataJSON.put("guid", loginVO.getGuid());
			netDataJSON.put("loginkey", loginVO.getLoginkey());	
			//API 서버 연결을 위한 인증값
			String appData = AppDataUtils.encryptJson(appDataJSON);
			String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
			executeWebSiteActivity(AppUtils.getScreenOrientationPortrait(), true, "/mypage/change_password/index.jsp", appData, netData, true);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	//MyQNA_Start +++++++
	public void openMyQNA(){	
		// The camera permission (request code 7103) is asked for before the inquiry list opens.
		// When it is denied, the permission screen opens and the list is not shown in this call.
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}
		if(!isLogined()){// 로그인상태 정상인 경우만 처리
			return;
		}		
		//Android-6.0(API23), 1:1 문의 접수를 위한 Permission-CAMERA 요청 처리
		String[] requirePermissions = new String[]{"android.permission.CAMERA"};
		try {
			if(isMAppPermissionPass(PgpLink.getCurAct(), PgpLink.getCurCtx(), 7103, requirePermissions, clientMPermmsionAgreeDrawableMpermissionImageName)){
				JSONObject appDataJSON = new JSONObject();
				appDataJSON.put("appno", appInfoVO.getAppno());
				appDataJSON.put("appkey", appInfoVO.getAppkey());
				appDataJSON.put("netkey", initGameVO.getNetkey());
				appDataJSON.put("locale_code", appInfoVO.getLocale_code());
				JSONObject netDataJSON = new JSONObject();
				netDataJSON.put("guid", loginVO.getGuid());
				netDataJSON.put("loginkey", loginVO.getLoginkey());	
				netDataJSON.put("device_permissions_json",devicePermissionsJSON);
				//API 서버 연결을 위한 인증값
				String appData = AppDataUtils.encryptJson(appDataJSON);
				String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
				executeWebSiteActivity(AppUtils.getScreenOrientationPortrait(), true, "/mypage/myqna/list.jsp", appData, netData, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	//MyQNA_End ------	
	public void openBoardNotice(){	
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}	
		try {
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", appInfoVO.getAppno());
			appDataJSON.put("appkey", appInfoVO.getAppkey());
			if(initGameVO != null && initGameVO.getNetkey()!= null){
				appDataJSON.put("netkey", initGameVO.getNetkey());
			}	
			appDataJSON.put("locale_code", appInfoVO.getLocale_code());
			JSONObject netDataJSON = new JSONObject();
			netDataJSON.put("device_permissions_json",devicePermissionsJSON);
			if(isLogined()){// 로그인상태 정상 인경우 처리
				netDataJSON.put("guid", loginVO.getGuid());
				netDataJSON.put("loginkey", loginVO.getLoginkey());
			}
			//API 서버 연결을 위한 인증값
			String appData = AppDataUtils.encryptJson(appDataJSON);
			String netData= "";
			// device_permissions_json is always put, so the size test passes and netdata is always
			// encrypted with the current netkey.
			if(netDataJSON.size() > 0){
				netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
			}
			executeWebSiteActivity(getGameOrientationResId(), true, "/bbs/notice/list.jsp", appData, netData, true);
		} catch (Exception e) {
			e.printStackTrace();
		}			
	}
	/**
	 * Same rules as openBoardNotice, opening the FAQ list.
	 */
	public void openBoardFaq(){	
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}	
		try {
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", appInfoVO.getAppno());
			appDataJSON.put("appkey", appInfoVO.getAppkey());
			if(initGameVO != null && initGameVO.getNetkey()!= null){
				appDataJSON.put("netkey", initGameVO.getNetkey());
			}	
			appDataJSON.put("locale_code", appInfoVO.getLocale_code());
			JSONObject netDataJSON = new JSONObject();
			netDataJSON.put("device_permissions_json",devicePermissionsJSON);
			if(isLogined()){// 로그인상태 정상 인경우 처리
				netDataJSON.put("guid", loginVO.getGuid());
				netDataJSON.put("loginkey", loginVO.getLoginkey());
			}
			//API 서버 연결을 위한 인증값
			String appData = AppDataUtils.encryptJson(appDataJSON);
			String netData= "";
			if(netDataJSON.size() > 0){
				netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
			}
			executeWebSiteActivity(getGameOrientationResId(), true, "/bbs/faq/list.jsp", appData, netData, true);
		} catch (Exception e) {
			e.printStackTrace();
		}			
	}	
	/**
	 * Same rules as openBoardNotice, opening the guide list.
	 */
	public void openBoardGuide(){	
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}	
		try {
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", appInfoVO.getAppno());
			appDataJSON.put("appkey", appInfoVO.getAppkey());
			if(initGameVO != null && initGameVO.getNetkey()!= null){
				appDataJSON.put("netkey", initGameVO.getNetkey());
			}	
			appDataJSON.put("locale_code", appInfoVO.getLocale_code());
			JSONObject netDataJSON = new JSONObject();
			netDataJSON.put("device_permissions_json",devicePermissionsJSON);
			if(isLogined()){// 로그인상태 정상 인경우 처리
				netDataJSON.put("guid", loginVO.getGuid());
				netDataJSON.put("loginkey", loginVO.getLoginkey());
			}
			//API 서버 연결을 위한 인증값
			String appData = AppDataUtils.encryptJson(appDataJSON);
			String netData= "";
			if(netDataJSON.size() > 0){
				netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
			}
			executeWebSiteActivity(getGameOrientationResId(), true, "/bbs/guide/list.jsp", appData, netData, true);
		} catch (Exception e) {
			e.printStackTrace();
		}			
	}	
	/**
	 * Same rules as openBoardNotice, opening the privacy rules page.
	 */
	public void openPrivacyRule(){	
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}	
		try {
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", appInfoVO.getAppno());
			appDataJSON.put("appkey", appInfoVO.getAppkey());
			if(initGameVO != null && initGameVO.getNetkey()!= null){
				appDataJSON.put("netkey", initGameVO.getNetkey());
			}	
			appDataJSON.put("locale_code", appInfoVO.getLocale_code());
			JSONObject netDataJSON = new JSONObject();
			netDataJSON.put("device_permissions_json",devicePermissionsJSON);
			if(isLogined()){// 로그인상태 정상 인경우 처리
				netDataJSON.put("guid", loginVO.getGuid());
				netDataJSON.put("loginkey", loginVO.getLoginkey());
			}
			//API 서버 연결을 위한 인증값
			String appData = AppDataUtils.encryptJson(appDataJSON);
			String netData= "";
			if(netDataJSON.size() > 0){
				netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
			}
			executeWebSiteActivity(getGameOrientationResId(), true, "/bbs/privacy_rule.jsp", appData, netData, true);
		} catch (Exception e) {
			e.printStackTrace();
		}			
	}
	/**
	 * Same rules as openBoardNotice, opening the operation rules page.
	 */
	public void openOperationRule(){
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}
		try {
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", appInfoVO.getAppno());
			appDataJSON.put("appkey", appInfoVO.getAppkey());
			if(initGameVO != null && initGameVO.getNetkey()!= null){
				appDataJSON.put("netkey", initGameVO.getNetkey());
			}	
			appDataJSON.put("locale_code", appInfoVO.getLocale_code());
			JSONObject netDataJSON = new JSONObject();
			netDataJSON.put("device_permissions_json",devicePermissionsJSON);
			if(isLogined()){// 로그인상태 정상 인경우 처리
				netDataJSON.put("guid", loginVO.getGuid());
				netDataJSON.put("loginkey", loginVO.getLoginkey());
			}
			//API 서버 연결을 위한 인증값
			String appData = AppDataUtils.encryptJson(appDataJSON);
			String netData= "";
			if(netDataJSON.size() > 0){
				netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
			}
			executeWebSiteActivity(getGameOrientationResId(), true, "/bbs/operation_rule.jsp", appData, netData, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same rules as openBoardNotice, opening the terms page.
	 */
	public void openTermsRule(){	
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}	
		try {
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", appInfoVO.getAppno());
			appDataJSON.put("appkey", appInfoVO.getAppkey());
			if(initGameVO != null && initGameVO.getNetkey()!= null){
				appDataJSON.put("netkey", initGameVO.getNetkey());
			}	
			appDataJSON.put("locale_code", appInfoVO.getLocale_code());
			JSONObject netDataJSON = new JSONObject();
			netDataJSON.put("device_permissions_json",devicePermissionsJSON);
			if(isLogined()){// 로그인상태 정상 인경우 처리
				netDataJSON.put("guid", loginVO.getGuid());
				netDataJSON.put("loginkey", loginVO.getLoginkey());
			}
			//API 서버 연결을 위한 인증값
			String appData = AppDataUtils.encryptJson(appDataJSON);
			String netData= "";
			if(netDataJSON.size() > 0){
				netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
			}
			executeWebSiteActivity(getGameOrientationResId(), true, "/bbs/terms_rule.jsp", appData, netData, true);
		} catch (Exception e) {
			e.printStackTrace();
		}			
	}	
	/**
	 * Needs a login. netdata carries the device and market data along with guid and loginkey, and
	 * the page follows the game orientation.
	 */
	public void openMyInfo(){	
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}	
		if(!isLogined()){// 로그인상태 정상인 경우만 처리
			return;
		}	
		try {
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", appInfoVO.getAppno());
			appDataJSON.put("appkey", appInfoVO.getAppkey());
			appDataJSON.put("netkey", initGameVO.getNetkey());
			appDataJSON.put("locale_code", appInfoVO.getLocale_code());
			JSONObject netDataJSON = new JSONObject();
			netDataJSON.put("guid", loginVO.getGuid());
			netDataJSON.put("loginkey", loginVO.getLoginkey());	
			netDataJSON.put("android_id", appInfoVO.getAndroid_id());
			netDataJSON.put("market_type", appInfoVO.getMarket_type());
			netDataJSON.put("game_ver", appInfoVO.getGame_ver());
			netDataJSON.put("device_model", appInfoVO.getDevice_model());
			netDataJSON.put("device_permissions_json", devicePermissionsJSON);
			//API 서버 연결을 위한 인증값
			String appData = AppDataUtils.encryptJson(appDataJSON);
			String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
			executeWebSiteActivity(getGameOrientationResId(), true, "/mypage/index.jsp", appData, netData, true);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	/**
	 * Works with or without login. Unlike the board pages, appdata also carries android_id,
	 * market, game version and device model, and a logged-in user's android_id is sent again in
	 * netdata.
	 */
	public void openCoupon(){	
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}
		try {				
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", appInfoVO.getAppno());
			appDataJSON.put("appkey", appInfoVO.getAppkey());
			appDataJSON.put("android_id", appInfoVO.getAndroid_id());
			appDataJSON.put("market_type", appInfoVO.getMarket_type());
			appDataJSON.put("game_ver", appInfoVO.getGame_ver());
			appDataJSON.put("device_model", appInfoVO.getDevice_model());
			if(initGameVO != null && initGameVO.getNetkey()!= null){
				appDataJSON.put("netkey", initGameVO.getNetkey());
			}					
			appDataJSON.put("locale_code", appInfoVO.getLocale_code());
			JSONObject netDataJSON = new JSONObject();
			netDataJSON.put("device_permissions_json",devicePermissionsJSON);
			if(isLogined()){// 로그인상태 정상 인경우 처리
				netDataJSON.put("guid", loginVO.getGuid());
				netDataJSON.put("loginkey", loginVO.getLoginkey());
				netDataJSON.put("android_id", appInfoVO.getAndroid_id());
			}
			//API 서버 연결을 위한 인증값
			String appData = AppDataUtils.encryptJson(appDataJSON);
			String netData= "";
			if(netDataJSON.size() > 0){
				netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
			}
			executeWebSiteActivity(getGameOrientationResId() , true, "/mypage/product/list.jsp", appData, netData, true);
		} catch (Exception e) {
			e.printStackTrace();
		}					
	}		
	//NView_End ------	
	//APIACTIVITY_Start +++++++
	private void executeBaseActivity(int fragmentTp, IntentKeyVO intentKeyVO){	
		// Single launcher for PgmpSdkBaseActivity; fragmentTp picks the screen shown inside it. A
		// null intentKeyVO is replaced by an empty one, so every extra is always present, possibly
		// with default values. Nothing happens without a current activity.
		try {
			if(PgpLink.getCurAct() != null){
				Intent intent = new Intent(PgpLink.getCurCtx(), PgmpSdkBaseActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);	
				//안드로이드 프레그멘트 정보 키값을 부여 
				intent.putExtra("fragmentTp", fragmentTp);
				if(intentKeyVO == null)intentKeyVO = new IntentKeyVO();
				intent.putExtra("orientationResId", intentKeyVO.getOrientationResId());	
				intent.putExtra("isUseBackButton", intentKeyVO.isUseBackButton());
				intent.putExtra("path", intentKeyVO.getPath());
				intent.putExtra("appdata", intentKeyVO.getAppdata());
				intent.putExtra("netdata", intentKeyVO.getNetdata());							
				intent.putExtra("guid", intentKeyVO.getGuid());
				intent.putExtra("loginkey", intentKeyVO.getLoginkey());
				intent.putExtra("guest_id", intentKeyVO.getGuest_id());
				intent.putExtra("upgrade_id", intentKeyVO.getUpgrade_id());
				intent.putExtra("upgrade_email", intentKeyVO.getUpgrade_email());
				PgpLink.getCurAct().startActivity(intent);								
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Not gated by isClientApiExecute, because that gate itself calls this method.
	 * firstAgreeDisplay 1 selects screen 411 and anything else selects 410, both in the game
	 * orientation.
	 */
	public void openFirstAgreeActivity(){
		try {
			int fragmentTp = 0;
			IntentKeyVO intentKeyVO = null;
			if(firstAgreeDisplay==1){//1:초기화면 세로 전체화면 사용
				fragmentTp = 411;
				intentKeyVO = new IntentKeyVO();
				intentKeyVO.setOrientationResId(getGameOrientationResId());
			}else{
				fragmentTp = 410;
				intentKeyVO = new IntentKeyVO();
				intentKeyVO.setOrientationResId(getGameOrientationResId());
			}
			executeBaseActivity(fragmentTp, intentKeyVO);				
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	/**
	 * Opens screen 99 with the saved guid and loginkey and no back button; that screen performs
	 * the actual login.
	 */
	public void autoLogin(long saveGuid,String saveLoginkey){
		try {
			if(!isClientApiExecute()){
				return;
			}		
			IntentKeyVO intentKeyVO = new IntentKeyVO();
			intentKeyVO.setOrientationResId(getGameOrientationResId());
			intentKeyVO.setUseBackButton(false);
			intentKeyVO.setGuid(saveGuid);
			intentKeyVO.setLoginkey(saveLoginkey);			
			executeBaseActivity(99, intentKeyVO);	
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}	
	//클라이언트 블럭회원 처리 함수
	public void openBlockMemberActivity(){
		// Opens screen 420 in the game orientation; setLoginCompleteVO sets the same type for
		// block statuses 51, 52 and 53.
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}		
		try {
			IntentKeyVO intentKeyVO = new IntentKeyVO();
			intentKeyVO.setOrientationResId(getGameOrientationResId());
			executeBaseActivity(420, intentKeyVO);	
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}	
	/**
	 * Opens screen 4100 with the notice list path and encrypted data built as in openBoardNotice.
	 * The openType 4100 from setLoginCompleteVO points at this screen.
	 */
	public void openLoginAftrNotice(){
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}	
		try {
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", appInfoVO.getAppno());
			appDataJSON.put("appkey", appInfoVO.getAppkey());
			if(initGameVO != null && initGameVO.getNetkey()!= null){
				appDataJSON.put("netkey", initGameVO.getNetkey());
			}	
			JSONObject netDataJSON = new JSONObject();
			netDataJSON.put("device_permissions_json",devicePermissionsJSON);
			if(isLogined()){// 로그인상태 정상 인경우 처리
				netDataJSON.put("guid", loginVO.getGuid());
				netDataJSON.put("loginkey", loginVO.getLoginkey());
			}									
			IntentKeyVO intentKeyVO = new IntentKeyVO();
			intentKeyVO.setOrientationResId(getGameOrientationResId());
			intentKeyVO.setAppdata(AppDataUtils.encryptJson(appDataJSON));
			if(netDataJSON.size() > 0){
				intentKeyVO.setNetdata(NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON));
			}
			intentKeyVO.setPath("/bbs/notice/list.jsp");
			executeBaseActivity(4100, intentKeyVO);	
		} catch (Exception e) {
			e.printStackTrace();
		}			
	}	
	/**
	 * Passes guest_id, guid and loginkey from a guest login reply to screen 470 with no back
	 * button. It does nothing when the reply has no decoded map.
	 */
	public void openGuestLoginResultActivity(PgmpApiResultVO pgmpApiResultVO){	
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}	
		if(pgmpApiResultVO == null) return;
		if(pgmpApiResultVO.getResponseMap() == null) return;
		try {
			IntentKeyVO intentKeyVO = new IntentKeyVO();
			intentKeyVO.setOrientationResId(getGameOrientationResId());
			intentKeyVO.setUseBackButton(false);
			intentKeyVO.setGuest_id(pgmpApiResultVO.getResponseMap().getString("guest_id"));
			intentKeyVO.setGuid(pgmpApiResultVO.getResponseMap().getLong("guid"));
			intentKeyVO.setLoginkey(pgmpApiResultVO.getResponseMap().getString("loginkey"));

			executeBaseActivity(470, intentKeyVO);	
		} catch (Exception e) {
			e.printStackTrace();
		}			
	}	
	/**
	 * upgradeGuestToPangId is cleared before the null checks, so an empty reply also clears it. On
	 * a decoded reply it holds the new upgrade_id until the next saved login clears it again.
	 */
	public void openGuestUpgradeSuccessActivity(PgmpApiResultVO pgmpApiResultVO){	
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}	
		upgradeGuestToPangId = "";
		if(pgmpApiResultVO == null) return;
		if(pgmpApiResultVO.getResponseMap() == null) return;
		try {
			IntentKeyVO intentKeyVO = new IntentKeyVO();
			intentKeyVO.setOrientationResId(getGameOrientationResId());
			intentKeyVO.setGuest_id(pgmpApiResultVO.getResponseMap().getString("guest_id"));
			intentKeyVO.setUpgrade_id(pgmpApiResultVO.getResponseMap().getString("upgrade_id"));
			intentKeyVO.setUpgrade_email(pgmpApiResultVO.getResponseMap().getString("upgrade_email"));
			upgradeGuestToPangId = pgmpApiResultVO.getResponseMap().getString("upgrade_id");
			
			executeBaseActivity(490, intentKeyVO);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	/**
	 * Picks the first login screen from the game option login_layout_type: 51, 52 and 53 open the
	 * social sign-in directly; 1, 3 and 2 open screens 441, 443 and 444; every other value,
	 * including 0 or a missing option, opens the standard choice screen 440.
	 */
	private void executeChoiceLoginActivity(){
		try {
			if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
				return;
			}	
			if(isLogined()){ //  로그인 여부 조사 실행
				return;
			}
			
			int login_layout_type = 0;
			if(initGameVO != null 
				&& initGameVO.getGameOptionMap() != null 
				&& initGameVO.getGameOptionMap().size() > 0){
				login_layout_type = initGameVO.getGameOptionMap().getInt("login_layout_type");
			}

			//51:GooglePlus
			//52:Naver 
			//53:Facebook 		
			if(login_layout_type == 51){
				PgpGoogle.getInstance().openGooglePlusSignInActivity();
			}
			else if(login_layout_type == 52){
				PgpNaver.getInstance().openNaverLoginActivity();
			}
			else if(login_layout_type == 53){
				PgpFaceBook.getInstance().openFaceBookLoginActivity();
			}
			else if(login_layout_type == 1){
				openChoiceAutoLoginActivity(441);				
			}else if(login_layout_type == 3){
				openChoiceAutoLoginActivity(443);					
			}else if(login_layout_type == 2){
				openChoiceAutoLoginActivity(444);					
			}
			else{					
				openChoiceLoginActivity();
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Opens one of the auto-login choice screens chosen by executeChoiceLoginActivity, only when
	 * the gate passes and nobody is logged in.
	 */
	private void openChoiceAutoLoginActivity(int fragmentTp){
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}	
		if(isLogined()){ //  로그인 여부 조사 실행
			return;
		}
		try {
			IntentKeyVO intentKeyVO = new IntentKeyVO();
			intentKeyVO.setOrientationResId(getGameOrientationResId());
			executeBaseActivity(fragmentTp, intentKeyVO);	
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	/**
	 * Opens the standard login choice screen 440 in the game orientation.
	 */
	public void openChoiceLoginActivity(){
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}	
		if(isLogined()){ //  로그인 여부 조사 실행
			return;
		}
		try {
			IntentKeyVO intentKeyVO = new IntentKeyVO();
			intentKeyVO.setOrientationResId(getGameOrientationResId());
			executeBaseActivity(440, intentKeyVO);	
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	/**
	 * Opens the logout confirmation screen 4110 for a logged-in user.
	 */
	public void openLogoutActivity(){
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}
		if(!isLogined()){// 로그인상태 정상인 경우만 처리
			return;
		}
		try {
			IntentKeyVO intentKeyVO = new IntentKeyVO();
			intentKeyVO.setOrientationResId(getGameOrientationResId());
			executeBaseActivity(4110, intentKeyVO);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Opens the resign screen 4140 for a logged-in user.
	 */
	public void openResignGameActivity(){
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}
		if(!isLogined()){// 로그인상태 정상인 경우만 처리
			return;
		}
		try {
			IntentKeyVO intentKeyVO = new IntentKeyVO();
			intentKeyVO.setOrientationResId(getGameOrientationResId());
			executeBaseActivity(4140, intentKeyVO);	
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}	
	/**
	 * Opens the guest upgrade screen 480 only for a logged-in guest, that is is_guest equal to 1.
	 */
	public void openGuestUpgradeActivity(){
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}	
		if(!isLogined()){// 로그인상태 정상인 경우만 처리
			return;
		}		
		if(loginVO.getIs_guest()!=1){//게스트 회원이 아닌경우 수행을 하지 않음
			return;
		}
		try {
			IntentKeyVO intentKeyVO = new IntentKeyVO();
			intentKeyVO.setOrientationResId(getGameOrientationResId());
			executeBaseActivity(480, intentKeyVO);	
		} catch (Exception e) {
			e.printStackTrace();
		}			
	}	
	//고객센터
	public void openCSCenterAcitivity() {
		// Opens the customer center screen 450 for a logged-in user.
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}	
		if(!isLogined()){// 로그인상태 정상인 경우만 처리
			return;
		}
		try {
			IntentKeyVO intentKeyVO = new IntentKeyVO();
			intentKeyVO.setOrientationResId(getGameOrientationResId());
			executeBaseActivity(450, intentKeyVO);	
		} catch (Exception e) {
			e.printStackTrace();
		}					
	}
	/**
	 * Opens screen 460 without a login check; setLoginCompleteVO also sets openType 460 for
	 * resign-pending status 2.
	 */
	public void openDeleteMemberActivity() {
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}	
		try {
			IntentKeyVO intentKeyVO = new IntentKeyVO();
			intentKeyVO.setOrientationResId(getGameOrientationResId());
			executeBaseActivity(460, intentKeyVO);	
		} catch (Exception e) {
			e.printStackTrace();
		}			
	}	
	public void openCheckGameActivity(){	
		// Not gated by isClientApiExecute, which calls it. check_result 1 means normal and opens
		// nothing; 9 selects screen 431 and any other value selects 430, always without a back
		// button.
		if(PgpLink.getCurAct() == null){
			return;
		}	
		try {
			if(initGameVO == null) return;
			
			if(initGameVO.getCheck_result() == 1){
				return;
			}				
			
			int fragmentTp = 0;
			if(initGameVO.getCheck_result() == 9){
				fragmentTp = 431;
			}else{
				fragmentTp = 430;							
			}
			IntentKeyVO intentKeyVO = new IntentKeyVO();
			intentKeyVO.setOrientationResId(getGameOrientationResId());
			intentKeyVO.setUseBackButton(false);
			executeBaseActivity(fragmentTp, intentKeyVO);	
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	//공지사항, 이벤트, 패치사항 메뉴 표현
	public void openPopupListActivity(){
		// Not gated by isClientApiExecute, only by login. Opens the popup list screen 4130 without
		// a back button.
		if(!isLogined()){// 로그인상태 정상인 경우만 처리
			return;
		}
		try {
			IntentKeyVO intentKeyVO = new IntentKeyVO();
			intentKeyVO.setOrientationResId(getGameOrientationResId());
			intentKeyVO.setUseBackButton(false);
			executeBaseActivity(4130, intentKeyVO);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//판 로그인 Fragment
	public void openPangLoginActivity(){				
		// Opens the account login screen 4120 only when the gate passes, nobody is logged in, and
		// use_pang_login was 1 in the last init.
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}	
		if(isLogined()){ //  로그인 여부 조사 실행
			return;
		}
		if(!usePangLogin){
			return;
		}
		try {
			IntentKeyVO intentKeyVO = new IntentKeyVO();
			intentKeyVO.setOrientationResId(getGameOrientationResId());
			executeBaseActivity(4120, intentKeyVO);	
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}	
	/**
	 * Only for logged-out users. appdata carries no netkey here, and the page opens in portrait.
	 */
	public void openFindPassword(){	
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}
		if(isLogined()){// 비로그인 상태인 경우만 처리
			return;
		}					
		try {
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", appInfoVO.getAppno());
			appDataJSON.put("appkey", appInfoVO.getAppkey());
			appDataJSON.put("locale_code", appInfoVO.getLocale_code());
			JSONObject netDataJSON = new JSONObject();
			netDataJSON.put("device_permissions_json", devicePermissionsJSON);
			if(isLogined()){// 로그인상태 정상인 경우만 처리
				netDataJSON.put("guid", loginVO.getGuid());
				netDataJSON.put("loginkey", loginVO.getLoginkey());
			}			
			//API 서버 연결을 위한 인증값
			String appData = AppDataUtils.encryptJson(appDataJSON);
			String netData = "";
			if(netDataJSON.size()>0)netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
			executeWebSiteActivity(AppUtils.getScreenOrientationPortrait(), true, "/pang_member/find_password.jsp", appData, netData, true);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}	
	/**
	 * Only for logged-out users. Sends the push settings that gameStart loaded into appInfoVO; if
	 * gameStart has not run, whatever appInfoVO holds is sent.
	 */
	public void openPangRegister(){
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}	
		if(isLogined()){// 비로그인 상태인 경우만 처리
			return;
		}					
		try {		
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", appInfoVO.getAppno());
			appDataJSON.put("appkey", appInfoVO.getAppkey());
			appDataJSON.put("netkey", initGameVO.getNetkey());	
			appDataJSON.put("locale_code", appInfoVO.getLocale_code());
			JSONObject netDataJSON = new JSONObject();
			netDataJSON.put("android_id", appInfoVO.getAndroid_id());					
			netDataJSON.put("config_notify", appInfoVO.getConfig_notify());
			netDataJSON.put("pushid", appInfoVO.getPushid());
			netDataJSON.put("market_type", appInfoVO.getMarket_type());
			netDataJSON.put("game_ver", appInfoVO.getGame_ver());
			netDataJSON.put("device_model", appInfoVO.getDevice_model());
			netDataJSON.put("device_permissions_json", devicePermissionsJSON);
			String appData = AppDataUtils.encryptJson(appDataJSON);
			String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
			executeWebSiteActivity(AppUtils.getScreenOrientationPortrait(), true, "/pang_member/register/index.jsp", appData, netData, false);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	/**
	 * Opens the guest-to-account upgrade page for a logged-in user in portrait without a close
	 * button.
	 */
	public void openUpgradeGuestToPangMember(){
		if(!isClientApiExecute()){// 게임 시작시점부터 처리된 경우 수행을 하지 않음.
			return;
		}
		if(!isLogined()){// 로그인상태 정상인 경우만 처리
			return;
		}		
		try {
			JSONObject appDataJSON = new JSONObject();
			appDataJSON.put("appno", appInfoVO.getAppno());
			appDataJSON.put("appkey", appInfoVO.getAppkey());
			appDataJSON.put("netkey", initGameVO.getNetkey());					
			appDataJSON.put("locale_code", appInfoVO.getLocale_code());
			JSONObject netDataJSON = new JSONObject();
			netDataJSON.put("guid", loginVO.getGuid());
			netDataJSON.put("loginkey", loginVO.getLoginkey());
			netDataJSON.put("android_id", appInfoVO.getAndroid_id());
			netDataJSON.put("market_type", appInfoVO.getMarket_type());
			netDataJSON.put("game_ver", appInfoVO.getGame_ver());
			netDataJSON.put("device_model", appInfoVO.getDevice_model());
			netDataJSON.put("device_permissions_json", devicePermissionsJSON);
			//API 서버 연결을 위한 인증값
			String appData = AppDataUtils.encryptJson(appDataJSON);
			String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJSON);
			executeWebSiteActivity(AppUtils.getScreenOrientationPortrait(), true, "/mypage/pang_guest/index.jsp", appData, netData, false);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}	
	//APIACTIVITY_End ------	
	//APIINFO_Start +++++++
	//로그인 완료 후 LoginVO 에 계정 정보 저장 처리.
	public PgmpApiResultVO setLoginCompleteVO(PgmpApiResultVO pgmpApiResultVO){
		// Copies the login reply into loginVO and acts on the status when guid is above 0 and
		// loginkey is present. Status 0 clears everything, including stored credentials. Status 1
		// saves the login, starts PayPlugin and picks openType. Status 2 keeps the resign guid and
		// key and sets 460. Statuses 51, 52 and 53 set 420. Other statuses only keep the copied
		// fields. The same result object is returned so the caller can open the screen named by
		// openType.
		try {
			if(pgmpApiResultVO != null && pgmpApiResultVO.getResponseMap() != null){
				if(loginVO == null){
					loginVO = new LoginVO();
				}
				loginVO.setGuid(pgmpApiResultVO.getResponseMap().getLong("guid"));
				loginVO.setLoginkey(pgmpApiResultVO.getResponseMap().getString("loginkey"));
				loginVO.setId(pgmpApiResultVO.getResponseMap().getString("id"));
				loginVO.setIdsort(pgmpApiResultVO.getResponseMap().getInt("idsort"));
				loginVO.setIs_guest(pgmpApiResultVO.getResponseMap().getInt("is_guest"));
				loginVO.setEmail(pgmpApiResultVO.getResponseMap().getString("email"));
				loginVO.setAttendance(pgmpApiResultVO.getResponseMap().getInt("attendance"));				
				loginVO.setStatus(pgmpApiResultVO.getResponseMap().getInt("status"));
				loginVO.setToken(pgmpApiResultVO.getResponseMap().getString("token"));
				loginVO.setPopupListMap(SimpleJSONUtils.castJSONArrayToListMap(pgmpApiResultVO.getResponseMap().getString("popup_json")));
				loginVO.setStatusInfoMap(SimpleJSONUtils.parsingJSONTextToDataMap(pgmpApiResultVO.getResponseMap(), "status_info_json"));
				loginVO.setLevel_product_json(SimpleJSONUtils.parsingJSONArray(pgmpApiResultVO.getResponseMap().getString("level_product_json")));
				loginVO.setUpgrade_idsort(pgmpApiResultVO.getResponseMap().getInt("upgrade_idsort"));
				loginVO.setUpgrade_email(pgmpApiResultVO.getResponseMap().getString("upgrade_email"));
				loginVO.setUpgrade_id(pgmpApiResultVO.getResponseMap().getString("upgrade_id"));
				if(loginVO.getGuid()>0 && loginVO.getLoginkey() != null && !loginVO.getLoginkey().isEmpty()){						
					// Status 0 ends the session right after it was filled in, so isLogined returns
					// false after this call.
					if(loginVO.getStatus() == 0){
						loginVO.setStatus_name(PgpLink.getLanguageString().getLogin_status_ready_text());//회원상태(준비) 문구가 처리됩니다.									
						clearGameUser();
					}else if(loginVO.getStatus() == 1) {
						// Only status 1 persists guid and loginkey; blocked or resign-pending
						// logins are never saved for auto login.
						loginVO.setStatus_name(PgpLink.getLanguageString().getLogin_status_normal_text());			
						setStorageGameUser(loginVO);
						PayPlugin.getInstance().init(PgpLink.getCurAct());//SDK INAPP PAY를 관리함.
						boolean popupEnableSw = (Pgmp2Sdk.getInstance().getLoginVO().getPopupListMap() != null && Pgmp2Sdk.getInstance().getLoginVO().getPopupListMap().size() > 0)?true:false;
						
						// Missing game options count as 0 for all three switches.
						int android_callback_login_listener = (Pgmp2Sdk.getInstance().getInitGameVO() != null && Pgmp2Sdk.getInstance().getInitGameVO().getGameOptionMap() != null)?Pgmp2Sdk.getInstance().getInitGameVO().getGameOptionMap().getInt("android_callback_login_listener"):0;	
						int android_auto_open_notice = (Pgmp2Sdk.getInstance().getInitGameVO() != null && Pgmp2Sdk.getInstance().getInitGameVO().getGameOptionMap() != null)?Pgmp2Sdk.getInstance().getInitGameVO().getGameOptionMap().getInt("android_auto_open_notice"):0;	
						int android_auto_open_popuplist = (Pgmp2Sdk.getInstance().getInitGameVO() != null && Pgmp2Sdk.getInstance().getInitGameVO().getGameOptionMap() != null)?Pgmp2Sdk.getInstance().getInitGameVO().getGameOptionMap().getInt("android_auto_open_popuplist"):0;	
						// With the callback option on, the game is told about the login, and
						// openType is set only when an auto-open option applies. Example: popups
						// present and android_auto_open_popuplist 1 give 4130; no popups and
						// android_auto_open_notice 1 give 4100; neither leaves openType unset and
						// may show the cafe widget.
						if(android_callback_login_listener == 1){
							if(PgpLink.getCallBackListener() != null){
								PgpLink.getCallBackListener().OnLoginListener(Pgmp2Sdk.getInstance().getLoginVO().getGuid(), Pgmp2Sdk.getInstance().getLoginVO().getIs_guest(), Pgmp2Sdk.getInstance().getLoginVO().getEmail(),Pgmp2Sdk.getInstance().getLoginVO().getIdsort());
								if (debugMode) Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnLoginListener(Pgmp2Sdk)");	
							}		
							boolean isAutoOpen = false;
							if(popupEnableSw && android_auto_open_popuplist == 1){
								pgmpApiResultVO.setOpenType(4130);
								isAutoOpen = true;
							}
							else if(android_auto_open_notice == 1){
								pgmpApiResultVO.setOpenType(4100);
								isAutoOpen = true;
							}else{
								//네이버 카페 플러그인 위젯 처리 영역 ++++++
								int android_show_naver_cafe_widget = Pgmp2Sdk.getInstance().getInitGameVO().getGameOptionMap().getInt("android_show_naver_cafe_widget");
								if(!isAutoOpen && android_show_naver_cafe_widget == 1){
									PgpNaver.getInstance().showNaverCafePlugWidget();
								}	
								//네이버 카페 플러그인 위젯 처리 영역 ------
							}							
						}else{
							// With the callback option off, openType is always set: 4130 when
							// popups exist and the popup option is 1, otherwise 4100.
							if(popupEnableSw && android_auto_open_popuplist == 1){
								pgmpApiResultVO.setOpenType(4130);
							}
							else{
								pgmpApiResultVO.setOpenType(4100);
							}
						}
					}else if(loginVO.getStatus() == 2) {
						// The current guid and loginkey are kept as resign values because
						// cancelResignGameAndReloginAPI and cancelResignGameAPI send those instead
						// of the login fields.
						loginVO.setStatus_name(PgpLink.getLanguageString().getLogin_status_resign_text());	//회원상태(재가입대기) 문구가 처리됩니다.		
						loginVO.setResign_guid(loginVO.getGuid());
						loginVO.setResign_loginkey(loginVO.getLoginkey());
						//회원 재가입 대기 사용자 팝업창을 표현 합니다.
						pgmpApiResultVO.setOpenType(460);
					}else if(loginVO.getStatus() == 51) {				
						// The three block statuses share screen 420 and differ only in the status
						// text.
						loginVO.setStatus_name(PgpLink.getLanguageString().getLogin_status_block_text());	//회원상태(영구블럭) 문구가 처리됩니다.	
						pgmpApiResultVO.setOpenType(420);
					}else if(loginVO.getStatus() == 52) {				
						loginVO.setStatus_name(PgpLink.getLanguageString().getLogin_status_period_block_text());	//회원상태(기간블럭) 문구가 처리됩니다.	
						pgmpApiResultVO.setOpenType(420);
					}else if(loginVO.getStatus() == 53) {				
						loginVO.setStatus_name(PgpLink.getLanguageString().getLogin_status_abusing_block_text());	//회원상태(비정상이용자 블럭) 문구가 처리됩니다.	
						pgmpApiResultVO.setOpenType(420);
					}
				}				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return pgmpApiResultVO;
	}
	/**
	 * Returns null when appInfoVO is missing or nothing readable is stored. The file copy is tried
	 * first, and SharedPreferences second.
	 */
	private SaveLoginVO getSaveGameUser(){
		//SdCard 저장 환경을 지원함.
		String saveJsonText = "";
		SaveLoginVO getSaveLoginVO = null;
		try {
			JSONObject jsonObject = null;
			
			if(appInfoVO != null){
				//SDCARD 콘텐츠 처리 영역 ++++++
				saveJsonText = StorageManager.getInstance().read(appInfoVO.getAppno()+"_saveGuidInfo", PgpLink.getCurCtx(), "/com.gardetor/psmpsdk");
				// Both copies hold the same AppDataUtils-encrypted JSON with guid and loginkey
				// under the key <appno>_saveGuidInfo.
				if(saveJsonText != null && !saveJsonText.isEmpty()){
					jsonObject = AppDataUtils.decryptJson(saveJsonText);
					if(jsonObject != null && jsonObject.size() > 0){
						getSaveLoginVO = new SaveLoginVO();
						if(jsonObject.get("guid") != null)getSaveLoginVO.setSaveGuid(Long.parseLong(jsonObject.get("guid").toString()));
						if(jsonObject.get("loginkey") != null)getSaveLoginVO.setSaveLoginkey(jsonObject.get("loginkey").toString());
					}
				}
				//SDCARD 콘텐츠 처리 영역 ------
				//SharedPreferences 콘텐츠 처리 영역 ++++++
				if(getSaveLoginVO == null){
					// When only the SharedPreferences copy exists, its encrypted text is written
					// back to file storage, so the next read finds it there first.
					saveJsonText = SharedPreferencesUtils.getInstance().read(appInfoVO.getAppno()+"_saveGuidInfo", PgpLink.getCurCtx());
					if(saveJsonText != null && !saveJsonText.isEmpty()){
						jsonObject = AppDataUtils.decryptJson(saveJsonText);
						if(jsonObject != null && jsonObject.size() > 0){
							getSaveLoginVO = new SaveLoginVO();
							if(jsonObject.get("guid") != null)getSaveLoginVO.setSaveGuid(Long.parseLong(jsonObject.get("guid").toString()));
							if(jsonObject.get("loginkey") != null)getSaveLoginVO.setSaveLoginkey(jsonObject.get("loginkey").toString());
						}			
						//SharedPreferences 저장값을 SDCARD 에도 저장함
						StorageManager.getInstance().write(appInfoVO.getAppno()+"_saveGuidInfo", saveJsonText, PgpLink.getCurCtx(), "/com.gardetor/psmpsdk");
					}
				}		
				//SharedPreferences 콘텐츠 처리 영역 ------
			}

		}catch (Exception e) {
			e.printStackTrace();
		}	
		return getSaveLoginVO;	
	}
	//로그인 정상 이후 계정 정보 보관 처리.	 
	private boolean setStorageGameUser(LoginVO loginVO){
		//SdCard 저장 환경을 지원함.
		boolean isSw = false;
		// Writes the encrypted guid and loginkey to both stores and returns true when at least one
		// write succeeds. saveLoginVO is replaced by a new, empty SaveLoginVO rather than one
		// filled with these values. It runs only with both a login and appInfoVO, but
		// upgradeGuestToPangId is cleared in every case.
		try {
			JSONObject jsonObject = null;
			
			if(loginVO != null && appInfoVO != null){
				saveLoginVO = new SaveLoginVO();
				jsonObject = new JSONObject();
				jsonObject.put("guid", loginVO.getGuid());
				jsonObject.put("loginkey", loginVO.getLoginkey());
				
				//SDCARD 콘텐츠 처리 영역 ++++++
				if(StorageManager.getInstance().write(appInfoVO.getAppno()+"_saveGuidInfo", AppDataUtils.encryptJson(jsonObject), PgpLink.getCurCtx(), "/com.gardetor/psmpsdk")){
					isSw = true;
				}
				//SDCARD 콘텐츠 처리 영역 ------
				//SharedPreferences 콘텐츠 처리 영역 ++++++
				if(SharedPreferencesUtils.getInstance().write(appInfoVO.getAppno()+"_saveGuidInfo", AppDataUtils.encryptJson(jsonObject), PgpLink.getCurCtx())){
					if(!isSw) isSw= true;	
				}					
				//SharedPreferences 콘텐츠 처리 영역 ------
			}
			upgradeGuestToPangId = "";
		}catch (Exception e) {
			e.printStackTrace();
		}		
		return isSw;		
	}	
	//SDCARD, SharedPreferences 로부터 저장된 계정 정보를 삭제함.
	public boolean deleteStorageGameUser(){
		// Removes both stored copies and returns true when either removal succeeds. Like
		// setStorageGameUser it leaves an empty SaveLoginVO in saveLoginVO.
		boolean isSw = false;
		try {			
			if(appInfoVO != null){
				saveLoginVO = new SaveLoginVO();
				//SDCARD 콘텐츠 처리 영역 ++++++
				if(StorageManager.getInstance().removeAll(appInfoVO.getAppno()+"_saveGuidInfo", PgpLink.getCurCtx(), "/com.gardetor/psmpsdk")){
					isSw = true;
				}
				//SDCARD 콘텐츠 처리 영역 ------	
				//SharedPreferences 콘텐츠 처리 영역 ++++++
				if(SharedPreferencesUtils.getInstance().removeAll(appInfoVO.getAppno()+"_saveGuidInfo", PgpLink.getCurCtx())){
					if(!isSw) isSw = true;
				}					
				//SharedPreferences 콘텐츠 처리 영역 ------	
			}				
		}catch (Exception e) {
			e.printStackTrace();
		}		
		return isSw;		
	}
	
	/**
	 * Default form: also deletes stored credentials, so the next gameStart shows the login choice
	 * instead of auto login.
	 */
	public void clearGameUser(){//로그인 실패시 처리를 위한 사용자 정보 초기화 함수
		clearGameUser(true);
	}
	/**
	 * Pass false to drop only the in-memory login while keeping the stored credentials, as
	 * isServerApiExecute does.
	 */
	public void clearGameUser(boolean isDeleteStorageGameUser){//로그인 실패시 처리를 위한 사용자 정보 초기화 함수
		if(isDeleteStorageGameUser) deleteStorageGameUser();
		loginVO = null;
		saveLoginVO = null;
	}
	/**
	 * Reads SharedPreferences on each call; any value other than 1, including nothing stored,
	 * counts as not yet agreed.
	 */
	public boolean isBeforeFirstAgree(){	
		saveFirstAgree = getSharedPreferencesFirstAgree();
		return (saveFirstAgree != 1)?true:false;
	}
	/**
	 * check_result 1 means the game is open. It dereferences initGameVO, so it must be called only
	 * after init succeeded, as isClientApiExecute ensures.
	 */
	public boolean isCheckGame(){	
		return (initGameVO.getCheck_result() != 1)?true:false;
	}	
	/**
	 * All three conditions are required: a saved object, a guid above 0 and a non-empty loginkey.
	 */
	public boolean isSaveLogined(){	
		return (saveLoginVO != null 
				&& saveLoginVO.getSaveGuid() > 0 
				&& saveLoginVO.getSaveLoginkey() != null 
				&& !saveLoginVO.getSaveLoginkey().isEmpty())?true:false;
	}
	public void deleteLoginVO(){
		loginVO = null;
	}
	/**
	 * Only guid above 0 is checked, not the loginkey or the status.
	 */
	public boolean isLogined(){	
		return (loginVO != null 
				&& loginVO.getGuid() > 0)?true:false;
	}	
	/**
	 * Guest means logged in with is_guest equal to 1.
	 */
	public boolean isGuest(){
		return (loginVO != null 
				&& loginVO.getGuid() > 0
				&& loginVO.getIs_guest() == 1
				)?true:false;
	}	
	//LOGIN_End ------	
	//INAPP_Start +++++++
	public void setLevelProductJsonInLoginVO(JSONArray level_product_json){
		// Ignored when nobody is logged in, so a list that arrives after logout is dropped.
		if(isLogined()){
			loginVO.setLevel_product_json(level_product_json);
		}
	}
	//INAPP_End ------	
	public void clearSaveDataToDevelopment(){
		// Active only in dev mode. It wipes stored credentials, first-agree and push settings, so
		// the next gameStart behaves like a fresh install.
		if(DEV){//임시회원가입 정보 초기화 작업 처리 영역 ++++++
			deleteStorageGameUser();
			loginVO = null;
			saveLoginVO = null;
			deleteSharedPreferencesFirstAgree();
			saveFirstAgree = 0;
			deleteSharedPreferencesPushInfo();
			//임시회원가입 정보 초기화 작업 처리 영역 ------
			deleteSharedPreferencesPopupExpired();
		}	
	}


	//** 결제 인증 데이터 영역 ************* START
	public String getPayServerAuthData(PurchaseVO purchaseVO){
		// Chooses a builder by the "market" value in the purchase JSON: 2 uses
		// getPayServerGoogleAuthData and 8 uses getPayServerOneStoreAuthData. Any other value, a
		// missing JSON or an exception gives "". A non-numeric market throws and is caught, also
		// giving "".
		String payServerAuthData = "";
		try {			
			if(purchaseVO != null && purchaseVO.getPurchaseInfoJSON() != null && purchaseVO.getPurchaseInfoJSON().size() > 0){
				int market = (purchaseVO.getPurchaseInfoJSON().get("market") != null)?Integer.parseInt(purchaseVO.getPurchaseInfoJSON().get("market").toString()):0;
				if(market > 0){
					if(market == 2){//구글
						payServerAuthData = getPayServerGoogleAuthData(purchaseVO);
					}else if(market == 8){//원스토어
						payServerAuthData = getPayServerOneStoreAuthData(purchaseVO);
					}					
				}
				else{
					if(isDebug())Log.d("PGMP2SDK", "PGMP2SDK, getPayServerAuthData.market is null.");
				}
			}	
			else{
				if(isDebug())Log.d("PGMP2SDK", "PGMP2SDK, getPayServerAuthData is null.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return payServerAuthData;
	}	
	//GOOGLE 결제 인증 정보 생성
	private String getPayServerGoogleAuthData(PurchaseVO purchaseVO) {
		// Builds two encrypted layers. The inner layer encrypts payinfo, gameinfo, appno and
		// market with an AES key taken from the 32 bytes of a SHA-256 hex digest, and RSA-wraps
		// the hex text as "key". The outer layer adds appkey, package and URL-encoded game data to
		// the same object, encrypts the whole thing with a random 16-character key, and RSA-wraps
		// it as "key2". It returns "" without the RSA key, purchase data or a login.
		String payServerAuthData = "";
		if(debugMode) Log.d("PGMP2SDK", "PGMP2SDK, START > getPayServerGoogleAuthData() ===========  ");
		JSONObject jsonObject = new JSONObject();
		try {			
			JSONObject purchaseInfoJSON = purchaseVO.getPurchaseInfoJSON();//1. PURCHASEDATA JSON
			long guid = purchaseVO.getGuid();//2. GUID
			String game_ver = purchaseVO.getGame_ver();//3. 접속버전
			String device_model = purchaseVO.getDevice_model();//4. 디바이스 모델
			int price_unit = purchaseVO.getPrice_unit();//5. 통화단위
			String product_price = purchaseVO.getProduct_price();//6. 제품가격
			int product_count = purchaseVO.getProduct_count();//7. 구매 개수
			String char_name = purchaseVO.getChar_name();//8. 캐릭터 이름
			String cur_game_server = purchaseVO.getCur_game_server();//9. 현재 게임 서버
			if (payserver_publickey != null
					&& purchaseInfoJSON != null && purchaseInfoJSON.size() > 0
					&& isLogined()){
				if(debugMode) Log.d("PGMP2SDK", "PGMP2SDK, Start >>> getPayServerGoogleAuthData : "+purchaseInfoJSON.size());
				jsonObject.put("appno", appInfoVO.getAppno());//PGAPP 번호		
				jsonObject.put("market_type", appInfoVO.getMarket_type());
				JSONObject payInfoJSON = new JSONObject();
				payInfoJSON.put("product_id", (purchaseInfoJSON.get("product_id") != null)?purchaseInfoJSON.get("product_id").toString():"");// 제품아이디
				payInfoJSON.put("product_price", product_price);// 제품가격
				payInfoJSON.put("price_unit", price_unit);// 통화단위
				payInfoJSON.put("product_count", product_count);// 제품 구매 개수
				payInfoJSON.put("orderId", (purchaseInfoJSON.get("orderId") != null)?purchaseInfoJSON.get("orderId").toString():"");// 구매정보
				payInfoJSON.put("receipt_json", (purchaseInfoJSON.get("receipt_json") != null)?purchaseInfoJSON.get("receipt_json").toString():"");// 구매정보
				payInfoJSON.put("payload", (purchaseInfoJSON.get("payload") != null)?purchaseInfoJSON.get("payload").toString():"");// 구매정보
				payInfoJSON.put("sign_token", (purchaseInfoJSON.get("sign_token") != null)?purchaseInfoJSON.get("sign_token").toString():"");// 서명
				jsonObject.put("payinfo", payInfoJSON);
				JSONObject gameInfoJSON = new JSONObject();
				gameInfoJSON.put("guid", guid);// GUID			
				gameInfoJSON.put("game_ver", game_ver);// 접속버전		
				gameInfoJSON.put("device_model", device_model);// 디바이스 모델명 
				gameInfoJSON.put("cur_game_server", cur_game_server);
				gameInfoJSON.put("char_name", char_name);
				jsonObject.put("gameinfo", gameInfoJSON);
				//시크릿키생성 처리영역 +++++++
				String uuid = Utils.makeRandomString(32);	//32글자 길이 		
				// The 64-character SHA-256 hex of the random text is converted to 32 bytes, and
				// those bytes form the inner AES key.
				String hash_secretKey = SHAHashUtils.getSHA256Hash(uuid);
				byte [] bytes = Utils.hexToByteArray(hash_secretKey);		
				// The inner plaintext is captured here, before appkey and the encoded fields are
				// added, so only the outer layer contains them.
				String payJSONText = jsonObject.toString();
				//AES방식으로 암호화 처리
				String enc_data = AESUtils.cbcEncryptBase64(bytes, payJSONText);
				//AES 키를 RSA방식으로 암호화 처리
				String enc_key = RSAUtils.encryptGardeTor(Pgmp2Sdk.getInstance().getPayserver_publickey(), hash_secretKey);
				JSONObject authJSON = new JSONObject();
				authJSON.put("key", enc_key);
				authJSON.put("data", enc_data);
				// payinfo and gameinfo stay in jsonObject, so the outer layer carries them again
				// in plain form inside its encryption, next to the inner ciphertext.
				jsonObject.put("appkey", appInfoVO.getAppkey());//PGAPP 키(APPKEY)									
				jsonObject.put("packageName", appInfoVO.getCurPackageName());//패키지네임
				jsonObject.put("game_ver", Utils.urlEncode(appInfoVO.getGame_ver()));
				jsonObject.put("char_name", Utils.urlEncode(char_name));//캐릭터이름
				jsonObject.put("cur_game_server", Utils.urlEncode(cur_game_server));//현재 게임 서버
				//시크릿키생성 처리영역 ------
				String hashKey = Utils.makeRandomString(16);
				// The result therefore has four fields: key, data, key2 and data2.
				String encData2 = AESUtils.cbcEncryptBase64(hashKey, jsonObject.toString());			
				String encKey2 = RSAUtils.encryptGardeTor(payserver_publickey, hashKey);
				if(authJSON==null)authJSON = new JSONObject();
				authJSON.put("key2", encKey2);
				authJSON.put("data2", encData2);
				payServerAuthData = authJSON.toJSONString();	
				if(debugMode) AppUtils.showVeryLongLog("PGMP2SDK", "getPayServerGoogleAuthData(). 1.5.payServerAuthData : ", payServerAuthData);
			}	
		} catch (Exception e) {
			e.printStackTrace();
			payServerAuthData = "";
			Log.d("PGMP2SDK", Utils.printStackTraceToString(e));
		}
		return payServerAuthData;
	}
	//ONESTORE 결제 인증 정보 생성
	private String getPayServerOneStoreAuthData(PurchaseVO purchaseVO) {
		// Single-layer form for market type 8: all fields go into one JSON, encrypted with a
		// random 16-character AES key that is RSA-wrapped with the payment public key. The result
		// holds only key2 and data2, and the same preconditions as the Google builder apply.
		String payServerAuthData = "";
		if(debugMode) Log.d("PGMP2SDK", "PGMP2SDK, START > getPayServerOneStoreAuthData() ===========  ");
		JSONObject jsonObject = new JSONObject();
		try {			
			JSONObject purchaseInfoJSON = purchaseVO.getPurchaseInfoJSON();//1. PURCHASEDATA JSON
			long guid = purchaseVO.getGuid();//2. GUID
			String game_ver = purchaseVO.getGame_ver();//3. 접속버전
			String device_model = purchaseVO.getDevice_model();//4. 디바이스 모델
			int price_unit = purchaseVO.getPrice_unit();//5. 통화단위
			String product_price = purchaseVO.getProduct_price();//6. 제품가격
			int product_count = purchaseVO.getProduct_count();//7. 구매 개수
			String char_name = purchaseVO.getChar_name();//8. 캐릭터 이름
			String cur_game_server = purchaseVO.getCur_game_server();//9. 현재 게임 서버
			if (payserver_publickey != null
					&& purchaseInfoJSON != null && purchaseInfoJSON.size() > 0
					&& isLogined()){
				if(debugMode) Log.d("PGMP2SDK", "PGMP2SDK, Start >>> getPayServerOneStoreAuthData : "+purchaseInfoJSON.size());
				//시크릿키생성 처리영역 +++++++
				String hash_secretKey = Utils.makeRandomString(16);	//16글자 길이 		

				// Game version, server and character name are URL-encoded and the receipt fields
				// are copied as text; a missing receipt field is sent as "".
				jsonObject.put("appno", appInfoVO.getAppno());//		#1. PGAPP 번호
				jsonObject.put("appkey", appInfoVO.getAppkey());//		#1. PGAPP 키(APPKEY)
				jsonObject.put("guid", guid);//		#2. GUID
				jsonObject.put("market_type", appInfoVO.getMarket_type());//		#3. 마켓 타입
				jsonObject.put("game_ver", Utils.urlEncode(game_ver));//		#4. 접속버전
				jsonObject.put("device_model", device_model);//		#5. 디바이스 모델명 
				jsonObject.put("order_price", product_price);//		#6. 제품가격
				jsonObject.put("price_unit", price_unit);//		#7. 통화단위
				jsonObject.put("order_count", product_count);//		#8. 제품 구매 개수				
				jsonObject.put("receipt_json", (purchaseInfoJSON.get("receipt_json") != null) ? purchaseInfoJSON.get("receipt_json").toString() : "");//		#9. 구매정보
				jsonObject.put("cur_game_server", Utils.urlEncode(cur_game_server));//		#10. 현재 게임 서버
				jsonObject.put("char_name", Utils.urlEncode(char_name));//		#11. 처리할 캐릭터 명 
				jsonObject.put("product_id", (purchaseInfoJSON.get("product_id") != null) ? purchaseInfoJSON.get("product_id").toString() : "");
				jsonObject.put("orderId", (purchaseInfoJSON.get("orderId") != null) ? purchaseInfoJSON.get("orderId").toString() : "");
				jsonObject.put("payload", (purchaseInfoJSON.get("payload") != null) ? purchaseInfoJSON.get("payload").toString() : "");
				jsonObject.put("purchaseId", (purchaseInfoJSON.get("purchaseId") != null) ? purchaseInfoJSON.get("purchaseId").toString() : "");
				jsonObject.put("packageName", (purchaseInfoJSON.get("packageName") != null) ? purchaseInfoJSON.get("packageName").toString() : "");
				jsonObject.put("sign_token", (purchaseInfoJSON.get("sign_token") != null) ? purchaseInfoJSON.get("sign_token").toString() : "");
				//AES방식으로 암호화 처리
				String enc_data = AESUtils.cbcEncryptBase64(hash_secretKey, jsonObject.toString());			
				//AES 키를 RSA방식으로 암호화 처리							
				String enc_key = RSAUtils.encryptGardeTor(payserver_publickey, hash_secretKey);		
				JSONObject jsonObject2 = new JSONObject();
				jsonObject2.put("key2", enc_key);
				jsonObject2.put("data2", enc_data);
				payServerAuthData = jsonObject2.toJSONString();	
				if(debugMode) AppUtils.showVeryLongLog("PGMP2SDK", "getPayServerOneStoreAuthData(). 1.5.payServerAuthData : ", payServerAuthData);
			}	
		} catch (Exception e) {
			e.printStackTrace();
			payServerAuthData = "";
			Log.d("PGMP2SDK", Utils.printStackTraceToString(e));
		}
		return payServerAuthData;
	}	
	/**
	 * Uses the current app's market type, or 0 when appInfoVO is missing, which yields "".
	 */
	public String getPayServerURL(){
		String payServerURL = "";
		try {			
			payServerURL = getPayServerURL((appInfoVO != null)?appInfoVO.getMarket_type():0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return payServerURL;
	}
	//마켓 타입별 결제 인증 URL 반환 (2:구글, 8:원스토어)
	public String getPayServerURL(int market_tp){
		// Market 2 and 8 each have their own auth path under /pgp4/. Any other market, a missing
		// init or no reachable server gives "".
		String payServerURL = "";
		try {			
			if(market_tp > 0 && initGameVO != null){
				String serverUrl = Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout());
				if(serverUrl != null && !serverUrl.isEmpty()){					
					String path = "";
					if(market_tp == 2){
						path = "pgmp/payapi/google/auth.jsp";
					}else if(market_tp == 8){
						path = "pgmp/payapi/onestore/auth.jsp";
					}
					if(!path.isEmpty()){
						payServerURL = serverUrl + "/pgp4/" + path;	
					}
				}				
			}				
			if(debugMode) Log.d("PGMP2SDK", "PGMP2SDK, PayServerURL("+payServerURL+")");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return payServerURL;
	}
	//결제 인증 서버 테스트 처리함수
	public int testPayServerAuthAPI(String sendParamText, String fullURL){		
		// Same result codes and tester gate as testServerCheckToken, except that it POSTs without
		// a separate reachability probe, so 6001 is never returned here.
		int api_result = 0;		
		try {
			boolean isTestPurchaseGuid = isTestPurchaseGuid();
			if(isTestPurchaseGuid){
				if(sendParamText != null && !sendParamText.isEmpty()){
					if(fullURL != null && !fullURL.isEmpty()){
						SubHttpURLObj subHttpURLObj = new SubHttpURLObj();
						String responseData = subHttpURLObj.sendPostBody(fullURL, pgpApiConnectTimeout, "PGP", sendParamText);
						if(debugMode) Log.d("PGMP2SDK", "PGMP2SDK, testPayServerAuthAPI. responseData: "+responseData);
						if(responseData != null && !responseData.isEmpty()){
							//결과값 검사
							DataMap returnResponseInfoMap =  SimpleJSONUtils.parsingJSONTextToDataMap(responseData);					
							if(returnResponseInfoMap!= null && returnResponseInfoMap.size()>0){	
								api_result = returnResponseInfoMap.getInt("api_result");
							}
						}	
					}else{
						api_result = 6999;
					}
				}else{
					api_result = -51;
				}	
			}else{
				Context context = PgpLink.getCurCtx();
				String errorMessage = "No Tester, No PayAuth!!!";
				Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
			}			
		} catch (Exception e) {
			e.printStackTrace();
			api_result = -1;
		}
		return api_result;		
	}		
	//** 결제 인증 데이터 영역 ************* END 

	//SharedPreferences PushInfo Processing +++++++
	private boolean setSharedPreferencesPushInfo(){
		// On first use writes config_notify 1 and a fixed push id, encrypted under
		// <appno>_pushInfo. Later calls read them back. Either way both values are copied into
		// appInfoVO and true is returned. It returns false without appInfoVO.
		boolean isSw = false;
		try {			
			if(appInfoVO != null){
				int config_notify = 0;
				String pushid = "";
				JSONObject jsonObject = null;				
				// The stored text is decrypted with AppDataUtils.decrypt and then parsed; a
				// decoding failure throws and leaves appInfoVO unchanged.
				String saveJsonText = SharedPreferencesUtils.getInstance().read(appInfoVO.getAppno()+"_pushInfo", PgpLink.getCurCtx());
				if(saveJsonText != null && !saveJsonText.isEmpty()){
					jsonObject = SimpleJSONUtils.parsingJSON(AppDataUtils.decrypt(saveJsonText));
					if(jsonObject != null && jsonObject.size() > 0){
						config_notify = (jsonObject.get("config_notify") != null)?Integer.parseInt(jsonObject.get("config_notify").toString()):0;
						pushid = (jsonObject.get("pushid") != null)?jsonObject.get("pushid").toString():"";
					}
				}else{
					config_notify = 1;
					pushid = "pgmp2sdk_android_push_id";
					jsonObject = new JSONObject();					
		            jsonObject.put("config_notify", config_notify);
		            jsonObject.put("pushid", pushid);					
		            SharedPreferencesUtils.getInstance().write(appInfoVO.getAppno()+"_pushInfo", AppDataUtils.encryptJson(jsonObject), PgpLink.getCurCtx());
				}
				appInfoVO.setConfig_notify(config_notify);//푸시 알림 설정 여부 0:푸시알림 안받기, 1:푸시알림 받기 
				appInfoVO.setPushid(pushid);
				isSw = true;
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSw;	
		
	}	
	/**
	 * After removal the next gameStart writes the default push settings again.
	 */
	public boolean deleteSharedPreferencesPushInfo(){
		boolean isSw = false;
		try {			
			if(appInfoVO != null){					
				if(SharedPreferencesUtils.getInstance().removeAll(appInfoVO.getAppno()+"_pushInfo", PgpLink.getCurCtx())){
					isSw = true;
				}				
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return isSw;		
	}
	//SharedPreferences PushInfo Processing ------
	//SharedPreferences First Agree Processing +++++++
	private int getSharedPreferencesFirstAgree(){
		// The key spelling <appno>_fistAgree must stay identical in all three methods, or stored
		// agreements are lost. It returns 0 when nothing is stored or decoding fails.
		int firstAgree = 0;
		try {			
			if(appInfoVO != null){					
				String saveJsonText = SharedPreferencesUtils.getInstance().read(appInfoVO.getAppno()+"_fistAgree", PgpLink.getCurCtx());
				if(saveJsonText != null && !saveJsonText.isEmpty()){
					JSONObject jsonObject = AppDataUtils.decryptJson(saveJsonText);
					if(jsonObject != null && jsonObject.size() > 0){
						if(jsonObject.get("agree") != null)firstAgree = Integer.parseInt(jsonObject.get("agree").toString());
					}			
				}
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}
		return firstAgree;	
	}	
	/**
	 * The cached saveFirstAgree becomes 1 only when the write succeeds, so a failed write shows
	 * the agree screen again on the next check.
	 */
	public boolean setSharedPreferencesFirstAgree(){
		boolean isSw = false;
		try {			
			if(appInfoVO != null){
				JSONObject jsonObject = new JSONObject();	
	            jsonObject.put("agree", 1);	//1:확인함
	            if(SharedPreferencesUtils.getInstance().write(appInfoVO.getAppno()+"_fistAgree", AppDataUtils.encryptJson(jsonObject), PgpLink.getCurCtx())){
	            	saveFirstAgree = 1;
	            	isSw = true;
	            }
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return isSw;		
	}
	/**
	 * Also resets the cache to 0, so the agree screen comes back on the next client call.
	 */
	public boolean deleteSharedPreferencesFirstAgree(){
		boolean isSw = false;
		try {			
			if(appInfoVO != null){					
				if(SharedPreferencesUtils.getInstance().removeAll(appInfoVO.getAppno()+"_fistAgree", PgpLink.getCurCtx())){
					saveFirstAgree = 0;
					isSw = true;
				}				
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return isSw;		
	}
	//팝업 만료 정보 삭제
	public boolean deleteSharedPreferencesPopupExpired(){
		// Needs a login because the key includes the guid: <appno>_<guid>_popup_expired.
		boolean isSw = false;
		try {			
			if(appInfoVO != null && isLogined()){					
				if(SharedPreferencesUtils.getInstance().removeAll(appInfoVO.getAppno()+"_"+loginVO.getGuid()+"_popup_expired", PgpLink.getCurCtx())){
					isSw = true;
				}				
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return isSw;		
	}
	//SharedPreferences First Agree Processing ------	
	//SharedPreferences for PANG_ACCOUNT +++++++
	public DataMap getSharedPreferencesLastLoginPangAccount(){
		// Returns the stored map with the id and passwd keys, or null when nothing is stored or
		// appInfoVO is missing.
		DataMap lastLoginPangInfoMap = null;
		try {	
			if(appInfoVO != null){					
				String saveJsonText = SharedPreferencesUtils.getInstance().read(appInfoVO.getAppno()+"_last_login_pang_account", PgpLink.getCurCtx());
				if(saveJsonText != null && !saveJsonText.isEmpty()){
					JSONObject jsonObject = AppDataUtils.decryptJson(saveJsonText);
					if(jsonObject != null && jsonObject.size() > 0){
						lastLoginPangInfoMap = SimpleJSONUtils.castJSONObjectToDataMap(jsonObject);
					}			
				}	
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lastLoginPangInfoMap;	
	}	
	/**
	 * Both id and passwd must be non-empty; otherwise nothing is written and false is returned.
	 * The pair is stored AppDataUtils-encrypted under <appno>_last_login_pang_account.
	 */
	public boolean setSharedPreferencesLastLoginPangAccount(String id,String passwd) {
		boolean isSw = false;
		try {			
			if(appInfoVO!=null 
					&& id != null && !id.isEmpty()
					&& passwd !=null && !passwd.isEmpty()){
				JSONObject jsonObject = new JSONObject();	
	            jsonObject.put("id", id);
	            jsonObject.put("passwd", passwd);
	            if(SharedPreferencesUtils.getInstance().write(appInfoVO.getAppno()+"_last_login_pang_account", AppDataUtils.encryptJson(jsonObject), PgpLink.getCurCtx())){
	            	isSw = true;
	            }
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return isSw;		
	}
	public boolean deleteSharedPreferencesLastLoginPangAccount(){
		boolean isSw = false;
		try {			
			if(appInfoVO != null){					
				if(SharedPreferencesUtils.getInstance().removeAll(appInfoVO.getAppno()+"_last_login_pang_account", PgpLink.getCurCtx())){
					isSw = true;
				}				
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return isSw;		
	}	
	//SharedPreferences for PANG_ACCOUNT ------
	//SharedPreferences for GAME_GRADE_LEVEL_INFO +++++++
	public int getSharedPrefGameGradeLevelInfo(long guid, String house_id, int level_no, String exposure_item){
		// Returns 1 only when the stored value is exactly "y". The key joins the fixed prefix,
		// guid, exposure_item, level_no and an optional house_id, then URL-encodes the result.
		// Example: guid 7, item "a", level 3 and house "h" give the key game_grade_level_info7a3h.
		// guid 0, level 0 or an empty item return 0 without reading.
		int result = 0;
		try {				
			if(guid>0 && exposure_item != null && !exposure_item.isEmpty() && level_no > 0){
				SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
				String sharedPreferencesName = "game_grade_level_info"+guid+exposure_item+level_no;
				sharedPreferencesName = Utils.urlEncode((house_id!=null && !house_id.isEmpty())?sharedPreferencesName+house_id:sharedPreferencesName);
				String saveJsonText = sharedPreferencesUtils.read(sharedPreferencesName, PgpLink.getCurCtx());
				// Logged on every call, unlike most logs here, which depend on debugMode.
				Log.d("PGMP2SDK", "saveJSONText("+saveJsonText+"), sharedPreferencesName("+sharedPreferencesName+")");
				if(saveJsonText != null && !saveJsonText.isEmpty() && saveJsonText.equals("y")){
					result = 1;
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;	
	}	
	/**
	 * Writes "y" under the same key rule as getSharedPrefGameGradeLevelInfo, so a read with
	 * identical arguments then returns 1.
	 */
	public boolean setSharedPrefGameGradeLevelInfo(long guid, String house_id, int level_no, String exposure_item) {
		boolean isSw = false;
		try {			
			if(guid>0 && exposure_item != null && !exposure_item.isEmpty() && level_no > 0){
				SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
				String sharedPreferencesName = "game_grade_level_info"+guid+exposure_item+level_no;
				sharedPreferencesName = Utils.urlEncode((house_id!=null && !house_id.isEmpty())?sharedPreferencesName+house_id:sharedPreferencesName);
	            if(sharedPreferencesUtils.write(sharedPreferencesName, "y", PgpLink.getCurCtx())){
	            	isSw = true;
	            }
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return isSw;		
	}	
	/**
	 * Removes the entry with the same key rule, after which the read returns 0 again.
	 */
	public boolean deleteSharedPrefGameGradeLevelInfo(long guid, String house_id, int level_no, String exposure_item){
		boolean isSw = false;
		try {			
			if(guid>0 && exposure_item != null && !exposure_item.isEmpty() && level_no > 0){
				SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
				String sharedPreferencesName = "game_grade_level_info"+guid+exposure_item+level_no;	
				sharedPreferencesName = Utils.urlEncode((house_id!=null && !house_id.isEmpty())?sharedPreferencesName+house_id:sharedPreferencesName);
				if(sharedPreferencesUtils.removeAll(sharedPreferencesName, PgpLink.getCurCtx())){
					isSw = true;
				}				
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return isSw;		
	}	
	//SharedPreferences for GAME_GRADE_LEVEL_INFO ------
	//page_url 의 값이 뉴앱가이드를 유발하는 주소 정보 유무를 검사함.
	public boolean isNewAppToURI(String page_url){
		// Returns true when page_url starts with any CRLF-separated entry of the pgmp option
		// new_app_uri_list. When that option is absent or empty, a fixed set of prefixes in the
		// else branch is used instead. A configured list fully replaces the fixed set; it does not
		// extend it.
		boolean result = false;
		try {
			if(page_url != null && !page_url.isEmpty()){
				boolean sw = false;	
				if(initGameVO!=null 
						&& initGameVO.getPgmpOptionMap()!=null 
						&& !initGameVO.getPgmpOptionMap().getString("new_app_uri_list").isEmpty()){
					// Prefix matching means an entry ending before the path matches every page
					// below it.
					String[] split = initGameVO.getPgmpOptionMap().getString("new_app_uri_list").split("\r\n");
					if(split != null && split.length > 0){
						for(int i=0;i<split.length;i++){
							if(split[i] != null && !split[i].isEmpty() 
									&& page_url.startsWith(split[i])){
								sw = true;
								break;
							}
						}					
					}	
				}
				else{
					if(page_url.startsWith("http://goo.gl/") 
							|| page_url.startsWith("https://goo.gl/") 
							|| page_url.startsWith("https://play.google.com/")
							|| page_url.startsWith("http://play.google.com/")
							|| page_url.startsWith("http://ref.ad-brix.com/") 
							|| page_url.startsWith("https://ref.ad-brix.com/")
							|| page_url.startsWith("http://tsto.re/") 
							|| page_url.startsWith("https://tsto.re/")
							|| page_url.startsWith("http://onesto.re/") 
							|| page_url.startsWith("https://onesto.re/")
							|| page_url.startsWith("http://m.onestore.co.kr/") 
							|| page_url.startsWith("https://m.onestore.co.kr/")
							|| page_url.startsWith("tstore://") 
							|| page_url.startsWith("onestore://") 
							|| page_url.startsWith("market:")
							|| page_url.startsWith("intent:")
							|| page_url.startsWith("kakaolink:")
						){
						sw = true;
					}	
				}
				
				result = sw;
		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}		
	public void copyClipBoard(String text){
		// Copies plain text with the label "simple text"; nothing happens without a current
		// activity.
		try {
			Activity activity = PgpLink.getCurAct();
			if(activity != null){
				ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("simple text",text);
				clipboard.setPrimaryClip(clip);						
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	public boolean isFaceBookURL(String url){
		// True only for the eight fixed prefixes, which cover http and https, with and without
		// www, on two domains. Any other subdomain, such as a mobile one, does not match.
		boolean result = false;
		try {
			if(url != null && !url.isEmpty()){
				boolean sw = false;		
				if(url.startsWith("https://www.facebook.com/") 
						|| url.startsWith("https://facebook.com/") 
						|| url.startsWith("http://www.facebook.com/") 
						|| url.startsWith("http://facebook.com/")
						|| url.startsWith("https://www.facebook.co.kr/") 
						|| url.startsWith("https://facebook.co.kr/") 
						|| url.startsWith("http://www.facebook.co.kr/") 
						|| url.startsWith("http://facebook.co.kr/")						
					){
					sw = true;
				}				
				result = sw;		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 두 URL 의 출처(scheme, host, port)가 같은지 여부. 웹뷰의 자바스크립트 브릿지는 시작 페이지와 같은 출처의 페이지만 받는다.
	 */
	public boolean isSameOrigin(String homeUrl, String pageUrl) {
		// Compares host (ignoring case), scheme (ignoring case) and port as parsed by
		// android.net.Uri. getPort returns -1 when no port is written, so the same host given once
		// with its default port and once without counts as different. A null input, or a home URL
		// without host or scheme, gives false.
		if (homeUrl == null || pageUrl == null) {
			return false;
		}
		Uri home = Uri.parse(homeUrl);
		Uri page = Uri.parse(pageUrl);
		return home.getHost() != null && home.getHost().equalsIgnoreCase(page.getHost())
				&& home.getScheme() != null && home.getScheme().equalsIgnoreCase(page.getScheme()) && home.getPort() == page.getPort();
	}
	/**
	 * 페이스북 페이지 URL 의 페이지명이 숫자인 경우 페이스북 앱 스킴 URL(fb://page/) 로 변환함.
	 * 
	 * @return URL 주소
	 */
	public String getFaceBookAppSchemURL(String url) {
		try {
	        if(url != null && !url.isEmpty()){	
	        	String pageName = null;
	        	String[] split_slash = url.split("/");		
	        	if(split_slash != null && split_slash.length > 0){
	        		boolean isPageNameSw = false;
	        		for(int i=0;i<split_slash.length;i++){
	        			// The segment right after the host is taken even when it is empty, so a
	        			// doubled slash leaves an empty page name and no conversion.
	        			if(isPageNameSw){
	        				pageName = split_slash[i];
	        				break;
	        			}	
	        			else if(!isPageNameSw 
	        					&& (split_slash[i].startsWith("www.facebook.com") 
	        						|| split_slash[i].startsWith("facebook.com")
	        						|| split_slash[i].startsWith("www.facebook.co.kr") 
	        						|| split_slash[i].startsWith("facebook.co.kr") 	        							
	        						)
	        					){
	        				isPageNameSw = true;	
	        			}
	        		}	
	        	}	
	        	if(pageName != null && !pageName.isEmpty() && Utils.isInteger(pageName)){
	        		if(url.startsWith("https://www.facebook.com/")){
	    				url = "fb://page/" + pageName;		
	        		}
	        		if(url.startsWith("https://facebook.com/")){
	    				url = "fb://page/" + pageName;		
	        		}
	        		if(url.startsWith("http://www.facebook.com/")){
	    				url = "fb://page/" + pageName;		
	        		}
	        		if(url.startsWith("http://facebook.com/")){
	    				url = "fb://page/" + pageName;		
	        		}	     
	        		if(url.startsWith("https://www.facebook.co.kr/")){
	    				url = "fb://page/" + pageName;		
	        		}
	        		if(url.startsWith("https://facebook.co.kr/")){
	    				url = "fb://page/" + pageName;		
	        		}
	        		if(url.startsWith("http://www.facebook.co.kr/")){
	    				url = "fb://page/" + pageName;		
	        		}
	        		if(url.startsWith("http://facebook.co.kr/")){
	    				url = "fb://page/" + pageName;		
	        		}	   
	        	}	        	
			}
	        if(Pgmp2Sdk.getInstance().isDebug()){
	        	Log.d("PGMP2SDK", "PgpFaceBook. getAppSchemURL : "+url);
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}			
		return url;
	}	
	//간편인증 관련 처리 로직 영역 ++++++
	private boolean isSimpleApiSdk(){
		// SDK type 16 from the init reply marks the simple API mode; without init it is false.
		return (initGameVO != null && initGameVO.getSdkType() == 16);
	}
	//간편연동 광고URL 처리 적용 판단 기능 함수
	public boolean isSimpleApiSdkAdUrl(){
		// Requires simple mode and a non-empty android_simpleapisdk_ad_url game option.
		return (isSimpleApiSdk() 
				&& initGameVO.getGameOptionMap() != null
				&& !initGameVO.getGameOptionMap().getString("android_simpleapisdk_ad_url").isEmpty());
	}	
	/**
	 * Opens screen 4900 with the configured ad URL as its path, only when the client gate passes
	 * and an ad URL exists.
	 */
	public void openSimpleApiSdkAdWebSiteActivity() {
		try {
			if(isClientApiExecute() && isSimpleApiSdkAdUrl()){
				if(PgpLink.getCurAct() != null){
					IntentKeyVO intentKeyVO = new IntentKeyVO();
					intentKeyVO.setOrientationResId(getGameOrientationResId());
					intentKeyVO.setPath(initGameVO.getGameOptionMap().getString("android_simpleapisdk_ad_url"));
					executeBaseActivity(4900, intentKeyVO);				
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	/**
	 * Full screen is the default: it is false only when init exists and
	 * android_simpleapisdk_ad_config equals 1.
	 */
	public boolean isSimpleApiSdkAdWebSiteFullScreen(){
		return (initGameVO == null 
					|| initGameVO.getGameOptionMap() == null 
					|| initGameVO.getGameOptionMap().getInt("android_simpleapisdk_ad_config") != 1
					);
	}
	
	/**
	 * Maps 1, 2, 3 and 128 to the terms, privacy, operation and company-change URLs from the last
	 * init. Any other type, or no init, returns null.
	 */
	public String getSimpleApiSdkWebUrl(int urlType) {//(1:이용약관, 2:개인정보, 3:운영정책, 128:회사변경)
		if(initGameVO != null){
			if(urlType == 1){
				return initGameVO.getTerms_rule_url();			
			}
			else if(urlType == 2){
				return initGameVO.getPrivacy_rule_url();			
			}
			else if(urlType == 3){
				return initGameVO.getOperation_rule_url();			
			}
			else if(urlType == 128){
				return initGameVO.getChange_corp_rule_url();			
			}
		}		
		return null;
	}
	//간편인증 관련 처리 로직 영역 ------
}
