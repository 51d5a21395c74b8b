/*
 * Shows a web page inside an Android Fragment and links the page's script to the SDK singleton and
 * to the hosting activity. onCreate reads the start path from the fragment arguments and reads
 * settings from Pgmp2Sdk. onCreateView sets up the WebView, adds a script bridge and starts a
 * WebSiteAsyncTask, whose onPostExecute loads the page on the UI thread. Calls from the page
 * arrive in JavaScriptMethods and are posted to mHandler, which decodes the payload and drives
 * login state, SDK callbacks and the activity's finish. Pop-up windows become child WebViews of
 * the main view, and onDestroy destroys them along with it; onCreate must run before onCreateView,
 * which reads the values it stores.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.FragmentConst;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.IntentKeyVO;

import lorrevex.util.Utils;

import sdk.android.util.AppUtils;

/**
 * Fragment that holds one WebView plus any pop-up WebViews the page opens, with the page's script
 * bridged to the SDK.
 */
public class FragmentSimpleApiSdkAdWebSite extends Fragment{

    /**
     * If Form View Zoom True , Input Form View False
     */
    private boolean isInputForm;
    private int fragmentTp = 0;
    /**
     * Parsed from the fragment arguments in onCreate. It stays null if parsing throws, and then
     * both the page load and isHomeOrigin fail.
     */
    private IntentKeyVO intentKeyVO = null;
    /**
     * Set in onCreateView and nulled in onDestroy. The async task and the bridge check it for
     * null, so work that arrives after destruction does nothing.
     */
    private WebView webViewSimpleApiSdkAdWebSite = null;
    private AppInfoVO appInfoVO = null;
    private InitGameVO initGameVO = null;
    /**
     * When non-empty it takes priority over the task's own URL in onPostExecute, and it is cleared
     * after one use.
     */
    private String curWebUrl = null;
    /**
     * Created without a Looper, so it posts to the looper of the thread that builds the fragment.
     * The bridge methods use it to move their work off the WebView's script thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Both flags are overwritten from the SDK in onCreate, so the initial true only lasts until
     * onCreate runs.
     */
    private boolean isNotUseWebViewCaChe =  true;
    private boolean isFullScreen =  true;

    private View.OnClickListener setOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
        // A null initGameVO makes onCreateView inflate the layout but skip all WebView setup and
        // loading.
        initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
        // Zoom support and built-in zoom controls in onCreateView follow this flag, so with false
        // the page cannot be zoomed.
        isInputForm = false;

        try {
            // On failure the exception is only printed. intentKeyVO stays null, so getPath later
            // throws inside onCreateView's catch and no page is loaded.
            intentKeyVO = FragmentConst.setIntentKeyVO(getArguments());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        isNotUseWebViewCaChe = Pgmp2Sdk.getInstance().isNotUseWebViewCaChe();
       isFullScreen  =  Pgmp2Sdk.getInstance().isSimpleApiSdkAdWebSiteFullScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {

            Pgmp2Sdk.getInstance().isGameOrientationLandScape();
            // Layout and view ids are looked up by name through PgpLink rather than through R
            // constants.
            view = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_simpleapi_ad_website"), container, false);
            webViewSimpleApiSdkAdWebSite = ((WebView) view.findViewById(PgpLink.getResourceId("webViewSimpleApiSdkAdWebSite")));

            if (initGameVO != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // Software rendering for the WebView on API 11 and above, where layer types
                    // exist.
                    webViewSimpleApiSdkAdWebSite.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                webViewSimpleApiSdkAdWebSite.setWebViewClient(new MyWebViewClient());
                webViewSimpleApiSdkAdWebSite.setWebChromeClient(new MyWebChromeClient());
                // Page script reaches the methods of JavaScriptMethods under the global name
                // smilemeka_android_bridge.
                webViewSimpleApiSdkAdWebSite.addJavascriptInterface(new JavaScriptMethods(), "smilemeka_android_bridge");

                WebSettings webSettings = webViewSimpleApiSdkAdWebSite.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                // Multiple-window support is needed for MyWebChromeClient.onCreateWindow to be
                // called when the page opens a new window.
                webSettings.setSupportMultipleWindows(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setSavePassword(false);
                webSettings.setSaveFormData(false);

                webSettings.setSupportZoom(isInputForm);
                webSettings.setBuiltInZoomControls(isInputForm);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    webSettings.setDisplayZoomControls(false); //줌 컨트롤 없애기
                }

                if(isNotUseWebViewCaChe){
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                }
                // Loading is deferred to the task's onPostExecute on the UI thread, so the page
                // starts loading after onCreateView returns.
                new WebSiteAsyncTask(intentKeyVO.getPath()).execute();
            }
        } catch (Exception ex) {
            if (Pgmp2Sdk.getInstance().isDebug()) {
                ex.printStackTrace();
            }
        }

        // Null if inflation itself threw.
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pop-up WebViews from onCreateWindow are children of the main view, so they are destroyed
        // first. The main view is then detached from its parent and destroyed.
        if (webViewSimpleApiSdkAdWebSite != null) {
            for (int i = 0; i < webViewSimpleApiSdkAdWebSite.getChildCount(); i++) {
                View child = webViewSimpleApiSdkAdWebSite.getChildAt(i);
                if (child instanceof WebView) {
                    ((WebView) child).destroy();
                }
            }
            webViewSimpleApiSdkAdWebSite.removeAllViews();
            if (webViewSimpleApiSdkAdWebSite.getParent() instanceof ViewGroup) {
                ((ViewGroup) webViewSimpleApiSdkAdWebSite.getParent()).removeView(webViewSimpleApiSdkAdWebSite);
            }
            webViewSimpleApiSdkAdWebSite.destroy();
            // Nulling the field makes isHomeOrigin return false and the pending onPostExecute skip
            // loading.
            webViewSimpleApiSdkAdWebSite = null;
        }
        super.onDestroy();
    }

    /**
     * WebView 뒤로 가기 체크
     */
    public boolean onBackPressed() {
        // Returns true in every case. When a game check is active it fires
        // OnCheckActivityCloseListener; otherwise, when no user is logged in, it fires
        // OnNoLoginCloseListener. Neither branch moves back through WebView history.
        if (Pgmp2Sdk.getInstance().isDebug()) {
            Log.d("PGMP2SDK", "PGMP2SDK,SimpleApiSdkAdWebSite. Fragment onBackPressed");
        }

        if (Pgmp2Sdk.getInstance().isCheckGame() && PgpLink.getCallBackListener() != null) {
            PgpLink.getCallBackListener().OnCheckActivityCloseListener();
            if (Pgmp2Sdk.getInstance().isDebug()) {
                Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnCheckActivityCloseListener(BackButton)");
            }
        } else if (!Pgmp2Sdk.getInstance().isLogined() && PgpLink.getCallBackListener() != null) {
            PgpLink.getCallBackListener().OnNoLoginCloseListener();
            if (Pgmp2Sdk.getInstance().isDebug()) {
                Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(BackButton)");
            }
        }
        return true;
    }

    /**
     * 현재 페이지가 시작 페이지와 같은 출처인지 여부
     */
    private boolean isHomeOrigin() {
        // False when the view has been destroyed or no start path was parsed. Otherwise the SDK
        // compares the start path's origin with the current URL, and the bridge uses the result to
        // limit which pages can act.
        return webViewSimpleApiSdkAdWebSite != null && intentKeyVO != null
                && Pgmp2Sdk.getInstance().isSameOrigin(intentKeyVO.getPath(), webViewSimpleApiSdkAdWebSite.getUrl());
    }

    /**
     * Loads the given URL, or a pending curWebUrl, once onPostExecute runs on the UI thread.
     */
    public class WebSiteAsyncTask extends AsyncTask<Void, Integer, String> {
        String url =null;
        public WebSiteAsyncTask (String url){
            this.url =url;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The loop exits on its first pass either way, so the background step returns "" at
            // once.
            while (true) {
                if (isCancelled()) {
                    break;
                }
                break;
            }
            return "";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String ret) {
            if (webViewSimpleApiSdkAdWebSite != null) {
                if (curWebUrl != null && !curWebUrl.isEmpty()) {
                    // A non-empty curWebUrl overrides the constructor URL. Clearing it afterwards
                    // means a later task loads its own URL.
                    webViewSimpleApiSdkAdWebSite.loadUrl(curWebUrl);
                } else {
                    webViewSimpleApiSdkAdWebSite.loadUrl(url);
                }
                curWebUrl = null;
                cancel(true);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Turns pop-up windows into child WebViews and shows script alert and confirm calls as native
     * dialogs titled with the SDK's company name.
     */
    final class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {
            // The pop-up gets its own settings, including file and content access, and shares this
            // chrome client, so pop-ups it opens are also attached to the main view.
            WebView newWebView = new WebView(getActivity());
            WebSettings settings = newWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);

            newWebView.setWebChromeClient(this);
            newWebView.setWebViewClient(new MyWebViewClient());
            // Attaching the pop-up to the main view lets onDestroy find and destroy it.
            webViewSimpleApiSdkAdWebSite.addView(newWebView);
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
            // Handing the new view through WebViewTransport and sending the message completes the
            // window opening; returning true confirms that a window was created.
            resultMsg.sendToTarget();

            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            // On API 21 and above, a closing window whose URL contains the Google OAuth2 address
            // leaves the activity open. Any other close, including a null window or URL, finishes
            // the whole hosting activity.
            if ((window != null && window.getUrl() != null && window.getUrl().indexOf("https://accounts.google.com/o/oauth2") > -1) && Build.VERSION.SDK_INT >= 21) {
            } else {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }

        @Override
        public boolean onJsAlert(final WebView view, String url, String message, final JsResult result) {
            // The dialog cannot be cancelled, so the page's alert stays blocked until OK calls
            // result.confirm.
            new AlertDialog.Builder(view.getContext(), AppUtils.getThemeDialogAlert())
                    .setCancelable(false)
                    .setTitle(Pgmp2Sdk.getInstance().getCompanyName())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            }
                    ).create().show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // OK confirms and Cancel cancels. Because the dialog cannot be dismissed any other
            // way, the script's confirm always gets one of the two answers.
            new AlertDialog.Builder(view.getContext(), AppUtils.getThemeDialogAlert())
                    .setCancelable(false)
                    .setTitle(Pgmp2Sdk.getInstance().getCompanyName())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            })
                    .create()
                    .show();
            return true;


        }
    }

    /**
     * Sends special URL schemes to other apps and loads every other URL in the view that asked.
     */
    final class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.startsWith("sms:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    if (getActivity() != null) {
                        getActivity().startActivity(intent);
                    }
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    if (getActivity() != null) {
                        getActivity().startActivity(intent);
                    }
                } else if (Pgmp2Sdk.getInstance().isFaceBookURL(url)) { //for 페이스북 연동
                    // First tries the app link that the SDK builds from the URL. If starting it
                    // throws, the catch opens the original web URL with ACTION_VIEW.
                    try { //1차적으로 특정 앱을 실행해 본다.
                        Uri uri = Uri.parse(Pgmp2Sdk.getInstance().getFaceBookAppSchemURL(url));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        FragmentSimpleApiSdkAdWebSite.this.startActivity(intent);
                    } catch (Exception e) { //권한이 없거나 설치가 안돼 있다면 예외가 발생하므로, 그러면 실제 웹URL을 매핑한다.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        FragmentSimpleApiSdkAdWebSite.this.startActivity(intent);
                    }
                } else if (Pgmp2Sdk.getInstance().isNewAppToURI(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (getActivity() != null) {
                        getActivity().startActivity(intent);
                    }
                } else {
                    view.loadUrl(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // With caching turned off, cache and history are wiped after each page finishes, so
            // the view keeps no back history.
            if (view != null && isNotUseWebViewCaChe) {
                view.clearCache(true);
                view.clearHistory();
            }
            super.onPageFinished(view, url);
        }

    }

    /**
     * Methods that page script calls through the bridge. Each one posts its work to mHandler so
     * that views and the activity are touched on that looper.
     */
    final class JavaScriptMethods {
        public JavaScriptMethods() {
        }

        /**
         * 웹 뷰 종료
         * <p/>
         * WebView Finish
         *
         * @param encdata param encdata
         */
        @JavascriptInterface
        public void webViewClose(final String encdata) {
            // Always ends by finishing the activity when one is present. A payload whose decoded
            // result code is below 1, such as 0, first shows the not-connected message; code 1
            // finishes the activity with no message.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (encdata != null && !encdata.isEmpty()) {
                            // The payload is URL-decoded, then parsed into a result with a code
                            // and a response map; without a map nothing more is checked.
                            String successText = Utils.urlDecode(encdata);
                            PgmpApiResultVO pgmpApiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(successText);
                            if (pgmpApiResultVO != null && pgmpApiResultVO.getResponseMap() != null) {
                                if (pgmpApiResultVO.getCode() < 1) {
                                    try {
                                        String noConnectMsg = "" + PgpLink.getLanguageString().getCommon_not_connect_message();
                                        Toast.makeText(getActivity(), noConnectMsg, Toast.LENGTH_SHORT).show();
                                        getActivity().finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        /**
         * 콜백 함수 호출
         * call back Function
         *
         * @param action  webview_response_login, webview_response_logout or webview_response_null
         * @param encdata Data for Callback
         * @param isFinish WebView Finish , true or false
         */
        @JavascriptInterface
        public void webViewResponse(final String action, final String encdata, final
        String isFinish) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only pages with the same origin as the start path can drive login state;
                    // calls from other pages are dropped.
                    if (!isHomeOrigin()) {
                        return;
                    }
                    try {
                        if (encdata != null && !encdata.isEmpty()) {
                            String successText = Utils.urlDecode(encdata);
                            PgmpApiResultVO pgmpApiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(successText);
                            if (pgmpApiResultVO != null && pgmpApiResultVO.getResponseMap() != null) {
                                // Only a result code of exactly 1 acts. A null action throws and
                                // the catch swallows it, and isFinish matches only the exact
                                // lowercase "true".
                                if (pgmpApiResultVO.getCode() == 1) {
                                    if (action.equals("webview_response_logout")) {
                                        // Logout clears the game user even when isFinish is not
                                        // "true". The logout callback and the finish run only when
                                        // it is "true".
                                        Pgmp2Sdk.getInstance().clearGameUser();
                                        if (isFinish.equals("true") && PgpLink.getCallBackListener() != null) {
                                            PgpLink.getCallBackListener().OnLogoutListener();
                                            if (Pgmp2Sdk.getInstance().isDebug()) {
                                                Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnLogoutListener(FragmentSimpleApiSdkAdWebSite)");
                                            }
                                        }
                                        if (isFinish.equals("true") && getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    } else if (action.equals("webview_response_login")) {
                                        // The activity is finished before the login result is
                                        // stored and any follow-up screen is opened. Open types
                                        // not listed below open nothing.
                                        if (isFinish.equals("true") && getActivity() != null) {
                                            getActivity().finish();
                                        }

                                        PgmpApiResultVO loginCompleteVO = Pgmp2Sdk.getInstance().setLoginCompleteVO(pgmpApiResultVO);
                                        if (loginCompleteVO.getOpenType() == 4130) {//팝업 리스트
                                            Pgmp2Sdk.getInstance().openPopupListActivity();
                                        } else if (loginCompleteVO.getOpenType() == 4100) {//로그인 후 이동 팝업
                                            Pgmp2Sdk.getInstance().openLoginAftrNotice();
                                        } else if (loginCompleteVO.getOpenType() == 460) {//회원 탈퇴 복귀 팝업
                                            Pgmp2Sdk.getInstance().openDeleteMemberActivity();
                                        } else if (loginCompleteVO.getOpenType() == 420) {//회원 차단(정지)
                                            Pgmp2Sdk.getInstance().openBlockMemberActivity();
                                        }

                                    }else if (action.equals("webview_response_null")) {
                                        // The null action has no data effect; it only finishes the
                                        // activity when asked.
                                        if (isFinish.equals("true") && getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        }

        /**
         * ClipBoard
         *
         * @param clipdata
         */
        @JavascriptInterface
        public void webViewClipBoard(final String clipdata) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    //ClipBoard
                    if (clipdata != null && !clipdata.isEmpty() && isHomeOrigin()) {
                        // Copying needs non-empty text and a page with the same origin as the
                        // start path; otherwise the call does nothing.
                        Pgmp2Sdk.getInstance().copyClipBoard(clipdata);
                    }
                }
            });
        }
    }

}
