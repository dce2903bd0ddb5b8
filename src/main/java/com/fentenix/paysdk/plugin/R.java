package com.fentenix.paysdk.plugin;

public final class R {

    public static final class drawable {
        public static final int ipay_common_back_normal = 2130837746;
        public static final int ipay_common_back_press = 2130837747;
        public static final int ipay_ui_back_selector = 2130837748;
    }

    public static final class id {
        public static final int fentenix_ui_title_bar = 2131755359;
        public static final int activity_title_bar_left = 2131755360;
        public static final int activity_title_bar_middle = 2131755361;
        public static final int ipay_webview_common = 2131755362;
    }

    public static final class layout {
        public static final int ipay_common_webview_layout = 2130968659;
    }
}
