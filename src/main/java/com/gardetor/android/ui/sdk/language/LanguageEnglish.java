/*
 * Holds the English display text for an Android SDK's interface: popup titles and messages, button
 * labels, permission notices, login status labels and text for layout views. Every member is a
 * protected, non-static, non-final String field with an initializer, so each instance gets its own
 * references when constructed, and subclasses or classes in the same package can read or reassign
 * them. The class has no methods and makes no decisions, so any choice of which text to show is
 * made by the code that reads these fields. Three messages carry a %s placeholder and must be
 * filled through a format call before display.
 */
package com.gardetor.android.ui.sdk.language;

public class LanguageEnglish {
    //Popup - Common Error
    protected String common_network_error_title = "[Communication failure]";
    /**
     * The numbered connection messages differ in the action they ask for: this one and
     * common_not_connect5_message ask the user to retry later, while variants 2 to 4 ask for a
     * game restart.
     */
    protected String common_not_connect_message = "I can not connect to the service due to temporary communication failure. Please try again in a few minutes.";
    protected String common_not_connect2_message = "Connection lost due to communication failure. Please restart the game.";
    protected String common_not_connect3_message = "Communication failure due to network failure. Please restart the game.";
    protected String common_not_connect4_message = "Communication is interrupted due to network problems. Please restart the game.";
    protected String common_not_connect5_message = "The network status is not smooth. Please try again in a few minutes.";
    //Popup - 앱권한 안내
    protected String app_permission_title = "Notice";
    protected String app_permission_deny_message = "All permissions are not allowed.";
    protected String app_permission_require_message = "Permission is required to use the service.";
    /**
     * Holds only a bracketed settings path, with no sentence around it, so whatever displays it
     * supplies the surrounding message.
     */
    protected String app_permission_setting_path_text = "(Set -> Application Management -> authority)";
    protected String app_permission_dialog_setting_text = "Settings";
    protected String app_permission_dialog_finish_text = "Finish";
    protected String app_permission_dialog_require_text = "Permission";
    protected String app_permission_dialog_close_text = "Close";
    protected String app_permission_dialog_continue_text = "Continue";
    /**
     * This title, the two contents strings below and the bracketed permission lines after them
     * describe the required permissions.
     */
    protected String app_permission_require_title = "You can run the game only if you agree to the required permissions.";
    protected String app_permission_require_contents = "This game requires the following permissions.";
    protected String app_permission_require_contents2 = "[Set]>[Permission] Please enable the above permissions in.";
    /**
     * Each permission line follows one pattern: a bracketed permission category, the purpose and a
     * "(Required)" suffix.
     */
    protected String app_permission_address_message = "[Address] Permissions for member login(Required)";
    protected String app_permission_storage_message = "[Storage] Permission to login(Required)";
    protected String app_permission_mike_message = "[Mike] Permission for video recording(Required)";
    /**
     * The two Naver Cafe SDK lines cover the same storage and microphone categories as the lines
     * above, but name a different purpose.
     */
    protected String app_permission_navercafe_storage_message = "[Storage] Permission to use Naver Cafe SDK(Required)";
    protected String app_permission_navercafe_mike_message = "[Mike] Naver Cafe SDK Permission for video recording(Required)";
    protected String app_permission_camera_message = "[Camera] Permission to register attachments(Required)";
    protected String app_permission_googlelogin_address_message = "[Address] Permissions for Google Login(Required)";
    protected String app_permission_obbfile_storage_message = "[Storage] Permissions for OBB File Download(Required)";

    //Google Login, 인증, 랭킹등록 Error Message
    protected String google_another_account_unlock_message = "Please use the Show Achievements with other Google Accounts.";
    protected String google_another_account_leaderboards_message = "Please use leaderboard view with other Google account.";
    protected String google_another_account_logn_message = "Please sign in with a different Google account.";
    protected String google_invalid_appid_message = "Google Play Games APP_ID value is different.";
    protected String google_nouse_unlock_message = "I do not use Google Play Games achievements.";
    protected String google_nouse_leaderboards_message = "I do not use the Google Play Games leaderboard.";
    protected String google_noregister_unlock_message = "Unable to register Google achievement.";
    protected String google_noregister_leaderboards_message = "Google leaderboard scores can not be registered.";
    protected String google_service_error_message = "Google service encountered an unknown issue.";


    //Popup - Google 회원전환
    protected String google_upgrade_guest_title = "[Transition to active Google+]";

    //Popup - Naver 로그인, 회원전환
    protected String naver_login_title = "Login with Naver ID";
    protected String naver_upgrade_guest_title = "[Naver Member Transition]";
    protected String naver_login_fail_title = "Naver member login failed. Please try again later.";

    //Popup - 미사용 결제건이 있을시 안내
    protected String unconsume_purchase_message = "A normal payment has been made, but there is an unpaid item. Do you want to recover?";
    protected String purchase_doing_message = "Payment in progress. Please use after a while.";
    //약관 타이틀
    protected String agree_userlaw_title = "Terms of Use";
    protected String agree_privacy_title = "Privacy policy";
    protected String agree_ccorp_title = "Company Transfer Terms";

    //Login Status Text - ready, normal, resign, block, period_block, abusing_block
    protected String login_status_ready_text = "Waiting for registration";
    /**
     * Each login status field holds display text for one account state.
     */
    protected String login_status_normal_text = "normal";
    protected String login_status_resign_text = "Resign";
    protected String login_status_block_text = "Permanent block";
    protected String login_status_period_block_text = "Period block";
    protected String login_status_abusing_block_text = "Abusing Block";

    //Popup - 이미지 선택 메시지
    protected String fileupload_select_image_message = "Please select an image.";
    //Popup - 게임점검
    protected String check_app_title = "Inspection Guide";
    protected String check_app_contents = "Game is under review.";
    protected String check_server_title = "Server inspection guide";
    protected String check_server_contents = "The PGP server is being checked..";
    protected String check_expire_title = "Service termination";
    protected String check_expire_contents = "The game has been shut down.";
    /**
     * Holds only a title, and no matching contents field follows it.
     */
    protected String check_app_period_title = "Inspection period";

    /**
     * Contains %s for the countdown, so String.format(autologin_google_message, 5) gives "...in 5
     * seconds." Passing it as a format string without an argument throws
     * MissingFormatArgumentException.
     */
    protected String autologin_google_message = "You will be automatically logged in with Google ID in %s seconds.";
    /**
     * Takes the same single %s seconds argument as the Google message, so both can be filled the
     * same way.
     */
    protected String autologin_naver_message = "You will be automatically logged in with Naver ID in %s seconds.";
    protected String guestlogin_fail_message = "Guest login failed. please try again.";
    protected String guestlogin_id_text = "ID";
    /**
     * Shares the guest login group with guestlogin_id_text, which is a short label and not a
     * sentence.
     */
    protected String guestlogin_id_contents = "Guest ID issue failed. Please try again.";

    //Popup - 회원전환에서 사용하는 문구
    protected String upgrade_guest_validation1_message = "No previous ID.";
    protected String upgrade_guest_validation2_message = "No conversion id.";
    protected String upgrade_guest_validation3_message = "Email information is not available.";

    protected String logout_fail_message = "Sign out failed. Please use it again after a while.";

    /**
     * A single message covers an empty username and an empty password alike, so it does not say
     * which one is missing.
     */
    protected String panglogin_validation1_message = "Please enter your username or password.";
    /**
     * Contains %s like the Google and Naver auto-login messages and needs one seconds argument
     * before display.
     */
    protected String autologin_facebook_message = "You will be automatically logged in with Facebook ID in %s seconds.";
    protected String facebook_login_title = "Login with Facebook ID";
    protected String facebook_upgrade_guest_title = "[Switch to active membership on Facebook]";
    protected String facebook_login_fail_title = "Facebook member login failed. Please try again later.";

    // layout XML id별 문구
    protected String xml_textBlockMemberTitle = "Sanction guide";
    protected String xml_textCheckGameExpiredTitle = "Service termination";
    protected String xml_textChoiceGoogleAutoTitle = "Google Login";
    protected String xml_textChoiceLoginTitle = "Login";
    protected String xml_textChoiceNaverAutoTitle = "Naver Login";
    protected String xml_textChoiceFaceBookAutoTitle = "FaceBook Login";
    protected String xml_textCSCenterTitle = "Service center";
    protected String xml_textDeleteMemberInfoTitle = "Withdrawal guidance";
    /**
     * The \n is a newline character, so a text view shows this message as two lines.
     */
    protected String xml_textDeleteMemberInfoContents = "Your current account is in the process of withdrawing. \nThe withdrawal process will be completed after seven days from the date of the withdrawal request.";
    protected String xml_textDeleteMemberInfoContents2 = "Are you sure you want to unsubscribe and recover your account?";
    protected String xml_textGuestLoginTitle = "Guest Registration";
    /**
     * Also split by \n into two lines.
     */
    protected String xml_textGuestLoginSubject = "You have an ID. \nPlease check back soon.";
    protected String xml_textGuestLoginContents2 = "If you do not convert to full membership, you will not be able to recover.";
    protected String xml_textGuestUpgradeTitle = "Active member conversion";
    protected String xml_textGuestUpgradeSuccessTitle = "Successful conversion";
    /**
     * The two column labels head the previous ID and the conversion ID shown after a successful
     * conversion.
     */
    protected String xml_textGuestUpgradeSuccessCol1 = "Previous ID";
    protected String xml_textGuestUpgradeSuccessCol2 = "Conversion ID";
    protected String xml_textLogoutTitle = "Logout";
    protected String xml_textLogoutSubject = "Are you sure you want to log out?";
    protected String xml_textLogoutContents = "Auto sign-in is turned off.";
    protected String xml_textPangLoginTitle = "Login";
    /**
     * The _hint fields are hint text, shown in the ID and password inputs while they are empty.
     */
    protected String xml_eTextPangLoginId_hint = "ID";
    protected String xml_eTextPangLoginPass_hint = "Password";
    /**
     * Label for a checkbox in a popup list.
     */
    protected String xml_chkBoxPopupListTodayInvisible = "Do not watch today";
    protected String xml_textResignGameTitle = "Leave Account";
    /**
     * Contains two \n breaks, so it shows as three lines.
     */
    protected String xml_textResignGameContents = "Once you leave, you will not be able to play the game, \nAll 7 days after you request to leave \nthis data will be permanently deleted.";
    protected String xml_textResignGameContents2 = "Do you want to leave?";
    protected String xml_textGameGradeTitle = "게임 평가";
    protected String xml_textGameGradeSubject = "게임이 마음에 드셨나요?";
    protected String xml_textGameGradeContents = "저희 게임을 평가해주세요!";
    protected String xml_textGameGradeBtnMoveMarket = "마켓으로 이동하기";
}
