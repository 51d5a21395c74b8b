package com.telvotec.x3dgame;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int x3dgame_waiting_anim = 2130771998;
    }

    public static final class attr
    {
        private attr () {}

        public static final int font = 2130903262;
        public static final int fontProviderAuthority = 2130903264;
        public static final int fontProviderCerts = 2130903265;
        public static final int fontProviderFetchStrategy = 2130903266;
        public static final int fontProviderFetchTimeout = 2130903267;
        public static final int fontProviderPackage = 2130903268;
        public static final int fontProviderQuery = 2130903269;
        public static final int fontStyle = 2130903270;
        public static final int fontWeight = 2130903271;
    }

    public static final class bool
    {
        private bool () {}

        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color
    {
        private color () {}

        public static final int black = 2131034142;
        public static final int commom_background = 2131034200;
        public static final int font_common_1 = 2131034226;
        public static final int font_common_2 = 2131034227;
        public static final int notification_action_color_filter = 2131034259;
        public static final int notification_icon_bg_color = 2131034260;
        public static final int notification_material_background_media_default_color = 2131034261;
        public static final int primary_text_default_material_dark = 2131034293;
        public static final int ripple_material_light = 2131034302;
        public static final int secondary_text_default_material_dark = 2131034303;
        public static final int secondary_text_default_material_light = 2131034304;
        public static final int translucent = 2131034316;
        public static final int white = 2131034331;
    }

    public static final class dimen
    {
        private dimen () {}

        public static final int activity_horizontal_margin = 2131099722;
        public static final int activity_vertical_margin = 2131099723;
        public static final int compat_button_inset_horizontal_material = 2131099775;
        public static final int compat_button_inset_vertical_material = 2131099776;
        public static final int compat_button_padding_horizontal_material = 2131099777;
        public static final int compat_button_padding_vertical_material = 2131099778;
        public static final int compat_control_corner_material = 2131099779;
        public static final int notification_action_icon_size = 2131099818;
        public static final int notification_action_text_size = 2131099819;
        public static final int notification_big_circle_margin = 2131099820;
        public static final int notification_content_margin_start = 2131099821;
        public static final int notification_large_icon_height = 2131099822;
        public static final int notification_large_icon_width = 2131099823;
        public static final int notification_main_column_padding_top = 2131099824;
        public static final int notification_media_narrow_margin = 2131099825;
        public static final int notification_right_icon_size = 2131099826;
        public static final int notification_right_side_padding_top = 2131099827;
        public static final int notification_small_icon_background_padding = 2131099828;
        public static final int notification_small_icon_size_as_large = 2131099829;
        public static final int notification_subtext_size = 2131099830;
        public static final int notification_top_pad = 2131099831;
        public static final int notification_top_pad_large_text = 2131099832;
    }

    public static final class drawable
    {
        private drawable () {}

        public static final int app_icon = 2131165268;
        public static final int back = 2131165269;
        public static final int back_press = 2131165270;
        public static final int bg_dialog_white = 2131165276;
        public static final int history = 2131165620;
        public static final int ic_launcher = 2131165663;
        public static final int icon = 2131165810;
        public static final int largeicon = 2131165813;
        public static final int left_arrow = 2131165814;
        public static final int left_arrow_gray = 2131165815;
        public static final int left_arrow_press = 2131165816;
        public static final int notification_action_background = 2131165858;
        public static final int notification_bg = 2131165859;
        public static final int notification_bg_low = 2131165860;
        public static final int notification_bg_low_normal = 2131165861;
        public static final int notification_bg_low_pressed = 2131165862;
        public static final int notification_bg_normal = 2131165863;
        public static final int notification_bg_normal_pressed = 2131165864;
        public static final int notification_icon_background = 2131165865;
        public static final int notification_template_icon_bg = 2131165866;
        public static final int notification_template_icon_low_bg = 2131165867;
        public static final int notification_tile_bg = 2131165868;
        public static final int notify_panel_notification_icon_bg = 2131165869;
        public static final int open_png = 2131165870;
        public static final int right_arrow = 2131166135;
        public static final int right_arrow_gray = 2131166136;
        public static final int right_arrow_press = 2131166137;
        public static final int splash2 = 2131166142;
        public static final int x3dgame_waiting_1 = 2131166160;
    }

    public static final class id
    {
        private id () {}

        public static final int action0 = 2131230726;
        public static final int action_container = 2131230734;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_text = 2131230743;
        public static final int actions = 2131230744;
        public static final int async = 2131230772;
        public static final int blocking = 2131230786;
        public static final int btn_back = 2131230792;
        public static final int btn_left = 2131230795;
        public static final int btn_right = 2131230798;
        public static final int cancel = 2131230823;
        public static final int cancel_action = 2131230824;
        public static final int cb_nver_remind = 2131230839;
        public static final int chronometer = 2131230861;
        public static final int content = 2131230891;
        public static final int end_padder = 2131230946;
        public static final int forever = 2131230963;
        public static final int icon = 2131231076;
        public static final int icon_group = 2131231078;
        public static final int imageView = 2131231087;
        public static final int info = 2131231092;
        public static final int italic = 2131231100;
        public static final int line1 = 2131231116;
        public static final int line3 = 2131231117;
        public static final int linearLayout = 2131231118;
        public static final int media_actions = 2131231142;
        public static final int normal = 2131231205;
        public static final int notification_background = 2131231209;
        public static final int notification_main_column = 2131231210;
        public static final int notification_main_column_container = 2131231211;
        public static final int right_icon = 2131231307;
        public static final int right_side = 2131231308;
        public static final int status_bar_latest_event_content = 2131231359;
        public static final int submit = 2131231411;
        public static final int text = 2131231429;
        public static final int text2 = 2131231431;
        public static final int time = 2131231490;
        public static final int title = 2131231491;
        public static final int x3dgame_waiting_dialog_layout = 2131231669;
        public static final int x3dgame_waiting_img = 2131231670;
        public static final int x3dgame_webview = 2131231671;
    }

    public static final class integer
    {
        private integer () {}

        public static final int cancel_button_image_alpha = 2131296258;
        public static final int status_bar_notification_info_maxnum = 2131296270;
    }

    public static final class layout
    {
        private layout () {}

        public static final int btn_back_press = 2131427358;
        public static final int btn_left_press = 2131427359;
        public static final int btn_right_press = 2131427360;
        public static final int common_dialog = 2131427372;
        public static final int layout_webview = 2131427471;
        public static final int notification_action = 2131427478;
        public static final int notification_action_tombstone = 2131427479;
        public static final int notification_media_action = 2131427480;
        public static final int notification_media_cancel_action = 2131427481;
        public static final int notification_template_big_media = 2131427482;
        public static final int notification_template_big_media_custom = 2131427483;
        public static final int notification_template_big_media_narrow = 2131427484;
        public static final int notification_template_big_media_narrow_custom = 2131427485;
        public static final int notification_template_custom_big = 2131427486;
        public static final int notification_template_icon_group = 2131427487;
        public static final int notification_template_lines_media = 2131427488;
        public static final int notification_template_media = 2131427489;
        public static final int notification_template_media_custom = 2131427490;
        public static final int notification_template_part_chronometer = 2131427491;
        public static final int notification_template_part_time = 2131427492;
        public static final int x3dgame_waiting_dialog = 2131427628;
    }

    public static final class string
    {
        private string () {}

        public static final int cancel = 2131624002;
        public static final int go = 2131624124;
        public static final int never_remind = 2131624228;
        public static final int ok = 2131624247;
        public static final int reason_android_permission_READ_EXTERNAL_STORAGE = 2131624384;
        public static final int reason_android_permission_RECORD_AUDIO = 2131624385;
        public static final int reason_android_permission_WRITE_SETTINGS = 2131624386;
        public static final int skip = 2131624439;
        public static final int status_bar_notification_info_overflow = 2131624440;
        public static final int tips = 2131624445;
        public static final int tips_permission_record = 2131624446;
        public static final int tips_photo = 2131624447;
        public static final int title_exit = 2131624448;
    }

    public static final class style
    {
        private style () {}

        public static final int AppBaseTheme = 2131689477;
        public static final int AppTheme = 2131689478;
        public static final int TextAppearance_Compat_Notification = 2131689728;
        public static final int TextAppearance_Compat_Notification_Info = 2131689729;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689730;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689731;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689732;
        public static final int TextAppearance_Compat_Notification_Media = 2131689733;
        public static final int TextAppearance_Compat_Notification_Time = 2131689734;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689735;
        public static final int TextAppearance_Compat_Notification_Title = 2131689736;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689737;
        public static final int Theme_UPPay = 2131689772;
        public static final int UnityThemeSelector = 2131689783;
        public static final int Widget_Compat_NotificationActionContainer = 2131689860;
        public static final int Widget_Compat_NotificationActionText = 2131689861;
        public static final int dialog = 2131689873;
        public static final int translucentTheme = 2131689880;
        public static final int x3dgame_waiting_dialog = 2131689884;
    }

    public static final class styleable
    {
        private styleable () {}

        public static final int[] FontFamily = new int[] { 2130903264, 2130903265, 2130903266, 2130903267, 2130903268, 2130903269 };
        public static final int[] FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 2130903262, 2130903270, 2130903271 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }

    public static final class xml
    {
        private xml () {}

        public static final int file_paths = 2131820544;
    }
}
