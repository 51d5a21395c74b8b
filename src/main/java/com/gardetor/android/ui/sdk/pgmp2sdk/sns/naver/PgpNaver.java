/*
 * Wraps the Glink cafe SDK for the game and the PGP login endpoints tied to it. A lazily created
 * singleton reads cafe settings and feature options from the init data held by Pgmp2Sdk and calls
 * Glink.init. Its constructor registers Glink callbacks that forward cafe events, with the current
 * login's guid and guest flag, to two static host listeners. Each availability check and each open
 * path re-runs initCafePlug before reading the fields, so they follow the latest init data.
 * Separate methods open a login activity, post encrypted login or guest-upgrade requests, and save
 * the current window as a PNG in app-private files.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.sns.naver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.naver.glink.android.sdk.Glink;
import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.AppDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.NetDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.LoginVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.simple.JSONObject;

public class PgpNaver {
    /**
     * Initialization-on-demand holder: the instance, and with it all of the constructor's Glink
     * setup, is created on the first getInstance call, and JVM class initialization makes that
     * creation happen once even when several threads call getInstance.
     */
    private static class Singleton {
        private static final PgpNaver instance = new PgpNaver();
    }

    public static PgpNaver getInstance() {
        return Singleton.instance;
    }

    /**
     * Becomes true only after every Glink listener call below has returned normally; an exception
     * during setup resets it to false.
     */
    private boolean isGlinkListenerInitialize = false; // - Glink Listener 초기화(콜백) 여부
    /**
     * Passed to executeCafePlug to start the floating widget; any other value, such as the -1 from
     * openNaverCafeApp, starts the cafe home instead.
     */
    private final int TP_CAFE_PLUG_WIDGET = 5; // - 국내 플러그 네이버카페 위젯 TP

    /**
     * These cafe fields start at 0 or null and are overwritten by initCafePlug only when the
     * matching init map is non-empty; with an empty or null map they keep whatever they held
     * before.
     */
    private int useCafeSdk = 0;
    private int cafeId = 0;
    /**
     * Credentials handed to Glink.init; isUseNaverCafePlugSdk requires both to be non-null and
     * non-empty.
     */
    protected String clientId = null;
    protected String clientSecret = null;
    /**
     * Web cafe address; a non-empty value is what enables the web-view path.
     */
    private String cafeWebUrl = null;
    /**
     * Option flags where only the value 1 turns the feature on; 0 and every other number are
     * treated as off when executeCafePlug applies them.
     */
    private int useCafeVideoRecord = 0;
    private int useCafeScreenshot = 0;
    /**
     * Read inside the Glink stop callback at event time, so a value reloaded by a later
     * initCafePlug applies to the next stop.
     */
    private int closeAfterOpenCafeWidget = 0; // - 카페 SDK 종료 후 위젯 다시 표시 여부(1: 표시)

    /**
     * Runs once through the holder. initCafePlug goes first so Glink.init precedes listener
     * registration; it catches its own failures and returns false, and that result is ignored, so
     * the listeners are registered even when init failed.
     */
    private PgpNaver() {
        if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, PgpNaver Consturctor Start =============");

        try {
            initCafePlug();

            // Each callback below reads the static listeners when the event fires, so a listener
            // set after construction still receives events, while a null listener simply drops
            // them.
            if(!isGlinkListenerInitialize) {
                // 국내플러그 SDK 관련 CallBack Listener 등록
                Glink.setOnSdkStartedListener(new Glink.OnSdkStartedListener() {
                    @Override
                    public void onSdkStarted() {
                        if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK,NaverCafe SDK 시작 Listener Callback --- ");

                        // The start event goes only to the extend listener and carries no login
                        // data.
                        if(PgpNaver.callBackExtendListener != null) {
                            PgpNaver.callBackExtendListener.OnSdkStartedListener();
                        }
                    }

                });

                Glink.setOnSdkStoppedListener(new Glink.OnSdkStoppedListener() {
                    @Override
                    public void onSdkStopped() {
                        if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK,NaverCafe SDK 종료 Listener Callback --- ");

                        try {
                            // Re-showing goes through executeCafePlug, which re-runs initCafePlug
                            // and reapplies recording, screenshot and user-sync settings before
                            // startWidget.
                            if(closeAfterOpenCafeWidget == 1) {
                                // - 카페 SDK 종료 후 위젯 다시 표시
                                showNaverCafePlugWidget();
                            }

                            if(PgpNaver.callBackExtendListener != null) {
                                PgpNaver.callBackExtendListener.OnSdkStoppedListener();
                            }
                        } catch (Exception e) {
                            // Exceptions from the widget restart or the host listener are printed
                            // here and not thrown back into the Glink callback.
                            e.printStackTrace();
                        }
                    }
                });

                // - 인앱 베너 실행시 동작
                Glink.setOnClickAppSchemeBannerListener(new Glink.OnClickAppSchemeBannerListener() {
                    @Override
                    public void onClickAppSchemeBanner(String appScheme) {
                        if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK,NaverCafe 앱스킴 터치 Listener Callback ---, appScheme : " + appScheme);
                        try {
                            // A missing login is replaced by a new LoginVO so the host still hears
                            // about the banner tap, carrying that object's default guid and guest
                            // values.
                            LoginVO loginVO = Pgmp2Sdk.getInstance().getLoginVO();
                            if(loginVO == null) loginVO = new LoginVO();
                            if(PgpNaver.callBackExtendListener != null) {
                                PgpNaver.callBackExtendListener.OnClickAppSchemeBannerListener(loginVO.getGuid(), loginVO.getIs_guest(), appScheme);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                Glink.setOnJoinedListener(new Glink.OnJoinedListener() {
                    @Override
                    public void onJoined() {
                        if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK,NaverCafe 가입 Listener Callback ---- 카페에 가입하였습니다. (from listener)");
                        try {
                            LoginVO loginVO = Pgmp2Sdk.getInstance().getLoginVO();
                            if(loginVO == null) loginVO = new LoginVO();
                            if(PgpNaver.callBackListener != null) {
                                // Join, article, comment and vote events go to callBackListener
                                // and also include the email, which the extend-listener events do
                                // not.
                                PgpNaver.callBackListener.OnJoinedListener(loginVO.getGuid(),loginVO.getIs_guest(),loginVO.getEmail());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                Glink.setOnPostedArticleListener(new Glink.OnPostedArticleListener() {
                    @Override
                    public void onPostedArticle(int menuId, int articleId, int statusCode) {
                        // The formatted message is used only in the debug log; the listener
                        // receives the raw menuId, articleId and statusCode.
                        String message = String.format("게시글이 작성되었습니다. (from listener, 메뉴: %d)", menuId);

                        if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK,NaverCafe 게시글 등록 Listener Callback ----, " + message);

                        try {
                            LoginVO loginVO = Pgmp2Sdk.getInstance().getLoginVO();
                            if(loginVO == null) loginVO = new LoginVO();
                            if(PgpNaver.callBackListener != null) {
                                // Ids and statusCode are passed through exactly as Glink reported
                                // them.
                                PgpNaver.callBackListener.OnPostedArticleListener(loginVO.getGuid(),loginVO.getIs_guest(),loginVO.getEmail(), menuId, articleId, statusCode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                Glink.setOnPostedCommentListener(new Glink.OnPostedCommentListener() {
                    @Override
                    public void onPostedComment(int articleId) {
                        // As with articles, the message only feeds the debug log.
                        String message = String.format("댓글이 작성되었습니다. (from listener, 게시글: %d)", articleId);

                        if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK,NaverCafe 댓글 등록 Listener Callback ----, articleId : " + articleId + ", message : " + message);
                        try {
                            LoginVO loginVO = Pgmp2Sdk.getInstance().getLoginVO();
                            if(loginVO == null) loginVO = new LoginVO();
                            if(PgpNaver.callBackListener != null) {
                                PgpNaver.callBackListener.OnPostedCommentListener(loginVO.getGuid(),loginVO.getIs_guest(),loginVO.getEmail(), articleId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                Glink.setOnVotedListener(new Glink.OnVotedListener() {
                    @Override
                    public void onVoted(int articleId) {
                        String message = String.format("투표가 완료 되었습니다. (from listener, 게시글: %d)", articleId);

                        if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK,NaverCafe 투표 완료 Listener Callback ----, articleId : " + articleId + ", message : " + message);

                        try {
                            LoginVO loginVO = Pgmp2Sdk.getInstance().getLoginVO();
                            if(loginVO == null) loginVO = new LoginVO();
                            if(PgpNaver.callBackListener != null) {
                                // Vote events carry just the article id in addition to the login
                                // fields.
                                PgpNaver.callBackListener.OnVotedListener(loginVO.getGuid(),loginVO.getIs_guest(),loginVO.getEmail(), articleId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // 플러그 위젯의 스크린샷 컨트롤
                Glink.setOnWidgetScreenshotClickListener(new Glink.OnWidgetScreenshotClickListener() {
                    @Override
                    public void onScreenshotClick() {
                        if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, NaverCafe. 위젯 스크린샷(onScreenshotClick)  ");
                        try {
                            LoginVO loginVO = Pgmp2Sdk.getInstance().getLoginVO();
                            if(loginVO == null) loginVO = new LoginVO();

                            // sendData is the file URI string returned by screenshot, or null when
                            // saving the PNG hit an IOException; other failures while capturing
                            // are caught below and no listener call is made.
                            String sendData = screenshot(PgpLink.getCurAct());
                            if(PgpNaver.callBackListener != null) {
                                PgpNaver.callBackListener.setOnWidgetScreenshotClickListener(loginVO.getGuid(), loginVO.getIs_guest(), sendData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // 플러그 동영상 녹화
                Glink.setOnRecordFinishListener(new Glink.OnRecordFinishListener() {
                    @Override
                    public void onRecordFinished(String filePath) {
                        if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, NaverCafe. 동영상 녹화 완료(onRecordFinished)  ");
                        try {
                            LoginVO loginVO = Pgmp2Sdk.getInstance().getLoginVO();
                            if(loginVO == null) loginVO = new LoginVO();

                            if(PgpNaver.callBackListener != null) {
                                // Glink's recorded file path is forwarded unchanged to
                                // callBackListener together with the current guid and guest flag.
                                PgpNaver.callBackListener.setOnRecordFinishListener(loginVO.getGuid(), loginVO.getIs_guest(), filePath);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Reached only when every registration above completed without throwing.
                isGlinkListenerInitialize = true;
                if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, PgpNaver > GLink Listener. isGlinkListenerInitialize(" + isGlinkListenerInitialize + ")");
            }
        } catch(Exception e) {
            // Here the stack trace is printed only in debug mode, whereas the callbacks print
            // theirs unconditionally.
            if(Pgmp2Sdk.getInstance().isDebug()) e.printStackTrace();

            isGlinkListenerInitialize = false;
        }
    }

    /**
     * Called before every availability check and every open, so Glink.init runs again on each of
     * those calls. Returns false only when something inside the try throws; a null InitGameVO or
     * empty maps skip the reads, still return true, and call Glink.init with the fields' current
     * values, which on a first run are null credentials and cafe id 0.
     */
    protected boolean initCafePlug() {
        if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, PgpNaver > Start initCafePlug() =============");
        try {
            InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();

            /// --- GameOption 값 확인.
            if(initGameVO != null && initGameVO.getGameOptionMap() != null && initGameVO.getGameOptionMap().size() > 0) {
                // The three option reads happen as a group, and only when the game option map
                // holds at least one entry.
                useCafeVideoRecord = initGameVO.getGameOptionMap().getInt("android_use_naver_cafe_video_record"); // - 플러그 위젯 녹화기능 사용여부
                useCafeScreenshot = initGameVO.getGameOptionMap().getInt("android_use_naver_cafe_screenshot"); // - 플러그 위젯 스크린샷 기능 사용여부
                closeAfterOpenCafeWidget = initGameVO.getGameOptionMap().getInt("android_close_after_open_naver_cafe_widget"); // - 카페 SDK 종료 후 위젯 다시 표시 여부
            }

            /// --- CafeUrl 값 확인.
            if(initGameVO != null && initGameVO.getCafeUrlMap() != null && initGameVO.getCafeUrlMap().size() > 0) {
                // The plug switch, cafe id and both credentials come from the cafe URL map; the
                // web address is stored there under the key naver.
                useCafeSdk = initGameVO.getCafeUrlMap().getInt("android_use_naver_cafe_sdk");
                cafeId = initGameVO.getCafeUrlMap().getInt("android_naver_cafe_id");
                clientId = initGameVO.getCafeUrlMap().getString("android_naver_client_id");
                clientSecret = initGameVO.getCafeUrlMap().getString("android_naver_client_secret");

                cafeWebUrl = initGameVO.getCafeUrlMap().getString("naver");
            }

            // - 글링 초기화
            Glink.init(PgpLink.getCurCtx(), clientId, clientSecret, cafeId);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The finally block logs the loaded switch and cafe id on both the success and the
            // failure path.
            if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, PgpNaver > End initCafePlug()." + "useCafeSdk(" + useCafeSdk + "), cafeId(" + cafeId + ") ====================");
        }
    }

    public boolean isUseNaverCafe() {
        // Short-circuits: when the web-view check is true, the plug check and its extra
        // initCafePlug call are skipped.
        return isUseNaverCafeWebView() || isUseNaverCafePlugSdk();
    }

    // WebView 형태의 웹카페 사용.
    public boolean isUseNaverCafeWebView() {
        // Requires initCafePlug to succeed and cafeWebUrl to be non-empty; for example, a cafe map
        // whose naver entry is an empty string gives false.
        try {
            if(initCafePlug()) {
                if((cafeWebUrl != null) && !cafeWebUrl.isEmpty()) return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 글링(플러그 시작과 종료) 사용
    public boolean isUseNaverCafePlugSdk() {
        try {
            // The API level is tested before initCafePlug, so on API 15 or lower Glink.init is not
            // called from here. Example: useCafeSdk 1, cafeId 12345 and both credentials set gives
            // true; cafeId 0 or useCafeSdk 0 gives false no matter what the credentials are.
            if(Build.VERSION.SDK_INT >= 16 && initCafePlug()) { // - Android API 16 이상에서만 사용
                if(useCafeSdk == 1 && cafeId > 0) {
                    // 네이버 카페 SDK 용 Client ID, Secret 필요.
                    if(clientId != null && !clientId.isEmpty() && clientSecret != null && !clientSecret.isEmpty()) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isUseNaverCafeOnlyWebView() {
        // True when only the web cafe is configured, for example a URL present while useCafeSdk is
        // 0; each of the two checks runs initCafePlug again.
        return isUseNaverCafeWebView() && !isUseNaverCafePlugSdk();
    }

    /**
     * Opens cafeWebUrl through an ACTION_VIEW intent from the current activity and lets the system
     * choose the handler. Nothing happens for a null or empty URL, and a startActivity failure
     * such as no matching app is printed and swallowed.
     */
    public void openNaverCafeWebView() {
        try {
            if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, PgpNaver. cafeWebUrl(" + cafeWebUrl + ")");
            if(initCafePlug()) {
                if((cafeWebUrl != null) && !cafeWebUrl.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(cafeWebUrl));
                    PgpLink.getCurAct().startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNaverCafePlugWidget() {
        // Logs after executeCafePlug returns, even when that call did nothing because initCafePlug
        // failed.
        executeCafePlug(TP_CAFE_PLUG_WIDGET);
        if(Pgmp2Sdk.getInstance().isDebug()) Log.i("PGMP2SDK", "PGMP2SDK, Call showNaverCafePlugWidget");
    }

    public void hideNaverCafePlugWidget() {
        // Stops the widget directly, with no initCafePlug call and no exception handling of its
        // own.
        Glink.stopWidget(PgpLink.getCurAct());
        if(Pgmp2Sdk.getInstance().isDebug()) Log.i("PGMP2SDK", "PGMP2SDK, Call hideNaverCafePlugWidget");
    }

    public void openNaverCafeApp() {
        // -1 only needs to differ from TP_CAFE_PLUG_WIDGET, which routes executeCafePlug to the
        // cafe home.
        executeCafePlug(-1);
        if(Pgmp2Sdk.getInstance().isDebug()) Log.i("PGMP2SDK", "PGMP2SDK, Call openNaverCafeApp");
    }

    /**
     * 국내 Plug Cafe 실행
     * @param showTp TP_CAFE_PLUG_WIDGET 이면 위젯, 그 외에는 카페 홈
     */
    private void executeCafePlug(int showTp) {
        // Does nothing when initCafePlug returns false. Exceptions from the Glink calls are not
        // caught here and reach the caller; of the callers shown, only the stop callback wraps
        // this call in a try.
        if(initCafePlug()) {
            // --- SDK 종료 시 위젯 표시
            Glink.showWidgetWhenUnloadSdk(PgpLink.getCurAct(), true);

            // --- Pgp 서버 설정에 따라 변경됨.
            // 플러그 위젯의 동영상 녹화 사용 설정
            if(useCafeVideoRecord == 1) {
                // Recording and screenshot settings are reapplied on every run, so a changed
                // server option takes effect the next time the cafe is opened.
                Glink.setUseVideoRecord(PgpLink.getCurAct(), true);
            } else {
                Glink.setUseVideoRecord(PgpLink.getCurAct(), false);
            }

            // 플러그 위젯의 스크린샷 기능 사용 설정
            if(useCafeScreenshot == 1) {
                Glink.setUseScreenshot(PgpLink.getCurAct(), true);
            } else {
                Glink.setUseScreenshot(PgpLink.getCurAct(), false);
            }

            // 글링 동기화
            long guid = 0;
            // guid stays 0 when nobody is logged in, and any non-positive guid skips the sync; a
            // logged-in guid of 1024 is sent as the string 1024.
            if(Pgmp2Sdk.getInstance().isLogined()) guid = Pgmp2Sdk.getInstance().getLoginVO().getGuid();
            if(guid > 0) {
                Glink.syncGameUserId(PgpLink.getCurAct(), String.valueOf(guid));
                if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, PgpNaver syncGameUserId(" + guid + ")");
            }

            // Only an exact match with TP_CAFE_PLUG_WIDGET starts the widget; every other value
            // opens the cafe home.
            if(showTp == TP_CAFE_PLUG_WIDGET) {
                Glink.startWidget(PgpLink.getCurAct());
            } else {
                Glink.startHome(PgpLink.getCurAct());
            }
        }
    }


    /**
     * Returns silently unless client API execution is enabled, nobody is logged in and the naver
     * API map has use_app_login set to 1. The apiName extra naver_login.jsp is passed to
     * NaverLoginActivity, and the result returns to the current activity under request code 501.
     */
    public void openNaverLoginActivity() {
        try {
            if(Pgmp2Sdk.getInstance().isClientApiExecute()) {
                if(!Pgmp2Sdk.getInstance().isLogined()) {
                    // - 네이버로 로그인 리스트 뷰를 사용하지 않고 바로 네이버 로그인 창 열기
                    InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
                    if(initGameVO != null && initGameVO.getNaverApiMap() != null && initGameVO.getNaverApiMap().getInt("use_app_login") == 1) {
                        Intent intent = new Intent(PgpLink.getCurCtx(), NaverLoginActivity.class);
                        // SINGLE_TOP with CLEAR_TOP clears anything above an existing
                        // NaverLoginActivity in the task and delivers the intent to it, instead of
                        // stacking a second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("apiName", "naver_login.jsp");
                        PgpLink.getCurAct().startActivityForResult(intent, 501);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 로그인된 게스트 계정을 네이버 계정으로 전환하기 위한 네이버 로그인 창 열기
     */
    public void openUpgradeGuestToNaverLoginActivity() {
        // Same gates and launch as openNaverLoginActivity except that a user must already be
        // logged in, and the apiName extra is upgrade_guest_to_naver.jsp.
        try {
            if(Pgmp2Sdk.getInstance().isClientApiExecute()) {
                if(Pgmp2Sdk.getInstance().isLogined()) {
                    InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
                    if(initGameVO != null && initGameVO.getNaverApiMap() != null && initGameVO.getNaverApiMap().getInt("use_app_login") == 1) {
                        Intent intent = new Intent(PgpLink.getCurCtx(), NaverLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("apiName", "upgrade_guest_to_naver.jsp");
                        PgpLink.getCurAct().startActivityForResult(intent, 501);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a blank PgmpApiResultVO when a gate fails (client API disabled, already logged in,
     * null or empty dataJson) or when an exception is thrown before parsing. Otherwise two
     * encrypted payloads are sent: appData with app number, key and netkey, and netData, encrypted
     * with the netkey, holding dataJson and the device fields. Code 1 replaces the result with the
     * return value of setLoginCompleteVO; other codes delete the stored login and report the
     * error.
     */
    public PgmpApiResultVO naverLoginApi(JSONObject dataJson) {
        PgmpApiResultVO pgmpApiResultVO = new PgmpApiResultVO();

        try {
            if(Pgmp2Sdk.getInstance().isClientApiExecute()) {
                if(!Pgmp2Sdk.getInstance().isLogined()) {
                    if(dataJson != null && dataJson.size() > 0) {
                        // If either object is null, the resulting exception is caught below and
                        // the blank result is returned.
                        AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
                        InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();

                        org.json.simple.JSONObject appDataJson = new org.json.simple.JSONObject();
                        appDataJson.put("appno", appInfoVO.getAppno());
                        appDataJson.put("appkey", appInfoVO.getAppkey());
                        appDataJson.put("netkey", initGameVO.getNetkey());

                        org.json.simple.JSONObject netDataJson = new org.json.simple.JSONObject();
                        netDataJson.put("data_json", dataJson);
                        netDataJson.put("android_id", appInfoVO.getAndroid_id());
                        netDataJson.put("config_notify", appInfoVO.getConfig_notify());
                        netDataJson.put("pushid", appInfoVO.getPushid());
                        netDataJson.put("market_type", appInfoVO.getMarket_type());
                        netDataJson.put("game_ver", appInfoVO.getGame_ver());
                        netDataJson.put("device_model", appInfoVO.getDevice_model());

                        // --- 암호화 처리.
                        String appData = AppDataUtils.encrypt(appDataJson);
                        String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJson);

                        // The same connect timeout is used both to pick the server URL and for the
                        // request itself.
                        String serverUrl = Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout());
                        // This path is relative to serverUrl.
                        String params = "pgmp/api/client/naver_login.jsp";
                        String response = Pgmp2Sdk.getInstance().getResponseData(serverUrl, params, Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), appData, netData);

                        pgmpApiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(response);

                        // A null result or null response map leaves the login state untouched, and
                        // the parsed result is returned as is.
                        if(pgmpApiResultVO != null && pgmpApiResultVO.getResponseMap() != null) {
                            if (pgmpApiResultVO.getCode() == 1) {
                                pgmpApiResultVO = Pgmp2Sdk.getInstance().setLoginCompleteVO(pgmpApiResultVO);
                            } else {
                                Pgmp2Sdk.getInstance().deleteLoginVO(); // - 로그인 실패시 로컬에 로그인 정보 삭제
                                Pgmp2Sdk.getInstance().apiErrorResult(pgmpApiResultVO);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pgmpApiResultVO;
    }

    /**
     * Needs an existing login because netData carries the current guid and loginkey next to
     * upgrade_data_json. Unlike naverLoginApi, a code of 1 leaves the stored login unchanged and
     * the parsed result is returned directly; any other code is only passed to apiErrorResult.
     * Gate failures or exceptions give the blank result.
     */
    public PgmpApiResultVO upgradeGuestToNaver(JSONObject upgradeJson) {
        PgmpApiResultVO pgmpApiResultVO = new PgmpApiResultVO();
        try {
            if(Pgmp2Sdk.getInstance().isClientApiExecute()) {
                if(Pgmp2Sdk.getInstance().isLogined()) {
                    if(upgradeJson != null && upgradeJson.size() > 0) {
                        AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
                        InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
                        LoginVO loginVO = Pgmp2Sdk.getInstance().getLoginVO();

                        org.json.simple.JSONObject appDataJson = new org.json.simple.JSONObject();
                        appDataJson.put("appno", appInfoVO.getAppno());
                        appDataJson.put("appkey", appInfoVO.getAppkey());
                        appDataJson.put("netkey", initGameVO.getNetkey());

                        org.json.simple.JSONObject netDataJson = new org.json.simple.JSONObject();
                        netDataJson.put("guid", loginVO.getGuid());
                        netDataJson.put("loginkey", loginVO.getLoginkey());
                        netDataJson.put("android_id", appInfoVO.getAndroid_id());
                        netDataJson.put("market_type", appInfoVO.getMarket_type());
                        netDataJson.put("game_ver", appInfoVO.getGame_ver());
                        netDataJson.put("device_model", appInfoVO.getDevice_model());
                        netDataJson.put("upgrade_data_json", upgradeJson);

                        // --- 암호화 처리.
                        String appData = AppDataUtils.encryptJson(appDataJson);
                        // Both payloads use the same netkey that appData itself carries.
                        String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netDataJson);

                        String serverUrl = Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout());
                        String params = "pgmp/api/client/upgrade_guest_to_naver.jsp";
                        String response = Pgmp2Sdk.getInstance().getResponseData(serverUrl, params, Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), appData, netData);

                        pgmpApiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(response);

                        if(pgmpApiResultVO != null && pgmpApiResultVO.getResponseMap() != null) {
                            if (pgmpApiResultVO.getCode() != 1) {
                                Pgmp2Sdk.getInstance().apiErrorResult(pgmpApiResultVO);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pgmpApiResultVO;
    }

    // ======== 스크린샷 컨트롤 시작
    public String screenshot(Activity currentAct) {
        // getRootView climbs from the content frame to the top of the view tree, so the whole
        // window hierarchy is captured, not just the app's content area.
        View rootView = currentAct.getWindow().getDecorView().findViewById(android.R.id.content).getRootView();

        // - 스크린샷 처리 부분
        rootView.setDrawingCacheEnabled(true);
        // The capture relies on the drawing cache, which is turned off again at the end and so
        // releases the bitmap; compressing it to the file must happen before then.
        rootView.buildDrawingCache(true);

        Bitmap bmp = rootView.getDrawingCache(true);

        // A millisecond timestamp keeps names distinct, giving names of the form
        // screenshot<millis>.png.
        String fileName = "screenshot" + System.currentTimeMillis() + ".png";

        // - 스크린샷 파일 저장
        String resultJson = null;
        try {
            // getFilesDir is the app-private files area; createNewFile returns false without error
            // if the name already exists, and the stream then overwrites that file.
            File file = new File(currentAct.getFilesDir(), fileName);
            file.createNewFile();

            // --- 앱 내부 files 영역에 저장하고 파일 URI 를 반환
            OutputStream outputStream = new FileOutputStream(file);
            // close sits in finally so the file handle is released even if compress throws.
            try {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            } finally {
                outputStream.close();
            }
            // The result is a file: URI string; after an IOException it stays null, and the
            // drawing cache is still turned off.
            resultJson = file.toURI().toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        rootView.setDrawingCacheEnabled(false);

        return resultJson;
    }

    public String screenshot() {
        // Convenience overload that captures whichever activity PgpLink currently reports.
        return screenshot(PgpLink.getCurAct());
    }
// ======== 스크린샷 컨트롤 종료

    private static CallBackListener callBackListener;
    /**
     * Host callbacks for cafe actions and plug media; the guid and guest flag come from Pgmp2Sdk's
     * login, or from a default LoginVO when none is stored.
     */
    public interface CallBackListener {
        // - 네이버 카페 액션
        public void OnJoinedListener(long guid, int isGuest, String email);
        public void OnPostedArticleListener(long guid, int isGuest, String email, int menuId, int articleId, int statusCode);
        public void OnPostedCommentListener(long guid, int isGuest, String email, int articleId);
        public void OnVotedListener(long guid, int isGuest, String email, int articleId);
        // - 플러그의 스크린샷, 동영상 녹화
        public void setOnWidgetScreenshotClickListener(long guid, int isGuest, String sendData);
        /**
         * 플러그 녹화 완료
         * @param guid
         * @param isGuest
         * @param filePath 녹화 동영상 저장 경로
         */
        public void setOnRecordFinishListener(long guid, int isGuest, String filePath);
    }
    /**
     * First caller wins: once a listener is stored, later calls are ignored, so this method cannot
     * replace or clear it.
     */
    public static void setCallBackListener(CallBackListener callBackListener) {
        if(PgpNaver.callBackListener == null) {
            PgpNaver.callBackListener = callBackListener;
            if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, Naver > Listener(" + PgpNaver.callBackListener + ")");
        }
    }

    private static CallBackExtendListener callBackExtendListener;
    /**
     * Second host callback set for SDK start and stop and banner app-scheme taps, kept separate
     * from callBackListener and set through its own setter.
     */
    public interface CallBackExtendListener {
        // - SDK 동작 및 관련.
        public void OnSdkStartedListener();
        public void OnSdkStoppedListener();
        // - 플러그 녹화
        public void OnRecordFinishListener();
        // - 앱스킴
        public void OnClickAppSchemeBannerListener(long guid, int isGuest, String appScheme);
    }
    /**
     * Same first-caller-wins rule as setCallBackListener, applied to the extend listener.
     */
    public static void setCallBackExtendListener(CallBackExtendListener callBackExtendListener) {
        if(PgpNaver.callBackExtendListener == null) {
            PgpNaver.callBackExtendListener = callBackExtendListener;
            if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, Naver > ExtendListener(" + PgpNaver.callBackExtendListener + ")");
        }
    }
}
