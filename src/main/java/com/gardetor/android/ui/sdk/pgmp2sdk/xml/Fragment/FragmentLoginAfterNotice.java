/*
 * Shows a web page inside a fragment after login, loading a URL built from the fragment arguments
 * and letting page script call back into the app through a JavaScript bridge. onCreate reads the
 * SDK's app and game data and the arguments. onCreateView wires the toolbar buttons, configures
 * the WebView and starts WebSiteAsyncTask, whose onPostExecute loads the page and records
 * homeWebViewUrl. Bridge calls are posted to mHandler, and two of them act only while the current
 * page shares the origin of homeWebViewUrl. Back and close both go through onBackPressed, which
 * reports the close to the SDK's callback listener before the activity finishes.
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
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.LoginVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.naver.PgpNaver;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.FragmentConst;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.IntentKeyVO;

import lorrevex.util.SimpleJSONUtils;
import lorrevex.util.Utils;

import org.json.simple.JSONArray;

import sdk.android.util.AppUtils;

public class FragmentLoginAfterNotice extends Fragment {

	/**
	 * Path, app data and net data parsed from the fragment arguments; if parsing throws it stays
	 * null, the URL build in onCreateView then throws inside its try, and no page is loaded.
	 */
	private IntentKeyVO intentKeyVO = null;
	private WebView webViewLoginAfterNotice = null;
	private ImageButton ibtnLoginAfterNoticePrev = null;
	private ImageButton ibtnLoginAfterNoticeNext = null;

	private ImageButton ibtnLoginAfterNoticeRefresh = null;
	private ImageButton ibtnLoginAfterNoticeClose = null;
	private TextView textLoginAfterNoticeCompanyName = null;
	private AppInfoVO appInfoVO = null;
	private InitGameVO initGameVO = null;

	/**
	 * Set to false in onCreate and not changed elsewhere in this class, so zoom support and the
	 * built-in zoom controls are turned off for the page.
	 */
	private boolean isInputForm = false;
	/**
	 * Assigned only in WebSiteAsyncTask.onPostExecute; until then it is null, and what
	 * isHomeOrigin returns depends on how isSameOrigin treats a null home URL.
	 */
	private String homeWebViewUrl;
	/**
	 * When non-empty, onPostExecute loads this instead of the built URL and then clears it; this
	 * class only ever clears it.
	 */
	private String curWebUrl = null;
	/**
	 * Bound to the looper of the thread that constructs the fragment; bridge methods run on a
	 * WebView thread and post through this handler so their UI work and finish() calls run there.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Overwritten in onCreate from the SDK; when true the WebView uses LOAD_NO_CACHE and
	 * onPageFinished clears cache and history after every page, which also empties what Prev and
	 * Next can navigate to.
	 */
	private boolean isNotUseWebViewCaChe = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
		initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
		isInputForm = false;

		try {
			intentKeyVO = FragmentConst.setIntentKeyVO(getArguments());
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		isNotUseWebViewCaChe = Pgmp2Sdk.getInstance().isNotUseWebViewCaChe();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

		View viewLoginAfterNotice = null;
		try {

			Pgmp2Sdk.getInstance().isGameOrientationLandScape();

			viewLoginAfterNotice = inflater.inflate(
					PgpLink.getResourceIdToLayout("pgmpsdk_fragment_login_after_notice")
					, viewGroup, false);

			webViewLoginAfterNotice = (WebView) viewLoginAfterNotice.findViewById(PgpLink.getResourceId("webViewLoginAfterNotice"));
			textLoginAfterNoticeCompanyName = (TextView) viewLoginAfterNotice.findViewById(PgpLink.getResourceId("textLoginAfterNoticeCompanyName"));
			ibtnLoginAfterNoticePrev = (ImageButton) viewLoginAfterNotice.findViewById(PgpLink.getResourceId("ibtnLoginAfterNoticePrev"));
			ibtnLoginAfterNoticeNext = (ImageButton) viewLoginAfterNotice.findViewById(PgpLink.getResourceId("ibtnLoginAfterNoticeNext"));
			ibtnLoginAfterNoticeRefresh = (ImageButton) viewLoginAfterNotice.findViewById(PgpLink.getResourceId("ibtnLoginAfterNoticeRefresh"));
			ibtnLoginAfterNoticeClose = (ImageButton) viewLoginAfterNotice.findViewById(PgpLink.getResourceId("ibtnLoginAfterNoticeClose"));

			if (ibtnLoginAfterNoticePrev != null) {
				ibtnLoginAfterNoticePrev.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_prev"));
			}
			if (ibtnLoginAfterNoticeNext != null) {
				ibtnLoginAfterNoticeNext.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_next"));
			}
			if (ibtnLoginAfterNoticeRefresh != null) {
				ibtnLoginAfterNoticeRefresh.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_reload"));
			}
			if (ibtnLoginAfterNoticeClose != null) {
				ibtnLoginAfterNoticeClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close3"));
			}

			if (ibtnLoginAfterNoticePrev != null) {
				ibtnLoginAfterNoticePrev.setOnClickListener(setOnClick);
			}
			if (ibtnLoginAfterNoticeNext != null) {
				ibtnLoginAfterNoticeNext.setOnClickListener(setOnClick);
			}
			if (ibtnLoginAfterNoticeRefresh != null) {
				ibtnLoginAfterNoticeRefresh.setOnClickListener(setOnClick);
			}
			if (ibtnLoginAfterNoticeClose != null) {
				ibtnLoginAfterNoticeClose.setOnClickListener(setOnClick);
			}

			if (initGameVO != null) {
				try {

					// Forces software rendering for this WebView on API 11 and above.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						webViewLoginAfterNotice.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					}
					webViewLoginAfterNotice.setWebViewClient(new MyWebViewClient());
					webViewLoginAfterNotice.setWebChromeClient(new MyWebChromeClient());
					// Pages reach JavaScriptMethods through the global object named
					// pgmpsdk_bridge, e.g. pgmpsdk_bridge.webViewClose(data).
					webViewLoginAfterNotice.addJavascriptInterface(new JavaScriptMethods(), "pgmpsdk_bridge");

					WebSettings webSettings = webViewLoginAfterNotice.getSettings();
					webSettings.setJavaScriptEnabled(true);
					webSettings.setDomStorageEnabled(true);
					// Needed for MyWebChromeClient.onCreateWindow to be called when the page opens
					// a new window.
					webSettings.setSupportMultipleWindows(true);
					webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
					webSettings.setSavePassword(false);
					webSettings.setSaveFormData(false);
					webSettings.setSupportZoom(isInputForm);
					webSettings.setBuiltInZoomControls(isInputForm);
					if (Build.VERSION.SDK_INT >= 11) {
						webSettings.setDisplayZoomControls(false);
					}

					if(isNotUseWebViewCaChe) {
						webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
					}

					// The URL is built from the web view directory plus the argument path, with
					// app data and net data passed to getWebViewUrl; loading is deferred to the
					// task's onPostExecute.
					new WebSiteAsyncTask(Pgmp2Sdk.getInstance().getWebViewUrl(PgpLink.getDirNameWebView() + intentKeyVO.getPath(),  intentKeyVO.getAppdata(), intentKeyVO.getNetdata())).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The company name label keeps its layout text unless the SDK supplies a non-empty
				// name.
				if (Pgmp2Sdk.getInstance().getCompanyName() != null && Pgmp2Sdk.getInstance().getCompanyName().isEmpty() == false) {
					textLoginAfterNoticeCompanyName.setText(Pgmp2Sdk.getInstance().getCompanyName());
				}
			}

			ibtnLoginAfterNoticeClose.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			if (Pgmp2Sdk.getInstance().isDebug() == true) e.printStackTrace();
		}
		return viewLoginAfterNotice;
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Always returns true; picks one callback by priority: check-game mode first, then not logged
	 * in, then logged in. With no callback listener registered, nothing is reported.
	 */
	public boolean onBackPressed() {

		if (Pgmp2Sdk.getInstance().isDebug() == true)
			Log.d("PGMP2SDK", "PGMP2SDK,LoginAfterNotice. Fragment onBackPressed");

		if (Pgmp2Sdk.getInstance().isCheckGame() == true && PgpLink.getCallBackListener() != null) {
			PgpLink.getCallBackListener().OnCheckActivityCloseListener();
			if (Pgmp2Sdk.getInstance().isDebug() == true) Log.d("PGMP2SDK", "PGMP2SDK, "
					+ "CallBack OnCheckActivityCloseListener(BackButton)");
		} else if (Pgmp2Sdk.getInstance().isLogined() == false && PgpLink.getCallBackListener() != null) {
			PgpLink.getCallBackListener().OnNoLoginCloseListener();
			if (Pgmp2Sdk.getInstance().isDebug() == true)
				Log.d("PGMP2SDK", "PGMP2SDK, " + "CallBack OnNoLoginCloseListener(BackButton)");
		} else if (Pgmp2Sdk.getInstance().isLogined() == true && PgpLink.getCallBackListener() != null) {
			try {
				// Game option android_callback_login_listener; 0 by default when there is no
				// option map, and a value of 1 skips both the login callback and the widget below.
				int callBackListener = 0;
				if (initGameVO != null
						&& initGameVO.getGameOptionMap() != null) {
					callBackListener = initGameVO.getGameOptionMap().getInt("android_callback_login_listener");
				}

				if (callBackListener != 1) {
					LoginVO loginVO = Pgmp2Sdk.getInstance().getLoginVO();
					// An empty LoginVO lets the listener still receive its default field values
					// when the SDK has no login data.
					if (loginVO == null) {
						loginVO = new LoginVO();
					}
					if (PgpLink.getCallBackListener() != null) {
						PgpLink.getCallBackListener().OnLoginListener(
								loginVO.getGuid()
								, loginVO.getIs_guest()
								, loginVO.getEmail()
								, loginVO.getIdsort());
						if (Pgmp2Sdk.getInstance().isDebug() == true)
							Log.d("PGMP2SDK", "PGMP2SDK, " + "CallBack OnLoginListener(BackButton)");
					}

					// A second game option; 1 shows the cafe widget through PgpNaver after the
					// login callback. Any exception here is caught below.
					if (initGameVO.getGameOptionMap().getInt("android_show_naver_cafe_widget") == 1) {
						PgpNaver.getInstance().showNaverCafePlugWidget();
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * True only when the WebView exists and its current URL has the same origin as the URL first
	 * loaded by WebSiteAsyncTask.
	 */
	private boolean isHomeOrigin() {
		return webViewLoginAfterNotice != null && Pgmp2Sdk.getInstance().isSameOrigin(homeWebViewUrl, webViewLoginAfterNotice.getUrl());
	}

	/**
	 * One listener shared by all four buttons and dispatched by view id; Close calls onBackPressed
	 * first so the listener callback fires before the activity finishes.
	 */
	private View.OnClickListener setOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (view.getId() == PgpLink.getResourceId("ibtnLoginAfterNoticeClose")) {
				onBackPressed();
				if (getActivity() != null) {
					getActivity().finish();
				}
			} else if (view.getId() == PgpLink.getResourceId("ibtnLoginAfterNoticePrev")) {
				webViewLoginAfterNotice.goBack();
			} else if (view.getId() == PgpLink.getResourceId("ibtnLoginAfterNoticeNext")) {
				webViewLoginAfterNotice.goForward();
			} else if (view.getId() == PgpLink.getResourceId("ibtnLoginAfterNoticeRefresh")) {
				webViewLoginAfterNotice.reload();
			}
		}
	};

	/**
	 * Methods page script can call; each posts its work to mHandler instead of acting on the
	 * calling thread.
	 */
	final class JavaScriptMethods {
		public JavaScriptMethods() {
		}

		@JavascriptInterface
		public void webViewClose(final String encdata) {
			mHandler.post(new Runnable() {
				public void run() {
					try {
						do {
							if (encdata == null || encdata.isEmpty() == true) {
								break;
							}
							String resBody = Utils.urlDecode(encdata);
							PgmpApiResultVO apiResultVO = Pgmp2Sdk.getInstance()
									.apiResponseToJSONObject(resBody);
							if (apiResultVO != null
									&& apiResultVO.getResponseMap() != null
									&& apiResultVO.getCode() < 1) {
								try {
									// Prefixing "" turns a null message into the text "null"
									// rather than passing null to the toast.
									String strMessage = "" + PgpLink.getLanguageString().getCommon_not_connect_message();
									Toast.makeText(getActivity(), strMessage, Toast.LENGTH_SHORT).show();
									getActivity().finish();
								} catch (Exception ex) {
									ex.printStackTrace();
								}
								break;
							}
						} while (false);
						if (getActivity() != null) {
							getActivity().finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		@JavascriptInterface
		public void webViewResponse(final String action, final String encdata, final String isFinish) {
			mHandler.post(new Runnable() {
				public void run() {
					if (isHomeOrigin() == false) {
						return;
					}
					try {
						do {
							if (encdata == null || encdata.isEmpty() == true) {
								break;
							}
							String resBody = Utils.urlDecode(encdata);
							PgmpApiResultVO apiResultVO = Pgmp2Sdk.getInstance()
									.apiResponseToJSONObject(resBody);
							if (apiResultVO != null
									&& apiResultVO.getResponseMap() != null
									&& apiResultVO.getCode() == 1) {
								if (action
										.equals("webview_response_logout")) {
									// Logout clears the SDK's game user before the logout callback
									// and the optional finish.
									Pgmp2Sdk.getInstance().clearGameUser();
									if (isFinish.equals("true")
											&& PgpLink.getCallBackListener() != null) {
										PgpLink.getCallBackListener()
												.OnLogoutListener();
										if (Pgmp2Sdk.getInstance().isDebug() == true)
											Log.d("PGMP2SDK", "PGMP2SDK, "
													+ "CallBack OnLogoutListener(FragmentLoginAfterNotice)");
									}
									if (isFinish.equals("true")) {
										if (getActivity() != null) {
											getActivity().finish();
										}
									}
								} else if (action
										.equals("webview_response_login")) {
									// The activity may finish before setLoginCompleteVO; its open
									// type then picks one follow-up SDK screen to open, and any
									// value not listed opens none.
									if (isFinish.equals("true")) {
										if (getActivity() != null) {
											getActivity().finish();
										}
									}
									PgmpApiResultVO loginResultVO = Pgmp2Sdk
											.getInstance()
											.setLoginCompleteVO(apiResultVO);

									if (loginResultVO.getOpenType() == 4130) {
										Pgmp2Sdk.getInstance().openPopupListActivity();
									} else if (loginResultVO.getOpenType() == 4100) {
										Pgmp2Sdk.getInstance().openLoginAftrNotice();
									} else if (loginResultVO.getOpenType() == 460) {
										Pgmp2Sdk.getInstance().openDeleteMemberActivity();
									} else if (loginResultVO.getOpenType() == 420) {
										Pgmp2Sdk.getInstance().openBlockMemberActivity();
									}

								} else if (action
										.equals("webview_response_null")) {
									if (isFinish.equals("true")) {
										if (getActivity() != null) {
											getActivity().finish();
										}
									}
								} else if (action
										.equals("webview_response_level_product_json")) {
									// Reads level_product_json from the response, parses it into a
									// JSON array and stores it on the SDK's current LoginVO.
									String level_product_json = apiResultVO
											.getResponseMap().getString(
													"level_product_json");
									JSONArray level_product_JArray = SimpleJSONUtils
											.parsingJSONArray(level_product_json);
									Pgmp2Sdk.getInstance().getLoginVO()
											.setLevel_product_json(level_product_JArray);
									if (isFinish.equals("true")) {
										if (getActivity() != null) {
											getActivity().finish();
										}
									}

								}
								break;
							}
						} while (false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		@JavascriptInterface
		public void webViewClipBoard(final String clipdata) {
			mHandler.post(new Runnable() {
				public void run() {
					if (clipdata != null && clipdata.isEmpty() == false && isHomeOrigin()) {
						Pgmp2Sdk.getInstance().copyClipBoard(clipdata);
					}
				}
			});
		}
	}

	/**
	 * doInBackground does no work, so the task's only effect is running onPostExecute on the UI
	 * thread, after onCreateView has returned and the view is set up.
	 */
	public class WebSiteAsyncTask extends AsyncTask<Void, Integer, String> {

		String webViewUrl = null;

		public WebSiteAsyncTask(String _webViewUrl) {
			webViewUrl = _webViewUrl;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			return "";
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(String result) {
			// With a null or empty URL nothing is loaded and homeWebViewUrl stays null, so
			// origin-checked bridge calls depend on isSameOrigin(null, url).
			if (webViewLoginAfterNotice != null
					&& webViewUrl != null && webViewUrl.isEmpty() == false) {
				if (curWebUrl != null && curWebUrl.isEmpty() == false) {
					webViewLoginAfterNotice.loadUrl(curWebUrl);
				} else {
					webViewLoginAfterNotice.loadUrl(webViewUrl);
				}
				curWebUrl = null;
				homeWebViewUrl = webViewUrl;
				cancel(true);
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * Keeps every navigation under app control: shouldOverrideUrlLoading always returns true and
	 * either hands the URL to another app or loads it itself.
	 */
	final class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				do {
					if (url.startsWith("sms:")) {
						Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
						if (getActivity() != null) {
							getActivity().startActivity(intent);
						}
						break;
					}
					if (url.startsWith("tel:")) {
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse(url));
						if (getActivity() != null) {
							getActivity().startActivity(intent);
						}
						break;
					}
					if (Pgmp2Sdk.getInstance().isFaceBookURL(url)) {
						try {
							// If the app-scheme intent cannot be started, the catch opens the
							// original URL with a plain ACTION_VIEW intent.
							Uri uri = Uri.parse(Pgmp2Sdk.getInstance().getFaceBookAppSchemURL(url));
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
						} catch (Exception e) {
							Uri uri = Uri.parse(url);
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(uri);
							startActivity(intent);
						}
						break;
					}
					if (Pgmp2Sdk.getInstance().isNewAppToURI(url)) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						if (getActivity() != null) {
							getActivity().startActivity(intent);
						}
						break;
					}
					view.loadUrl(url);
				} while (false);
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
			// With caching disabled, cache and back/forward history are wiped after each page load
			// completes.
			if (view != null) {
				if(isNotUseWebViewCaChe) {
					view.clearCache(true);
					view.clearHistory();
				}
			}
			super.onPageFinished(view, url);
		}
	}

	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			WebView newWebView = new WebView(getActivity());
			newWebView.getSettings().setJavaScriptEnabled(true);
			newWebView.getSettings().setDomStorageEnabled(true);

			newWebView.getSettings().setJavaScriptEnabled(true);
			newWebView.getSettings().setAllowFileAccess(true);
			newWebView.getSettings().setAllowContentAccess(true);

			newWebView.setWebChromeClient(this);
			newWebView.setWebViewClient(new MyWebViewClient());
			webViewLoginAfterNotice.addView(newWebView);
			WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
			transport.setWebView(newWebView);
			resultMsg.sendToTarget();
			return true;
		}

		@Override
		public void onCloseWindow(WebView window) {
			super.onCloseWindow(window);
			if(window != null) {
				String url = window.getUrl();
				if (url != null && url.indexOf("https://accounts.google.com/o/oauth2") > -1) {
					// Closing a Google OAuth popup only finishes the activity from Lollipop on
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						if (getActivity() != null) {
							getActivity().finish();
						}
					}
				} else {
					if (getActivity() != null) {
						getActivity().finish();
					}
				}
			} else {
				if (getActivity() != null) {
					getActivity().finish();
				}
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			new AlertDialog.Builder(view.getContext(), AppUtils.getThemeDialogAlert())
					.setCancelable(false)
					.setTitle(Pgmp2Sdk.getInstance().getCompanyName())
					.setMessage(message)
					.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					}).create().show();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

			new AlertDialog.Builder(view.getContext(), AppUtils.getThemeDialogAlert())
					.setCancelable(false)
					.setTitle(Pgmp2Sdk.getInstance().getCompanyName())
					.setMessage(message)
					.setPositiveButton(android.R.string.ok,
							new AlertDialog.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									result.confirm();
								}

							}).setNegativeButton(android.R.string.cancel,
							new AlertDialog.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									result.cancel();
								}
							}).create().show();

			return true;
		}
	}

}
