/*
 * Shows the logged-in user's popup notices one at a time inside a host WebView, then closes the
 * activity and triggers the post-login follow-up. onCreateView drops popups the user hid for
 * today, stores the rest in popupList and calls openPopupList, which adds one child WebView for
 * the entry at popupListKey. Each close tap records the "hide today" choice, then either advances
 * popupListKey and opens the next entry or, on the last one, finishes the activity. The inner
 * WebView clients route special URLs to other apps and handle page dialogs and new windows, and
 * the JavaScript bridge stores data the page sends back.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageButton;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.naver.PgpNaver;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.FragmentConst;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.IntentKeyVO;

import lorrevex.util.DataMap;
import lorrevex.util.DateUtils;
import lorrevex.util.SimpleJSONUtils;
import lorrevex.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;

import sdk.android.util.AppUtils;
import sdk.android.util.SharedPreferencesUtils;

/**
 * Popups are not pages of the host WebView: each one is a separate child WebView added to
 * webViewPopupList and removed when the user moves on.
 */
public class FragmentPopupList extends Fragment {

	private int fragmentTp = 0;
	private IntentKeyVO intentKeyVO = null;

	private WebView webViewPopupList = null;
	private CheckBox chkBoxPopupListTodayInvisible = null;
	private ImageButton ibtnPopupListClose = null;

	private AppInfoVO appInfoVO = null;
	private InitGameVO initGameVO = null;

	/**
	 * Index of the last popup, set once the list is filtered; with three popups it is 2, so closes
	 * on keys 0 and 1 advance and the close on key 2 ends the activity.
	 */
	private int maxPopupListIndex = 0;
	/**
	 * Index into popupList of the popup now on screen; it only ever increases, by one per close.
	 */
	private int popupListKey = 0;

	/**
	 * Created with the fragment, so it posts to that thread's looper; the JavaScript bridge uses
	 * it to run its work off the WebView's bridge thread.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Stays null when the login data has no popups, which makes onCreateView finish the activity
	 * straight away.
	 */
	private List<DataMap> popupList = null;

	/**
	 * Replaced in onCreate by the SDK setting; when true, pages load without cache and the cache
	 * and history are cleared after each page finishes.
	 */
	private boolean isNotUseWebViewCaChe = true;	// 웹캐시사용하지 않을때 적용

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both values are read once here; later methods use these copies rather than the SDK
		// singleton.
		appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
		initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();

		try {
			try {
				// A failure here is only printed, leaving intentKeyVO null.
				intentKeyVO = FragmentConst.setIntentKeyVO(getArguments());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			
		}

		// Finishing is only requested; the rest of onCreate and the view setup still run.
		if (!Pgmp2Sdk.getInstance().isLogined() && getActivity() != null) {
			getActivity().finish();
		}

		if (Pgmp2Sdk.getInstance().isNotUseWebViewCaChe()) {
			isNotUseWebViewCaChe = true;
		} else {
			isNotUseWebViewCaChe = false;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View l_;

		l_ = null;

		try {
			int resId_LayoutId = 0;

			// The landscape and portrait layouts must both define the webViewPopupList,
			// chkBoxPopupListTodayInvisible and ibtnPopupListClose ids looked up below.
			if (Pgmp2Sdk.getInstance().isGameOrientationLandScape()) {
				resId_LayoutId = PgpLink.getResourceIdToLayout("pgmpsdk_fragment_popup_list");
			} else {
				resId_LayoutId = PgpLink.getResourceIdToLayout("pgmpsdk_fragment_portrait_popup_list");
			}

			// If inflating or any later step throws, the catch below swallows it and the method
			// returns whatever l_ holds, possibly null.
			l_ = inflater.inflate(resId_LayoutId, container, false);

			/**
			 * 내용 (WebView)
			 */
			webViewPopupList = (WebView) l_.findViewById(PgpLink.getResourceId("webViewPopupList"));
			chkBoxPopupListTodayInvisible = (CheckBox) l_.findViewById(PgpLink.getResourceId("chkBoxPopupListTodayInvisible"));
			ibtnPopupListClose = (ImageButton) l_.findViewById(PgpLink.getResourceId("ibtnPopupListClose"));

			if (chkBoxPopupListTodayInvisible != null) {
				chkBoxPopupListTodayInvisible.setText(PgpLink.getLanguageString().getXml_chkBoxPopupListTodayInvisible());
			}

			if (ibtnPopupListClose != null) {
				ibtnPopupListClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close2"));
			}

			// Both controls share one listener, which tells them apart by view id.
			if (chkBoxPopupListTodayInvisible != null) {
				chkBoxPopupListTodayInvisible.setOnClickListener(setOnClick);
			}

			if (ibtnPopupListClose != null) {
				ibtnPopupListClose.setOnClickListener(setOnClick);
			}

			// Without game init data the host WebView is left unconfigured and no popup opens.
			if (initGameVO != null) {

				int webViewClientTp = 1;

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					// Software rendering is set again on each child WebView in openPopupList.
					webViewPopupList.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
				if (webViewClientTp == 1) {
					webViewPopupList.setWebViewClient(new MyWebViewClient());
				}

				webViewPopupList.setWebChromeClient(new MyWebChromeClient());
				webViewPopupList.addJavascriptInterface(new JavaScriptMethods(), "pgmpsdk_bridge");

				/**
				 * 팝업창 웹뷰 스크롤 사용 여부
				 */
				boolean popUpListWebViewScroll = false;
				// The game option value 1 turns scrolling on; any other value, or a missing map,
				// keeps the popup fixed.
				if (initGameVO != null && initGameVO.getGameOptionMap() != null && (initGameVO.getGameOptionMap().getInt("android_use_popuplist_webview_scroll") == 1)) {
					popUpListWebViewScroll = true;
		        }

				if (!popUpListWebViewScroll) {
					webViewPopupList.setVerticalScrollBarEnabled(false);			//스크롤바 숨기기
					webViewPopupList.setHorizontalScrollBarEnabled(false);			//스크롤바 숨기기
					/**
					 * 이동(드래그) 동작을 막음
					 */
					webViewPopupList.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Only drag moves are consumed, so taps (down and up events) still
							// reach links in the page while it cannot scroll.
							if (event.getAction() == MotionEvent.ACTION_MOVE) {
								return true;
					        }

							return false;
						}
					});
				}

				WebSettings webSettings = webViewPopupList.getSettings();
				webSettings.setJavaScriptEnabled(true);						// javascript 사용하기
				webSettings.setDomStorageEnabled(true);						//웹스토리지(localStoreage, sessionStorage) 사용여부
				// With multiple windows on, a page's window.open request reaches
				// MyWebChromeClient.onCreateWindow instead of replacing the current page.
				webSettings.setSupportMultipleWindows(true);				// javascript window.open() 사용하기
				webSettings.setJavaScriptCanOpenWindowsAutomatically(true);	// javascript window.open() 사용하기
				webSettings.setSavePassword(false);							// ID, Password save를 할것인지..
				webSettings.setSaveFormData(false);							// URL 주소에 있는 ID, Password 등 웹사이트에 되돌아가는 일반적인 form data를 저장할것인지?..
				webSettings.setSupportZoom(false);
				webSettings.setBuiltInZoomControls(false);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					webSettings.setDisplayZoomControls(false);				//화면 상에 Zoom Button을 표시하지 않게 하시려면 2개 설정을 false로 해주시면 됩니다.
				}
				// When cache use is allowed, the WebView's default cache mode is left in place.
				if (isNotUseWebViewCaChe) {
					webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
				}

				// The popup map is read from the login data on every use, not copied first.
				if (Pgmp2Sdk.getInstance().getLoginVO().getPopupListMap() != null &&
						Pgmp2Sdk.getInstance().getLoginVO().getPopupListMap().size() > 0) {
					popupList = new ArrayList<DataMap>();

					/**
					 * 유효기간 설정
					 * 금일 하루 안보이기 적용
					 */
					SharedPreferencesUtils spf = SharedPreferencesUtils.getInstance();	// SharedPreferences
					// Hidden popups are stored per app number and per user guid, so another
					// account on the same device sees its own popups.
					String _app_popup_expired_ = appInfoVO.getAppno() + "_" + Pgmp2Sdk.getInstance().getLoginVO().getGuid() + "_popup_expired";
					// Every saved seq-to-date entry is read before the whole group is wiped on the
					// next line.
					Map _app_popup_excluded_map_ = spf.readAll(_app_popup_expired_, getActivity());
					// Wiping first and then writing back only today's entries means stamps from
					// earlier days vanish: a seq hidden yesterday is dropped from storage and
					// shown again, while one hidden today is written back and skipped.
					spf.removeAll(_app_popup_expired_, getActivity());
					// Compared as a plain yyyyMMdd string, the same format setTodayInvisible
					// writes.
					String _today_ = DateUtils.getDateFormat("yyyyMMdd");

					for (int i=0; i < Pgmp2Sdk.getInstance().getLoginVO().getPopupListMap().size(); i++) {

						DataMap _dataMap_ = Pgmp2Sdk.getInstance().getLoginVO().getPopupListMap().get(i);	// get all

						// Entries that are null, empty or lack a non-empty seq are skipped
						// entirely, so they are never shown.
						if (_dataMap_ != null && _dataMap_.size() > 0) {
							String _seq_ = _dataMap_.getString("seq");	// 유효기간을 확인하기 위해
							if (_seq_ != null && !_seq_.isEmpty()) {

								if (_app_popup_excluded_map_ != null && _app_popup_excluded_map_.get(_seq_) != null) {	// 기간이 있다면?

									if (_app_popup_excluded_map_.get(_seq_).toString().equals(_today_)) { // 오늘 날짜인경우는 set Dataset()을 하지 않기 위한 처리, 지난 날이면 처리안한다.
										// 기간을 다시 입력한다
										spf.write(_app_popup_expired_, _seq_, _app_popup_excluded_map_.get(_seq_).toString(), getActivity());
									} else {
										popupList.add(_dataMap_);
									}
								} else {
									popupList.add(_dataMap_);
								}
							}
						}
					}
				}

				if (popupList != null && popupList.size() > 0) {

					// Set only here, after filtering, so the index counts the popups actually
					// shown.
					maxPopupListIndex = (popupList.size() - 1);

					openPopupList();

				} else {

					// Reached when every popup is missing, invalid or hidden for today; the
					// follow-up then runs as if the last popup had been closed.
					if (getActivity() != null) {
						getActivity().finish();
					}

					/**
					 * 콜백
					 * 윈도우 닫기와 동시에 로그인 후 공지 또는 네이버 카페 위젯을 연다.
					 */

					int callBackLoginListener = 0;
					int autoOpenNotice = 0;

					if (initGameVO != null && initGameVO.getGameOptionMap() != null) {
						callBackLoginListener = initGameVO.getGameOptionMap().getInt("android_callback_login_listener");
					}

					if (initGameVO != null && initGameVO.getGameOptionMap() != null) {
						autoOpenNotice = initGameVO.getGameOptionMap().getInt("android_auto_open_notice");
					}

					// Listener option 1 with auto notice 1 opens the notice; listener 1 otherwise
					// opens the cafe widget only when that option is 1; any other listener value
					// always opens the notice.
					if (callBackLoginListener == 1) {
						if (autoOpenNotice == 1) {
							Pgmp2Sdk.getInstance().openLoginAftrNotice();
						} else {
							if (initGameVO.getGameOptionMap().getInt("android_show_naver_cafe_widget") == 1) {
								PgpNaver.getInstance().showNaverCafePlugWidget();
							}
						}
					} else {
						Pgmp2Sdk.getInstance().openLoginAftrNotice();
					}
				}
			}

		} catch (Exception e_) {
			if (Pgmp2Sdk.getInstance().isDebug()) {
				e_.printStackTrace();
			}
		} finally {

		}

		return l_;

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
		// Child popup WebViews are destroyed along with the host so none outlive the fragment.
		if (webViewPopupList != null) {
			// Walking from the last child down keeps the remaining indices valid while views are
			// removed.
			for (int i = webViewPopupList.getChildCount() - 1; i >= 0; i--) {
				View child = webViewPopupList.getChildAt(i);
				webViewPopupList.removeViewAt(i);
				if (child instanceof WebView) {
					((WebView) child).destroy();
				}
			}
			webViewPopupList.destroy();
			webViewPopupList = null;
		}
		super.onDestroy();
	}

	/**
	 * 안드로이드 BackButton 제어처리
	 */
	public boolean onBackPressed() {

		if (Pgmp2Sdk.getInstance().isDebug()) {
			Log.d("PGMP2SDK", "PGMP2SDK,PopupList. Fragment onBackPressed");
		}

		// Check-game mode and the logged-out state each fire their own close callback; a logged-in
		// user outside check mode gets no callback.
		if (!Pgmp2Sdk.getInstance().isCheckGame()) {
			if (!Pgmp2Sdk.getInstance().isLogined()) {
                if (PgpLink.getCallBackListener() != null) {
                    PgpLink.getCallBackListener().OnNoLoginCloseListener();
                    if (Pgmp2Sdk.getInstance().isDebug()) {
                        Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(BackButton)");
                    }
                }
			}
		} else {
			if (PgpLink.getCallBackListener() != null) {
				PgpLink.getCallBackListener().OnCheckActivityCloseListener();
				if (Pgmp2Sdk.getInstance().isDebug()) {
					Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnCheckActivityCloseListener(BackButton)");
				}
			}
		}

		// Always reports the press as handled, so the caller does not run its default back action.
		return true;

	}

	/**
	 * The checkbox branch is empty on purpose: its state is read only when the close button is
	 * tapped.
	 */
	private View.OnClickListener setOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			int l_Resource_ID = v.getId();

			if (l_Resource_ID == PgpLink.getResourceId("ibtnPopupListClose")) {

				// A null popupList falls to the else branch, which just finishes the activity.
				if (popupList != null && maxPopupListIndex >= 0) {

					// The hide-today choice applies only to the popup being closed, not to the
					// ones after it.
					setTodayInvisible(popupList.get(popupListKey));

					// On the last popup the activity finishes and the post-login follow-up runs,
					// using the same option rules as the empty-list path in onCreateView.
					if ((popupListKey) >= maxPopupListIndex) {	// 마지막 팝업이면..
				    	if (getActivity() != null) {
				    		getActivity().finish();
				    	}

						/**
						 * 콜백
						 * 윈도우 닫기와 동시에 로그인 후 공지 또는 네이버 카페 위젯을 연다.
						 */

						int callBackLoginListener = 0;
						int autoOpenNotice = 0;

						if (initGameVO != null && initGameVO.getGameOptionMap() != null) {
							callBackLoginListener = initGameVO.getGameOptionMap().getInt("android_callback_login_listener");
						}

						if (initGameVO != null && initGameVO.getGameOptionMap() != null) {
							autoOpenNotice = initGameVO.getGameOptionMap().getInt("android_auto_open_notice");
						}

						// Listener option 1 with auto notice 1 opens the notice; listener 1
						// otherwise opens the cafe widget only when that option is 1; any other
						// listener value always opens the notice.
						if (callBackLoginListener == 1) {
							if (autoOpenNotice == 1) {
								Pgmp2Sdk.getInstance().openLoginAftrNotice();
							} else {
								if (initGameVO.getGameOptionMap().getInt("android_show_naver_cafe_widget") == 1) {
									PgpNaver.getInstance().showNaverCafePlugWidget();
								}
							}
						} else {
							Pgmp2Sdk.getInstance().openLoginAftrNotice();
						}

					} else {	// remove list
						try {
							// Child 0 is taken to be the popup now on screen; it is removed and
							// destroyed before the next one is added.
							View removedView = webViewPopupList.getChildAt(0);
							webViewPopupList.removeViewAt(0);
							if (removedView instanceof WebView) {
								((WebView) removedView).destroy();
							}
							// Incremented before openPopupList, which reads popupListKey to choose
							// the entry to show.
							popupListKey++;
							openPopupList();
						} catch (Exception e) {
							e.printStackTrace();
							if (getActivity() != null) {
								getActivity().finish();
							}
						} finally {

						}
					}

				} else {	// 만약을 대비해
					if (getActivity() != null) {
						getActivity().finish();
					}
				}

			} else if (l_Resource_ID == PgpLink.getResourceId("chkBoxPopupListTodayInvisible")) {

				// 체크 상태는 닫기 시점에 확인

			}
		}
	};

	/**
	 * Saves today's date under the popup's seq when the box is ticked, then clears the tick so it
	 * does not carry over to the next popup.
	 */
	private void setTodayInvisible(DataMap DataSet) {

		try {

			// A null login record skips the write; a null checkbox throws and is caught below, so
			// nothing is saved.
			if (chkBoxPopupListTodayInvisible.isChecked() && Pgmp2Sdk.getInstance().getLoginVO() != null) {
				SharedPreferencesUtils spf = SharedPreferencesUtils.getInstance();	// SharedPreferences
				String _app_popup_expired_ = appInfoVO.getAppno() + "_" + Pgmp2Sdk.getInstance().getLoginVO().getGuid() + "_popup_expired";
				String _seq_ = null;
				if (DataSet != null)
					_seq_ = DataSet.getString("seq");

				if (_seq_ != null && !_seq_.isEmpty()) {

					// The value written here is what the next onCreateView compares with today's
					// date to skip this popup.
					spf.write(_app_popup_expired_, _seq_, DateUtils.getDateFormat("yyyyMMdd"), getActivity());	// 오늘~
					chkBoxPopupListTodayInvisible.setChecked(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			
		}
	}
	
	/**
	 * Builds a child WebView for the entry at popupListKey and adds it on top of the host; an
	 * entry without a url adds nothing, but the close button is still made clickable.
	 */
	private void openPopupList() {
		
		try {
			
			if (popupList != null && popupList.size() > 0) {

				DataMap dataMap = null;
				
				// Guards the index, so a key past the end leaves dataMap null and no view is
				// added.
				if (Utils.isExistsKeyInListDataMap(popupList, popupListKey)) {
					dataMap = popupList.get(popupListKey);
				}

				if (dataMap != null && dataMap.size() > 0) {

					if (dataMap != null && dataMap.size() > 0) {
						
						String w_url = dataMap.getString("url");
						
						if (w_url != null && !w_url.isEmpty()) {
							// Each popup gets a fresh WebView configured like the host, so a
							// page's state never carries over to the next popup.
							WebView webViewPopupListW = new WebView(getActivity());
							// Copies the host's layout params so the child fills the same area.
							webViewPopupListW.setLayoutParams(webViewPopupList.getLayoutParams());

							/**
							 * 팝업창 웹뷰 스크롤 사용 여부
							 */
							boolean popUpListWebViewScroll = false;
							if (initGameVO != null && initGameVO.getGameOptionMap() != null && (initGameVO.getGameOptionMap().getInt("android_use_popuplist_webview_scroll") == 1)) {
								popUpListWebViewScroll = true;
					        }

							if (!popUpListWebViewScroll) {
								webViewPopupListW.setVerticalScrollBarEnabled(false);			//스크롤바 숨기기
								webViewPopupListW.setHorizontalScrollBarEnabled(false);			//스크롤바 숨기기
								/**
								 * 이동(드래그) 동작을 막음
								 */
								webViewPopupListW.setOnTouchListener(new View.OnTouchListener() {
									@Override
									public boolean onTouch(View v, MotionEvent event) {
										if (event.getAction() == MotionEvent.ACTION_MOVE) {
											return true;
								        }

										return false;
									}
								});
							}

							webViewPopupListW.setWebViewClient(new MyWebViewClient());
							webViewPopupListW.setWebChromeClient(new MyWebChromeClient());
							webViewPopupListW.addJavascriptInterface(new JavaScriptMethods(), "pgmpsdk_bridge");
							// The 80-pixel bottom padding keeps the page end clear of the controls
							// overlapping the lower edge.
							webViewPopupListW.setPadding(0, 0, 0, 80);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								webViewPopupListW.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
							}
							webViewPopupListW.getSettings().setJavaScriptEnabled(true);
							webViewPopupListW.getSettings().setDomStorageEnabled(true);
							webViewPopupListW.getSettings().setSavePassword(false);
							webViewPopupListW.getSettings().setSaveFormData(false);
							webViewPopupListW.getSettings().setSupportZoom(false);
							if (isNotUseWebViewCaChe) {
								webViewPopupListW.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
							}
							// Loading starts before the view is attached; the page keeps loading
							// once it is added.
							webViewPopupListW.loadUrl(w_url);

							if (webViewPopupList != null) {
								// When the host is already gone the new WebView is never attached.
								webViewPopupList.addView(webViewPopupListW, webViewPopupList.getLayoutParams());
							}
							
						}
					}
					
				}

				// Re-enabled after every open, including when the entry had no url, so the user
				// can always move on.
				if (ibtnPopupListClose != null) {
					ibtnPopupListClose.setClickable(true);
				}

			} else {
		    	// An empty list means nothing to show, so the activity is closed.
		    	if (getActivity() != null) {
		    		getActivity().finish();
		    	}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			
		}

	}
	
	/**
	 * Exposed to page scripts as pgmpsdk_bridge in the host and each popup WebView.
	 */
	final class JavaScriptMethods {
				
		public JavaScriptMethods() { }
		
		/**
		 * Called by page JavaScript on a WebView bridge thread; the work is posted to mHandler so
		 * SDK state is changed on the fragment's thread.
		 */
		@JavascriptInterface
		public void webViewResponse(String action, String encdata, String extra) {
			
			final String _PARAM_ACTION_ = action;
			final String _PARAM_ENCRYPT_DATA_ = encdata;
			
			// Only action and encdata are used; a null action throws inside run and is caught
			// there.
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					
			    	try {
		
						if (_PARAM_ENCRYPT_DATA_ != null) {
							if (!_PARAM_ENCRYPT_DATA_.isEmpty()) {
								// The page sends the data URL-encoded, so it is decoded before the
								// SDK parses it.
								String url_decode = Utils.urlDecode(_PARAM_ENCRYPT_DATA_);
								
								// A null result, a null response map or a code other than 1 leaves
								// login data unchanged.
								PgmpApiResultVO resultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(url_decode);

								if (resultVO != null) {
									if (resultVO.getResponseMap() != null) {

										// Code 1 with the level-product action is the only case
										// acted on; any other action is ignored.
										if (resultVO.getCode() == 1) {
											
											if (_PARAM_ACTION_.equals("webview_response_level_product_json")) {
												
												// The response carries the JSON array as a string
												// field, so it is parsed again into a JSONArray
												// before being stored.
												JSONArray level_product_json_array = SimpleJSONUtils.parsingJSONArray(resultVO.getResponseMap().getString("level_product_json"));
												Pgmp2Sdk.getInstance().setLevelProductJsonInLoginVO(level_product_json_array);
												
											}
											
										}
										
									}
								}

							}
						}

			    	} catch (Exception e_) {
			    		
			    		e_.printStackTrace();
			    		
			    	} finally {

			    	}
				}
			});
		}
	}
	
	
	/**
	 * Replaces the page's alert, confirm and new-window behaviour with app dialogs and in-app
	 * WebViews.
	 */
	final class MyWebChromeClient extends WebChromeClient {
		
		/**
		 * The dialog cannot be cancelled, so the page's alert call only returns once OK calls
		 * confirm.
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            new AlertDialog.Builder(view.getContext(), AppUtils.getThemeDialogAlert())
                .setCancelable(false)
                .setTitle(Pgmp2Sdk.getInstance().getCompanyName())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .create()
                .show();
            // Returning true tells the WebView the alert is handled here, so it shows no dialog of
            // its own.
            return true;
		}
		
		
		
		  @Override
		  public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

				new AlertDialog.Builder(view.getContext(), AppUtils.getThemeDialogAlert())
			      .setCancelable(false)
			      .setTitle(Pgmp2Sdk.getInstance().getCompanyName())
			      .setMessage(message)
			      .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int which) {
			             result.confirm();
			          }
			       })
			       .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int which) {
			             result.cancel();
			          }
			       })
			       .create()
			       .show();
			    return true;
		  } //END onJsConfirm
		
		
		
		/**
		 * Hands the page a new WebView for a window.open request and adds it on top of the popups
		 * inside the host.
		 */
		@Override
		public boolean onCreateWindow(WebView webview, boolean isDialog, boolean isUserGesture, Message resultMsg) {

			try {
				
		    	WebView newWebView = null;
		    	
				// The new window reuses this client and a new MyWebViewClient, so its own window
				// requests and links follow the same rules.
				newWebView = new WebView(getActivity());
				
				newWebView.getSettings().setJavaScriptEnabled(true);		// javascript 사용하기
				newWebView.getSettings().setDomStorageEnabled(true);		// 웹스토리지(localStoreage, sessionStorage) 사용하기
				newWebView.getSettings().setJavaScriptEnabled(true);		// javascript 사용하기
				newWebView.getSettings().setAllowFileAccess(true);			// 파일 허용
				newWebView.getSettings().setAllowContentAccess(true);		// 컨텐츠 허용
				
				newWebView.setWebChromeClient(this);
				newWebView.setWebViewClient(new MyWebViewClient());
				
				// Added without layout params, so it takes the host's defaults.
				webViewPopupList.addView(newWebView);

				// The opener's request completes only after the new WebView is placed in the
				// transport and the message is sent back.
				WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj; 
            	transport.setWebView(newWebView);
            	resultMsg.sendToTarget();
            	
			} catch (Exception e_) {
				e_.printStackTrace();
			} finally {
				
			}

			// Returns true even when setup threw, so the page is told a window was made.
			return true;
		}



		@Override
		public void onCloseWindow(WebView window) {
			super.onCloseWindow(window); // Webview닫기
			
			// Before Lollipop, closing a window whose URL contains the OAuth2 accounts path keeps
			// the activity open; any other close, and every close on newer versions, finishes it.
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
			    if (window != null && window.getUrl() != null && window.getUrl().indexOf("https://accounts.google.com/o/oauth2")>-1) {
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
	}
	
	/**
	 * Decides for every link whether it opens in another app or in the same WebView.
	 */
	final class MyWebViewClient extends WebViewClient {
		
		/**
		 * Prefix and helper checks run in order, and the first match decides.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			try {
				
				// sms links open a compose screen with ACTION_SENDTO.
				if (url.startsWith("sms:")) {
					// Sending message
					Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
					if (getActivity() != null) {
						getActivity().startActivity(sendIntent);
					}
				} else if (url.startsWith("tel:")) {
					// ACTION_DIAL only fills in the dialler; the user still has to place the call.
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse(url));
					if (getActivity() != null) {
						getActivity().startActivity(intent);
					}
				} else if (Pgmp2Sdk.getInstance().isFaceBookURL(url)) {
					
					Uri uri = null;
					Intent intent = null;

					try {
						// First tries the app scheme URL built from the link; if starting it
						// throws, the catch opens the original URL with a plain view intent
						// instead.
						uri = Uri.parse(Pgmp2Sdk.getInstance().getFaceBookAppSchemURL(url));
						intent = new Intent(Intent.ACTION_VIEW, uri);

						startActivity(intent);
					} catch (Exception e) {
						// Runs when the scheme intent cannot be started, for example when no
						// installed app handles it.
						uri = Uri.parse(url);
						
						intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(uri);
						
						startActivity(intent);
					} finally {
						
					}
				} else if (Pgmp2Sdk.getInstance().isNewAppToURI(url) || isNewAppUrl(url)) {

					// Links the SDK marks as app URIs, or that match a popup flagged is_newapp,
					// leave the WebView for whatever app handles them.
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					
					if (getActivity() != null) {
						getActivity().startActivity(intent);
					}
					
				} else {

					// Loads the URL in the view itself, since returning true below stops the
					// WebView from navigating on its own.
					view.loadUrl(url);

				}

			} catch (Exception e_) {
				e_.printStackTrace();
			} finally {
				
			}

			// Always true, including after an exception, so the WebView never follows a link
			// except through the branches above.
			return true;
		}
		
		
		@Override
		public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		}

		/**
		 * 웹페이지가 실행되는 시작시점 
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		
		
		
		
		/**
		 * 웹페이지에서 에러가 생겼을 경우 
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
		
		/**
		 * 페이지가 모두 로딩 되었을 때 실행 
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			// 웹캐시 사용을 원하지 않을때 셋팅
			if (view != null) {
				// Runs after each page, so with cache disabled even pages loaded without cache
				// leave nothing stored and no back history.
				if (isNotUseWebViewCaChe) {
					view.clearCache(true);		//Clears the resource cache. Note that the cache is per-application, so this will clear the cache for all WebViews used.
					view.clearHistory();		//Tells this WebView to clear its internal back/forward list.
				}
			}

			super.onPageFinished(view, url);
		}
	}


	/**
	 * True when url starts with the link_url of any popup flagged is_newapp 1; a popup whose
	 * link_url is L matches both L and L followed by a path or query.
	 */
	private boolean isNewAppUrl(String url) {
		
		boolean rst = false;
		
		try {
			if (url != null && !url.isEmpty()) {
				
				if (popupList != null && popupList.size() > 0) {
	
					for (int i=0; i < popupList.size(); i++) {
						String link_url = popupList.get(i).getString("link_url");
						
						// Unflagged popups are skipped even when their link_url matches.
						if (popupList.get(i).getInt("is_newapp") == 1) {
							if (link_url != null && !link_url.isEmpty()) {
								// A prefix match, not equality, so any deeper page under the
								// popup's link also opens outside the WebView.
								if (url.startsWith(link_url)) {
									rst = true;
									break;
								}
							}
						}
					}
				}
			}
		} catch (Exception e_) {
			e_.printStackTrace();
		} finally {
			
		}
		
		return (rst);
	}
}
