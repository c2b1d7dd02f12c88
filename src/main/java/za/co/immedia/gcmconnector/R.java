package za.co.immedia.gcmconnector;

public final class R {

    public static final class string {

        public static final int common_google_play_services_api_unavailable_text = 2131165197;
        public static final int common_google_play_services_enable_button = 2131165198;
        public static final int common_google_play_services_enable_text = 2131165199;
        public static final int common_google_play_services_enable_title = 2131165200;
        public static final int common_google_play_services_install_button = 2131165201;
        public static final int common_google_play_services_install_text_phone = 2131165202;
        public static final int common_google_play_services_install_text_tablet = 2131165203;
        public static final int common_google_play_services_install_title = 2131165204;
        public static final int common_google_play_services_invalid_account_text = 2131165205;
        public static final int common_google_play_services_invalid_account_title = 2131165206;
        public static final int common_google_play_services_network_error_text = 2131165207;
        public static final int common_google_play_services_network_error_title = 2131165208;
        public static final int common_google_play_services_notification_ticker = 2131165209;
        public static final int common_google_play_services_resolution_required_text = 2131165210;
        public static final int common_google_play_services_resolution_required_title = 2131165211;
        public static final int common_google_play_services_restricted_profile_text = 2131165212;
        public static final int common_google_play_services_restricted_profile_title = 2131165213;
        public static final int common_google_play_services_sign_in_failed_text = 2131165214;
        public static final int common_google_play_services_sign_in_failed_title = 2131165215;
        public static final int common_google_play_services_unknown_issue = 2131165216;
        public static final int common_google_play_services_unsupported_text = 2131165217;
        public static final int common_google_play_services_unsupported_title = 2131165218;
        public static final int common_google_play_services_update_button = 2131165219;
        public static final int common_google_play_services_update_text = 2131165220;
        public static final int common_google_play_services_update_title = 2131165221;
        public static final int common_google_play_services_updating_text = 2131165222;
        public static final int common_google_play_services_updating_title = 2131165223;
        public static final int common_google_play_services_wear_update_text = 2131165224;
        public static final int common_open_on_phone = 2131165225;
        public static final int common_signin_button_text = 2131165226;
        public static final int common_signin_button_text_long = 2131165227;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427335;
    }

    public static final class id {
        public static final int adjust_height = 2131623959;
        public static final int adjust_width = 2131623960;

        public static final int auto = 2131623969;
        public static final int dark = 2131623970;

        public static final int icon_only = 2131623966;
        public static final int light = 2131623971;

        public static final int none = 2131623951;
        public static final int standard = 2131623967;

        public static final int wide = 2131623968;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837651;
        public static final int common_google_signin_btn_icon_dark = 2130837652;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837653;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837654;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837655;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837656;
        public static final int common_google_signin_btn_icon_light = 2130837657;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837658;
        public static final int common_google_signin_btn_icon_light_focused = 2130837659;
        public static final int common_google_signin_btn_icon_light_normal = 2130837660;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837661;
        public static final int common_google_signin_btn_text_dark = 2130837662;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837663;
        public static final int common_google_signin_btn_text_dark_focused = 2130837664;
        public static final int common_google_signin_btn_text_dark_normal = 2130837665;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837666;
        public static final int common_google_signin_btn_text_light = 2130837667;
        public static final int common_google_signin_btn_text_light_disabled = 2130837668;
        public static final int common_google_signin_btn_text_light_focused = 2130837669;
        public static final int common_google_signin_btn_text_light_normal = 2130837670;
        public static final int common_google_signin_btn_text_light_pressed = 2130837671;
        public static final int common_ic_googleplayservices = 2130837672;
        public static final int common_plus_signin_btn_icon_dark = 2130837673;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837674;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837675;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837676;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837677;
        public static final int common_plus_signin_btn_icon_light = 2130837678;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837679;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837680;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837681;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837682;
        public static final int common_plus_signin_btn_text_dark = 2130837683;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837684;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837685;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837686;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837687;
        public static final int common_plus_signin_btn_text_light = 2130837688;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837689;
        public static final int common_plus_signin_btn_text_light_focused = 2130837690;
        public static final int common_plus_signin_btn_text_light_normal = 2130837691;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837692;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131558428;
        public static final int common_google_signin_btn_text_dark = 2131558526;
        public static final int common_google_signin_btn_text_dark_default = 2131558429;
        public static final int common_google_signin_btn_text_dark_disabled = 2131558430;
        public static final int common_google_signin_btn_text_dark_focused = 2131558431;
        public static final int common_google_signin_btn_text_dark_pressed = 2131558432;
        public static final int common_google_signin_btn_text_light = 2131558527;
        public static final int common_google_signin_btn_text_light_default = 2131558433;
        public static final int common_google_signin_btn_text_light_disabled = 2131558434;
        public static final int common_google_signin_btn_text_light_focused = 2131558435;
        public static final int common_google_signin_btn_text_light_pressed = 2131558436;
        public static final int common_plus_signin_btn_text_dark = 2131558528;
        public static final int common_plus_signin_btn_text_dark_default = 2131558437;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131558438;
        public static final int common_plus_signin_btn_text_dark_focused = 2131558439;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131558440;
        public static final int common_plus_signin_btn_text_light = 2131558529;
        public static final int common_plus_signin_btn_text_light_default = 2131558441;
        public static final int common_plus_signin_btn_text_light_disabled = 2131558442;
        public static final int common_plus_signin_btn_text_light_focused = 2131558443;
        public static final int common_plus_signin_btn_text_light_pressed = 2131558444;
    }

    public static final class attr {
        public static final int buttonSize = 2130772081;
        public static final int circleCrop = 2130772043;
        public static final int colorScheme = 2130772082;
        public static final int imageAspectRatio = 2130772042;
        public static final int imageAspectRatioAdjust = 2130772041;
        public static final int scopeUris = 2130772083;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {
                2130772041, 2130772042, 2130772043
        };

        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {
                2130772081, 2130772082, 2130772083
        };

        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
