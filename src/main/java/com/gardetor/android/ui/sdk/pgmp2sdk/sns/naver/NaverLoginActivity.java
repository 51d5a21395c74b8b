/*
 * Runs a Naver OAuth login in a dimmed popup activity, fetches the user's Naver profile as XML,
 * and passes it to PgpNaver for either a login or a guest upgrade, chosen by the "apiName" intent
 * extra. onCreate loads app and init-game data from Pgmp2Sdk, then calls initData. initData
 * configures OAuthLogin, logs out, and either opens the Naver login screen or, when a token is
 * still present, starts RequestApiTask directly. mOAuthLoginHandler receives the login outcome; on
 * success, RequestApiTask fetches the profile off the main thread and passes the XML to
 * AsyncTaskNaverProfile on the UI thread. That method parses the profile, calls PgpNaver, may open
 * a follow-up screen, and then finishes the activity.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.sns.naver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginDefine;
import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.json.simple.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import sdk.android.util.AppUtils;

/**
 * 네이버 Oauth 연동 로그인 화면 Activity.
 *
 */
public class NaverLoginActivity extends Activity {
    /**
     * Read from the current language strings when the activity is created, and passed to
     * OAuthLogin.init as the client name.
     */
    private String OAUTH_CLIENT_NAME = PgpLink.getLanguageString().getNaver_login_title();
    /**
     * These three stay null unless initData fills them from the init-game Naver map or, when the
     * cafe plug SDK is in use, from PgpNaver.
     */
    private String OAUTH_callback_intent_url = null;
    private String OAUTH_CLIENT_ID = null;
    private String OAUTH_CLIENT_SECRET = null;

    private Activity curAct;
    private Context curCtx;
    private OAuthLogin mOAuthLoginInstance;
    /**
     * Set by AsyncTaskNaverProfile. It maps each child element name under the first data element
     * to a map of that child's own child names and text.
     */
    private Map<String, HashMap<String, String>> naverProfileMap = null;
    /**
     * Keys into naverProfileMap: the "result" entry holds resultcode, and the "response" entry
     * holds the user profile fields.
     */
    private final String xmlUserResult = "result";
    private final String xmlUserProfile = "response";

    private AppInfoVO appInfoVO = null;
    private InitGameVO initGameVO = null;
    /**
     * Read from the launching intent and compared later to pick the PgpNaver call; it stays null
     * when the extra is absent.
     */
    private String apiName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.curAct = this;
        this.curCtx = this;
        this.initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
        this.appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.size() > 0) {
            if (bundle.containsKey("apiName")) {
                this.apiName = bundle.getString("apiName");
            }
        }
        // Orientation and theme are applied before anything is shown, so the popup follows the
        // game's settings.
        super.setRequestedOrientation(Pgmp2Sdk.getInstance().getGameOrientationResId());
        int theme = AppUtils.getThemePanel();
        this.setTheme(theme);
        this.setFinishOnTouchOutside(false);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        // A fresh LayoutParams replaces the window attributes, setting only the dim-behind flag
        // with a dim amount of 0.2.
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.2f;
        this.getWindow().setAttributes(lpWindow);

        OAuthLoginDefine.DEVELOPER_VERSION = false;
        initData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration config = newConfig;
        // Both orientations are accepted with no extra handling.
        switch (config.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
        }
    }

    private void updateView() {
    }

    private void initData() {
        try {
            this.mOAuthLoginInstance = OAuthLogin.getInstance();
            if (this.initGameVO != null && this.initGameVO.getNaverApiMap() != null && this.initGameVO.getNaverApiMap().size() > 0) {
                // If any of these keys is missing, get returns null and toString throws. The catch
                // at the end then ends initData without starting a login.
                this.OAUTH_callback_intent_url = this.initGameVO.getNaverApiMap().get("package_name").toString();
                this.OAUTH_CLIENT_ID = this.initGameVO.getNaverApiMap().get("client_id").toString();
                this.OAUTH_CLIENT_SECRET = this.initGameVO.getNaverApiMap().get("client_secret").toString();
            }

            // The cafe plug SDK's id and secret override any values read from the init-game map.
            if (PgpNaver.getInstance().isUseNaverCafePlugSdk()) {
                // 네이버 카페 Plug SDK 를 사용할 때는 PgpNaver 의 OAUTH_CLIENT_ID, OAUTH_CLIENT_SECRET 값을 사용한다.
                 this.OAUTH_CLIENT_ID = PgpNaver.getInstance().clientId;
                 this.OAUTH_CLIENT_SECRET = PgpNaver.getInstance().clientSecret;
            }

            // If either credential is null or empty, no login starts and the activity stays open;
            // only a debug log is written.
            if (this.OAUTH_CLIENT_ID != null && !this.OAUTH_CLIENT_ID.isEmpty()
                    && this.OAUTH_CLIENT_SECRET != null && !this.OAUTH_CLIENT_SECRET.isEmpty()) {

                // Versions above JELLY_BEAN use the four-argument init. Older versions also pass
                // the callback intent URL, taken from the "package_name" entry.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    this.mOAuthLoginInstance.init(this.curCtx, this.OAUTH_CLIENT_ID, this.OAUTH_CLIENT_SECRET, this.OAUTH_CLIENT_NAME);
                } else {
                    this.mOAuthLoginInstance.init(this.curCtx, this.OAUTH_CLIENT_ID, this.OAUTH_CLIENT_SECRET, this.OAUTH_CLIENT_NAME, this.OAUTH_callback_intent_url);
                }
                if(this.mOAuthLoginInstance != null) {
                    // Logout runs before the token check below, and the following step depends on
                    // whether an access token is still available afterwards.
                    this.mOAuthLoginInstance.logout(this.curCtx);
                }
                String url = null;
                if(this.mOAuthLoginInstance != null) {
                    url = this.mOAuthLoginInstance.getAccessToken(this.curCtx);
                }

                // A non-null access token skips the Naver login screen and goes straight to the
                // profile request. Otherwise the login activity opens and reports back to
                // mOAuthLoginHandler.
                if(url != null && this.mOAuthLoginInstance != null) {
                    new RequestApiTask().execute();
                } else {
                    this.mOAuthLoginInstance.startOauthLoginActivity(this, this.mOAuthLoginHandler);
                }
            } else {
                if (Pgmp2Sdk.getInstance().isDebug()) {
                    Log.d("PGMP2SDK", "PGMP2SDK, NaverLoginActivity. OAUTH is NULL.");
                }
            }
        } catch (Exception e) { e.printStackTrace();
        }
    }

    /**
     * Called by OAuthLogin when its login activity ends. On success with a non-empty access token,
     * it starts the profile fetch; a successful run with a null or empty token starts nothing.
     * Every failure branch finishes this activity.
     */
    private OAuthLoginHandler mOAuthLoginHandler = new OAuthLoginHandler() {
        @Override
        public void run(boolean success) {
            String url = null;
            try {
                if (success) {
                    url = mOAuthLoginInstance.getAccessToken(curCtx);
                    String url2 = mOAuthLoginInstance.getRefreshToken(curCtx);
                    long expiresIn = mOAuthLoginInstance.getExpiresAt(curCtx);
                    String tokenType = mOAuthLoginInstance.getTokenType(curCtx);
                    if(url != null && !url.isEmpty()) {
                        new RequestApiTask().execute();
                    }
                } else {
                    String errorCode = mOAuthLoginInstance.getLastErrorCode(curCtx).getCode();
                    String errorDesc = mOAuthLoginInstance.getLastErrorDesc(curCtx);
                    if (Pgmp2Sdk.getInstance().isDebug()) {
                        Log.d("PGMP2SDK", "PGMP2SDK, OAuthLoginHandler mOAuthLoginHandler. errorCode("+errorCode+"), errorDesc("+errorDesc+")");
                    }
                    if (errorCode != null) {
                        if (errorCode.equals("user_cancel")) {
                            // A user cancel closes the activity quietly, with no toast. During a
                            // plain login it also sets a result and notifies the no-login close
                            // listener; during an upgrade only the finish below runs.
                            if (NaverLoginActivity.this.apiName.equals("naver_login.jsp")) {
                                Intent data = new Intent();
                                // The result code 666 is set with an empty Intent for whichever
                                // activity started this one.
                                setResult(666, data);
                                if (PgpLink.getCallBackListener() != null) {
                                    PgpLink.getCallBackListener().OnNoLoginCloseListener();
                                    if (Pgmp2Sdk.getInstance().isDebug()) {
                                        Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(GooglePlusSignInActiviy)");
                                    }
                                }
                            }
                        } else {
                            // Any error code other than a user cancel shows the shared
                            // network-error title and message.
                            String message = PgpLink.getLanguageString().getCommon_network_error_title() + "\n";
                            message += PgpLink.getLanguageString().getCommon_not_connect_message();
                            Toast.makeText(curCtx, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // This is reached on every failure, including when errorCode is null.
                    curAct.finish();
                }
            } catch (Exception e) { e.printStackTrace();
            }
        };
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode ) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    if (Pgmp2Sdk.getInstance().isLogined()) {
                        curAct.finish();
                    } else {
                        if (PgpLink.getCallBackListener() != null) {
                            PgpLink.getCallBackListener().OnNoLoginCloseListener();
                            if (Pgmp2Sdk.getInstance().isDebug()) {
                                Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(NaverLoginActiviy-BackButton)");
                            }
                        }
                        curAct.finish();
                    }
                } catch (Exception e) { e.printStackTrace();
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * Runs on the UI thread from RequestApiTask.onPostExecute. A null strXml makes the
     * StringReader constructor throw, which lands in a catch and ends in finishWithLoginFail.
     */
    private void AsyncTaskNaverProfile(String strXml) {
        try {
            String url = null;
            url = this.mOAuthLoginInstance.getAccessToken(this.curCtx);
            String url2 = this.mOAuthLoginInstance.getRefreshToken(this.curCtx);
            long expiresIn = this.mOAuthLoginInstance.getExpiresAt(this.curCtx);
            String tokenType = this.mOAuthLoginInstance.getTokenType(this.curCtx);

            try {
                InputSource is = new InputSource(new StringReader(strXml));

                DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
                // Coalescing merges CDATA into the surrounding text, so getTextContent returns one
                // value for each profile field.
                df.setCoalescing(true);
                // DOCTYPE 선언을 막아 외부 엔티티를 읽지 않도록 한다. 지원하지 않는 파서에서는 무시한다.
                try {
                    df.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException e) { }
                DocumentBuilder db = df.newDocumentBuilder();
                Document doc = db.parse(is);
                doc.getDocumentElement().normalize();

                XPath xpath = XPathFactory.newInstance().newXPath();
                String expression = "//data";
                // Only the first data element is read; any later ones are ignored.
                NodeList nodeList = (NodeList) xpath.evaluate(expression, doc, XPathConstants.NODESET);
                if (nodeList.getLength() > 0) {
                    naverProfileMap = new HashMap<String, HashMap<String, String>>();
                    Node node1 = nodeList.item(0);
                    if (node1 != null) {
                        if (node1.getNodeType() == Node.ELEMENT_NODE) {
                            NodeList childList = node1.getChildNodes();
                            if (childList != null && childList.getLength() > 0) {
                                for (int j = 0; j < childList.getLength(); j++) {
                                    Node tmpNode = childList.item(j);
                                    // Children that are not elements, such as whitespace text,
                                    // still get an entry keyed by their node name (for example
                                    // "#text") with a null map.
                                    HashMap<String,String> valueList = null;
                                    if (tmpNode != null) {
                                        if (tmpNode.getNodeType() == Node.ELEMENT_NODE) {
                                            valueList = new HashMap<String, String>();
                                            NodeList lstValue = tmpNode.getChildNodes();
                                            if (lstValue != null && lstValue.getLength() > 0) {
                                                for (int k = 0; k < lstValue.getLength(); k++) {
                                                    // If a child name repeats, the later text replaces
                                                    // the earlier one in valueList.
                                                    valueList.put(lstValue.item(k).getNodeName(), lstValue.item(k).getTextContent());
                                                }
                                            }
                                        }
                                    }
                                    naverProfileMap.put(childList.item(j).getNodeName(), valueList);
                                }
                            }
                        }
                    }
                }
                if (this.naverProfileMap != null && this.naverProfileMap.size() > 0) {
                    HashMap<String,String> userResultList =  this.naverProfileMap.get(this.xmlUserResult);
                    JSONObject objUser = new JSONObject();
                    if (userResultList != null) {
                        // Only resultcode "00" is accepted. For example, a response with id and
                        // email children gives objUser {id, email}; any other result code, or an
                        // empty response, leaves objUser null.
                        if (userResultList.get("resultcode") != null && userResultList.get("resultcode").equals("00")) {

                            HashMap<String,String> userProfileList =  this.naverProfileMap.get(this.xmlUserProfile);
                            if (userProfileList != null && userProfileList.size() > 0) {
                                Iterator it = userProfileList.keySet().iterator();
                                while (it.hasNext()) {
                                    String key = (String) it.next();
                                    objUser.put(key, userProfileList.get(key));
                                }
                                userProfileList = null;
                            } else {
                                objUser = null;
                            }
                        } else {
                            objUser = null;
                        }
                    } else {
                        objUser = null;
                    }

                    // The PgpNaver call is made only when objUser is non-empty and client API
                    // execution is allowed; otherwise the login is treated as failed. A null
                    // apiName throws here, and the catch below handles it as a failed login.
                    if (objUser != null && objUser.size() > 0 && Pgmp2Sdk.getInstance().isClientApiExecute()) {
                        if (this.apiName.equals("upgrade_guest_to_naver.jsp")) {
                            PgmpApiResultVO vo = PgpNaver.getInstance().upgradeGuestToNaver(objUser);
                            if (vo.getCode() == 1) {
                                // This activity is finished before the success screen is opened.
                                this.curAct.finish();
                                Pgmp2Sdk.getInstance().openGuestUpgradeSuccessActivity(vo);
                            } else {
                                // A failed upgrade shows a toast only when the server message is
                                // non-empty; the activity closes either way.
                                if (!vo.getMessage().isEmpty()) {
                                    String message = PgpLink.getLanguageString().getNaver_upgrade_guest_title() + "\n";
                                    message += vo.getMessage();
                                    Toast.makeText(this.curCtx, message, Toast.LENGTH_SHORT).show();
                                }
                                this.curAct.finish();
                            }
                        } else if (this.apiName.equals("naver_login.jsp")) {
                            PgmpApiResultVO vo = PgpNaver.getInstance().naverLoginApi(objUser);
                            if (vo.getCode() == 1) {
                                this.curAct.finish();
                                // After a successful login, the open type chooses at most one
                                // follow-up screen; any other value opens none.
                                if (vo.getOpenType() == 4130) {
                                    Pgmp2Sdk.getInstance().openPopupListActivity();
                                } else if (vo.getOpenType() == 4100) {
                                    Pgmp2Sdk.getInstance().openLoginAftrNotice();
                                } else if (vo.getOpenType() == 460) {
                                    Pgmp2Sdk.getInstance().openDeleteMemberActivity();
                                } else if (vo.getOpenType() == 420) {
                                    Pgmp2Sdk.getInstance().openBlockMemberActivity();
                                }
                            } else {
                                this.curAct.finish();
                            }
                        } else {
                            // An unrecognised apiName closes the activity without calling the
                            // server.
                            this.curAct.finish();
                        }
                    } else {
                        finishWithLoginFail();
                    }
                } else {
                    finishWithLoginFail();
                }
            } catch (SAXException e) { e.printStackTrace();
                finishWithLoginFail();
            } catch (IOException e) { e.printStackTrace();
                finishWithLoginFail();
            } catch (ParserConfigurationException e) { e.printStackTrace();
                finishWithLoginFail();
            } catch (XPathExpressionException e) { e.printStackTrace();
                finishWithLoginFail();
            } catch (Exception e) { e.printStackTrace();
                finishWithLoginFail();
            }
        } catch (Exception e) { e.printStackTrace();
            finishWithLoginFail();
        }
    }

    /**
     * The isFinishing guard skips the toast when a branch has already finished the activity, for
     * example when an exception is thrown after the finish call on the success path.
     */
    private void finishWithLoginFail() {
        if (this.curAct.isFinishing()) {
            return;
        }
        try {
            String message = "";
            message += PgpLink.getLanguageString().getNaver_login_fail_title();
            Toast.makeText(this.curCtx, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) { e.printStackTrace();
        }
        this.curAct.finish();
    }

    /**
     * Makes the profile request on a background thread and passes the response, which may be null,
     * to AsyncTaskNaverProfile on the UI thread.
     */
    private class RequestApiTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() { }

        @Override
        protected String doInBackground(Void... params) {
            String result = null;
            String url = mOAuthLoginInstance.getAccessToken(curCtx);
            result = mOAuthLoginInstance.requestApi(curCtx, url, "https://openapi.naver.com/v1/nid/getUserProfile.xml");
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            AsyncTaskNaverProfile(result);
        }
    }

    /**
     * Logs out and deletes the stored token on a background thread, then calls updateView on the
     * UI thread.
     */
    private class DeleteTokenTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            mOAuthLoginInstance.logoutAndDeleteToken(curCtx);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            updateView();
        }
    }

    /**
     * Refreshes the access token on a background thread, then calls updateView.
     */
    private class RefreshTokenTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            return mOAuthLoginInstance.refreshAccessToken(curCtx);
        }

        @Override
        protected void onPostExecute(String res) {
            updateView();
        }
    }
}
