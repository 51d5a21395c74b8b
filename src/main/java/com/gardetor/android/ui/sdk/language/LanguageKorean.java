/*
 * Holds the SDK's Korean user-facing text as instance String fields, grouped by feature: network
 * errors, permission prompts, Play Games notices, social logins, billing, terms, account status,
 * maintenance, guest IDs, account conversion, logout and screen labels. The class has no methods,
 * so each field gets its value from its own initializer whenever an instance is constructed.
 * Nothing here is static or final. Most fields are protected, so subclasses and classes in this
 * package can read or reassign them, while the permission-reason strings are private. A few
 * strings contain %s placeholders or \n line breaks that the code showing them must fill in or
 * render.
 */
package com.gardetor.android.ui.sdk.language;

public class LanguageKorean 
{
	//=========================================================================================================================
	// 네트워크 단절 정보
	//=========================================================================================================================
	protected String common_network_error_title 			= "[통신장애]";
	/**
	 * These messages differ only in wording and in what they ask the user to do. This one and
	 * common_not_connect5_message ask the user to retry later, while versions 2 to 4 ask for a
	 * game restart. Choose the variant by the action the user should take.
	 */
	protected String common_not_connect_message 			= "일시적인 통신 장애로 인해 서비스 연결이 되지 않습니다. 잠시 후 다시 시도해 주세요.";
	protected String common_not_connect2_message			= "통신 장애로 연결이 끊겼습니다. 게임을 재시작해 주세요.";
	protected String common_not_connect3_message			= "네트워크 장애로 통신이 끊겼습니다. 게임을 재시작해 주세요.";
	protected String common_not_connect4_message			= "네트워크 문제로 통신이 끊겼습니다. 게임을 재시작해 주세요.";
	protected String common_not_connect5_message			= "네트워크 상태가 원활하지 않습니다. 잠시 후 다시 시도해 주세요.";

	//=========================================================================================================================
	// 개인정보관련 권한관련
	//=========================================================================================================================
	protected String app_permission_title					= "알림";
	protected String app_permission_deny_message 			= "권한이 모두 허용되지 않았습니다.";
	protected String app_permission_require_message			= "서비스 이용을 위해서는 권한 설정이 필요합니다.";
	/**
	 * The path is plain text with "->" separators, not a link. It is kept apart from the deny and
	 * require messages so the path can be shown alone or added after either of them.
	 */
	protected String app_permission_setting_path_text		= "(설정 -> 애플리케이션 관리 -> 권한)";
	protected String app_permission_dialog_setting_text		= "설정이동";
	protected String app_permission_dialog_finish_text		= "게임종료";
	protected String app_permission_dialog_require_text		= "권한요청";
	protected String app_permission_dialog_close_text		= "닫기";
	protected String app_permission_dialog_continue_text	= "계속";
	/**
	 * The title, contents, and contents2 fields read in that order: the heading, a line
	 * introducing the list of permissions, and a closing line pointing to the settings screen.
	 */
	protected String app_permission_require_title			= "필수 권한을 동의하셔야 게임을 실행할 수 있습니다.";
	protected String app_permission_require_contents		= "본게임은 아래의 권한이 필요합니다.";
	protected String app_permission_require_contents2		= "[설정]>[권한]에서 위의 권한을 활성화해주세요.";
	/**
	 * These permission reasons are private, unlike everything above, so only code inside this
	 * class body can read them. A subclass that declares a field with the same name hides it
	 * rather than replacing it. Each one starts with the permission group in square brackets and
	 * ends with a marker saying the permission is required.
	 */
	private String app_permission_address_message			= "[주소록] 회원 로그인에 사용하는 권한(필수)";
	private String app_permission_storage_message			= "[저장공간] 로그인 이용을 위한 권한(필수)";
	private String app_permission_mike_message 				= "[마이크] 영상 녹화를 위한 권한(필수)";
	private String app_permission_navercafe_storage_message	= "[저장공간] 네이버카페SDK 이용을 위한 권한(필수)";
	private String app_permission_navercafe_mike_message	= "[마이크] 네이버카페SDK 영상 녹화를 위한 권한(필수)";
	private String app_permission_camera_message			= "[카메라] 첨부파일을 등록하기 위한 권한(필수)";
	private String app_permission_googlelogin_address_message = "[주소록] 구글 로그인에 사용하는 권한(필수)";
	private String app_permission_obbfile_storage_message	="[저장공간] OBB File Download 위한 권한(필수)";

	//=========================================================================================================================
	// Google Play Games 관련알림
	//=========================================================================================================================
	protected String google_another_account_unlock_message	= "다른 구글 계정으로 업적 보기를 이용해 주세요.";
	protected String google_another_account_leaderboards_message = "다른 구글 계정으로 리더보드 보기를 이용해 주세요.";
	protected String google_another_account_logn_message	= "다른 구글 계정으로 로그인 바랍니다.";
	protected String google_invalid_appid_message			= "Google Play Games APP_ID 값이 다릅니다.";
	protected String google_nouse_unlock_message			= "Google Play Games 업적을 사용하지 않습니다.";
	protected String google_nouse_leaderboards_message		= "Google Play Games 리더보드를 사용하지 않습니다.";
	protected String google_noregister_unlock_message		= "구글 업적 등록할 수 없습니다.";
	protected String google_noregister_leaderboards_message	= "구글 리더보드 스코어를 등록할 수 없습니다.";
	protected String google_service_error_message			= "Google 서비스에 알 수 없는 문제가 발생했습니다.";
	protected String google_upgrade_guest_title				= "[Google+ 정회원 전환]";

	//=========================================================================================================================
	// Naver 로그인 관련 알림
	//=========================================================================================================================
	protected String naver_login_title						= "네이버 아이디로 로그인";
	protected String naver_upgrade_guest_title				= "[네이버 정회원 전환]";
	protected String naver_login_fail_title					= "Naver 회원 로그인이 실패했습니다. 잠시 후 다시 시도해주십시오.";

	//=========================================================================================================================
	// In App Billing
	//=========================================================================================================================
	protected String unconsume_purchase_message				= "정상결제 되었으나 미지급 아이템이 존재합니다. 복구하시겠습니까?";
	protected String purchase_doing_message					= "결제 진행 중입니다. 잠시 후 이용해 주세요.";

	//=========================================================================================================================
	// 약관 제목
	//=========================================================================================================================
	protected String agree_userlaw_title					= "이용약관";
	protected String agree_privacy_title					= "개인정보 처리방침";
	protected String agree_ccorp_title						= "회사이전약관";

	//=========================================================================================================================
	// 회원상태관련 로그인 처리
	//=========================================================================================================================
	protected String login_status_ready_text 				= "등록대기";
	protected String login_status_normal_text 				= "정상";
	protected String login_status_resign_text 				= "탈퇴";
	protected String login_status_block_text 				= "영구블럭";
	protected String login_status_period_block_text 		= "기간블럭";
	protected String login_status_abusing_block_text 		= "어뷰징블럭";

	//=========================================================================================================================
	// 파일업로드 관련
	//=========================================================================================================================
	protected String fileupload_select_image_message		= "이미지를 선택하세요.";	

	//=========================================================================================================================
	// 게임의 점검 및 유효기간
	//=========================================================================================================================
	protected String check_app_title						= "점검 안내";
	protected String check_app_contents						= "게임이 점검 중 입니다.";
	protected String check_server_title						= "서버 점검 안내";
	protected String check_server_contents					= "PGP서버가 점검 중 입니다.";
	protected String check_expire_title						= "서비스 종료";
	protected String check_expire_contents					= "본 게임은 서비스가 종료되었습니다.";
	/**
	 * This is a short label for the maintenance period. It carries no placeholder, so the actual
	 * dates must be shown beside it, not formatted into it.
	 */
	protected String check_app_period_title					= "점검기간";
	/**
	 * The %s is filled with the countdown seconds. For example,
	 * String.format(autologin_google_message, 5) yields a string starting "5초 후". Passing no
	 * argument for %s makes String.format throw MissingFormatArgumentException.
	 */
	protected String autologin_google_message				= "%s초 후 구글아이디로 자동 로그인됩니다.";
	/**
	 * This uses the same single %s countdown slot as the Google message above, so both can be
	 * formatted with the same code.
	 */
	protected String autologin_naver_message				= "%s초 후 네이버아이디로 자동 로그인됩니다.";

	//=========================================================================================================================
	// Guest ID 발급
	//=========================================================================================================================
	protected String guestlogin_fail_message				= "Guest 로그인이 실패되었습니다. 다시 시도해 주세요.";
	protected String guestlogin_id_text						= "아이디";
	/**
	 * The label above and this failure text belong to guest ID issuance. guestlogin_fail_message
	 * covers a failed guest login, which is a separate case.
	 */
	protected String guestlogin_id_contents					= "게스트 아이디 발급이 실패햇습니다. 다시 시도해주십시오.";

	//=========================================================================================================================
	// 회원전환
	//=========================================================================================================================
	protected String upgrade_guest_validation1_message		= "이전 아이디가 없습니다.";
	protected String upgrade_guest_validation2_message		= "전환 아이디가 없습니다.";
	protected String upgrade_guest_validation3_message		= "Email 정보가 없습니다.";

	//=========================================================================================================================
	// 로그아웃
	//=========================================================================================================================	
	protected String logout_fail_message					= "로그아웃이 실패했습니다. 잠시후 다시 이용해 주세요.";	

	//=========================================================================================================================
	// PANG 로그인
	//=========================================================================================================================	
	protected String panglogin_validation1_message			= "아이디 또는 비밀번호를 입력해주세요.";

	//=========================================================================================================================
	// Facebook 로그인
	//=========================================================================================================================	
	protected String autologin_facebook_message				= "%s초 후 페이스북아이디로 자동 로그인됩니다.";
	protected String facebook_login_title					= "페이스북 아이디로 로그인";
	protected String facebook_upgrade_guest_title			= "[페이스북 정회원 전환]";
	protected String facebook_login_fail_title				= "페이스북 회원 로그인이 실패했습니다. 잠시 후 다시 시도해주십시오.";
	
	//=========================================================================================================================
	// XML 화면 문구
	//=========================================================================================================================
	protected String xml_textBlockMemberTitle				= "제재안내"; 
	protected String xml_textCheckGameExpiredTitle 			= "서비스 종료";
	protected String xml_textChoiceGoogleAutoTitle 			= "구글 로그인";
	protected String xml_textChoiceLoginTitle 				= "로그인";
	protected String xml_textChoiceNaverAutoTitle 			= "네이버 로그인";
	protected String xml_textChoiceFaceBookAutoTitle 		= "FaceBook 로그인";
	protected String xml_textCSCenterTitle 					= "고객센터";
	protected String xml_textDeleteMemberInfoTitle 			= "탈퇴 안내";
	/**
	 * The two \n escapes split this text into three displayed lines. The seven-day period is
	 * stated only in the text; nothing in this class enforces it.
	 */
	protected String xml_textDeleteMemberInfoContents		= "현재 계정은 탈퇴 처리중입니다.\n탈퇴 요청일로부터\n7일 후에 탈퇴처리가 완료됩니다.";
	protected String xml_textDeleteMemberInfoContents2		= "탈퇴를 취소하고 계정을 복구하시겠습니까?";
	protected String xml_textGuestLoginTitle 				= "게스트 등록";
	/**
	 * The single \n splits this text into two lines: the notice that an ID was issued, then the
	 * prompt to log in.
	 */
	protected String xml_textGuestLoginSubject 				= "아이디를 발급 받았습니다.\n바로 접속하세요.";
	protected String xml_textGuestLoginContents2 			= "정회원으로 전환하지 않으면, 복구가 되지 않습니다.";
	protected String xml_textGuestUpgradeTitle 				= "정회원 전환";
	protected String xml_textGuestUpgradeSuccessTitle 		= "정회원 전환 성공";
	protected String xml_textGuestUpgradeSuccessCol1 		= "이전 아이디";
	protected String xml_textGuestUpgradeSuccessCol2 		= "전환 아이디";
	protected String xml_textLogoutTitle 					= "계정 로그아웃";
	protected String xml_textLogoutSubject 					= "정말 로그아웃하시겠습니까?";
	protected String xml_textLogoutContents 				= "자동로그인이 해제됩니다.";
	protected String xml_textPangLoginTitle 				= "로그인";
	/**
	 * These two short words serve as the ID and password input hints. They pair with
	 * xml_textPangLoginTitle above.
	 */
	protected String xml_eTextPangLoginId_hint 				= "아이디";
	protected String xml_eTextPangLoginPass_hint 			= "비밀번호";
	protected String xml_chkBoxPopupListTodayInvisible 		= "오늘 하루 보지 않기";
	protected String xml_textResignGameTitle 				= "계정 탈퇴";
	/**
	 * The two \n escapes split this into three lines. The seven-day deletion delay in this text
	 * matches the one in xml_textDeleteMemberInfoContents, so a change to the period needs both
	 * strings updated.
	 */
	protected String xml_textResignGameContents 			= "탈퇴하면 게임을 이용하실 수 없으며,\n탈퇴 요청 7일 후에는\n지금까지의모든 데이터가 영구히 삭제됩니다.";
	protected String xml_textResignGameContents2 			= "탈퇴하시겠습니까?";
	protected String xml_textGameGradeTitle 				= "게임 평가";
	protected String xml_textGameGradeSubject 				= "게임이 마음에 드셨나요?";
	protected String xml_textGameGradeContents 				= "저희 게임을 평가해주세요!";
	/**
	 * This is the last of the four game-rating texts: title, subject, body, and the button label
	 * for going to the app market.
	 */
	protected String xml_textGameGradeBtnMoveMarket 		= "마켓으로 이동하기";
}
