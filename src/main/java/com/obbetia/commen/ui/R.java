package com.obbetia.commen.ui;

public final class R {
    public static final class attr {
        /**
         *  外圆环的颜色
         *  color
         */
        public static final int border_color = 0x7f010001;
        /**
         *  图片外面是否有覆盖层
         *  boolean
         */
        public static final int border_overlay = 0x7f010002;
        /**
         *  外圆环的宽度
         *  dimension
         */
        public static final int border_width = 0x7f010000;
        /**
         *  圆角
         *  boolean
         */
        public static final int radiu = 0x7f010003;
    }
    public static final class color {
        public static final int back = 0x7f070008;
        public static final int black = 0x7f07000d;
        public static final int cover70 = 0x7f07000a;
        public static final int darkgoldenrod = 0x7f07000f;
        public static final int grey = 0x7f07000e;
        /**
         * 搜索与详情列表偶数项颜色
         */
        public static final int list_color_even = 0x7f070000;
        /**
         * 搜索与详情列表奇数项颜色
         */
        public static final int list_color_odd = 0x7f070001;
        /**
         * 选择时候的颜色
         */
        public static final int list_selector_color = 0x7f070002;
        /**
         * 新闻评论颜色
         */
        public static final int news_forcomment = 0x7f070003;
        /**
         * 搜索与详情列表文字颜色
         */
        public static final int text_color = 0x7f070004;
        public static final int my_white = 0x7f070005;
        public static final int my_blue = 0x7f070006;
        public static final int price = 0x7f070007;
        public static final int order = 0x7f07000c;
        public static final int server = 0x7f07000b;
        public static final int state = 0x7f070009;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f040000;
        public static final int activity_vertical_margin = 0x7f040001;
        public static final int ten_dp = 0x7f040002;
    }
    public static final class drawable {
        public static final int agree_iv = 0x7f020000;
        public static final int cs_input = 0x7f020001;
        public static final int dialog_btn_unfocuse = 0x7f020002;
        public static final int fengge = 0x7f020003;
        public static final int ic_launcher = 0x7f020004;
        public static final int qian = 0x7f020005;
        public static final int sheng = 0x7f020006;
        public static final int ui_sdk_app_bg = 0x7f020007;
        public static final int ui_sdk_app_new_bg = 0x7f020008;
        public static final int ui_sdk_arrow_left = 0x7f020009;
        public static final int ui_sdk_arrow_right = 0x7f02000a;
        public static final int ui_sdk_btn_focuse = 0x7f02000b;
        public static final int ui_sdk_btn_focuse_no_bg = 0x7f02000c;
        public static final int ui_sdk_btn_unfocuse = 0x7f02000d;
        public static final int ui_sdk_dialog_bg = 0x7f02000e;
        public static final int ui_sdk_ellipse_item_focus = 0x7f02000f;
        public static final int ui_sdk_ellipse_item_focus_no_bg = 0x7f020010;
        public static final int ui_sdk_loading_bg = 0x7f020011;
        public static final int ui_sdk_menu_bg = 0x7f020012;
        public static final int ui_sdk_menu_title_line = 0x7f020013;
        public static final int ui_sdk_minitoast_bg = 0x7f020014;
        public static final int ui_sdk_second_focus = 0x7f020015;
        public static final int ui_sdk_second_unfocus = 0x7f020016;
    }
    public static final class id {
        public static final int ProgressBar = 0x7f080012;
        public static final int bt1 = 0x7f080003;
        public static final int bt2 = 0x7f080005;
        public static final int bt3 = 0x7f080001;
        public static final int cancel = 0x7f08000b;
        public static final int centerButton = 0x7f080002;
        public static final int content = 0x7f080011;
        public static final int mainLayout = 0x7f08000c;
        public static final int main_view = 0x7f080016;
        public static final int main_view2 = 0x7f080013;
        public static final int mainsLayout = 0x7f080014;
        public static final int msg = 0x7f08000d;
        public static final int moneyView = 0x7f080008;
        public static final int movie_program_navigator = 0x7f080015;
        public static final int negativeButton = 0x7f080006;
        public static final int number_et = 0x7f080009;
        public static final int ok = 0x7f08000a;
        public static final int positiveButton = 0x7f080004;
        public static final int resumeTV = 0x7f080010;
        public static final int server = 0x7f08000f;
        public static final int title = 0x7f080000;
        public static final int uid_textview = 0x7f080007;
        public static final int userInfo = 0x7f08000e;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int cs_alert_dialog = 0x7f030001;
        public static final int cs_magic_cc_ali = 0x7f030002;
        public static final int cs_message = 0x7f030003;
        public static final int cs_mymagic_um_order_agreement_dialog = 0x7f030004;
        public static final int cs_progress_dialog = 0x7f030005;
        public static final int cs_view_gruop = 0x7f030006;
        public static final int main = 0x7f030007;
    }
    public static final class string {
        public static final int agree = 0x7f05001e;
        public static final int app_name = 0x7f050003;
        public static final int common_access_net_fail = 0x7f05006a;
        public static final int common_cancel_button = 0x7f05006e;
        public static final int common_clear_button = 0x7f050070;
        public static final int common_download_tv = 0x7f050071;
        public static final int common_get_data_fail = 0x7f05006b;
        public static final int common_net_error = 0x7f05006c;
        public static final int common_ok_button = 0x7f05006d;
        public static final int common_reset_button = 0x7f05006f;
        public static final int dialog_btn_1 = 0x7f050001;
        public static final int dialog_btn_2 = 0x7f050002;
        public static final int else_money = 0x7f050020;
        public static final int getmovieList = 0x7f050017;
        public static final int logo_account = 0x7f050007;
        public static final int logo_favorite = 0x7f05000a;
        public static final int logo_history = 0x7f050009;
        public static final int logo_recharge = 0x7f050008;
        public static final int logo_search = 0x7f05000b;
        public static final int menu_title = 0x7f050000;
        public static final int movie_channel_qidai = 0x7f050011;
        public static final int movie_detail_balance_not_enough = 0x7f05001b;
        public static final int movie_detail_checkinfo_fail = 0x7f050016;
        public static final int movie_detail_film_fail = 0x7f050018;
        public static final int movie_detail_order_service = 0x7f050019;
        public static final int movie_detail_order_single = 0x7f05001a;
        public static final int movie_get_film_fail = 0x7f050014;
        public static final int movie_get_search_fail = 0x7f050015;
        public static final int movie_longtime = 0x7f050013;
        public static final int movie_navigator_goto = 0x7f05000d;
        public static final int movie_navigator_input_fail = 0x7f050010;
        public static final int movie_navigator_next = 0x7f05000e;
        public static final int movie_navigator_pre = 0x7f05000f;
        public static final int movie_navigator_ye = 0x7f05000c;
        public static final int movie_zuyan = 0x7f050012;
        public static final int mymagic_cc_order = 0x7f050035;
        public static final int mymagic_cc_order_history = 0x7f050037;
        public static final int mymagic_cc_order_not_enough = 0x7f050036;
        public static final int mymagic_cc_recharge = 0x7f050038;
        public static final int mymagic_cc_recharge_card_disable = 0x7f05003c;
        public static final int mymagic_cc_recharge_card_hint = 0x7f05003a;
        public static final int mymagic_cc_recharge_card_mismatching = 0x7f05003d;
        public static final int mymagic_cc_recharge_card_uesed = 0x7f05003e;
        public static final int mymagic_cc_recharge_charge_hint = 0x7f050039;
        public static final int mymagic_cc_recharge_pwd_excess_time = 0x7f05003f;
        public static final int mymagic_cc_recharge_pwd_wrong = 0x7f05003b;
        public static final int mymagic_favorite_cancle = 0x7f050024;
        public static final int mymagic_favorite_clean = 0x7f050023;
        public static final int mymagic_favorite_delete = 0x7f050022;
        public static final int mymagic_favorite_edit = 0x7f050021;
        public static final int mymagic_logo_text = 0x7f05001d;
        public static final int mymagic_mc_get_fail = 0x7f050041;
        public static final int mymagic_mc_notification = 0x7f050040;
        public static final int mymagic_mc_recharge_aboutmagic = 0x7f050042;
        public static final int mymagic_mymovie_delete = 0x7f05004c;
        public static final int mymagic_mymovie_favorite_clear = 0x7f050046;
        public static final int mymagic_mymovie_favorite_empty = 0x7f050043;
        public static final int mymagic_mymovie_favorite_get_fail = 0x7f050049;
        public static final int mymagic_mymovie_history_clear = 0x7f050047;
        public static final int mymagic_mymovie_history_empty = 0x7f050044;
        public static final int mymagic_mymovie_history_get_fail = 0x7f05004a;
        public static final int mymagic_mymovie_pursue_clear = 0x7f050048;
        public static final int mymagic_mymovie_pursue_empty = 0x7f050045;
        public static final int mymagic_mymovie_pursue_get_fail = 0x7f05004b;
        public static final int mymagic_net_fail = 0x7f05004d;
        public static final int mymagic_um_register = 0x7f050025;
        public static final int mymagic_um_register_code = 0x7f050033;
        public static final int mymagic_um_register_code_tip = 0x7f050034;
        public static final int mymagic_um_register_compwd = 0x7f05002e;
        public static final int mymagic_um_register_compwd_tip = 0x7f05002f;
        public static final int mymagic_um_register_email = 0x7f05002a;
        public static final int mymagic_um_register_email_tip = 0x7f05002b;
        public static final int mymagic_um_register_phone = 0x7f050030;
        public static final int mymagic_um_register_phone_disable = 0x7f050032;
        public static final int mymagic_um_register_phone_tip = 0x7f050031;
        public static final int mymagic_um_register_pwd = 0x7f05002c;
        public static final int mymagic_um_register_pwd_tip = 0x7f05002d;
        public static final int mymagic_um_register_username = 0x7f050028;
        public static final int mymagic_um_register_username_tip = 0x7f050029;
        public static final int mymagic_um_reset_password = 0x7f050027;
        public static final int mymagic_um_userinfo = 0x7f050026;
        public static final int order_info = 0x7f05001f;
        public static final int order_service = 0x7f05001c;
        public static final int player_movie_ = 0x7f050053;
        public static final int player_movie_balance_not_enough = 0x7f050051;
        public static final int player_movie_check_status_0 = 0x7f050054;
        public static final int player_movie_check_status_1 = 0x7f050055;
        public static final int player_movie_check_status_101 = 0x7f050059;
        public static final int player_movie_check_status_102 = 0x7f05005a;
        public static final int player_movie_check_status_103 = 0x7f05005b;
        public static final int player_movie_check_status_105 = 0x7f05005c;
        public static final int player_movie_check_status_106 = 0x7f05005d;
        public static final int player_movie_check_status_112 = 0x7f05005e;
        public static final int player_movie_check_status_113 = 0x7f05005f;
        public static final int player_movie_check_status_114 = 0x7f050060;
        public static final int player_movie_check_status_115 = 0x7f050061;
        public static final int player_movie_check_status_119 = 0x7f050062;
        public static final int player_movie_check_status_121 = 0x7f050063;
        public static final int player_movie_check_status_123 = 0x7f050064;
        public static final int player_movie_check_status_2 = 0x7f050056;
        public static final int player_movie_check_status_200 = 0x7f050065;
        public static final int player_movie_check_status_3 = 0x7f050057;
        public static final int player_movie_check_status_4 = 0x7f050058;
        public static final int player_movie_confirm_play = 0x7f05004f;
        public static final int player_movie_get_fail = 0x7f050052;
        public static final int player_movie_more_discount = 0x7f050050;
        public static final int player_movie_offline = 0x7f05004e;
        public static final int rank_name = 0x7f050069;
        public static final int search_hint = 0x7f050005;
        public static final int search_label = 0x7f050004;
        public static final int settings_description = 0x7f050006;
        public static final int topic_get_topiclsit_fail = 0x7f050067;
        public static final int topic_zuanti = 0x7f050066;
        public static final int zy_shoucang = 0x7f050068;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f06000a;
        public static final int AppTheme = 0x7f06000b;
        public static final int LgxAppBaseTheme = 0x7f060000;
        public static final int LgxAppTheme = 0x7f060001;
        /**
         * 自定义dialog
         */
        public static final int Lgxdialog = 0x7f060002;
        /**
         * 设置dialog透明背景色
         */
        public static final int Lgxdialog_tran = 0x7f060003;
        public static final int Lgxdialog_untran = 0x7f060004;
        public static final int alertDialog = 0x7f060006;
        /**
         * 自定义进度dialog
         */
        public static final int progressDialog = 0x7f060005;
        public static final int agreement_dialog = 0x7f060008;
        public static final int user_info_dialog = 0x7f060007;
        public static final int windowBackground = 0x7f060009;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a CircleImageView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CircleImageView_border_color com.obbetia.commen.ui:border_color}</code></td><td></td></tr>
         * <tr><td><code>{@link #CircleImageView_border_overlay com.obbetia.commen.ui:border_overlay}</code></td><td></td></tr>
         * <tr><td><code>{@link #CircleImageView_border_width com.obbetia.commen.ui:border_width}</code></td><td> 圆形图片的 自定义属性</td></tr>
         * <tr><td><code>{@link #CircleImageView_radiu com.obbetia.commen.ui:radiu}</code></td><td></td></tr>
         * </table>
         * @see #CircleImageView_border_color
         * @see #CircleImageView_border_overlay
         * @see #CircleImageView_border_width
         * @see #CircleImageView_radiu
         */
        public static final int[] CircleImageView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
         * <p>This symbol is the offset where the {@link com.obbetia.commen.ui.R.attr#border_color}
         * attribute's value can be found in the {@link #CircleImageView} array.
         *
         *
         * @attr name com.obbetia.commen.ui:border_color
         */
        public static final int CircleImageView_border_color = 1;
        /**
         * <p>This symbol is the offset where the {@link com.obbetia.commen.ui.R.attr#border_overlay}
         * attribute's value can be found in the {@link #CircleImageView} array.
         *
         *
         * @attr name com.obbetia.commen.ui:border_overlay
         */
        public static final int CircleImageView_border_overlay = 2;
        /**
         * <p>This symbol is the offset where the {@link com.obbetia.commen.ui.R.attr#border_width}
         * attribute's value can be found in the {@link #CircleImageView} array.
         *
         *
         * @attr name com.obbetia.commen.ui:border_width
         */
        public static final int CircleImageView_border_width = 0;
        /**
         * <p>This symbol is the offset where the {@link com.obbetia.commen.ui.R.attr#radiu}
         * attribute's value can be found in the {@link #CircleImageView} array.
         *
         *
         * @attr name com.obbetia.commen.ui:radiu
         */
        public static final int CircleImageView_radiu = 3;
    }
}
