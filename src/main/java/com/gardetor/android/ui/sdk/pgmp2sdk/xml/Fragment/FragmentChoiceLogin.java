/*
 * Shows a login-choice screen whose buttons hand the user to one of several sign-in flows, or
 * register a guest. onCreate takes app and init-game data from the Pgmp2Sdk singleton.
 * onCreateView uses that data to show only the enabled login buttons, then sizes the window box by
 * how many are visible. One shared click listener finishes the host activity and starts the chosen
 * provider's login. For the guest button it first calls guestLoginApi, which posts encrypted app
 * and device data to the server and returns the parsed result. onBackPressed, also used by the
 * close button, reports the close through the SDK callback listener.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.AppDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.NetDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.facebook.PgpFaceBook;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.google.PgpGoogle;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.naver.PgpNaver;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.FragmentConst;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.IntentKeyVO;

import org.json.simple.JSONObject;

/**
 * 플레이팡 회원가입 초이스 로그인
 */
public class FragmentChoiceLogin extends Fragment {

	private int fragmentTp = 0; //Fragment 종류 저장
	/**
	 * Built from the fragment arguments in onCreate; it stays null if FragmentConst.setIntentKeyVO
	 * throws, because that exception is only printed.
	 */
	private IntentKeyVO intentKeyVO = null; //Activity 전달 객체

	//Control
	private RelativeLayout wrapChoiceLoginLeft = null;				//윈도우 박스 높이 변경으로 인해
	private TextView textChoiceLoginTitle = null;					//타이틀
	private ImageButton ibtnChoiceLoginPang = null;					//플레이팡 회원가입페이지 버튼
	private ImageButton ibtnChoiceLoginGoogle = null;				//구글 회원가입페이지 버튼
	private ImageButton ibtnChoiceLoginNaver = null;				//네이버(라인) 회원가입페이지 버튼
	private ImageButton ibtnChoiceLoginFaceBook = null;				//페이스북 회원가입페이지 버튼
	private ImageButton ibtnChoiceLoginGuest = null;				//게스트로그인
	private ImageButton ibtnChoiceLoginClose = null;				//닫기

	/**
	 * Read in onCreate and read again in guestLoginApi, so a guest request uses the latest app
	 * info.
	 */
	private AppInfoVO appInfoVO = null;						//앱정보 설정 변수
	/**
	 * Fetched only in onCreate; the reloadInitGame call in onCreateView does not refresh this
	 * field, so guestLoginApi reads the netkey from the object obtained here.
	 */
	private InitGameVO initGameVO = null;					//게임 초기화 정보 변수

	/**
	 * 생성자
	 */
	public FragmentChoiceLogin() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both objects must be in place before onCreateView. A null initGameVO would make the
		// visibility checks there throw, and that catch block swallows the error.
		appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
		initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();

		try {
			intentKeyVO = FragmentConst.setIntentKeyVO(getArguments());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mFragmentView = null;

		try {
			// Read once for the whole view setup. In each orientation branch below, both sides set
			// the same drawable name, so the chosen images do not depend on orientation.
			boolean isLandScape = Pgmp2Sdk.getInstance().isGameOrientationLandScape();

			// Layout and view ids are looked up by name at runtime through PgpLink. Every view is
			// then null-checked, because findViewById returns null for an id the inflated layout
			// does not contain.
			mFragmentView = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_choice_login"), container, false);
			this.wrapChoiceLoginLeft = (RelativeLayout) mFragmentView.findViewById(PgpLink.getResourceId("wrapChoiceLoginLeft"));
			this.textChoiceLoginTitle = (TextView) mFragmentView.findViewById(PgpLink.getResourceId("textChoiceLoginTitle"));
			this.ibtnChoiceLoginPang = (ImageButton) mFragmentView.findViewById(PgpLink.getResourceId("ibtnChoiceLoginPang"));
			this.ibtnChoiceLoginGoogle = (ImageButton) mFragmentView.findViewById(PgpLink.getResourceId("ibtnChoiceLoginGoogle"));
			this.ibtnChoiceLoginNaver = (ImageButton) mFragmentView.findViewById(PgpLink.getResourceId("ibtnChoiceLoginNaver"));
			this.ibtnChoiceLoginFaceBook = (ImageButton) mFragmentView.findViewById(PgpLink.getResourceId("ibtnChoiceLoginFaceBook"));
			this.ibtnChoiceLoginGuest = (ImageButton) mFragmentView.findViewById(PgpLink.getResourceId("ibtnChoiceLoginGuest"));
			this.ibtnChoiceLoginClose = (ImageButton) mFragmentView.findViewById(PgpLink.getResourceId("ibtnChoiceLoginClose"));

			if (this.textChoiceLoginTitle != null) {
				this.textChoiceLoginTitle.setText(PgpLink.getLanguageString().getXml_textChoiceLoginTitle());
			}

			if (this.ibtnChoiceLoginPang != null) {
				if (isLandScape) {
					this.ibtnChoiceLoginPang.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_pang"));
				} else {
					this.ibtnChoiceLoginPang.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_pang"));
				}
			}

			// The Google image depends on PgpGoogle's flags, while the button's visibility is
			// decided later from the init-game Google map.
			if (PgpGoogle.getInstance().isUseAppLogin() && PgpGoogle.getInstance().isUsePlayGames()) { //플레이 게임 서비스 사용
				if (this.ibtnChoiceLoginGoogle != null) {
					if (isLandScape) {
						this.ibtnChoiceLoginGoogle.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_google_games2"));
					} else {
						this.ibtnChoiceLoginGoogle.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_google_games2"));
					}
				}
			} else {
				if (this.ibtnChoiceLoginGoogle != null) {
					if (isLandScape) {
						this.ibtnChoiceLoginGoogle.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_google2"));
					} else {
						this.ibtnChoiceLoginGoogle.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_google2"));
					}
				}
			}

			if (this.ibtnChoiceLoginNaver != null) {
				if (isLandScape) {
					this.ibtnChoiceLoginNaver.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_naver2"));
				} else {
					this.ibtnChoiceLoginNaver.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_naver2"));
				}
			}

			if (this.ibtnChoiceLoginFaceBook != null) {
				if (isLandScape) {
					this.ibtnChoiceLoginFaceBook.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_facebook2"));
				} else {
					this.ibtnChoiceLoginFaceBook.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_facebook2"));
				}
			}

			if (this.ibtnChoiceLoginGuest != null) {
				if (isLandScape) {
					this.ibtnChoiceLoginGuest.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_guest"));
				} else {
					this.ibtnChoiceLoginGuest.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_guest"));
				}
			}

			if (ibtnChoiceLoginClose != null) {
				if (isLandScape) {
					this.ibtnChoiceLoginClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close"));
				} else {
					this.ibtnChoiceLoginClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close"));
				}
			}

			// All six buttons share one listener, which tells them apart by view id.
			if (this.ibtnChoiceLoginPang != null) {
				this.ibtnChoiceLoginPang.setOnClickListener(setOnClick);
			}
			if (this.ibtnChoiceLoginGoogle != null) {
				this.ibtnChoiceLoginGoogle.setOnClickListener(setOnClick);
			}
			if (this.ibtnChoiceLoginNaver != null) {
				this.ibtnChoiceLoginNaver.setOnClickListener(setOnClick);
			}
			if (this.ibtnChoiceLoginFaceBook != null) {
				this.ibtnChoiceLoginFaceBook.setOnClickListener(setOnClick);
			}
			if (this.ibtnChoiceLoginGuest != null) {
				this.ibtnChoiceLoginGuest.setOnClickListener(setOnClick);
			}
			if (this.ibtnChoiceLoginClose != null) {
				this.ibtnChoiceLoginClose.setOnClickListener(setOnClick);
			}


			// Counts only buttons that exist in the layout and are enabled. For example, Pang
			// enabled, Google use_app_login 1 and guest option 1 with the other two off gives 3,
			// which selects pgmp_height_choice3.
			int plsyCnt = 0;

			//플레이팡 로그인 버튼 설정
			if (this.ibtnChoiceLoginPang != null) {
				// GONE, not INVISIBLE, so a hidden button takes no space and the remaining ones
				// close up.
				if (Pgmp2Sdk.getInstance().isUsePangLogin()) {
					this.ibtnChoiceLoginPang.setVisibility(View.VISIBLE);
					plsyCnt++;
				} else {
					this.ibtnChoiceLoginPang.setVisibility(View.GONE);
				}
			}
			//구글로그인 버튼 설정
			if (this.ibtnChoiceLoginGoogle != null) {
				// Shown only when the map exists and use_app_login is exactly 1; a missing map or
				// any other value hides it. Naver and Facebook follow the same rule with their own
				// maps.
				if (this.initGameVO.getGoogleApiMap() != null && this.initGameVO.getGoogleApiMap().getInt("use_app_login") == 1) {
					this.ibtnChoiceLoginGoogle.setVisibility(View.VISIBLE);
					plsyCnt++;
				} else {
					this.ibtnChoiceLoginGoogle.setVisibility(View.GONE);
				}
			}
			//네이버로그인 버튼 설정
			if (this.ibtnChoiceLoginNaver != null) {
				if (this.initGameVO.getNaverApiMap() != null && this.initGameVO.getNaverApiMap().getInt("use_app_login") == 1) {
					this.ibtnChoiceLoginNaver.setVisibility(View.VISIBLE);
					plsyCnt++;
				} else {
					this.ibtnChoiceLoginNaver.setVisibility(View.GONE);
				}
			}
			//페이스북로그인 버튼 설정
			if (this.ibtnChoiceLoginFaceBook != null) {
				if (this.initGameVO.getFacebookApiMap() != null && this.initGameVO.getFacebookApiMap().getInt("use_app_login") == 1) {
					this.ibtnChoiceLoginFaceBook.setVisibility(View.VISIBLE);
					plsyCnt++;
				} else {
					this.ibtnChoiceLoginFaceBook.setVisibility(View.GONE);
				}
			}
			//게스트로그인 버튼 설정
			if (this.ibtnChoiceLoginGuest != null) {
				// The guest button uses the game option map and its android_use_guestlogin flag
				// instead of an API map.
				if (this.initGameVO.getGameOptionMap() != null && this.initGameVO.getGameOptionMap().getInt("android_use_guestlogin") == 1) {
					this.ibtnChoiceLoginGuest.setVisibility(View.VISIBLE);
					plsyCnt++;
				} else {
					this.ibtnChoiceLoginGuest.setVisibility(View.GONE);
				}
			}

			//윈도우 높이 조절 (버튼 개수당 높이)
			if (this.wrapChoiceLoginLeft != null) {
				ViewGroup.LayoutParams lparams = this.wrapChoiceLoginLeft.getLayoutParams();
				if (getActivity() != null) {
					// A count of 0 or 1 falls to the else branch and uses pgmp_height_choice1.
					// With five counted buttons the count never exceeds 5, and the close button is
					// never counted.
					if (plsyCnt == 2) {
						lparams.height = getActivity().getResources().getDimensionPixelSize(PgpLink.getResourceIdToDimen("pgmp_height_choice2"));
					} else if (plsyCnt == 3) {
						lparams.height = getActivity().getResources().getDimensionPixelSize(PgpLink.getResourceIdToDimen("pgmp_height_choice3"));
					} else if (plsyCnt == 4) {
						lparams.height = getActivity().getResources().getDimensionPixelSize(PgpLink.getResourceIdToDimen("pgmp_height_choice4"));
					} else if (plsyCnt == 5) {
						lparams.height = getActivity().getResources().getDimensionPixelSize(PgpLink.getResourceIdToDimen("pgmp_height_choice5"));
					} else {
						lparams.height = getActivity().getResources().getDimensionPixelSize(PgpLink.getResourceIdToDimen("pgmp_height_choice1"));
					}
				}
				// This runs even when getActivity() is null; lparams then keep the height they
				// already had.
				this.wrapChoiceLoginLeft.setLayoutParams(lparams);
			}

		} catch (Exception e) {
			if (Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
		} finally {
			// Runs whether or not the view setup above failed. Its own exceptions are caught so
			// that the view can still be returned.
			try {
				Pgmp2Sdk.getInstance().reloadInitGame();
			} catch (Exception e) {
				if (Pgmp2Sdk.getInstance().isDebug()) {
					e.printStackTrace();
				}
			}
		}

		// This is null if inflation threw, because the catch only logs in debug mode.
		return mFragmentView;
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
	 * Fragment has no onBackPressed of its own, so this runs only when called directly, as the
	 * close button does. It always returns true and does not finish the activity itself.
	 */
	public boolean onBackPressed() {
		boolean result = true;

		if (Pgmp2Sdk.getInstance().isDebug()) {
			Log.d("PGMP2SDK", "PGMP2SDK,ChoiceLogin. Fragment onBackPressed");
		}
		// Check-game mode takes priority. A logged-in user outside check-game mode gets no
		// callback at all.
		if (Pgmp2Sdk.getInstance().isCheckGame()) {
			if (PgpLink.getCallBackListener() != null) {
				PgpLink.getCallBackListener().OnCheckActivityCloseListener();
				if (Pgmp2Sdk.getInstance().isDebug()) {
					Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnCheckActivityCloseListener(BackButton)");
				}
			}
		} else if (!Pgmp2Sdk.getInstance().isLogined()) {
			if (PgpLink.getCallBackListener() != null) {
				PgpLink.getCallBackListener().OnNoLoginCloseListener();
				if (Pgmp2Sdk.getInstance().isDebug()) {
					Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(BackButton)");
				}
			}
		}
		return result;
	}

	///////////////////////////////////////////////
	////////// LISTENER
	///////////////////////////////////////////////
	private View.OnClickListener setOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The ids come from runtime lookups rather than compile-time constants, so an if-else
			// chain is used instead of a switch.
			if (v.getId() == PgpLink.getResourceId("ibtnChoiceLoginClose")) {
				// The close callback fires before the activity is finished.
				onBackPressed();
				if (getActivity() != null) {
					getActivity().finish();
				}

			} else if (v.getId() == PgpLink.getResourceId("ibtnChoiceLoginPang")) {
				// The host activity finishes first, then the provider login starts. The open call
				// does not use getActivity(), so it still runs when the fragment is detached.
				if (getActivity() != null) {
					getActivity().finish();
				}
				Pgmp2Sdk.getInstance().openPangLoginActivity();

			} else if (v.getId() == PgpLink.getResourceId("ibtnChoiceLoginGoogle")) {
				if (getActivity() != null) {
					getActivity().finish();
				}
				PgpGoogle.getInstance().openGooglePlusSignInActivity();

			} else if (v.getId() == PgpLink.getResourceId("ibtnChoiceLoginNaver")) {
				if (getActivity() != null) {
					getActivity().finish();
				}
				PgpNaver.getInstance().openNaverLoginActivity();

			} else if (v.getId() == PgpLink.getResourceId("ibtnChoiceLoginFaceBook")) {
				if (getActivity() != null) {
					getActivity().finish();
				}
				PgpFaceBook.getInstance().openFaceBookLoginActivity();

			} else if (v.getId() == PgpLink.getResourceId("ibtnChoiceLoginGuest")) {
				// The guest request finishes inside this click handler before any activity change.
				// A result code of 1 means success.
				PgmpApiResultVO pgmpApiResultVO = guestLoginApi();

				if (pgmpApiResultVO.getCode() == 1) {
					if (getActivity() != null) {
						getActivity().finish();
					}
					Pgmp2Sdk.getInstance().openGuestLoginResultActivity(pgmpApiResultVO);

				} else {
					// On failure the localized message is shown and the activity is still
					// finished, so the choice screen closes either way.
					Toast.makeText(getActivity(), PgpLink.getLanguageString().getGuestlogin_fail_message(), Toast.LENGTH_SHORT).show();
					if (getActivity() != null) {
						getActivity().finish();
					}
				}
			}
		}
	};

	/**
	 * 게스트 로그인 API 콜
	 */
	private PgmpApiResultVO guestLoginApi() {
		// This default is returned unchanged when the user is already logged in, or when an
		// exception occurs before the response is parsed.
		PgmpApiResultVO resultVO = new PgmpApiResultVO();

		try {
			// A guest account is registered only when no user is logged in.
			if (!Pgmp2Sdk.getInstance().isLogined()) {
				appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();

				JSONObject appObject = new JSONObject();
				JSONObject userObject = new JSONObject();
				String responseStr = "";

				//앱데이터 설정
				appObject.put("appno", appInfoVO.getAppno());
				appObject.put("appkey", appInfoVO.getAppkey());
				appObject.put("netkey", initGameVO.getNetkey());

				//사용자데이터 설정
				userObject.put("android_id", appInfoVO.getAndroid_id());
				userObject.put("market_type", appInfoVO.getMarket_type());
				userObject.put("game_ver", appInfoVO.getGame_ver());
				userObject.put("device_model", appInfoVO.getDevice_model());

				//api호출전 appdata, netdata json암호화
				String appData = AppDataUtils.encryptJson(appObject);
				String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), userObject);

				// The server URL is chosen by getPGPSeverURL using the connect timeout, and that
				// same timeout is passed for the register_guest request itself.
				responseStr = Pgmp2Sdk.getInstance().getResponseData(Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout()), "pgmp/api/client/register_guest.jsp", Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), appData, netData);

				resultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(responseStr);

				if (resultVO != null && resultVO.getResponseMap() != null) {
					// A parsed response with a non-1 code goes to apiErrorResult, and the result
					// is still returned. The caller then shows the failure toast.
					if (resultVO.getCode() != 1) {
						Pgmp2Sdk.getInstance().apiErrorResult(resultVO);
					}
				}
			}
		} catch (Exception e) {
			// Unlike onCreateView, this prints the stack trace regardless of the debug flag.
			// resultVO keeps whatever value it last had.
			e.printStackTrace();
		}

		return resultVO;
	}
}
