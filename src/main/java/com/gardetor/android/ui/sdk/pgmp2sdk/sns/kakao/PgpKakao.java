/*
 * Turns user data from a Kakao login, done outside this SDK, into PGMP2 server calls. kakaoLogin
 * sends a login request and, on code 1, hands the reply to Pgmp2Sdk to record the login.
 * upgradeGuestToKakao links the current logged-in session to Kakao data. Both build an
 * app-identity JSON (appno, appkey, netkey) and a request JSON, encrypt each separately, post them
 * to a JSP endpoint, and parse the reply into a PgmpApiResultVO. All shared state lives in the
 * Pgmp2Sdk singleton, so its app info and init-game data must be loaded before either call.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.sns.kakao;

import com.gardetor.android.ui.sdk.pgmp2sdk.AppDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.NetDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.LoginVO;

import org.json.simple.JSONObject;

/**
 * 카카오 로그인 API.
 * 카카오 로그인 과정은 PGMP2 SDK 에서 처리하는 것이 아닌, 카카오 SDK 에서 처리한다. 카카오 로그인 후 얻어지는 유저 정보를
 * 이 클래스에 전달하는 것으로 카카오 로그인 API 를 호출한다.
 */
public class PgpKakao {
    /**
     * The constructor is private, so the only instance is the one created by the holder class
     * below.
     */
    private PgpKakao() {
    }

    /**
     * The JVM creates the holder's instance the first time getInstance reads it, which gives lazy,
     * thread-safe creation without explicit locking.
     */
    private static class Singleton {
        private static final PgpKakao instance = new PgpKakao();
    }

    public static PgpKakao getInstance() {
        return Singleton.instance;
    }

    /**
     * Returns a new, empty PgmpApiResultVO without calling the server if client API execution is
     * off, a user is already logged in, or kakaoId is null or empty. Otherwise it returns the
     * parsed server reply.
     */
    public PgmpApiResultVO kakaoLogin(String kakaoId, String nickname, String email) {
        PgmpApiResultVO result = new PgmpApiResultVO();
        try {
            if (Pgmp2Sdk.getInstance().isClientApiExecute()) {
                if (!Pgmp2Sdk.getInstance().isLogined()) {

                    if (kakaoId != null && !kakaoId.isEmpty()) {
                        AppInfoVO appInfo = Pgmp2Sdk.getInstance().getAppInfoVO();
                        InitGameVO initVo = Pgmp2Sdk.getInstance().getInitGameVO();

                        JSONObject objData = new JSONObject();

                        objData.put("id", kakaoId);

                        // A null or empty nickname or email is sent as "", so the keys are always
                        // present; the nickname also fills "name".
                        objData.put("nickname", nickname != null && !nickname.isEmpty() ? nickname : "");
                        objData.put("name", nickname != null && !nickname.isEmpty() ? nickname : "");
                        objData.put("email", email != null && !email.isEmpty() ? email : "");

                        // These profile fields have no source in this call and are always sent as
                        // empty strings.
                        objData.put("kaccount_email_verified", "");
                        objData.put("profile_image", "");
                        objData.put("thumbnail_image", "");

                        JSONObject appData = new JSONObject();
                        appData.put("appno", appInfo.getAppno());
                        appData.put("appkey", appInfo.getAppkey());
                        appData.put("netkey", initVo.getNetkey());

                        JSONObject netData = new JSONObject();
                        netData.put("data_json", objData);
                        netData.put("android_id", appInfo.getAndroid_id());
                        netData.put("config_notify", appInfo.getConfig_notify());
                        netData.put("pushid", appInfo.getPushid());
                        netData.put("market_type", appInfo.getMarket_type());
                        netData.put("game_ver", appInfo.getGame_ver());
                        netData.put("device_model", appInfo.getDevice_model());

                        // 암호화 정보를 추가 한다.
                        String strApiParamApp = AppDataUtils.encryptJson(appData);
                        // The request data is encrypted with the init-game netkey, the same value
                        // placed inside appData.
                        String strApiParamNet = NetDataUtils.encryptJson(initVo.getNetkey(), netData);

                        // The same connect timeout is used both to choose the server URL and for
                        // the request itself.
                        String strResults = Pgmp2Sdk.getInstance().getResponseData(Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout()), "pgmp/api/client/kakao_login.jsp", Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), strApiParamApp, strApiParamNet);
                        result = Pgmp2Sdk.getInstance().apiResponseToJSONObject(strResults);
                        if (result != null) {
                            if (result.getResponseMap() != null) {
                                // Only code 1 counts as success, and the VO returned by
                                // setLoginCompleteVO replaces result. Any other code clears the
                                // stored login before the error is reported. A reply without a
                                // response map is returned unchanged and changes no state.
                                if (result.getCode() == 1) {
                                    result = Pgmp2Sdk.getInstance().setLoginCompleteVO(result);
                                } else {
                                    Pgmp2Sdk.getInstance().deleteLoginVO();
                                    Pgmp2Sdk.getInstance().apiErrorResult(result);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) { e.printStackTrace();
        }
        // If an exception occurs, the caller gets whichever VO was assigned last: the empty one or
        // the parsed reply.
        return result;
    }

    /**
     * Returns only the code: 0 when kakaoLogin returns null or throws, otherwise the server code,
     * for example 1 on success.
     */
    public int kakaoLoginApi(String kakaoId, String nickname, String email) {
        int result = 0;
        try {
            PgmpApiResultVO resultObject = null;
            resultObject = kakaoLogin(kakaoId, nickname, email);
            if (resultObject != null) {
                result = resultObject.getCode();
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Needs a logged-in session and a non-empty objJson, which is nested as upgrade_data_json next
     * to the current guid and loginkey. Unlike kakaoLogin, success leaves stored login state
     * alone; only codes other than 1 go to apiErrorResult.
     */
    public PgmpApiResultVO upgradeGuestToKakao(final JSONObject objJson) {
        PgmpApiResultVO result = new PgmpApiResultVO();
        try {
            if (Pgmp2Sdk.getInstance().isClientApiExecute()) {
                if (Pgmp2Sdk.getInstance().isLogined()) {
                    if (objJson != null && objJson.size() > 0) {

                        AppInfoVO appInfo = Pgmp2Sdk.getInstance().getAppInfoVO();
                        InitGameVO initVo = Pgmp2Sdk.getInstance().getInitGameVO();
                        LoginVO loginVo = Pgmp2Sdk.getInstance().getLoginVO();

                        JSONObject appData = new JSONObject();
                        appData.put("appno", appInfo.getAppno());
                        appData.put("appkey", appInfo.getAppkey());
                        appData.put("netkey", initVo.getNetkey());

                        JSONObject netData = new JSONObject();
                        netData.put("guid", loginVo.getGuid());
                        netData.put("loginkey", loginVo.getLoginkey());

                        netData.put("android_id", appInfo.getAndroid_id());
                        netData.put("market_type", appInfo.getMarket_type());
                        netData.put("game_ver", appInfo.getGame_ver());
                        netData.put("device_model", appInfo.getDevice_model());
                        netData.put("upgrade_data_json", objJson);

                        // 암호화 정보를 추가 한다.
                        String strApiParamApp = AppDataUtils.encryptJson(appData);
                        String strApiParamNet = NetDataUtils.encryptJson(initVo.getNetkey(), netData);

                        String strResults = Pgmp2Sdk.getInstance().getResponseData(Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout()), "pgmp/api/client/upgrade_guest_to_kakao.jsp", Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), strApiParamApp, strApiParamNet);
                        result = Pgmp2Sdk.getInstance().apiResponseToJSONObject(strResults);
                        if (result != null) {
                            if (result.getResponseMap() != null) {
                                if (result.getCode() != 1) {
                                    Pgmp2Sdk.getInstance().apiErrorResult(result);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) { e.printStackTrace();
        }
        return result;
    }
}
