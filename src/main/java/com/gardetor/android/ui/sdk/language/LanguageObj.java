/*
 * Builds a LanguageStringVO of UI message strings for a numeric country code by reading each text
 * field of a per-language source object and passing it to the matching setter on the value object.
 * The only code handled is 21, which takes every text from a LanguageTaiWan instance; any other
 * code yields the value object just as its constructor left it. All work runs inside one try
 * block, so a failure is printed and the object is still returned, possibly only partly filled. No
 * state is kept between calls, so each call builds and hands back a fresh object.
 */
package com.gardetor.android.ui.sdk.language;

/**
 * Holds no fields, so one instance can serve any number of calls; callers must keep the returned
 * value object themselves.
 */
public class LanguageObj {

    /**
     * Maps countryNo to a filled value object; for example setting(21) returns one carrying the
     * LanguageTaiWan texts, while setting(0) or setting(-1) returns an object with no setter
     * called on it.
     */
    public LanguageStringVO setting(int countryNo) {
        // Created before the try so that it exists and can be returned even when the branch below
        // throws.
        LanguageStringVO language = new LanguageStringVO();
        // The try wraps both the source construction and the setter chain, so an exception from
        // either stops copying at that point instead of reaching the caller.
        try {
            // Any value other than 21 skips every assignment, leaving the caller with the value
            // object's defaults.
            if (countryNo == 21) { //TW
                // A new source object is built on every call for code 21, and its fields are read
                // directly rather than through getters.
                LanguageTaiWan tw = new LanguageTaiWan();
                // Each line pairs a source field with the setter of the same name; adding a text
                // means adding the field to LanguageTaiWan, the setter to LanguageStringVO, and a
                // line here, or the new text stays at its default.
                language.setCommon_network_error_title(tw.common_network_error_title);
                language.setCommon_not_connect_message(tw.common_not_connect_message);
                language.setCommon_not_connect2_message(tw.common_not_connect2_message);
                language.setCommon_not_connect3_message(tw.common_not_connect3_message);
                language.setCommon_not_connect4_message(tw.common_not_connect4_message);
                language.setCommon_not_connect5_message(tw.common_not_connect5_message);
                // Permission-dialog texts follow; the setters run in written order, so if one
                // throws, the texts before it stay set and those after it do not.
                language.setApp_permission_title(tw.app_permission_title);
                language.setApp_permission_deny_message(tw.app_permission_deny_message);
                language.setApp_permission_require_message(tw.app_permission_require_message);
                language.setApp_permission_setting_path_text(tw.app_permission_setting_path_text);
                language.setApp_permission_dialog_setting_text(tw.app_permission_dialog_setting_text);
                language.setApp_permission_dialog_finish_text(tw.app_permission_dialog_finish_text);
                language.setApp_permission_dialog_require_text(tw.app_permission_dialog_require_text);
                language.setApp_permission_dialog_close_text(tw.app_permission_dialog_close_text);
                language.setApp_permission_dialog_continue_text(tw.app_permission_dialog_continue_text);
                language.setApp_permission_require_title(tw.app_permission_require_title);
                language.setApp_permission_require_contents(tw.app_permission_require_contents);
                language.setApp_permission_require_contents2(tw.app_permission_require_contents2);
                language.setApp_permission_address_message(tw.app_permission_address_message);
                language.setApp_permission_storage_message(tw.app_permission_storage_message);
                language.setApp_permission_mike_message(tw.app_permission_mike_message);
                language.setApp_permission_navercafe_storage_message(tw.app_permission_navercafe_storage_message);
                language.setApp_permission_navercafe_mike_message(tw.app_permission_navercafe_mike_message);
                language.setApp_permission_camera_message(tw.app_permission_camera_message);
                language.setApp_permission_googlelogin_address_message(tw.app_permission_googlelogin_address_message);
                language.setApp_permission_obbfile_storage_message(tw.app_permission_obbfile_storage_message);
                // Messages for the account, achievement and leaderboard error cases are copied
                // next, with field names kept exactly as declared in the source class.
                language.setGoogle_another_account_unlock_message(tw.google_another_account_unlock_message);
                language.setGoogle_another_account_leaderboards_message(tw.google_another_account_leaderboards_message);
                language.setGoogle_another_account_logn_message(tw.google_another_account_logn_message);
                language.setGoogle_invalid_appid_message(tw.google_invalid_appid_message);
                language.setGoogle_nouse_unlock_message(tw.google_nouse_unlock_message);
                language.setGoogle_nouse_leaderboards_message(tw.google_nouse_leaderboards_message);
                language.setGoogle_noregister_unlock_message(tw.google_noregister_unlock_message);
                language.setGoogle_noregister_leaderboards_message(tw.google_noregister_leaderboards_message);
                language.setGoogle_service_error_message(tw.google_service_error_message);
                language.setGoogle_upgrade_guest_title(tw.google_upgrade_guest_title);
                language.setNaver_login_title(tw.naver_login_title);
                language.setNaver_upgrade_guest_title(tw.naver_upgrade_guest_title);
                language.setNaver_login_fail_title(tw.naver_login_fail_title);
                // Purchase messages sit between the login-provider titles and the agreement
                // titles, but order here only matters for how far copying got before an exception.
                language.setUnconsume_purchase_message(tw.unconsume_purchase_message);
                language.setPurchase_doing_message(tw.purchase_doing_message);
                language.setAgree_userlaw_title(tw.agree_userlaw_title);
                language.setAgree_privacy_title(tw.agree_privacy_title);
                language.setAgree_ccorp_title(tw.agree_ccorp_title);
                // Account status labels follow, one per state the login flow can report.
                language.setLogin_status_ready_text(tw.login_status_ready_text);
                language.setLogin_status_normal_text(tw.login_status_normal_text);
                language.setLogin_status_resign_text(tw.login_status_resign_text);
                language.setLogin_status_block_text(tw.login_status_block_text);
                language.setLogin_status_period_block_text(tw.login_status_period_block_text);
                language.setLogin_status_abusing_block_text(tw.login_status_abusing_block_text);
                language.setFileupload_select_image_message(tw.fileupload_select_image_message);
                // Check texts come in title and contents pairs, so adding one half without the
                // other leaves a dialog with a default title or body.
                language.setCheck_app_title(tw.check_app_title);
                language.setCheck_app_contents(tw.check_app_contents);
                language.setCheck_server_title(tw.check_server_title);
                language.setCheck_server_contents(tw.check_server_contents);
                language.setCheck_expire_title(tw.check_expire_title);
                language.setCheck_expire_contents(tw.check_expire_contents);
                language.setCheck_app_period_title(tw.check_app_period_title);
                // Automatic-login and guest-login texts are copied here, including the three
                // upgrade validation messages numbered 1 to 3.
                language.setAutologin_google_message(tw.autologin_google_message);
                language.setAutologin_naver_message(tw.autologin_naver_message);
                language.setGuestlogin_fail_message(tw.guestlogin_fail_message);
                language.setGuestlogin_id_text(tw.guestlogin_id_text);
                language.setGuestlogin_id_contents(tw.guestlogin_id_contents);
                language.setUpgrade_guest_validation1_message(tw.upgrade_guest_validation1_message);
                language.setUpgrade_guest_validation2_message(tw.upgrade_guest_validation2_message);
                language.setUpgrade_guest_validation3_message(tw.upgrade_guest_validation3_message);
                language.setLogout_fail_message(tw.logout_fail_message);
                language.setPanglogin_validation1_message(tw.panglogin_validation1_message);
                language.setAutologin_facebook_message(tw.autologin_facebook_message);
                language.setFacebook_login_title(tw.facebook_login_title);
                language.setFacebook_upgrade_guest_title(tw.facebook_upgrade_guest_title);
                language.setFacebook_login_fail_title(tw.facebook_login_fail_title);
                // The xml_ group holds texts for layout widgets, so these values are presumably
                // applied to views rather than shown in dialogs.
                language.setXml_textBlockMemberTitle(tw.xml_textBlockMemberTitle);
                language.setXml_textCheckGameExpiredTitle(tw.xml_textCheckGameExpiredTitle);
                language.setXml_textChoiceGoogleAutoTitle(tw.xml_textChoiceGoogleAutoTitle);
                language.setXml_textChoiceLoginTitle(tw.xml_textChoiceLoginTitle);
                language.setXml_textChoiceNaverAutoTitle(tw.xml_textChoiceNaverAutoTitle);
                language.setXml_textChoiceFaceBookAutoTitle(tw.xml_textChoiceFaceBookAutoTitle);
                language.setXml_textCSCenterTitle(tw.xml_textCSCenterTitle);
                language.setXml_textDeleteMemberInfoTitle(tw.xml_textDeleteMemberInfoTitle);
                language.setXml_textDeleteMemberInfoContents(tw.xml_textDeleteMemberInfoContents);
                language.setXml_textDeleteMemberInfoContents2(tw.xml_textDeleteMemberInfoContents2);
                language.setXml_textGuestLoginTitle(tw.xml_textGuestLoginTitle);
                language.setXml_textGuestLoginSubject(tw.xml_textGuestLoginSubject);
                language.setXml_textGuestLoginContents2(tw.xml_textGuestLoginContents2);
                language.setXml_textGuestUpgradeTitle(tw.xml_textGuestUpgradeTitle);
                language.setXml_textGuestUpgradeSuccessTitle(tw.xml_textGuestUpgradeSuccessTitle);
                language.setXml_textGuestUpgradeSuccessCol1(tw.xml_textGuestUpgradeSuccessCol1);
                language.setXml_textGuestUpgradeSuccessCol2(tw.xml_textGuestUpgradeSuccessCol2);
                language.setXml_textLogoutTitle(tw.xml_textLogoutTitle);
                language.setXml_textLogoutSubject(tw.xml_textLogoutSubject);
                language.setXml_textLogoutContents(tw.xml_textLogoutContents);
                language.setXml_textPangLoginTitle(tw.xml_textPangLoginTitle);
                // Hint texts for the ID and password input fields; the spelling eText marks the
                // editable fields in this group.
                language.setXml_eTextPangLoginId_hint(tw.xml_eTextPangLoginId_hint);
                language.setXml_eTextPangLoginPass_hint(tw.xml_eTextPangLoginPass_hint);
                language.setXml_chkBoxPopupListTodayInvisible(tw.xml_chkBoxPopupListTodayInvisible);
                language.setXml_textResignGameTitle(tw.xml_textResignGameTitle);
                language.setXml_textResignGameContents(tw.xml_textResignGameContents);
                language.setXml_textResignGameContents2(tw.xml_textResignGameContents2);
                language.setXml_textGameGradeTitle(tw.xml_textGameGradeTitle);
                language.setXml_textGameGradeSubject(tw.xml_textGameGradeSubject);
                language.setXml_textGameGradeContents(tw.xml_textGameGradeContents);
                // Last field copied; nothing runs after it inside the branch, so reaching here
                // means the whole set was transferred.
                language.setXml_textGameGradeBtnMoveMarket(tw.xml_textGameGradeBtnMoveMarket);

            }

        } catch(Exception e) {
            // Only a printed stack trace records the failure; the caller gets no signal and cannot
            // tell a partial object from a full one.
            e.printStackTrace();
        }
        // Reached on every path, whether the code matched, did not match, or threw, so callers
        // always receive a non-null object.
        return language;
    }

}
