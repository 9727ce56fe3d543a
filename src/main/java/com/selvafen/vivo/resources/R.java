package com.selvafen.vivo.resources;

public final class R {
    public static final class xml {
        public static final int bd_file_paths = 0x7f040000;
        public static final int gdt_file_path = 0x7f040001;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
        public static final int AppTheme1 = 0x7f070002;
        public static final int UnityThemeSelector = 0x7f070003;
    }

    public static final class string {
        public static final int action_settings = 0x7f060002;
        public static final int app_name = 0x7f060000;
        public static final int hello_world = 0x7f060001;
    }

    public static final class menu {
        public static final int main = 0x7f080000;
    }

    public static final class layout {
        public static final int activity_banner = 0x7f030000;
        public static final int activity_main = 0x7f030001;
        public static final int activity_native_ad = 0x7f030002;
        public static final int activity_native_ad2 = 0x7f030003;
        public static final int activity_native_splash = 0x7f030004;
        public static final int activity_video = 0x7f030005;
    }

    public static final class id {
        public static final int action_settings = 0x7f09000d;
        public static final int app_ad_logo = 0x7f090008;
        public static final int app_bg = 0x7f090002;
        public static final int app_desc_view = 0x7f090007;
        public static final int app_icon_view = 0x7f090003;
        public static final int app_layout = 0x7f090001;
        public static final int app_title_view = 0x7f090006;
        public static final int close = 0x7f090005;
        public static final int container = 0x7f090000;
        public static final int divider = 0x7f09000c;
        public static final int img_poster = 0x7f09000a;
        public static final int install_btn = 0x7f090004;
        public static final int website_ad_layout = 0x7f090009;
        public static final int website_ad_logo = 0x7f09000b;
    }

    public static final class drawable {
        public static final int ad_logo_img = 0x7f020000;
        public static final int anp_bell = 0x7f020001;
        public static final int anp_clock = 0x7f020002;
        public static final int anp_cloud = 0x7f020003;
        public static final int anp_event = 0x7f020004;
        public static final int anp_heart = 0x7f020005;
        public static final int anp_message = 0x7f020006;
        public static final int anp_star = 0x7f020007;
        public static final int app_banner = 0x7f020008;
        public static final int app_icon = 0x7f020009;
        public static final int background1 = 0x7f02000a;
        public static final int bg_detail_btn = 0x7f02000b;
        public static final int bg_install_btn = 0x7f02000c;
        public static final int close = 0x7f02000d;
        public static final int install_bn_normal_bg_img = 0x7f02000e;
        public static final int install_bn_pressed_bg_img = 0x7f02000f;
        public static final int vivo_module_biz_ui_interstitial_detail_bn_normal = 0x7f020010;
        public static final int vivo_module_biz_ui_interstitial_detail_bn_pressed = 0x7f020011;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f050000;
        public static final int activity_vertical_margin = 0x7f050001;
    }

    public static final class attr {}
}
