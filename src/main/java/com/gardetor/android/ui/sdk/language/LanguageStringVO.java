/*
 * Holds a full set of Korean user-facing texts for an SDK's dialogs and screens: network failures,
 * permission prompts, Google Play Games notices, social and guest login, purchases, terms, account
 * status, maintenance and account resignation. Each private String field starts with a literal
 * default. Each getter returns the field's current value and each setter overwrites it, so a fresh
 * instance answers with the Korean defaults until a setter replaces one. Any other wording is
 * applied by calling setters on an instance before its getters are read. State lives per instance:
 * there is no static data, no validation and no synchronization.
 */
package com.gardetor.android.ui.sdk.language;

/**
 * Plain mutable bean. No constructor is declared, so the implicit no-argument one runs the field
 * initializers and every field already holds its default right after construction. Accessor pairs
 * follow the field order, except the FaceBook auto-login title, whose pair sits after the
 * resignation texts.
 */
public class LanguageStringVO {
    /**
     * Network-error texts: one bracketed title followed by five message variants. The plain
     * connect message and connect5 ask the user to try again later. Connect2, connect3 and
     * connect4 say the connection was cut and ask for a game restart. The choice of variant
     * therefore decides between a retry prompt and a restart prompt.
     */
    private String common_network_error_title = "[통신장애]";
    private String common_not_connect_message = "일시적인 통신 장애로 인해 서비스 연결이 되지 않습니다. 잠시 후 다시 시도해 주세요.";
    private String common_not_connect2_message = "통신 장애로 연결이 끊겼습니다. 게임을 재시작해 주세요.";
    private String common_not_connect3_message = "네트워크 장애로 통신이 끊겼습니다. 게임을 재시작해 주세요.";
    private String common_not_connect4_message = "네트워크 문제로 통신이 끊겼습니다. 게임을 재시작해 주세요.";
    private String common_not_connect5_message = "네트워크 상태가 원활하지 않습니다. 잠시 후 다시 시도해 주세요.";

    /**
     * Permission dialog texts. A short title, a deny message and a require message come first.
     * They are followed by a settings path in parentheses that the user is meant to follow by
     * hand.
     */
    private String app_permission_title = "알림";
    private String app_permission_deny_message = "권한이 모두 허용되지 않았습니다.";
    private String app_permission_require_message = "서비스 이용을 위해서는 권한 설정이 필요합니다.";
    private String app_permission_setting_path_text = "(설정 -> 애플리케이션 관리 -> 권한)";
    /**
     * Five labels, each one or two words by default: move to settings, quit game, request
     * permission, close and continue. They are short captions, unlike the sentence-length messages
     * around them.
     */
    private String app_permission_dialog_setting_text = "설정이동";
    private String app_permission_dialog_finish_text = "게임종료";
    private String app_permission_dialog_require_text = "권한요청";
    private String app_permission_dialog_close_text = "닫기";
    private String app_permission_dialog_continue_text = "계속";
    /**
     * A title and two content lines that frame a permission list. The first content line
     * introduces the permissions the game needs. The second tells the user to enable them under
     * Settings > Permissions, in bracketed form.
     */
    private String app_permission_require_title = "필수 권한을 동의하셔야 게임을 실행할 수 있습니다.";
    private String app_permission_require_contents = "본게임은 아래의 권한이 필요합니다.";
    private String app_permission_require_contents2 = "[설정]>[권한]에서 위의 권한을 활성화해주세요.";
    /**
     * The eight per-permission lines share one pattern: a bracketed permission name, the purpose,
     * then a trailing marker meaning required. Keeping that pattern in replacements keeps the
     * lines uniform when several of them are shown together.
     */
    private String app_permission_address_message = "[주소록] 회원 로그인에 사용하는 권한(필수)";
    private String app_permission_storage_message = "[저장공간] 로그인 이용을 위한 권한(필수)";
    private String app_permission_mike_message = "[마이크] 영상 녹화를 위한 권한(필수)";
    /**
     * The navercafe pair repeats the storage and microphone permissions with a different purpose.
     * The same permission can therefore have more than one line here, and a caller must pick the
     * one that matches the feature asking for it.
     */
    private String app_permission_navercafe_storage_message = "[저장공간] 네이버카페SDK 이용을 위한 권한(필수)";
    private String app_permission_navercafe_mike_message = "[마이크] 네이버카페SDK 영상 녹화를 위한 권한(필수)";
    private String app_permission_camera_message = "[카메라] 첨부파일을 등록하기 위한 권한(필수)";
    private String app_permission_googlelogin_address_message = "[주소록] 구글 로그인에 사용하는 권한(필수)";
    /**
     * Unlike its neighbours, this line mixes Korean with the English phrase "OBB File Download"
     * inside the sentence.
     */
    private String app_permission_obbfile_storage_message = "[저장공간] OBB File Download 위한 권한(필수)";

    /**
     * Google Play Games texts come in pairs. The another_account pair asks the user to use a
     * different Google account for achievements or leaderboards. The nouse pair says achievements
     * or leaderboards are not in use. The noregister pair says an achievement or a leaderboard
     * score could not be recorded.
     */
    private String google_another_account_unlock_message = "다른 구글 계정으로 업적 보기를 이용해 주세요.";
    private String google_another_account_leaderboards_message = "다른 구글 계정으로 리더보드 보기를 이용해 주세요.";
    private String google_another_account_logn_message = "다른 구글 계정으로 로그인 바랍니다.";
    /**
     * Reports a mismatched app ID and names APP_ID literally in English.
     * google_service_error_message below is the catch-all for an unknown Google service problem.
     */
    private String google_invalid_appid_message = "Google Play Games APP_ID 값이 다릅니다.";
    private String google_nouse_unlock_message = "Google Play Games 업적을 사용하지 않습니다.";
    private String google_nouse_leaderboards_message = "Google Play Games 리더보드를 사용하지 않습니다.";
    private String google_noregister_unlock_message = "구글 업적 등록할 수 없습니다.";
    private String google_noregister_leaderboards_message = "구글 리더보드 스코어를 등록할 수 없습니다.";
    private String google_service_error_message = "Google 서비스에 알 수 없는 문제가 발생했습니다.";
    /**
     * The guest-upgrade titles for Google, Naver and Facebook all use the same bracketed form.
     * Setting them together keeps the three upgrade screens consistent.
     */
    private String google_upgrade_guest_title = "[Google+ 정회원 전환]";

    /**
     * Naver login texts: a login title, a bracketed guest-upgrade title and a failure text. Like
     * facebook_login_fail_title, the failure text holds a whole sentence asking the user to retry
     * later rather than a short heading.
     */
    private String naver_login_title = "네이버 아이디로 로그인";
    private String naver_upgrade_guest_title = "[네이버 정회원 전환]";
    private String naver_login_fail_title = "Naver 회원 로그인이 실패했습니다. 잠시 후 다시 시도해주십시오.";

    /**
     * unconsume_purchase_message says a payment went through but an item was not delivered, and it
     * ends by asking whether to restore it. It therefore reads as a yes-or-no question.
     * purchase_doing_message tells the user a payment is already in progress and to try again
     * later.
     */
    private String unconsume_purchase_message = "정상결제 되었으나 미지급 아이템이 존재합니다. 복구하시겠습니까?";
    private String purchase_doing_message = "결제 진행 중입니다. 잠시 후 이용해 주세요.";

    /**
     * Titles for three agreement documents: terms of use, the privacy policy and a
     * company-transfer terms document.
     */
    private String agree_userlaw_title = "이용약관";
    private String agree_privacy_title = "개인정보 처리방침";
    private String agree_ccorp_title = "회사이전약관";

    /**
     * Six account-status labels: pending registration, normal, resigned, permanent block,
     * time-limited block and abuse block. Replacing only some of them leaves the rest in Korean,
     * so a translation should set all six.
     */
    private String login_status_ready_text = "등록대기";
    private String login_status_normal_text = "정상";
    private String login_status_resign_text = "탈퇴";
    private String login_status_block_text = "영구블럭";
    private String login_status_period_block_text = "기간블럭";
    private String login_status_abusing_block_text = "어뷰징블럭";

    /**
     * A single prompt that asks the user to select an image.
     */
    private String fileupload_select_image_message = "이미지를 선택하세요.";

    /**
     * Maintenance and shutdown texts come in title/contents pairs: app maintenance, server
     * maintenance and service end. check_app_period_title labels a maintenance period and has no
     * contents partner.
     */
    private String check_app_title = "점검 안내";
    private String check_app_contents = "게임이 점검 중 입니다.";
    private String check_server_title = "서버 점검 안내";
    private String check_server_contents = "PGP서버가 점검 중 입니다.";
    private String check_expire_title = "서비스 종료";
    private String check_expire_contents = "본 게임은 서비스가 종료되었습니다.";
    private String check_app_period_title = "점검기간";

    /**
     * The three auto-login messages each carry one %s for a countdown in seconds. If the Google
     * one is formatted with String.format and the value 3, it reads "3초 후 구글아이디로 자동 로그인됩니다.". With
     * one argument, a replacement holding two %s makes String.format throw
     * MissingFormatArgumentException. A replacement holding none simply drops the number.
     */
    private String autologin_google_message = "%s초 후 구글아이디로 자동 로그인됩니다.";
    private String autologin_naver_message = "%s초 후 네이버아이디로 자동 로그인됩니다.";
    /**
     * Guest login texts: a failure message, an ID label, and a message for when issuing a guest ID
     * fails.
     */
    private String guestlogin_fail_message = "Guest 로그인이 실패되었습니다. 다시 시도해 주세요.";
    private String guestlogin_id_text = "아이디";
    private String guestlogin_id_contents = "게스트 아이디 발급이 실패햇습니다. 다시 시도해주십시오.";

    /**
     * Guest-upgrade validation messages, numbered 1 to 3: the previous ID is missing, the new ID
     * is missing, and the email is missing. The numbers only tell the three apart.
     */
    private String upgrade_guest_validation1_message = "이전 아이디가 없습니다.";
    private String upgrade_guest_validation2_message = "전환 아이디가 없습니다.";
    private String upgrade_guest_validation3_message = "Email 정보가 없습니다.";

    /**
     * Tells the user logout failed and to try again shortly.
     */
    private String logout_fail_message = "로그아웃이 실패했습니다. 잠시후 다시 이용해 주세요.";
    /**
     * Asks the user to enter an ID or a password, and pairs with the xml_ Pang login title and
     * hints.
     */
    private String panglogin_validation1_message = "아이디 또는 비밀번호를 입력해주세요.";
    /**
     * The Facebook countdown is declared apart from the Google and Naver ones. It follows the same
     * rule of exactly one %s for the seconds value.
     */
    private String autologin_facebook_message = "%s초 후 페이스북아이디로 자동 로그인됩니다.";

    /**
     * The Facebook login texts mirror the Naver group: a login title, a bracketed guest-upgrade
     * title and a full-sentence failure message.
     */
    private String facebook_login_title = "페이스북 아이디로 로그인";
    private String facebook_upgrade_guest_title = "[페이스북 정회원 전환]";
    private String facebook_login_fail_title = "페이스북 회원 로그인이 실패했습니다. 잠시 후 다시 시도해주십시오.";

    /**
     * The xml_ fields hold dialog texts. After the prefix, each name starts with text, eText or
     * chkBox, and the two eText names end in _hint. xml_textCheckGameExpiredTitle repeats the
     * default of check_expire_title, so changing one does not change the other.
     */
    private String xml_textBlockMemberTitle = "제재안내";
    private String xml_textCheckGameExpiredTitle = "서비스 종료";
    private String xml_textChoiceGoogleAutoTitle = "구글 로그인";
    private String xml_textChoiceLoginTitle = "로그인";
    private String xml_textChoiceNaverAutoTitle = "네이버 로그인";
    private String xml_textChoiceFaceBookAutoTitle = "FaceBook 로그인";
    private String xml_textCSCenterTitle = "고객센터";
    private String xml_textDeleteMemberInfoTitle = "탈퇴 안내";
    /**
     * Uses two \n characters to break into three lines. Both this text and
     * xml_textResignGameContents state a seven-day period after the request. Changing the period
     * in one means changing it in the other, so the two dialogs agree.
     */
    private String xml_textDeleteMemberInfoContents = "현재 계정은 탈퇴 처리중입니다.\n탈퇴 요청일로부터\n7일 후에 탈퇴처리가 완료됩니다.";
    private String xml_textDeleteMemberInfoContents2 = "탈퇴를 취소하고 계정을 복구하시겠습니까?";
    private String xml_textGuestLoginTitle = "게스트 등록";
    /**
     * A two-line subject, split by \n, saying a guest ID was issued. xml_textGuestLoginContents2
     * then warns that a guest account cannot be recovered unless it is upgraded to a full member.
     */
    private String xml_textGuestLoginSubject = "아이디를 발급 받았습니다.\n바로 접속하세요.";
    private String xml_textGuestLoginContents2 = "정회원으로 전환하지 않으면, 복구가 되지 않습니다.";
    private String xml_textGuestUpgradeTitle = "정회원 전환";
    private String xml_textGuestUpgradeSuccessTitle = "정회원 전환 성공";
    /**
     * The column headings "previous ID" and "converted ID" use the same wording as
     * upgrade_guest_validation1 and 2. Keep the pairs matched when translating.
     */
    private String xml_textGuestUpgradeSuccessCol1 = "이전 아이디";
    private String xml_textGuestUpgradeSuccessCol2 = "전환 아이디";
    private String xml_textLogoutTitle = "계정 로그아웃";
    private String xml_textLogoutSubject = "정말 로그아웃하시겠습니까?";
    private String xml_textLogoutContents = "자동로그인이 해제됩니다.";
    private String xml_textPangLoginTitle = "로그인";
    /**
     * Hint texts for the Pang login ID and password inputs, which share their defaults with
     * guestlogin_id_text and the password label.
     */
    private String xml_eTextPangLoginId_hint = "아이디";
    private String xml_eTextPangLoginPass_hint = "비밀번호";
    /**
     * A checkbox label meaning "do not show for today".
     */
    private String xml_chkBoxPopupListTodayInvisible = "오늘 하루 보지 않기";
    private String xml_textResignGameTitle = "계정 탈퇴";
    /**
     * Three lines split by \n. They say the game cannot be used after resigning and all data is
     * deleted seven days after the request. xml_textResignGameContents2 then asks for
     * confirmation.
     */
    private String xml_textResignGameContents = "탈퇴하면 게임을 이용하실 수 없으며,\n탈퇴 요청 7일 후에는\n지금까지의모든 데이터가 영구히 삭제됩니다.";
    private String xml_textResignGameContents2 = "탈퇴하시겠습니까?";
    /**
     * Game rating texts: a title, a question asking whether the user liked the game, a request to
     * rate it, and a label for moving to the market.
     */
    private String xml_textGameGradeTitle = "게임 평가";
    private String xml_textGameGradeSubject = "게임이 마음에 드셨나요?";
    private String xml_textGameGradeContents = "저희 게임을 평가해주세요!";
    private String xml_textGameGradeBtnMoveMarket = "마켓으로 이동하기";

    /**
     * Each getter returns the stored reference as it is. String is immutable, so a caller cannot
     * change the stored text through the returned value.
     */
    public String getCommon_network_error_title() {
        return common_network_error_title;
    }

    /**
     * Each setter stores its argument with no null or empty check. After a setter receives null,
     * the matching getter returns null. After it receives "", the getter returns an empty string.
     */
    public void setCommon_network_error_title(String common_network_error_title) {
        this.common_network_error_title = common_network_error_title;
    }

    public String getCommon_not_connect_message() {
        return common_not_connect_message;
    }

    public void setCommon_not_connect_message(String common_not_connect_message) {
        this.common_not_connect_message = common_not_connect_message;
    }

    public String getCommon_not_connect2_message() {
        return common_not_connect2_message;
    }

    public void setCommon_not_connect2_message(String common_not_connect2_message) {
        this.common_not_connect2_message = common_not_connect2_message;
    }

    public String getCommon_not_connect3_message() {
        return common_not_connect3_message;
    }

    public void setCommon_not_connect3_message(String common_not_connect3_message) {
        this.common_not_connect3_message = common_not_connect3_message;
    }

    public String getCommon_not_connect4_message() {
        return common_not_connect4_message;
    }

    public void setCommon_not_connect4_message(String common_not_connect4_message) {
        this.common_not_connect4_message = common_not_connect4_message;
    }

    public String getCommon_not_connect5_message() {
        return common_not_connect5_message;
    }

    /**
     * The last setter call wins. Calling it twice keeps only the second value, and no method
     * restores the original literal, so getting a default back requires a new instance.
     */
    public void setCommon_not_connect5_message(String common_not_connect5_message) {
        this.common_not_connect5_message = common_not_connect5_message;
    }

    /**
     * Fields are neither volatile nor guarded by a lock. Under the Java memory model, a value set
     * on one thread is not guaranteed to be seen by a getter on another thread without some
     * external happens-before ordering.
     */
    public String getApp_permission_title() {
        return app_permission_title;
    }

    public void setApp_permission_title(String app_permission_title) {
        this.app_permission_title = app_permission_title;
    }

    public String getApp_permission_deny_message() {
        return app_permission_deny_message;
    }

    public void setApp_permission_deny_message(String app_permission_deny_message) {
        this.app_permission_deny_message = app_permission_deny_message;
    }

    public String getApp_permission_require_message() {
        return app_permission_require_message;
    }

    public void setApp_permission_require_message(String app_permission_require_message) {
        this.app_permission_require_message = app_permission_require_message;
    }

    public String getApp_permission_setting_path_text() {
        return app_permission_setting_path_text;
    }

    public void setApp_permission_setting_path_text(String app_permission_setting_path_text) {
        this.app_permission_setting_path_text = app_permission_setting_path_text;
    }

    public String getApp_permission_dialog_setting_text() {
        return app_permission_dialog_setting_text;
    }

    public void setApp_permission_dialog_setting_text(String app_permission_dialog_setting_text) {
        this.app_permission_dialog_setting_text = app_permission_dialog_setting_text;
    }

    public String getApp_permission_dialog_finish_text() {
        return app_permission_dialog_finish_text;
    }

    public void setApp_permission_dialog_finish_text(String app_permission_dialog_finish_text) {
        this.app_permission_dialog_finish_text = app_permission_dialog_finish_text;
    }

    public String getApp_permission_dialog_require_text() {
        return app_permission_dialog_require_text;
    }

    public void setApp_permission_dialog_require_text(String app_permission_dialog_require_text) {
        this.app_permission_dialog_require_text = app_permission_dialog_require_text;
    }

    public String getApp_permission_dialog_close_text() {
        return app_permission_dialog_close_text;
    }

    public void setApp_permission_dialog_close_text(String app_permission_dialog_close_text) {
        this.app_permission_dialog_close_text = app_permission_dialog_close_text;
    }

    public String getApp_permission_dialog_continue_text() {
        return app_permission_dialog_continue_text;
    }

    public void setApp_permission_dialog_continue_text(String app_permission_dialog_continue_text) {
        this.app_permission_dialog_continue_text = app_permission_dialog_continue_text;
    }

    public String getApp_permission_require_title() {
        return app_permission_require_title;
    }

    public void setApp_permission_require_title(String app_permission_require_title) {
        this.app_permission_require_title = app_permission_require_title;
    }

    public String getApp_permission_require_contents() {
        return app_permission_require_contents;
    }

    public void setApp_permission_require_contents(String app_permission_require_contents) {
        this.app_permission_require_contents = app_permission_require_contents;
    }

    public String getApp_permission_require_contents2() {
        return app_permission_require_contents2;
    }

    public void setApp_permission_require_contents2(String app_permission_require_contents2) {
        this.app_permission_require_contents2 = app_permission_require_contents2;
    }

    public String getApp_permission_address_message() {
        return app_permission_address_message;
    }

    /**
     * Replaces one of the eight per-permission lines. Nothing here checks that the replacement
     * keeps the bracketed name and required marker shared by the others.
     */
    public void setApp_permission_address_message(String app_permission_address_message) {
        this.app_permission_address_message = app_permission_address_message;
    }

    public String getApp_permission_storage_message() {
        return app_permission_storage_message;
    }

    public void setApp_permission_storage_message(String app_permission_storage_message) {
        this.app_permission_storage_message = app_permission_storage_message;
    }

    public String getApp_permission_mike_message() {
        return app_permission_mike_message;
    }

    public void setApp_permission_mike_message(String app_permission_mike_message) {
        this.app_permission_mike_message = app_permission_mike_message;
    }

    /**
     * Returns the Naver Cafe storage line, which is distinct from
     * getApp_permission_storage_message even though both describe the storage permission.
     */
    public String getApp_permission_navercafe_storage_message() {
        return app_permission_navercafe_storage_message;
    }

    public void setApp_permission_navercafe_storage_message(String app_permission_navercafe_storage_message) {
        this.app_permission_navercafe_storage_message = app_permission_navercafe_storage_message;
    }

    public String getApp_permission_navercafe_mike_message() {
        return app_permission_navercafe_mike_message;
    }

    public void setApp_permission_navercafe_mike_message(String app_permission_navercafe_mike_message) {
        this.app_permission_navercafe_mike_message = app_permission_navercafe_mike_message;
    }

    public String getApp_permission_camera_message() {
        return app_permission_camera_message;
    }

    public void setApp_permission_camera_message(String app_permission_camera_message) {
        this.app_permission_camera_message = app_permission_camera_message;
    }

    public String getApp_permission_googlelogin_address_message() {
        return app_permission_googlelogin_address_message;
    }

    public void setApp_permission_googlelogin_address_message(String app_permission_googlelogin_address_message) {
        this.app_permission_googlelogin_address_message = app_permission_googlelogin_address_message;
    }

    public String getApp_permission_obbfile_storage_message() {
        return app_permission_obbfile_storage_message;
    }

    public void setApp_permission_obbfile_storage_message(String app_permission_obbfile_storage_message) {
        this.app_permission_obbfile_storage_message = app_permission_obbfile_storage_message;
    }

    public String getGoogle_another_account_unlock_message() {
        return google_another_account_unlock_message;
    }

    public void setGoogle_another_account_unlock_message(String google_another_account_unlock_message) {
        this.google_another_account_unlock_message = google_another_account_unlock_message;
    }

    public String getGoogle_another_account_leaderboards_message() {
        return google_another_account_leaderboards_message;
    }

    public void setGoogle_another_account_leaderboards_message(String google_another_account_leaderboards_message) {
        this.google_another_account_leaderboards_message = google_another_account_leaderboards_message;
    }

    public String getGoogle_another_account_logn_message() {
        return google_another_account_logn_message;
    }

    public void setGoogle_another_account_logn_message(String google_another_account_logn_message) {
        this.google_another_account_logn_message = google_another_account_logn_message;
    }

    /**
     * Returns the app-ID mismatch text unchanged. No value is substituted into it, since it
     * contains no format specifier.
     */
    public String getGoogle_invalid_appid_message() {
        return google_invalid_appid_message;
    }

    public void setGoogle_invalid_appid_message(String google_invalid_appid_message) {
        this.google_invalid_appid_message = google_invalid_appid_message;
    }

    public String getGoogle_nouse_unlock_message() {
        return google_nouse_unlock_message;
    }

    public void setGoogle_nouse_unlock_message(String google_nouse_unlock_message) {
        this.google_nouse_unlock_message = google_nouse_unlock_message;
    }

    public String getGoogle_nouse_leaderboards_message() {
        return google_nouse_leaderboards_message;
    }

    public void setGoogle_nouse_leaderboards_message(String google_nouse_leaderboards_message) {
        this.google_nouse_leaderboards_message = google_nouse_leaderboards_message;
    }

    public String getGoogle_noregister_unlock_message() {
        return google_noregister_unlock_message;
    }

    public void setGoogle_noregister_unlock_message(String google_noregister_unlock_message) {
        this.google_noregister_unlock_message = google_noregister_unlock_message;
    }

    public String getGoogle_noregister_leaderboards_message() {
        return google_noregister_leaderboards_message;
    }

    public void setGoogle_noregister_leaderboards_message(String google_noregister_leaderboards_message) {
        this.google_noregister_leaderboards_message = google_noregister_leaderboards_message;
    }

    public String getGoogle_service_error_message() {
        return google_service_error_message;
    }

    public void setGoogle_service_error_message(String google_service_error_message) {
        this.google_service_error_message = google_service_error_message;
    }

    /**
     * Returns the Google guest-upgrade title. After setGoogle_upgrade_guest_title("[Upgrade]"),
     * for example, this returns "[Upgrade]" while the Naver and Facebook titles keep their Korean
     * defaults.
     */
    public String getGoogle_upgrade_guest_title() {
        return google_upgrade_guest_title;
    }

    public void setGoogle_upgrade_guest_title(String google_upgrade_guest_title) {
        this.google_upgrade_guest_title = google_upgrade_guest_title;
    }

    public String getNaver_login_title() {
        return naver_login_title;
    }

    public void setNaver_login_title(String naver_login_title) {
        this.naver_login_title = naver_login_title;
    }

    public String getNaver_upgrade_guest_title() {
        return naver_upgrade_guest_title;
    }

    public void setNaver_upgrade_guest_title(String naver_upgrade_guest_title) {
        this.naver_upgrade_guest_title = naver_upgrade_guest_title;
    }

    public String getNaver_login_fail_title() {
        return naver_login_fail_title;
    }

    public void setNaver_login_fail_title(String naver_login_fail_title) {
        this.naver_login_fail_title = naver_login_fail_title;
    }

    public String getUnconsume_purchase_message() {
        return unconsume_purchase_message;
    }

    /**
     * Overwrites the restore question. A replacement should stay a question if the dialog offers a
     * restore choice, since the default text asks the user whether to recover the items.
     */
    public void setUnconsume_purchase_message(String unconsume_purchase_message) {
        this.unconsume_purchase_message = unconsume_purchase_message;
    }

    public String getPurchase_doing_message() {
        return purchase_doing_message;
    }

    public void setPurchase_doing_message(String purchase_doing_message) {
        this.purchase_doing_message = purchase_doing_message;
    }

    public String getAgree_userlaw_title() {
        return agree_userlaw_title;
    }

    public void setAgree_userlaw_title(String agree_userlaw_title) {
        this.agree_userlaw_title = agree_userlaw_title;
    }

    public String getAgree_privacy_title() {
        return agree_privacy_title;
    }

    public void setAgree_privacy_title(String agree_privacy_title) {
        this.agree_privacy_title = agree_privacy_title;
    }

    public String getAgree_ccorp_title() {
        return agree_ccorp_title;
    }

    public void setAgree_ccorp_title(String agree_ccorp_title) {
        this.agree_ccorp_title = agree_ccorp_title;
    }

    /**
     * Returns the pending-registration label. For example, after only
     * setLogin_status_block_text("Blocked") is called, this still returns the Korean default while
     * the block label returns "Blocked".
     */
    public String getLogin_status_ready_text() {
        return login_status_ready_text;
    }

    public void setLogin_status_ready_text(String login_status_ready_text) {
        this.login_status_ready_text = login_status_ready_text;
    }

    public String getLogin_status_normal_text() {
        return login_status_normal_text;
    }

    public void setLogin_status_normal_text(String login_status_normal_text) {
        this.login_status_normal_text = login_status_normal_text;
    }

    public String getLogin_status_resign_text() {
        return login_status_resign_text;
    }

    public void setLogin_status_resign_text(String login_status_resign_text) {
        this.login_status_resign_text = login_status_resign_text;
    }

    public String getLogin_status_block_text() {
        return login_status_block_text;
    }

    public void setLogin_status_block_text(String login_status_block_text) {
        this.login_status_block_text = login_status_block_text;
    }

    public String getLogin_status_period_block_text() {
        return login_status_period_block_text;
    }

    public void setLogin_status_period_block_text(String login_status_period_block_text) {
        this.login_status_period_block_text = login_status_period_block_text;
    }

    public String getLogin_status_abusing_block_text() {
        return login_status_abusing_block_text;
    }

    /**
     * Last of the six status setters. Like the others, it affects only its own label.
     */
    public void setLogin_status_abusing_block_text(String login_status_abusing_block_text) {
        this.login_status_abusing_block_text = login_status_abusing_block_text;
    }

    public String getFileupload_select_image_message() {
        return fileupload_select_image_message;
    }

    public void setFileupload_select_image_message(String fileupload_select_image_message) {
        this.fileupload_select_image_message = fileupload_select_image_message;
    }

    public String getCheck_app_title() {
        return check_app_title;
    }

    public void setCheck_app_title(String check_app_title) {
        this.check_app_title = check_app_title;
    }

    public String getCheck_app_contents() {
        return check_app_contents;
    }

    public void setCheck_app_contents(String check_app_contents) {
        this.check_app_contents = check_app_contents;
    }

    public String getCheck_server_title() {
        return check_server_title;
    }

    public void setCheck_server_title(String check_server_title) {
        this.check_server_title = check_server_title;
    }

    public String getCheck_server_contents() {
        return check_server_contents;
    }

    public void setCheck_server_contents(String check_server_contents) {
        this.check_server_contents = check_server_contents;
    }

    public String getCheck_expire_title() {
        return check_expire_title;
    }

    public void setCheck_expire_title(String check_expire_title) {
        this.check_expire_title = check_expire_title;
    }

    public String getCheck_expire_contents() {
        return check_expire_contents;
    }

    public void setCheck_expire_contents(String check_expire_contents) {
        this.check_expire_contents = check_expire_contents;
    }

    public String getCheck_app_period_title() {
        return check_app_period_title;
    }

    public void setCheck_app_period_title(String check_app_period_title) {
        this.check_app_period_title = check_app_period_title;
    }

    /**
     * Returns the raw pattern with %s still in it, not a finished sentence. The countdown value is
     * inserted by the caller, not here.
     */
    public String getAutologin_google_message() {
        return autologin_google_message;
    }

    /**
     * Accepts any text, including one without %s or with several. The format rule for countdown
     * messages is up to the caller that sets it.
     */
    public void setAutologin_google_message(String autologin_google_message) {
        this.autologin_google_message = autologin_google_message;
    }

    public String getAutologin_naver_message() {
        return autologin_naver_message;
    }

    public void setAutologin_naver_message(String autologin_naver_message) {
        this.autologin_naver_message = autologin_naver_message;
    }

    public String getGuestlogin_fail_message() {
        return guestlogin_fail_message;
    }

    public void setGuestlogin_fail_message(String guestlogin_fail_message) {
        this.guestlogin_fail_message = guestlogin_fail_message;
    }

    public String getGuestlogin_id_text() {
        return guestlogin_id_text;
    }

    public void setGuestlogin_id_text(String guestlogin_id_text) {
        this.guestlogin_id_text = guestlogin_id_text;
    }

    public String getGuestlogin_id_contents() {
        return guestlogin_id_contents;
    }

    /**
     * Overwrites the guest ID failure text, which is separate from guestlogin_fail_message. The
     * two cover different guest-login failures and are set independently.
     */
    public void setGuestlogin_id_contents(String guestlogin_id_contents) {
        this.guestlogin_id_contents = guestlogin_id_contents;
    }

    public String getUpgrade_guest_validation1_message() {
        return upgrade_guest_validation1_message;
    }

    public void setUpgrade_guest_validation1_message(String upgrade_guest_validation1_message) {
        this.upgrade_guest_validation1_message = upgrade_guest_validation1_message;
    }

    public String getUpgrade_guest_validation2_message() {
        return upgrade_guest_validation2_message;
    }

    public void setUpgrade_guest_validation2_message(String upgrade_guest_validation2_message) {
        this.upgrade_guest_validation2_message = upgrade_guest_validation2_message;
    }

    public String getUpgrade_guest_validation3_message() {
        return upgrade_guest_validation3_message;
    }

    public void setUpgrade_guest_validation3_message(String upgrade_guest_validation3_message) {
        this.upgrade_guest_validation3_message = upgrade_guest_validation3_message;
    }

    public String getLogout_fail_message() {
        return logout_fail_message;
    }

    public void setLogout_fail_message(String logout_fail_message) {
        this.logout_fail_message = logout_fail_message;
    }

    /**
     * Returns the Pang login validation text. It is a plain message with no format specifier.
     */
    public String getPanglogin_validation1_message() {
        return panglogin_validation1_message;
    }

    public void setPanglogin_validation1_message(String panglogin_validation1_message) {
        this.panglogin_validation1_message = panglogin_validation1_message;
    }

    /**
     * Returns the Facebook countdown pattern with its %s unformatted, just as the Google and Naver
     * getters do.
     */
    public String getAutologin_facebook_message() {
        return autologin_facebook_message;
    }

    public void setAutologin_facebook_message(String autologin_facebook_message) {
        this.autologin_facebook_message = autologin_facebook_message;
    }

    public String getFacebook_login_title() {
        return facebook_login_title;
    }

    public void setFacebook_login_title(String facebook_login_title) {
        this.facebook_login_title = facebook_login_title;
    }

    public String getFacebook_upgrade_guest_title() {
        return facebook_upgrade_guest_title;
    }

    public void setFacebook_upgrade_guest_title(String facebook_upgrade_guest_title) {
        this.facebook_upgrade_guest_title = facebook_upgrade_guest_title;
    }

    public String getFacebook_login_fail_title() {
        return facebook_login_fail_title;
    }

    public void setFacebook_login_fail_title(String facebook_login_fail_title) {
        this.facebook_login_fail_title = facebook_login_fail_title;
    }

    /**
     * Returns the sanction-notice title. The account-status labels above are separate fields and
     * are not derived from it.
     */
    public String getXml_textBlockMemberTitle() {
        return xml_textBlockMemberTitle;
    }

    public void setXml_textBlockMemberTitle(String xml_textBlockMemberTitle) {
        this.xml_textBlockMemberTitle = xml_textBlockMemberTitle;
    }

    public String getXml_textCheckGameExpiredTitle() {
        return xml_textCheckGameExpiredTitle;
    }

    public void setXml_textCheckGameExpiredTitle(String xml_textCheckGameExpiredTitle) {
        this.xml_textCheckGameExpiredTitle = xml_textCheckGameExpiredTitle;
    }

    public String getXml_textChoiceGoogleAutoTitle() {
        return xml_textChoiceGoogleAutoTitle;
    }

    public void setXml_textChoiceGoogleAutoTitle(String xml_textChoiceGoogleAutoTitle) {
        this.xml_textChoiceGoogleAutoTitle = xml_textChoiceGoogleAutoTitle;
    }

    public String getXml_textChoiceLoginTitle() {
        return xml_textChoiceLoginTitle;
    }

    public void setXml_textChoiceLoginTitle(String xml_textChoiceLoginTitle) {
        this.xml_textChoiceLoginTitle = xml_textChoiceLoginTitle;
    }

    public String getXml_textChoiceNaverAutoTitle() {
        return xml_textChoiceNaverAutoTitle;
    }

    public void setXml_textChoiceNaverAutoTitle(String xml_textChoiceNaverAutoTitle) {
        this.xml_textChoiceNaverAutoTitle = xml_textChoiceNaverAutoTitle;
    }

    public String getXml_textCSCenterTitle() {
        return xml_textCSCenterTitle;
    }

    public void setXml_textCSCenterTitle(String xml_textCSCenterTitle) {
        this.xml_textCSCenterTitle = xml_textCSCenterTitle;
    }

    public String getXml_textDeleteMemberInfoTitle() {
        return xml_textDeleteMemberInfoTitle;
    }

    public void setXml_textDeleteMemberInfoTitle(String xml_textDeleteMemberInfoTitle) {
        this.xml_textDeleteMemberInfoTitle = xml_textDeleteMemberInfoTitle;
    }

    /**
     * Returns the resignation-pending text with its \n characters intact. Nothing in this class
     * splits, joins or trims lines.
     */
    public String getXml_textDeleteMemberInfoContents() {
        return xml_textDeleteMemberInfoContents;
    }

    public void setXml_textDeleteMemberInfoContents(String xml_textDeleteMemberInfoContents) {
        this.xml_textDeleteMemberInfoContents = xml_textDeleteMemberInfoContents;
    }

    public String getXml_textDeleteMemberInfoContents2() {
        return xml_textDeleteMemberInfoContents2;
    }

    public void setXml_textDeleteMemberInfoContents2(String xml_textDeleteMemberInfoContents2) {
        this.xml_textDeleteMemberInfoContents2 = xml_textDeleteMemberInfoContents2;
    }

    public String getXml_textGuestLoginTitle() {
        return xml_textGuestLoginTitle;
    }

    public void setXml_textGuestLoginTitle(String xml_textGuestLoginTitle) {
        this.xml_textGuestLoginTitle = xml_textGuestLoginTitle;
    }

    public String getXml_textGuestLoginSubject() {
        return xml_textGuestLoginSubject;
    }

    public void setXml_textGuestLoginSubject(String xml_textGuestLoginSubject) {
        this.xml_textGuestLoginSubject = xml_textGuestLoginSubject;
    }

    public String getXml_textGuestLoginContents2() {
        return xml_textGuestLoginContents2;
    }

    public void setXml_textGuestLoginContents2(String xml_textGuestLoginContents2) {
        this.xml_textGuestLoginContents2 = xml_textGuestLoginContents2;
    }

    public String getXml_textGuestUpgradeTitle() {
        return xml_textGuestUpgradeTitle;
    }

    public void setXml_textGuestUpgradeTitle(String xml_textGuestUpgradeTitle) {
        this.xml_textGuestUpgradeTitle = xml_textGuestUpgradeTitle;
    }

    public String getXml_textGuestUpgradeSuccessTitle() {
        return xml_textGuestUpgradeSuccessTitle;
    }

    public void setXml_textGuestUpgradeSuccessTitle(String xml_textGuestUpgradeSuccessTitle) {
        this.xml_textGuestUpgradeSuccessTitle = xml_textGuestUpgradeSuccessTitle;
    }

    /**
     * Returns the first column heading of the upgrade-success screen. The second heading comes
     * from getXml_textGuestUpgradeSuccessCol2.
     */
    public String getXml_textGuestUpgradeSuccessCol1() {
        return xml_textGuestUpgradeSuccessCol1;
    }

    public void setXml_textGuestUpgradeSuccessCol1(String xml_textGuestUpgradeSuccessCol1) {
        this.xml_textGuestUpgradeSuccessCol1 = xml_textGuestUpgradeSuccessCol1;
    }

    public String getXml_textGuestUpgradeSuccessCol2() {
        return xml_textGuestUpgradeSuccessCol2;
    }

    public void setXml_textGuestUpgradeSuccessCol2(String xml_textGuestUpgradeSuccessCol2) {
        this.xml_textGuestUpgradeSuccessCol2 = xml_textGuestUpgradeSuccessCol2;
    }

    public String getXml_textLogoutTitle() {
        return xml_textLogoutTitle;
    }

    public void setXml_textLogoutTitle(String xml_textLogoutTitle) {
        this.xml_textLogoutTitle = xml_textLogoutTitle;
    }

    public String getXml_textLogoutSubject() {
        return xml_textLogoutSubject;
    }

    public void setXml_textLogoutSubject(String xml_textLogoutSubject) {
        this.xml_textLogoutSubject = xml_textLogoutSubject;
    }

    public String getXml_textLogoutContents() {
        return xml_textLogoutContents;
    }

    public void setXml_textLogoutContents(String xml_textLogoutContents) {
        this.xml_textLogoutContents = xml_textLogoutContents;
    }

    public String getXml_textPangLoginTitle() {
        return xml_textPangLoginTitle;
    }

    public void setXml_textPangLoginTitle(String xml_textPangLoginTitle) {
        this.xml_textPangLoginTitle = xml_textPangLoginTitle;
    }

    /**
     * Returns the hint for the Pang login ID input. Its default is the same word as
     * guestlogin_id_text, but the two fields are independent.
     */
    public String getXml_eTextPangLoginId_hint() {
        return xml_eTextPangLoginId_hint;
    }

    public void setXml_eTextPangLoginId_hint(String xml_eTextPangLoginId_hint) {
        this.xml_eTextPangLoginId_hint = xml_eTextPangLoginId_hint;
    }

    public String getXml_eTextPangLoginPass_hint() {
        return xml_eTextPangLoginPass_hint;
    }

    public void setXml_eTextPangLoginPass_hint(String xml_eTextPangLoginPass_hint) {
        this.xml_eTextPangLoginPass_hint = xml_eTextPangLoginPass_hint;
    }

    /**
     * Returns the checkbox label. Its wording is the only thing stored here; no date or visibility
     * state is kept in this class.
     */
    public String getXml_chkBoxPopupListTodayInvisible() {
        return xml_chkBoxPopupListTodayInvisible;
    }

    public void setXml_chkBoxPopupListTodayInvisible(String xml_chkBoxPopupListTodayInvisible) {
        this.xml_chkBoxPopupListTodayInvisible = xml_chkBoxPopupListTodayInvisible;
    }

    public String getXml_textResignGameTitle() {
        return xml_textResignGameTitle;
    }

    public void setXml_textResignGameTitle(String xml_textResignGameTitle) {
        this.xml_textResignGameTitle = xml_textResignGameTitle;
    }

    /**
     * Returns the three-line resignation warning. The seven-day period in it must be kept in step
     * with xml_textDeleteMemberInfoContents.
     */
    public String getXml_textResignGameContents() {
        return xml_textResignGameContents;
    }

    public void setXml_textResignGameContents(String xml_textResignGameContents) {
        this.xml_textResignGameContents = xml_textResignGameContents;
    }

    public String getXml_textResignGameContents2() {
        return xml_textResignGameContents2;
    }

    public void setXml_textResignGameContents2(String xml_textResignGameContents2) {
        this.xml_textResignGameContents2 = xml_textResignGameContents2;
    }

    /**
     * Returns the Facebook auto-login title. It is declared among the other choice titles but its
     * accessors are placed after the resignation texts.
     */
    public String getXml_textChoiceFaceBookAutoTitle() {
        return xml_textChoiceFaceBookAutoTitle;
    }

    public void setXml_textChoiceFaceBookAutoTitle(String xml_textChoiceFaceBookAutoTitle) {
        this.xml_textChoiceFaceBookAutoTitle = xml_textChoiceFaceBookAutoTitle;
    }

    public String getXml_textGameGradeTitle() {
        return xml_textGameGradeTitle;
    }

    public void setXml_textGameGradeTitle(String xml_textGameGradeTitle) {
        this.xml_textGameGradeTitle = xml_textGameGradeTitle;
    }

    public String getXml_textGameGradeSubject() {
        return xml_textGameGradeSubject;
    }

    public void setXml_textGameGradeSubject(String xml_textGameGradeSubject) {
        this.xml_textGameGradeSubject = xml_textGameGradeSubject;
    }

    public String getXml_textGameGradeContents() {
        return xml_textGameGradeContents;
    }

    public void setXml_textGameGradeContents(String xml_textGameGradeContents) {
        this.xml_textGameGradeContents = xml_textGameGradeContents;
    }

    /**
     * Returns the market button label. Its default is the only Korean text in this group that
     * names an action rather than a title or question.
     */
    public String getXml_textGameGradeBtnMoveMarket() {
        return xml_textGameGradeBtnMoveMarket;
    }

    /**
     * Last setter of the class. Like every other setter, it replaces one field only and leaves all
     * other texts untouched.
     */
    public void setXml_textGameGradeBtnMoveMarket(String xml_textGameGradeBtnMoveMarket) {
        this.xml_textGameGradeBtnMoveMarket = xml_textGameGradeBtnMoveMarket;
    }
}
