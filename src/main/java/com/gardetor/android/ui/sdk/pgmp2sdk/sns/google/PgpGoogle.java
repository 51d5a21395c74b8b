/*
 * Bridges the SDK's Google features: it reads server flags from the cached init data, opens
 * GooglePlusActionActivity for sign-in, guest upgrade and logout, and sends the resulting Google
 * account data to the game server. Every server call follows the same path: check client and login
 * state, build an app-identity JSON and a request JSON, encrypt both, post them to a client API
 * page, then turn the response into a PgmpApiResultVO. Login state lives in Pgmp2Sdk, so
 * googleLogin expects no current login while upgradeGuestToGoogle expects one. Play Services
 * helpers check availability, send the user to the store, and turn client-creation codes into
 * toasts.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.sns.google;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.AppDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.NetDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.LoginVO;

import lorrevex.util.DataMap;

import java.util.ArrayList;

import org.json.simple.JSONObject;

public class PgpGoogle {

    /**
     * 싱글톤 인스턴스를 반환한다.
     * @return PgpGoogle 인스턴스
     */
    public static PgpGoogle getInstance(){
        // The instance comes from a nested holder class, so it is created lazily on the first call
        // and the JVM's one-time class initialization ensures only one instance exists.
        return Singleton.instance;
    }

    private static class Singleton {
        private static final PgpGoogle instance = new PgpGoogle();
    }

    private PgpGoogle(){
    }


    /**
     * 구글 플레이 서비스가 업데이트 되지 않았을 경우 결과 해상도
     */
    protected final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /*
     * 게임 운영 타입 구분자
     */
    public final int GOOGLE_PLUS_SIGN_IN = 38001;   // 구글 플러스 로그인

    /**
     * The Play Games action identifiers share the 380xx range with GOOGLE_PLUS_SIGN_IN and are
     * passed as the playGamesType extra or to the client factory; the trailing 9 marks the "view"
     * actions.
     */
    public final int GOOGLE_PLAY_GAMES_ACHIEVEMENTS_UNLOCK = 38051;
    public final int GOOGLE_PLAY_GAMES_ACHIEVEMENTS_INCREMENT = 38052;
    public final int GOOGLE_PLAY_GAMES_ACHIEVEMENTS_VIEW = 38059;
    public final int GOOGLE_PLAY_GAMES_LEADER_BOARDS_SUBMIT_SCORE = 38061;
    public final int GOOGLE_PLAY_GAMES_LEADER_BOARDS_VIEW = 38069;


    /**
     * 게임 액션 구분자
     */
    public final String GOOGLE_PLAY_GAMES_ACHIEVEMENTS_METHOD_UNLOCK = "unlock";
    /**
     * These method names are string labels for each achievement or leaderboard action, alongside
     * the numeric type codes above.
     */
    public final String GOOGLE_PLAY_GAMES_ACHIEVEMENTS_METHOD_INCREMENT = "increment";
    public final String GOOGLE_PLAY_GAMES_LEADER_BOARDS_METHOD_SUBMIT_SCORE = "submitscore";


    /**
     * 해당 스테이지 게임의 구글 플러스 앱 로그인
     * @return 사용 여부
     */
    public boolean isUseAppLogin(){

        // Starts false, so missing init data, a missing map, any value other than 1, or a thrown
        // exception all report that app login is off.
        boolean isUse = false;

        try{

            InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();

            if( initGameVO != null && initGameVO.getGoogleApiMap() != null ){

                if( initGameVO.getGoogleApiMap().getInt("use_app_login") == 1 ) {

                    isUse = true;
                }
            }
        }
        catch (Exception e) {

            e.printStackTrace();
        }

        return isUse;
    }

    /**
     * 해당 스테이지 게임의 구글 플레이 게임즈
     * @return 사용 여부
     */
    public boolean isUsePlayGames(){

        boolean isUse = false;

        try{

            InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();

            if(initGameVO!=null && initGameVO.getGoogleApiMap()!=null){

                // The server flag alone is not enough; the games app ID from the manifest
                // meta-data must also be present and non-empty, so both sides have to be
                // configured.
                if(initGameVO.getGoogleApiMap().getInt("use_play_games")==1){

                    if(Pgmp2Sdk.getInstance().getMeta_data_google_games_app_id()!=null &&
                            Pgmp2Sdk.getInstance().getMeta_data_google_games_app_id().isEmpty()==false ){
                        isUse = true;
                    }
                }
            }
        }
        catch (Exception e) {

            e.printStackTrace();
        }

        return isUse;
    }

    /**
     * 게임 보조 로그인
     * @param playGamesType 38001=구글 플러스 로그인, 38051=언락, 38052=점수 증가
     * @param achievementsIDArr 업적 아이디 배열
     * @param leaderBoardsID 리더 보드 아이디
     * @param leaderBoardsScore 리더 보드 점수
     * @param achievementsNumStepsArr 업적 증가치 배열
     */
    public void openGooglePlusSignInActivity(
            final int playGamesType,
            final ArrayList<String> achievementsIDArr,
            final String leaderBoardsID,
            final long leaderBoardsScore,
            final ArrayList<String> achievementsNumStepsArr) {

        try{
            // Each guard below returns silently when it fails, with no callback, so the caller
            // cannot tell that nothing was launched.
            if( Pgmp2Sdk.getInstance().isClientApiExecute() == false ){
            }
            else{
                final InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();

                if( initGameVO == null || initGameVO.getGoogleApiMap() == null ){
                }
                else{

                    if( initGameVO.getGoogleApiMap().getInt("use_app_login") != 1 ) {
                    }
                    else{

                        // 새로운 Activity얼리고
                        Intent toMove = new Intent(PgpLink.getCurCtx(), GooglePlusActionActivity.class);
                        // CLEAR_TOP with SINGLE_TOP reuses an existing GooglePlusActionActivity at
                        // the top of the task instead of stacking a second one.
                        toMove.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // The extras carry the action type, the server page to call and the
                        // achievement and leaderboard arguments; lists and the board ID may be
                        // null, as the no-argument overload shows.
                        toMove.putExtra("playGamesType", playGamesType);
                        toMove.putExtra("apiName", "google_login.jsp");
                        toMove.putStringArrayListExtra("achievementsIDArr", achievementsIDArr);
                        toMove.putExtra("leaderBoardsID", leaderBoardsID);
                        toMove.putExtra("leaderBoardsScore", leaderBoardsScore);
                        toMove.putStringArrayListExtra("achievementsNumStepsArr", achievementsNumStepsArr);
                        // 게임 액션 요청 코드
                        PgpLink.getCurAct().startActivityForResult(toMove, 501);
                    }
                }
            }
        }
        catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Plain sign-in passes GOOGLE_PLUS_SIGN_IN (38001) with null achievement lists, a null board
     * ID and score 0.
     */
    public void openGooglePlusSignInActivity(){

        openGooglePlusSignInActivity(GOOGLE_PLUS_SIGN_IN, null, null, 0, null);

    }


    /**
     * 게스트로 로그인한 경우 구글 로그인으로 전환시키는 작업.
     */
    public void openUpgradeGuestToGooglePlusSignInActivity(){

        try{
            if( Pgmp2Sdk.getInstance().isClientApiExecute() == false ){
            }
            else{

                // An upgrade only makes sense for an existing session, so this launcher requires a
                // login, unlike the sign-in launcher, which does not check login state.
                if( Pgmp2Sdk.getInstance().isLogined() == false ){
                }
                else {

                    InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();

                    if( initGameVO == null || initGameVO.getGoogleApiMap() == null ){
                    }
                    else{

                        if( initGameVO.getGoogleApiMap().getInt("use_app_login") != 1 ) {
                        }
                        else{

                            // 새로운 Activity얼리고
                            Intent toMove = new Intent(PgpLink.getCurCtx(), GooglePlusActionActivity.class);
                            toMove.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            toMove.putExtra("playGamesType", GOOGLE_PLUS_SIGN_IN);
                            // The same activity is reused; only apiName changes, here selecting
                            // the guest-upgrade page instead of google_login.jsp.
                            toMove.putExtra("apiName", "upgrade_guest_to_google.jsp");
                            // All three launchers use request code 501, so the result handler
                            // cannot tell sign-in, upgrade and logout apart by request code alone.
                            PgpLink.getCurAct().startActivityForResult(toMove, 501);
                        }
                    }
                }
            }
        }
        catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Unlike the other launchers, logout checks neither client state, login state nor the
     * use_app_login flag before opening the activity.
     */
    public void logout(){

        try{

            // 새로운 Activity얼리고
            Intent toMove = new Intent(PgpLink.getCurCtx(), GooglePlusActionActivity.class);
            toMove.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            toMove.putExtra("playGamesType", GOOGLE_PLUS_SIGN_IN);
            toMove.putExtra("apiName", "logout.jsp");
            PgpLink.getCurAct().startActivityForResult(toMove, 501);
        }
        catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 구글 계정 데이터로 서버에 로그인을 요청한다.
     * @param joGoogleData 구글 계정 데이터
     * @param google_email 구글 이메일
     * @return API 결과
     */
    public PgmpApiResultVO googleLogin(JSONObject joGoogleData, String google_email){

        // If any guard below rejects the call, this freshly built VO is returned unchanged, so
        // callers get its default code rather than a server answer.
        PgmpApiResultVO pgmpApiResultVO = new PgmpApiResultVO();

        try{

            // 클라이언트 API 실행 상태가 아니거나 이미 로그인한 경우 서버에 요청하지 않는다.
            if( Pgmp2Sdk.getInstance().isClientApiExecute() == false ){
            }
            else if( Pgmp2Sdk.getInstance().isLogined() == true ){
            }
            else if( joGoogleData == null || joGoogleData.size() < 1 ){
            }
            else{

                // Both VOs are dereferenced without null checks; a missing one throws, the
                // exception is caught below, and the default VO is returned.
                AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
                InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();


                // The app JSON identifies the app and carries the netkey, while the net JSON holds
                // the account payload; the netkey is also the key used to encrypt the net JSON.
                JSONObject joAppJson = new JSONObject();
                joAppJson.put("appno", appInfoVO.getAppno());
                joAppJson.put("appkey", appInfoVO.getAppkey());
                joAppJson.put("netkey", initGameVO.getNetkey());

                JSONObject joNetJson = new JSONObject();
                // The Google data is nested as a JSON object under data_json, not flattened, and
                // the email travels beside it.
                joNetJson.put("data_json", joGoogleData);
                joNetJson.put("google_email", google_email);
                joNetJson.put("android_id", appInfoVO.getAndroid_id());
                joNetJson.put("config_notify", appInfoVO.getConfig_notify());
                joNetJson.put("pushid", appInfoVO.getPushid());
                joNetJson.put("market_type", appInfoVO.getMarket_type());
                joNetJson.put("game_ver", appInfoVO.getGame_ver());
                joNetJson.put("device_model", appInfoVO.getDevice_model());

                String param_app = AppDataUtils.encrypt(joAppJson);
                String param_net = NetDataUtils.encryptJson(initGameVO.getNetkey(), joNetJson);

                // The server URL is chosen with the connect timeout, and the same timeout is
                // passed to the request, which posts to pgmp/api/client/google_login.jsp.
                String response = Pgmp2Sdk.getInstance().getResponseData(Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout()),
                        "pgmp" + "/api/client/" + "google_login.jsp",
                        Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), param_app, param_net);

                pgmpApiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(response);

                if( pgmpApiResultVO == null || pgmpApiResultVO.getResponseMap() == null ) {
                }
                else{

                    // 로그인에 성공하면 로그인 정보를 저장합니다.
                    if(pgmpApiResultVO.getCode() == 1){
                        // On code 1 the result is replaced by what setLoginCompleteVO returns,
                        // which also stores the new login in Pgmp2Sdk.
                        pgmpApiResultVO = Pgmp2Sdk.getInstance().setLoginCompleteVO(pgmpApiResultVO);
                    }
                    // 그러나 로그인에 실패한 경우는 로그인값을 제거해야 합니다.
                    else {

                        // Clearing the stored login before reporting the error means a failed
                        // Google login leaves the SDK logged out.
                        Pgmp2Sdk.getInstance().deleteLoginVO();
                        Pgmp2Sdk.getInstance().apiErrorResult(pgmpApiResultVO);
                    }
                }
            }
        }
        catch (Exception e) {

            e.printStackTrace();
        }

        return pgmpApiResultVO;
    }

    /**
     * google 로그인을 서버가 api 로 수행하는 메소드
     * @param str_googleid 구글 아이디
     * @param str_google_name 구글 이름
     * @param google_email 구글 이메일
     * @return 결과 코드
     */
    public int googleLoginApi(String str_googleid, String str_google_name, String google_email){

        // Stays 0 when an exception is thrown or the result is null; otherwise it is the code of
        // whatever googleLogin returned, including the default VO when the request was skipped.
        int isReturn = 0;

        try{

            JSONObject jGoogle = new JSONObject();

            // Only non-empty values are added. For example ("123", "", mail) gives {"id":"123"},
            // while two empty values give an empty object, which makes googleLogin skip the server
            // call.
            if( str_googleid != null && !str_googleid.isEmpty() ){

                jGoogle.put("id", str_googleid);
            }

            if( str_google_name != null && !str_google_name.isEmpty() ){

                jGoogle.put("displayName", str_google_name);
            }

            PgmpApiResultVO pgmpApiResultVO = googleLogin(jGoogle, google_email);

            if( pgmpApiResultVO != null ){

                isReturn = pgmpApiResultVO.getCode();
            }
        }
        catch (Exception e) {

            e.printStackTrace();

        }

        return isReturn;
    }

    /**
     * sdk 에서 게스트로 로그인한 사람을 구글 로그인으로 변환
     * @param joGoogleData 구글 계정 데이터
     * @param google_email 구글 이메일
     * @return API 결과
     */
    public PgmpApiResultVO upgradeGuestToGoogle(JSONObject joGoogleData, String google_email){

        // As in googleLogin, a rejected guard returns this untouched VO; here the guard requires
        // an existing login instead of forbidding one.
        PgmpApiResultVO pgmpApiResultVO = new PgmpApiResultVO();

        try{

            // 클라이언트 API 실행 상태가 아니거나 로그인하지 않은 경우 서버에 요청하지 않는다.
            if( Pgmp2Sdk.getInstance().isClientApiExecute() == false ){
            }
            else if( Pgmp2Sdk.getInstance().isLogined() == false ){
            }
            else if( joGoogleData == null || joGoogleData.size() < 1 ){
            }
            else{

                AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
                InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
                // The guid and loginkey of the current guest session tell the server which account
                // to convert; getLoginVO is not null-checked, so a missing login throws and is
                // caught below.
                LoginVO loginVO = Pgmp2Sdk.getInstance().getLoginVO();


                JSONObject joAppJson = new JSONObject();
                joAppJson.put("appno", appInfoVO.getAppno());
                joAppJson.put("appkey", appInfoVO.getAppkey());
                joAppJson.put("netkey", initGameVO.getNetkey());

                JSONObject joNetJson = new JSONObject();
                joNetJson.put("guid", loginVO.getGuid());
                joNetJson.put("loginkey", loginVO.getLoginkey());
                joNetJson.put("android_id", appInfoVO.getAndroid_id());
                joNetJson.put("market_type", appInfoVO.getMarket_type());
                joNetJson.put("game_ver", appInfoVO.getGame_ver());
                joNetJson.put("device_model", appInfoVO.getDevice_model());
                // The Google data goes under upgrade_data_json, not the data_json key that
                // google_login.jsp uses.
                joNetJson.put("upgrade_data_json", joGoogleData);
                joNetJson.put("google_email", google_email);

                AppDataUtils.encryptJson(joAppJson);
                NetDataUtils.encryptJson(initGameVO.getNetkey(), joNetJson);

                // These are the encrypted values actually sent; the separate encryptJson calls
                // above do not supply the request parameters.
                String param_app = AppDataUtils.encryptJson(joAppJson);
                String param_net = NetDataUtils.encryptJson(initGameVO.getNetkey(), joNetJson);

                String response = Pgmp2Sdk.getInstance().getResponseData(Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout()), "pgmp" + "/api/client/" + "upgrade_guest_to_google.jsp",
                        Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), param_app, param_net);

                pgmpApiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(response);

                if( pgmpApiResultVO == null || pgmpApiResultVO.getResponseMap() == null ){
                }
                else{

                    // 전환에 실패한 경우 오류 결과를 처리합니다.
                    if(pgmpApiResultVO.getCode() != 1){

                        Pgmp2Sdk.getInstance().apiErrorResult(pgmpApiResultVO);
                    }
                }
            }
        }
        catch (Exception e) {

            e.printStackTrace();
        }

        return pgmpApiResultVO;
    }

    /**
     * 구글 API 클라이언트 생성 결과 코드를 확인하고, 오류이면 안내한다.
     * @param nCode 생성 결과 코드
     * @return 사용 가능 여부
     */
    protected boolean checkGoogleApiClientObject(Activity act, int nCode){


        try{

            // Codes 100, 200, 300 and 999 show a toast only when Play Games is enabled, log only
            // in debug mode, and return false. Code 901 breaks out with no message and reaches the
            // final false. Any other code returns true.
            switch (nCode) {

                case 100:   // 구글 앱 id (ANDROID_APP_ID) 값이 다릅니다.
                    if( isUsePlayGames() == true ){

                        // "APP_ID 가 잘못되었습니다."
                        Toast.makeText(act, PgpLink.getLanguageString().getGoogle_invalid_appid_message(), Toast.LENGTH_SHORT).show();
                    }

                    if( Pgmp2Sdk.getInstance().isDebug() ){

                        Log.d("PGMP2SDK", "GooglePlusActionActivity. Google Play Games APP_ID 값이 다릅니다.");
                    }

                    return false;

                case 200:   // 업적 생성이 안되어 있습니다.
                    if( isUsePlayGames() == true ){

                        // "업적 생성이 안되어 있습니다."
                        Toast.makeText(act, PgpLink.getLanguageString().getGoogle_nouse_unlock_message(), Toast.LENGTH_SHORT).show();
                    }

                    if( Pgmp2Sdk.getInstance().isDebug() ){

                        Log.d("PGMP2SDK", PgpLink.getLanguageString().getGoogle_nouse_unlock_message());
                    }

                    return false;

                case 300:   // 리더보드 생성이 안되어 있습니다.
                    if( isUsePlayGames() == true ){

                        // "리더 보드 생성이 안되어 있습니다."
                        Toast.makeText(act, PgpLink.getLanguageString().getGoogle_nouse_leaderboards_message(), Toast.LENGTH_SHORT).show();
                    }

                    if( Pgmp2Sdk.getInstance().isDebug() ){

                        Log.d("PGMP2SDK", PgpLink.getLanguageString().getGoogle_nouse_leaderboards_message());
                    }

                    return false;

                case 901:
                    break;

                case 999:   // Google Play Games에 사용자를 등록하지 않음

                    if( isUsePlayGames() == true ){

                        // "사용자가 등록되어 있지 않습니다."
                        Toast.makeText(act, PgpLink.getLanguageString().getGoogle_noregister_leaderboards_message(), Toast.LENGTH_SHORT).show();
                    }

                    if( Pgmp2Sdk.getInstance().isDebug() ){

                        Log.d("PGMP2SDK", PgpLink.getLanguageString().getGoogle_noregister_leaderboards_message());
                    }

                    return false;

                default:
                    return true;
            }
        }
        catch (Exception e) {

            e.printStackTrace();
        }

        // Reached by code 901 and by any exception thrown while showing a toast or reading
        // language strings.
        return false;
    }


    /**
     * 구글 플러스 로그인만 사용할 것이냐?
     * @return Boolean
     */
    public boolean isUseOnlyGoogleSignIn(){

        // Defaults to true, so an empty or absent Google API map, or a missing login, keeps
        // sign-in-only mode on.
        boolean isUse = true;

        try{

            DataMap dataMap = Pgmp2Sdk.getInstance().getInitGameVO().getGoogleApiMap();

            if( dataMap != null && dataMap.size() > 0 ){

                // 로그인 구분(idsort)이 8 이면 사용하지 않습니다.
                LoginVO loginVO = Pgmp2Sdk.getInstance().getLoginVO();
                // Only idsort 8 turns the mode off, and only when the Google API map has entries.
                if( loginVO != null && loginVO.getIdsort()==8 ){

                    isUse = false;
                }
            }
        }
        catch (Exception e) {

            e.printStackTrace();
        }

        return isUse;
    }

    /**
     * 구글 플러스 로그인을 만 제공하기 위한 로직.
     */
    public void onlyGoogleSignIn(Activity act){

        try{

            // The service object is built before act is checked, so its constructor runs even for
            // a null activity.
            GoogleServiceObj googleServiceObj = new GoogleServiceObj(act);

            if( act!= null && isUseOnlyGoogleSignIn() == true ) {

                // The client is created for plain sign-in with no achievements, board ID or score;
                // the returned code decides, through checkGoogleApiClientObject, whether to
                // continue.
                int isOK = googleServiceObj.createGoogleApiClientObject(GOOGLE_PLUS_SIGN_IN, null, null, null, 0);

                if (checkGoogleApiClientObject(act, isOK) == true) {

                    // Connect is skipped while a connection is in progress or already open, so
                    // repeated calls do not start a second connect on the same client.
                    if( googleServiceObj.mGoogleApiClient!=null &&
                            googleServiceObj.mGoogleApiClient.isConnecting()==false &&
                            googleServiceObj.mGoogleApiClient.isConnected()==false){

                        googleServiceObj.mGoogleApiClient.connect();
                    }
                }
            }
        }
        catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 구글 플레이 서비스 설치여부를 확인하는 작업.
     * @return 결과 코드
     */
    public int checkGooglePlayService(Context ctx){

        // Starts at 0, which equals ConnectionResult.SUCCESS, so if the availability check throws,
        // isGooglePlayService reports the returned code as success.
        int resultStatus = 0;

        try{

            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            resultStatus = googleAPI.isGooglePlayServicesAvailable(ctx);

        }
        catch (Exception e) {

            // The stack trace is printed only in debug mode here, unlike the other methods, which
            // always print it.
            if( Pgmp2Sdk.getInstance().isDebug() ){

                e.printStackTrace();
            }
        }
        
        return resultStatus;
    }



    /**
     * 마켓에서 구글 플레이 업그레이드
     */
    protected void updateGooglePlayService(Activity act){
        String marketURL = null;
        try {
            // Open the Play Store app
            marketURL = "https://play.google.com/store/apps/details?id=com.google.android.gms";
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(marketURL));
            // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setPackage("com.android.vending");
            act.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                // Retry with the market scheme
                marketURL = "market://details?id=com.google.android.gms";
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(marketURL));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setPackage("com.android.vending");
                act.startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                // Fall back to the browser
                marketURL = "https://play.google.com/store/apps/details?id=com.google.android.gms";
                // If this last attempt also finds no activity, its ActivityNotFoundException is
                // not caught and leaves the method; the finally block still logs first.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(marketURL));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                act.startActivity(intent);
            }
        }
        finally{
            if( Pgmp2Sdk.getInstance().isDebug() ) {
                // marketURL holds the last URL attempted, so the log shows which fallback was
                // reached; it stays null if the method failed before the first assignment.
                Log.d("PGMP2SDK", "PgpGoogle > updateGooglePlayService(). marketURL(" + marketURL + ")");
            }
        }
    }

    /**
     * 구글 플레이 서비스 확인 결과가 성공인지 확인하는 작업.
     * @return 성공 여부
     */
    public boolean isGooglePlayService(int nCode){
        
        // Any code other than SUCCESS, such as SERVICE_MISSING or SERVICE_VERSION_UPDATE_REQUIRED,
        // counts as unavailable, so callers decide on their own whether to offer
        // updateGooglePlayService.
        if( nCode != ConnectionResult.SUCCESS ){

            return false;
        }
        
        return true;
    }
}
