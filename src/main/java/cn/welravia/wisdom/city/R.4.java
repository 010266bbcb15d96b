package cn.welravia.wisdom.city;

public final class R {

    public static final class layout {
		public static final int act_select_contact = 2130903085;
		
        public static final int act_account_info = 2130903040;

        public static final int act_advertisingindex = 2130903041;

        public static final int act_advertisingindex_imgitem = 2130903042;

        public static final int act_apk_manager = 2130903043;

        public static final int act_break_rules = 2130903044;

        public static final int act_browser = 2130903045;

        public static final int act_category = 2130903046;

        public static final int act_change_information = 2130903047;

        public static final int act_change_mobile = 2130903048;

        public static final int act_change_password = 2130903049;

        public static final int act_change_username = 2130903050;

        public static final int act_changemobile_newnumber = 2130903051;

        public static final int act_city_list = 2130903052;

        public static final int act_city_list_first = 2130903053;

        public static final int act_download = 2130903054;

        public static final int act_favorite = 2130903055;

        public static final int act_favorite_grid = 2130903056;

        public static final int act_favorite_recent_used = 2130903057;

        public static final int act_favoriteindex = 2130903058;

        public static final int act_feedback = 2130903059;

        public static final int act_feedback_conversations = 2130903060;

        public static final int act_ffcs_about = 2130903061;

        public static final int act_forget_password = 2130903062;

        public static final int act_home_eight_menu_center = 2130903064;

        public static final int act_homeindex = 2130903065;

        public static final int act_keyword_listview = 2130903066;

        public static final int act_login = 2130903067;

        public static final int act_more = 2130903068;

        public static final int act_mplayer = 2130903069;

        public static final int act_my_notice_main = 2130903070;

        public static final int act_my_relevance_main = 2130903071;

        public static final int act_newbie_guid = 2130903072;

        public static final int act_notification = 2130903073;

        public static final int act_notification_detail = 2130903074;

        public static final int act_notification_setting = 2130903075;

        public static final int act_person_center_credit_main = 2130903076;

        public static final int act_person_center_main = 2130903077;

        public static final int act_platformpageindex = 2130903078;

        public static final int act_province_list = 2130903079;

        public static final int act_province_list_first = 2130903080;

        public static final int act_publicity = 2130903081;

        public static final int act_rank = 2130903082;

        public static final int act_register = 2130903083;

        public static final int act_search = 2130903084;

        public static final int act_skin_manager = 2130903086;

        public static final int act_sms_share = 2130903087;

        public static final int act_user_content = 2130903089;

        public static final int act_video_list = 2130903090;

        public static final int act_weather = 2130903091;

        public static final int act_welcome = 2130903092;

        public static final int act_wz_list = 2130903094;

        public static final int advertising_row = 2130903097;

        public static final int car_search_layout = 2130903099;


        public static final int dialog_community = 2130903325;

        public static final int gridview_item_usually = 2130903328;

        public static final int inc_loading_bar = 2130903331;

        public static final int listview_item_apklist = 2130903333;

        public static final int listview_item_check_box = 2130903334;

        public static final int listview_item_feedback_conversations = 2130903335;

        public static final int listview_item_province = 2130903336;

        public static final int listview_item_relevance = 2130903337;

        public static final int listview_item_row = 2130903338;

        public static final int listview_item_row_nofavorite = 2130903340;

        public static final int listview_item_row_order = 2130903341;

        public static final int listview_item_wz = 2130903342;

        public static final int search_pattern = 2130903391;

        public static final int tab_layout = 2130903401;

        public static final int tab_traffic_content = 2130903402;

        public static final int widget_break_rules_child_layout = 2130903409;

        public static final int widget_break_rules_parent_layout = 2130903410;

        public static final int widget_break_rules_table_layout = 2130903411;

        public static final int widget_category_child_item = 2130903413;

        public static final int widget_category_parent_item = 2130903414;

        public static final int widget_notification_item = 2130903418;

        public static final int widget_person_center_child_layout = 2130903420;

        public static final int widget_person_center_gallery_item = 2130903423;

        public static final int widget_person_center_parent_layout = 2130903427;

        public static final int cq_myroute_sn = 2130903166;
        
        public static final int  cq_myroute_yes = 2130903167;
        public static final int cq_myroutelistview = 2130903170;
        
        public static final int cq_oftenlook_d = 2130903174;
        
        public static final int cq_operation_d = 2130903175;
        public static final int cq_notification = 2130903172;
        public static final int cq_park_d = 2130903177;
        public static final int cq_parking = 2130903178;
        public static final int cq_myshoucang = 2130903171;
        public static final int cq_opinion_d = 2130903176;
        public static final int cq_myroutebtnup = 2130903169;
        public static final int cq_player_s = 2130903187;
        public static final int cq_poi_search = 2130903189;
        public static final int cq_poisearch_d = 2130903190;
        public static final int cq_peccancy_d = 2130903182;
        public static final int cq_myroutebtndown = 2130903168;
        public static final int cq_myroad_del = 2130903152;
        public static final int cq_road_info_list = 2130903198;
        public static final int cq_selectstartadr = 2130903204;
        public static final int cq_popview = 2130903191;
        public static final int cq_search = 2130903201;
        public static final int cq_search_d = 2130903202;
        public static final int cq_road_list_pic = 2130903199;
        
        public static final int cq_parking_list = 2130903180;
        public static final int cq_right_out = 2130903197;
        public static final int cq_parking_shuoming = 2130903181;
        public static final int cq_myroute_list = 2130903159;
        public static final int cq_picture_item = 2130903183;
        public static final int cq_right_in = 2130903196;
        public static final int cq_myroad_list = 2130903153;
        public static final int cq_myroad_list928 = 2130903154;
        public static final int cq_myroute_add = 2130903156;
        public static final int cq_notiview = 2130903173;
        public static final int cq_myroute_list3 = 2130903162;
        public static final int cq_traffic_addcontactlist = 2130903205;
        public static final int cq_parking_info = 2130903179;
        public static final int cq_myroute_list1 = 2130903160;
        public static final int cq_myroute_list2 = 2130903161;
        public static final int cq_player = 2130903184;
        public static final int cq_push_right_in = 2130903194;
        public static final int cq_myroute_del = 2130903157;
        public static final int cq_myroute_no = 2130903163;
        public static final int cq_myroute_delete = 2130903158;
        public static final int cq_push_left_in = 2130903192;
        public static final int cq_myroute_operate1 = 2130903165;
        public static final int cq_player_c8500 = 2130903185;
        public static final int cq_myroute_operate = 2130903164;
        public static final int cq_traffic_allroads = 2130903206;
        public static final int cq_player_i909 = 2130903186;
        public static final int cq_push_right_out = 2130903195;
        public static final int cq_player_xt928 = 2130903188;
        public static final int cq_push_left_out = 2130903193;
        public static final int cq_myroadspinner = 2130903155;
        public static final int cq_traffic_flowwaring = 2130903222;
        
        public static final int cq_traffic_main_landscape = 2130903243;
        public static final int cq_traffic_main_portrait = 2130903247;
        
         public static final int main = 2130903343;
         
        public static final int news_channel = 2130903363;
         public static final int top = 2130903404;
        public static final int cq_routeplan = 2130903200;
		
	 public static final int cq_traffic_menu_lukou_list = 2130903253;

         public static final int cq_traffic_lulutong_shuoming = 2130903238;

        public static final int cq_selector_dialog_bg = 2130903203;

        public static final int cq_traffic_allroads_d = 2130903207;

        public static final int cq_traffic_allroads_spinner = 2130903208;

        public static final int cq_traffic_allroadsvideo = 2130903209;

        public static final int cq_traffic_app_item = 2130903210;

        public static final int cq_traffic_app_item_new = 2130903211;

        public static final int cq_traffic_app_item_r750 = 2130903212;

        public static final int cq_traffic_coinfo = 2130903213;

        public static final int cq_traffic_common_toast_panel = 2130903214;

        public static final int cq_traffic_contact_list1 = 2130903215;

        public static final int cq_traffic_dialcheck = 2130903216;

        public static final int cq_traffic_direction = 2130903217;

        public static final int cq_traffic_drag_list_activity = 2130903218;

        public static final int cq_traffic_drag_list_item = 2130903219;

        public static final int cq_traffic_feedback = 2130903220;

        public static final int cq_traffic_feedback8500 = 2130903221;

        public static final int cq_traffic_friend_d = 2130903223;

        public static final int cq_traffic_help_info_list = 2130903224;

        public static final int cq_traffic_helpdrive = 2130903225;

        public static final int cq_traffic_hot_spot_item = 2130903226;

        public static final int cq_traffic_hot_spot_list = 2130903227;

        public static final int cq_traffic_hotroadarea = 2130903228;

        public static final int cq_traffic_landscape_d = 2130903229;

        public static final int cq_traffic_landscape_info = 2130903230;

        public static final int cq_traffic_landscapevideo = 2130903231;

        public static final int cq_traffic_landscapevideolist = 2130903232;

        public static final int cq_traffic_landscapevideolist8500 = 2130903233;

        public static final int cq_traffic_landscapevideolist928 = 2130903234;

        public static final int cq_traffic_landscapevideolistxt882 = 2130903235;

        public static final int cq_traffic_left_in = 2130903236;

        public static final int cq_traffic_left_out = 2130903237;

        public static final int cq_traffic_main_9930 = 2130903239;

        public static final int cq_traffic_main_c8500 = 2130903240;

        public static final int cq_traffic_main_i889 = 2130903241;

        public static final int cq_traffic_main_i909 = 2130903242;

        public static final int cq_traffic_main_mapbaidu = 2130903244;

        public static final int cq_traffic_main_menu_player = 2130903245;

        public static final int cq_traffic_main_menu_user = 2130903246;

        public static final int cq_traffic_main_r750 = 2130903248;

        public static final int cq_traffic_main_xt800 = 2130903249;

        public static final int cq_traffic_main_xt882 = 2130903250;

        public static final int cq_traffic_main_xt928 = 2130903251;

        public static final int cq_traffic_marker = 2130903252;

        public static final int cq_traffic_menulukou = 2130903254;

        public static final int cq_traffic_meunitem = 2130903255;

        public static final int cq_traffic_meunitem_test = 2130903256;

        public static final int cq_traffic_myluxian = 2130903257;

        public static final int cq_traffic_myroad_add = 2130903258;

        public static final int cq_traffic_myroad_add1 = 2130903259;

        public static final int cq_traffic_myroad_d = 2130903260;

        public static final int cq_traffic_myroad_del = 2130903261;

        public static final int cq_traffic_myroad_list = 2130903262;

        public static final int cq_traffic_myroad_list928 = 2130903263;

        public static final int cq_traffic_myroad_listi899 = 2130903264;

        public static final int cq_traffic_myroadspinner = 2130903265;

        public static final int cq_traffic_myroute_add = 2130903266;

        public static final int cq_traffic_myroute_del = 2130903267;

        public static final int cq_traffic_myroute_delete = 2130903268;

        public static final int cq_traffic_myroute_list = 2130903269;

        public static final int cq_traffic_myroute_list1 = 2130903270;

        public static final int cq_traffic_myroute_list2 = 2130903271;

        public static final int cq_traffic_myroute_list3 = 2130903272;

        public static final int cq_traffic_myroute_no = 2130903273;

        public static final int cq_traffic_myroute_operate = 2130903274;

        public static final int cq_traffic_myroute_operate1 = 2130903275;

        public static final int cq_traffic_myroute_sn = 2130903276;

        public static final int cq_traffic_myroute_yes = 2130903277;

        public static final int cq_traffic_myroutebtndown = 2130903278;

        public static final int cq_traffic_myroutebtnup = 2130903279;

        public static final int cq_traffic_myroutelistview = 2130903280;

        public static final int cq_traffic_myshoucang = 2130903281;

        public static final int cq_traffic_notification = 2130903282;

        public static final int cq_traffic_notiview = 2130903283;

        public static final int cq_traffic_oftenlook_d = 2130903284;

        public static final int cq_traffic_operation_d = 2130903285;

        public static final int cq_traffic_opinion_d = 2130903286;

        public static final int cq_traffic_park_d = 2130903287;

        public static final int cq_traffic_parking = 2130903288;

        public static final int cq_traffic_parking_info = 2130903289;

        public static final int cq_traffic_parking_list = 2130903290;

        public static final int cq_traffic_parking_shuoming = 2130903291;

        public static final int cq_traffic_peccancy_d = 2130903292;

        public static final int cq_traffic_player = 2130903293;

        public static final int cq_traffic_player_c8500 = 2130903294;

        public static final int cq_traffic_player_i889 = 2130903295;

        public static final int cq_traffic_player_i909 = 2130903296;

        public static final int cq_traffic_player_s = 2130903297;

        public static final int cq_traffic_player_xt928 = 2130903298;

        public static final int cq_traffic_poi_search = 2130903299;

        public static final int cq_traffic_poisearch_d = 2130903300;

        public static final int cq_traffic_popview = 2130903301;

        public static final int cq_traffic_push_left_in = 2130903302;

        public static final int cq_traffic_push_left_out = 2130903303;

        public static final int cq_traffic_push_right_in = 2130903304;

        public static final int cq_traffic_push_right_out = 2130903305;

        public static final int cq_traffic_right_in = 2130903306;

        public static final int cq_traffic_right_out = 2130903307;

        public static final int cq_traffic_road_info_list = 2130903308;

        public static final int cq_traffic_road_list_pic = 2130903309;

        public static final int cq_traffic_routeplan = 2130903310;

        public static final int cq_traffic_search = 2130903311;

        public static final int cq_traffic_search_d = 2130903312;

        public static final int cq_traffic_selector_dialog_bg = 2130903313;

        public static final int cq_traffic_selectstartadr = 2130903314;

        public static final int cq_traffic_shareback = 2130903315;

        public static final int cq_traffic_spinner = 2130903316;

        public static final int cq_traffic_succor = 2130903317;

        public static final int cq_traffic_suinfo = 2130903318;

        public static final int cq_traffic_transit_item = 2130903319;

        public static final int cq_traffic_user_contact_panel = 2130903320;

        public static final int cq_traffic_waring = 2130903321;

        public static final int cq_transit_item = 2130903322;

        public static final int cq_user_contact_panel = 2130903323;

        public static final int cq_waring = 2130903324;

        public static final int glsurface = 2130903326;

        public static final int glsurface_control = 2130903327;

        public static final int home_item = 2130903329;

        public static final int icity_main_activity = 2130903330;

        public static final int inc_loading_bar_white = 2130903332;

        public static final int listview_item_row_favlist = 2130903339;

        public static final int main_change_city = 2130903344;

        public static final int map_popup_window = 2130903345;

        public static final int nd_shoot_comments = 2130903346;

        public static final int nd_shoot_comments_listview_item = 2130903347;

        public static final int nd_shoot_customtoast_withmsg = 2130903348;

        public static final int nd_shoot_desc_listview_item = 2130903349;

        public static final int nd_shoot_description = 2130903350;

        public static final int nd_shoot_emotion_grid_item = 2130903351;

        public static final int nd_shoot_emotion_grid_view = 2130903352;

        public static final int nd_shoot_get_oauth = 2130903353;

        public static final int nd_shoot_handlyshoot = 2130903354;

        public static final int nd_shoot_listview_footer = 2130903355;

        public static final int nd_shoot_send_handy_shoot = 2130903356;

        public static final int nd_shoot_sina_topic_3509_item = 2130903357;

        public static final int nd_shoot_snapshot_home_item = 2130903358;

        public static final int nd_shoot_sync_setting = 2130903359;

        public static final int nd_shoot_write_shoot_comments = 2130903360;

        public static final int news_big_pic_listview_item = 2130903361;

        public static final int news_bottom = 2130903362;

        public static final int news_collect = 2130903364;

        public static final int news_comment = 2130903365;

        public static final int news_content_loading_bar = 2130903366;

        public static final int news_description = 2130903367;

        public static final int news_header = 2130903368;

        public static final int news_img = 2130903369;

        public static final int news_list = 2130903370;

        public static final int news_listview_item = 2130903371;

        public static final int news_more = 2130903372;

        public static final int news_more_listview_item = 2130903373;

        public static final int news_more_loading_bar = 2130903374;

        public static final int news_pic_description = 2130903375;

        public static final int news_pic_listview_item = 2130903376;

        public static final int news_zw_listview_item = 2130903377;

        public static final int notice_content = 2130903378;

        public static final int notice_list_display = 2130903379;

        public static final int notice_listitem = 2130903380;

        public static final int notice_main = 2130903381;

        public static final int page_topic_news = 2130903382;

        public static final int pull_to_refresh_header = 2130903383;

        public static final int road_activity = 2130903384;

        public static final int road_place_list = 2130903385;

        public static final int road_place_list_child = 2130903386;

        public static final int road_place_list_parent = 2130903387;

        public static final int road_realtimeroad = 2130903388;

        public static final int search_activity = 2130903389;

        public static final int search_item = 2130903390;

        public static final int shoot_activity = 2130903392;

        public static final int shoot_add_activity = 2130903393;

        public static final int shoot_comments = 2130903394;

        public static final int shoot_comments_listview_item = 2130903395;

        public static final int shoot_description = 2130903396;

        public static final int shoot_hot_activity = 2130903397;

        public static final int shoot_listview_footer = 2130903398;

        public static final int shoot_listview_item = 2130903399;

        public static final int shoot_write_shoot_comments = 2130903400;

        public static final int test_main = 2130903403;

        public static final int travel_activity = 2130903405;

        public static final int travel_detail_activity = 2130903406;

        public static final int travel_item = 2130903407;

        public static final int video_item = 2130903408;

        public static final int widget_car_search_layout = 2130903412;

        public static final int widget_divider = 2130903415;

        public static final int widget_menu_bar_item = 2130903416;

        public static final int widget_my_relevance_life = 2130903417;

        public static final int widget_person_center_channel = 2130903419;

        public static final int widget_person_center_credit_no_data = 2130903421;

        public static final int widget_person_center_credit_rule = 2130903422;

        public static final int widget_person_center_icity = 2130903424;

        public static final int widget_person_center_information = 2130903425;

        public static final int widget_person_center_no_data = 2130903426;

        public static final int widget_person_center_table_layout = 2130903428;

        public static final int widget_person_notice_table_layout = 2130903429;

        public static final int xm_shoot_bind_xiamen_net = 2130903430;

        public static final int xm_shoot_comments = 2130903431;

        public static final int xm_shoot_comments_listview_item = 2130903432;

        public static final int xm_shoot_customtoast_withmsg = 2130903433;

        public static final int xm_shoot_description = 2130903434;

        public static final int xm_shoot_emotion_grid_item = 2130903435;

        public static final int xm_shoot_emotion_grid_view = 2130903436;

        public static final int xm_shoot_get_oauth = 2130903437;

        public static final int xm_shoot_handlyshoot = 2130903438;

        public static final int xm_shoot_home_item = 2130903439;

        public static final int xm_shoot_listview_footer = 2130903440;

        public static final int xm_shoot_send_handy_shoot = 2130903441;

        public static final int xm_shoot_sina_topic = 2130903442;

        public static final int xm_shoot_sina_topic_item = 2130903443;

        public static final int xm_shoot_sync_setting = 2130903444;

        public static final int xm_shoot_write_shoot_comments = 2130903445;
    }
}
