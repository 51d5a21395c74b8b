/*
 * Shows the login form for a Pang account, sends the entered credentials to the SDK server and
 * routes the user to the next screen from the result. onCreate caches the SDK's app and init data.
 * onCreateView inflates the layout by resource name, fills labels, hints and button images,
 * attaches one shared click listener and pre-fills the id field. On login, the click handler
 * validates both fields and calls pangLoginApi. On code 1 it finishes the host Activity, hands the
 * result to the SDK's login-complete step and opens the screen chosen by its open type.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.AppDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.NetDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.FragmentConst;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.IntentKeyVO;

import lorrevex.util.DataMap;

import org.json.simple.JSONObject;

/**
 * 팡계정 로그인 (UI)
 *
 */
public class FragmentPangLogin extends Fragment {
	
	private int fragmentTp = 0;											//프래그먼트 구분
	private IntentKeyVO	intentKeyVO = null;								//인텐트 전달값
	
	private TextView textPangLoginTitle = null;   						//xml_로그인
	private EditText eTextPangLoginId = null;  							//xml_아이디입력
	private EditText eTextPangLoginPass = null;							//xml_비밀번호입력
	private ImageButton ibtnPangLogin1 = null;							//xml 로그인
	private ImageButton ibtnPangLoginJoin = null;						//xml 회원가입
	private ImageButton ibtnPangLoginFind = null;						//xml 비밀번호찾기
	private ImageButton ibtnPangLoginClose = null;						//xml 닫기(안드로이드 백버튼)
	
	private AppInfoVO appInfoVO = null;									//앱 정보
	private InitGameVO initGameVO = null;								//초기화 정보
	
	/**
	 * onCreateView() 이전에 실행
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
		this.initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();

		try {
			// A failure to read the arguments is only printed, which leaves intentKeyVO null.
			this.intentKeyVO = FragmentConst.setIntentKeyVO(getArguments());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;

	    try {
	    	
			Pgmp2Sdk.getInstance().isGameOrientationLandScape();

			// View ids are resolved by name through PgpLink. A view missing from the layout comes
			// back null and is skipped by the checks below.
			view = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_pang_login"), container, false);

			this.textPangLoginTitle = (TextView)view.findViewById(PgpLink.getResourceId("textPangLoginTitle"));
			this.eTextPangLoginId = (EditText)view.findViewById(PgpLink.getResourceId("eTextPangLoginId"));
			this.eTextPangLoginPass = (EditText)view.findViewById(PgpLink.getResourceId("eTextPangLoginPass"));
			this.ibtnPangLogin1 = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnPangLogin1"));
			this.ibtnPangLoginJoin = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnPangLoginJoin"));
			this.ibtnPangLoginFind = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnPangLoginFind"));
			this.ibtnPangLoginClose = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnPangLoginClose"));

			//로그인
			if (this.textPangLoginTitle != null) {
				this.textPangLoginTitle.setText(PgpLink.getLanguageString().getXml_textPangLoginTitle());	
			}
			
			//아이디 입력
			if (this.eTextPangLoginId != null) {
				this.eTextPangLoginId.setHint(PgpLink.getLanguageString().getXml_eTextPangLoginId_hint());	
			}
			
			//비밀번호 입력
			if (this.eTextPangLoginPass != null) {
				this.eTextPangLoginPass.setHint(PgpLink.getLanguageString().getXml_eTextPangLoginPass_hint());	
			}
			
			//로그인
			if (this.ibtnPangLogin1 != null) {
				this.ibtnPangLogin1.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_login"));	
			}
			
			//회원가입
			if (this.ibtnPangLoginJoin != null) {
				this.ibtnPangLoginJoin.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_join"));	
			}
			
			//비밀번호찾기
			if (this.ibtnPangLoginFind != null) {
				this.ibtnPangLoginFind.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_pws"));	
			}
			
			//닫기
			if (this.ibtnPangLoginClose != null) {
				this.ibtnPangLoginClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close"));	
			}
			
			//로그인
			if (this.ibtnPangLogin1 != null) {
				// All four buttons share setOnClick, which dispatches on the view id.
				this.ibtnPangLogin1.setOnClickListener(this.setOnClick);	
			}
			
			//회원가입
			if (this.ibtnPangLoginJoin != null) {
				this.ibtnPangLoginJoin.setOnClickListener(this.setOnClick);	
			}
			
			//비밀번호찾기
			if (this.ibtnPangLoginFind != null) {
				this.ibtnPangLoginFind.setOnClickListener(this.setOnClick);	
			}
			
			//안드로이드 백버튼
			if (this.ibtnPangLoginClose != null) {
				this.ibtnPangLoginClose.setOnClickListener(this.setOnClick);
			}
			
		    //게스트 계정 전환으로 들어 왔을때는 계정 셋팅
		    if (!Pgmp2Sdk.getInstance().getUpgradeGuestToPangId().isEmpty()) {
		    	// A pending guest-to-Pang upgrade id takes priority over the saved account. Only
		    	// the id field is filled, never the password.
		    	this.eTextPangLoginId.setText(Pgmp2Sdk.getInstance().getUpgradeGuestToPangId());
		    }
		    //설정에서 마지막 입력 계정 보여주기
		    else {
		    	try {
		    		//설정에서 마지막 로그인 계정 가져 오기
		    		if (this.initGameVO != null && this.initGameVO.getGameOptionMap() != null && this.initGameVO.getGameOptionMap().getInt("set_input_pang_account") == 1) {
				    	DataMap dataMap = Pgmp2Sdk.getInstance().getSharedPreferencesLastLoginPangAccount();
			    		if (dataMap != null && dataMap.size() > 0) {
			    			// The saved account map is read under the key id; pangLoginApi stores
			    			// the account again after each successful login.
			    			this.eTextPangLoginId.setText(dataMap.getString("id"));
			    		}
		    		}
		    		
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
				}
		    }

		} catch (Exception e) {
		    // Failures while building the view are printed only in debug mode, and whatever view
		    // was inflated is still returned.
		    if (Pgmp2Sdk.getInstance().isDebug()) e.printStackTrace(); 
		} finally {
		}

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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	/**************************************************************
	 *
	 * Button Click
	 *
	**************************************************************/
	/**
	 * 버튼 이벤트 리스너
	 */
	private View.OnClickListener setOnClick = new View.OnClickListener() {
	    // Each click resolves the four button ids by name and compares them. An id matching none
	    // of them is ignored.
	    @Override
		public void onClick(View v) {
			//닫기
			if (v.getId() == PgpLink.getResourceId("ibtnPangLoginClose")) {

				// Close reports to the game through onBackPressed before the host Activity is
				// finished.
				FragmentPangLogin.this.onBackPressed();

				if (FragmentPangLogin.this.getActivity() != null) {
					FragmentPangLogin.this.getActivity().finish();
				}

			}
			//로그인
			else if (v.getId() == PgpLink.getResourceId("ibtnPangLogin1")) {
				
				String id = "";
				String password = "";
				
				try {
					//아이디
					id = FragmentPangLogin.this.eTextPangLoginId.getText().toString();
					//비밀번호
					password = FragmentPangLogin.this.eTextPangLoginPass.getText().toString();

					// Both fields must be non-empty, otherwise the validation toast is shown and
					// no request is sent. A value of only spaces passes this check.
					if (id == null || id.isEmpty() || password == null || password.isEmpty()) {
						Toast.makeText(FragmentPangLogin.this.getActivity(), PgpLink.getLanguageString().getPanglogin_validation1_message(), Toast.LENGTH_SHORT).show();
					
					} else {
						//팡계정 로그인
						PgmpApiResultVO ret = FragmentPangLogin.this.pangLoginApi(id, password);
	
						//성공 했을때...
						if (ret.getCode() == 1) {

							// A code other than 1 needs nothing more here, because pangLoginApi
							// already showed any server message. On 1, the Activity is finished
							// before setLoginCompleteVO builds the follow-up result.
							if (FragmentPangLogin.this.getActivity() != null) {
								FragmentPangLogin.this.getActivity().finish();
							}

							//로그인 성공 처리 (내부메소드)
							PgmpApiResultVO retLoginComplete = Pgmp2Sdk.getInstance().setLoginCompleteVO(ret);
								
							//팝업 리스트 화면
							if (retLoginComplete.getOpenType() == 4130)  {
								// Open types are checked in the order 4130, 4100, 460, 420. For
								// example, 4130 opens the popup list and 420 the blocked-member
								// screen, while any other value opens nothing further.
								Pgmp2Sdk.getInstance().openPopupListActivity();
								
					    	//로그인 후 알림 화면
						    } else if (retLoginComplete.getOpenType() == 4100)  {
						    	Pgmp2Sdk.getInstance().openLoginAftrNotice();
						    
						    //회원 탈퇴 화면으로 진행
						    } else if (retLoginComplete.getOpenType() == 460)  {
						    	//회원 탈퇴 화면 액티비티
						    	Pgmp2Sdk.getInstance().openDeleteMemberActivity();
						    
						    //차단 회원 화면 진행
						    } else if (retLoginComplete.getOpenType() == 420)  {
						    	//차단 회원 화면 액티비티
						    	Pgmp2Sdk.getInstance().openBlockMemberActivity();
						    }
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception while reading, sending or routing ends in the generic
					// connection message. This includes a null result from pangLoginApi, which
					// fails on getCode.
					Toast.makeText(FragmentPangLogin.this.getActivity(), PgpLink.getLanguageString().getCommon_not_connect_message(), Toast.LENGTH_SHORT).show();
				} finally {
				}

	        }
			//회원가입
			else if (v.getId() == PgpLink.getResourceId("ibtnPangLoginJoin")) {
				// Join and Find close this screen first and then ask the SDK to open the register
				// or password-recovery screen.
				if (FragmentPangLogin.this.getActivity() != null) {
					FragmentPangLogin.this.getActivity().finish();
				}
				
				//회원가입 화면 호출
				Pgmp2Sdk.getInstance().openPangRegister();
				
	        }
			//비밀번호찾기
			else if (v.getId() == PgpLink.getResourceId("ibtnPangLoginFind")) {
				if (FragmentPangLogin.this.getActivity() != null) {
					FragmentPangLogin.this.getActivity().finish();
				}
			
				//비밀번호 찾기 화면 호출
				Pgmp2Sdk.getInstance().openFindPassword();
				
	        }
    	}
	};
	
	
	/**************************************************************
	 *
	 * Custom Event
	 *
	**************************************************************/
	/**
	 * 백버튼 선택
	 * @return
	 */
	public boolean onBackPressed() {
		// Sends at most one callback, and only when a listener is registered: the check-game close
		// when isCheckGame is set, otherwise the no-login close when the SDK is not logged in. It
		// returns true in every case.
		if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK,PangLogin. Fragment onBackPressed");
		
		//체크 게임
		if (Pgmp2Sdk.getInstance().isCheckGame() && PgpLink.getCallBackListener() != null) {
			PgpLink.getCallBackListener().OnCheckActivityCloseListener();
			if (Pgmp2Sdk.getInstance().isDebug())
				Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnCheckActivityCloseListener(BackButton)");
		
		//로그인 안된 상태
		} else if (!Pgmp2Sdk.getInstance().isLogined() && PgpLink.getCallBackListener() != null) {
			PgpLink.getCallBackListener().OnNoLoginCloseListener();
			if (Pgmp2Sdk.getInstance().isDebug())
				Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(BackButton)");
		}
		
		return true;
	}


	/**
	 * 팡계정 로그인 (API)
	 * @param id
	 * @param passwd
	 * @return
	 */
	private PgmpApiResultVO pangLoginApi(String id, String passwd) {

		// Returns a fresh, unfilled result without any request when client API calls are off, when
		// a user is already logged in, or when either credential is null. Otherwise it returns the
		// result parsed from the server reply.
		String recvJsonRet = "";						//통신으로 받은 return JSON 문자열
		PgmpApiResultVO apiResultVO = new PgmpApiResultVO();

		try {
			if (!Pgmp2Sdk.getInstance().isClientApiExecute()) {
				return apiResultVO;
			}

			//로그인한 상태 에서는 중첩 로그인 금지
			if (Pgmp2Sdk.getInstance().isLogined()) {
				return apiResultVO;
			}

			if (id == null || passwd == null) {
				return apiResultVO;
			}

			//요청 페이지 주소
			String SSVUrl = "pgmp/api/client/pang_login.jsp";

			//1. 요청 헤더 작업(JSONObject) ////////////////////////////////////////////////
			JSONObject header = new JSONObject();
			// The header carries the app number, app key and net key and is encrypted through
			// AppDataUtils. The body is encrypted with the init net key through NetDataUtils, and
			// both strings go to getResponseData together. Both rely on the data cached in
			// onCreate, so a null there ends in the catch below.
			header.put("appno", this.appInfoVO.getAppno());			//게임번호
			header.put("appkey", this.appInfoVO.getAppkey());		//게임키
			header.put("netkey", this.initGameVO.getNetkey());		//암호키

			//2. 요청 바디 작업(JSONObject) ////////////////////////////////////////////////
			JSONObject body = new JSONObject();
			// Besides the credentials, the body sends device and app details from appInfoVO: the
			// Android id, push setting and id, market type, game version and device model.
			body.put("id", id);														//아이디
			body.put("passwd", passwd);												//비밀번호
			body.put("android_id", appInfoVO.getAndroid_id());							//안드로이드 폰 고유번호
			body.put("config_notify", appInfoVO.getConfig_notify());					//게임에서 Push설정 여부
			body.put("pushid", appInfoVO.getPushid());								//푸쉬 ID
			body.put("market_type", appInfoVO.getMarket_type());		  				//마켓타입
			body.put("game_ver", appInfoVO.getGame_ver());							//게임버젼정보 (Android)
			body.put("device_model", appInfoVO.getDevice_model());					//기기모델명

			//header 암호화
			String encrypt_head = AppDataUtils.encryptJson(header);
			
			//3. body 필드 값을 netkey로 암호화 ////////////////////////////////////////////////
			String encrypt_body = NetDataUtils.encryptJson(this.initGameVO.getNetkey(), body);

			//4. API 호출
			recvJsonRet = Pgmp2Sdk.getInstance().getResponseData(Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout()), SSVUrl, Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), encrypt_head, encrypt_body);

			//JSONObject
			apiResultVO = Pgmp2Sdk.getInstance().apiResponseToJSONObject(recvJsonRet);

			//결과 확인 (nullPointException Error 방지)
		    if (apiResultVO != null && apiResultVO.getResponseMap() != null) {
		    	
		    	//성공
		    	if (apiResultVO.getCode() == 1) {

					//마지막 로그인 팡계정 저장
					Pgmp2Sdk.getInstance().setSharedPreferencesLastLoginPangAccount(id, passwd);

				//실패
				} else {
					// A reply whose code is not 1 clears the SDK's login data and shows the server
					// message if it is non-empty. A code of 1 stores the id and password as the
					// last login account, which onCreateView reads back. A null reply or one
					// without a response map skips both branches and is returned as is.
					Pgmp2Sdk.getInstance().deleteLoginVO();
		
					if (!apiResultVO.getMessage().isEmpty()) {
						Toast.makeText(this.getActivity(), apiResultVO.getMessage(), Toast.LENGTH_SHORT).show();
					}
		
				}
			}

		} catch (Exception e) {
			// Exceptions show the generic connection toast and return whatever apiResultVO held at
			// that moment, which may still be the fresh default.
			e.printStackTrace();
			Toast.makeText(this.getActivity(), PgpLink.getLanguageString().getCommon_not_connect_message(), Toast.LENGTH_SHORT).show();
		} finally {
		}

		return apiResultVO;
	}
	
}
