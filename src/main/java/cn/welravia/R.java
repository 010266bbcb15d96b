package cn.welravia;

public final class R {

	public static final class anim {
		/** 淡入 **/
		public static final int alpha_in = 0x7f040000;
		/** 淡出 **/
		public static final int alpha_out = 0x7f040001;
		/** 向上方向框旋转 **/
		public static final int cycle_7 = 0x7f040002;
		/** 取消淡入淡出 **/
		public static final int dis_alpha = 0x7f040003;
		/** 黑洞效果 **/
		public static final int hyperspace_out = 0x7f040004;
		/** 向下Gps动画 **/
		public static final int icon_down = 0x7f040005;
		/** 向上Gps动画 **/
		public static final int icon_up = 0x7f040006;
		/** Iphone 打开点击时效果 **/
		public static final int iphone_in = 0x7f040007;
		/** Iphone 消失的时候的效果 **/
		public static final int iphone_out = 0x7f040008;

		/** 九维向左旋转动画 **/
		public static final int nd_shoot_cycle_7 = 0x7f040009;
		/** 九维震动效果 **/
		public static final int nd_shoot_shake = 0x7f04000a;
		/** 在热门事件中，向上推拉的时候下面vuew 效果 **/
		public static final int news_bottom_push_up_in = 0x7f04000b;
		/** 在热门事件中，向上推拉的时候下面vuew 消失效果 **/
		public static final int news_bottom_push_up_out = 0x7f04000c;
		/** 在热门事件中，向上推拉的时候上面vuew 效果 **/
		public static final int news_top_push_up_in = 0x7f04000d;
		/** 在热门事件中，向上推拉的时候上面view 消失效果 **/
		public static final int news_top_push_up_out = 0x7f04000e;
		/** 无效果 **/
		public static final int nothing = 0x7f04000f;
		/** 页面过渡效果 **/
		public static final int overshoot_1_5 = 0x7f040010;
		/** 下推动画 **/
		public static final int push_down = 0x7f040011;
		/** 左边推进新页面显示效果 **/
		public static final int push_left_in = 0x7f040012;
		/** 左边推进旧页面消失效果 **/
		public static final int push_left_out = 0x7f040013;
		/** 右边推进新页面显示效果 **/
		public static final int push_right_in = 0x7f040014;
		/** 右边推进旧页面消失效果 **/
		public static final int push_right_out = 0x7f040015;
		/** Callout 上推推进效果 **/
		public static final int push_up = 0x7f040016;
		/** 上推动画效果 **/
		public static final int push_up_in = 0x7f040017;
		/** 上推动画放大 **/
		public static final int push_up_out = 0x7f040018;
		/** 右滑动动画过渡效果 **/
		public static final int right_to_left = 0x7f040019;
		/** 方向框旋转 **/
		public static final int rotate_cycle = 0x7f04001a;
		/** 左旋转动画 **/
		public static final int rotate_left_6 = 0x7f04001b;

		public static final int rotate_left_8 = 0x7f04001c;

		/** 右旋转动画 **/
		public static final int rotate_right_12 = 0x7f04001d;

		public static final int rotate_right_8 = 0x7f04001e;

		public static final int scale_and_alpha_in = 0x7f04001f;
		/** 字体震动效果 **/
		public static final int shake = 0x7f040020;
		/** n9 Callout view显示动画 **/
		public static final int shoot_cycle_7 = 0x7f040021;
		/** n9 震动效果 **/
		public static final int shoot_shake = 0x7f040022;

		public static final int xm_shoot_cycle_7 = 0x7f040023;

		public static final int xm_shoot_shake = 0x7f040024;

	}

	public static final class array {
		public static final int placeList = 0x7f0b0000;

		public static final int nd_shoot_pick_image_selector = 0x7f0b0001;
		/** shoot图片Type选择 **/
		public static final int nd_shoot_picture_type = 0x7f0b0002;

		public static final int shoot_pick_image_selector = 0x7f0b0003;
		/** shoot图片Type选择 **/
		public static final int xm_shoot_picture_type = 0x7f0b0004;

		public static final int xm_shoot_pick_image_selector = 0x7f0b0005;

		/** 设置字体大小 **/
		public static final int font_size_setting = 0x7f0b0006;
		/** 推送频率参数 **/
		public static final int push_frequecy_array = 0x7f0b0007;
	}

	public static final class color {
		public static final int white = 0x7f080000;
		public static final int black = 0x7f080001;
		/** 深灰 **/
		public static final int deep_gray = 0x7f080003;
		/** 灰色字体 **/
		public static final int gray = 0x7f080002;
		/** 深灰色 **/
		public static final int dark_gray = 0x7f080004;
		public static final int brown = 0x7f080005;
		/** 透明色 **/
		public static final int transparent = 0x7f080006;
		/** 列表分隔线 **/
		public static final int listview_divider_gray = 0x7f080007;
		/** 列表行样式 **/
		public static final int row = 0x7f080008;
		/** 灰色字体 **/
		public static final int light_gray = 0x7f080009;
		public static final int channel_text_gray = 0x7f08000a;
		/** 列表项背景色 **/
		public static final int item_bg_white = 0x7f08000b;
		/** 红色 **/
		public static final int red = 0x7f08000c;
		/** 深灰色 **/
		public static final int black_2 = 0x7f08000d;
		/** 帮助页面背景色 **/
		public static final int black_help = 0x7f08000e;
		/** 我来北京个人中心背景色 **/
		public static final int person_blue = 0x7f08000f;
		/** 我来北京个人中心背景色 **/
		public static final int person_bg = 0x7f080010;
		/** 上周热点背景色 **/
		public static final int activity_backgroud = 0x7f080011;
		/** 我来北京掌游互动背景色 **/
		public static final int shoot_activity_bg = 0x7f080012;
		/** 列表背景色 **/
		public static final int listview_bg = 0x7f080013;
		/** 一键即到子频道中颜色 **/
		public static final int channel_font_disable = 0x7f080014;
		public static final int channel_font_focus = 0x7f080015;
		/** 应用菜单颜色 **/
		public static final int app_menu_divider = 0x7f080016;
		/** 背景色 **/
		public static final int bgcolor = 0x7f080017;
		public static final int textcolor = 0x7f080018;
		public static final int green = 0x7f080019;
		public static final int progress_start = 0x7f08001a;
		public static final int progress_end = 0x7f08001b;
		public static final int blue = 0x7f08001e;
		public static final int light_blue = 0x7f08001c;
		/** 新列表背景色 **/
		public static final int row_new = 0x7f08001d;
		public static final int yellow = 0x7f08001f;
		/** 驾驶卫士空数据灰色 **/
		public static final int text_num_gray = 0x7f080020;
		public static final int whitle = 0x7f080021;
		public static final int city_diver = 0x7f080022;
		public static final int home_item_diver = 0x7f080023;
		public static final int home_diver = 0x7f080024;
		public static final int home_item_green = 0x7f080025;
		public static final int pink = 0x7f080026;
		public static final int buff = 0x7f080027;
		public static final int list_bg = 0x7f080029;
		public static final int seatspace = 0x7f080028;
		public static final int green2 = 0x7f08002a;
		public static final int yellow2 = 0x7f08002b;
		/** 当期路况页面选中颜色 **/
		public static final int seatselect = 0x7f08002c;
		/** 标签云的背景颜色 **/
		public static final int littleblack_color = 0x7f08002e;
		/** 蒙板背景色 **/
		public static final int transparent_background = 0x7f08002f;
		/** 快键到家背景色 **/
		public static final int black_color = 0x7f08002d;
	}

	public static final class attr {

		public static final int activeColor = 0x7f010005;

		public static final int activeRadius = 0x7f01000d;

		public static final int activeType = 0x7f01000b;

		public static final int adapterViewBackground = 0x7f010000;

		public static final int centered = 0x7f010008;

		public static final int circleSeparation = 0x7f01000c;

		public static final int fadeOut = 0x7f010009;

		public static final int headerBackground = 0x7f010001;

		public static final int headerTextColor = 0x7f010002;

		public static final int inactiveColor = 0x7f010006;

		public static final int inactiveType = 0x7f01000a;

		public static final int mode = 0x7f010003;

		public static final int radius = 0x7f010007;

		public static final int sidebuffer = 0x7f010004;
	}

	public static final class dimen {

		public static final int BasicTextSize = 0x7f0c0009;

		public static final int ChattingContentMinHeight = 0x7f0c000f;

		public static final int ChattingTextSize = 0x7f0c000e;

		public static final int ConversationItemHeight = 0x7f0c0011;

		public static final int LargeAvatarSize = 0x7f0c0012;

		public static final int LargeTextSize = 0x7f0c0008;

		public static final int LargestTextSize = 0x7f0c000d;

		public static final int PreferenceItemHeight = 0x7f0c0010;

		public static final int SmallTextSize = 0x7f0c000b;

		public static final int SmallerTextSize = 0x7f0c000c;

		public static final int TitleTextSize = 0x7f0c000a;

		/** |对话框底部间距变量 **/
		public static final int dialog_bottom_margin = 0x7f0c0003;
		/** |对话框关闭按钮的右间距 **/
		public static final int dialog_btn_close_right_margin = 0x7f0c0004;
		/** |对话框关闭按钮的顶间距 **/
		public static final int dialog_btn_close_top_margin = 0x7f0c0005;
		/** |对话框左间距变量 **/
		public static final int dialog_left_margin = 0x7f0c0000;
		/** |对话框右间距变量 **/
		public static final int dialog_right_margin = 0x7f0c0002;
		/** |对话框顶间距变量 **/
		public static final int dialog_top_margin = 0x7f0c0001;
		/** |对话框标题布局的高度 **/
		public static final int dialog_title_height = 0x7f0c0007;
		/** |对话框标题布局logo左间距 **/
		public static final int dialog_title_logo_left_margin = 0x7f0c0006;
	}

	public static final class drawable {

		public static final int about_row = 0x7f020000;

		public static final int action_eye_icon = 0x7f020001;

		public static final int advertising_bg = 0x7f020002;

		public static final int advertising_default = 0x7f020003;

		public static final int advertising_default_1 = 0x7f020004;

		public static final int advertising_default_2 = 0x7f020005;

		public static final int app_category_favorite_f = 0x7f020006;

		public static final int app_category_favorite_n = 0x7f020007;

		public static final int articletop = 0x7f020008;

		public static final int baibai = 0x7f020009;

		public static final int banner_bottom = 0x7f02000a;

		public static final int banner_dian_blur = 0x7f02000b;

		public static final int banner_dian_focus = 0x7f02000c;

		public static final int baobao = 0x7f02000d;

		public static final int base_download_fail = 0x7f02000e;

		public static final int bishi = 0x7f02000f;

		public static final int bizui = 0x7f020010;

		public static final int bottom_bar_icon_backward = 0x7f020011;

		public static final int bottom_bar_icon_backward_focus = 0x7f020012;

		public static final int bottom_bar_icon_backward_focus_2 = 0x7f020013;

		public static final int bottom_bar_icon_backward_un = 0x7f020014;

		public static final int bottom_bar_icon_close = 0x7f020015;

		public static final int bottom_bar_icon_close_focus = 0x7f020016;

		public static final int bottom_bar_icon_previous = 0x7f020017;

		public static final int bottom_bar_icon_previous_focus = 0x7f020018;

		public static final int bottom_bar_icon_previous_focus_2 = 0x7f020019;

		public static final int bottom_bar_icon_previous_un = 0x7f02001a;

		public static final int bottom_bar_icon_stop = 0x7f02001b;

		public static final int bottom_bar_icon_stop_focus = 0x7f02001c;

		public static final int bottom_bar_icon_update = 0x7f02001d;

		public static final int bottom_bar_icon_update_focus = 0x7f02001e;

		/** 车在哪图片 **/
		public static final int btn_add_car = 0x7f02001f;

		public static final int btn_add_favorite = 0x7f020020;

		public static final int btn_add_favorite_normal = 0x7f020021;

		public static final int btn_add_favorite_pressed = 0x7f020022;

		public static final int btn_bg_gray_normal = 0x7f020023;

		public static final int btn_bg_gray_pressed = 0x7f020024;

		public static final int btn_big = 0x7f020025;

		public static final int btn_big_on = 0x7f020026;

		public static final int btn_cancle_xml = 0x7f020027;

		public static final int btn_center_cancle = 0x7f020028;

		public static final int btn_center_cancle_hover = 0x7f020029;

		public static final int btn_city_bg = 0x7f02002a;

		public static final int btn_city_normal = 0x7f02002b;

		public static final int btn_city_pressed = 0x7f02002c;

		public static final int btn_dark = 0x7f02002d;

		public static final int btn_dark_on = 0x7f02002e;

		public static final int btn_down = 0x7f02002f;

		public static final int btn_down_on = 0x7f020030;

		public static final int btn_fav = 0x7f020031;

		/** 收藏按钮 **/
		public static final int btn_favorite_selector = 0x7f020032;

		public static final int btn_feedback_list_selector = 0x7f020033;

		public static final int btn_gray_bg = 0x7f020034;

		public static final int btn_left = 0x7f020035;

		public static final int btn_left_on = 0x7f020036;

		public static final int btn_light = 0x7f020037;

		public static final int btn_light_on = 0x7f020038;

		public static final int btn_list_normal = 0x7f020039;

		public static final int btn_list_pressed = 0x7f02003a;

		public static final int btn_menu_favorite_after = 0x7f02003b;

		public static final int btn_menu_favorite_before = 0x7f02003c;

		public static final int btn_menu_favorite_on = 0x7f02003d;

		public static final int btn_newgbie_start = 0x7f02003e;

		public static final int btn_return = 0x7f02003f;

		public static final int btn_return_normal = 0x7f020040;

		public static final int btn_return_pressed = 0x7f020041;

		public static final int btn_right = 0x7f020042;

		public static final int btn_right_on = 0x7f020043;

		public static final int btn_search = 0x7f020044;

		public static final int btn_search_normal = 0x7f020045;

		public static final int btn_search_pressed = 0x7f020046;

		public static final int btn_setting_switch = 0x7f020047;

		public static final int btn_small = 0x7f020048;

		public static final int btn_small_on = 0x7f020049;

		public static final int btn_surfing_bg = 0x7f02004a;

		public static final int btn_up = 0x7f02004b;

		public static final int btn_up_on = 0x7f02004c;

		public static final int btn_user_center = 0x7f02004d;

		public static final int btn_user_center_normal = 0x7f02004e;

		public static final int btn_user_center_pressed = 0x7f02004f;

		public static final int btn_verify = 0x7f020050;

		public static final int btn_verify_normal = 0x7f020051;

		public static final int btn_verify_pressed = 0x7f020052;

		public static final int btn_widget_search = 0x7f020053;

		public static final int btn_widget_search_normal = 0x7f020054;

		public static final int btn_widget_search_pressed = 0x7f020055;

		public static final int btn_yellow_bg = 0x7f020056;

		public static final int btn_yellow_normal = 0x7f020057;

		public static final int btn_yellow_pressed = 0x7f020058;

		public static final int buyao = 0x7f020059;

		public static final int car_btn_all_traffic = 0x7f02005a;

		public static final int car_btn_fav_traffic = 0x7f02005b;

		public static final int category_fav = 0x7f02005c;

		public static final int category_fav_down = 0x7f02005d;

		public static final int category_fav_up = 0x7f02005e;

		public static final int category_goto_app_down = 0x7f02005f;

		public static final int category_goto_app_up = 0x7f020060;

		public static final int category_gotoapp = 0x7f020061;

		public static final int category_share = 0x7f020062;

		public static final int category_share_down = 0x7f020063;

		public static final int category_share_up = 0x7f020064;

		public static final int category_unfav = 0x7f020065;

		public static final int category_unfav_down = 0x7f020066;

		public static final int category_unfav_up = 0x7f020067;

		public static final int categorytree_help = 0x7f020068;

		public static final int chanzui = 0x7f020069;

		public static final int chijing = 0x7f02006a;

		public static final int city_bg = 0x7f02006b;

		public static final int city_item_bottom = 0x7f02006c;

		public static final int city_item_hover = 0x7f02006d;

		public static final int city_item_middle = 0x7f02006e;

		public static final int city_item_top = 0x7f02006f;

		public static final int city_item_xml = 0x7f020070;

		public static final int city_single = 0x7f020071;

		public static final int click_num = 0x7f020072;

		public static final int column_bg = 0x7f020073;

		public static final int column_bg_2 = 0x7f020074;

		public static final int contact_search_bg = 0x7f020075;

		public static final int control_bg_02 = 0x7f020076;

		public static final int control_bg_03 = 0x7f020077;

		public static final int control_bg_04 = 0x7f020078;

		public static final int control_bg_05 = 0x7f020079;

		public static final int control_bg_06 = 0x7f02007a;

		public static final int cq_about = 0x7f02007b;

		public static final int cq_about2 = 0x7f02007c;

		public static final int cq_advertise = 0x7f02007d;

		public static final int cq_allroad0 = 0x7f02007e;

		public static final int cq_allroad0_1 = 0x7f02007f;

		public static final int cq_allroad_2 = 0x7f020080;

		public static final int cq_allroad_button = 0x7f020081;

		public static final int cq_allroad_spinner = 0x7f020082;

		public static final int cq_bg = 0x7f020083;

		public static final int cq_bgpic = 0x7f020084;

		public static final int cq_big = 0x7f020085;

		public static final int cq_blank_bg = 0x7f020086;

		public static final int cq_commend = 0x7f020087;

		public static final int cq_direction = 0x7f020088;

		public static final int cq_drag = 0x7f020089;

		public static final int cq_exit = 0x7f02008a;

		public static final int cq_exit2 = 0x7f02008b;

		public static final int cq_explain = 0x7f02008c;

		public static final int cq_explain2 = 0x7f02008d;

		public static final int cq_feedback = 0x7f02008e;

		public static final int cq_friend_d = 0x7f02008f;

		public static final int cq_full = 0x7f020090;

		public static final int cq_g320x18 = 0x7f020091;

		public static final int cq_g360x640 = 0x7f020092;

		public static final int cq_g480x122 = 0x7f020093;

		public static final int cq_g480x172 = 0x7f020094;

		public static final int cq_hotroad = 0x7f020095;

		public static final int cq_i909 = 0x7f020096;

		public static final int cq_icon = 0x7f020097;

		public static final int cq_icon_1 = 0x7f020098;

		public static final int cq_landscape = 0x7f020099;

		public static final int cq_landscape1 = 0x7f02009a;

		public static final int cq_landscape2 = 0x7f02009b;

		public static final int cq_landscape_btn = 0x7f02009c;

		public static final int cq_left_atm = 0x7f02009d;

		public static final int cq_left_hostel = 0x7f02009e;

		public static final int cq_left_life = 0x7f02009f;

		public static final int cq_left_microphone = 0x7f0200a0;

		public static final int cq_left_repast = 0x7f0200a1;

		public static final int cq_left_shopping = 0x7f0200a2;

		public static final int cq_left_traffic = 0x7f0200a3;

		public static final int cq_m10 = 0x7f0200a4;

		public static final int cq_m11 = 0x7f0200a5;

		public static final int cq_m12 = 0x7f0200a6;

		public static final int cq_m13 = 0x7f0200a7;

		public static final int cq_mark = 0x7f0200a8;

		public static final int cq_marker = 0x7f0200a9;

		public static final int cq_mg1 = 0x7f0200aa;

		public static final int cq_mg2 = 0x7f0200ab;

		public static final int cq_mg3 = 0x7f0200ac;

		public static final int cq_mg4 = 0x7f0200ad;

		public static final int cq_mg5 = 0x7f0200ae;

		public static final int cq_mg6 = 0x7f0200af;

		public static final int cq_mg7 = 0x7f0200b0;

		public static final int cq_mg8 = 0x7f0200b1;

		public static final int cq_mg9 = 0x7f0200b2;

		public static final int cq_mt1 = 0x7f0200b3;

		public static final int cq_mykeep0 = 0x7f0200b4;

		public static final int cq_myroute1 = 0x7f0200b5;

		public static final int cq_myroute10 = 0x7f0200b6;

		public static final int cq_myroute11 = 0x7f0200b7;

		public static final int cq_myroute12 = 0x7f0200b8;

		public static final int cq_myroute13 = 0x7f0200b9;

		public static final int cq_myroute14 = 0x7f0200ba;

		public static final int cq_myroute15 = 0x7f0200bb;

		public static final int cq_myroute16 = 0x7f0200bc;

		public static final int cq_myroute19 = 0x7f0200bd;

		public static final int cq_myroute2 = 0x7f0200be;

		public static final int cq_myroute20 = 0x7f0200bf;

		public static final int cq_myroute21 = 0x7f0200c0;

		public static final int cq_myroute22 = 0x7f0200c1;

		public static final int cq_myroute23 = 0x7f0200c2;

		public static final int cq_myroute24 = 0x7f0200c3;

		public static final int cq_myroute25 = 0x7f0200c4;

		public static final int cq_myroute26 = 0x7f0200c5;

		public static final int cq_myroute27 = 0x7f0200c6;

		public static final int cq_myroute29 = 0x7f0200c7;

		public static final int cq_myroute3 = 0x7f0200c8;

		public static final int cq_myroute30 = 0x7f0200c9;

		public static final int cq_myroute31 = 0x7f0200ca;

		public static final int cq_myroute32 = 0x7f0200cb;

		public static final int cq_myroute3_old = 0x7f0200cc;

		public static final int cq_myroute4 = 0x7f0200cd;

		public static final int cq_myroute40 = 0x7f0200ce;

		public static final int cq_myroute55 = 0x7f0200cf;

		public static final int cq_myroute6 = 0x7f0200d0;

		public static final int cq_myroute7 = 0x7f0200d1;

		public static final int cq_myroute9 = 0x7f0200d2;

		public static final int cq_myroute_2 = 0x7f0200d3;

		public static final int cq_myroutecancel = 0x7f0200d4;

		public static final int cq_noonline = 0x7f0200d5;

		public static final int cq_often = 0x7f0200d6;

		public static final int cq_oftenlook0 = 0x7f0200d7;

		public static final int cq_oftenlook_2 = 0x7f0200d8;

		public static final int cq_oftenlook_button = 0x7f0200d9;

		public static final int cq_online = 0x7f0200da;

		public static final int cq_opinion_d = 0x7f0200db;

		public static final int cq_parking = 0x7f0200dc;

		public static final int cq_peccancy_d = 0x7f0200dd;

		public static final int cq_phone = 0x7f0200de;

		public static final int cq_playshare = 0x7f0200df;

		public static final int cq_pop = 0x7f0200e0;

		public static final int cq_right_arrows = 0x7f0200e1;

		public static final int cq_route_plan_base = 0x7f0200e2;

		public static final int cq_route_plan_bg = 0x7f0200e3;

		public static final int cq_route_plan_bg_blank = 0x7f0200e4;

		public static final int cq_route_plan_drive = 0x7f0200e5;

		public static final int cq_route_plan_drive1 = 0x7f0200e6;

		public static final int cq_route_plan_edit2_bg = 0x7f0200e7;

		public static final int cq_route_plan_edit_bg = 0x7f0200e8;

		public static final int cq_route_plan_search = 0x7f0200e9;

		public static final int cq_route_plan_search1 = 0x7f0200ea;

		public static final int cq_route_plan_search_bg = 0x7f0200eb;

		public static final int cq_route_plan_transit = 0x7f0200ec;

		public static final int cq_route_plan_transit1 = 0x7f0200ed;

		public static final int cq_route_plan_walk = 0x7f0200ee;

		public static final int cq_route_plan_walk1 = 0x7f0200ef;

		public static final int cq_search = 0x7f0200f0;

		public static final int cq_search0 = 0x7f0200f1;

		public static final int cq_search02 = 0x7f0200f2;

		public static final int cq_search2 = 0x7f0200f3;

		public static final int cq_search_bg1 = 0x7f0200f4;

		public static final int cq_search_bg2 = 0x7f0200f5;

		public static final int cq_search_button = 0x7f0200f6;

		public static final int cq_status_close = 0x7f0200f7;

		public static final int cq_tab_one_normal = 0x7f0200f8;

		public static final int cq_tab_two_highlight = 0x7f0200f9;

		public static final int cq_traffic1 = 0x7f0200fa;

		public static final int cq_traffic2 = 0x7f0200fb;

		public static final int cq_traffic_about = 0x7f0200fc;

		public static final int cq_traffic_about2 = 0x7f0200fd;

		public static final int cq_traffic_addcontact = 0x7f0200fe;

		public static final int cq_traffic_advertise = 0x7f0200ff;

		public static final int cq_traffic_allroad0 = 0x7f020100;

		public static final int cq_traffic_allroad0_1 = 0x7f020101;

		public static final int cq_traffic_allroad_2 = 0x7f020102;

		public static final int cq_traffic_allroad_button = 0x7f020103;

		public static final int cq_traffic_allroad_spinner = 0x7f020104;

		public static final int cq_traffic_bg = 0x7f020105;

		public static final int cq_traffic_bgpic = 0x7f020106;

		public static final int cq_traffic_big = 0x7f020107;

		public static final int cq_traffic_blank_bg = 0x7f020108;

		public static final int cq_traffic_commend = 0x7f020109;

		public static final int cq_traffic_direction = 0x7f02010a;

		public static final int cq_traffic_drag = 0x7f02010b;

		public static final int cq_traffic_exit = 0x7f02010c;

		public static final int cq_traffic_exit2 = 0x7f02010d;

		public static final int cq_traffic_explain = 0x7f02010e;

		public static final int cq_traffic_explain2 = 0x7f02010f;

		public static final int cq_traffic_feedback = 0x7f020110;

		public static final int cq_traffic_friend_d = 0x7f020111;

		public static final int cq_traffic_full = 0x7f020112;

		public static final int cq_traffic_g320x18 = 0x7f020113;

		public static final int cq_traffic_g360x640 = 0x7f020114;

		public static final int cq_traffic_g480x122 = 0x7f020115;

		public static final int cq_traffic_g480x172 = 0x7f020116;

		public static final int cq_traffic_helpdrive = 0x7f020117;

		public static final int cq_traffic_hotroad = 0x7f020118;

		public static final int cq_traffic_i909 = 0x7f020119;

		public static final int cq_traffic_icon = 0x7f02011a;

		public static final int cq_traffic_icon_1 = 0x7f02011b;

		public static final int cq_traffic_input1 = 0x7f02011c;

		public static final int cq_traffic_landscape = 0x7f02011d;

		public static final int cq_traffic_landscape1 = 0x7f02011e;

		public static final int cq_traffic_landscape2 = 0x7f02011f;

		public static final int cq_traffic_landscape_btn = 0x7f020120;

		public static final int cq_traffic_left_atm = 0x7f020121;

		public static final int cq_traffic_left_hostel = 0x7f020122;

		public static final int cq_traffic_left_life = 0x7f020123;

		public static final int cq_traffic_left_microphone = 0x7f020124;

		public static final int cq_traffic_left_repast = 0x7f020125;

		public static final int cq_traffic_left_shopping = 0x7f020126;

		public static final int cq_traffic_left_traffic = 0x7f020127;

		public static final int cq_traffic_line = 0x7f020128;

		public static final int cq_traffic_m10 = 0x7f020129;

		public static final int cq_traffic_m11 = 0x7f02012a;

		public static final int cq_traffic_m12 = 0x7f02012b;

		public static final int cq_traffic_m13 = 0x7f02012c;

		public static final int cq_traffic_mark = 0x7f02012d;

		public static final int cq_traffic_marker = 0x7f02012e;

		public static final int cq_traffic_mg1 = 0x7f02012f;

		public static final int cq_traffic_mg10 = 0x7f020130;

		public static final int cq_traffic_mg11 = 0x7f020131;

		public static final int cq_traffic_mg2 = 0x7f020132;

		public static final int cq_traffic_mg3 = 0x7f020133;

		public static final int cq_traffic_mg4 = 0x7f020134;

		public static final int cq_traffic_mg5 = 0x7f020135;

		public static final int cq_traffic_mg6 = 0x7f020136;

		public static final int cq_traffic_mg7 = 0x7f020137;

		public static final int cq_traffic_mg8 = 0x7f020138;

		public static final int cq_traffic_mg9 = 0x7f020139;

		public static final int cq_traffic_mt1 = 0x7f02013a;

		public static final int cq_traffic_mykeep0 = 0x7f02013b;

		public static final int cq_traffic_myroute1 = 0x7f02013c;

		public static final int cq_traffic_myroute10 = 0x7f02013d;

		public static final int cq_traffic_myroute11 = 0x7f02013e;

		public static final int cq_traffic_myroute12 = 0x7f02013f;

		public static final int cq_traffic_myroute13 = 0x7f020140;

		public static final int cq_traffic_myroute14 = 0x7f020141;

		public static final int cq_traffic_myroute15 = 0x7f020142;

		public static final int cq_traffic_myroute16 = 0x7f020143;

		public static final int cq_traffic_myroute19 = 0x7f020144;

		public static final int cq_traffic_myroute2 = 0x7f020145;

		public static final int cq_traffic_myroute20 = 0x7f020146;

		public static final int cq_traffic_myroute21 = 0x7f020147;

		public static final int cq_traffic_myroute22 = 0x7f020148;

		public static final int cq_traffic_myroute23 = 0x7f020149;

		public static final int cq_traffic_myroute24 = 0x7f02014a;

		public static final int cq_traffic_myroute25 = 0x7f02014b;

		public static final int cq_traffic_myroute26 = 0x7f02014c;

		public static final int cq_traffic_myroute27 = 0x7f02014d;

		public static final int cq_traffic_myroute29 = 0x7f02014e;

		public static final int cq_traffic_myroute3 = 0x7f02014f;

		public static final int cq_traffic_myroute30 = 0x7f020150;

		public static final int cq_traffic_myroute31 = 0x7f020151;

		public static final int cq_traffic_myroute32 = 0x7f020152;

		public static final int cq_traffic_myroute35 = 0x7f020153;

		public static final int cq_traffic_myroute36 = 0x7f020154;

		public static final int cq_traffic_myroute3_old = 0x7f020155;

		public static final int cq_traffic_myroute4 = 0x7f020156;

		public static final int cq_traffic_myroute40 = 0x7f020157;

		public static final int cq_traffic_myroute55 = 0x7f020158;

		public static final int cq_traffic_myroute6 = 0x7f020159;

		public static final int cq_traffic_myroute7 = 0x7f02015a;

		public static final int cq_traffic_myroute9 = 0x7f02015b;

		public static final int cq_traffic_myroute_2 = 0x7f02015c;

		public static final int cq_traffic_myroutecancel = 0x7f02015d;

		public static final int cq_traffic_noonline = 0x7f02015e;

		public static final int cq_traffic_often = 0x7f02015f;

		public static final int cq_traffic_oftenlook0 = 0x7f020160;

		public static final int cq_traffic_oftenlook_2 = 0x7f020161;

		public static final int cq_traffic_oftenlook_button = 0x7f020162;

		public static final int cq_traffic_online = 0x7f020163;

		public static final int cq_traffic_opinion_d = 0x7f020164;

		public static final int cq_traffic_parking = 0x7f020165;

		public static final int cq_traffic_peccancy_d = 0x7f020166;

		public static final int cq_traffic_phone = 0x7f020167;

		public static final int cq_traffic_phone_1 = 0x7f020168;

		public static final int cq_traffic_playshare = 0x7f020169;

		public static final int cq_traffic_pop = 0x7f02016a;

		public static final int cq_traffic_right_arrows = 0x7f02016b;

		public static final int cq_traffic_roadshare = 0x7f02016c;

		public static final int cq_traffic_route_plan_base = 0x7f02016d;

		public static final int cq_traffic_route_plan_bg = 0x7f02016e;

		public static final int cq_traffic_route_plan_bg_blank = 0x7f02016f;

		public static final int cq_traffic_route_plan_drive = 0x7f020170;

		public static final int cq_traffic_route_plan_drive1 = 0x7f020171;

		public static final int cq_traffic_route_plan_edit2_bg = 0x7f020172;

		public static final int cq_traffic_route_plan_edit_bg = 0x7f020173;

		public static final int cq_traffic_route_plan_search = 0x7f020174;

		public static final int cq_traffic_route_plan_search1 = 0x7f020175;

		public static final int cq_traffic_route_plan_search_bg = 0x7f020176;

		public static final int cq_traffic_route_plan_transit = 0x7f020177;

		public static final int cq_traffic_route_plan_transit1 = 0x7f020178;

		public static final int cq_traffic_route_plan_walk = 0x7f020179;

		public static final int cq_traffic_route_plan_walk1 = 0x7f02017a;

		public static final int cq_traffic_search = 0x7f02017b;

		public static final int cq_traffic_search0 = 0x7f02017c;

		public static final int cq_traffic_search02 = 0x7f02017d;

		public static final int cq_traffic_search2 = 0x7f02017e;

		public static final int cq_traffic_search_bg1 = 0x7f02017f;

		public static final int cq_traffic_search_bg2 = 0x7f020180;

		public static final int cq_traffic_search_button = 0x7f020181;

		public static final int cq_traffic_status_close = 0x7f020182;

		public static final int cq_traffic_succor = 0x7f020183;

		public static final int cq_traffic_tab_one_normal = 0x7f020184;

		public static final int cq_traffic_tab_two_highlight = 0x7f020185;

		public static final int cq_traffic_traffic1 = 0x7f020186;

		public static final int cq_traffic_traffic2 = 0x7f020187;

		public static final int cq_traffic_user = 0x7f020188;

		public static final int cq_traffic_user1 = 0x7f020189;

		public static final int cq_traffic_wallpaper = 0x7f02018a;

		public static final int cq_traffic_weather1 = 0x7f02018b;

		public static final int cq_traffic_weather2 = 0x7f02018c;

		public static final int cq_traffic_welcome = 0x7f02018d;

		public static final int cq_traffic_xt800 = 0x7f02018e;

		public static final int cq_traffic_xt822 = 0x7f02018f;

		public static final int cq_user1 = 0x7f020190;

		public static final int cq_wallpaper = 0x7f020191;

		public static final int cq_weather1 = 0x7f020192;

		public static final int cq_weather2 = 0x7f020193;

		public static final int cq_welcome = 0x7f020194;

		public static final int cq_xt800 = 0x7f020195;

		public static final int cq_xt822 = 0x7f020196;

		public static final int default_image = 0x7f020197;

		public static final int ding = 0x7f020198;

		public static final int download_icon = 0x7f020199;

		public static final int edit_bg_white = 0x7f02019a;

		public static final int edit_input = 0x7f02019b;

		public static final int eight_menu_bg = 0x7f02019c;

		public static final int eight_menu_layout_img_bg = 0x7f02019d;

		public static final int eight_menu_text_bg = 0x7f02019e;

		public static final int fadeback_row = 0x7f02019f;

		/** 收藏背景 **/
		public static final int fav_num = 0x7f0201a0;

		public static final int favorite_header = 0x7f0201a1;

		public static final int favorite_line_bg = 0x7f0201a2;

		public static final int favorites_a = 0x7f0201a3;

		public static final int favorites_b = 0x7f0201a4;

		public static final int feedback_list_item = 0x7f0201a5;

		public static final int fennu = 0x7f0201a6;

		public static final int ffcs_btn_green_bg = 0x7f0201a7;

		public static final int ffcs_btn_normal_green = 0x7f0201a8;

		public static final int ffcs_btn_pressed_green = 0x7f0201a9;

		public static final int first = 0x7f02031a;

		public static final int geye_icon = 0x7f0201aa;

		/** 广告载入失败默认图片 **/
		public static final int gg_bg = 0x7f0201ab;

		public static final int global_icon_hd = 0x7f0201ac;

		public static final int globaleye_btn_return = 0x7f0201ad;

		public static final int globaleye_btn_return_normal = 0x7f0201ae;

		public static final int globaleye_btn_return_pressed = 0x7f0201af;

		public static final int globaleye_save_btn_drawable = 0x7f0201b0;

		public static final int globaleye_save_down = 0x7f0201b1;

		public static final int globaleye_save_up = 0x7f0201b2;

		public static final int good = 0x7f0201b3;

		public static final int gray_menu_bg = 0x7f0201b4;

		public static final int guzhang = 0x7f0201b5;

		public static final int haha = 0x7f0201b6;

		public static final int haha1 = 0x7f0201b7;

		public static final int haixiu = 0x7f0201b8;

		public static final int heng = 0x7f0201b9;

		/** 最上层 **/
		public static final int home_btn_bg_d = 0x7f0201ba;

		public static final int home_btn_bg_n = 0x7f0201bb;

		public static final int home_btn_bg_s = 0x7f0201bc;

		public static final int hot_box = 0x7f0201bd;

		public static final int hover_a = 0x7f0201be;

		public static final int hover_b = 0x7f0201bf;

		public static final int ic_action_search = 0x7f0201c0;

		public static final int ic_launcher = 0x7f0201c1;

		public static final int icon = 0x7f0201c2;

		public static final int icon_1_n = 0x7f0201c3;

		public static final int icon_2_n = 0x7f0201c4;

		public static final int icon_3_n = 0x7f0201c5;

		public static final int icon_4_n = 0x7f0201c6;

		public static final int icon_5_n = 0x7f0201c7;

		/** 增加按钮 **/
		public static final int icon_add = 0x7f0201c8;

		public static final int icon_arrow_down = 0x7f0201c9;

		public static final int icon_arrow_down_small = 0x7f0201ca;

		/** 右箭头 **/
		public static final int icon_arrow_right = 0x7f0201cb;

		public static final int icon_arrow_up = 0x7f0201cc;

		public static final int icon_push = 0x7f0201cd;

		public static final int icon_right_arrows = 0x7f0201ce;

		/** 象限图标 **/
		public static final int index_icon_a = 0x7f0201cf;

		public static final int ku1 = 0x7f0201d0;

		public static final int lai = 0x7f0201d1;

		public static final int lei = 0x7f0201d2;

		public static final int line = 0x7f0201d3;

		public static final int list_button_bottom_normal = 0x7f0201d4;

		/** 省区域背景 **/
		public static final int list_item = 0x7f0201d5;

		public static final int list_item_bg = 0x7f0201d6;

		public static final int list_item_space_bg = 0x7f0201d7;

		public static final int listview_divider = 0x7f0201d8;

		public static final int listview_row_gray = 0x7f0201d9;

		/** 位置选择ListView 的背景选择器 **/
		public static final int listview_row_white = 0x7f0201da;

		public static final int listview_row_yellow = 0x7f0201db;

		public static final int listview_selector_gray = 0x7f0201dc;

		public static final int listview_selector_white = 0x7f0201dd;

		public static final int load_icon = 0x7f0201de;

		public static final int maintab_toolbar_bg = 0x7f0201df;

		/** 普通事件点小图标 **/
		public static final int map_flag_normal = 0x7f0201e0;

		/** Geye popwindow 背景 **/
		public static final int map_geye_info_bg = 0x7f0201e1;

		public static final int map_icon_normal = 0x7f0201e2;

		/** popwindow **/
		public static final int menu_bg = 0x7f0201e3;

		public static final int menu_favorite_bg = 0x7f0201e4;

		public static final int menu_favorite_blank = 0x7f0201e5;

		public static final int menu_favorite_normal = 0x7f0201e6;

		public static final int menu_favorite_pressed = 0x7f0201e7;

		public static final int menu_favorite_unfocused = 0x7f0201e8;

		public static final int menu_home_bg = 0x7f0201e9;

		public static final int menu_home_normal = 0x7f0201ea;

		public static final int menu_home_pressed = 0x7f0201eb;

		public static final int menu_home_unfocused = 0x7f0201ec;

		public static final int menu_index_bg = 0x7f0201ed;

		public static final int menu_more_bg = 0x7f0201ee;

		public static final int menu_more_normal = 0x7f0201ef;

		public static final int menu_more_pressed = 0x7f0201f0;

		public static final int menu_more_unfocused = 0x7f0201f1;

		public static final int menu_rank_bg = 0x7f0201f2;

		public static final int menu_rank_normal = 0x7f0201f3;

		public static final int menu_rank_pressed = 0x7f0201f4;

		public static final int menu_rank_unfocused = 0x7f0201f5;

		public static final int menu_search_bg = 0x7f0201f6;

		public static final int menu_search_normal = 0x7f0201f7;

		public static final int menu_search_pressed = 0x7f0201f8;

		public static final int menu_search_unfocused = 0x7f0201f9;

		public static final int mplayer_loading = 0x7f0201fa;

		/** 我的订阅项目列表背景选择器状态 **/
		public static final int my_relevance_sub_channel_bg = 0x7f0201fb;

		public static final int my_relevance_sub_channel_bg_normal = 0x7f0201fc;

		/** 背景按钮图片 **/
		public static final int nd_shoot_btn_blue = 0x7f0201fd;

		public static final int new_box = 0x7f0201fe;

		/** 新手引导 **/
		public static final int newbie_guid_1 = 0x7f0201ff;

		public static final int newbie_guid_2 = 0x7f020200;

		public static final int newbie_guid_3 = 0x7f020201;

		public static final int newbie_guid_4_1 = 0x7f020202;

		public static final int newbie_guid_4_2 = 0x7f020203;

		public static final int news_big_collect = 0x7f020204;

		public static final int news_big_collect_normal = 0x7f020205;

		public static final int news_big_collect_pressed = 0x7f020206;

		public static final int news_big_image_bg = 0x7f020207;

		public static final int news_bottom_bg = 0x7f020208;

		public static final int news_btn_return = 0x7f020209;

		public static final int news_btn_return_normal = 0x7f02020a;

		public static final int news_btn_return_pressed = 0x7f02020b;

		public static final int news_channel_bg = 0x7f02020c;

		public static final int news_collect = 0x7f02020d;

		public static final int news_collect_btn = 0x7f02020e;

		public static final int news_collect_normal = 0x7f02020f;

		public static final int news_collect_pressed = 0x7f020210;

		public static final int news_comment = 0x7f020211;

		public static final int news_comment_normal = 0x7f020212;

		public static final int news_comment_pressed = 0x7f020213;

		public static final int news_default = 0x7f020214;

		public static final int news_divider = 0x7f020215;

		public static final int news_dot_none = 0x7f020216;

		public static final int news_dot_selected = 0x7f020217;

		public static final int news_fontsize = 0x7f020218;

		public static final int news_fontsize_normal = 0x7f020219;

		public static final int news_fontsize_pressed = 0x7f02021a;

		public static final int news_hot_comment = 0x7f02021b;

		public static final int news_image_bg = 0x7f02021c;

		public static final int news_image_page_bg = 0x7f02021d;

		public static final int news_listview_select = 0x7f02021e;

		public static final int news_listview_selected = 0x7f02021f;

		public static final int news_load_fail = 0x7f020220;

		public static final int news_no_more = 0x7f020221;

		public static final int news_no_pic = 0x7f020222;

		public static final int news_pull_bg = 0x7f020223;

		public static final int news_right_arrows = 0x7f020224;

		public static final int news_right_arrows_normal = 0x7f020225;

		public static final int news_right_arrows_pressed = 0x7f020226;

		public static final int news_selected_bg = 0x7f020227;

		public static final int news_share = 0x7f020228;

		public static final int news_share_normal = 0x7f020229;

		public static final int news_share_pressed = 0x7f02022a;

		public static final int news_text_black_select = 0x7f02022b;

		public static final int news_text_gray_select = 0x7f02022c;

		public static final int news_top = 0x7f02022d;

		public static final int news_top_right_normal = 0x7f02022e;

		public static final int news_top_right_pressed = 0x7f02022f;

		public static final int news_uncollect = 0x7f020230;

		public static final int news_uncollect_normal = 0x7f020231;

		public static final int news_uncollect_pressed = 0x7f020232;

		public static final int news_zw_image = 0x7f020233;

		public static final int no_bg = 0x7f020234;

		public static final int none = 0x7f020235;

		public static final int notice_btn_return_normal = 0x7f020236;

		public static final int notice_btn_return_pressed = 0x7f020237;

		public static final int notice_btn_user_center_normal = 0x7f020238;

		public static final int notice_btn_user_center_pressed = 0x7f020239;

		public static final int notice_content_textcolor = 0x7f02023a;

		public static final int notice_divider_line1 = 0x7f02023b;

		public static final int notice_expand_img = 0x7f02023c;

		public static final int notice_listitem_bg = 0x7f02023d;

		public static final int notice_return_status = 0x7f02023e;

		public static final int notice_right_arrows_normal = 0x7f02023f;

		public static final int notice_right_arrows_pressed = 0x7f020240;

		public static final int notice_search_bg = 0x7f020241;

		public static final int notice_search_button_normal = 0x7f020242;

		public static final int notice_search_button_pressed = 0x7f020243;

		public static final int notice_search_input_center = 0x7f020244;

		public static final int notice_search_input_left = 0x7f020245;

		public static final int notice_search_input_right = 0x7f020246;

		public static final int notice_search_status = 0x7f020247;

		public static final int notice_select_bg = 0x7f020248;

		public static final int notice_share = 0x7f020249;

		public static final int notice_share_bg = 0x7f02024a;

		public static final int notice_title_textcolor = 0x7f02024b;

		public static final int notice_top_bg = 0x7f02024c;

		public static final int notice_top_line = 0x7f02024d;

		public static final int notification_count = 0x7f02024e;

		public static final int notification_icon = 0x7f02024f;

		public static final int notification_line = 0x7f020250;

		public static final int notification_new = 0x7f020251;

		public static final int notification_nodata = 0x7f020252;

		public static final int notification_settings_list_icon = 0x7f020253;

		public static final int notification_settings_switch_off = 0x7f020254;

		public static final int notification_settings_switch_on = 0x7f020255;

		public static final int numa = 0x7f020256;

		public static final int ok = 0x7f020257;

		public static final int page_indicator_bg = 0x7f020258;

		/** page indicator大 **/
		public static final int page_indicator_focused = 0x7f020259;

		/** page indicator小 **/
		public static final int page_indicator_unfocused = 0x7f02025a;

		public static final int person_center_change_account = 0x7f02025b;

		public static final int person_center_change_information = 0x7f02025c;

		public static final int person_center_change_password = 0x7f02025d;

		public static final int person_center_channel_bar = 0x7f02025e;

		public static final int person_center_channel_divider = 0x7f02025f;

		public static final int person_center_credit_buy = 0x7f020260;

		/** 灰色 **/
		public static final int person_center_divider = 0x7f020261;

		public static final int person_center_fav = 0x7f020262;

		public static final int person_center_fav_bg = 0x7f020263;

		public static final int person_center_fav_sel = 0x7f020264;

		public static final int person_center_guest = 0x7f020265;

		public static final int person_center_guest_bg = 0x7f020266;

		public static final int person_center_guest_sel = 0x7f020267;

		public static final int person_center_my_collect = 0x7f020268;

		public static final int person_center_my_information = 0x7f020269;

		public static final int person_center_my_pay = 0x7f02026a;

		public static final int person_center_my_relevance = 0x7f02026b;

		public static final int person_center_my_relevance_channel_bg = 0x7f02026c;

		public static final int person_center_my_share = 0x7f02026d;

		public static final int person_center_my_skin = 0x7f02026e;

		public static final int person_center_no_data_ico = 0x7f02026f;

		public static final int person_center_notification = 0x7f020270;

		public static final int person_center_notification_bg = 0x7f020271;

		public static final int person_center_notification_sel = 0x7f020272;

		/** 底线 **/
		public static final int person_center_one_line_bg = 0x7f020273;

		public static final int person_center_one_line_normal = 0x7f020274;

		public static final int person_center_one_line_pressed = 0x7f020275;

		/** TITLE HIGH **/
		public static final int person_center_scroll_line_2 = 0x7f020276;

		public static final int person_center_scroll_line_4 = 0x7f020277;

		public static final int person_center_share = 0x7f020278;

		public static final int person_center_share_bg = 0x7f020279;

		public static final int person_center_share_sel = 0x7f02027a;

		public static final int person_center_sign_in = 0x7f02027b;

		public static final int person_center_sign_in_already = 0x7f02027c;

		/** sign_in选择器 **/
		public static final int person_center_sign_in_normal = 0x7f02027d;

		public static final int person_center_sign_in_pressed = 0x7f02027e;

		/** 设置列表子项背景选择器 **/
		public static final int person_chlid_item_bg = 0x7f02027f;

		public static final int person_information = 0x7f020280;

		public static final int person_notice_bottom_bg = 0x7f020281;

		public static final int person_notice_child_bg = 0x7f020282;

		public static final int person_notice_child_title = 0x7f020283;

		public static final int person_notice_table_item_bg = 0x7f020284;

		public static final int person_notice_title_bg = 0x7f020285;

		public static final int pic_download_fail = 0x7f020286;

		public static final int pic_for1 = 0x7f020287;

		public static final int play_back = 0x7f020288;

		public static final int play_title_bg = 0x7f020289;

		public static final int pop_menu = 0x7f02028a;

		public static final int popup = 0x7f02028b;

		public static final int portrait_round = 0x7f02028c;

		/** progressbutton 背景选择器 **/
		public static final int progress_btn_normal_mask = 0x7f02028d;

		public static final int progress_btn_pressed_mask = 0x7f02028e;

		public static final int progressbtn_bg = 0x7f02028f;

		public static final int pulltorefresh_down_arrow = 0x7f020290;

		public static final int pulltorefresh_head_bg = 0x7f020291;

		public static final int pulltorefresh_up_arrow = 0x7f020292;

		public static final int qian = 0x7f020293;

		public static final int qinqin = 0x7f020294;

		public static final int qqy = 0x7f020295;

		public static final int road_articletop = 0x7f020296;

		public static final int road_backbtn_blue_normal = 0x7f020297;

		public static final int road_btn_list_normal = 0x7f020298;

		public static final int road_btn_list_pressed = 0x7f020299;

		public static final int road_btn_place = 0x7f02029a;

		public static final int road_btn_return = 0x7f02029b;

		public static final int road_btn_return_normal = 0x7f02029c;

		public static final int road_btn_return_pressed = 0x7f02029d;

		public static final int road_column_bg_2 = 0x7f02029e;

		/** road banner小眼睛图标 **/
		public static final int road_eye_icon = 0x7f02029f;

		public static final int road_icon_arrow_down = 0x7f0202a0;

		public static final int road_icon_arrow_right = 0x7f0202a1;

		public static final int road_icon_arrow_up = 0x7f0202a2;

		public static final int road_under_top = 0x7f0202a3;

		public static final int ruo = 0x7f0202a4;

		public static final int save_btn_drawable = 0x7f0202a5;

		public static final int save_down = 0x7f0202a6;

		public static final int save_up = 0x7f0202a7;

		public static final int scenic_spot_icon = 0x7f0202a8;

		public static final int search_bg = 0x7f0202a9;

		public static final int search_icon = 0x7f0202aa;

		public static final int search_result_bg = 0x7f0202ab;

		public static final int second = 0x7f02031b;

		public static final int setting_category_center = 0x7f0202ac;

		/** 设置列表父项背景选择器 **/
		public static final int setting_category_center_bg = 0x7f0202ad;

		public static final int setting_category_center_bg_selected = 0x7f0202ae;

		public static final int setting_notification_normal = 0x7f0202af;

		public static final int shangxin = 0x7f0202b0;

		public static final int share_row = 0x7f0202b1;

		public static final int shoot_articletop = 0x7f0202b2;

		public static final int shoot_backbtn_blue_normal = 0x7f0202b3;

		public static final int shoot_backbtn_blue_pressed = 0x7f0202b4;

		public static final int shoot_backbtn_light_blue = 0x7f0202b5;

		public static final int shoot_background = 0x7f0202b6;

		public static final int shoot_bind_btn_bg = 0x7f0202b7;

		public static final int shoot_btn_blue_down = 0x7f0202b8;

		public static final int shoot_btn_blue_down_2 = 0x7f0202b9;

		public static final int shoot_btn_blue_normal = 0x7f0202ba;

		public static final int shoot_btn_blue_up = 0x7f0202bb;

		public static final int shoot_btn_green_down_l = 0x7f0202bc;

		public static final int shoot_btn_green_normal_l = 0x7f0202bd;

		public static final int shoot_btn_light_blue = 0x7f0202be;

		public static final int shoot_btn_submit = 0x7f0202bf;

		/** 同步按钮 **/
		public static final int shoot_btn_sync_disable = 0x7f0202c0;

		public static final int shoot_btn_sync_enable = 0x7f0202c1;

		public static final int shoot_category_bar_background = 0x7f0202c2;

		public static final int shoot_category_btn_background = 0x7f0202c3;

		/** Category菜单按钮背景选择器 **/
		public static final int shoot_category_btn_background_focus = 0x7f0202c4;

		public static final int shoot_category_btn_bg = 0x7f0202c5;

		/** 我来北京顶部导航背景 **/
		public static final int shoot_channelbg2 = 0x7f0202c6;

		/** 表情 **/
		public static final int shoot_choose_emotion = 0x7f0202c7;

		/** 选择图片图标 **/
		public static final int shoot_choose_image = 0x7f0202c8;

		/** 大眼睛图标 **/
		public static final int shoot_click_num = 0x7f0202c9;

		public static final int shoot_comments = 0x7f0202ca;

		public static final int shoot_fav_num = 0x7f0202cb;

		public static final int shoot_filled_box = 0x7f0202cc;

		public static final int shoot_input_bg = 0x7f0202cd;

		public static final int shoot_layout_panel_bg = 0x7f0202ce;

		public static final int shoot_line1 = 0x7f0202cf;

		public static final int shoot_load_fail = 0x7f0202d0;

		public static final int shoot_pic_download_fail = 0x7f0202d1;

		/** 列表弹出菜单背景 **/
		public static final int shoot_pop_menu = 0x7f0202d2;

		/** 列表弹出窗口 **/
		public static final int shoot_popup = 0x7f0202d3;

		public static final int shoot_sperate_line = 0x7f0202d4;

		public static final int shoot_star_big = 0x7f0202d5;

		public static final int shoot_touxiang_formal = 0x7f0202d6;

		public static final int shoot_words = 0x7f0202d7;

		public static final int shuai1 = 0x7f0202d8;

		/** 删除字的背景 **/
		public static final int sina_bg_delwords = 0x7f0202d9;

		public static final int sina_bg_delwords_nor = 0x7f0202da;

		public static final int sina_bg_delwords_sel = 0x7f0202db;

		public static final int sina_close_normal = 0x7f0202dc;

		public static final int sina_close_press = 0x7f0202dd;

		public static final int sina_close_selector = 0x7f0202de;

		public static final int sina_dialog_bg = 0x7f0202df;

		public static final int skin_def_icon = 0x7f0202e0;

		/** 旋转 **/
		public static final int spinner_bg = 0x7f0202e1;

		public static final int splash = 0x7f0202e2;

		public static final int star_big = 0x7f0202e3;

		public static final int star_big_hover = 0x7f0202e4;

		public static final int surfing_high_btn = 0x7f0202e5;

		public static final int surfing_normal_btn = 0x7f0202e6;

		/** 上网热点图标 **/
		public static final int surfingscene_icon = 0x7f0202e7;

		public static final int tab_2_bg = 0x7f0202e8;

		public static final int tab_2_normal = 0x7f0202e9;

		public static final int tab_2_selected = 0x7f0202ea;

		public static final int tip = 0x7f0202eb;

		public static final int top_bg = 0x7f0202ec;

		public static final int top_line = 0x7f0202ed;

		public static final int trav_eye_icon = 0x7f0202ee;

		public static final int travel_detail_title = 0x7f0202ef;

		public static final int travel_line = 0x7f0202f0;

		/** 播放图标 **/
		public static final int travel_play = 0x7f0202f1;

		/** 标题背景 **/
		public static final int travel_title_bg = 0x7f0202f2;

		public static final int tree_share_bg = 0x7f0202f3;

		public static final int troggle_off = 0x7f0202f4;

		public static final int user_head = 0x7f0202f5;

		public static final int version_row = 0x7f0202f6;

		public static final int video_bg = 0x7f0202f7;

		public static final int video_control_dark = 0x7f0202f8;

		public static final int video_control_down = 0x7f0202f9;

		public static final int video_control_left = 0x7f0202fa;

		public static final int video_control_light = 0x7f0202fb;

		public static final int video_control_right = 0x7f0202fc;

		public static final int video_control_up = 0x7f0202fd;

		public static final int video_control_zoom_big = 0x7f0202fe;

		public static final int video_control_zoom_small = 0x7f0202ff;

		public static final int viewblur = 0x7f020300;

		public static final int viewfocus = 0x7f020301;

		public static final int weater_refresh = 0x7f020302;

		/** 天气预报返回按钮 **/
		public static final int weather_back = 0x7f020303;

		public static final int weather_bg = 0x7f020304;

		public static final int weather_fail = 0x7f020305;

		/** 竖线 **/
		public static final int weather_vertical_line = 0x7f020306;

		public static final int web_bg = 0x7f020307;

		public static final int web_btn_behind = 0x7f020308;

		public static final int web_btn_close = 0x7f020309;

		public static final int web_btn_farword = 0x7f02030a;

		public static final int web_btn_refresh = 0x7f02030b;

		public static final int web_btn_stop = 0x7f02030c;

		public static final int whatsnew_btn_nor = 0x7f02030d;

		public static final int whatsnew_btn_pressed = 0x7f02030e;

		public static final int whitebg = 0x7f02030f;

		public static final int widget_ic_pulltorefresh_arrow = 0x7f020310;

		public static final int wz_notify_bar = 0x7f020311;

		public static final int wzcar_a = 0x7f020312;

		public static final int wzcar_add_normal = 0x7f020313;

		public static final int wzcar_add_pressed = 0x7f020314;

		public static final int wzcar_bg = 0x7f020315;

		public static final int wzcar_th_bg = 0x7f020316;

		public static final int xm_shoot_filled_box = 0x7f020317;

		public static final int xxkd = 0x7f020318;

		public static final int ye = 0x7f020319;

		public static final int wordcolor = 0x7f02031d;

		public static final int change = 0x7f02031c;
	}

	public static final class id {

		public static final int Button_search = 0x7f07016a;

		public static final int GridView = 0x7f070175;

		public static final int ItemAddress = 0x7f0701b3;

		public static final int ItemImage = 0x7f07018a;

		public static final int ItemLeft = 0x7f0701b1;

		public static final int ItemText = 0x7f07018b;

		public static final int ItemText1 = 0x7f0701ab;

		public static final int ItemTime = 0x7f0701b2;

		public static final int ItemTitle = 0x7f070188;

		public static final int LinearLayout01 = 0x7f070259;

		public static final int ListView = 0x7f0701aa;

		public static final int ListView01 = 0x7f070189;

		public static final int ListView02 = 0x7f070158;

		public static final int MyListItem = 0x7f070186;

		public static final int ScrollLayoutTest = 0x7f0701dd;

		public static final int ScrollView01 = 0x7f070258;

		public static final int TextAreas = 0x7f070156;

		public static final int TextCitys = 0x7f070157;

		public static final int WriteBlogRoot = 0x7f070255;

		public static final int about = 0x7f070069;

		public static final int about_icon = 0x7f07009d;

		public static final int account_bind = 0x7f07034d;

		public static final int account_config = 0x7f0700c1;

		public static final int account_layout = 0x7f07033d;

		public static final int account_mobile_icon = 0x7f07001a;

		public static final int account_mobile_layout = 0x7f070018;

		public static final int account_name = 0x7f07033f;

		public static final int account_name_desc = 0x7f07033e;

		public static final int account_name_icon = 0x7f070017;

		public static final int account_name_layout = 0x7f070015;

		public static final int account_password = 0x7f070342;

		public static final int account_password_desc = 0x7f070341;

		public static final int account_password_layout = 0x7f070340;

		public static final int acquiredWeatherType = 0x7f070111;

		public static final int acquired_date = 0x7f070113;

		public static final int acquired_img = 0x7f070110;

		public static final int acquired_templature = 0x7f070112;

		public static final int action_info_eye_lv = 0x7f07011c;

		public static final int action_info_intro_btn = 0x7f07011a;

		public static final int action_info_iv = 0x7f070118;

		public static final int action_info_name = 0x7f070119;

		public static final int ad_name_tv = 0x7f070120;

		public static final int add_car_layout = 0x7f070027;

		public static final int add_contacts = 0x7f0700e8;

		public static final int add_emotion = 0x7f07025d;

		public static final int add_new_car = 0x7f07002a;

		public static final int add_picture = 0x7f07025c;

		public static final int add_weibo = 0x7f07034a;

		public static final int addcontact = 0x7f0701df;

		public static final int addmore_progressbar = 0x7f070253;

		public static final int addrefresh_progressbar = 0x7f070292;

		public static final int addrname = 0x7f070169;

		public static final int addrnum = 0x7f0701de;

		public static final int adr = 0x7f0701cf;

		public static final int advertising = 0x7f070073;

		public static final int advertisingBannerLayout = 0x7f07001f;

		public static final int advertising_adname = 0x7f070022;

		public static final int advertising_layout_text = 0x7f07011f;

		public static final int adviceLabel = 0x7f070062;

		public static final int air = 0x7f070176;

		public static final int airmemo = 0x7f07017c;

		public static final int airmome = 0x7f070179;

		public static final int allViewRow = 0x7f07015a;

		public static final int all_scence = 0x7f0702ea;

		public static final int apk_btn_progress = 0x7f07020a;

		public static final int apk_icon = 0x7f070207;

		public static final int apk_listview = 0x7f070025;

		public static final int apk_name = 0x7f070208;

		public static final int apk_size = 0x7f070209;

		public static final int app_menu_favorite = 0x7f070214;

		public static final int app_name = 0x7f070068;

		public static final int app_title = 0x7f070101;

		public static final int area_textview = 0x7f0702c8;

		public static final int back_btn = 0x7f07003a;

		public static final int back_ib = 0x7f0701eb;

		public static final int background_pic = 0x7f07027b;

		public static final int bgt = 0x7f070348;

		public static final int big_image = 0x7f07029a;

		public static final int big_layout = 0x7f07029b;

		public static final int bmapView = 0x7f070123;

		public static final int both = 0x7f070002;

		public static final int break_rules_action = 0x7f070309;

		public static final int break_rules_car = 0x7f070302;

		public static final int break_rules_date = 0x7f070307;

		public static final int break_rules_money = 0x7f07030b;

		public static final int break_rules_number = 0x7f070303;

		public static final int break_rules_place = 0x7f070308;

		public static final int break_rules_point = 0x7f07030a;

		public static final int break_rules_table_layout = 0x7f070301;

		public static final int break_rules_title = 0x7f070306;

		public static final int browser_btn_back = 0x7f07002f;

		public static final int browser_btn_close = 0x7f0700d5;

		public static final int browser_btn_faword = 0x7f070030;

		public static final int browser_btn_stop = 0x7f070031;

		public static final int browser_btn_unshow = 0x7f0700d4;

		public static final int browser_loading = 0x7f070032;

		public static final int browser_menu = 0x7f07002e;

		public static final int browser_view = 0x7f07002d;

		public static final int btn = 0x7f070170;

		public static final int btn_30 = 0x7f070199;

		public static final int btn_31 = 0x7f07019a;

		public static final int btn_32 = 0x7f0701ac;

		public static final int btn_33 = 0x7f0701ad;

		public static final int btn_add = 0x7f0701a9;

		public static final int btn_bottom_menu_fav = 0x7f0700ca;

		public static final int btn_del = 0x7f0701a8;

		public static final int btn_down = 0x7f0701a3;

		public static final int btn_icon = 0x7f0701a4;

		public static final int btn_jt_add = 0x7f070028;

		public static final int btn_layout = 0x7f070343;

		public static final int btn_operate = 0x7f0701a7;

		public static final int btn_place = 0x7f0702cd;

		public static final int btn_refhresh = 0x7f070105;

		public static final int btn_refresh = 0x7f0701ae;

		public static final int btn_return = 0x7f070009;

		public static final int btn_return_weather = 0x7f070104;

		public static final int btn_search = 0x7f0700df;

		public static final int btn_up = 0x7f0701a2;

		public static final int buildcity = 0x7f0700cf;

		public static final int cancel_account = 0x7f07033b;

		public static final int car_add_new = 0x7f07012e;

		public static final int car_btn_search = 0x7f070128;

		public static final int car_have_history = 0x7f07012a;

		public static final int car_last_4 = 0x7f070127;

		public static final int car_look_more = 0x7f07012f;

		public static final int car_no_history = 0x7f070124;

		public static final int car_number = 0x7f070125;

		public static final int car_number_spinner = 0x7f07012c;

		public static final int car_number_title = 0x7f07012b;

		public static final int car_numbers = 0x7f070029;

		public static final int car_search_status = 0x7f070129;

		public static final int car_status_desc = 0x7f070130;

		public static final int car_type_spinner = 0x7f070126;

		public static final int casual_btn = 0x7f070202;

		public static final int category_anim_layout = 0x7f070311;

		public static final int category_child_item_icon = 0x7f07030d;

		public static final int category_child_item_title = 0x7f07030e;

		public static final int category_favorite_btn = 0x7f070313;

		public static final int category_goto_btn = 0x7f070314;

		public static final int category_group_indicator = 0x7f070304;

		public static final int category_is_new = 0x7f07030f;

		public static final int category_main_layout = 0x7f07030c;

		public static final int category_more_layout = 0x7f070310;

		public static final int category_share_btn = 0x7f070312;

		public static final int categorytree_exlv = 0x7f07003c;

		public static final int categorytree_listview = 0x7f07003d;

		public static final int change_account = 0x7f070332;

		public static final int change_area_spinner = 0x7f0702c0;

		public static final int change_city_tv = 0x7f070226;

		public static final int change_head = 0x7f070040;

		public static final int change_information = 0x7f070333;

		public static final int change_mobile_introduce = 0x7f070043;

		public static final int change_mobile_oldnumber = 0x7f070044;

		public static final int change_mobile_password = 0x7f070046;

		public static final int change_password = 0x7f07001e;

		public static final int changemobile_btn = 0x7f070047;

		public static final int changemobile_btn_verify = 0x7f07004d;

		public static final int changemobile_mobile = 0x7f07004c;

		public static final int changemobile_verify_code = 0x7f07004e;

		public static final int channel_bar = 0x7f070321;

		public static final int channel_title_1 = 0x7f070322;

		public static final int channel_title_2 = 0x7f070323;

		public static final int channel_title_3 = 0x7f070324;

		public static final int checkbox1 = 0x7f0701da;

		public static final int checkdial = 0x7f0701db;

		public static final int city = 0x7f070192;

		public static final int city_current_name = 0x7f0700ce;

		public static final int city_data_loading = 0x7f0700d3;

		public static final int city_eye_count_layout = 0x7f070136;

		public static final int city_eye_count_tv = 0x7f070137;

		public static final int city_item_diver = 0x7f070138;

		public static final int city_item_diver_2 = 0x7f070139;

		public static final int city_item_layout = 0x7f070134;

		public static final int city_item_name = 0x7f07020f;

		public static final int city_item_name_tv = 0x7f070135;

		public static final int city_item_top = 0x7f070133;

		public static final int city_list_layou = 0x7f070131;

		public static final int city_list_listview = 0x7f07004f;

		public static final int city_list_lv = 0x7f070132;

		public static final int city_name_tv = 0x7f0702c1;

		public static final int clickNum = 0x7f07021c;

		public static final int clickNumImg = 0x7f07021b;

		public static final int click_num = 0x7f0702e4;

		public static final int collection_btn = 0x7f070203;

		public static final int collection_lv = 0x7f07013c;

		public static final int commen_grid_appname = 0x7f0701f9;

		public static final int commen_grid_icon = 0x7f0701f7;

		public static final int commen_grid_install_app_progress = 0x7f0701f8;

		public static final int comment_logo = 0x7f07028f;

		public static final int comments = 0x7f07023f;

		public static final int comments_edit = 0x7f070240;

		public static final int commentstv = 0x7f07023e;

		public static final int community_icon = 0x7f07001d;

		public static final int community_layout = 0x7f07001b;

		public static final int companytext = 0x7f0701d4;

		public static final int contact_icon = 0x7f0701d7;

		public static final int contact_name = 0x7f0701d8;

		public static final int contact_no_data = 0x7f0700e4;

		public static final int contact_phone = 0x7f0701d9;

		public static final int contacts = 0x7f0700e7;

		public static final int content = 0x7f0700e9;

		public static final int content_detail = 0x7f0702a9;

		public static final int content_img = 0x7f0702a8;

		public static final int content_layout = 0x7f07013b;

		public static final int content_pubdate = 0x7f0702a7;

		public static final int content_return = 0x7f0702a4;

		public static final int content_share = 0x7f0702a5;

		public static final int content_sv = 0x7f07013a;

		public static final int content_title = 0x7f0702a6;

		public static final int control_layout = 0x7f070141;

		public static final int copyright = 0x7f07006c;

		public static final int cost = 0x7f0701d5;

		public static final int cq_weibo = 0x7f07006e;

		public static final int create_time = 0x7f0702e5;

		public static final int credit = 0x7f07033a;

		public static final int credit_buy = 0x7f070334;

		public static final int credit_web_view = 0x7f070328;

		public static final int current_city = 0x7f0700cd;

		public static final int current_city_btn = 0x7f070222;

		public static final int current_city_gps_progressBar = 0x7f070223;

		public static final int current_city_tv = 0x7f070224;

		public static final int d_10 = 0x7f070164;

		public static final int d_2 = 0x7f07015c;

		public static final int d_3 = 0x7f07015d;

		public static final int d_4 = 0x7f07015e;

		public static final int d_5 = 0x7f07015f;

		public static final int d_6 = 0x7f070160;

		public static final int d_7 = 0x7f070161;

		public static final int d_8 = 0x7f070162;

		public static final int d_9 = 0x7f070163;

		public static final int dark_ib = 0x7f070154;

		public static final int date = 0x7f07021f;

		public static final int des_title = 0x7f07023b;

		public static final int desc = 0x7f0702e3;

		public static final int detail_list = 0x7f07031e;

		public static final int distance = 0x7f0701e4;

		public static final int division = 0x7f07019f;

		public static final int down_ib = 0x7f07014d;

		public static final int download_button = 0x7f070052;

		public static final int download_manager = 0x7f070090;

		public static final int download_progressbar = 0x7f070053;

		public static final int drag_list = 0x7f070165;

		public static final int drag_list_item_image = 0x7f070167;

		public static final int drag_list_item_text = 0x7f070166;

		public static final int dricon = 0x7f0701dc;

		public static final int drive = 0x7f0701cc;

		public static final int eightMenu_lineone_pic = 0x7f070076;

		public static final int eightMenu_lineone_text = 0x7f07007b;

		public static final int eightMenu_linetwo_pic = 0x7f070080;

		public static final int eightMenu_linetwo_text = 0x7f070085;

		public static final int emotiongridView = 0x7f070244;

		public static final int empty_layout = 0x7f07013d;

		public static final int end = 0x7f0701c9;

		public static final int end_img = 0x7f07016e;

		public static final int end_location = 0x7f0701ca;

		public static final int exit = 0x7f070184;

		public static final int expandListLayout = 0x7f07002b;

		public static final int explain = 0x7f070182;

		public static final int eye_count_tv = 0x7f0702c2;

		public static final int favNum = 0x7f07021e;

		public static final int favNumImg = 0x7f07021d;

		public static final int fav_btn = 0x7f0701fe;

		public static final int fave_iv = 0x7f0701ed;

		public static final int favorite = 0x7f070216;

		public static final int favoriteIndexLayout = 0x7f0700c8;

		public static final int favorite_grid = 0x7f070056;

		public static final int favorite_layout = 0x7f07005f;

		public static final int feedback = 0x7f070097;

		public static final int feedback_content = 0x7f070061;

		public static final int feedback_date = 0x7f07020e;

		public static final int feedback_icon = 0x7f070099;

		public static final int feedback_listview = 0x7f070066;

		public static final int feedback_reply = 0x7f07020d;

		public static final int feedback_result_layout = 0x7f070065;

		public static final int feedback_submit = 0x7f070064;

		public static final int fill = 0x7f070014;

		public static final int firstView = 0x7f07017f;

		public static final int flowtip = 0x7f07016b;

		public static final int footer_text = 0x7f070254;

		public static final int forward_btn = 0x7f07003b;

		public static final int framelayout = 0x7f070020;

		public static final int fullPlayer = 0x7f0701bc;

		public static final int full_screen = 0x7f0700c3;

		public static final int gallery_menu_bar = 0x7f070039;

		public static final int gallery_recommend = 0x7f0702f8;

		public static final int getphonenumber_btn_verify = 0x7f0700d8;

		public static final int getphonenumber_introduce = 0x7f0700d6;

		public static final int getphonenumber_mobile = 0x7f0700d7;

		public static final int getphonenumber_verify_code = 0x7f0700d9;

		public static final int geye_name_tv = 0x7f0701ec;

		public static final int global_icon_iv = 0x7f0701fa;

		public static final int go_shoot = 0x7f070249;

		public static final int guid_btn = 0x7f070205;

		public static final int hand_shoot_content = 0x7f07025b;

		public static final int handlyshoot_gridview = 0x7f07024f;

		public static final int handlyshoot_title = 0x7f070246;

		public static final int head_bar = 0x7f0700e1;

		public static final int head_img = 0x7f07003f;

		public static final int help_img = 0x7f07003e;

		public static final int home_item_label = 0x7f0701fd;

		public static final int hot_city_lv = 0x7f070225;

		public static final int hotspot_btn = 0x7f0701c0;

		public static final int hrhs = 0x7f070347;

		public static final int icon_arrow_down_small = 0x7f07012d;

		public static final int icon_up_and_down = 0x7f070337;

		public static final int id = 0x7f0701e3;

		public static final int image = 0x7f0702e2;

		public static final int imageView1 = 0x7f0701f3;

		public static final int image_head = 0x7f0701b5;

		public static final int image_slide_page = 0x7f0702b7;

		public static final int image_type = 0x7f07025e;

		public static final int img = 0x7f070181;

		public static final int imgShare = 0x7f0701bb;

		public static final int imgView = 0x7f070024;

		public static final int img_thumbnail = 0x7f070264;

		public static final int index_grid_desc = 0x7f070059;

		public static final int index_grid_picture = 0x7f070057;

		public static final int install_app_progress = 0x7f070058;

		public static final int is_new = 0x7f070336;

		public static final int itemImage = 0x7f070242;

		public static final int itemText = 0x7f070243;

		public static final int item_layout = 0x7f0702d2;

		public static final int iv = 0x7f07016f;

		public static final int ivAppIcon = 0x7f0701d1;

		public static final int ivResult = 0x7f070178;

		public static final int keyword = 0x7f0702e9;

		public static final int keyword_container = 0x7f0702d4;

		public static final int l1 = 0x7f0701b9;

		public static final int l2 = 0x7f07018c;

		public static final int lastdate = 0x7f07021a;

		public static final int layout = 0x7f070285;

		public static final int layout_bar_image = 0x7f0702b9;

		public static final int layout_circle_images = 0x7f0702bb;

		public static final int layout_cycle_bottom = 0x7f070121;

		public static final int layout_map = 0x7f070122;

		public static final int layout_scr_bottom = 0x7f0702f2;

		public static final int layout_title_text = 0x7f0702b8;

		public static final int left_ib = 0x7f070149;

		public static final int level = 0x7f070339;

		public static final int light_ib = 0x7f070147;

		public static final int limg = 0x7f0701bd;

		public static final int line = 0x7f0702b2;

		public static final int linearLayout1 = 0x7f070142;

		public static final int linearLayout10 = 0x7f070151;

		public static final int linearLayout11 = 0x7f070153;

		public static final int linearLayout2 = 0x7f070143;

		public static final int linearLayout3 = 0x7f070148;

		public static final int linearLayout4 = 0x7f07014a;

		public static final int linearLayout5 = 0x7f07014e;

		public static final int linearLayout6 = 0x7f070150;

		public static final int linearLayout7 = 0x7f070144;

		public static final int linearLayout8 = 0x7f070146;

		public static final int linearLayout9 = 0x7f07014c;

		public static final int linearRoute = 0x7f0701c7;

		public static final int list1 = 0x7f0701d0;

		public static final int list_container = 0x7f07024e;

		public static final int list_ll = 0x7f07011b;

		public static final int list_view = 0x7f07008a;

		public static final int list_view_row = 0x7f070211;

		public static final int listview_desc = 0x7f070219;

		public static final int listview_detail = 0x7f070217;

		public static final int listview_image = 0x7f070213;

		public static final int listview_index = 0x7f07005d;

		public static final int listview_title = 0x7f070218;

		public static final int ll = 0x7f070155;

		public static final int llayout = 0x7f0700ab;

		public static final int llayout1 = 0x7f0701be;

		public static final int llayout2 = 0x7f0701c3;

		public static final int load_tv = 0x7f0701f5;

		public static final int load_video_pb = 0x7f0701f4;

		public static final int loading_bar = 0x7f070206;

		public static final int loading_progressbar = 0x7f070297;

		public static final int location_btn = 0x7f0701bf;

		public static final int location_name = 0x7f07000c;

		public static final int location_selector = 0x7f07000d;

		public static final int loction_loading = 0x7f0700cb;

		public static final int loction_loading_fail = 0x7f0700d1;

		public static final int login_btn_forget = 0x7f07008e;

		public static final int login_btn_login = 0x7f07008f;

		public static final int login_mobile = 0x7f07008c;

		public static final int login_password = 0x7f07008d;

		public static final int look_intro_btn = 0x7f0702f6;

		public static final int lukouno = 0x7f0701ba;

		public static final int mainContent = 0x7f0700c6;

		public static final int mainLayout = 0x7f0702de;

		public static final int mainRelativeLayout = 0x7f070237;

		public static final int main_ad_layout = 0x7f07011e;

		public static final int main_gridview_layout = 0x7f0702f0;

		public static final int main_layout = 0x7f070212;

		public static final int manager_icon = 0x7f070091;

		public static final int map_View = 0x7f0701c2;

		public static final int map_btn = 0x7f070140;

		public static final int map_layout = 0x7f07013f;

		public static final int map_play_btn = 0x7f07022b;

		public static final int map_surfing_flag = 0x7f07022a;

		public static final int map_surfing_name = 0x7f070229;

		public static final int map_surfing_type = 0x7f070228;

		public static final int map_view = 0x7f070185;

		public static final int marqueel = 0x7f070174;

		public static final int memo = 0x7f0701e2;

		public static final int menuBar = 0x7f070103;

		public static final int menuTitle = 0x7f0702cc;

		public static final int menuTitle1 = 0x7f0702c6;

		public static final int menu_bar = 0x7f070038;

		public static final int menu_container = 0x7f07000f;

		public static final int menu_container_bg = 0x7f0700c7;

		public static final int menu_container_fav = 0x7f0700c9;

		public static final int menu_item_eight = 0x7f070084;

		public static final int menu_item_five = 0x7f070081;

		public static final int menu_item_four = 0x7f07007a;

		public static final int menu_item_one = 0x7f070077;

		public static final int menu_item_seven = 0x7f070083;

		public static final int menu_item_six = 0x7f070082;

		public static final int menu_item_text_eight = 0x7f070089;

		public static final int menu_item_text_five = 0x7f070086;

		public static final int menu_item_text_four = 0x7f07007f;

		public static final int menu_item_text_one = 0x7f07007c;

		public static final int menu_item_text_seven = 0x7f070088;

		public static final int menu_item_text_six = 0x7f070087;

		public static final int menu_item_text_three = 0x7f07007e;

		public static final int menu_item_text_two = 0x7f07007d;

		public static final int menu_item_three = 0x7f070079;

		public static final int menu_item_title = 0x7f07031b;

		public static final int menu_item_two = 0x7f070078;

		public static final int middle_line = 0x7f07010b;

		public static final int mini_player = 0x7f0701b7;

		public static final int mobile = 0x7f070071;

		public static final int mode = 0x7f070194;

		public static final int modename = 0x7f070193;

		public static final int modetext = 0x7f070195;

		public static final int more = 0x7f0700d0;

		public static final int multiple_checkbox = 0x7f07020c;

		public static final int myExpandableLiseView = 0x7f0702c7;

		public static final int my_account_mobile = 0x7f070019;

		public static final int my_account_name = 0x7f070016;

		public static final int my_autograph = 0x7f070042;

		public static final int my_city = 0x7f0700c2;

		public static final int my_collect = 0x7f07032e;

		public static final int my_community = 0x7f07001c;

		public static final int my_nickname = 0x7f070041;

		public static final int my_notice = 0x7f07032a;

		public static final int my_pay = 0x7f07032b;

		public static final int my_relevance = 0x7f07032c;

		public static final int my_share = 0x7f07032d;

		public static final int my_skin = 0x7f07032f;

		public static final int myspinner = 0x7f070063;

		public static final int name = 0x7f07016c;

		public static final int name_and_phone = 0x7f07020b;

		public static final int netflow = 0x7f070180;

		public static final int new_pwd = 0x7f070049;

		public static final int newbie_guid_1 = 0x7f0700a6;

		public static final int newbie_guid_2 = 0x7f0700a7;

		public static final int newbie_guid_3 = 0x7f0700a8;

		public static final int newbie_guid_4 = 0x7f0700a9;

		public static final int newbie_guid_5 = 0x7f0700aa;

		public static final int news = 0x7f0702ec;

		public static final int news_big_collect = 0x7f070299;

		public static final int news_big_pic_listview = 0x7f07029e;

		public static final int news_bottom_bar = 0x7f070294;

		public static final int news_channel_bar = 0x7f070283;

		public static final int news_collect_btn = 0x7f070282;

		public static final int news_comment = 0x7f070298;

		public static final int news_comment_btn = 0x7f070280;

		public static final int news_comment_list = 0x7f070290;

		public static final int news_content_description = 0x7f07027e;

		public static final int news_content_pubdate = 0x7f07029f;

		public static final int news_content_title = 0x7f07027d;

		public static final int news_fontsize_btn = 0x7f070281;

		public static final int news_gridview = 0x7f070011;

		public static final int news_image_gallery = 0x7f0702a1;

		public static final int news_list_picture = 0x7f07027c;

		public static final int news_listview = 0x7f07028d;

		public static final int news_loading_content = 0x7f070291;

		public static final int news_loading_more = 0x7f0702a0;

		public static final int news_more_listview = 0x7f07029c;

		public static final int news_no_more_img = 0x7f07029d;

		public static final int news_picture = 0x7f0702a2;

		public static final int news_return = 0x7f070295;

		public static final int news_share_btn = 0x7f07027f;

		public static final int news_title = 0x7f070296;

		public static final int news_title_bar = 0x7f07028c;

		public static final int news_top_and_bottom = 0x7f070293;

		public static final int news_webview = 0x7f070012;

		public static final int news_zw_pic = 0x7f0702a3;

		public static final int nick_name = 0x7f070338;

		public static final int noData = 0x7f07008b;

		public static final int no_collect = 0x7f07028e;

		public static final int no_data = 0x7f07031f;

		public static final int no_feedback_reply = 0x7f070067;

		public static final int noti = 0x7f0701af;

		public static final int notice = 0x7f0702dd;

		public static final int notice_author = 0x7f0700b2;

		public static final int notice_bottom = 0x7f070329;

		public static final int notice_content = 0x7f0700b5;

		public static final int notice_content_progress = 0x7f0702aa;

		public static final int notice_date = 0x7f0700b1;

		public static final int notice_expand = 0x7f0702af;

		public static final int notice_icon = 0x7f070221;

		public static final int notice_img = 0x7f0700b4;

		public static final int notice_layout = 0x7f070345;

		public static final int notice_line = 0x7f0700b3;

		public static final int notice_list = 0x7f0702b3;

		public static final int notice_list_content = 0x7f0702ab;

		public static final int notice_progress = 0x7f0702b6;

		public static final int notice_progressbar = 0x7f0702b1;

		public static final int notice_pubdate = 0x7f0702ae;

		public static final int notice_return = 0x7f0702b0;

		public static final int notice_subhead_title = 0x7f0700b0;

		public static final int notice_title = 0x7f0700af;

		public static final int notice_title_layout = 0x7f0700ae;

		public static final int notification = 0x7f070092;

		public static final int notification_desc = 0x7f070320;

		public static final int notification_frequency = 0x7f0700bf;

		public static final int notification_frequency_text = 0x7f0700c0;

		public static final int notification_icon = 0x7f070094;

		public static final int notification_listview = 0x7f0700ac;

		public static final int notification_new = 0x7f070220;

		public static final int notification_nodata = 0x7f0700ad;

		public static final int notification_resident_btn = 0x7f0700ba;

		public static final int notification_resident_switch = 0x7f0700b9;

		public static final int notification_shake = 0x7f0700bd;

		public static final int notification_shake_btn = 0x7f0700be;

		public static final int notification_sound = 0x7f0700bb;

		public static final int notification_sound_btn = 0x7f0700bc;

		public static final int notification_timeinterval = 0x7f0700b6;

		public static final int notification_timeinterval_btn = 0x7f0700b8;

		public static final int notification_timeinterval_text = 0x7f0700b7;

		public static final int num_stop = 0x7f0701e5;

		public static final int old_pwd = 0x7f070048;

		public static final int os_require = 0x7f07006b;

		public static final int page_index = 0x7f070327;

		public static final int paly_lay_btn = 0x7f070227;

		public static final int perosn_top = 0x7f0700a1;

		public static final int person_notice = 0x7f0700a2;

		public static final int person_notice_gallery = 0x7f070326;

		public static final int person_notice_nodata = 0x7f0700a3;

		public static final int person_notice_title = 0x7f070335;

		public static final int phone = 0x7f0701d6;

		public static final int phoneiv = 0x7f070171;

		public static final int place_group_indicator = 0x7f0702ca;

		public static final int place_textview = 0x7f0702c9;

		public static final int play_btn = 0x7f070117;

		public static final int play_icon = 0x7f07019d;

		public static final int play_title_bar_ll = 0x7f0701ea;

		public static final int playerline = 0x7f0701b8;

		public static final int pop_image = 0x7f0701c6;

		public static final int progress_tip = 0x7f0700cc;

		public static final int province_listview = 0x7f0700d2;

		public static final int publish = 0x7f070241;

		public static final int pullDownFromTop = 0x7f070000;

		public static final int pullUpFromBottom = 0x7f070001;

		public static final int pull_to_refresh_image = 0x7f0702bd;

		public static final int pull_to_refresh_progress = 0x7f0702be;

		public static final int pull_to_refresh_text = 0x7f0702bc;

		public static final int push_icon = 0x7f070096;

		public static final int push_settings = 0x7f070095;

		public static final int query_button = 0x7f0701c4;

		public static final int qwtj = 0x7f070349;

		public static final int recommend_column = 0x7f070074;

		public static final int recommend_listview = 0x7f070075;

		public static final int refresh = 0x7f0701b0;

		public static final int refresh_icon = 0x7f07019e;

		public static final int register = 0x7f07033c;

		public static final int register_email = 0x7f0700dd;

		public static final int register_password = 0x7f0700db;

		public static final int register_password_again = 0x7f0700dc;

		public static final int register_username = 0x7f0700da;

		public static final int relativeLayout1 = 0x7f0701ee;

		public static final int relativeLayout2 = 0x7f0701f0;

		public static final int relevance_detail_content = 0x7f07031c;

		public static final int retry_pwd = 0x7f07004a;

		public static final int returnButton = 0x7f0702c5;

		public static final int retweeted_image = 0x7f07026b;

		public static final int retweeted_status = 0x7f070269;

		public static final int retweeted_text = 0x7f07026a;

		public static final int right_ib = 0x7f07014f;

		public static final int road = 0x7f070196;

		public static final int road_add = 0x7f07018f;

		public static final int road_icon = 0x7f07019c;

		public static final int road_lv = 0x7f0702c3;

		public static final int road_nt = 0x7f07019b;

		public static final int roadname = 0x7f07018e;

		public static final int roadname1 = 0x7f07018d;

		public static final int root = 0x7f0701b4;

		public static final int rootId = 0x7f070060;

		public static final int route_cancel = 0x7f070191;

		public static final int route_name = 0x7f0701a6;

		public static final int route_name1 = 0x7f0701a5;

		public static final int route_plan = 0x7f0701c1;

		public static final int route_sure = 0x7f070190;

		public static final int routename = 0x7f0701a1;

		public static final int routetitle = 0x7f070198;

		public static final int screenChange = 0x7f07034e;

		public static final int scroll_layout = 0x7f0700a5;

		public static final int scroll_view = 0x7f070325;

		public static final int search = 0x7f070183;

		public static final int searchBtn = 0x7f0701ce;

		public static final int search_bar = 0x7f0700e2;

		public static final int search_btn = 0x7f070201;

		public static final int search_container = 0x7f0700e0;

		public static final int search_count_tv = 0x7f0702d0;

		public static final int search_edit = 0x7f0702b4;

		public static final int search_edt = 0x7f070200;

		public static final int search_img = 0x7f0702b5;

		public static final int search_item_distance = 0x7f0702d3;

		public static final int search_key_tv = 0x7f0702cf;

		public static final int search_keyword = 0x7f0700de;

		public static final int search_layout = 0x7f0701ff;

		public static final int search_listview = 0x7f0702ad;

		public static final int search_lv = 0x7f0702d1;

		public static final int search_status = 0x7f0702ac;

		public static final int see_recently = 0x7f0702eb;

		public static final int select_item = 0x7f070284;

		public static final int select_layout = 0x7f0702bf;

		public static final int select_listview = 0x7f0700e3;

		public static final int send = 0x7f0701e1;

		public static final int send_comments = 0x7f07022d;

		public static final int send_comments_cancel = 0x7f070279;

		public static final int send_comments_content = 0x7f070278;

		public static final int send_comments_mobile = 0x7f070277;

		public static final int send_comments_ok = 0x7f07027a;

		public static final int send_shoot = 0x7f070257;

		public static final int send_shoot_content = 0x7f0702dc;

		public static final int send_shoot_title = 0x7f0702db;

		public static final int share = 0x7f07009a;

		public static final int share_icon = 0x7f07009b;

		public static final int shoot_add = 0x7f0702d5;

		public static final int shoot_all = 0x7f0702d7;

		public static final int shoot_click_count = 0x7f07023c;

		public static final int shoot_comments = 0x7f070235;

		public static final int shoot_comments_content = 0x7f070232;

		public static final int shoot_comments_list = 0x7f07022e;

		public static final int shoot_comments_mobile = 0x7f070230;

		public static final int shoot_comments_not_data = 0x7f07022f;

		public static final int shoot_comments_pubdate = 0x7f070231;

		public static final int shoot_comments_title = 0x7f07022c;

		public static final int shoot_home_image = 0x7f07026e;

		public static final int shoot_home_item_author = 0x7f070270;

		public static final int shoot_home_item_clickcount = 0x7f070273;

		public static final int shoot_home_item_date = 0x7f070271;

		public static final int shoot_home_item_desc = 0x7f070272;

		public static final int shoot_home_layout = 0x7f07026f;

		public static final int shoot_hot = 0x7f0702d8;

		public static final int shoot_listview = 0x7f0702e0;

		public static final int shoot_loading = 0x7f0702e1;

		public static final int shoot_more_loading = 0x7f070252;

		public static final int shoot_my = 0x7f0702d9;

		public static final int shoot_new = 0x7f07024b;

		public static final int shoot_notice = 0x7f070260;

		public static final int shoot_save = 0x7f070236;

		public static final int shoot_sina = 0x7f07024d;

		public static final int shoot_tab_container = 0x7f0702d6;

		public static final int shoot_trend = 0x7f07024c;

		public static final int shootdescription_des = 0x7f07023d;

		public static final int shootdescription_pic = 0x7f07023a;

		public static final int show_name = 0x7f070210;

		public static final int show_name_tv = 0x7f0702f1;

		public static final int sign_in = 0x7f070331;

		public static final int sina_topic_ceate_at = 0x7f07026c;

		public static final int sina_topic_container = 0x7f070250;

		public static final int sina_topic_list = 0x7f070251;

		public static final int sina_topic_source = 0x7f07026d;

		public static final int sina_topic_text = 0x7f070267;

		public static final int sina_topic_thumbnail = 0x7f070268;

		public static final int sina_topic_user_icon = 0x7f070265;

		public static final int sina_topic_user_name = 0x7f070266;

		public static final int sina_weibo = 0x7f070274;

		public static final int sina_weibo_text = 0x7f070275;

		public static final int skin_listview = 0x7f0700e5;

		public static final int sms_share_tx = 0x7f0700e6;

		public static final int snapshot_category_bar = 0x7f07024a;

		public static final int snapshot_text = 0x7f070247;

		public static final int snapshot_toast_progressbar = 0x7f070248;

		public static final int sootdescription_author = 0x7f070238;

		public static final int sootdescription_date = 0x7f070239;

		public static final int space = 0x7f070187;

		public static final int spinner1 = 0x7f0701e6;

		public static final int spinner2 = 0x7f0701e8;

		public static final int spinner3 = 0x7f0701e9;

		public static final int splash_image = 0x7f070003;

		public static final int splashscreen = 0x7f070173;

		public static final int star = 0x7f070215;

		public static final int start = 0x7f070010;

		public static final int start_img = 0x7f07016d;

		public static final int start_location = 0x7f0701c8;

		public static final int stroke = 0x7f070013;

		public static final int sub_channel = 0x7f07031d;

		public static final int submit_account = 0x7f070344;

		public static final int surface_view = 0x7f0701f1;

		public static final int surfing_btn = 0x7f07009f;

		public static final int surfing_name = 0x7f0701fc;

		public static final int surfing_type = 0x7f0701fb;

		public static final int surfingscene = 0x7f07009e;

		public static final int sx_video_1 = 0x7f0700ea;

		public static final int sx_video_10 = 0x7f0700f3;

		public static final int sx_video_11 = 0x7f0700f4;

		public static final int sx_video_12 = 0x7f0700f5;

		public static final int sx_video_13 = 0x7f0700f6;

		public static final int sx_video_14 = 0x7f0700f7;

		public static final int sx_video_15 = 0x7f0700f8;

		public static final int sx_video_16 = 0x7f0700f9;

		public static final int sx_video_2 = 0x7f0700eb;

		public static final int sx_video_3 = 0x7f0700ec;

		public static final int sx_video_4 = 0x7f0700ed;

		public static final int sx_video_5 = 0x7f0700ee;

		public static final int sx_video_6 = 0x7f0700ef;

		public static final int sx_video_7 = 0x7f0700f0;

		public static final int sx_video_8 = 0x7f0700f1;

		public static final int sx_video_9 = 0x7f0700f2;

		public static final int sync = 0x7f07025f;

		public static final int tab_container = 0x7f07005a;

		public static final int tab_content = 0x7f0702da;

		public static final int tab_one = 0x7f07005b;

		public static final int tab_two = 0x7f07005c;

		public static final int tabcontent = 0x7f0702e8;

		public static final int tablayout = 0x7f0702e6;

		public static final int tableLayout = 0x7f070305;

		public static final int tabs = 0x7f0702e7;

		public static final int technology_support = 0x7f07006d;

		public static final int technology_support_email = 0x7f070070;

		public static final int technology_support_qq = 0x7f07006f;

		public static final int temperature = 0x7f070177;

		public static final int temperaturememo = 0x7f07017a;

		public static final int tencent_weibo = 0x7f07034b;

		public static final int tencent_weibo_text = 0x7f07034c;

		public static final int text1 = 0x7f0701a0;

		public static final int textView1 = 0x7f0701d3;

		public static final int textView2 = 0x7f0701e7;

		public static final int textcontent = 0x7f0701e0;

		public static final int tip = 0x7f070172;

		public static final int tip_text = 0x7f07005e;

		public static final int tips = 0x7f07015b;

		public static final int title = 0x7f0701b6;

		public static final int titleBar = 0x7f0702cb;

		public static final int titleBar1 = 0x7f0702c4;

		public static final int title_content_1 = 0x7f070262;

		public static final int title_content_2 = 0x7f070263;

		public static final int title_notice = 0x7f070261;

		public static final int title_tv = 0x7f07013e;

		public static final int toast_message = 0x7f070234;

		public static final int toast_progressbar = 0x7f070233;

		public static final int todayLayout = 0x7f070106;

		public static final int today_date = 0x7f07010a;

		public static final int today_img = 0x7f070107;

		public static final int today_templature = 0x7f070109;

		public static final int today_weather_type = 0x7f070108;

		public static final int tomorrow_date = 0x7f07010f;

		public static final int tomorrow_img = 0x7f07010c;

		public static final int tomorrow_templature = 0x7f07010e;

		public static final int tomorrow_weather_type = 0x7f07010d;

		public static final int top = 0x7f070004;

		public static final int topBar = 0x7f070114;

		public static final int top_center = 0x7f070006;

		public static final int top_focus = 0x7f070072;

		public static final int top_layout = 0x7f0700c4;

		public static final int top_left = 0x7f070005;

		public static final int top_line = 0x7f0700c5;

		public static final int top_right = 0x7f070007;

		public static final int top_title = 0x7f070008;

		public static final int topbar = 0x7f070026;

		public static final int tqms = 0x7f07017d;

		public static final int traffic = 0x7f0701c5;

		public static final int transit = 0x7f0701cb;

		public static final int travel_btn = 0x7f070204;

		public static final int travel_collection_btn = 0x7f0702ef;

		public static final int travel_detail_iv = 0x7f0702f4;

		public static final int travel_eye_name = 0x7f0702f5;

		public static final int travel_gallery_recommend = 0x7f07011d;

		public static final int travel_geye_layout = 0x7f0702fa;

		public static final int travel_gridview_layout = 0x7f0702f9;

		public static final int travel_item_intro_tv = 0x7f0702fd;

		public static final int travel_lv = 0x7f0702f3;

		public static final int travel_surfing_distnct = 0x7f0702fc;

		public static final int travel_surfing_name = 0x7f0702fb;

		public static final int tv = 0x7f070168;

		public static final int tvAppName = 0x7f0701d2;

		public static final int tvSlideTitle = 0x7f0702ba;

		public static final int tv_more_title = 0x7f07028b;

		public static final int tv_title_first = 0x7f070286;

		public static final int tv_title_five = 0x7f07028a;

		public static final int tv_title_four = 0x7f070289;

		public static final int tv_title_second = 0x7f070287;

		public static final int tv_title_three = 0x7f070288;

		public static final int up_ib = 0x7f07014b;

		public static final int update_desc = 0x7f070055;

		public static final int update_tip = 0x7f070054;

		public static final int user_center = 0x7f07000e;

		public static final int user_center_account = 0x7f0700fa;

		public static final int user_center_account_icon = 0x7f0700fc;

		public static final int user_center_favorite = 0x7f0700ff;

		public static final int user_center_favorite_icon = 0x7f070100;

		public static final int user_center_feedback_count = 0x7f070098;

		public static final int user_center_login_tip = 0x7f0700fb;

		public static final int user_center_notice = 0x7f070045;

		public static final int user_center_notice_count = 0x7f070093;

		public static final int user_center_notice_icon = 0x7f0700fe;

		public static final int user_center_notification = 0x7f0700fd;

		public static final int user_head = 0x7f070330;

		public static final int username = 0x7f07004b;

		public static final int usually_grid = 0x7f070037;

		public static final int usually_layout = 0x7f070036;

		public static final int version = 0x7f07006a;

		public static final int version_icon = 0x7f07009c;

		public static final int version_name = 0x7f070050;

		public static final int version_name_new = 0x7f070051;

		public static final int video = 0x7f070197;

		public static final int videoView = 0x7f0700a0;

		public static final int video_control = 0x7f0701f6;

		public static final int video_iv = 0x7f0702fe;

		public static final int video_layout = 0x7f0702f7;

		public static final int video_listview = 0x7f070102;

		public static final int video_load_block = 0x7f0701f2;

		public static final int video_name_tv = 0x7f070300;

		public static final int video_play_block = 0x7f0701ef;

		public static final int video_play_iv = 0x7f0702ff;

		public static final int videotext = 0x7f070159;

		public static final int view_flipper = 0x7f0700a4;

		public static final int viewcontent = 0x7f07017e;

		public static final int viewflow = 0x7f070021;

		public static final int viewflowindic = 0x7f070023;

		public static final int vote_num = 0x7f0702df;

		public static final int walk = 0x7f0701cd;

		public static final int weather_desc = 0x7f07000b;

		public static final int weather_image = 0x7f07000a;

		public static final int weathermemo = 0x7f07017b;

		public static final int web = 0x7f070245;

		public static final int webview = 0x7f0702ce;

		public static final int widget_category_parent_favorite = 0x7f070318;

		public static final int widget_category_parent_favorite_textview = 0x7f07031a;

		public static final int widget_category_parent_icon = 0x7f070315;

		public static final int widget_category_parent_indicator = 0x7f070317;

		public static final int widget_category_parent_star = 0x7f070319;

		public static final int widget_category_parent_title = 0x7f070316;

		public static final int widget_container = 0x7f070033;

		public static final int widget_control = 0x7f070034;

		public static final int widget_tab_layout = 0x7f070035;

		public static final int write_blog_content = 0x7f07025a;

		public static final int write_blog_title = 0x7f070256;

		public static final int write_comment_root_view = 0x7f070276;

		public static final int wz_expandlistview = 0x7f07002c;

		public static final int wz_listview = 0x7f070116;

		public static final int wz_no_new = 0x7f070115;

		public static final int xwqxb = 0x7f070346;

		public static final int zoom_big_ib = 0x7f070145;

		public static final int zoom_small_ib = 0x7f070152;

		public static final int zw1 = 0x7f0702ed;

		public static final int zw2 = 0x7f0702ee;
	}

	public static final class layout {

		public static final int act_account_info = 0x7f030000;

		public static final int act_advertisingindex = 0x7f030001;

		public static final int act_advertisingindex_imgitem = 0x7f030002;

		public static final int act_apk_manager = 0x7f030003;

		public static final int act_break_rules = 0x7f030004;

		public static final int act_browser = 0x7f030005;

		public static final int act_category = 0x7f030006;

		public static final int act_change_information = 0x7f030007;

		public static final int act_change_mobile = 0x7f030008;

		public static final int act_change_password = 0x7f030009;

		public static final int act_change_username = 0x7f03000a;

		public static final int act_changemobile_newnumber = 0x7f03000b;

		public static final int act_city_list = 0x7f03000c;

		public static final int act_city_list_first = 0x7f03000d;

		public static final int act_download = 0x7f03000e;

		public static final int act_favorite = 0x7f03000f;

		public static final int act_favorite_grid = 0x7f030010;

		public static final int act_favorite_recent_used = 0x7f030011;

		public static final int act_favoriteindex = 0x7f030012;

		public static final int act_feedback = 0x7f030013;

		public static final int act_feedback_conversations = 0x7f030014;

		public static final int act_ffcs_about = 0x7f030015;

		public static final int act_forget_password = 0x7f030016;

		public static final int act_home = 0x7f030017;

		public static final int act_home_eight_menu_center = 0x7f030018;

		public static final int act_homeindex = 0x7f030019;

		public static final int act_keyword_listview = 0x7f03001a;

		public static final int act_login = 0x7f03001b;

		public static final int act_more = 0x7f03001c;

		public static final int act_mplayer = 0x7f03001d;

		public static final int act_my_notice_main = 0x7f03001e;

		public static final int act_my_relevance_main = 0x7f03001f;

		public static final int act_newbie_guid = 0x7f030020;

		public static final int act_notification = 0x7f030021;

		public static final int act_notification_detail = 0x7f030022;

		public static final int act_notification_setting = 0x7f030023;

		public static final int act_person_center_credit_main = 0x7f030024;

		public static final int act_person_center_main = 0x7f030025;

		public static final int act_platformpageindex = 0x7f030026;

		public static final int act_province_list = 0x7f030027;

		public static final int act_province_list_first = 0x7f030028;

		public static final int act_publicity = 0x7f030029;

		public static final int act_rank = 0x7f03002a;

		public static final int act_register = 0x7f03002b;

		public static final int act_search = 0x7f03002c;

		public static final int act_select_contact = 0x7f03002d;

		public static final int act_skin_manager = 0x7f03002e;

		public static final int act_sms_share = 0x7f03002f;

		public static final int act_sx_video_list = 0x7f030030;

		public static final int act_user_content = 0x7f030031;

		public static final int act_video_list = 0x7f030032;

		public static final int act_weather = 0x7f030033;

		public static final int act_welcome = 0x7f030034;

		public static final int act_ws_mplayer_layout = 0x7f030035;

		public static final int act_wz_list = 0x7f030036;

		public static final int action_info_activity = 0x7f030037;

		public static final int ad_rollingcycle = 0x7f030038;

		public static final int advertising_row = 0x7f030039;

		public static final int baidu_map_view = 0x7f03003a;

		public static final int car_search_layout = 0x7f03003b;

		public static final int change_city = 0x7f03003c;

		public static final int city_item = 0x7f03003d;

		public static final int collection_activity = 0x7f03003e;

		public static final int common_top_bar = 0x7f03003f;

		public static final int control_layout = 0x7f030040;

		public static final int cq_allroads = 0x7f030041;

		public static final int cq_allroads_d = 0x7f030042;

		public static final int cq_allroads_spinner = 0x7f030043;

		public static final int cq_allroadsvideo = 0x7f030044;

		public static final int cq_common_toast_panel = 0x7f030045;

		public static final int cq_direction = 0x7f030046;

		public static final int cq_drag_list_activity = 0x7f030047;

		public static final int cq_drag_list_item = 0x7f030048;

		public static final int cq_feedback = 0x7f030049;

		public static final int cq_feedback8500 = 0x7f03004a;

		public static final int cq_flowwaring = 0x7f03004b;

		public static final int cq_friend_d = 0x7f03004c;

		public static final int cq_hot_spot_item = 0x7f03004d;

		public static final int cq_hot_spot_list = 0x7f03004e;

		public static final int cq_hotroadarea = 0x7f03004f;

		public static final int cq_landscape_d = 0x7f030050;

		public static final int cq_landscape_info = 0x7f030051;

		public static final int cq_landscapevideo = 0x7f030052;

		public static final int cq_landscapevideolist = 0x7f030053;

		public static final int cq_landscapevideolist8500 = 0x7f030054;

		public static final int cq_landscapevideolist928 = 0x7f030055;

		public static final int cq_landscapevideolistxt882 = 0x7f030056;

		public static final int cq_left_in = 0x7f030057;

		public static final int cq_left_out = 0x7f030058;

		public static final int cq_lulutong_shuoming = 0x7f030059;

		public static final int cq_main_9930 = 0x7f03005a;

		public static final int cq_main_c8500 = 0x7f03005b;

		public static final int cq_main_i889 = 0x7f03005c;

		public static final int cq_main_i909 = 0x7f03005d;

		public static final int cq_main_landscape = 0x7f03005e;

		public static final int cq_main_mapbaidu = 0x7f03005f;

		public static final int cq_main_menu_player = 0x7f030060;

		public static final int cq_main_menu_user = 0x7f030061;

		public static final int cq_main_portrait = 0x7f030062;

		public static final int cq_main_r750 = 0x7f030063;

		public static final int cq_main_xt800 = 0x7f030064;

		public static final int cq_main_xt882 = 0x7f030065;

		public static final int cq_main_xt928 = 0x7f030066;

		public static final int cq_marker = 0x7f030067;

		public static final int cq_menu_lukou_list = 0x7f030068;

		public static final int cq_menulukou = 0x7f030069;

		public static final int cq_meunitem = 0x7f03006a;

		public static final int cq_meunitem_test = 0x7f03006b;

		public static final int cq_myluxian = 0x7f03006c;

		public static final int cq_myroad_add = 0x7f03006d;

		public static final int cq_myroad_add1 = 0x7f03006e;

		public static final int cq_myroad_d = 0x7f03006f;

		public static final int cq_myroad_del = 0x7f030070;

		public static final int cq_myroad_list = 0x7f030071;

		public static final int cq_myroad_list928 = 0x7f030072;

		public static final int cq_myroadspinner = 0x7f030073;

		public static final int cq_myroute_add = 0x7f030074;

		public static final int cq_myroute_del = 0x7f030075;

		public static final int cq_myroute_delete = 0x7f030076;

		public static final int cq_myroute_list = 0x7f030077;

		public static final int cq_myroute_list1 = 0x7f030078;

		public static final int cq_myroute_list2 = 0x7f030079;

		public static final int cq_myroute_list3 = 0x7f03007a;

		public static final int cq_myroute_no = 0x7f03007b;

		public static final int cq_myroute_operate = 0x7f03007c;

		public static final int cq_myroute_operate1 = 0x7f03007d;

		public static final int cq_myroute_sn = 0x7f03007e;

		public static final int cq_myroute_yes = 0x7f03007f;

		public static final int cq_myroutebtndown = 0x7f030080;

		public static final int cq_myroutebtnup = 0x7f030081;

		public static final int cq_myroutelistview = 0x7f030082;

		public static final int cq_myshoucang = 0x7f030083;

		public static final int cq_notification = 0x7f030084;

		public static final int cq_notiview = 0x7f030085;

		public static final int cq_oftenlook_d = 0x7f030086;

		public static final int cq_operation_d = 0x7f030087;

		public static final int cq_opinion_d = 0x7f030088;

		public static final int cq_park_d = 0x7f030089;

		public static final int cq_parking = 0x7f03008a;

		public static final int cq_parking_info = 0x7f03008b;

		public static final int cq_parking_list = 0x7f03008c;

		public static final int cq_parking_shuoming = 0x7f03008d;

		public static final int cq_peccancy_d = 0x7f03008e;

		public static final int cq_picture_item = 0x7f03008f;

		public static final int cq_player = 0x7f030090;

		public static final int cq_player_c8500 = 0x7f030091;

		public static final int cq_player_i909 = 0x7f030092;

		public static final int cq_player_s = 0x7f030093;

		public static final int cq_player_xt928 = 0x7f030094;

		public static final int cq_poi_search = 0x7f030095;

		public static final int cq_poisearch_d = 0x7f030096;

		public static final int cq_popview = 0x7f030097;

		public static final int cq_push_left_in = 0x7f030098;

		public static final int cq_push_left_out = 0x7f030099;

		public static final int cq_push_right_in = 0x7f03009a;

		public static final int cq_push_right_out = 0x7f03009b;

		public static final int cq_right_in = 0x7f03009c;

		public static final int cq_right_out = 0x7f03009d;

		public static final int cq_road_info_list = 0x7f03009e;

		public static final int cq_road_list_pic = 0x7f03009f;

		public static final int cq_routeplan = 0x7f0300a0;

		public static final int cq_search = 0x7f0300a1;

		public static final int cq_search_d = 0x7f0300a2;

		public static final int cq_selector_dialog_bg = 0x7f0300a3;

		public static final int cq_selectstartadr = 0x7f0300a4;

		public static final int cq_traffic_addcontactlist = 0x7f0300a5;

		public static final int cq_traffic_allroads = 0x7f0300a6;

		public static final int cq_traffic_allroads_d = 0x7f0300a7;

		public static final int cq_traffic_allroads_spinner = 0x7f0300a8;

		public static final int cq_traffic_allroadsvideo = 0x7f0300a9;

		public static final int cq_traffic_app_item = 0x7f0300aa;

		public static final int cq_traffic_app_item_new = 0x7f0300ab;

		public static final int cq_traffic_app_item_r750 = 0x7f0300ac;

		public static final int cq_traffic_coinfo = 0x7f0300ad;

		public static final int cq_traffic_common_toast_panel = 0x7f0300ae;

		public static final int cq_traffic_contact_list1 = 0x7f0300af;

		public static final int cq_traffic_dialcheck = 0x7f0300b0;

		public static final int cq_traffic_direction = 0x7f0300b1;

		public static final int cq_traffic_drag_list_activity = 0x7f0300b2;

		public static final int cq_traffic_drag_list_item = 0x7f0300b3;

		public static final int cq_traffic_feedback = 0x7f0300b4;

		public static final int cq_traffic_feedback8500 = 0x7f0300b5;

		public static final int cq_traffic_flowwaring = 0x7f0300b6;

		public static final int cq_traffic_friend_d = 0x7f0300b7;

		public static final int cq_traffic_help_info_list = 0x7f0300b8;

		public static final int cq_traffic_helpdrive = 0x7f0300b9;

		public static final int cq_traffic_hot_spot_item = 0x7f0300ba;

		public static final int cq_traffic_hot_spot_list = 0x7f0300bb;

		public static final int cq_traffic_hotroadarea = 0x7f0300bc;

		public static final int cq_traffic_landscape_d = 0x7f0300bd;

		public static final int cq_traffic_landscape_info = 0x7f0300be;

		public static final int cq_traffic_landscapevideo = 0x7f0300bf;

		public static final int cq_traffic_landscapevideolist = 0x7f0300c0;

		public static final int cq_traffic_landscapevideolist8500 = 0x7f0300c1;

		public static final int cq_traffic_landscapevideolist928 = 0x7f0300c2;

		public static final int cq_traffic_landscapevideolistxt882 = 0x7f0300c3;

		public static final int cq_traffic_left_in = 0x7f0300c4;

		public static final int cq_traffic_left_out = 0x7f0300c5;

		public static final int cq_traffic_lulutong_shuoming = 0x7f0300c6;

		public static final int cq_traffic_main_9930 = 0x7f0300c7;

		public static final int cq_traffic_main_c8500 = 0x7f0300c8;

		public static final int cq_traffic_main_i889 = 0x7f0300c9;

		public static final int cq_traffic_main_i909 = 0x7f0300ca;

		public static final int cq_traffic_main_landscape = 0x7f0300cb;

		public static final int cq_traffic_main_mapbaidu = 0x7f0300cc;

		public static final int cq_traffic_main_menu_player = 0x7f0300cd;

		public static final int cq_traffic_main_menu_user = 0x7f0300ce;

		public static final int cq_traffic_main_portrait = 0x7f0300cf;

		public static final int cq_traffic_main_r750 = 0x7f0300d0;

		public static final int cq_traffic_main_xt800 = 0x7f0300d1;

		public static final int cq_traffic_main_xt882 = 0x7f0300d2;

		public static final int cq_traffic_main_xt928 = 0x7f0300d3;

		public static final int cq_traffic_marker = 0x7f0300d4;

		public static final int cq_traffic_menu_lukou_list = 0x7f0300d5;

		public static final int cq_traffic_menulukou = 0x7f0300d6;

		public static final int cq_traffic_meunitem = 0x7f0300d7;

		public static final int cq_traffic_meunitem_test = 0x7f0300d8;

		public static final int cq_traffic_myluxian = 0x7f0300d9;

		public static final int cq_traffic_myroad_add = 0x7f0300da;

		public static final int cq_traffic_myroad_add1 = 0x7f0300db;

		public static final int cq_traffic_myroad_d = 0x7f0300dc;

		public static final int cq_traffic_myroad_del = 0x7f0300dd;

		public static final int cq_traffic_myroad_list = 0x7f0300de;

		public static final int cq_traffic_myroad_list928 = 0x7f0300df;

		public static final int cq_traffic_myroad_listi899 = 0x7f0300e0;

		public static final int cq_traffic_myroadspinner = 0x7f0300e1;

		public static final int cq_traffic_myroute_add = 0x7f0300e2;

		public static final int cq_traffic_myroute_del = 0x7f0300e3;

		public static final int cq_traffic_myroute_delete = 0x7f0300e4;

		public static final int cq_traffic_myroute_list = 0x7f0300e5;

		public static final int cq_traffic_myroute_list1 = 0x7f0300e6;

		public static final int cq_traffic_myroute_list2 = 0x7f0300e7;

		public static final int cq_traffic_myroute_list3 = 0x7f0300e8;

		public static final int cq_traffic_myroute_no = 0x7f0300e9;

		public static final int cq_traffic_myroute_operate = 0x7f0300ea;

		public static final int cq_traffic_myroute_operate1 = 0x7f0300eb;

		public static final int cq_traffic_myroute_sn = 0x7f0300ec;

		public static final int cq_traffic_myroute_yes = 0x7f0300ed;

		public static final int cq_traffic_myroutebtndown = 0x7f0300ee;

		public static final int cq_traffic_myroutebtnup = 0x7f0300ef;

		public static final int cq_traffic_myroutelistview = 0x7f0300f0;

		public static final int cq_traffic_myshoucang = 0x7f0300f1;

		public static final int cq_traffic_notification = 0x7f0300f2;

		public static final int cq_traffic_notiview = 0x7f0300f3;

		public static final int cq_traffic_oftenlook_d = 0x7f0300f4;

		public static final int cq_traffic_operation_d = 0x7f0300f5;

		public static final int cq_traffic_opinion_d = 0x7f0300f6;

		public static final int cq_traffic_park_d = 0x7f0300f7;

		public static final int cq_traffic_parking = 0x7f0300f8;

		public static final int cq_traffic_parking_info = 0x7f0300f9;

		public static final int cq_traffic_parking_list = 0x7f0300fa;

		public static final int cq_traffic_parking_shuoming = 0x7f0300fb;

		public static final int cq_traffic_peccancy_d = 0x7f0300fc;

		public static final int cq_traffic_player = 0x7f0300fd;

		public static final int cq_traffic_player_c8500 = 0x7f0300fe;

		public static final int cq_traffic_player_i889 = 0x7f0300ff;

		public static final int cq_traffic_player_i909 = 0x7f030100;

		public static final int cq_traffic_player_s = 0x7f030101;

		public static final int cq_traffic_player_xt928 = 0x7f030102;

		public static final int cq_traffic_poi_search = 0x7f030103;

		public static final int cq_traffic_poisearch_d = 0x7f030104;

		public static final int cq_traffic_popview = 0x7f030105;

		public static final int cq_traffic_push_left_in = 0x7f030106;

		public static final int cq_traffic_push_left_out = 0x7f030107;

		public static final int cq_traffic_push_right_in = 0x7f030108;

		public static final int cq_traffic_push_right_out = 0x7f030109;

		public static final int cq_traffic_right_in = 0x7f03010a;

		public static final int cq_traffic_right_out = 0x7f03010b;

		public static final int cq_traffic_road_info_list = 0x7f03010c;

		public static final int cq_traffic_road_list_pic = 0x7f03010d;

		public static final int cq_traffic_routeplan = 0x7f03010e;

		public static final int cq_traffic_search = 0x7f03010f;

		public static final int cq_traffic_search_d = 0x7f030110;

		public static final int cq_traffic_selector_dialog_bg = 0x7f030111;

		public static final int cq_traffic_selectstartadr = 0x7f030112;

		public static final int cq_traffic_shareback = 0x7f030113;

		public static final int cq_traffic_spinner = 0x7f030114;

		public static final int cq_traffic_succor = 0x7f030115;

		public static final int cq_traffic_suinfo = 0x7f030116;

		public static final int cq_traffic_transit_item = 0x7f030117;

		public static final int cq_traffic_user_contact_panel = 0x7f030118;

		public static final int cq_traffic_waring = 0x7f030119;

		public static final int cq_transit_item = 0x7f03011a;

		public static final int cq_user_contact_panel = 0x7f03011b;

		public static final int cq_waring = 0x7f03011c;

		public static final int dialog_community = 0x7f03011d;

		public static final int glsurface = 0x7f03011e;

		public static final int glsurface_control = 0x7f03011f;

		public static final int gridview_item_usually = 0x7f030120;

		public static final int home_item = 0x7f030121;

		public static final int icity_main_activity = 0x7f030122;

		public static final int inc_loading_bar = 0x7f030123;

		public static final int inc_loading_bar_white = 0x7f030124;

		public static final int listview_item_apklist = 0x7f030125;

		public static final int listview_item_check_box = 0x7f030126;

		public static final int listview_item_feedback_conversations = 0x7f030127;

		public static final int listview_item_province = 0x7f030128;

		public static final int listview_item_relevance = 0x7f030129;

		public static final int listview_item_row = 0x7f03012a;

		public static final int listview_item_row_favlist = 0x7f03012b;

		public static final int listview_item_row_nofavorite = 0x7f03012c;

		public static final int listview_item_row_order = 0x7f03012d;

		public static final int listview_item_wz = 0x7f03012e;

		public static final int main = 0x7f03012f;

		public static final int main_change_city = 0x7f030130;

		public static final int map_popup_window = 0x7f030131;

		public static final int nd_shoot_comments = 0x7f030132;

		public static final int nd_shoot_comments_listview_item = 0x7f030133;

		public static final int nd_shoot_customtoast_withmsg = 0x7f030134;

		public static final int nd_shoot_desc_listview_item = 0x7f030135;

		public static final int nd_shoot_description = 0x7f030136;

		public static final int nd_shoot_emotion_grid_item = 0x7f030137;

		public static final int nd_shoot_emotion_grid_view = 0x7f030138;

		public static final int nd_shoot_get_oauth = 0x7f030139;

		public static final int nd_shoot_handlyshoot = 0x7f03013a;

		public static final int nd_shoot_listview_footer = 0x7f03013b;

		public static final int nd_shoot_send_handy_shoot = 0x7f03013c;

		public static final int nd_shoot_sina_topic_3509_item = 0x7f03013d;

		public static final int nd_shoot_snapshot_home_item = 0x7f03013e;

		public static final int nd_shoot_sync_setting = 0x7f03013f;

		public static final int nd_shoot_write_shoot_comments = 0x7f030140;

		public static final int news_big_pic_listview_item = 0x7f030141;

		public static final int news_bottom = 0x7f030142;

		public static final int news_channel = 0x7f030143;

		public static final int news_collect = 0x7f030144;

		public static final int news_comment = 0x7f030145;

		public static final int news_content_loading_bar = 0x7f030146;

		public static final int news_description = 0x7f030147;

		public static final int news_header = 0x7f030148;

		public static final int news_img = 0x7f030149;

		public static final int news_list = 0x7f03014a;

		public static final int news_listview_item = 0x7f03014b;

		public static final int news_more = 0x7f03014c;

		public static final int news_more_listview_item = 0x7f03014d;

		public static final int news_more_loading_bar = 0x7f03014e;

		public static final int news_pic_description = 0x7f03014f;

		public static final int news_pic_listview_item = 0x7f030150;

		public static final int news_zw_listview_item = 0x7f030151;

		public static final int notice_content = 0x7f030152;

		public static final int notice_list_display = 0x7f030153;

		public static final int notice_listitem = 0x7f030154;

		public static final int notice_main = 0x7f030155;

		public static final int page_topic_news = 0x7f030156;

		public static final int pull_to_refresh_header = 0x7f030157;

		public static final int road_activity = 0x7f030158;

		public static final int road_place_list = 0x7f030159;

		public static final int road_place_list_child = 0x7f03015a;

		public static final int road_place_list_parent = 0x7f03015b;

		public static final int road_realtimeroad = 0x7f03015c;

		public static final int search_activity = 0x7f03015d;

		public static final int search_item = 0x7f03015e;

		public static final int search_pattern = 0x7f03015f;

		public static final int shoot_activity = 0x7f030160;

		public static final int shoot_add_activity = 0x7f030161;

		public static final int shoot_comments = 0x7f030162;

		public static final int shoot_comments_listview_item = 0x7f030163;

		public static final int shoot_description = 0x7f030164;

		public static final int shoot_hot_activity = 0x7f030165;

		public static final int shoot_listview_footer = 0x7f030166;

		public static final int shoot_listview_item = 0x7f030167;

		public static final int shoot_write_shoot_comments = 0x7f030168;

		public static final int tab_layout = 0x7f030169;

		public static final int tab_traffic_content = 0x7f03016a;

		public static final int test_main = 0x7f03016b;

		public static final int top = 0x7f03016c;

		public static final int travel_activity = 0x7f03016d;

		public static final int travel_detail_activity = 0x7f03016e;

		public static final int travel_item = 0x7f03016f;

		public static final int video_item = 0x7f030170;

		public static final int widget_break_rules_child_layout = 0x7f030171;

		public static final int widget_break_rules_parent_layout = 0x7f030172;

		public static final int widget_break_rules_table_layout = 0x7f030173;

		public static final int widget_car_search_layout = 0x7f030174;

		public static final int widget_category_child_item = 0x7f030175;

		public static final int widget_category_parent_item = 0x7f030176;

		public static final int widget_divider = 0x7f030177;

		public static final int widget_menu_bar_item = 0x7f030178;

		public static final int widget_my_relevance_life = 0x7f030179;

		public static final int widget_notification_item = 0x7f03017a;

		public static final int widget_person_center_channel = 0x7f03017b;

		public static final int widget_person_center_child_layout = 0x7f03017c;

		public static final int widget_person_center_credit_no_data = 0x7f03017d;

		public static final int widget_person_center_credit_rule = 0x7f03017e;

		public static final int widget_person_center_gallery_item = 0x7f03017f;

		public static final int widget_person_center_icity = 0x7f030180;

		public static final int widget_person_center_information = 0x7f030181;

		public static final int widget_person_center_no_data = 0x7f030182;

		public static final int widget_person_center_parent_layout = 0x7f030183;

		public static final int widget_person_center_table_layout = 0x7f030184;

		public static final int widget_person_notice_table_layout = 0x7f030185;

		public static final int xm_shoot_bind_xiamen_net = 0x7f030186;

		public static final int xm_shoot_comments = 0x7f030187;

		public static final int xm_shoot_comments_listview_item = 0x7f030188;

		public static final int xm_shoot_customtoast_withmsg = 0x7f030189;

		public static final int xm_shoot_description = 0x7f03018a;

		public static final int xm_shoot_emotion_grid_item = 0x7f03018b;

		public static final int xm_shoot_emotion_grid_view = 0x7f03018c;

		public static final int xm_shoot_get_oauth = 0x7f03018d;

		public static final int xm_shoot_handlyshoot = 0x7f03018e;

		public static final int xm_shoot_home_item = 0x7f03018f;

		public static final int xm_shoot_listview_footer = 0x7f030190;

		public static final int xm_shoot_send_handy_shoot = 0x7f030191;

		public static final int xm_shoot_sina_topic = 0x7f030192;

		public static final int xm_shoot_sina_topic_item = 0x7f030193;

		public static final int xm_shoot_sync_setting = 0x7f030194;

		public static final int xm_shoot_write_shoot_comments = 0x7f030195;

	}

	public static final class menu {

		public static final int control_play_menu = 0x7f0d0000;

		public static final int cq_traffic_main_menu = 0x7f0d0001;

		public static final int cq_traffic_player_menu = 0x7f0d0002;

		public static final int main_menu = 0x7f0d0003;

		public static final int play_menu = 0x7f0d0004;

		public static final int player_menu = 0x7f0d0005;
	}

	public static final class raw {

		public static final int cone = 0x7f060000;

		public static final int play_icon = 0x7f060001;
	}

	public static final class string {

		public static final int FJ_share_sms_tip = 0x7f090143;

		public static final int PoiSearch_d1 = 0x7f090208;

		public static final int PoiSearch_d2 = 0x7f090209;

		public static final int PoiSearch_d3 = 0x7f09020a;

		public static final int PoiSearch_d4 = 0x7f09020b;

		public static final int about = 0x7f090132;

		public static final int about_copyright1 = 0x7f090140;

		public static final int about_copyright2 = 0x7f090141;

		public static final int about_copyright_site = 0x7f090136;

		public static final int about_copyrightyear = 0x7f09013f;

		public static final int about_cq_copyright_site = 0x7f090137;

		public static final int about_cq_os_requirement = 0x7f090139;

		public static final int about_cq_technology_support_site = 0x7f09013b;

		public static final int about_cq_weibo = 0x7f090142;

		public static final int about_email = 0x7f09013d;

		public static final int about_os_requirement = 0x7f090138;

		public static final int about_qq = 0x7f09013c;

		public static final int about_technology_support_site = 0x7f09013a;

		public static final int about_us = 0x7f090135;

		public static final int about_us_content = 0x7f090133;

		public static final int about_version = 0x7f09013e;

		public static final int account = 0x7f090166;

		public static final int account_community_no = 0x7f090167;

		public static final int account_logout = 0x7f090169;

		public static final int account_logout_success = 0x7f090168;

		public static final int air = 0x7f0901e7;

		public static final int airmome = 0x7f0901e9;

		public static final int allraods_d = 0x7f0901fa;

		public static final int app_name = 0x7f0900c6;

		public static final int app_name2 = 0x7f0901d1;

		public static final int booking = 0x7f0901dc;

		public static final int category_cancel_favorite = 0x7f0901c6;

		public static final int category_default_msg = 0x7f0901c8;

		public static final int category_default_url = 0x7f0901c9;

		public static final int category_favorite = 0x7f0901c5;

		public static final int category_goto = 0x7f0901c7;

		public static final int category_share = 0x7f0901c4;

		public static final int category_share_msg = 0x7f0901ca;

		public static final int change_mobile = 0x7f090183;

		public static final int change_mobile_changeing = 0x7f090192;

		public static final int change_mobile_checking = 0x7f09018c;

		public static final int change_mobile_introduce = 0x7f090184;

		public static final int change_mobile_mobile_empty = 0x7f090188;

		public static final int change_mobile_mobile_error = 0x7f090189;

		public static final int change_mobile_newnumber = 0x7f09018d;

		public static final int change_mobile_next = 0x7f090187;

		public static final int change_mobile_oldnumber = 0x7f090185;

		public static final int change_mobile_password = 0x7f090186;

		public static final int change_mobile_password_empty = 0x7f09018a;

		public static final int change_mobile_password_wrong = 0x7f09018b;

		public static final int change_mobile_save = 0x7f09018e;

		public static final int change_mobile_success = 0x7f090191;

		public static final int change_mobile_verify_code = 0x7f09018f;

		public static final int change_mobile_verify_code_empty = 0x7f090190;

		public static final int change_name = 0x7f09017d;

		public static final int change_name_hint = 0x7f09017f;

		public static final int change_name_input_diff_name = 0x7f090180;

		public static final int change_name_net_fail = 0x7f090181;

		public static final int change_name_save = 0x7f09017e;

		public static final int change_name_too_long = 0x7f090182;

		public static final int change_pwd = 0x7f090193;

		public static final int change_pwd_empty = 0x7f090195;

		public static final int change_pwd_new_pwd_empty = 0x7f090197;

		public static final int change_pwd_old_pwd_wrong = 0x7f090196;

		public static final int change_pwd_retry_pwd_empty = 0x7f090199;

		public static final int change_pwd_retry_pwd_nosame = 0x7f09019a;

		public static final int change_pwd_save = 0x7f090194;

		public static final int change_pwd_valid = 0x7f090198;

		public static final int channel_num = 0x7f0900ce;

		public static final int city_buiding = 0x7f090116;

		public static final int city_change = 0x7f090112;

		public static final int city_change_by_province = 0x7f090115;

		public static final int city_change_current_city = 0x7f090114;

		public static final int city_change_ing = 0x7f090113;

		public static final int common_add = 0x7f0900e1;

		public static final int common_http_loading = 0x7f0900da;

		public static final int common_loading = 0x7f0900d7;

		public static final int contact_no_data = 0x7f0901d0;

		public static final int cost = 0x7f090210;

		public static final int cq_about_us_content = 0x7f090134;

		public static final int d_1 = 0x7f0901ee;

		public static final int d_10 = 0x7f0901f7;

		public static final int d_11 = 0x7f0901f8;

		public static final int d_12 = 0x7f0901f9;

		public static final int d_2 = 0x7f0901ef;

		public static final int d_3 = 0x7f0901f0;

		public static final int d_4 = 0x7f0901f1;

		public static final int d_5 = 0x7f0901f2;

		public static final int d_6 = 0x7f0901f3;

		public static final int d_7 = 0x7f0901f4;

		public static final int d_8 = 0x7f0901f5;

		public static final int d_9 = 0x7f0901f6;

		public static final int default_city_code = 0x7f0900d6;

		public static final int default_city_name = 0x7f0900d5;

		public static final int dialtip = 0x7f0901e2;

		public static final int down_program_msg = 0x7f0901d8;

		public static final int download = 0x7f090123;

		public static final int download_btn_update = 0x7f090125;

		public static final int download_downloading = 0x7f090126;

		public static final int download_explain = 0x7f090127;

		public static final int download_manager = 0x7f0901cd;

		public static final int download_update_desc_hint = 0x7f090128;

		public static final int download_update_tip = 0x7f090124;

		public static final int download_version_name = 0x7f090129;

		public static final int download_version_name_new = 0x7f09012a;

		public static final int downprogram = 0x7f0901d9;

		public static final int exit = 0x7f0901e6;

		public static final int exit_cancel = 0x7f0900df;

		public static final int exit_confirm = 0x7f0901d4;

		public static final int exit_message = 0x7f0900de;

		public static final int exit_ok = 0x7f0900e0;

		public static final int exit_platform = 0x7f0901cc;

		public static final int exit_title = 0x7f0900dd;

		public static final int explain = 0x7f0901e5;

		public static final int fav = 0x7f0901da;

		public static final int fav_cancel = 0x7f09019d;

		public static final int fav_cancel_success = 0x7f09019e;

		public static final int fav_recent = 0x7f09019f;

		public static final int fav_recent_all = 0x7f0901a0;

		public static final int fav_recent_rec = 0x7f0901a1;

		public static final int favdel = 0x7f0901db;

		public static final int favorite = 0x7f0900db;

		public static final int feedback = 0x7f090213;

		public static final int feedback_default_reply = 0x7f090131;

		public static final int feedback_my = 0x7f090130;

		public static final int feedback_no_reply = 0x7f09012e;

		public static final int feedback_please_input_advice = 0x7f09012d;

		public static final int feedback_reply_fail = 0x7f09012f;

		public static final int feedback_sending = 0x7f09012b;

		public static final int feedback_success = 0x7f09012c;

		public static final int font_size = 0x7f0900be;

		public static final int forget = 0x7f09015c;

		public static final int forget_get_password = 0x7f090162;

		public static final int forget_get_password_fail = 0x7f090164;

		public static final int forget_get_password_success = 0x7f090163;

		public static final int forget_mobile_empty = 0x7f090160;

		public static final int forget_mobile_error = 0x7f090161;

		public static final int forget_password_info = 0x7f09015d;

		public static final int forget_phone_number = 0x7f09015e;

		public static final int forget_save = 0x7f090165;

		public static final int forget_username = 0x7f09015f;

		public static final int friend_d = 0x7f0901ff;

		public static final int global_exception_tips = 0x7f0901cb;

		public static final int hello = 0x7f090214;

		public static final int home_recommend = 0x7f0900e5;

		public static final int home_weather = 0x7f0900e6;

		public static final int icity_appname = 0x7f0900d4;

		public static final int intro = 0x7f09020e;

		public static final int intro1 = 0x7f09020f;

		public static final int landscape_d = 0x7f090200;

		public static final int load = 0x7f0901d3;

		public static final int loading = 0x7f0900c7;

		public static final int loc_citychanged_tips = 0x7f0901c3;

		public static final int location_loading = 0x7f0900d8;

		public static final int location_loading_fail = 0x7f0900d9;

		public static final int login = 0x7f090151;

		public static final int login_login_failed = 0x7f090159;

		public static final int login_mobile = 0x7f090152;

		public static final int login_mobile_empty = 0x7f090153;

		public static final int login_mobile_error = 0x7f09015b;

		public static final int login_no_account = 0x7f090158;

		public static final int login_not_mobile_number = 0x7f090154;

		public static final int login_os_wrong = 0x7f09015a;

		public static final int login_password_empty = 0x7f090155;

		public static final int login_process = 0x7f090157;

		public static final int login_success = 0x7f090156;

		public static final int longpush = 0x7f0901df;

		public static final int look_action_intro_str = 0x7f0900ca;

		public static final int look_intro_str = 0x7f0900c9;

		public static final int memo = 0x7f090212;

		public static final int menu_download_eight_image = 0x7f0900e3;

		public static final int menu_item_click_login_notice = 0x7f0901a2;

		public static final int menu_loading = 0x7f0900e2;

		public static final int menu_success = 0x7f0900e4;

		public static final int more_about = 0x7f09011e;

		public static final int more_download_manager = 0x7f090121;

		public static final int more_feedback = 0x7f09011a;

		public static final int more_push_settings = 0x7f090122;

		public static final int more_share = 0x7f09011b;

		public static final int more_share_gift = 0x7f09011c;

		public static final int more_share_tips_login = 0x7f09011d;

		public static final int more_skin = 0x7f090120;

		public static final int more_surfingscene = 0x7f09011f;

		public static final int more_version = 0x7f090117;

		public static final int more_version_checking = 0x7f090118;

		public static final int more_version_newest = 0x7f090119;

		public static final int mplayer_end = 0x7f0901a4;

		public static final int mplayer_error = 0x7f0901a3;

		public static final int myroad_d1 = 0x7f090202;

		public static final int myroad_d2 = 0x7f090203;

		public static final int myroad_d3 = 0x7f090204;

		public static final int myroad_d4 = 0x7f090205;

		public static final int myroad_d5 = 0x7f090206;

		public static final int myroad_del = 0x7f0901e0;

		public static final int myroad_no = 0x7f0901de;

		public static final int myroute_del = 0x7f0901e1;

		public static final int name = 0x7f09020d;

		public static final int nd_shoot_add_emmotion = 0x7f090030;

		public static final int nd_shoot_add_picture = 0x7f09002f;

		public static final int nd_shoot_add_picture_failed = 0x7f090031;

		public static final int nd_shoot_app_name = 0x7f09000e;

		public static final int nd_shoot_bind_account_waiting = 0x7f09001b;

		public static final int nd_shoot_cancel = 0x7f09004f;

		public static final int nd_shoot_city_changing = 0x7f090014;

		public static final int nd_shoot_click_count = 0x7f09002a;

		public static final int nd_shoot_comments_content_empty = 0x7f09004d;

		public static final int nd_shoot_comments_detail = 0x7f090040;

		public static final int nd_shoot_comments_list = 0x7f09003d;

		public static final int nd_shoot_content_pass = 0x7f090038;

		public static final int nd_shoot_disclaimer = 0x7f090011;

		public static final int nd_shoot_disclaimer_one = 0x7f090012;

		public static final int nd_shoot_disclaimer_two = 0x7f090013;

		public static final int nd_shoot_downloading = 0x7f09004b;

		public static final int nd_shoot_downloading_data = 0x7f090032;

		public static final int nd_shoot_downloading_fail = 0x7f09004e;

		public static final int nd_shoot_file_have_saved = 0x7f090045;

		public static final int nd_shoot_file_not_exist = 0x7f09004c;

		public static final int nd_shoot_loading_more = 0x7f090023;

		public static final int nd_shoot_loading_refresh = 0x7f090035;

		public static final int nd_shoot_network_connection_timeout = 0x7f090028;

		public static final int nd_shoot_network_error = 0x7f090026;

		public static final int nd_shoot_network_getmenu_error = 0x7f090029;

		public static final int nd_shoot_network_read_timeout = 0x7f090027;

		public static final int nd_shoot_no_bind_sina = 0x7f09001e;

		public static final int nd_shoot_no_comments = 0x7f090041;

		public static final int nd_shoot_noenoghtstorage = 0x7f09003b;

		public static final int nd_shoot_not_image_type = 0x7f090037;

		public static final int nd_shoot_not_inputed_advice = 0x7f09004a;

		public static final int nd_shoot_not_insert_picture = 0x7f09002e;

		public static final int nd_shoot_not_shoot_content = 0x7f090036;

		public static final int nd_shoot_nullstr = 0x7f090010;

		public static final int nd_shoot_pick_image_dialog_title = 0x7f090039;

		public static final int nd_shoot_picture_loading = 0x7f090033;

		public static final int nd_shoot_picture_loading_failed = 0x7f090034;

		public static final int nd_shoot_please_input_comment_content = 0x7f090042;

		public static final int nd_shoot_please_input_phone_number = 0x7f090049;

		public static final int nd_shoot_please_insert_sdcard = 0x7f090044;

		public static final int nd_shoot_publish = 0x7f090043;

		public static final int nd_shoot_refresh = 0x7f09003c;

		public static final int nd_shoot_release_sanpshot = 0x7f09000f;

		public static final int nd_shoot_save = 0x7f09003e;

		public static final int nd_shoot_save_picture_failed = 0x7f090047;

		public static final int nd_shoot_save_to = 0x7f090046;

		public static final int nd_shoot_send_comment = 0x7f090048;

		public static final int nd_shoot_send_failed = 0x7f09002d;

		public static final int nd_shoot_send_snapshot = 0x7f09001f;

		public static final int nd_shoot_send_success = 0x7f09002c;

		public static final int nd_shoot_sending = 0x7f09002b;

		public static final int nd_shoot_shoot_no_bind_sina = 0x7f090016;

		public static final int nd_shoot_slecte_picture_type = 0x7f09003a;

		public static final int nd_shoot_snapshot_new = 0x7f090020;

		public static final int nd_shoot_snapshot_new_3509 = 0x7f090024;

		public static final int nd_shoot_snapshot_sina_3509 = 0x7f090022;

		public static final int nd_shoot_snapshot_trend = 0x7f090021;

		public static final int nd_shoot_snapshot_trend_3509 = 0x7f090025;

		public static final int nd_shoot_sync_add = 0x7f090018;

		public static final int nd_shoot_sync_has_bind = 0x7f09001a;

		public static final int nd_shoot_sync_setting = 0x7f090017;

		public static final int nd_shoot_sync_to_sina_weibo = 0x7f090015;

		public static final int nd_shoot_sync_to_sina_weibo_success = 0x7f090019;

		public static final int nd_shoot_sync_to_tencent_weibo = 0x7f09001c;

		public static final int nd_shoot_sync_to_tencent_weibo_success = 0x7f09001d;

		public static final int nd_shoot_title = 0x7f09003f;

		public static final int network_error = 0x7f0900dc;

		public static final int newsTitle = 0x7f0900bc;

		public static final int news_building = 0x7f0900c2;

		public static final int news_cancel = 0x7f0900c0;

		public static final int news_collect = 0x7f0900bd;

		public static final int news_icity_news = 0x7f0900c3;

		public static final int news_loading_more = 0x7f0900c1;

		public static final int news_no_collect = 0x7f0900c5;

		public static final int news_ok = 0x7f0900bf;

		public static final int news_share = 0x7f0900c4;

		public static final int notice_cancel = 0x7f0901a8;

		public static final int notice_cancel_success = 0x7f0901a9;

		public static final int notice_loading = 0x7f09000c;

		public static final int notice_project = 0x7f090009;

		public static final int notice_road_notice = 0x7f09000a;

		public static final int notice_search_none = 0x7f09000d;

		public static final int notice_search_text = 0x7f09000b;

		public static final int notification_detail = 0x7f0901a7;

		public static final int notification_settings = 0x7f0901b1;

		public static final int notification_settings_frequency = 0x7f0901b0;

		public static final int notification_settings_frequency_switch = 0x7f0901af;

		public static final int notification_settings_resident_switch = 0x7f0901aa;

		public static final int notification_settings_shake_switch = 0x7f0901ac;

		public static final int notification_settings_sound_switch = 0x7f0901ab;

		public static final int notification_settings_timeinterval = 0x7f0901ae;

		public static final int notification_settings_timeinterval_switch = 0x7f0901ad;

		public static final int notification_title = 0x7f0901a6;

		public static final int nottelecom = 0x7f0901d7;

		public static final int oftenlook_d = 0x7f090201;

		public static final int ok = 0x7f0900c8;

		public static final int operation_d = 0x7f0901fb;

		public static final int opinion_d = 0x7f0901fe;

		public static final int opt = 0x7f0901e3;

		public static final int os_name = 0x7f0900d3;

		public static final int os_type = 0x7f0900d2;

		public static final int park_d = 0x7f0901fc;

		public static final int parkingaddr = 0x7f0901ed;

		public static final int parkingtime = 0x7f0901ec;

		public static final int peccancy_d = 0x7f090207;

		public static final int person_center_account = 0x7f0900f3;

		public static final int person_center_bulid = 0x7f090101;

		public static final int person_center_change_account = 0x7f0900fd;

		public static final int person_center_change_information = 0x7f0900f1;

		public static final int person_center_change_nickname = 0x7f0900fe;

		public static final int person_center_change_password = 0x7f0900f0;

		public static final int person_center_credit_and_level = 0x7f0900ff;

		public static final int person_center_credit_buy = 0x7f0900f2;

		public static final int person_center_hint_autograph = 0x7f09010c;

		public static final int person_center_hint_nickname = 0x7f09010b;

		public static final int person_center_layout_4 = 0x7f0900ef;

		public static final int person_center_life = 0x7f09010f;

		public static final int person_center_man = 0x7f090107;

		public static final int person_center_my_autograph = 0x7f090109;

		public static final int person_center_my_city = 0x7f0900f4;

		public static final int person_center_my_collect = 0x7f0900fa;

		public static final int person_center_my_head = 0x7f090103;

		public static final int person_center_my_nickname = 0x7f090105;

		public static final int person_center_my_notice = 0x7f0900f6;

		public static final int person_center_my_pay = 0x7f0900f7;

		public static final int person_center_my_relevance = 0x7f0900f8;

		public static final int person_center_my_sex = 0x7f090106;

		public static final int person_center_my_share = 0x7f0900f9;

		public static final int person_center_my_skin = 0x7f090102;

		public static final int person_center_pay = 0x7f090111;

		public static final int person_center_person_notice = 0x7f09010e;

		public static final int person_center_rule = 0x7f090100;

		public static final int person_center_save = 0x7f09010a;

		public static final int person_center_set_head = 0x7f090104;

		public static final int person_center_sign_in = 0x7f0900fb;

		public static final int person_center_sign_in_already = 0x7f0900fc;

		public static final int person_center_society = 0x7f090110;

		public static final int person_center_system_notice = 0x7f09010d;

		public static final int person_center_woman = 0x7f090108;

		public static final int person_center_wz_no_new = 0x7f0900f5;

		public static final int pull_to_refresh_pull_label = 0x7f090000;

		public static final int pull_to_refresh_refreshing_label = 0x7f090002;

		public static final int pull_to_refresh_release_label = 0x7f090001;

		public static final int pull_to_refresh_tap_label = 0x7f090003;

		public static final int rank_favorite_cancel = 0x7f09019b;

		public static final int rank_favorite_ok = 0x7f09019c;

		public static final int register = 0x7f09016a;

		public static final int register_email = 0x7f090172;

		public static final int register_get_verify_code_success = 0x7f090174;

		public static final int register_get_verify_running = 0x7f090173;

		public static final int register_input_again = 0x7f090171;

		public static final int register_mobile = 0x7f09016d;

		public static final int register_mobile_empty = 0x7f090175;

		public static final int register_mobile_error = 0x7f090176;

		public static final int register_password = 0x7f090170;

		public static final int register_password_empty = 0x7f090178;

		public static final int register_password_not_equal = 0x7f09017a;

		public static final int register_password_valid = 0x7f090179;

		public static final int register_running = 0x7f09017b;

		public static final int register_save = 0x7f09016b;

		public static final int register_success = 0x7f09017c;

		public static final int register_username = 0x7f09016f;

		public static final int register_v_mobile_desc = 0x7f09016c;

		public static final int register_verify_code = 0x7f09016e;

		public static final int register_verify_code_empty = 0x7f090177;

		public static final int road_app_name = 0x7f090005;

		public static final int road_count_str = 0x7f0900cc;

		public static final int road_loadmessage = 0x7f090006;

		public static final int road_location_error = 0x7f090008;

		public static final int road_place_list_fail = 0x7f090007;

		public static final int road_title = 0x7f090004;

		public static final int search = 0x7f0901e4;

		public static final int search_count_str = 0x7f0900cb;

		public static final int search_d = 0x7f0901fd;

		public static final int search_keyword_hint = 0x7f0900e7;

		public static final int server_error = 0x7f0901dd;

		public static final int service = 0x7f090211;

		public static final int share_content = 0x7f09014f;

		public static final int share_sms_add_contact = 0x7f090147;

		public static final int share_sms_contact = 0x7f090145;

		public static final int share_sms_contact_invalid_mobile = 0x7f09014c;

		public static final int share_sms_contact_null = 0x7f09014b;

		public static final int share_sms_contact_tips = 0x7f090146;

		public static final int share_sms_content = 0x7f090148;

		public static final int share_sms_select_contact = 0x7f09014d;

		public static final int share_sms_send = 0x7f090149;

		public static final int share_sms_send_success = 0x7f09014a;

		public static final int share_sms_tip = 0x7f090144;

		public static final int share_sure = 0x7f09014e;

		public static final int shoot_cancle = 0x7f090059;

		public static final int shoot_click_count = 0x7f090054;

		public static final int shoot_comments_detail = 0x7f090055;

		public static final int shoot_comments_list = 0x7f090052;

		public static final int shoot_content_pass = 0x7f09006e;

		public static final int shoot_disclaimer = 0x7f090069;

		public static final int shoot_disclaimer_one = 0x7f09006a;

		public static final int shoot_disclaimer_two = 0x7f09006b;

		public static final int shoot_downloading = 0x7f09005c;

		public static final int shoot_file_have_saved = 0x7f090060;

		public static final int shoot_hot_shoot = 0x7f090065;

		public static final int shoot_latest_shoot = 0x7f090064;

		public static final int shoot_loading = 0x7f090051;

		public static final int shoot_loading_more = 0x7f09005b;

		public static final int shoot_mobile_null = 0x7f090070;

		public static final int shoot_my_shoot = 0x7f090066;

		public static final int shoot_network_error = 0x7f09006c;

		public static final int shoot_no_comments = 0x7f090056;

		public static final int shoot_not_shoot_content = 0x7f09006d;

		public static final int shoot_pick_image_dialog_title = 0x7f09006f;

		public static final int shoot_please_fill_content = 0x7f090068;

		public static final int shoot_please_fill_title = 0x7f090067;

		public static final int shoot_please_input_comment_content = 0x7f090057;

		public static final int shoot_please_input_phone_number = 0x7f09005e;

		public static final int shoot_please_insert_sdcard = 0x7f09005f;

		public static final int shoot_publish = 0x7f090058;

		public static final int shoot_save_picture_failed = 0x7f090062;

		public static final int shoot_save_to = 0x7f090061;

		public static final int shoot_send_comment = 0x7f09005d;

		public static final int shoot_send_snapshot = 0x7f090063;

		public static final int shoot_title = 0x7f090053;

		public static final int shoot_vote = 0x7f090050;

		public static final int shoot_zero = 0x7f09005a;

		public static final int show_publicity = 0x7f0901a5;

		public static final int skin = 0x7f090150;

		public static final int space = 0x7f09020c;

		public static final int surfing_url = 0x7f0900cd;

		public static final int temperature = 0x7f0901e8;

		public static final int temperaturememo = 0x7f0901ea;

		public static final int tip_trains_list = 0x7f0901d2;

		public static final int travel_title = 0x7f0901c2;

		public static final int umeng_appkey = 0x7f0900d1;

		public static final int upload = 0x7f0901ce;

		public static final int upload_message = 0x7f0901cf;

		public static final int user_center = 0x7f0900e8;

		public static final int user_center_account = 0x7f0900ea;

		public static final int user_center_account_nologin = 0x7f0900ec;

		public static final int user_center_account_tip = 0x7f0900eb;

		public static final int user_center_favorite = 0x7f0900e9;

		public static final int user_center_notice = 0x7f0900ed;

		public static final int user_center_weizhang = 0x7f0900ee;

		public static final int validisfalse = 0x7f0901d6;

		public static final int version_name = 0x7f0900cf;

		public static final int version_name_update = 0x7f0900d0;

		public static final int waring = 0x7f0901d5;

		public static final int weathermemo = 0x7f0901eb;

		public static final int wz_acount = 0x7f0901b7;

		public static final int wz_action = 0x7f0901b5;

		public static final int wz_addr = 0x7f0901b4;

		public static final int wz_car_fen = 0x7f0901ba;

		public static final int wz_car_number = 0x7f0901b9;

		public static final int wz_car_remove = 0x7f0901bf;

		public static final int wz_car_remove_success = 0x7f0901c0;

		public static final int wz_car_times = 0x7f0901be;

		public static final int wz_car_yuan = 0x7f0901bb;

		public static final int wz_koufen = 0x7f0901b6;

		public static final int wz_message = 0x7f0901c1;

		public static final int wz_more = 0x7f0901b8;

		public static final int wz_please_input_car_number = 0x7f0901bc;

		public static final int wz_please_input_last_code = 0x7f0901bd;

		public static final int wz_time = 0x7f0901b3;

		public static final int wz_title = 0x7f0901b2;

		public static final int xm_shoot_back = 0x7f090093;

		public static final int xm_shoot_bgt = 0x7f090075;

		public static final int xm_shoot_bind = 0x7f090091;

		public static final int xm_shoot_bind_account = 0x7f09008b;

		public static final int xm_shoot_bind_account_connect_fail = 0x7f09009e;

		public static final int xm_shoot_bind_account_fail = 0x7f0900a1;

		public static final int xm_shoot_bind_account_name = 0x7f09008c;

		public static final int xm_shoot_bind_account_name_null = 0x7f09009b;

		public static final int xm_shoot_bind_account_pwd = 0x7f09008d;

		public static final int xm_shoot_bind_account_pwd_null = 0x7f09009c;

		public static final int xm_shoot_bind_account_success = 0x7f09009d;

		public static final int xm_shoot_bind_account_waiting = 0x7f09009a;

		public static final int xm_shoot_bind_notice = 0x7f090090;

		public static final int xm_shoot_cancel = 0x7f09008a;

		public static final int xm_shoot_click_count = 0x7f090085;

		public static final int xm_shoot_comments_content_empty = 0x7f0900a8;

		public static final int xm_shoot_comments_count = 0x7f090079;

		public static final int xm_shoot_comments_detail = 0x7f090086;

		public static final int xm_shoot_comments_list = 0x7f090082;

		public static final int xm_shoot_content_pass = 0x7f0900b7;

		public static final int xm_shoot_disclaimer = 0x7f09007f;

		public static final int xm_shoot_disclaimer_one = 0x7f090080;

		public static final int xm_shoot_disclaimer_two = 0x7f090081;

		public static final int xm_shoot_downloading = 0x7f0900a9;

		public static final int xm_shoot_downloading_data = 0x7f0900ab;

		public static final int xm_shoot_downloading_fail = 0x7f0900ac;

		public static final int xm_shoot_file_have_saved = 0x7f0900a5;

		public static final int xm_shoot_file_not_exist = 0x7f0900af;

		public static final int xm_shoot_hrhs = 0x7f090076;

		public static final int xm_shoot_loading_more = 0x7f09007c;

		public static final int xm_shoot_mypost = 0x7f090074;

		public static final int xm_shoot_network_connection_timeout = 0x7f0900ae;

		public static final int xm_shoot_network_error = 0x7f0900a2;

		public static final int xm_shoot_network_read_timeout = 0x7f0900ad;

		public static final int xm_shoot_new = 0x7f090072;

		public static final int xm_shoot_no_comments = 0x7f09007b;

		public static final int xm_shoot_noenoghtstorage = 0x7f0900bb;

		public static final int xm_shoot_not_image_type = 0x7f0900b6;

		public static final int xm_shoot_not_inputed_advice = 0x7f0900a3;

		public static final int xm_shoot_not_insert_picture = 0x7f0900b4;

		public static final int xm_shoot_not_shoot_content = 0x7f0900b5;

		public static final int xm_shoot_nullstr = 0x7f09007d;

		public static final int xm_shoot_onekey_reg = 0x7f090092;

		public static final int xm_shoot_pick_image_dialog_title = 0x7f0900ba;

		public static final int xm_shoot_picture_loading = 0x7f0900b0;

		public static final int xm_shoot_picture_loading_failed = 0x7f0900b1;

		public static final int xm_shoot_please_fill_content = 0x7f09007e;

		public static final int xm_shoot_please_input_comment_content = 0x7f090087;

		public static final int xm_shoot_please_input_news_name = 0x7f09008e;

		public static final int xm_shoot_please_input_news_pwd = 0x7f09008f;

		public static final int xm_shoot_please_input_phone_number = 0x7f090089;

		public static final int xm_shoot_please_insert_sdcard = 0x7f0900a4;

		public static final int xm_shoot_publish = 0x7f090088;

		public static final int xm_shoot_qwtj = 0x7f090078;

		public static final int xm_shoot_refresh = 0x7f0900aa;

		public static final int xm_shoot_reg_account_connnect_fail = 0x7f0900a0;

		public static final int xm_shoot_register_sucess = 0x7f09009f;

		public static final int xm_shoot_save = 0x7f090083;

		public static final int xm_shoot_save_picture_failed = 0x7f0900a7;

		public static final int xm_shoot_save_to = 0x7f0900a6;

		public static final int xm_shoot_send_comment = 0x7f09007a;

		public static final int xm_shoot_send_failed = 0x7f0900b3;

		public static final int xm_shoot_send_snapshot = 0x7f090071;

		public static final int xm_shoot_send_success = 0x7f0900b2;

		public static final int xm_shoot_sending = 0x7f0900b9;

		public static final int xm_shoot_shoot_no_bind_sina = 0x7f090098;

		public static final int xm_shoot_slecte_picture_type = 0x7f0900b8;

		public static final int xm_shoot_sync_add = 0x7f090095;

		public static final int xm_shoot_sync_has_bind = 0x7f090099;

		public static final int xm_shoot_sync_setting = 0x7f090094;

		public static final int xm_shoot_sync_to_sina_weibo = 0x7f090096;

		public static final int xm_shoot_sync_to_sina_weibo_success = 0x7f090097;

		public static final int xm_shoot_title = 0x7f090084;

		public static final int xm_shoot_trend = 0x7f090073;

		public static final int xm_shoot_xwqxb = 0x7f090077;

	}

	public static final class style {

		/** 对话框动画 **/
		public static final int ContentOverlay = 0x7f0a0024;

		/** 主题风格 **/
		public static final int Theme = 0x7f0a0022;
		public static final int Theme_CustomDialog = 0x7f0a0021;

		/** 无动画 **/
		public static final int noAnimation = 0x7f0a0023;

		/** 进度对话框 **/
		public static final int progress_dialog = 0x7f0a0020;

		/** 字体颜色 **/
		public static final int dark_brown_16sp = 0x7f0a001a;

		/** 字体颜色mm 白色 */
		public static final int global_eye_list_activity_word_white = 0x7f0a002a;
		public static final int black_12sp = 0x7f0a0008;
		public static final int black_14sp = 0x7f0a0009;
		public static final int black_15sp = 0x7f0a000a;
		public static final int black_16sp = 0x7f0a000b;
		public static final int black_18sp = 0x7f0a000c;
		public static final int black_20sp = 0x7f0a000d;
		public static final int black_22sp = 0x7f0a000e;
		public static final int black_24sp = 0x7f0a000f;
		public static final int black_26sp = 0x7f0a0010;
		public static final int black_28sp = 0x7f0a0011;
		public static final int black_2_16sp = 0x7f0a001b;
		public static final int blue_12sp = 0x7f0a001c;
		public static final int blue_14sp = 0x7f0a001d;
		public static final int blue_16sp = 0x7f0a001e;
		public static final int blue_18sp = 0x7f0a001f;
		public static final int dark_gray_14sp = 0x7f0a0013;
		public static final int dark_gray_16sp = 0x7f0a0012;
		public static final int gray_14sp = 0x7f0a0014;
		public static final int gray_16sp = 0x7f0a0015;
		public static final int gray_18sp = 0x7f0a0016;
		public static final int gray_20sp = 0x7f0a0017;
		public static final int light_gray_16sp = 0x7f0a0019;
		public static final int light_gray_18sp = 0x7f0a0018;
		public static final int white_10sp = 0x7f0a0001;
		public static final int white_14sp = 0x7f0a0002;
		public static final int white_15sp = 0x7f0a0003;
		public static final int white_16sp = 0x7f0a0004;
		public static final int white_18sp = 0x7f0a0005;
		public static final int white_20sp = 0x7f0a0006;
		public static final int white_24sp = 0x7f0a0007;
		/** 提示框字体 */
		public static final int global_eye_list_activity_word = 0x7f0a0029;

		/** 背景样式 **/
		public static final int background_color = 0x7f0a0000;

		/** 新版首页分類title **/
		public static final int title_txt_style = 0x7f0a0027;
		public static final int city_txt_style = 0x7f0a0028;

		/** 频道樣式 **/
		public static final int news_channel_text = 0x7f0a0025;
		public static final int news_transparent = 0x7f0a0026;
		/** 分类页3间改版 背景色 蓝色字 **/
		public static final int bluteFont = 0x7f0a002d;
		public static final int Transparent = 0x7f0a002f;
		public static final int selectorDialog = 0x7f0a002e;
		public static final int greentFont = 0x7f0a002c;
		public static final int global_geye_list_item = 0x7f0a002b;

	}

	public static final class styleable {

		/**
		 * <attr name="sidebuffer" format="integer" /> 可以被实现控制边缘长度的属性
		 */
		public static final int ViewFlow_sidebuffer = 0;
		public static final int[] ViewFlow = { 0x7f010004 };

		/** 下拉刷新 **/
		public static final int news_pullToRefresh_adapterViewBackground = 0;
		public static final int news_pullToRefresh_headerBackground = 1;
		public static final int news_pullToRefresh_headerTextColor = 2;
		public static final int news_pullToRefresh_mode = 3;
		public static final int[] news_pullToRefresh = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003 };

		public static final int Gallery_android_galleryItemBackground = 0;
		public static final int[] Gallery = { 0x0101004c };

		public static final int CircleFlowIndicator_activeColor = 0;

		public static final int CircleFlowIndicator_inactiveColor = 1;

		public static final int CircleFlowIndicator_radius = 2;

		public static final int CircleFlowIndicator_centered = 3;

		public static final int CircleFlowIndicator_fadeOut = 4;

		public static final int CircleFlowIndicator_inactiveType = 5;

		public static final int CircleFlowIndicator_activeType = 6;

		public static final int CircleFlowIndicator_circleSeparation = 7;

		public static final int CircleFlowIndicator_activeRadius = 8;

		public static final int[] CircleFlowIndicator = { 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
				0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d };
	}

	public static final class xml {
		public static final int car_type_map = 0x7f050000;
		/** 城市名称map */
		public static final int citycode_map = 0x7f050001;
		/** 省 map */
		public static final int province_code_map = 0x7f050002;
	}
}
