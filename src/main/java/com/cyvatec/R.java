package com.cyvatec;

public final class R {
    public static final class attr {
        public static final int cameraBearing = 2130772045;
        public static final int cameraTargetLat = 2130772046;
        public static final int cameraTargetLng = 2130772047;
        public static final int cameraTilt = 2130772048;
        public static final int cameraZoom = 2130772049;
        public static final int circleCrop = 2130772043;
        public static final int imageAspectRatio = 2130772042;
        public static final int imageAspectRatioAdjust = 2130772041;
        public static final int liteMode = 2130772050;
        public static final int mapType = 2130772044;
        public static final int uiCompass = 2130772051;
        public static final int uiMapToolbar = 2130772059;
        public static final int uiRotateGestures = 2130772052;
        public static final int uiScrollGestures = 2130772053;
        public static final int uiTiltGestures = 2130772054;
        public static final int uiZoomControls = 2130772055;
        public static final int uiZoomGestures = 2130772056;
        public static final int useViewLifecycle = 2130772057;
        public static final int zOrderOnTop = 2130772058;
    }
    public static final class color {
        public static final int common_action_bar_splitter = 2131296296;
        public static final int common_signin_btn_dark_text_default = 2131296297;
        public static final int common_signin_btn_dark_text_disabled = 2131296298;
        public static final int common_signin_btn_dark_text_focused = 2131296299;
        public static final int common_signin_btn_dark_text_pressed = 2131296300;
        public static final int common_signin_btn_default_background = 2131296301;
        public static final int common_signin_btn_light_text_default = 2131296302;
        public static final int common_signin_btn_light_text_disabled = 2131296303;
        public static final int common_signin_btn_light_text_focused = 2131296304;
        public static final int common_signin_btn_light_text_pressed = 2131296305;
        public static final int common_signin_btn_text_dark = 2131296370;
        public static final int common_signin_btn_text_light = 2131296371;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837570;
        public static final int common_ic_googleplayservices = 2130837571;
        public static final int common_signin_btn_icon_dark = 2130837572;
        public static final int common_signin_btn_icon_disabled_dark = 2130837573;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837574;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837575;
        public static final int common_signin_btn_icon_disabled_light = 2130837576;
        public static final int common_signin_btn_icon_focus_dark = 2130837577;
        public static final int common_signin_btn_icon_focus_light = 2130837578;
        public static final int common_signin_btn_icon_light = 2130837579;
        public static final int common_signin_btn_icon_normal_dark = 2130837580;
        public static final int common_signin_btn_icon_normal_light = 2130837581;
        public static final int common_signin_btn_icon_pressed_dark = 2130837582;
        public static final int common_signin_btn_icon_pressed_light = 2130837583;
        public static final int common_signin_btn_text_dark = 2130837584;
        public static final int common_signin_btn_text_disabled_dark = 2130837585;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837586;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837587;
        public static final int common_signin_btn_text_disabled_light = 2130837588;
        public static final int common_signin_btn_text_focus_dark = 2130837589;
        public static final int common_signin_btn_text_focus_light = 2130837590;
        public static final int common_signin_btn_text_light = 2130837591;
        public static final int common_signin_btn_text_normal_dark = 2130837592;
        public static final int common_signin_btn_text_normal_light = 2130837593;
        public static final int common_signin_btn_text_pressed_dark = 2130837594;
        public static final int common_signin_btn_text_pressed_light = 2130837595;
        public static final int ic_plusone_medium_off_client = 2130837605;
        public static final int ic_plusone_small_off_client = 2130837606;
        public static final int ic_plusone_standard_off_client = 2130837607;
        public static final int ic_plusone_tall_off_client = 2130837608;
        public static final int powered_by_google_dark = 2130837615;
        public static final int powered_by_google_light = 2130837616;
    }
    public static final class id {
        public static final int adjust_height = 2131427352;
        public static final int adjust_width = 2131427353;
        public static final int hybrid = 2131427354;
        public static final int none = 2131427344;
        public static final int normal = 2131427340;
        public static final int satellite = 2131427355;
        public static final int terrain = 2131427356;
    }
    public static final class integer {
        public static final int google_play_services_version = 2131492869;
    }
    public static final class raw {
        public static final int gtm_analytics = 2131034112;
    }
    public static final class string {
        public static final int common_android_wear_notification_needs_update_text = 2131099674;
        public static final int common_android_wear_update_text = 2131099675;
        public static final int common_android_wear_update_title = 2131099676;
        public static final int common_google_play_services_enable_button = 2131099677;
        public static final int common_google_play_services_enable_text = 2131099678;
        public static final int common_google_play_services_enable_title = 2131099679;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131099680;
        public static final int common_google_play_services_install_button = 2131099681;
        public static final int common_google_play_services_install_text_phone = 2131099682;
        public static final int common_google_play_services_install_text_tablet = 2131099683;
        public static final int common_google_play_services_install_title = 2131099684;
        public static final int common_google_play_services_invalid_account_text = 2131099685;
        public static final int common_google_play_services_invalid_account_title = 2131099686;
        public static final int common_google_play_services_needs_enabling_title = 2131099687;
        public static final int common_google_play_services_network_error_text = 2131099688;
        public static final int common_google_play_services_network_error_title = 2131099689;
        public static final int common_google_play_services_notification_needs_installation_title = 2131099690;
        public static final int common_google_play_services_notification_needs_update_title = 2131099691;
        public static final int common_google_play_services_notification_ticker = 2131099692;
        public static final int common_google_play_services_unknown_issue = 2131099693;
        public static final int common_google_play_services_unsupported_text = 2131099694;
        public static final int common_google_play_services_unsupported_title = 2131099695;
        public static final int common_google_play_services_update_button = 2131099696;
        public static final int common_google_play_services_update_text = 2131099697;
        public static final int common_google_play_services_update_title = 2131099698;
        public static final int common_open_on_phone = 2131099699;
        public static final int common_signin_button_text = 2131099700;
        public static final int common_signin_button_text_long = 2131099701;
    }
    public static final class styleable {
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int MapAttrs_zOrderOnTop = 14;
        public static final int[] LoadingImageView = {2130772041, 2130772042, 2130772043};
        public static final int[] MapAttrs = {2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049,
                2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057,
                2130772058, 2130772059};
    }
}
