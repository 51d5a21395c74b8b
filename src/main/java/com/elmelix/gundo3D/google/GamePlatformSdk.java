/*
 * Connects the game's IQdSDKAbstract hooks to several Android SDKs: PgpLink for login, PayPlugin
 * for purchases, IGAWroksPlugin and AppEventsLogger for analytics, PgpNaver for community events,
 * and a backend reached through a Volley queue. The constructor runs _Qdinit, which reads manifest
 * meta-data, fills OrderManager with the product table for the configured store and registers
 * every SDK callback; the static fields it sets are shared by all later calls. A login result goes
 * to PlatformHelper.loginResult. A purchase goes from a PayPlugin callback to authCharge, then a
 * backend user-info GET, then requestSendProduct's POST, and it is consumed and logged only when
 * the backend answers result "0". _QdsetUserInfo stores serverId, rid and roleName, and the
 * community reward POSTs read rid later.
 */
package com.elmelix.gundo3D.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.appevents.AppEventsLogger;
import com.igaworks.IgawCommon;
import com.igaworks.liveops.IgawLiveOps;
import com.naver.glink.android.sdk.Glink;
import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.igaworks.IGAWroksPlugin;
import com.gardetor.android.ui.sdk.pay.PayPlugin;
import com.gardetor.android.ui.sdk.pay.PurchaseVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.naver.PgpNaver;
import com.unity3d.player.UnityPlayer;
import com.telvotec.x3dgame.lib.IQdSDKAbstract;
import com.telvotec.x3dgame.lib.LogHelper;
import com.telvotec.x3dgame.lib.PlatformHelper;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is static so that static helpers such as openLogoutActivity and the anonymous
 * callbacks can reach the activity and the SDK instance; constructing a second instance runs
 * _Qdinit again and overwrites all of it.
 */
public class GamePlatformSdk extends IQdSDKAbstract {

    private static final String TAG = GamePlatformSdk.class.getName();

    /**
     * The activity passed to _Qdinit; every UI-thread post, toast, dialog and analytics call uses
     * it, so nothing here works before _Qdinit has run.
     */
    private static Activity mContext;
    /**
     * One Volley queue for every backend request (gift, user-info and charge); Volley delivers the
     * response and error listeners on the main thread, which is why those listeners can show
     * toasts directly.
     */
    private static RequestQueue queue;

    /**
     * Set to 1 at the end of _Qdinit and by every _QdopenLogin, and set to 0 by logout;
     * _QdopenLogin calls gameStart only when it is already 1.
     */
    public static int login_flag;

    private static SharedPreferences sharedPreferences;

    /**
     * Instance-level guard for _QdopenLogin, set true in _Qdinit before the callbacks are
     * registered.
     */
    boolean is_init = false;

    public static Pgmp2Sdk sdk;
    /**
     * False until the first _QdsetUserInfo; that first call opens the community widget, and later
     * calls are treated as level-up events.
     */
    private static boolean isUserLogin = false;

    /**
     * serverId, roleName and rid are written only by _QdsetUserInfo; rid keeps its default 0 in
     * reward POSTs sent before that call.
     */
    public static int serverId;
    public static String roleName;
    /**
     * Read from the "storeType" meta-data. It picks the product table and appId in _Qdinit, is
     * passed to loginResult and is sent as pay_type in requestSendProduct.
     */
    public static String storeType;
    public static int rid;
    public static boolean debugMode;

    /**
     * Backend base URL from the "backendUrl" meta-data; giftUrl and the charge and user-info URLs
     * are all built by appending a path to it.
     */
    private String uri = "";
    private String giftUrl = "";

    /**
     * Init SDK parameters.
     */
    public GamePlatformSdk(Activity activity) {
        // Initialization happens in the constructor, so the instance is fully wired up as soon as
        // it exists.
        _Qdinit(activity);
    }

    @Override
    public void _Qdinit(Activity activity) {

        mContext = activity;

        sdk = Pgmp2Sdk.getInstance();

        // The analytics sessions start before any login or purchase callback can fire, so the
        // later firstTimeExperience and purchase logs fall inside a started session.
        IGAWroksPlugin.getInstance().protectSessionTracking(mContext);
        AppEventsLogger.activateApp(mContext.getApplication());
        IgawCommon.startSession(mContext);
        IGAWroksPlugin.getInstance().firstTimeExperience("App_Start");
        IGAWroksPlugin.getInstance().retention("App_Start");
        // The queue is created before the callbacks are registered below, because every reward and
        // purchase callback adds requests to it.
        queue = Volley.newRequestQueue(mContext);

        try {
            // GET_META_DATA is required or info.metaData is not filled in; if the package lookup
            // fails, storeType, debugMode and uri keep their previous values.
            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            storeType = info.metaData.getString("storeType");
            debugMode = info.metaData.getBoolean("debugMode");
            uri = info.metaData.getString("backendUrl");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        PackageManager pm = mContext.getPackageManager();
        // Default appId for a storeType that matches neither branch below.
        String appId = "eyJubyI6MTEwLCJkZXYiOjEsImtleSI6ImNuYWp4a2xSOW8yTHBoOWoiLCJtayI6Mn0=";

        // storeType is matched case-insensitively. "google" and "onestore" each load their own
        // product table and pick one of two appIds depending on debugMode.
        if (storeType.equalsIgnoreCase("google")) {
            initGoogleStoreChargeMap();

            if (debugMode != true) {
                appId = "eyJubyI6MTAzLCJkZXYiOjAsImtleSI6Im1Bc1h2NVc2M2lxdWEyNTgiLCJtayI6Mn0=";
            } else {
                appId = "eyJubyI6MTEwLCJkZXYiOjEsImtleSI6ImNuYWp4a2xSOW8yTHBoOWoiLCJtayI6Mn0=";
            }
        } else if (storeType.equalsIgnoreCase("onestore")) {
            initOneStoreChargeMap();

            if (debugMode != true) {
                appId = "eyJubyI6MTAzLCJkZXYiOjAsImtleSI6Im1Bc1h2NVc2M2lxdWEyNTgiLCJtayI6OH0=";
            } else {
                appId = "eyJubyI6MTEwLCJkZXYiOjEsImtleSI6ImNuYWp4a2xSOW8yTHBoOWoiLCJtayI6OH0=";
            }
        }

        giftUrl = uri + "/api/pang/present_inner.php";

        // If the package lookup fails the version stays "Ver"; a versionName of 1.2.0 gives
        // "Ver1.2.0", which is passed to PgpLink.init.
        String gameVer = "Ver";
        try {
            gameVer = "Ver" + pm.getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        LogHelper.i(TAG, "gameVer: " + gameVer + "\n" + "debugMode: " + debugMode);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // PgpLink.init runs only when the stored flag is already true. When the flag is absent, it
        // is written as true and init is skipped for this launch, so init first happens on the
        // next _Qdinit.
        if (sharedPreferences.getBoolean("permissionAllGranted", false)) {
            PgpLink.init(mContext, appId, gameVer);
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("permissionAllGranted", true);
            // commit writes synchronously, so the flag is on disk before initialization continues.
            editor.commit();
        }

        LogHelper.i(TAG, "init success");
        // Set after the store setup and before callback registration, so _QdopenLogin starts
        // acting from this point.
        is_init = true;

        // The analytics user id is the selected appId string, so every user of the same build and
        // store shares it.
        IgawCommon.setUserId(mContext, appId);
        IgawLiveOps.initialize(mContext);
        IgawLiveOps.enableService(mContext, true);
        IGAWroksPlugin.getInstance().setPushIcon("smallicon", "largeicon");

        // Login and lifecycle callbacks from PgpLink; they are registered after init, so they only
        // take effect for events raised after this point.
        PgpLink.setCallBackListener(new PgpLink.CallBackListener() {
            @Override
            public void OnLoginListener(long guid, int is_guest, String email, int login_type) {

                LogHelper.i(TAG, "登录完成");

                // The uid, token and verification URL are read from the SDK's current login data,
                // not from the guid parameter of the callback.
                String uid = String.valueOf(Pgmp2Sdk.getInstance().getLoginVO().getGuid());
                String token = Pgmp2Sdk.getInstance().getServerCheckTokenData();
                String getServerCheckTokenURL = Pgmp2Sdk.getInstance().getServerCheckTokenURL();

                LogHelper.i(TAG, "uid = " + uid + "storeType=" + storeType
                        + "debugMode=" + debugMode + "url=" + getServerCheckTokenURL);

                // Reports success code 1, followed by a flat array that alternates keys and
                // values: uid, token, debugMode, storeType, url.
                PlatformHelper.loginResult(1, "", "", ""
                		,new String[] {"uid", uid, "token", token,
                        "debugMode", String.valueOf(debugMode),
                        "storeType", storeType,
                        "url", getServerCheckTokenURL}
                );

                IGAWroksPlugin.getInstance().firstTimeExperience("Login");
                IGAWroksPlugin.getInstance().retention("Login");

                LogHelper.i(TAG, "IGA-------->> initPush()");
            }

            @Override
            public void OnNoLoginCloseListener() {

            }

            @Override
            public void OnLogoutListener() {
                // Runs on the UI thread so that the relogin request and the reset of login_flag
                // happen together. After this, the next _QdopenLogin only sets the flag back to 1,
                // and a second call is needed before gameStart runs.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PlatformHelper.relogin();
                        login_flag = 0;
                    }
                });
            }

            @Override
            public void OnNoAgreeNoLoginCloseListener() {

            }

            @Override
            public void OnAllFirstAgreeNoLoginCloseListener() {
                // After the user's first agreement the game flow is restarted through gameStart.
                sdk.gameStart();
            }

            @Override
            public void OnCheckActivityCloseListener() {
                //退出游戏
                IGAWroksPlugin.getInstance().protectSessionTracking(mContext);
                // Sends the task to the back and finishes the activity, then kills the process so
                // no SDK or Unity state survives.
                mContext.moveTaskToBack(true);
                mContext.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

        });

        // Both a fresh purchase and a purchase reported as not yet consumed go through authCharge,
        // so an unconsumed order is checked against the backend again.
        PayPlugin.setCallBackListener(new PayPlugin.CallBackListener() {

            @Override
            public void PurchaseSuccessListener(PurchaseVO msg) {
                // The auth data is only logged here; authCharge fetches it again once the backend
                // user-info lookup succeeds.
                String authData = Pgmp2Sdk.getInstance().getPayServerAuthData(msg);
                LogHelper.i(TAG, "PurchaseSuccessListener  msg = " + authData);
                authCharge(msg);
            }

            @Override
            public void PurchaseFailListener(String msg) {
                LogHelper.i(TAG, "PurchaseFailListener  msg = " + msg);
            }

            @Override
            public void CompleteConsumeListener(String orderId) {
                LogHelper.i(TAG, "CompleteConsumeListener msg = " + orderId);
            }

            @Override
            public void NotCompleteConsumeListener(PurchaseVO msg) {
                String authData = Pgmp2Sdk.getInstance().getPayServerAuthData(msg);
                LogHelper.i(TAG, "NotCompleteConsumeListener  msg = " + authData);
                authCharge(msg);
            }

        });

        // naver cafe sdk
        PgpNaver.setCallBackListener(new PgpNaver.CallBackListener() {
            @Override
            public void OnJoinedListener(long guid, int is_guest, String email) {
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnJoinedListener " + "guid : " + guid);
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnJoinedListener " + "is_guest : " + is_guest);
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnJoinedListener " + "email : " + email);

                // Form-encoded POST to giftUrl. The response is only logged, and a network failure
                // only logs its message without retrying.
                StringRequest post = new StringRequest(StringRequest.Method.POST, giftUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogHelper.i(TAG, response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogHelper.d(TAG, "Error: " + error.getMessage());
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("guid", "" + guid);
                            jsonObject.put("is_guest", "" + is_guest);
                            jsonObject.put("email", "" + email);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Map<String, String> params = new HashMap<String, String>();
                        // The four community events share ac "present_innerno" and differ in type:
                        // join, post_article, post_comment and vote.
                        params.put("ac", "present_innerno");
                        params.put("type", "join");
                        params.put("guid", String.valueOf(guid));
                        params.put("role_id", "" + rid);
                        // For join, extra is sent as an empty string.
                        params.put("extra", "");

                        return params;
                    }
                };

                // StringRequest Add the request to the RequestQueue.
                queue.add(post);
            }

            @Override
            public void OnPostedArticleListener(long guid, int is_guest, String email, int menuId, int imageCount, int videoCount) {
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnPostedArticleListener " + "guid : " + guid);
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnPostedArticleListener " + "is_guest : " + is_guest);
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnPostedArticleListener " + "email : " + email);
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnPostedArticleListener " + "menuId : " + menuId);
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnPostedArticleListener " + "imageCount : " + imageCount);
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnPostedArticleListener " + "videoCount : " + videoCount);

                StringRequest post = new StringRequest(StringRequest.Method.POST, giftUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogHelper.i(TAG, response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogHelper.d(TAG, "Error: " + error.getMessage());
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("menu_id", "" + menuId);
                            jsonObject.put("image_count", "" + imageCount);
                            jsonObject.put("video_count", "" + videoCount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("ac", "present_innerno");
                        params.put("type", "post_article");
                        params.put("guid", String.valueOf(guid));
                        params.put("role_id", "" + rid);
                        // For example, menuId 3, imageCount 1 and videoCount 0 give an extra with
                        // menu_id "3", image_count "1" and video_count "0", all as strings because
                        // of the "" + concatenation.
                        params.put("extra", jsonObject.toString());

                        return params;
                    }
                };

                // StringRequest Add the request to the RequestQueue.
                queue.add(post);
            }

            @Override
            public void OnPostedCommentListener(long guid, int is_guest, String email, int articleId) {
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnPostedCommentListener " + "guid : " + guid);
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnPostedCommentListener " + "is_guest : " + is_guest);
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnPostedCommentListener " + "email : " + email);
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnPostedCommentListener " + "articleId : " + articleId);

                StringRequest post = new StringRequest(StringRequest.Method.POST, giftUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogHelper.i(TAG, response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogHelper.d(TAG, "Error: " + error.getMessage());
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // The comment event sends only the article id, under the key
                            // article_id.
                            jsonObject.put("article_id", "" + articleId);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("ac", "present_innerno");
                        params.put("type", "post_comment");
                        params.put("guid", String.valueOf(guid));
                        params.put("role_id", "" + rid);
                        params.put("extra", jsonObject.toString());

                        return params;
                    }
                };

                // StringRequest Add the request to the RequestQueue.
                queue.add(post);
            }

            @Override
            public void OnVotedListener(long guid, int is_guest, String email, int articleId) {
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnVotedListener " + "guid : " + guid);
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnVotedListener " + "is_guest : " + is_guest);
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnVotedListener " + "email : " + email);
                LogHelper.d(TAG, TAG + ", Pgmp2NaverCafeSDKCallBackListener OnVotedListener " + "articleId : " + articleId);

                StringRequest post = new StringRequest(StringRequest.Method.POST, giftUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogHelper.i(TAG, response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogHelper.d(TAG, "Error: " + error.getMessage());
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("is_guest", "" + is_guest);
                            jsonObject.put("email", "" + email);
                            // The vote event's extra holds is_guest, email and the article id
                            // under the key articleId.
                            jsonObject.put("articleId", "" + articleId);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("ac", "present_innerno");
                        params.put("type", "vote");
                        params.put("guid", String.valueOf(guid));
                        params.put("role_id", "" + rid);
                        params.put("extra", jsonObject.toString());

                        return params;
                    }
                };

                // StringRequest Add the request to the RequestQueue.
                queue.add(post);
            }

            @Override
            public void setOnWidgetScreenshotClickListener(long guid, int is_guest, String path) {
                // The screenshot path is handed to Glink to start an image post; the record
                // callback below does the same for a video uri.
                Glink.startImageWrite(mContext, path);
                LogHelper.d("PGMP2SDK", "PGMP2SDK, MainActivity. PgpNaver.setListener > setOnWidgetScreenshotClickListener. guid(" + guid + "),is_guest(" + is_guest + ")");
                LogHelper.d("PGMP2SDK", "PGMP2SDK, MainActivity. PgpNaver.setListener > setOnWidgetScreenshotClickListener. path(" + path + ")");
            }

            @Override
            public void setOnRecordFinishListener(long guid, int is_guest, String uri) {
                Glink.startVideoWrite(mContext, uri);
                LogHelper.d("PGMP2SDK", "PGMP2SDK, MainActivity. PgpNaver.setListener > setOnRecordFinishListener. guid(" + guid + "),is_guest(" + is_guest + ")");
                LogHelper.d("PGMP2SDK", "PGMP2SDK, MainActivity. PgpNaver.setListener > setOnRecordFinishListener. uri(" + uri + ")");
            }
        });

        // Set last, so the first _QdopenLogin after init sees 1 and calls gameStart.
        login_flag = 1;

    }

    @Override
    public void _Qdexit() {

    }

    @Override
    public void _QdonStart() {

    }

    @Override
    public void _QdonDestory() {

    }

    @Override
    public void _QdonResume() {

        // Forwards the activity lifecycle to the analytics plugin; _QdonPause below is its
        // counterpart.
        IGAWroksPlugin.getInstance().onResume(mContext);
    }

    @Override
    public void _QdonRestart() {

    }

    @Override
    public void _QdonStop() {

    }

    @Override
    public void _QdonPause() {

        IGAWroksPlugin.getInstance().onPause();
    }

    @Override
    public void _QdonNewIntent(Intent arg0) {

    }

    /**
     * Login with user account.
     */
    @Override
    public void _QdopenLogin() {

        // Does nothing until _Qdinit has finished, so a login request that arrives early is
        // dropped.
        if (!is_init) {
            return;
        }
        // gameStart must run on the UI thread. When the flag is 0, as it is right after a logout,
        // this call only sets the flag back to 1.
        if (login_flag == 1) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sdk.gameStart();
                }
            });
        }
        login_flag = 1;
    }

    @Override
    public void _Qdlogout(String arg0) {
        // Clears only the local flag; it makes no logout call to the SDK.
        login_flag = 0;
    }

    @Override
    public void _QdopenUserPanel() {
    }

    /**
     * Open pay panel.
     * @param chargeId product id.
     * @param quantity product quantity.
     * @param vipLevel VIP level.
     * @param rid user id.
     * @param serverId server id.
     * @param channelId channel id.
     * @param production product name.
     * @param productId product id.
     * @param productDesc product description.
     * @param eventId event id of chargeId.
     * @param payLoad payment load.
     * @param unit unit of money.
     * @param serialNumber serial number.
     * @param outTradeNo out trade No.
     */
    @Override
	public void _QdopenPay(final String chargeId, final int quantity, int vipLevel, 
			int rid, int serverId, int channelId, String production, String productId,
			String productDesc, String eventId, float price, String roleName, 
			final String payLoad, String unit, String serialNumber, String outTradeNo) {

        LogHelper.i(TAG, "_QdopenPay: chargeId=" + chargeId);

        // Maps game charge ids to table rows: 101 to 105 become 11 to 15, 201 becomes 9 and 202
        // becomes 10, and any other id is used as it is. For example "103" becomes 13, which is
        // row 13 with price "99000". A non-numeric chargeId throws NumberFormatException here.
        int temChargeId = Integer.parseInt(chargeId);
        if (chargeId.equals("101")) {
            temChargeId = 11;
        } else if (chargeId.equals("102")) {
            temChargeId = 12;
        } else if (chargeId.equals("103")) {
            temChargeId = 13;
        } else if (chargeId.equals("104")) {
            temChargeId = 14;
        } else if (chargeId.equals("105")) {
            temChargeId = 15;
        } else if (chargeId.equals("201")) {
            temChargeId = 9;
        } else if (chargeId.equals("202")) {
            temChargeId = 10;
        } else {
            temChargeId = Integer.parseInt(chargeId);
        }

        // An id that has no row in the table is logged and the purchase never starts.
        OrderEntity order = OrderManager.getInstance().getOrderByChargeId(temChargeId);
        if (order == null) {
            LogHelper.e(TAG, "Error: order cannot be null!");
            return;
        }

        final String product_id = order.getProductId();

        final String product_name = String.valueOf(rid);
        // The price sent to the store comes from the product table, not from the price parameter.
        final String pri = order.getPrice();
        final String product_count = "1";
        final String cur_game_server = String.valueOf(serverId);
        final String charname = roleName;

        LogHelper.i(TAG, "_QdopenPay" + " storeChargeId=" + product_id + "&payLoad=" + payLoad +
                "&price=" + pri + "&product_count=" + product_count + "&gameserver=" + cur_game_server + "&charname=" + charname);

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Quantity is always 1. payLoad is returned later by PurchaseVO.getPayload, and
                // authCharge sends it to the backend as paynum.
                PayPlugin.getInstance().CallPurchase(product_id, payLoad, pri, 1, cur_game_server, charname);
            }
        });
    }

    /**
     * Set user information.
     * @param userType different user type.
     * @param serverId server id.
     * @param rid user id.
     * @param serverName server name.
     * @param roleName user name.
     * @param roleLevel user level.
     * @param sectionId section id.
     */
    @Override
    public void _QdsetUserInfo(int userType, final int serverId, final int rid, String login_type, 
    		String accountId, final String serverName, final String roleName, final int roleLevel, String sectionId) {

        LogHelper.i("TAG", "rid = " + rid + "&&sid = " + serverId);

        // Kept in static fields so that the community reward POSTs can send rid as role_id.
        GamePlatformSdk.serverId = serverId;
        GamePlatformSdk.rid      = rid;
        GamePlatformSdk.roleName = roleName;

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PgpLink.gameUserLevel(serverName, roleLevel, roleName);

                // The first call after start opens the community widget and app. Every later call
                // is logged as a level event; roleLevel 25, for example, gives "level_25" and
                // fb_level "25".
                if (isUserLogin == false) {
                    PgpNaver.getInstance().showNaverCafePlugWidget();
                    PgpNaver.getInstance().openNaverCafeApp();
                    isUserLogin = true;
                } else {
                    IGAWroksPlugin.getInstance().firstTimeExperience("level_" + roleLevel);

                    LogHelper.i(TAG, "leveluppppppppp");

                    AppEventsLogger logger = AppEventsLogger.newLogger(mContext);
                    Bundle bundle = new Bundle();
                    bundle.putString("fb_level", "" + roleLevel);
                    logger.logEvent("fb_mobile_level_achieved", bundle);
                }
            }
        });
    }

    @Override
    public void _QdonActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the activity result to PgpLink's Google service when one exists, then checks its
        // achievements setting.
        if (PgpLink.getGoogleService() != null) {
            PgpLink.getGoogleService().onActivityResultFunction(requestCode, resultCode, data);
        }
        if (PgpLink.getGoogleService() != null) {
            PgpLink.getGoogleService().isUseGoogleAchievements();
        }
    }

    @Override
    public boolean _QdisSdkQuit() {
        // Always true, meaning quitting goes through _QddoSdkQuit's dialog.
        return true;
    }

    @Override
    public void _QddoSdkQuit(final Runnable onClolsePanel) {

        //退出游戏
        IGAWroksPlugin.getInstance().protectSessionTracking(mContext);
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Yes/no confirmation dialog. Yes sends QuitGame to the Unity object GameMain and
                // then kills the process right away; No only closes the dialog.
                new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                        .setTitle("종료확인")
                        .setMessage("종료하겠습니까?")
                        .setPositiveButton("예", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UnityPlayer.UnitySendMessage("GameMain", "QuitGame", "quit");
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        }).
                        setNegativeButton("아니오", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        });
    }

    @Override
    public void _QdshowDialog(String cmd, String this_message) {

    }

    @Override
    public void _QdopenYYBLogin(int arg0) {

    }

    @Override
    public String _QdCallSdkFuncFromLua(String key, String arg, String callback) {
        LogHelper.i(TAG, "KEY======" + key + "&arg=======" + arg + "&callback=====" + callback);
        // Dispatches calls coming from the script layer by key; unknown keys do nothing. For
        // pushEnable and firstCharge, only "1" (case-insensitive) counts as true. The arg is
        // always returned unchanged.
        switch (key) {
            case "openLogoutActivity":
                openLogoutActivity();
                break;
            case "sendVipLevel":
                sendVipLevel(arg);
                break;
            case "pushEnable":
                pushEnable((arg.equalsIgnoreCase("1")));
                break;
            case "openCSCenter":
                openCSCenter();
                break;
            case "firstCharge":
                firstCharge((arg.equalsIgnoreCase("1")));
                break;

            default:
                break;
        }
        return arg;
    }

    public static void openLogoutActivity() {
        // The SDK's logout screen must be opened on the UI thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.openLogoutActivity();
                LogHelper.i(TAG, "sdk-------openlogout");
            }
        });
    }

    public static void pushEnable(boolean enable) {
        IGAWroksPlugin.getInstance().pushEnable(enable);
    }

    public static void openCSCenter() {
        sdk.openCSCenterAcitivity();
    }

    public static void firstCharge(boolean enable) {
        // Logs the First_Charge event whatever the value of the flag.
        IGAWroksPlugin.getInstance().firstTimeExperience("First_Charge");
        LogHelper.i(TAG, "sdk---------first charge");
    }

    public static void sdkPurchaseSuccess(int chargeId) {
    }

    public static void sendVipLevel(String vip_level) {
        LogHelper.i(TAG, "vip_level change: vip_" + vip_level);
        // For example, a vip_level of "5" logs "VIP_5".
        IGAWroksPlugin.getInstance().firstTimeExperience("VIP_" + vip_level);
    }

    /**
     * Each row links a game chargeId from 1 to 15 to a store product id and further text fields.
     * _QdopenPay looks rows up by chargeId, while authCharge and requestSendProduct look them up
     * by store product id. The Google table below differs only in the store part of each product
     * id.
     */
    public void initOneStoreChargeMap() {

        OrderManager orderManager = OrderManager.getInstance();

        orderManager.addOrder(1, "fmvb8d_gundo3d_onestore_001", "190황금", "3900", "Gold_120_2500");
        orderManager.addOrder(2, "4tx30z_gundo3d_onestore_002", "295황금", "5900", "Gold_295_5900");
        orderManager.addOrder(3, "c6113t_gundo3d_onestore_003", "550황금", "11000", "Gold_550_11000");
        orderManager.addOrder(4, "27cn54_gundo3d_onestore_004", "1700황금", "33000", "Gold_1700_33000");
        orderManager.addOrder(5, "j4701r_gundo3d_onestore_005", "2900황금", "55000", "Gold_2900_55000");
        orderManager.addOrder(6, "vx902w_gundo3d_onestore_006", "5500황금", "99000", "Gold_5500_99000");
        orderManager.addOrder(7, "41jd23_gundo3d_onestore_007", "8800황금", "149000", "Gold_8800_149000");
        orderManager.addOrder(8, "f7ruw4_gundo3d_onestore_008", "12000황금", "199000", "Gold_12000_199000");
        orderManager.addOrder(9, "i9vst3_gundo3d_onestore_009", "스페셜월정액", "33000", "Month_Special_33000 ");
        orderManager.addOrder(10, "1yfk3j_gundo3d_onestore_010", "군도월정액", "11000", "Month_Normal_11000");
        orderManager.addOrder(11, "exdc12_gundo3d_onestore_011", "팝업패키지1_1", "33000", "Package_1_33000");
        orderManager.addOrder(12, "v6b6df_gundo3d_onestore_012", "팝업패키지1_2", "55000", "Package_2_55000");
        orderManager.addOrder(13, "w7c9i5_gundo3d_onestore_013", "팝업패키지1_3", "99000", "Package_3_99000");
        orderManager.addOrder(14, "kh18jr_gundo3d_onestore_014", "팝업패키지2_1", "99000", "Package_4_99000");
        orderManager.addOrder(15, "yku7s5_gundo3d_onestore_015", "팝업패키지2_2", "33000", "Package_5_33000");
    }

    public void initGoogleStoreChargeMap() {

        OrderManager orderManager = OrderManager.getInstance();

        orderManager.addOrder(1, "fmvb8d_gundo3d_google_001", "190황금", "3900", "Gold_120_2500");
        orderManager.addOrder(2, "4tx30z_gundo3d_google_002", "295황금", "5900", "Gold_295_5900");
        orderManager.addOrder(3, "c6113t_gundo3d_google_003", "550황금", "11000", "Gold_550_11000");
        orderManager.addOrder(4, "27cn54_gundo3d_google_004", "1700황금", "33000", "Gold_1700_33000");
        orderManager.addOrder(5, "j4701r_gundo3d_google_005", "2900황금", "55000", "Gold_2900_55000");
        orderManager.addOrder(6, "vx902w_gundo3d_google_006", "5500황금", "99000", "Gold_5500_99000");
        orderManager.addOrder(7, "41jd23_gundo3d_google_007", "8800황금", "149000", "Gold_8800_149000");
        orderManager.addOrder(8, "f7ruw4_gundo3d_google_008", "12000황금", "199000", "Gold_12000_199000");
        orderManager.addOrder(9, "i9vst3_gundo3d_google_009", "스페셜월정액", "33000", "Month_Special_33000 ");
        orderManager.addOrder(10, "1yfk3j_gundo3d_google_010", "군도월정액", "11000", "Month_Normal_11000");
        orderManager.addOrder(11, "exdc12_gundo3d_google_011", "팝업패키지1_1", "33000", "Package_1_33000");
        orderManager.addOrder(12, "v6b6df_gundo3d_google_012", "팝업패키지1_2", "55000", "Package_2_55000");
        orderManager.addOrder(13, "w7c9i5_gundo3d_google_013", "팝업패키지1_3", "99000", "Package_3_99000");
        orderManager.addOrder(14, "kh18jr_gundo3d_google_014", "팝업패키지2_1", "99000", "Package_4_99000");
        orderManager.addOrder(15, "yku7s5_gundo3d_google_015", "팝업패키지2_2", "33000", "Package_5_33000");
    }

    private void requestSendProduct(Context context, final String data, final String order_id, final String paynum, final String price,
                                    final String storeProductId, final PurchaseVO purchaseVO) {

        // Charge endpoint used once the user-info lookup has succeeded.
        String url_pay = uri + "/api/charge/pang.php";

        LogHelper.i(TAG, "URL= " + url_pay);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_pay, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogHelper.i(TAG, response.toString());

                JSONObject jsonObject = null;
                String result = null;
                try {
                    // If the body is not JSON or has no "result", result stays null and the
                    // failure toast is shown.
                    jsonObject = new JSONObject(response);
                    result = jsonObject.getString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only result "0" consumes the purchase; any other result, or a network error,
                // leaves it unconsumed.
                if (result != null && result.equalsIgnoreCase("0")) {
                    LogHelper.i(TAG, "SendProductCallback succeed!");
                    PayPlugin.getInstance().CallConsumePurchase(purchaseVO);

                    String token_charge_type = "";

                    try {
                        token_charge_type = jsonObject.getString("charge_type");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // charge_type "0" and "1" each show their own completion toast; any other
                    // value shows no toast, but logging still goes on.
                    if ("0".equalsIgnoreCase(token_charge_type)) {
                        Toast.makeText(mContext, "구매가 완료 되었습니다.", Toast.LENGTH_LONG).show();
                    } else if ("1".equalsIgnoreCase(token_charge_type)) {
                        Toast.makeText(mContext, "구매가 완료 되었습니다. 구매하신 상품은 우편에서 수령해주세요.", Toast.LENGTH_LONG).show();
                    }

                    // SDK statistics
                    OrderEntity order = OrderManager.getInstance().getOrderByProductId(storeProductId);
                    // If the product id has no row, the analytics logging is skipped, but the
                    // purchase has already been consumed above.
                    if (order == null) {
                        LogHelper.e(TAG, "Error: order cannot be null!");
                        return;
                    }

                    String product_name = order.getProductName();
                    String categoryStr = order.getCategoryStr();
                    LogHelper.i(TAG, "orderId=" + order_id + "\n" +
                            "productId=" + storeProductId + "\n" +
                            "productName=" + product_name + "\n" +
                            "categoryStr=" + categoryStr
                    );

                    // The price is the backend's string; "11000" becomes 11000.0, logged to
                    // IGAWroksPlugin and to Facebook as KRW. A non-numeric price throws
                    // NumberFormatException here, after the consume has happened.
                    double _price = Double.parseDouble(price);
                    IGAWroksPlugin.getInstance().purchaseCompleteLog(order_id, storeProductId, product_name, _price, categoryStr);

                    AppEventsLogger logger = AppEventsLogger.newLogger(mContext);
                    Bundle bundle = new Bundle();
                    bundle.putString("pid", storeProductId);
                    logger.logPurchase(BigDecimal.valueOf(Double.parseDouble(price)), Currency.getInstance("KRW"), bundle);

                } else {
                    LogHelper.i(TAG, "SendProductCallback error,result=" + result);
                    Toast.makeText(mContext, "구매가 실패 되었습니다.", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is only logged; no toast is shown and the purchase is not
                // consumed.
                LogHelper.d(TAG, "Error: " + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sends the store type, debug flag, the SDK's auth data, the store order id, the
                // paynum (the payload from the purchase) and the backend price as form fields.
                Map<String, String> map = new HashMap<String, String>();

                map.put("debugMode", String.valueOf(GamePlatformSdk.debugMode));
                map.put("pay_type", GamePlatformSdk.storeType);
                map.put("data", data);

                map.put("order_id", order_id);
                map.put("paynum", paynum);
                map.put("price", price);

                return map;
            }
        };
        queue.add(stringRequest);
    }

    private void authCharge(final PurchaseVO msg) {
        LogHelper.i(TAG, "PurchaseSuccessListener " + " \n msg = " + msg.toString());

        final String orderId = msg.getOrderId();
        final String prduct_id = msg.getProduct_id();
        final String payLoad = msg.getPayload();

        LogHelper.i(TAG, "orderid======" + orderId + ",paynum=======" + payLoad);

        // Looks the row up by the store product id that the purchase reports.
        int chargeId = OrderManager.getInstance().getOrderByProductId(prduct_id).getChargeId();

        // Called with the charge id found in the product table.
        sdkPurchaseSuccess(chargeId);

        // Without a payload there is no paynum to look up, so nothing is verified or consumed.
        if (!payLoad.equalsIgnoreCase("")) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The payload goes into the query string without encoding; a payload of
                    // "p123", for example, gives ...&paynum=p123.
                    String url_userinfo = uri + "/api/pang/pang.php?ac=get_paynum_userinfo&paynum=" + payLoad;

                    LogHelper.i(TAG, "URL= " + url_userinfo);

                    StringRequest stringRequest = new StringRequest(Request.Method.GET, url_userinfo, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            LogHelper.d(TAG, response.toString());

                            String charname = "";
                            String curGameServer = "";
                            String price = "";

                            JSONObject jsonObject = null;
                            try {
                                // Expects {"data":{"roleName":..,"serverId":..,"price":..}}. If
                                // any key is missing, a JSONException jumps to the failure toast
                                // and no charge request is sent.
                                jsonObject = new JSONObject(response).getJSONObject("data");
                                charname = jsonObject.getString("roleName");
                                curGameServer = jsonObject.getString("serverId");
                                price = jsonObject.getString("price");
                                String payServerAuthData = Pgmp2Sdk.getInstance().getPayServerAuthData(msg);

                                LogHelper.i(TAG, "charName=" + charname + "&curGameServer=" + curGameServer +
                                        "&productPrice=" + price + "&payServerAuthData=" + payServerAuthData);

                                // The price forwarded here comes from the backend's response, not
                                // from the product table.
                                requestSendProduct(mContext, payServerAuthData, orderId, payLoad, price, prduct_id, msg);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "구매가 실패 되었습니다.", Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            LogHelper.d(TAG, "Error: " + error.getMessage());
                        }
                    });
                    queue.add(stringRequest);
                }
            });
        } else {
            LogHelper.i(TAG, "payload is null");
        }
    }
}
