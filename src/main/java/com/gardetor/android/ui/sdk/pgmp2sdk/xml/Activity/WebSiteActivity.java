/*
 * Shows a server page from the SDK in a WebView with back, forward, reload and close buttons, and
 * passes the page's actions back to the SDK. onCreate reads the launch extras and sets up the
 * WebView. It then hands the built URL to WebSiteAsyncTask, whose onPostExecute loads it and
 * records it as the home URL. The page calls the pgmpsdk_bridge JavaScript interface to close the
 * screen, copy text or report login, logout and product results, and those calls are posted to the
 * UI thread through mHandler. MyWebChromeClient handles popups, dialogs and file uploads,
 * collecting camera or gallery images that onActivityResult hands back to the page.
 * MyWebViewClient sends sms, tel, Facebook and external-app links to other apps.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.xml.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;

import lorrevex.util.SimpleJSONUtils;
import lorrevex.util.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.simple.JSONArray;

import sdk.android.util.AppUtils;
import sdk.android.util.RealPathUtils;

/**
 * 웹페이지 Activity
 */
public class WebSiteActivity extends Activity
{
    /**
     * MIME filter shared by both gallery intents, so the file chooser only ever offers images.
     */
    private static final String TYPE_IMAGE = "image/*";

    // Activitiy 화면 방향 (단말 기기의 감지에 따라 작동)
    private int orientationResId    = 0;
    // 서버 URL Path
    private String path             = null;
    // AppData, NetData
    private String appdata          = null;
    /**
     * Passed with path and appdata to Pgmp2Sdk.getWebViewUrl when the start URL is built.
     */
    private String netdata          = null;
    // 입력폼 페이지 여부
    private boolean isInputForm     = false;
    /**
     * Defaults to true; only a false "isCloseBtn" extra changes it, and that hides the close
     * button at the end of onCreate.
     */
    private boolean isCloseBtn      = true;
    // 웹뷰
    private WebView  webViewWebSite     = null;
    // 회사 이름
    private TextView textWebSiteCompanyName = null;
    // 이전, 다음, 새로고침, 닫기 버튼
    private ImageButton ibtnWebSitePrev = null;
    /**
     * Each toolbar button shares the setOnClick listener, which tells them apart by resource id.
     */
    private ImageButton ibtnWebSiteNext = null;
    private ImageButton ibtnWebSiteRefresh  = null;
    private ImageButton ibtnWebSiteClose    = null;
    // 액티비티
    private Activity curAct = null;
    // 컨텍스트
    private Context curCtx  = null;
    // 앱 정보
    private AppInfoVO appInfoVO = null;
    // 초기화 정보
    private InitGameVO initGameVO   = null;
    // 설정되어 있으면 처음 URL 대신 불러올 URL
    private String curWebUrl        = null;
    /**
     * Created while the activity is constructed on the main thread, so posted Runnables run on the
     * UI thread; JavascriptInterface methods are called off that thread and post their work here.
     */
    private Handler mHandler = new Handler();
    /**
     * Set only in WebSiteAsyncTask.onPostExecute to the built start URL; isHomeOrigin compares the
     * current page against it.
     */
    private String homeWebViewUrl = null;

    /**
     * Overwritten from the SDK in onCreate; when true, the WebView runs with LOAD_NO_CACHE and
     * onPageFinished wipes cache and history after each page, so Prev has no earlier entry to
     * return to.
     */
    private boolean isNotUseWebViewCaChe = true;

    /**
     * Pending upload callback from the legacy openFileChooser hooks; at most one is held and it is
     * cleared once answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending upload callback from onShowFileChooser; onActivityResult answers it on Lollipop and
     * later.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * "file:" URI text of the last temp photo file given to the camera; getResultUri falls back to
     * it when the result intent carries no data.
     */
    private String mCameraPhotoPath;

    /**
     * Order matters: the extras are read first, then orientation and window flags are set before
     * setContentView, and only then are views looked up and the WebView set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        curAct = this;
        curCtx =  this;
        appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
        initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
        // Nothing else in the class assigns isInputForm, so the zoom settings below are always
        // turned off.
        this.isInputForm = false;
        try{
            // 전달된 파라미터를 받는다.
            Bundle b = getIntent().getExtras();
            // If the intent has no extras, b is null and this line throws; the catch below keeps
            // every field at its default.
            if (b.containsKey("orientationResId")) {
                orientationResId = b.getInt("orientationResId");
            }
            if (b.containsKey("path")) {      // 접속할 페이지 경로
                path = b.getString("path");
            }

            if (b.containsKey("appdata")) {
                appdata = b.getString("appdata");
            }
            if (b.containsKey("netdata")) {
                netdata = b.getString("netdata");
            }

            if(b.containsKey("isCloseBtn")) {
                isCloseBtn = b.getBoolean("isCloseBtn");
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }

        // orientation 설정
        setRequestedOrientation(orientationResId);
        // Read before the WebView settings are built, because the cache mode and the page-finished
        // cleanup both depend on it.
        isNotUseWebViewCaChe = Pgmp2Sdk.getInstance().isNotUseWebViewCaChe();

        if(Pgmp2Sdk.getInstance().isUseWebViewHardWareAcceleration()) {
            // This is a window flag, so it has to be set before setContentView; the WebView itself
            // is switched to a software layer further down.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // The layout and every view id are looked up by resource name through PgpLink rather than
        // through R constants.
        setContentView(PgpLink.getResourceIdToLayout("pgmpsdk_activity_website"));

        webViewWebSite = (WebView)findViewById(PgpLink.getResourceId("webViewWebSite"));
        textWebSiteCompanyName = (TextView)findViewById(PgpLink.getResourceId("textWebSiteCompanyName"));
        ibtnWebSitePrev = (ImageButton)findViewById(PgpLink.getResourceId("ibtnWebSitePrev"));
        ibtnWebSiteNext = (ImageButton)findViewById(PgpLink.getResourceId("ibtnWebSiteNext"));
        ibtnWebSiteRefresh = (ImageButton)findViewById(PgpLink.getResourceId("ibtnWebSiteRefresh"));
        ibtnWebSiteClose = (ImageButton)findViewById(PgpLink.getResourceId("ibtnWebSiteClose"));

        // 버튼 이미지 설정
        if (ibtnWebSitePrev != null) {
            ibtnWebSitePrev.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_prev"));
        }
        if (ibtnWebSiteNext != null) {
            ibtnWebSiteNext.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_next"));
        }
        if (ibtnWebSiteRefresh != null) {
            ibtnWebSiteRefresh.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_reload"));
        }
        if (ibtnWebSiteClose != null) {
            ibtnWebSiteClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close3"));
        }

        // The layout must contain all four buttons: unlike the image setup above, the listeners
        // are attached without null checks.
        ibtnWebSitePrev.setOnClickListener(setOnClick);
        ibtnWebSiteNext.setOnClickListener(setOnClick);
        ibtnWebSiteRefresh.setOnClickListener(setOnClick);
        ibtnWebSiteClose.setOnClickListener(setOnClick);

        // Without init data from the SDK the WebView is never set up and nothing is loaded; only
        // the close button's visibility is still applied.
        if(initGameVO != null) {
            try {
                // WebView 설정
                if (Build.VERSION.SDK_INT >= 11) {
                    // Forces software rendering for the WebView on API 11 and above, whatever the
                    // window flag above says.
                    webViewWebSite.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }

                // 웹뷰의 웹 클라이언트 설정
                webViewWebSite.setWebViewClient(new MyWebViewClient());
                webViewWebSite.setWebChromeClient(new MyWebChromeClient());

                // Exposes JavaScriptMethods to page scripts as the global object pgmpsdk_bridge.
                webViewWebSite.addJavascriptInterface(new JavaScriptMethods(), "pgmpsdk_bridge");
                // 웹뷰 세팅
                WebSettings settings = webViewWebSite.getSettings();
                // JavaScript를 사용 가능 상태로 설정
                settings.setJavaScriptEnabled(true);
                //  웹뷰에 로컬스토리지 허용
                settings.setDomStorageEnabled(true);
                // 새창에 대한 처리
                settings.setSupportMultipleWindows(true);
                // javascript가 window.open()을 사용할 수 있도록 설정
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                // Stops the WebView from storing passwords and form entries.
                settings.setSavePassword(false);
                settings.setSaveFormData(false);
                // 멀티터치로 WebView확대하는 셋팅입니다.
                settings.setSupportZoom(isInputForm);
                // 내장줌 컨트롤 활성화 유무
                settings.setBuiltInZoomControls(isInputForm);

                // setDisplayZoomControls exists only from API 11, hence the version check.
                if(Build.VERSION.SDK_INT >= 11) {
                    // 줌컨트롤 보여줄지말지
                    settings.setDisplayZoomControls(false);
                }

                // Turns off the WebView cache; onPageFinished also clears the cache and history
                // for the same flag.
                if(this.isNotUseWebViewCaChe) {
                    // 웹뷰에서 캐시를 사용하지 않는다.
                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                }

                // Prefixes the WebView directory name from PgpLink; if no "path" extra was given,
                // string concatenation appends the text null.
                path = PgpLink.getDirNameWebView()+path;

                // The task does no background work, so the load happens in onPostExecute on the UI
                // thread once execute has run.
                WebSiteAsyncTask siteAsyncTask = new WebSiteAsyncTask(Pgmp2Sdk.getInstance().getWebViewUrl(path, appdata, netdata));
                siteAsyncTask.execute();
            }
            catch(Exception e){
                e.printStackTrace();
            }

            // 회사 이름을 출력한다.
            if(Pgmp2Sdk.getInstance().getCompanyName() != null && !Pgmp2Sdk.getInstance().getCompanyName().isEmpty()) {
                // The company name is shown only when the SDK has a non-empty one, and the same
                // name titles the JS alert and confirm dialogs.
                textWebSiteCompanyName.setText(Pgmp2Sdk.getInstance().getCompanyName());
            }
        }

        // Applied whether or not the WebView was set up.
        if(isCloseBtn) {
            ibtnWebSiteClose.setVisibility(View.VISIBLE);
        }
        else {
            ibtnWebSiteClose.setVisibility(View.GONE);
        }
    }

    /**
     * 버튼 클릭 이벤트
     */
    private View.OnClickListener setOnClick = new View.OnClickListener() {
        // Ids are compared with values looked up by name at click time, so the names here must
        // match those used in onCreate.
        @Override
        public void onClick(View v) {
            // Close is also reached from the back key and from the JS bridge's close methods, so
            // all of them fire the same callbacks.
            if(v.getId() == PgpLink.getResourceId("ibtnWebSiteClose")) {
                try{
                    // At most one callback fires: the check-game callback takes priority, and the
                    // no-login callback is used only when the user is not logged in.
                    if(Pgmp2Sdk.getInstance().isCheckGame() && PgpLink.getCallBackListener() != null) {
                        PgpLink.getCallBackListener().OnCheckActivityCloseListener();
                        if(Pgmp2Sdk.getInstance().isDebug()) {
                            Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnCheckActivityCloseListener(WebSiteActiviy)");
                        }
                    }
                    else if(!Pgmp2Sdk.getInstance().isLogined() && PgpLink.getCallBackListener() != null) {
                        PgpLink.getCallBackListener().OnNoLoginCloseListener();
                        if(Pgmp2Sdk.getInstance().isDebug()) {
                            Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(WebSiteActiviy)");
                        }
                    }

                    // Runs whether or not a callback fired; an exception from a listener skips it.
                    curAct.finish();
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
            else if(v.getId() == PgpLink.getResourceId("ibtnWebSitePrev")) {
                webViewWebSite.goBack();
            }
            else if(v.getId() == PgpLink.getResourceId("ibtnWebSiteNext")) {
                webViewWebSite.goForward();
            }
            else if(v.getId() == PgpLink.getResourceId("ibtnWebSiteRefresh")) {
                webViewWebSite.reload();
            }
        }
    };

    /**
     * Back is sent through the close button so that it fires the same SDK callbacks; Search and
     * Home are consumed, and every other key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(ibtnWebSiteClose != null) {
                ibtnWebSiteClose.performClick();
            }
            return false;
        }
        else if(event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        else if(event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 가비지 컬렉션을 요청한다.
        System.gc();
    }

    /**
     * 현재 페이지가 시작 페이지와 같은 출처인지 여부
     */
    private boolean isHomeOrigin() {
        // Returns false when there is no WebView; otherwise the SDK's isSameOrigin compares the
        // current page URL with the start URL. webViewResponse and webViewClipBoard act only when
        // this is true.
        return webViewWebSite != null && Pgmp2Sdk.getInstance().isSameOrigin(homeWebViewUrl, webViewWebSite.getUrl());
    }

    /**
     * WebChromeClient
     */
    final class MyWebChromeClient extends WebChromeClient {
        /**
         * Handles window.open, which the multiple-window settings allow. The new WebView is added
         * as a child of the main one and shares this chrome client, so nested popups and window
         * closes come back here. Returning true tells WebView the window was supplied.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView webViewNew = new WebView(curCtx);
            webViewNew.getSettings().setJavaScriptEnabled(true); // JavaScript사용허가
            webViewNew.getSettings().setDomStorageEnabled(true);
            webViewNew.getSettings().setJavaScriptEnabled(true);
            webViewNew.getSettings().setAllowFileAccess(true);
            webViewNew.getSettings().setAllowContentAccess(true);

            webViewNew.setWebChromeClient(this);
            webViewNew.setWebViewClient(new MyWebViewClient());

            // The popup is shown inside the main WebView's view hierarchy, not in a separate
            // activity.
            webViewWebSite.addView(webViewNew);

            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(webViewNew);
            // Must follow setWebView, since WebView reads the transport when the message arrives.
            resultMsg.sendToTarget();
            return true;
        }

        /**
         * Closing any window, a popup included, finishes the whole activity.
         */
        @Override
        public void onCloseWindow(WebView view) {
            super.onCloseWindow(view);

            // 롤리팝 미만에서 구글 로그인 창이 닫힐 때는 종료하지 않는다.
            if(view != null && view.getUrl() != null && view.getUrl().indexOf("https://accounts.google.com/o/oauth2") > -1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Exception: a Google OAuth window closing before Lollipop leaves the activity
                // open.
                return;
            }
            curAct.finish();
        }

        /**
         * Shows the JS alert as a native dialog that cannot be cancelled, so only OK releases the
         * page. Returning true tells WebView the alert is handled, and the script waits until
         * confirm is called.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
            new AlertDialog.Builder(view.getContext(), AppUtils.getThemeDialogAlert())
                    .setCancelable(false)
                    .setTitle(Pgmp2Sdk.getInstance().getCompanyName())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new AlertDialog.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            })
                    .create()
                    .show();
            return true;
        }

        /**
         * OK maps to confirm and Cancel to cancel, so window.confirm returns true or false in the
         * page; the dialog cannot be dismissed any other way.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final android.webkit.JsResult result) {
            new AlertDialog.Builder(view.getContext(), AppUtils.getThemeDialogAlert())
                    .setCancelable(false)
                    .setTitle(Pgmp2Sdk.getInstance().getCompanyName())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new AlertDialog.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new AlertDialog.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            })
                    .create()
                    .show();
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(TYPE_IMAGE);
            curAct.startActivityForResult(i, 1);
        }

        /**
         * Passes an empty capture value to the three-argument form.
         */
        public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType ) {
            openFileChooser(uploadMsg, acceptType, "");
        }

        /**
         * Answers any earlier pending callback with null first, so the page is not left waiting,
         * then stores the new one and shows the image chooser.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)	{
            if(Pgmp2Sdk.getInstance().isDebug()) {
                Log.d("PGMP2SDK", "PGMP2SDK, openFileChooser : "+acceptType+"/"+capture);
            }

            if(null != mUploadMessage) {
                mUploadMessage.onReceiveValue(null);
            }

            mUploadMessage = uploadMsg;

            imageChooser();
        }

        /**
         * Lollipop and later path; the chooser params are ignored and the image chooser is always
         * shown. Returning true means the callback will be answered later in onActivityResult.
         */
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if(Pgmp2Sdk.getInstance().isDebug()) {
                Log.d("PGMP2SDK", "PGMP2SDK, A>5, OS Version : " + Build.VERSION.SDK_INT + "\t onSFC(WV,VCUB,FCP), n=3");
            }

            // A still-pending callback is answered with null before being replaced.
            if(null != mFilePathCallback) {
                mFilePathCallback.onReceiveValue(null);
            }

            mFilePathCallback = filePathCallback;

            imageChooser();

            return true;
        }

        /**
         * Builds a chooser with the gallery picker as the main intent and, where possible, a
         * camera capture as an extra option. The camera writes to a temp file made by
         * createImageFile.
         */
        private void imageChooser() {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The camera option is dropped only when a camera app resolves but the temp file
            // cannot be created.
            if (takePictureIntent.resolveActivity(curCtx.getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Log.e("PGMP2SDK", getClass().getName() + ", Unable to create Image File", ex);
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // Stored with a "file:" prefix so that Uri.parse in getResultUri yields a file
                    // URI; it is set even if the user then picks from the gallery.
                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    // With EXTRA_OUTPUT set, the camera writes the full image to this file.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                } else {
                    takePictureIntent = null;
                }
            }

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType(TYPE_IMAGE);

            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, PgpLink.getLanguageString().getFileupload_select_image_message());
            // Camera capture shows up next to the gallery apps in the chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            // Request code 1 is the value onActivityResult checks for.
            curAct.startActivityForResult(chooserIntent, 1);
        }
    }

    /**
     * Request code 1 with RESULT_OK delivers one URI to whichever callback matches the OS version.
     * Any other request code or result answers both pending callbacks with null and clears them,
     * so the page can open a chooser again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(requestCode != 1 || resultCode != Activity.RESULT_OK) {

            if (null != mFilePathCallback) {
                mFilePathCallback.onReceiveValue(null);
            }

            if (null != mUploadMessage) {
                mUploadMessage.onReceiveValue(null);
            }

            mFilePathCallback = null;
            mUploadMessage = null;

            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }

        //5.0 newer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // No pending array callback, so the result is passed to the default handling.
            if(null == mFilePathCallback) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }

            // The callback always receives a single-element array with the result of getResultUri.
            Uri[] results = new Uri[]{getResultUri(intent)};
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;

        } else {
            // Before Lollipop the single-URI callback from openFileChooser is used instead.
            if (null == mUploadMessage) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }

            Uri result = getResultUri(intent);

            Log.d(getClass().getName(), "openFileChooser : "+result);

            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    /**
     * When the intent is missing or has no data string, the result is treated as a camera capture
     * and the stored photo path is used, which is null if no temp file was made. Otherwise
     * Lollipop and later take the data string as is, and older versions get "file:" plus the path
     * resolved by RealPathUtils.
     */
    private Uri getResultUri(Intent intent) {
        Uri result = null;
        if( null == intent || TextUtils.isEmpty( intent.getDataString() ) ) {
            // 사진 촬영 했을 경우
            if (mCameraPhotoPath != null) {
                result = Uri.parse(mCameraPhotoPath);
            }
        } else {
            result = Uri.parse(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                    intent.getDataString() : ("file:" + RealPathUtils.getRealPath(this, intent.getData())));
        }

        return result;
    }

    /**
     * The name is "JPEG_", a yyyyMMdd_HHmmss timestamp and "_", then createTempFile adds its own
     * unique digits and ".jpg", in the public Pictures directory; an IOException goes to the
     * caller.
     */
    @SuppressLint("SimpleDateFormat")
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return imageFile;
    }

    /**
     * WebViewClient
     */
    final class MyWebViewClient extends WebViewClient {
        /**
         * Always returns true, so WebView never loads a URL on its own. sms and tel links open the
         * messaging app and the dialer, Facebook URLs try the Facebook app, and SDK-flagged URIs
         * open an external app. Any other URL is loaded into the WebView that asked, which may be
         * a popup. Exceptions are swallowed.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try{
                if(url.startsWith("sms:")) {
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    curCtx.startActivity(sendIntent);
                }
                else if(url.startsWith("tel:")) {
                    // ACTION_DIAL only fills in the dialer; the call is not placed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    curCtx.startActivity(intent);
                }
                else if(Pgmp2Sdk.getInstance().isFaceBookURL(url)) {
                    try {
                        try {
                            // The Facebook app's scheme URL comes first; if starting it throws,
                            // for example because no app handles it, the original URL is opened
                            // with ACTION_VIEW.
                            Uri uri = Uri.parse(Pgmp2Sdk.getInstance().getFaceBookAppSchemURL(url));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else if(Pgmp2Sdk.getInstance().isNewAppToURI(url)) {
                    // Pgmp2Sdk.isNewAppToURI decides which URLs are handed to another app instead
                    // of the WebView.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    curCtx.startActivity(intent);
                }
                else {
                    view.loadUrl(url);
                }

            }
            catch(Exception e){
                e.printStackTrace();
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every page when caching is off, so nothing is kept and the back stack is
            // emptied each time.
            if(view != null && isNotUseWebViewCaChe) {
                view.clearCache(true);
                view.clearHistory();
            }

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * 웹 페이지 접속
     */
    public class WebSiteAsyncTask extends AsyncTask<Void, Integer, String> {
        /**
         * Built start URL; an empty or null value makes onPostExecute do nothing.
         */
        String webViewUrl = null;

        public WebSiteAsyncTask(String _webViewUrl) {
            this.webViewUrl = _webViewUrl;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
            // curWebUrl takes priority over the built URL when set, and it is reset after one use;
            // the only other assignment in this class is its null initialiser.
            if (webViewWebSite != null && webViewUrl != null && !webViewUrl.isEmpty()) {
                if(curWebUrl != null && !curWebUrl.isEmpty()) {
                    webViewWebSite.loadUrl(curWebUrl);
                }
                else {
                    webViewWebSite.loadUrl(webViewUrl);
                }
                curWebUrl = null;
                // The built URL becomes the home origin even when curWebUrl was loaded instead.
                homeWebViewUrl = webViewUrl;
                cancel(true);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // No background work; the task exists only so that the loading step runs in
            // onPostExecute.
            return "";
        }
    }

    /**
     * JavaScript 인터페이스 클래스
     */
    final class JavaScriptMethods {
        public JavaScriptMethods() {
        }

        /**
         * Page-callable close: it runs the close button's click on the UI thread so the SDK
         * callbacks fire, or just finishes if there is no button.
         */
        @JavascriptInterface
        public void webViewClose() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(ibtnWebSiteClose != null) {
                            ibtnWebSiteClose.performClick();
                        }
                        else {
                            curAct.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * encdata is a URL-encoded API response. When it parses with a response map and a code
         * below 1, a not-connected toast is shown and the activity finishes. The normal close step
         * below runs afterwards in every case.
         */
        @JavascriptInterface
        public void webViewClose(final String encdata) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(encdata != null && !encdata.isEmpty()) {
                            String decUrl = Utils.urlDecode(encdata);
                            PgmpApiResultVO apiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(decUrl);
                            if (apiResultVO != null && apiResultVO.getResponseMap() != null) {
                                if (apiResultVO.getCode() < 1) {
                                    // 서버 검증 에러
                                    try {
                                        String msg = "" + PgpLink.getLanguageString().getCommon_not_connect_message();
                                        Toast.makeText(curCtx, msg, Toast.LENGTH_SHORT).show();
                                        curAct.finish();
                                    }
                                    catch(Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        if(ibtnWebSiteClose != null) {
                            ibtnWebSiteClose.performClick();
                        }
                        else {
                            curAct.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Acts only while the current page has the home origin and the decoded response has code
         * 1. action picks the handling, and isFinish must be exactly "true" to close afterwards. A
         * null action or isFinish throws, and the catch below swallows it.
         */
        @JavascriptInterface
        public void webViewResponse(final String action, final String encdata, final String isFinish) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(!isHomeOrigin()) {
                        return;
                    }
                    try {
                        if(encdata != null && !encdata.isEmpty()) {
                            String decUrl = Utils.urlDecode(encdata);
                            PgmpApiResultVO apiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(decUrl);
                            if (apiResultVO != null && apiResultVO.getResponseMap() != null) {
                                // Any other code, and any action not listed below, is ignored.
                                if (apiResultVO.getCode() == 1) {
                                    // 요청이 성공한 경우 action에 따라 처리한다.
                                    if (action.equals("webview_response_logout")) {
                                        // The stored game user is cleared before the logout
                                        // callback fires.
                                        Pgmp2Sdk.getInstance().clearGameUser();

                                        if(PgpLink.getCallBackListener() != null) {
                                            PgpLink.getCallBackListener().OnLogoutListener();
                                            if(Pgmp2Sdk.getInstance().isDebug()) {
                                                Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnLogoutListener(WebSiteActivity)");
                                            }
                                        }

                                        if(isFinish.equals("true")) {
                                            if(ibtnWebSiteClose != null) {
                                                ibtnWebSiteClose.performClick();
                                            }
                                            else {
                                                curAct.finish();
                                            }
                                        }
                                    } else if (action.equals("webview_response_login")) {
                                        // setLoginCompleteVO stores the login; its openType picks
                                        // at most one follow-up screen from the branches below,
                                        // and any other value opens none.
                                        PgmpApiResultVO loginVO = Pgmp2Sdk.getInstance().setLoginCompleteVO(apiResultVO);
                                        if(loginVO.getOpenType() == 4130) {
                                            // 이벤트 팝업 열기
                                            Pgmp2Sdk.getInstance().openPopupListActivity();
                                        }
                                        else if(loginVO.getOpenType() == 4100) {
                                            // 공지사항 바로보기 화면 열기
                                            Pgmp2Sdk.getInstance().openLoginAftrNotice();
                                        }
                                        else if(loginVO.getOpenType() == 460) {
                                            //탈퇴보류안내
                                            Pgmp2Sdk.getInstance().openDeleteMemberActivity();
                                        }
                                        else if(loginVO.getOpenType() == 420) {
                                            //이용제한안내
                                            Pgmp2Sdk.getInstance().openBlockMemberActivity();
                                        }

                                        if(isFinish.equals("true")) {
                                            if(ibtnWebSiteClose != null) {
                                                ibtnWebSiteClose.performClick();
                                            }
                                            else {
                                                curAct.finish();
                                            }
                                        }
                                    } else if (action.equals("webview_response_null")) {

                                        if(isFinish.equals("true")) {
                                            if(ibtnWebSiteClose != null) {
                                                ibtnWebSiteClose.performClick();
                                            }
                                            else {
                                                curAct.finish();
                                            }
                                        }
                                    } else if (action.equals("webview_response_level_product_json")) {
                                        // Reads the level_product_json string from the response
                                        // map, parses it as a JSON array and stores it on the
                                        // current login VO.
                                        JSONArray product_json = SimpleJSONUtils.parsingJSONArray(apiResultVO.getResponseMap().getString("level_product_json"));
                                        // 로그인 값에 level_product_json을 설정한다.
                                        Pgmp2Sdk.getInstance().getLoginVO().setLevel_product_json(product_json);

                                        if(isFinish.equals("true")) {
                                            if(ibtnWebSiteClose != null) {
                                                ibtnWebSiteClose.performClick();
                                            }
                                            else {
                                                curAct.finish();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Copies only non-empty text, and only while the current page has the home origin.
         */
        @JavascriptInterface
        public void webViewClipBoard(final String clipdata) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(clipdata != null && !clipdata.isEmpty() && isHomeOrigin()) {
                        Pgmp2Sdk.getInstance().copyClipBoard(clipdata);
                    }
                }
            });
        }
    }
}
