package me.g_cat;

public final class R {
    public static final class anim {
        /**
         * 0x7f040000
         */

        public static final int slide_bottom_in = 2130968576;
        /**
         * 0x7f040001
         */

        public static final int slide_bottom_out = 2130968577;
        /**
         * 0x7f040002
         */

        public static final int umeng_fb_audio_play_anim = 2130968578;
        /**
         * 0x7f040003
         */

        public static final int umeng_fb_dialog_enter_anim = 2130968579;
        /**
         * 0x7f040004
         */

        public static final int umeng_fb_dialog_exit_anim = 2130968580;
        /**
         * 0x7f040005
         */

        public static final int umeng_socialize_fade_in = 2130968581;
        /**
         * 0x7f040006
         */

        public static final int umeng_socialize_fade_out = 2130968582;
        /**
         * 0x7f040007
         */

        public static final int umeng_socialize_shareboard_animation_in = 2130968583;
        /**
         * 0x7f040008
         */

        public static final int umeng_socialize_shareboard_animation_out = 2130968584;
        /**
         * 0x7f040009
         */

        public static final int umeng_socialize_slide_in_from_bottom = 2130968585;
        /**
         * 0x7f04000a
         */

        public static final int umeng_socialize_slide_out_from_bottom = 2130968586;
    }

    public static final class array {
        public static final int umeng_fb_contact_key_array = 2131361793;
        public static final int umeng_fb_contact_type_array = 2131361792;
        public static final int umeng_fb_tabs_title = 2131361794;
    }

    public static final class attr {
        public static final int action_autoShow = 2130771974;
        public static final int action_icon1 = 2130771972;
        public static final int action_icon2 = 2130771973;
        public static final int action_show = 2130771975;
        public static final int action_text = 2130771976;
        public static final int action_textColor = 2130771977;
        public static final int back = 2130771971;
        public static final int lbImg = 2130771969;
        public static final int pointColor = 2130771985;
        public static final int point_interval = 2130771981;
        public static final int point_select_color = 2130771979;
        public static final int point_size = 2130771978;
        public static final int point_unselect_color = 2130771980;
        public static final int postfix = 2130771986;
        public static final int processSize = 2130771983;
        public static final int rbImg = 2130771970;
        public static final int textColor = 2130771984;
        public static final int textSize = 2130771982;
        public static final int title = 2130771968;
    }

    public static final class color {
        public static final int black = 2131099648;
        public static final int color1 = 2131099662;
        public static final int color2 = 2131099663;
        public static final int color3 = 2131099664;
        public static final int color4 = 2131099665;
        public static final int color_page1 = 2131099666;
        public static final int color_page2 = 2131099667;
        public static final int color_page3 = 2131099668;
        public static final int color_page4 = 2131099669;
        public static final int font_color_black = 2131099656;
        public static final int font_color_gray = 2131099655;
        public static final int font_color_gree = 2131099658;
        public static final int font_color_orange = 2131099659;
        public static final int font_color_white = 2131099657;
        public static final int gray = 2131099650;
        public static final int gree = 2131099651;
        public static final int jade_green = 2131099653;
        public static final int mask = 2131099661;
        public static final int navpage = 2131099660;
        public static final int orange = 2131099652;
        public static final int transparent = 2131099654;
        public static final int umeng_fb_audo_dialog_bg = 2131099675;
        public static final int umeng_fb_background = 2131099677;
        public static final int umeng_fb_gray = 2131099671;
        public static final int umeng_fb_lightblue = 2131099670;
        public static final int umeng_fb_line = 2131099672;
        public static final int umeng_fb_secondary_text_light = 2131099673;
        public static final int umeng_fb_tab_bg_pressed = 2131099676;
        public static final int umeng_fb_white = 2131099674;
        public static final int umeng_socialize_color_group = 2131099679;
        public static final int umeng_socialize_comments_bg = 2131099678;
        public static final int umeng_socialize_divider = 2131099682;
        public static final int umeng_socialize_edit_bg = 2131099689;
        public static final int umeng_socialize_grid_divider_line = 2131099690;
        public static final int umeng_socialize_list_item_bgcolor = 2131099681;
        public static final int umeng_socialize_list_item_textcolor = 2131099680;
        public static final int umeng_socialize_text_friends_list = 2131099685;
        public static final int umeng_socialize_text_share_content = 2131099686;
        public static final int umeng_socialize_text_time = 2131099683;
        public static final int umeng_socialize_text_title = 2131099684;
        public static final int umeng_socialize_text_ucenter = 2131099688;
        public static final int umeng_socialize_ucenter_bg = 2131099687;
        public static final int white = 2131099649;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_title_frame_height_1 = 2131165198;
        public static final int activity_title_icon_height = 2131165201;
        public static final int activity_title_icon_width = 2131165202;
        public static final int activity_title_size_1 = 2131165199;
        public static final int activity_title_size_2 = 2131165200;
        public static final int activity_vertical_margin = 2131165185;
        public static final int alphabet_size = 2131165226;
        public static final int default_button_height = 2131165196;
        public static final int default_button_width = 2131165197;
        public static final int default_line_height = 2131165194;
        public static final int default_line_text_size = 2131165195;
        public static final int default_marginBottom = 2131165193;
        public static final int default_marginLeft = 2131165191;
        public static final int default_marginRight = 2131165192;
        public static final int default_marginTop = 2131165190;
        public static final int default_paddingBottom = 2131165189;
        public static final int default_paddingLeft = 2131165187;
        public static final int default_paddingRight = 2131165188;
        public static final int default_paddingTop = 2131165186;
        public static final int font_size_18 = 2131165203;
        public static final int font_size_20 = 2131165204;
        public static final int font_size_22 = 2131165205;
        public static final int font_size_24 = 2131165206;
        public static final int font_size_26 = 2131165207;
        public static final int font_size_28 = 2131165208;
        public static final int font_size_30 = 2131165209;
        public static final int font_size_32 = 2131165210;
        public static final int font_size_34 = 2131165211;
        public static final int font_size_36 = 2131165212;
        public static final int font_size_38 = 2131165213;
        public static final int font_size_40 = 2131165214;
        public static final int package_title = 2131165216;
        public static final int package_title1 = 2131165218;
        public static final int package_title_des = 2131165215;
        public static final int package_title_des1 = 2131165217;
        public static final int umeng_fb_item_content_size = 2131165220;
        public static final int umeng_fb_item_height = 2131165219;
        public static final int umeng_fb_item_line_height = 2131165222;
        public static final int umeng_fb_item_time_size = 2131165221;
        public static final int umeng_fb_normal_size = 2131165225;
        public static final int umeng_fb_record_btn_text_size = 2131165224;
        public static final int umeng_fb_spinner_padding_left = 2131165223;
        public static final int umeng_socialize_pad_window_height = 2131165227;
        public static final int umeng_socialize_pad_window_width = 2131165228;
    }

    public static final class drawable {
        /**
         * 0x7f020000
         */

        public static final int a20_25_55 = 2130837504;
        /**
         * 0x7f020001
         */

        public static final int a25_20_55 = 2130837505;
        /**
         * 0x7f020002
         */

        public static final int a30_15_55 = 2130837506;
        /**
         * 0x7f020003
         */

        public static final int a35_15_50 = 2130837507;
        /**
         * 0x7f020004
         */

        public static final int about = 2130837508;
        /**
         * 0x7f020118
         */

        public static final int activity_frame_title_bg = 2130837784;
        /**
         * 0x7f020005
         */

        public static final int add_address = 2130837509;
        /**
         * 0x7f020006
         */

        public static final int address = 2130837510;
        /**
         * 0x7f020007
         */

        public static final int adipoq_31 = 2130837511;
        /**
         * 0x7f020008
         */

        public static final int adipoq_32 = 2130837512;
        /**
         * 0x7f020009
         */

        public static final int adipoq_33 = 2130837513;
        /**
         * 0x7f02000a
         */

        public static final int adown = 2130837514;
        /**
         * 0x7f02000b
         */

        public static final int agt_1 = 2130837515;
        /**
         * 0x7f02000c
         */

        public static final int alipay = 2130837516;
        /**
         * 0x7f02000d
         */

        public static final int ap_cat = 2130837517;
        /**
         * 0x7f02000e
         */

        public static final int ap_label = 2130837518;
        /**
         * 0x7f02000f
         */

        public static final int ap_life_heart = 2130837519;
        /**
         * 0x7f020010
         */

        public static final int ap_life_ico = 2130837520;
        /**
         * 0x7f020011
         */

        public static final int ap_life_run = 2130837521;
        /**
         * 0x7f020012
         */

        public static final int ap_shentizhifang = 2130837522;
        /**
         * 0x7f020013
         */

        public static final int apoe_19 = 2130837523;
        /**
         * 0x7f020117
         */

        public static final int app_bg = 2130837783;
        /**
         * 0x7f020014
         */

        public static final int ar_10_1 = 2130837524;
        /**
         * 0x7f020015
         */

        public static final int ar_1_2 = 2130837525;
        /**
         * 0x7f020016
         */

        public static final int ar_4_1 = 2130837526;
        /**
         * 0x7f020017
         */

        public static final int ar_5_1 = 2130837527;
        /**
         * 0x7f020018
         */

        public static final int ar_5_2 = 2130837528;
        /**
         * 0x7f020019
         */

        public static final int ar_6_1 = 2130837529;
        /**
         * 0x7f02001a
         */

        public static final int ar_6_2 = 2130837530;
        /**
         * 0x7f02001b
         */

        public static final int ar_7_1 = 2130837531;
        /**
         * 0x7f02001c
         */

        public static final int ar_7_2 = 2130837532;
        /**
         * 0x7f02001d
         */

        public static final int ar_8_1 = 2130837533;
        /**
         * 0x7f02001e
         */

        public static final int ar_title = 2130837534;
        /**
         * 0x7f02001f
         */

        public static final int are_0 = 2130837535;
        /**
         * 0x7f020020
         */

        public static final int are_1 = 2130837536;
        /**
         * 0x7f020021
         */

        public static final int are_2 = 2130837537;
        /**
         * 0x7f020022
         */

        public static final int aup = 2130837538;
        /**
         * 0x7f020023
         */

        public static final int back = 2130837539;
        /**
         * 0x7f020024
         */

        public static final int biji = 2130837540;
        /**
         * 0x7f020025
         */

        public static final int btn1_1 = 2130837541;
        /**
         * 0x7f020026
         */

        public static final int btn1_2 = 2130837542;
        /**
         * 0x7f020027
         */

        public static final int btn2_1 = 2130837543;
        /**
         * 0x7f020028
         */

        public static final int btn2_2 = 2130837544;
        /**
         * 0x7f020029
         */

        public static final int btn3_1 = 2130837545;
        /**
         * 0x7f02002a
         */

        public static final int btn3_2 = 2130837546;
        /**
         * 0x7f02002b
         */

        public static final int btn4_1 = 2130837547;
        /**
         * 0x7f02002c
         */

        public static final int btn5_1 = 2130837548;
        /**
         * 0x7f02002d
         */

        public static final int btn5_2 = 2130837549;
        /**
         * 0x7f02002e
         */

        public static final int btn6_1 = 2130837550;
        /**
         * 0x7f02002f
         */

        public static final int btn6_2 = 2130837551;
        /**
         * 0x7f020030
         */

        public static final int btn7_1 = 2130837552;
        /**
         * 0x7f020031
         */

        public static final int btn7_2 = 2130837553;
        /**
         * 0x7f020032
         */

        public static final int btn8_1 = 2130837554;
        /**
         * 0x7f020033
         */

        public static final int btn_birsday = 2130837555;
        /**
         * 0x7f020034
         */

        public static final int btn_height = 2130837556;
        /**
         * 0x7f020035
         */

        public static final int btn_recheck = 2130837557;
        /**
         * 0x7f020036
         */

        public static final int btn_weight = 2130837558;
        /**
         * 0x7f020037
         */

        public static final int button_green = 2130837559;
        /**
         * 0x7f020038
         */

        public static final int button_green1 = 2130837560;
        /**
         * 0x7f020039
         */

        public static final int button_orange = 2130837561;
        /**
         * 0x7f02003a
         */

        public static final int button_red = 2130837562;
        /**
         * 0x7f02003b
         */

        public static final int by_flow = 2130837563;
        /**
         * 0x7f02003c
         */

        public static final int c2ec6be = 2130837564;
        /**
         * 0x7f02003d
         */

        public static final int c4faed3 = 2130837565;
        /**
         * 0x7f02003e
         */

        public static final int c72b524 = 2130837566;
        /**
         * 0x7f02003f
         */

        public static final int ca68add = 2130837567;
        /**
         * 0x7f020040
         */

        public static final int ccccc = 2130837568;
        /**
         * 0x7f020041
         */

        public static final int cd877c1 = 2130837569;
        /**
         * 0x7f020042
         */

        public static final int cf = 2130837570;
        /**
         * 0x7f020043
         */

        public static final int cf47878 = 2130837571;
        /**
         * 0x7f020044
         */

        public static final int cf9b916 = 2130837572;
        /**
         * 0x7f020045
         */

        public static final int clock_4 = 2130837573;
        /**
         * 0x7f020046
         */

        public static final int coffee = 2130837574;
        /**
         * 0x7f020047
         */

        public static final int coffee_food = 2130837575;
        /**
         * 0x7f020048
         */

        public static final int coffee_milk = 2130837576;
        /**
         * 0x7f020049
         */

        public static final int coffee_unmilk = 2130837577;
        /**
         * 0x7f02004a
         */

        public static final int coffer = 2130837578;
        /**
         * 0x7f02004b
         */

        public static final int coupon = 2130837579;
        /**
         * 0x7f02004c
         */

        public static final int coupon_exchangebtn = 2130837580;
        /**
         * 0x7f02004d
         */

        public static final int coupon_item_bg = 2130837581;
        /**
         * 0x7f02004e
         */

        public static final int coupon_item_shu = 2130837582;
        /**
         * 0x7f02004f
         */

        public static final int coupon_repeat = 2130837583;
        /**
         * 0x7f020050
         */

        public static final int cyp1a2_15 = 2130837584;
        /**
         * 0x7f020051
         */

        public static final int day_bg = 2130837585;
        /**
         * 0x7f020052
         */

        public static final int delete = 2130837586;
        /**
         * 0x7f020053
         */

        public static final int dialog_bg = 2130837587;
        /**
         * 0x7f020054
         */

        public static final int dialog_button_left1 = 2130837588;
        /**
         * 0x7f020055
         */

        public static final int dialog_button_left2 = 2130837589;
        /**
         * 0x7f020056
         */

        public static final int dialog_button_left_selector1 = 2130837590;
        /**
         * 0x7f020057
         */

        public static final int dialog_button_right1 = 2130837591;
        /**
         * 0x7f020058
         */

        public static final int dialog_button_right2 = 2130837592;
        /**
         * 0x7f020059
         */

        public static final int dialog_button_right_selector1 = 2130837593;
        /**
         * 0x7f02005a
         */

        public static final int dialog_content = 2130837594;
        /**
         * 0x7f02005b
         */

        public static final int dialog_content_bg = 2130837595;
        /**
         * 0x7f02005c
         */

        public static final int dialog_icon = 2130837596;
        /**
         * 0x7f02005d
         */

        public static final int dialog_title = 2130837597;
        /**
         * 0x7f02005e
         */

        public static final int dialog_title_bg = 2130837598;
        /**
         * 0x7f02005f
         */

        public static final int edit = 2130837599;
        /**
         * 0x7f020060
         */

        public static final int equal = 2130837600;
        /**
         * 0x7f020061
         */

        public static final int evaluate_c = 2130837601;
        /**
         * 0x7f020062
         */

        public static final int evaluate_z = 2130837602;
        /**
         * 0x7f020063
         */

        public static final int fat_icon1 = 2130837603;
        /**
         * 0x7f020064
         */

        public static final int fat_icon2 = 2130837604;
        /**
         * 0x7f020065
         */

        public static final int fat_title_bg = 2130837605;
        /**
         * 0x7f020066
         */

        public static final int fen = 2130837606;
        /**
         * 0x7f020067
         */

        public static final int fto_16 = 2130837607;
        /**
         * 0x7f020068
         */

        public static final int go = 2130837608;
        /**
         * 0x7f020069
         */

        public static final int go1 = 2130837609;
        /**
         * 0x7f02006a
         */

        public static final int goto_1 = 2130837610;
        /**
         * 0x7f02006b
         */

        public static final int goto_2 = 2130837611;
        /**
         * 0x7f02006c
         */

        public static final int goto_3 = 2130837612;
        /**
         * 0x7f02006d
         */

        public static final int goto_4 = 2130837613;
        /**
         * 0x7f02006e
         */

        public static final int goto_5 = 2130837614;
        /**
         * 0x7f02006f
         */

        public static final int goto_6 = 2130837615;
        /**
         * 0x7f020070
         */

        public static final int head_icon = 2130837616;
        /**
         * 0x7f020071
         */

        public static final int hfe_6 = 2130837617;
        /**
         * 0x7f020072
         */

        public static final int home_diet_bottle_gray = 2130837618;
        /**
         * 0x7f020073
         */

        public static final int home_diet_pink = 2130837619;
        /**
         * 0x7f020074
         */

        public static final int home_fat_biological_clock = 2130837620;
        /**
         * 0x7f020075
         */

        public static final int home_fat_emotional = 2130837621;
        /**
         * 0x7f020076
         */

        public static final int home_fat_heredity = 2130837622;
        /**
         * 0x7f020077
         */

        public static final int home_fat_lack = 2130837623;
        /**
         * 0x7f020078
         */

        public static final int home_fat_metabolism = 2130837624;
        /**
         * 0x7f020079
         */

        public static final int home_feipang = 2130837625;
        /**
         * 0x7f02007a
         */

        public static final int home_fibre = 2130837626;
        /**
         * 0x7f02007b
         */

        public static final int home_hight_omega = 2130837627;
        /**
         * 0x7f02007c
         */

        public static final int home_houtian = 2130837628;
        /**
         * 0x7f02007d
         */

        public static final int home_lock = 2130837629;
        /**
         * 0x7f02007e
         */

        public static final int home_low_gi = 2130837630;
        /**
         * 0x7f02007f
         */

        public static final int home_minggan = 2130837631;
        /**
         * 0x7f020080
         */

        public static final int home_nengliang = 2130837632;
        /**
         * 0x7f020081
         */

        public static final int home_sensitivity_uncoffe = 2130837633;
        /**
         * 0x7f020082
         */

        public static final int home_sensitivity_unsugar = 2130837634;
        /**
         * 0x7f020083
         */

        public static final int home_shiwu = 2130837635;
        /**
         * 0x7f020084
         */

        public static final int home_teshu = 2130837636;
        /**
         * 0x7f020085
         */

        public static final int hongr = 2130837637;
        /**
         * 0x7f020086
         */

        public static final int hongshang = 2130837638;
        /**
         * 0x7f020087
         */

        public static final int hongxia = 2130837639;
        /**
         * 0x7f020088
         */

        public static final int hpage_view_item = 2130837640;
        /**
         * 0x7f020089
         */

        public static final int hpage_view_item1 = 2130837641;
        /**
         * 0x7f02008a
         */

        public static final int huishang = 2130837642;
        /**
         * 0x7f02008b
         */

        public static final int huixia = 2130837643;
        /**
         * 0x7f02008c
         */

        public static final int ic_empty = 2130837644;
        /**
         * 0x7f02008d
         */

        public static final int ic_error = 2130837645;
        /**
         * 0x7f02008e
         */

        public static final int ic_launcher = 2130837646;
        /**
         * 0x7f02008f
         */

        public static final int ic_launcher_1 = 2130837647;
        /**
         * 0x7f020090
         */

        public static final int ic_stat_name = 2130837648;
        /**
         * 0x7f020091
         */

        public static final int ic_stub = 2130837649;
        /**
         * 0x7f020092
         */

        public static final int integral = 2130837650;
        /**
         * 0x7f020093
         */

        public static final int invite_friends = 2130837651;
        /**
         * 0x7f020094
         */

        public static final int invite_message = 2130837652;
        /**
         * 0x7f020095
         */

        public static final int invite_wechat = 2130837653;
        /**
         * 0x7f020096
         */

        public static final int invite_weibo = 2130837654;
        /**
         * 0x7f020097
         */

        public static final int kaisuo = 2130837655;
        /**
         * 0x7f020098
         */

        public static final int layout_bg = 2130837656;
        /**
         * 0x7f020099
         */

        public static final int layoutbg = 2130837657;
        /**
         * 0x7f02009a
         */

        public static final int like_clicked = 2130837658;
        /**
         * 0x7f02009b
         */

        public static final int like_unclicked = 2130837659;
        /**
         * 0x7f02009c
         */

        public static final int lock = 2130837660;
        /**
         * 0x7f02009d
         */

        public static final int lock_white = 2130837661;
        /**
         * 0x7f02009e
         */

        public static final int mc4r_18 = 2130837662;
        /**
         * 0x7f02009f
         */

        public static final int mcm6_2 = 2130837663;
        /**
         * 0x7f0200a0
         */

        public static final int men = 2130837664;
        /**
         * 0x7f0200a1
         */

        public static final int milk = 2130837665;
        /**
         * 0x7f0200a2
         */

        public static final int more = 2130837666;
        /**
         * 0x7f0200a3
         */

        public static final int msp_demo_title = 2130837667;
        /**
         * 0x7f0200a4
         */

        public static final int msp_demo_title_bg = 2130837668;
        /**
         * 0x7f0200a5
         */

        public static final int mthfr_1 = 2130837669;
        /**
         * 0x7f0200a6
         */

        public static final int mykuang = 2130837670;
        /**
         * 0x7f0200a7
         */

        public static final int nav_shading = 2130837671;
        /**
         * 0x7f0200a8
         */

        public static final int navi1 = 2130837672;
        /**
         * 0x7f0200a9
         */

        public static final int nn = 2130837673;
        /**
         * 0x7f0200aa
         */

        public static final int nos3_71 = 2130837674;
        /**
         * 0x7f0200ab
         */

        public static final int nos3_72 = 2130837675;
        /**
         * 0x7f0200ac
         */

        public static final int oprm1_6 = 2130837676;
        /**
         * 0x7f0200ad
         */

        public static final int order = 2130837677;
        /**
         * 0x7f0200ae
         */

        public static final int order_geneimage = 2130837678;
        /**
         * 0x7f0200af
         */

        public static final int pay_fail = 2130837679;
        /**
         * 0x7f0200b0
         */

        public static final int pay_success = 2130837680;
        /**
         * 0x7f0200b1
         */

        public static final int person = 2130837681;
        /**
         * 0x7f0200b2
         */

        public static final int phone = 2130837682;
        /**
         * 0x7f0200b3
         */

        public static final int phone1 = 2130837683;
        /**
         * 0x7f0200b4
         */

        public static final int physique_go = 2130837684;
        /**
         * 0x7f0200b5
         */

        public static final int physique_title_bg = 2130837685;
        /**
         * 0x7f0200b6
         */

        public static final int plus_sign = 2130837686;
        /**
         * 0x7f0200b7
         */

        public static final int privilege_line = 2130837687;
        /**
         * 0x7f0200b8
         */

        public static final int qst_1_1_1 = 2130837688;
        /**
         * 0x7f0200b9
         */

        public static final int qst_1_1_2 = 2130837689;
        /**
         * 0x7f0200ba
         */

        public static final int qst_1_2_1 = 2130837690;
        /**
         * 0x7f0200bb
         */

        public static final int qst_1_2_2 = 2130837691;
        /**
         * 0x7f0200bc
         */

        public static final int qst_1_3_1 = 2130837692;
        /**
         * 0x7f0200bd
         */

        public static final int qst_1_3_2 = 2130837693;
        /**
         * 0x7f0200be
         */

        public static final int qst_1_4_1 = 2130837694;
        /**
         * 0x7f0200bf
         */

        public static final int qst_2_1_1 = 2130837695;
        /**
         * 0x7f0200c0
         */

        public static final int qst_2_1_2 = 2130837696;
        /**
         * 0x7f0200c1
         */

        public static final int qst_2_2_1 = 2130837697;
        /**
         * 0x7f0200c2
         */

        public static final int qst_2_2_2 = 2130837698;
        /**
         * 0x7f0200c3
         */

        public static final int qst_2_3_1 = 2130837699;
        /**
         * 0x7f0200c4
         */

        public static final int qst_2_3_2 = 2130837700;
        /**
         * 0x7f0200c5
         */

        public static final int qst_3_1 = 2130837701;
        /**
         * 0x7f0200c6
         */

        public static final int qst_4_1_1 = 2130837702;
        /**
         * 0x7f0200c7
         */

        public static final int qst_4_1_1_2 = 2130837703;
        /**
         * 0x7f0200c8
         */

        public static final int qst_4_1_2 = 2130837704;
        /**
         * 0x7f0200c9
         */

        public static final int qst_4_1_2_2 = 2130837705;
        /**
         * 0x7f0200ca
         */

        public static final int qst_4_2_1_1 = 2130837706;
        /**
         * 0x7f0200cb
         */

        public static final int qst_4_2_1_2 = 2130837707;
        /**
         * 0x7f0200cc
         */

        public static final int qst_4_2_2_1 = 2130837708;
        /**
         * 0x7f0200cd
         */

        public static final int qst_4_2_2_2 = 2130837709;
        /**
         * 0x7f0200ce
         */

        public static final int qst_4_2_3_1 = 2130837710;
        /**
         * 0x7f0200cf
         */

        public static final int qst_4_2_3_2 = 2130837711;
        /**
         * 0x7f0200d0
         */

        public static final int qst_4_2_4_1 = 2130837712;
        /**
         * 0x7f0200d1
         */

        public static final int qst_4_2_4_2 = 2130837713;
        /**
         * 0x7f0200d2
         */

        public static final int qst_4_2_5_1 = 2130837714;
        /**
         * 0x7f0200d3
         */

        public static final int qst_4_2_5_2 = 2130837715;
        /**
         * 0x7f0200d4
         */

        public static final int qst_grp_1 = 2130837716;
        /**
         * 0x7f0200d5
         */

        public static final int qst_grp_2 = 2130837717;
        /**
         * 0x7f0200d6
         */

        public static final int qst_grp_3 = 2130837718;
        /**
         * 0x7f0200d7
         */

        public static final int qst_grp_4 = 2130837719;
        /**
         * 0x7f0200d8
         */

        public static final int report_icon_1 = 2130837720;
        /**
         * 0x7f0200d9
         */

        public static final int report_icon_2 = 2130837721;
        /**
         * 0x7f0200da
         */

        public static final int report_icon_3 = 2130837722;
        /**
         * 0x7f0200db
         */

        public static final int rotater_score = 2130837723;
        /**
         * 0x7f0200dc
         */

        public static final int service = 2130837724;
        /**
         * 0x7f0200dd
         */

        public static final int seven_bg = 2130837725;
        /**
         * 0x7f0200de
         */

        public static final int share = 2130837726;
        /**
         * 0x7f0200df
         */

        public static final int share_qq = 2130837727;
        /**
         * 0x7f0200e0
         */

        public static final int sod2_6 = 2130837728;
        /**
         * 0x7f0200e1
         */

        public static final int sub_selected = 2130837729;
        /**
         * 0x7f0200e2
         */

        public static final int tab_row_bg = 2130837730;
        /**
         * 0x7f0200e3
         */

        public static final int tab_spac = 2130837731;
        /**
         * 0x7f0200e4
         */

        public static final int tab_spac1 = 2130837732;
        /**
         * 0x7f0200e5
         */

        public static final int tcf7_2_1 = 2130837733;
        /**
         * 0x7f0200e6
         */

        public static final int tcf7l2_101 = 2130837734;
        /**
         * 0x7f0200e7
         */

        public static final int tcf7l2_102 = 2130837735;
        /**
         * 0x7f0200e8
         */

        public static final int tcf7l2_103 = 2130837736;
        /**
         * 0x7f0200e9
         */

        public static final int text_bg = 2130837737;
        /**
         * 0x7f0200ea
         */

        public static final int text_orenge_bg = 2130837738;
        /**
         * 0x7f0200eb
         */

        public static final int three_center = 2130837739;
        /**
         * 0x7f0200ec
         */

        public static final int three_left = 2130837740;
        /**
         * 0x7f0200ed
         */

        public static final int three_right = 2130837741;
        /**
         * 0x7f0200ee
         */

        public static final int tiaofu = 2130837742;
        /**
         * 0x7f0200ef
         */

        public static final int tip = 2130837743;
        /**
         * 0x7f0200f0
         */

        public static final int title_back = 2130837744;
        /**
         * 0x7f0200f1
         */

        public static final int title_back_white = 2130837745;
        /**
         * 0x7f0200f2
         */

        public static final int title_bg = 2130837746;
        /**
         * 0x7f0200f3
         */

        public static final int tmprss6_22 = 2130837747;
        /**
         * 0x7f0200f4
         */

        public static final int tou = 2130837748;
        /**
         * 0x7f0200f5
         */

        public static final int touxiang = 2130837749;
        /**
         * 0x7f0200f6
         */

        public static final int two_left = 2130837750;
        /**
         * 0x7f0200f7
         */

        public static final int two_right = 2130837751;
        /**
         * 0x7f0200f8
         */

        public static final int umeng_fb_action_replay = 2130837752;
        /**
         * 0x7f0200f9
         */

        public static final int umeng_fb_arrow_right = 2130837753;
        /**
         * 0x7f0200fa
         */

        public static final int umeng_fb_audio_dialog_cancel = 2130837754;
        /**
         * 0x7f0200fb
         */

        public static final int umeng_fb_audio_dialog_content = 2130837755;
        /**
         * 0x7f0200fc
         */

        public static final int umeng_fb_audio_play_01 = 2130837756;
        /**
         * 0x7f0200fd
         */

        public static final int umeng_fb_audio_play_02 = 2130837757;
        /**
         * 0x7f0200fe
         */

        public static final int umeng_fb_audio_play_03 = 2130837758;
        /**
         * 0x7f0200ff
         */

        public static final int umeng_fb_audio_play_bg = 2130837759;
        /**
         * 0x7f020100
         */

        public static final int umeng_fb_help_tab_bg = 2130837760;
        /**
         * 0x7f020101
         */

        public static final int umeng_fb_keyboard = 2130837761;
        /**
         * 0x7f020102
         */

        public static final int umeng_fb_plus = 2130837762;
        /**
         * 0x7f020103
         */

        public static final int umeng_fb_record = 2130837763;
        /**
         * 0x7f020104
         */

        public static final int umeng_fb_round_white_bg = 2130837764;
        /**
         * 0x7f020105
         */

        public static final int umeng_socialize_qq_off = 2130837765;
        /**
         * 0x7f020106
         */

        public static final int umeng_socialize_qq_on = 2130837766;
        /**
         * 0x7f020107
         */

        public static final int umeng_socialize_qzone_off = 2130837767;
        /**
         * 0x7f020108
         */

        public static final int umeng_socialize_qzone_on = 2130837768;
        /**
         * 0x7f020109
         */

        public static final int umeng_socialize_sms_off = 2130837769;
        /**
         * 0x7f02010a
         */

        public static final int umeng_socialize_sms_on = 2130837770;
        /**
         * 0x7f02010b
         */

        public static final int umeng_socialize_wechat = 2130837771;
        /**
         * 0x7f02010c
         */

        public static final int umeng_socialize_wechat_gray = 2130837772;
        /**
         * 0x7f02010d
         */

        public static final int umeng_socialize_wxcircle = 2130837773;
        /**
         * 0x7f02010e
         */

        public static final int umeng_socialize_wxcircle_gray = 2130837774;
        /**
         * 0x7f02010f
         */

        public static final int uncoffee_milk = 2130837775;
        /**
         * 0x7f020110
         */

        public static final int uncoffee_unmilk = 2130837776;
        /**
         * 0x7f020111
         */

        public static final int vdr_12 = 2130837777;
        /**
         * 0x7f020112
         */

        public static final int wei = 2130837778;
        /**
         * 0x7f020113
         */

        public static final int women = 2130837779;
        /**
         * 0x7f020114
         */

        public static final int workflow = 2130837780;
        /**
         * 0x7f020115
         */

        public static final int xiankuang = 2130837781;
        /**
         * 0x7f020116
         */

        public static final int yuanli = 2130837782;
    }

    public static final class id {
        public static final int aaa = 2131034267;
        public static final int about_box = 2131034365;
        public static final int acquired = 2131034428;
        public static final int acquiredIcon = 2131034429;
        public static final int acquiredName = 2131034431;
        public static final int acquiredText = 2131034430;
        public static final int action_settings = 2131034618;
        public static final int activity_title = 2131034114;
        public static final int activity_title12 = 2131034157;
        public static final int activity_title_lb = 2131034147;
        public static final int activity_title_rb = 2131034149;
        public static final int activity_title_text = 2131034148;
        public static final int add = 2131034158;
        public static final int address = 2131034153;
        public static final int address_box = 2131034361;
        public static final int address_icon = 2131034397;
        public static final int agree = 2131034286;
        public static final int anchor = 2131034150;
        public static final int anchor1 = 2131034387;
        public static final int availablePoints = 2131034358;
        public static final int availableVoucher = 2131034356;
        public static final int bfr = 2131034133;
        public static final int bfrType = 2131034134;
        public static final int birthday = 2131034612;
        public static final int birthday_box = 2131034611;
        public static final int bmi = 2131034129;
        public static final int bmiType = 2131034130;
        public static final int bmr = 2131034138;
        public static final int bmrUnit = 2131034139;
        public static final int box = 2131034144;
        public static final int btn = 2131034371;
        public static final int btn1_Recheck = 2131034169;
        public static final int btnChange = 2131034274;
        public static final int btnGo = 2131034565;
        public static final int btnOk = 2131034403;
        public static final int btnPhone = 2131034414;
        public static final int btnReSubmit = 2131034411;
        public static final int btnSkip = 2131034337;
        public static final int btn_10_1_1 = 2131034535;
        public static final int btn_10_1_2 = 2131034536;
        public static final int btn_10_1_3 = 2131034537;
        public static final int btn_10_1_4 = 2131034538;
        public static final int btn_10_1_5 = 2131034539;
        public static final int btn_11_submit = 2131034475;
        public static final int btn_1_1 = 2131034500;
        public static final int btn_1_2 = 2131034501;
        public static final int btn_1_3 = 2131034503;
        public static final int btn_1_4 = 2131034504;
        public static final int btn_1_5 = 2131034505;
        public static final int btn_1_6 = 2131034506;
        public static final int btn_2_1_1 = 2131034547;
        public static final int btn_2_1_2 = 2131034548;
        public static final int btn_2_2_1 = 2131034550;
        public static final int btn_2_2_2 = 2131034551;
        public static final int btn_2_2_3 = 2131034552;
        public static final int btn_3_1_1 = 2131034540;
        public static final int btn_3_1_2 = 2131034541;
        public static final int btn_3_1_3 = 2131034542;
        public static final int btn_3_2_1 = 2131034544;
        public static final int btn_3_2_2 = 2131034545;
        public static final int btn_3_2_3 = 2131034546;
        public static final int btn_4_1_1 = 2131034491;
        public static final int btn_4_1_2 = 2131034492;
        public static final int btn_4_1_3 = 2131034493;
        public static final int btn_5_1_1 = 2131034480;
        public static final int btn_5_1_2 = 2131034481;
        public static final int btn_5_1_3 = 2131034482;
        public static final int btn_5_1_4 = 2131034483;
        public static final int btn_5_2_1 = 2131034487;
        public static final int btn_5_2_2 = 2131034488;
        public static final int btn_5_2_3 = 2131034489;
        public static final int btn_5_2_4 = 2131034490;
        public static final int btn_6_1_1 = 2131034521;
        public static final int btn_6_1_2 = 2131034522;
        public static final int btn_6_2_1 = 2131034526;
        public static final int btn_6_2_2 = 2131034527;
        public static final int btn_6_2_3 = 2131034528;
        public static final int btn_6_2_4 = 2131034529;
        public static final int btn_7_1_1 = 2131034509;
        public static final int btn_7_1_2 = 2131034510;
        public static final int btn_7_1_3 = 2131034511;
        public static final int btn_7_1_4 = 2131034512;
        public static final int btn_7_2_1 = 2131034516;
        public static final int btn_7_2_2 = 2131034517;
        public static final int btn_7_2_3 = 2131034518;
        public static final int btn_8_1_1 = 2131034459;
        public static final int btn_8_1_2 = 2131034460;
        public static final int btn_8_1_3 = 2131034461;
        public static final int btn_9_1_1 = 2131034497;
        public static final int btn_9_1_2 = 2131034498;
        public static final int business_cooperation_box = 2131034121;
        public static final int button1 = 2131034367;
        public static final int camera = 2131034256;
        public static final int cancel = 2131034252;
        public static final int cancel_text = 2131034270;
        public static final int cf = 2131034265;
        public static final int check = 2131034408;
        public static final int city = 2131034254;
        public static final int coffee_icon = 2131034268;
        public static final int county = 2131034255;
        public static final int coupon_ll = 2131034355;
        public static final int couponlist = 2131034276;
        public static final int custom = 2131034432;
        public static final int dashed = 2131034120;
        public static final int day = 2131034264;
        public static final int def = 2131034155;
        public static final int del = 2131034156;
        public static final int description = 2131034450;
        public static final int dialog_title = 2131034258;
        public static final int divide = 2131034269;
        public static final int dna_box = 2131034301;
        public static final int doublefHistogram1 = 2131034398;
        public static final int edit = 2131034354;
        public static final int edit_action = 2131034336;
        public static final int edit_text = 2131034335;
        public static final int etCheck = 2131034400;
        public static final int etMa = 2131034275;
        public static final int etNum = 2131034333;
        public static final int etPass = 2131034401;
        public static final int etPassc = 2131034402;
        public static final int etPhone = 2131034332;
        public static final int fat_entitle = 2131034127;
        public static final int fat_icon1 = 2131034137;
        public static final int fat_icon2 = 2131034141;
        public static final int fat_icon_box = 2131034136;
        public static final int fat_process1 = 2131034131;
        public static final int fat_process2 = 2131034135;
        public static final int fat_process_v1 = 2131034128;
        public static final int fat_process_v2 = 2131034132;
        public static final int fat_store = 2131034289;
        public static final int fat_title_bg = 2131034125;
        public static final int fat_tt = 2131034288;
        public static final int fat_weight_box = 2131034285;
        public static final int fat_zhtitle = 2131034126;
        public static final int favorable = 2131034395;
        public static final int fb_reply_item_view_line = 2131034591;
        public static final int fb_reply_item_view_tag = 2131034590;
        public static final int fbehr = 2131034142;
        public static final int fbehrUnit = 2131034143;
        public static final int feedback_box = 2131034122;
        public static final int food_center = 2131034316;
        public static final int food_center_1 = 2131034317;
        public static final int food_center_2 = 2131034318;
        public static final int food_left = 2131034310;
        public static final int food_left_1 = 2131034311;
        public static final int food_left_2 = 2131034312;
        public static final int food_right = 2131034313;
        public static final int food_right_1 = 2131034314;
        public static final int food_right_2 = 2131034315;
        public static final int fragment = 2131034409;
        public static final int fragment_acquired = 2131034342;
        public static final int fragment_allergy = 2131034344;
        public static final int fragment_fat = 2131034343;
        public static final int fragment_food = 2131034347;
        public static final int fragment_more = 2131034348;
        public static final int fragment_pabulum = 2131034345;
        public static final int fragment_physique = 2131034341;
        public static final int fragment_struct = 2131034346;
        public static final int fragment_userStatus = 2131034340;
        public static final int freɪt = 2131034394;
        public static final int friend_box = 2131034364;
        public static final int friends = 2131034325;
        public static final int gallery = 2131034257;
        public static final int gene = 2131034420;
        public static final int geneIcon = 2131034421;
        public static final int geneName = 2131034423;
        public static final int geneText = 2131034422;
        public static final int go = 2131034161;
        public static final int go2 = 2131034380;
        public static final int go3 = 2131034386;
        public static final int group = 2131034308;
        public static final int groupDes = 2131034168;
        public static final int groupIcon = 2131034445;
        public static final int groupTitle = 2131034446;
        public static final int harmDesc = 2131034303;
        public static final int headerIcon = 2131034353;
        public static final int headerIcon1 = 2131034350;
        public static final int health = 2131034424;
        public static final int healthIcon = 2131034425;
        public static final int healthName = 2131034427;
        public static final int healthText = 2131034426;
        public static final int height = 2131034603;
        public static final int height_box = 2131034616;
        public static final int histogram = 2131034183;
        public static final int icon = 2131034116;
        public static final int icon1 = 2131034232;
        public static final int icon2 = 2131034233;
        public static final int imageView1 = 2131034453;
        public static final int img = 2131034410;
        public static final int imgLeft = 2131034383;
        public static final int imgOne = 2131034372;
        public static final int imgPay = 2131034381;
        public static final int img_y = 2131034412;
        public static final int isLogin_false = 2131034349;
        public static final int isLogin_true = 2131034352;
        public static final int item1 = 2131034531;
        public static final int iv1 = 2131034553;
        public static final int iv1_1 = 2131034173;
        public static final int iv2 = 2131034554;
        public static final int iv2_1 = 2131034549;
        public static final int iv3 = 2131034555;
        public static final int iv3_1 = 2131034543;
        public static final int iv3_icon = 2131034215;
        public static final int iv4 = 2131034556;
        public static final int iv5_1 = 2131034484;
        public static final int iv6_1 = 2131034523;
        public static final int iv7_1 = 2131034513;
        public static final int ivArrow = 2131034284;
        public static final int ivLine = 2131034279;
        public static final int ivQQ = 2131034562;
        public static final int ivSMS = 2131034564;
        public static final int ivWQ = 2131034558;
        public static final int ivWX = 2131034560;
        public static final int iv_four = 2131034195;
        public static final int iv_one = 2131034188;
        public static final int iv_thr = 2131034193;
        public static final int iv_two = 2131034190;
        public static final int line_box = 2131034362;
        public static final int line_icon = 2131034360;
        public static final int linearLayout1 = 2131034231;
        public static final int list = 2131034160;
        public static final int list1 = 2131034320;
        public static final int list1_title1 = 2131034319;
        public static final int list1_title2 = 2131034321;
        public static final int list1_title3 = 2131034323;
        public static final int list2 = 2131034322;
        public static final int list3 = 2131034324;
        public static final int listView1 = 2131034530;
        public static final int ll10_1 = 2131034534;
        public static final int ll1_1 = 2131034499;
        public static final int ll1_2 = 2131034502;
        public static final int ll2_1 = 2131034187;
        public static final int ll2_2 = 2131034192;
        public static final int ll2_3 = 2131034197;
        public static final int ll3_1 = 2131034201;
        public static final int ll3_2 = 2131034212;
        public static final int ll4_1 = 2131034220;
        public static final int ll4_2 = 2131034227;
        public static final int ll5_1 = 2131034479;
        public static final int ll5_2 = 2131034486;
        public static final int ll6_1 = 2131034520;
        public static final int ll6_2 = 2131034525;
        public static final int ll7_1 = 2131034508;
        public static final int ll7_2 = 2131034515;
        public static final int ll8_1 = 2131034458;
        public static final int ll9_1 = 2131034496;
        public static final int lock = 2131034305;
        public static final int lock_text = 2131034306;
        public static final int mask = 2131034235;
        public static final int message = 2131034259;
        public static final int month = 2131034263;
        public static final int name = 2131034117;
        public static final int name1 = 2131034608;
        public static final int name_box = 2131034607;
        public static final int nation = 2131034614;
        public static final int nation_box = 2131034613;
        public static final int navigator = 2131034115;
        public static final int nn = 2131034266;
        public static final int note = 2131034477;
        public static final int number = 2131034393;
        public static final int ok = 2131034253;
        public static final int ok_text = 2131034271;
        public static final int orderDate = 2131034388;
        public static final int orderNumber = 2131034390;
        public static final int order_box = 2131034359;
        public static final int page1 = 2131034236;
        public static final int page1_1 = 2131034237;
        public static final int page2 = 2131034238;
        public static final int page2_1 = 2131034239;
        public static final int page3 = 2131034243;
        public static final int page30 = 2131034240;
        public static final int page30_1 = 2131034242;
        public static final int page30_2 = 2131034241;
        public static final int page3_1 = 2131034245;
        public static final int page3_2 = 2131034244;
        public static final int page4 = 2131034246;
        public static final int page4_1 = 2131034248;
        public static final int page4_2 = 2131034247;
        public static final int page5 = 2131034249;
        public static final int page5_1 = 2131034251;
        public static final int page5_2 = 2131034250;
        public static final int page6 = 2131034290;
        public static final int page6_1 = 2131034292;
        public static final int page6_2 = 2131034291;
        public static final int page7 = 2131034293;
        public static final int page7_1 = 2131034295;
        public static final int page7_2 = 2131034294;
        public static final int page8 = 2131034296;
        public static final int page8_1 = 2131034298;
        public static final int page8_2 = 2131034297;
        public static final int page9 = 2131034299;
        public static final int page9_1 = 2131034300;
        public static final int pageView1 = 2131034162;
        public static final int password = 2131034338;
        public static final int pay = 2131034407;
        public static final int payState = 2131034389;
        public static final int phone = 2131034151;
        public static final int phone_box = 2131034605;
        public static final int pickerView1 = 2131034261;
        public static final int pointView1 = 2131034167;
        public static final int points_ll = 2131034357;
        public static final int pointslist = 2131034436;
        public static final int pop = 2131034455;
        public static final int pop_box = 2131034304;
        public static final int pop_color = 2131034454;
        public static final int price = 2131034396;
        public static final int privacy_policy = 2131034124;
        public static final int proName = 2131034391;
        public static final int product_price = 2131034406;
        public static final int product_subject = 2131034405;
        public static final int protocol_box = 2131034123;
        public static final int province = 2131034152;
        public static final int province_box = 2131034615;
        public static final int ratate_box = 2131034309;
        public static final int reeight = 2131034441;
        public static final int reele = 2131034444;
        public static final int refive = 2131034438;
        public static final int refour = 2131034166;
        public static final int renine = 2131034442;
        public static final int reone = 2131034163;
        public static final int reseven = 2131034440;
        public static final int resix = 2131034439;
        public static final int reten = 2131034443;
        public static final int rethr = 2131034165;
        public static final int retwo = 2131034164;
        public static final int rl2_1 = 2131034177;
        public static final int rl2_2 = 2131034180;
        public static final int rl2_3 = 2131034182;
        public static final int rl2_4 = 2131034184;
        public static final int rl3_1 = 2131034198;
        public static final int rl3_2 = 2131034209;
        public static final int rl4_1 = 2131034218;
        public static final int rl4_3 = 2131034225;
        public static final int rlQQ = 2131034561;
        public static final int rlSMS = 2131034563;
        public static final int rlWQ = 2131034557;
        public static final int rlWX = 2131034559;
        public static final int rlb = 2131034369;
        public static final int rlfive = 2131034382;
        public static final int rlfour = 2131034378;
        public static final int rlone = 2131034273;
        public static final int rloo = 2131034277;
        public static final int rlss = 2131034282;
        public static final int rlthr = 2131034330;
        public static final int rltwo = 2131034328;
        public static final int scrollView1 = 2131034339;
        public static final int scrolllist = 2131034326;
        public static final int select_box = 2131034476;
        public static final int sex = 2131034610;
        public static final int sex_box = 2131034609;
        public static final int showPhone = 2131034447;
        public static final int start = 2131034368;
        public static final int status = 2131034112;
        public static final int submit = 2131034154;
        public static final int swipe_refresh_widget = 2131034159;
        public static final int team_box = 2131034119;
        public static final int text = 2131034307;
        public static final int textView1 = 2131034366;
        public static final int textView2 = 2131034451;
        public static final int textView3 = 2131034452;
        public static final int tips = 2131034302;
        public static final int title = 2131034113;
        public static final int title1 = 2131034140;
        public static final int title2 = 2131034234;
        public static final int to = 2131034260;
        public static final int tv1 = 2131034145;
        public static final int tv10 = 2131034385;
        public static final int tv10_1 = 2131034532;
        public static final int tv10_2 = 2131034533;
        public static final int tv11_1 = 2131034462;
        public static final int tv11_day = 2131034467;
        public static final int tv11_day_fix = 2131034468;
        public static final int tv11_height = 2131034470;
        public static final int tv11_height_fix = 2131034471;
        public static final int tv11_height_fix_one = 2131034469;
        public static final int tv11_month = 2131034465;
        public static final int tv11_month_fix = 2131034466;
        public static final int tv11_weight = 2131034473;
        public static final int tv11_weight_fix = 2131034474;
        public static final int tv11_weight_fix_one = 2131034472;
        public static final int tv11_year = 2131034463;
        public static final int tv11_year_fix = 2131034464;
        public static final int tv1_1 = 2131034170;
        public static final int tv1_2 = 2131034171;
        public static final int tv1_3 = 2131034172;
        public static final int tv2 = 2131034146;
        public static final int tv2_1 = 2131034178;
        public static final int tv2_100 = 2131034174;
        public static final int tv2_2 = 2131034179;
        public static final int tv2_200 = 2131034175;
        public static final int tv2_3 = 2131034176;
        public static final int tv2_4 = 2131034186;
        public static final int tv2_four = 2131034196;
        public static final int tv2_one = 2131034189;
        public static final int tv2_thr = 2131034194;
        public static final int tv2_two = 2131034191;
        public static final int tv3 = 2131034373;
        public static final int tv3_1 = 2131034200;
        public static final int tv3_10 = 2131034213;
        public static final int tv3_11 = 2131034214;
        public static final int tv3_12 = 2131034216;
        public static final int tv3_13 = 2131034217;
        public static final int tv3_2 = 2131034202;
        public static final int tv3_3 = 2131034203;
        public static final int tv3_4 = 2131034204;
        public static final int tv3_5 = 2131034205;
        public static final int tv3_6 = 2131034206;
        public static final int tv3_7 = 2131034207;
        public static final int tv3_8 = 2131034208;
        public static final int tv3_9 = 2131034211;
        public static final int tv4 = 2131034374;
        public static final int tv4_1 = 2131034221;
        public static final int tv4_2 = 2131034222;
        public static final int tv4_3 = 2131034223;
        public static final int tv4_4 = 2131034224;
        public static final int tv4_5 = 2131034228;
        public static final int tv4_6 = 2131034229;
        public static final int tv4_7 = 2131034230;
        public static final int tv5 = 2131034375;
        public static final int tv5_1 = 2131034478;
        public static final int tv5_2 = 2131034485;
        public static final int tv6 = 2131034376;
        public static final int tv6_1 = 2131034519;
        public static final int tv6_2 = 2131034524;
        public static final int tv7 = 2131034377;
        public static final int tv7_1 = 2131034507;
        public static final int tv7_2 = 2131034514;
        public static final int tv8 = 2131034379;
        public static final int tv8_1 = 2131034456;
        public static final int tv8_2 = 2131034457;
        public static final int tv9 = 2131034384;
        public static final int tv9_1 = 2131034494;
        public static final int tv9_2 = 2131034495;
        public static final int tvAddress = 2131034415;
        public static final int tvDesc = 2131034283;
        public static final int tvFangqi = 2131034272;
        public static final int tvMax = 2131034331;
        public static final int tvMuny = 2131034334;
        public static final int tvName = 2131034413;
        public static final int tvPay = 2131034370;
        public static final int tvPoint = 2131034437;
        public static final int tvPoints = 2131034327;
        public static final int tvPrice = 2131034278;
        public static final int tvTime = 2131034281;
        public static final int tvWhat = 2131034329;
        public static final int tvWho = 2131034280;
        public static final int tvXiyi = 2131034404;
        public static final int tvfix1 = 2131034433;
        public static final int tvfix2 = 2131034434;
        public static final int tvfix3 = 2131034435;
        public static final int tvfufix = 2131034418;
        public static final int tvfuprice = 2131034419;
        public static final int tvleft1 = 2131034181;
        public static final int tvleft2 = 2131034185;
        public static final int tvleft3_1 = 2131034199;
        public static final int tvleft3_2 = 2131034210;
        public static final int tvleft4_1 = 2131034219;
        public static final int tvleft4_2 = 2131034226;
        public static final int tvyan = 2131034399;
        public static final int tvyunfix = 2131034416;
        public static final int tvyunprice = 2131034417;
        public static final int umeng_fb_action_collapse = 2131034575;
        public static final int umeng_fb_audio_dialog_count_down_tag_tv = 2131034573;
        public static final int umeng_fb_audio_dialog_count_down_tv = 2131034571;
        public static final int umeng_fb_audio_dialog_count_tv = 2131034572;
        public static final int umeng_fb_audio_dialog_layout = 2131034570;
        public static final int umeng_fb_contact_spinner = 2131034585;
        public static final int umeng_fb_contact_title = 2131034574;
        public static final int umeng_fb_container = 2131034567;
        public static final int umeng_fb_help_pager = 2131034569;
        public static final int umeng_fb_help_tabs = 2131034568;
        public static final int umeng_fb_image_detail_imageview = 2131034581;
        public static final int umeng_fb_input_layout = 2131034582;
        public static final int umeng_fb_keyboard_tag_btn = 2131034592;
        public static final int umeng_fb_plus_btn = 2131034589;
        public static final int umeng_fb_question = 2131034580;
        public static final int umeng_fb_record_btn = 2131034593;
        public static final int umeng_fb_record_tag_btn = 2131034588;
        public static final int umeng_fb_reply_audio_duration = 2131034597;
        public static final int umeng_fb_reply_audio_layout = 2131034595;
        public static final int umeng_fb_reply_audio_play_anim = 2131034596;
        public static final int umeng_fb_reply_content = 2131034600;
        public static final int umeng_fb_reply_content_layout = 2131034594;
        public static final int umeng_fb_reply_date = 2131034598;
        public static final int umeng_fb_reply_image = 2131034601;
        public static final int umeng_fb_reply_item_view_line = 2131034584;
        public static final int umeng_fb_reply_item_view_tag = 2131034583;
        public static final int umeng_fb_reply_list = 2131034579;
        public static final int umeng_fb_resend = 2131034599;
        public static final int umeng_fb_send_btn = 2131034586;
        public static final int umeng_fb_send_content = 2131034587;
        public static final int umeng_fb_send_layout = 2131034577;
        public static final int umeng_fb_spinnerTarget = 2131034576;
        public static final int umeng_fb_swipe_container = 2131034578;
        public static final int umeng_fb_welcome_info = 2131034602;
        public static final int unit_price = 2131034392;
        public static final int uppass_box = 2131034606;
        public static final int user_status = 2131034351;
        public static final int vcode = 2131034448;
        public static final int version = 2131034118;
        public static final int vpassword = 2131034449;
        public static final int webView = 2131034566;
        public static final int weight = 2131034604;
        public static final int weightView1 = 2131034287;
        public static final int weight_box = 2131034617;
        public static final int workflow_box = 2131034363;
        public static final int year = 2131034262;
    }

    public static final class layout {
        public static final int about = 2130903040;
        public static final int acquired = 2130903041;
        public static final int activity_main = 2130903042;
        public static final int activity_title_1 = 2130903043;
        public static final int add_team = 2130903044;
        public static final int address_add = 2130903045;
        public static final int address_detail = 2130903046;
        public static final int address_list = 2130903047;
        public static final int address_list_item = 2130903048;
        public static final int after_day = 2130903049;
        public static final int after_day1 = 2130903050;
        public static final int after_day2 = 2130903051;
        public static final int after_day3 = 2130903052;
        public static final int after_day4 = 2130903053;
        public static final int allergy = 2130903054;
        public static final int allergy_report = 2130903055;
        public static final int choose_address1 = 2130903056;
        public static final int choose_date = 2130903057;
        public static final int choose_photo = 2130903058;
        public static final int choose_product = 2130903059;
        public static final int choose_text = 2130903060;
        public static final int choose_text1 = 2130903061;
        public static final int choose_text2 = 2130903062;
        public static final int coffee = 2130903063;
        public static final int confirm_dialog = 2130903064;
        public static final int cooperation = 2130903065;
        public static final int coupon_list = 2130903066;
        public static final int coupon_list_item = 2130903067;
        public static final int fat = 2130903068;
        public static final int fat_point = 2130903069;
        public static final int fat_report = 2130903070;
        public static final int fat_report_1_1 = 2130903071;
        public static final int fat_thread = 2130903072;
        public static final int fat_three = 2130903073;
        public static final int feedback_item = 2130903074;
        public static final int food = 2130903075;
        public static final int food1 = 2130903076;
        public static final int foot_report = 2130903077;
        public static final int friend_list = 2130903078;
        public static final int friend_list_item = 2130903079;
        public static final int gift = 2130903080;
        public static final int gift_change = 2130903081;
        public static final int input_edit = 2130903082;
        public static final int login1 = 2130903083;
        public static final int login2 = 2130903084;
        public static final int logo = 2130903085;
        public static final int main_activity = 2130903086;
        public static final int more = 2130903087;
        public static final int my_accont = 2130903088;
        public static final int navi1 = 2130903089;
        public static final int navi2 = 2130903090;
        public static final int navi3 = 2130903091;
        public static final int order_confirm = 2130903092;
        public static final int order_list = 2130903093;
        public static final int order_list_item = 2130903094;
        public static final int pabulum = 2130903095;
        public static final int pabulum_report = 2130903096;
        public static final int pass_change = 2130903097;
        public static final int pay_external = 2130903098;
        public static final int pay_main = 2130903099;
        public static final int pay_result = 2130903100;
        public static final int pay_success = 2130903101;
        public static final int pay_type = 2130903102;
        public static final int physique = 2130903103;
        public static final int points_list = 2130903104;
        public static final int points_list_item = 2130903105;
        public static final int question = 2130903106;
        public static final int regedit = 2130903107;
        public static final int report_descript = 2130903108;
        public static final int report_dna_pop_item = 2130903109;
        public static final int report_dna_pop_item1 = 2130903110;
        public static final int report_eight = 2130903111;
        public static final int report_ele = 2130903112;
        public static final int report_feedback = 2130903113;
        public static final int report_five = 2130903114;
        public static final int report_four = 2130903115;
        public static final int report_nine = 2130903116;
        public static final int report_one = 2130903117;
        public static final int report_seven = 2130903118;
        public static final int report_six = 2130903119;
        public static final int report_submit = 2130903120;
        public static final int report_table = 2130903121;
        public static final int report_table_row = 2130903122;
        public static final int report_ten = 2130903123;
        public static final int report_thr = 2130903124;
        public static final int report_two = 2130903125;
        public static final int share_friend = 2130903126;
        public static final int simple_web_view = 2130903127;
        public static final int struct = 2130903128;
        public static final int struct_report = 2130903129;
        public static final int umeng_fb_activity_conversation = 2130903130;
        public static final int umeng_fb_activity_help = 2130903131;
        public static final int umeng_fb_audio_dialog = 2130903132;
        public static final int umeng_fb_contact = 2130903133;
        public static final int umeng_fb_contact_spinner = 2130903134;
        public static final int umeng_fb_fragment = 2130903135;
        public static final int umeng_fb_fragment_question = 2130903136;
        public static final int umeng_fb_image_dialog = 2130903137;
        public static final int umeng_fb_input_contact = 2130903138;
        public static final int umeng_fb_input_conversation = 2130903139;
        public static final int umeng_fb_input_conversation_audio = 2130903140;
        public static final int umeng_fb_reply_item_audio = 2130903141;
        public static final int umeng_fb_reply_item_image = 2130903142;
        public static final int umeng_fb_reply_item_text = 2130903143;
        public static final int umeng_fb_welcome_item = 2130903144;
        public static final int update_height = 2130903145;
        public static final int update_name = 2130903146;
        public static final int update_pass = 2130903147;
        public static final int update_weight = 2130903148;
        public static final int user_info = 2130903149;
        public static final int user_statu1 = 2130903150;
        public static final int user_status = 2130903151;
    }

    public static final class menu {
        public static final int main = 2131427328;
    }

    public static final class string {
        public static final int action_settings = 2131230721;
        public static final int app_name = 2131230720;
        public static final int app_tip = 2131230727;
        public static final int bc_pay = 2131230744;
        public static final int bc_pay_goto_wx = 2131230746;
        public static final int bc_pay_wx_title = 2131230745;
        public static final int check_pay = 2131230733;
        public static final int com_facebook_choose_friends = 2131230798;
        public static final int com_facebook_dialogloginactivity_ok_button = 2131230783;
        public static final int com_facebook_internet_permission_error_message = 2131230801;
        public static final int com_facebook_internet_permission_error_title = 2131230800;
        public static final int com_facebook_loading = 2131230887;
        public static final int com_facebook_loginview_cancel_action = 2131230789;
        public static final int com_facebook_loginview_log_in_button = 2131230785;
        public static final int com_facebook_loginview_log_out_action = 2131230788;
        public static final int com_facebook_loginview_log_out_button = 2131230784;
        public static final int com_facebook_loginview_logged_in_as = 2131230786;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131230787;
        public static final int com_facebook_logo_content_description = 2131230790;
        public static final int com_facebook_nearby = 2131230799;
        public static final int com_facebook_picker_done_button_text = 2131230797;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131230795;
        public static final int com_facebook_placepicker_subtitle_format = 2131230794;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131230796;
        public static final int com_facebook_requesterror_password_changed = 2131230804;
        public static final int com_facebook_requesterror_permissions = 2131230806;
        public static final int com_facebook_requesterror_reconnect = 2131230805;
        public static final int com_facebook_requesterror_relogin = 2131230803;
        public static final int com_facebook_requesterror_web_login = 2131230802;
        public static final int com_facebook_usersettingsfragment_log_in_button = 2131230791;
        public static final int com_facebook_usersettingsfragment_logged_in = 2131230792;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 2131230793;
        public static final int flickr_content = 2131230809;
        public static final int flickr_no_client = 2131230808;
        public static final int flickr_no_content = 2131230810;
        public static final int flickr_showword = 2131230807;
        public static final int friends = 2131230724;
        public static final int get_access_token_fail = 2131230739;
        public static final int get_access_token_succ = 2131230738;
        public static final int get_prepayid_fail = 2131230743;
        public static final int get_prepayid_succ = 2131230742;
        public static final int getting_access_token = 2131230737;
        public static final int getting_prepayid = 2131230740;
        public static final int hello_world = 2131230722;
        public static final int input_package_value = 2131230735;
        public static final int input_reqkey = 2131230734;
        public static final int input_sign = 2131230736;
        public static final int kakao_content = 2131230813;
        public static final int kakao_no_client = 2131230812;
        public static final int kakao_no_content = 2131230814;
        public static final int kakao_showword = 2131230811;
        public static final int line_content = 2131230820;
        public static final int line_no_client = 2131230819;
        public static final int line_no_content = 2131230821;
        public static final int line_showword = 2131230818;
        public static final int linkedin_content = 2131230824;
        public static final int linkedin_no_client = 2131230823;
        public static final int linkedin_showword = 2131230822;
        public static final int login = 2131230723;
        public static final int pay__pre_by_wxap = 2131230731;
        public static final int pay_by_wxap = 2131230732;
        public static final int pay_result_callback_msg = 2131230729;
        public static final int pay_result_tip = 2131230728;
        public static final int paying = 2131230741;
        public static final int pocket_content = 2131230827;
        public static final int pocket_no_client = 2131230826;
        public static final int pocket_showword = 2131230825;
        public static final int pull_to_refresh_pull_label = 2131230828;
        public static final int pull_to_refresh_refreshing_label = 2131230830;
        public static final int pull_to_refresh_release_label = 2131230829;
        public static final int pull_to_refresh_tap_label = 2131230831;
        public static final int req = 2131230725;
        public static final int test = 2131230726;
        public static final int tumblr_content = 2131230890;
        public static final int tumblr_no_client = 2131230889;
        public static final int tumblr_no_content = 2131230891;
        public static final int tumblr_showword = 2131230888;
        public static final int umeng_example_home_btn_plus = 2131230880;
        public static final int umeng_fb_back = 2131230748;
        public static final int umeng_fb_change_contact_title = 2131230751;
        public static final int umeng_fb_contact_email = 2131230765;
        public static final int umeng_fb_contact_info = 2131230752;
        public static final int umeng_fb_contact_info_hint = 2131230747;
        public static final int umeng_fb_contact_key_email = 2131230771;
        public static final int umeng_fb_contact_key_other = 2131230773;
        public static final int umeng_fb_contact_key_phone = 2131230772;
        public static final int umeng_fb_contact_key_qq = 2131230770;
        public static final int umeng_fb_contact_other = 2131230767;
        public static final int umeng_fb_contact_phone = 2131230766;
        public static final int umeng_fb_contact_qq = 2131230764;
        public static final int umeng_fb_contact_save = 2131230759;
        public static final int umeng_fb_count_down = 2131230779;
        public static final int umeng_fb_feedback = 2131230758;
        public static final int umeng_fb_no_record_permission = 2131230781;
        public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131230757;
        public static final int umeng_fb_notification_content_formatter_single_msg = 2131230756;
        public static final int umeng_fb_notification_ticker_text = 2131230755;
        public static final int umeng_fb_please_select_picture = 2131230782;
        public static final int umeng_fb_press_speech = 2131230774;
        public static final int umeng_fb_record_fail = 2131230780;
        public static final int umeng_fb_record_time_short = 2131230778;
        public static final int umeng_fb_release_cancel = 2131230776;
        public static final int umeng_fb_release_send = 2131230775;
        public static final int umeng_fb_reply_content_default = 2131230754;
        public static final int umeng_fb_send = 2131230753;
        public static final int umeng_fb_send_fail = 2131230768;
        public static final int umeng_fb_sending = 2131230769;
        public static final int umeng_fb_slide_up_cancel = 2131230777;
        public static final int umeng_fb_time_minutes_ago = 2131230761;
        public static final int umeng_fb_time_pre_year_format = 2131230763;
        public static final int umeng_fb_time_right_now = 2131230760;
        public static final int umeng_fb_time_this_year_format = 2131230762;
        public static final int umeng_fb_title = 2131230749;
        public static final int umeng_fb_write_contact_title = 2131230750;
        public static final int umeng_socialize_back = 2131230835;
        public static final int umeng_socialize_cancel_btn_str = 2131230883;
        public static final int umeng_socialize_comment = 2131230833;
        public static final int umeng_socialize_comment_detail = 2131230834;
        public static final int umeng_socialize_content_hint = 2131230882;
        public static final int umeng_socialize_friends = 2131230837;
        public static final int umeng_socialize_img_des = 2131230885;
        public static final int umeng_socialize_laiwang_default_content = 2131230817;
        public static final int umeng_socialize_login = 2131230848;
        public static final int umeng_socialize_login_qq = 2131230847;
        public static final int umeng_socialize_msg_hor = 2131230843;
        public static final int umeng_socialize_msg_min = 2131230842;
        public static final int umeng_socialize_msg_sec = 2131230841;
        public static final int umeng_socialize_near_At = 2131230836;
        public static final int umeng_socialize_network_break_alert = 2131230832;
        public static final int umeng_socialize_send = 2131230838;
        public static final int umeng_socialize_send_btn_str = 2131230884;
        public static final int umeng_socialize_share = 2131230886;
        public static final int umeng_socialize_share_content = 2131230846;
        public static final int umeng_socialize_text_add_custom_platform = 2131230879;
        public static final int umeng_socialize_text_authorize = 2131230850;
        public static final int umeng_socialize_text_choose_account = 2131230849;
        public static final int umeng_socialize_text_comment_hint = 2131230854;
        public static final int umeng_socialize_text_douban_key = 2131230876;
        public static final int umeng_socialize_text_friend_list = 2131230855;
        public static final int umeng_socialize_text_laiwang_dynamic_key = 2131230816;
        public static final int umeng_socialize_text_laiwang_key = 2131230815;
        public static final int umeng_socialize_text_loading_message = 2131230870;
        public static final int umeng_socialize_text_login_fail = 2131230853;
        public static final int umeng_socialize_text_qq_key = 2131230873;
        public static final int umeng_socialize_text_qq_zone_key = 2131230874;
        public static final int umeng_socialize_text_renren_key = 2131230875;
        public static final int umeng_socialize_text_sina_key = 2131230872;
        public static final int umeng_socialize_text_tencent_key = 2131230871;
        public static final int umeng_socialize_text_tencent_no_connection = 2131230857;
        public static final int umeng_socialize_text_tencent_no_install = 2131230860;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131230858;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131230859;
        public static final int umeng_socialize_text_ucenter = 2131230852;
        public static final int umeng_socialize_text_unauthorize = 2131230851;
        public static final int umeng_socialize_text_visitor = 2131230856;
        public static final int umeng_socialize_text_waitting = 2131230861;
        public static final int umeng_socialize_text_waitting_message = 2131230869;
        public static final int umeng_socialize_text_waitting_qq = 2131230866;
        public static final int umeng_socialize_text_waitting_qzone = 2131230867;
        public static final int umeng_socialize_text_waitting_redirect = 2131230868;
        public static final int umeng_socialize_text_waitting_share = 2131230881;
        public static final int umeng_socialize_text_waitting_weixin = 2131230862;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131230863;
        public static final int umeng_socialize_text_waitting_yixin = 2131230864;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131230865;
        public static final int umeng_socialize_text_weixin_circle_key = 2131230878;
        public static final int umeng_socialize_text_weixin_key = 2131230877;
        public static final int umeng_socialize_tip_blacklist = 2131230839;
        public static final int umeng_socialize_tip_loginfailed = 2131230840;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131230844;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131230845;
        public static final int unifiedorder_v3_wx = 2131230730;
        public static final int whatsapp_content = 2131230894;
        public static final int whatsapp_no_client = 2131230893;
        public static final int whatsapp_no_content = 2131230895;
        public static final int whatsapp_showword = 2131230892;
        public static final int ynote_content = 2131230898;
        public static final int ynote_no_client = 2131230897;
        public static final int ynote_no_content = 2131230899;
        public static final int ynote_showword = 2131230896;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296257;
        public static final int AppTheme = 2131296258;
        public static final int AppUpdate = 2131296260;
        public static final int DialogAnimation = 2131296261;
        public static final int NavPage = 2131296256;
        public static final int Theme_UMDefault = 2131296273;
        public static final int Theme_UMDialog = 2131296272;
        public static final int dialog = 2131296259;
        public static final int umeng_fb_image_dialog_anim = 2131296263;
        public static final int umeng_fb_speech_dialog_style = 2131296262;
        public static final int umeng_socialize_action_bar_item_im = 2131296265;
        public static final int umeng_socialize_action_bar_item_tv = 2131296266;
        public static final int umeng_socialize_action_bar_itemlayout = 2131296264;
        public static final int umeng_socialize_dialog_anim_fade = 2131296270;
        public static final int umeng_socialize_dialog_animations = 2131296269;
        public static final int umeng_socialize_divider = 2131296274;
        public static final int umeng_socialize_edit_padding = 2131296276;
        public static final int umeng_socialize_list_item = 2131296275;
        public static final int umeng_socialize_popup_dialog = 2131296268;
        public static final int umeng_socialize_popup_dialog_anim = 2131296267;
        public static final int umeng_socialize_shareboard_animation = 2131296271;
    }

    public static final class styleable {
        public static final int ActivityTitle_android_background = 2;
        public static final int ActivityTitle_android_textColor = 1;
        public static final int ActivityTitle_android_textSize = 0;
        public static final int ActivityTitle_back = 6;
        public static final int ActivityTitle_lbImg = 4;
        public static final int ActivityTitle_rbImg = 5;
        public static final int ActivityTitle_title = 3;
        public static final int InputEdit_action_autoShow = 8;
        public static final int InputEdit_action_icon1 = 6;
        public static final int InputEdit_action_icon2 = 7;
        public static final int InputEdit_action_show = 9;
        public static final int InputEdit_action_text = 10;
        public static final int InputEdit_action_textColor = 11;
        public static final int InputEdit_android_hint = 4;
        public static final int InputEdit_android_inputType = 5;
        public static final int InputEdit_android_text = 3;
        public static final int InputEdit_android_textColor = 1;
        public static final int InputEdit_android_textColorHint = 2;
        public static final int InputEdit_android_textSize = 0;
        public static final int PointView_point_interval = 3;
        public static final int PointView_point_select_color = 1;
        public static final int PointView_point_size = 0;
        public static final int PointView_point_unselect_color = 2;
        public static final int ProcessView_pointColor = 3;
        public static final int ProcessView_postfix = 4;
        public static final int ProcessView_processSize = 1;
        public static final int ProcessView_textColor = 2;
        public static final int ProcessView_textSize = 0;
        /**
         * Attributes that can be used with a ActivityTitle.
         */
        public static final int[] ActivityTitle = {
                0x01010095, 0x01010098, 0x010100d4, 0x7f010000,
                0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
         * Attributes that can be used with a InputEdit.
         */
        public static final int[] InputEdit = {
                0x01010095, 0x01010098, 0x0101009a, 0x0101014f,
                0x01010150, 0x01010220, 0x7f010004, 0x7f010005,
                0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009
        };
        /**
         * Attributes that can be used with a PointView.
         */
        public static final int[] PointView = {
                0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d
        };
        /**
         * Attributes that can be used with a ProcessView.
         */
        public static final int[] ProcessView = {
                0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
                0x7f010012
        };
    }
}
