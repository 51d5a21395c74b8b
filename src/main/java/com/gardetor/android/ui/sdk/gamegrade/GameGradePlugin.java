/*
 * Holds the game-rating prompt's texts and store links for the current market, decides whether the
 * prompt is enabled, opens the activity and reports rating events to the server. Values come from
 * the SDK's app info and init data, with market types 2 and 8 each reading their own keys. init()
 * must run before the activity reads the text and URL fields on the one shared instance, and
 * GameGradeAcitvity calls it in onCreate. Opening the activity logs type 1, and accepting in the
 * activity logs type 2.
 */
package com.gardetor.android.ui.sdk.gamegrade;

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

import lorrevex.util.Utils;

import org.json.simple.JSONObject;

public class GameGradePlugin {

    /**
     * Set by init() and read directly by GameGradeAcitvity. On the shared instance they keep their
     * values between calls, so a market type matching neither branch leaves whatever an earlier
     * init() set, or null at first.
     */
    protected String txtTitle = null;
    protected String txtSubject = null;
    protected String txtDescription = null;
    protected String btnMoveMarket = null;
    protected String gradeAppURL = null;
    protected String gradeHttpURL = null;

    /**
     * Holder class: the instance is created on the first getInstance() call, and class
     * initialization makes that happen once across threads.
     */
    private static class Singleton {
        private static final GameGradePlugin instance = new GameGradePlugin();
    }
    public static GameGradePlugin getInstance(){
        return Singleton.instance;
    }

    private GameGradePlugin(){
    }

    protected boolean init(){

        if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, GameGradePlugin > Start init() =============");

        // Stays false if any lookup throws, for example when the app info or init data is missing.
        boolean chkRT = false;

        try {

            AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
            InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();

            if(appInfoVO.getMarket_type() == 2){ //구글

                txtTitle = initGameVO.getGoogleApiMap().getString("google_game_grade_title");
                txtSubject = initGameVO.getGoogleApiMap().getString("google_game_grade_subject");
                txtDescription = initGameVO.getGoogleApiMap().getString("google_game_grade_description");
                btnMoveMarket = initGameVO.getGoogleApiMap().getString("google_game_grade_btn_move_market");

                if(initGameVO.getGoogleApiMap().getString("google_game_grade_market").isEmpty()){
                    gradeAppURL = "market://details?id=" + appInfoVO.getCurPackageName();
                }else{
                    gradeAppURL = initGameVO.getGoogleApiMap().getString("google_game_grade_market");
                }

                if(initGameVO.getGoogleApiMap().getString("google_game_grade_httpurl").isEmpty()){
                    gradeHttpURL = "https://play.google.com/store/apps/details?id=" + appInfoVO.getCurPackageName();
                }else{
                    gradeHttpURL = initGameVO.getGoogleApiMap().getString("google_game_grade_httpurl");
                }

            }
            else if(appInfoVO.getMarket_type() == 8){ //OneStore

                txtTitle = initGameVO.getGoogleApiMap().getString("onestore_game_grade_title");
                txtSubject = initGameVO.getGoogleApiMap().getString("onestore_game_grade_subject");
                txtDescription = initGameVO.getGoogleApiMap().getString("onestore_game_grade_description");
                btnMoveMarket = initGameVO.getGoogleApiMap().getString("onestore_game_grade_btn_move_market");

                if(initGameVO.getGoogleApiMap().getString("onestore_game_grade_market").isEmpty()){
                    gradeAppURL = "onestore://common/product/" + initGameVO.getGoogleApiMap().getString("onestore_appid"); //OneStore appid 사용
                }else{
                    gradeAppURL = initGameVO.getGoogleApiMap().getString("onestore_game_grade_market");
                }

                if(initGameVO.getGoogleApiMap().getString("onestore_game_grade_httpurl").isEmpty()){
                    gradeHttpURL = "http://onesto.re/" + initGameVO.getGoogleApiMap().getString("onestore_appid"); //OneStore appid 사용
                }else{
                    gradeHttpURL = initGameVO.getGoogleApiMap().getString("onestore_game_grade_httpurl");
                }

            }

            // Any text left empty above is taken from the language strings, including for market
            // types that match neither branch.
            if(Utils.isNull(txtTitle).isEmpty()) txtTitle = PgpLink.getLanguageString().getXml_textGameGradeTitle();
            if(Utils.isNull(txtSubject).isEmpty()) txtSubject = PgpLink.getLanguageString().getXml_textGameGradeSubject();
            if(Utils.isNull(txtDescription).isEmpty()) txtDescription = PgpLink.getLanguageString().getXml_textGameGradeContents();
            if(Utils.isNull(btnMoveMarket).isEmpty()) btnMoveMarket = PgpLink.getLanguageString().getXml_textGameGradeBtnMoveMarket();

            // One usable URL is enough, since the activity falls back from the app link to the web
            // link.
            if (Utils.isNull(gradeAppURL).isEmpty() == false || Utils.isNull(gradeHttpURL).isEmpty() == false) {
                chkRT = true;
            }

            if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "GameGradePlugin. init(). gradeAppURL(" + gradeAppURL + "), gradeHttpURL(" + gradeHttpURL + ")");

        }catch(Exception e){

            if (Pgmp2Sdk.getInstance().isDebug()) e.printStackTrace();
        }

        return chkRT;
    }

    /**
     * Enabled only when the market is type 2 or 8 and that market's use flag in the init data
     * equals 1. Any other value, missing init data or a thrown lookup gives false.
     */
    public boolean isUseGameGrade(){
        boolean chkRT = false;

        try{
            AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
            InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();

            if (appInfoVO.getMarket_type() == 2) {      // 2 ~ GOOGLE

                if (initGameVO != null && initGameVO.getGoogleApiMap() != null) {

                    if (initGameVO.getGoogleApiMap().getInt("google_use_game_grade") == 1) { // 1: 게임등급적용
                        chkRT = true;
                    }

                }

            }else if (appInfoVO.getMarket_type() == 8) {//OneStore

                if (initGameVO != null && initGameVO.getGoogleApiMap() != null) {

                    if (initGameVO.getGoogleApiMap().getInt("onestore_use_game_grade") == 1) { // 1: 게임등급적용
                        chkRT = true;
                    }

                }
            }



        }catch(Exception e){
            e.printStackTrace();
        }

        return chkRT;

    }

    /**
     * Starts the prompt only when isUseGameGrade() is true and passes the extras GameGradeAcitvity
     * reads. Exceptions are printed and swallowed, so callers get no signal of failure.
     */
    public void openGameGradeActivity(String gameServer, String charName, boolean isReloadInit) {

        try{

            if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "GameGradePlugin. openGameGradeActivity()");

            if (isUseGameGrade()) {

                Intent intent = new Intent(PgpLink.getCurCtx(), GameGradeAcitvity.class);
                // With CLEAR_TOP and SINGLE_TOP, an instance already on top is reused and gets the
                // intent through onNewIntent, which the activity does not override. Its onCreate
                // and extras reading therefore do not run again.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("orientationResId", Pgmp2Sdk.getInstance().getGameOrientationResId());
                intent.putExtra("game_server", gameServer);
                intent.putExtra("char_name", charName);
                intent.putExtra("isReloadInit", isReloadInit);
                PgpLink.getCurAct().startActivity(intent);

                // Type 1 records that the prompt was opened; no URL is chosen yet, so null is
                // passed and sent as an empty string.
                GameGradePlugin.getInstance().executeLogApi(gameServer, Pgmp2Sdk.getInstance().getLoginVO(), charName, 1, null);
            }else {
                if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, GameGradePlugin > No Use openRewardedVideo.");
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Defaults isReloadInit to true, so the SDK reloads its init data once the prompt is built.
     */
    public void openGameGradeActivity(String gameServer, String charName) {
        openGameGradeActivity(gameServer, charName, true);
    }

    /**
     * Builds two JSON payloads: app identity encrypted by AppDataUtils, and player, device and
     * event data encrypted with the netkey. It then posts them to the log_game_grade endpoint and
     * parses the reply.
     */
    protected PgmpApiResultVO executeLogApi(String gameServer, LoginVO loginVO, String charName, int log_type, String grade_url) {
        PgmpApiResultVO result = new PgmpApiResultVO();

        try {

            AppInfoVO _appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
            InitGameVO _initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
            LoginVO _loginVO = loginVO;
            // A null login is replaced by a new LoginVO so the guid lookup below does not throw.
            if(_loginVO == null) _loginVO = new LoginVO();

            JSONObject json1 = new JSONObject();
            json1.put("appno",_appInfoVO.getAppno());
            json1.put("appkey",_appInfoVO.getAppkey());
            json1.put("netkey",_initGameVO.getNetkey());
            json1.put("locale_code",_appInfoVO.getLocale_code());

            JSONObject json2 = new JSONObject();
            json2.put("guid", _loginVO.getGuid());
            json2.put("android_id",_appInfoVO.getAndroid_id());
            json2.put("market_type",_appInfoVO.getMarket_type());
            json2.put("game_ver",_appInfoVO.getGame_ver());
            json2.put("device_model",_appInfoVO.getDevice_model());
            json2.put("cur_game_server",gameServer);
            json2.put("char_name",charName);
            json2.put("log_type",log_type);
            json2.put("grade_url", grade_url == null ? "" : grade_url);

            String response = "";
            String encSingleVal = AppDataUtils.encryptJson(json1);
            String encMultiVal = NetDataUtils.encryptJson(_initGameVO.getNetkey(), json2);

            response = Pgmp2Sdk.getInstance().getResponseData(Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout()),  "pgmp/api/client/log_game_grade.jsp", Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), encSingleVal, encMultiVal);
            result = Pgmp2Sdk.getInstance().apiResponseToJSONObject(response);

            // A parsed reply whose code is not 1 goes to the SDK's error handler; the result is
            // returned either way.
            if(result != null && result.getResponseMap() != null && result.getCode() != 1) {
                Pgmp2Sdk.getInstance().apiErrorResult(result);
            }

        }catch(Exception e){
            e.printStackTrace();
        }

        // After an exception this is the empty result made at the start, unless the reply had
        // already been parsed.
        return result;

    }
}
