/*
 * Holds the client's process-wide settings and shared data as public static fields: registration
 * and validation flags, SIM and SMS values, menu labels, text shown to the user, error-code tables
 * and the server endpoint URLs. Apart from advertise_url, each endpoint URL is built by appending
 * a fixed path to SERVER_IP, once when the class initialises and again each time reflushIp runs. A
 * new server address therefore reaches the endpoints only through that method. The synchronized
 * reflush* methods replace single values while holding the class lock. In each of them a null
 * argument leaves its value unchanged, and several also ignore empty strings.
 */
package road.norrira;

import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import road.norrira.bus.LandScapePicListInfo;
import road.norrira.bus.LandscapeListInfo;
import road.norrira.bus.ParkingAreaInfo;
import road.norrira.bus.ParkingListInfo;

/**
 * Declared abstract and given only static members, so all state lives on the class itself and is
 * shared by every caller in the process.
 */
public abstract class Environment {

	// 常量
	public static final String ICP_NAME = "gtmobile";
	public static String SERVICE = "cq";
	
	//道路流量记录
	public static double count_flow = 0;
	
	//流量信息
	public static String NETSIZE = "";
	
	/**
	 * Starts empty and is replaced by reflushIp whenever its downloadurl argument is non-null,
	 * even when that argument is an empty string.
	 */
	public static String DOWNLOADURL = "";

	// 加密串
	public static String MD5_KEY = "norrira";
			
	// 该客户端是否注册
	public static String ISREG = "N";
	
	//自动注册号码
	public static String SENDPHONE = "10";
	/**
	 * reflushIp overwrites SENDPHONE and SENDPHONE2 only with non-null, non-empty values, so these
	 * defaults stay in place when it is handed nothing usable.
	 */
	public static String SENDPHONE2 = "14";
	
	// 该客户端是否注册标志
	public static boolean isreg = false;

	// 该客户端是否解除绑定标志
	public static boolean unreg = false;

	// 该客户端是否通过验证
	public static String VALID = "N";
	
	// 短信内容
	public static String SMS_TEXT = "";
	
	//滚动条消息
	public static String marquee;
	
	// 手机分辨率 设置默认值，后通过手机分辨率获得
	public static int widthscreen = 320;
	public static int heightscreen = 569;

	// 短信号码
	public static String SMS_NUMBERADDR = "";

	// 手机的IMSI
	public static String IMSI = "";

	// 收藏的视频ID
	public static String FAV_VID = "";
	
	//运行到某个页面
	public static String RUNPAGE = "";
	
	//数据版本
	public static String DATAVERSION = "";

	// 全部路口的cid和aid
	public static String ALLROAD_CID = "";
	/**
	 * reflushCidAid updates ALLROAD_CID and ALLROAD_AID independently, so one can change while the
	 * other keeps its previous value.
	 */
	public static String ALLROAD_AID = "";
	
	public static String shouJiType = "";
		
	/**
	 * Feature flags held as "Y"/"N" strings, the same text as STATE_Y and STATE_N; these four
	 * start as "N".
	 */
	public static String allRoad = "N";
	public static String hotRoad = "N";
	public static String landscape = "N";
	public static String parking = "N";
	
	//九宫格入口
	public static String myRoad = "N";
	public static String search = "N";
	public static String direction = "N";
	public static String feedback = "N";
	public static String share = "N";
	
	public static String handAllRoad = "N";
	public static String handHotRoad = "N";
	public static String handLandscape = "N";
	public static String handParking = "N";
	
	// 停车场版本标识
	public static String parkingVersion = "0.0";
	public static String check9 = "0";
	
	/**
	 * Has no initialiser, so it is null, not empty, until something assigns it.
	 */
	public static String PLACARD;
	
	/**
	 * The lists are created empty at class load and shared through these static references, so
	 * additions made by one caller are seen by all others.
	 */
	public static List<String> piclist = new ArrayList<String>();
	
	public static List<String> LandScapePicList = new ArrayList<String>();
	
	public static ArrayList<LandscapeListInfo>  infos=new ArrayList<LandscapeListInfo>();
	public static ArrayList<ParkingAreaInfo> parkingAreaList = new ArrayList<ParkingAreaInfo>();
	public static ArrayList<ParkingListInfo> parkingListInfo = new ArrayList<ParkingListInfo>();
	public static ArrayList<LandScapePicListInfo> landscapePicListInfo = new ArrayList<LandScapePicListInfo>();
	
	/**
	 * itemWidth_slip defaults to 0, and the three GridView references are null until assigned.
	 */
	public static int itemWidth_slip;
	public static GridView gvSubTitle1;
	public static GridView gvSubTitle2;
	public static GridView gvSubTitle3;
	// 分页机制中当前页数
	public static int funtab;
	// 9宫格键内容
	public static String[] menuname = { "全部路口", "我的路线", "热点线路", "魅力重庆", "停车场",
			"路口搜索", "用户指南", "意见反馈", "好友推荐", "道路救援", "代驾服务" };
	/**
	 * menuname holds eleven labels; menuicon has no initialiser and stays null until assigned.
	 */
	public static int[] menuicon;
	/**
	 * The -11 to -18 rows of ERRORCODE_Key_Value_2 read these fields while the class initialises.
	 * Java fills static fields in textual order, and a qualified reference to a field declared
	 * later would read null, so these must stay above that table. The table copies the strings at
	 * that moment, so reassigning a message afterwards does not change the table.
	 */
	public static String ERROR_11_Message = "对不起!服务器繁忙,请稍候重试。";
	public static String ERROR_12_Message = "对不起!服务器繁忙,请稍候重试。";
	public static String ERROR_13_Message = "请求服务失败,请检查网络设置。";
	public static String ERROR_14_Message = "连网失败,请检查网络设置。";
	public static String ERROR_15_Message = "对不起!服务器繁忙,请稍候重试。";
	public static String ERROR_16_Message = "对不起!服务器繁忙,请稍候重试。";
	public static String ERROR_17_Message = "对不起!服务器繁忙,请稍候重试。";
	public static String ERROR_18_Message = "对不起!服务器繁忙,请稍候重试。";
	// 此处引用的错误信息字段已在上方先行声明并赋值
	public static final String[][] ERRORCODE_Key_Value_2 = {
			{ "-1", "系统超时,请稍候再试" },
			{ "0", "成功" },
			{ "1", "地区信息不存在" },
			{ "2", "摄像头位置不存在" },
			{ "3", "参数信息验证错误" },
			{ "4,", "imsi有误" },
			{ "5", "我的路线名称有误" },
			{ "6", "我的路线操作类型有误" },
			{ "7", "我的路线ID有误" },
			{ "8", "我的路线路口ID有误" },
			{ "9", "流量字符串有误" },
			{ "10", "该路口已经存在" },
			{ "-11", Environment.ERROR_11_Message },
			{ "-12", Environment.ERROR_12_Message },
			{ "-13", Environment.ERROR_13_Message },
			{ "-14", Environment.ERROR_14_Message },
			{ "-15", Environment.ERROR_15_Message },
			{ "-16", Environment.ERROR_16_Message },
			{ "-17", Environment.ERROR_17_Message },
			{ "-18", Environment.ERROR_18_Message } };

	// 调用服务器地址
	public static String SERVER_IP = cn.welravia.config.Server.url("http://203.0.113.11/RoadViewServer_CQ");
	/**
	 * A fixed address not derived from SERVER_IP and not rebuilt by reflushIp, so it keeps this
	 * value when the server address changes.
	 */
	public static String advertise_url = "http://203.0.113.250/strain/app/android.jpg";

	// 根据地区名获取地区视频列表
	public static String get_addrlist = SERVER_IP
			+ "/roadview_get_addrlist.flow?";

	// 根据地区ID获取视频列表
	public static String get_videolist = SERVER_IP + "/roadview_get_video.flow?";
	
	//根据风景点ID获取视频列表
	public static String get_landscapevideolist = SERVER_IP + "/roadview_get_landscapevideo.flow?" ;

	// 发送邮件请求
	public static String send_mail = SERVER_IP + "/roadview_sendmail.flow?";

	// 结束该客户端用户会话
	public static String logout = SERVER_IP + "/roadview_logout.flow?";

	// 保存收藏的视频
	public static String save_video = SERVER_IP
			+ "/roadview_save_video.flow?";

	// 获取收藏的视频列表
	public static String get_save_videolist = SERVER_IP
			+ "/roadview_get_fav_videolist.flow?";

	// 提交评论
	public static String commit_connent = SERVER_IP
			+ "/roadview_save_comment.flow?";

	// 删除收藏的视频
	public static String del_fav_video = SERVER_IP
			+ "/roadview_del_fav_video.flow?";

	// 获得城市列表
	public static String get_citylist = SERVER_IP
			+ "/roadview_get_citylist.flow?";

	// 获得地区列表
	public static String get_arealist = SERVER_IP
			+ "/roadview_get_arealist.flow?";

	// 视频名称列表
	public static String get_videonamelist = SERVER_IP
			+ "/roadview_get_videonamelist.flow?";

	// 视频搜索
	public static String get_search = SERVER_IP + "/roadview_search.flow?";

	// 看过的视频列表
	public static String get_look_videolist = SERVER_IP
			+ "/roadview_look_videolist.flow?";

	//获得我的路线列表
	public static String get_routelist = SERVER_IP + "/roadview_get_routelist1.flow?";
	
	//添加路线
	public static String routesave = SERVER_IP + "/roadview_get_routesave.flow?";
	
	//添加我的路线
	public static String get_addmyroad = SERVER_IP + "/roadview_get_routeaddroad.flow?";
	
	//添加路线
	public static String roadview_get_routesave = SERVER_IP + "/roadview_get_routesave.flow?";
	
	//路线操作功能
	public static String roadview_get_flowsave = SERVER_IP + "/roadview_get_flowsave.flow?";
	
	//路线显示接口
	public static String roadview_get_routelist = SERVER_IP + "/roadview_get_routelist.flow?";
	
	/**
	 * Like the endpoint strings above, this is concatenated once from SERVER_IP during class
	 * initialisation. Assigning SERVER_IP directly leaves it pointing at the old host; only
	 * reflushIp recomputes it.
	 */
	public static String roadview_get_routeoperate = SERVER_IP + "/roadview_get_routeoperate.flow?";

	public static String roadview_get_routerefresh = SERVER_IP + "/roadview_get_routerefresh.flow?";

	public static String roadview_get_sysdatas = SERVER_IP + "/roadview_get_sysdatas.flow?";
	
	//推送接口
	public static String roadview_get_pushmessage = SERVER_IP + "/push_notification.flow?imsi=";
	
	public static String roadview_get_tawang_sysdatas = SERVER_IP + "/roadview_get_tawang_sysdatas.flow?";

	// 获取流量
	public static String get_moon_flow = SERVER_IP + "/roadView_getAllFlow.flow?";
	

	/**
	 * Holds the full weather endpoint under SERVER_IP, not the server address on its own.
	 */
	public static String BASE_URL = SERVER_IP + "/roadview_getWeather_new.flow?";
	
	public static String roadview_get_bill = SERVER_IP + "/roadview_guanggao.flow?";
	
	// 获取风景点图片地址
	public static String get_landScape_pic = SERVER_IP + "/roadview_Landscape_getpic.flow?";
	
	public static String roadview_get_placard = SERVER_IP + "/roadview_placard.flow?";
	
	public static String roadview_get_openversion = SERVER_IP + "/roadview_user_version.flow?";

	//用于升级
	public static String roadview_get_upgrade = SERVER_IP + "/roadview_upgrade.flow?";
	
	//用于风景点一级页面

	public static String get_Landscape_videolist = SERVER_IP + "/roadview_Landscape_videolist.flow?";
	
//	直辖市及一线城市景点分类次数接口
	
	public static String get_Landscape_AreaList = SERVER_IP + "/landscape_get_arealist_count.flow?";
	
//	用于风景点全部页面
	
	public static String get_Landscape_AreaList_Point = SERVER_IP + "/landscape_get_pointlist.flow?";
	
//	获取每个风景点的二级页面的景点，
	
	public static String get_Landscape_videolist_area = SERVER_IP + "/roadview_Landscape_videolist_area.flow?";

//	获取撤哪个风景里面的某个风景点的简介，
	
	public static String get_Landscape_Info = SERVER_IP + "/Landscape_info.flow?";
	
//	得到停车场区域

	public static String get_Parking_Area = SERVER_IP + "/parking_area.flow?";

//	获取整个区域内的停车场的信息
	
	public static String get_Parking_Info = SERVER_IP + "/parking_info_byname.flow?";

	//获取区域路口列表
	public static String get_area_road_list = SERVER_IP + "/roadview_get_area_road_list.flow?";
	
	public static String roadview_get_hotlist = SERVER_IP + "/roadview_get_hotlist.flow?";
	
	public static String roadview_get_hotfromtolist = SERVER_IP + "/roadview_get_hotfromtolist.flow?";
	
	public static String roadview_get_hotroutelist = SERVER_IP + "/roadview_get_hotroutelist.flow?";
	
	public static String roadview_get_hotvideolist = SERVER_IP + "/roadview_get_hotvideolist.flow?";
	
	//视频求助列表接口
	public static String roadview_get_helpcomlist = SERVER_IP + "/roadview_soslist.flow?";
	
	
	//查询按钮点击次数
	public static String search_count_click = SERVER_IP + "/search_count_click.flow?";
	
	public static String allroad_count_click = SERVER_IP + "/allroad_count_click.flow?";
	
	public static String direction_count_click = SERVER_IP + "/direction_count_click.flow?";
	
	public static String feedback_count_click = SERVER_IP + "/feedback_count_click.flow?";
	
	public static String share_count_click = SERVER_IP + "/share_count_click.flow?";
	
	// 获得短信文本内容(通过系统短信发送)
	public static String roadview_get_clewmemo_system = SERVER_IP
			+ "/roadview_get_clewmemo_system.flow?" + "&type=";
	
	// 获得短信文本内容
	public static String roadview_get_clewmemo = SERVER_IP
			+ "/roadview_get_clewmemo.flow?" + "&type=";
	
	// 注册
	public static String get_reg = SERVER_IP
			+ "/roadview_get_reg.flow?";

	
	//定时漫游包预约
	public static String BOOKING = "";
	
	//预约发送手机号
	public static String SMSPHONE = "";
	

	// 手机客户端版本号
	public static String Roadview_VERSION = "";
	// 上次更新时间
	public static String Roadview_DATETIME = "";

	// 是否禁止wifi链接
	public static String DISABLEWIFI = "N";

	// 是否开启违章查询功能
	public static String PECCANCY = "Y";

	// 是否mars版
	public static String OPENVERSION = "N";
	
	public static String WARING = "\n1、本软件提供的路况视频信息仅供参考,请不要据此作为您行驶的唯一依据,并请注意及时更新数据;\n\n 2、您在驾驶时请避免对该软件进行操作,以防发生危险;\n\n 3、本软件在使用过程中会产生3G流量费用,建议您订购流量包套餐,可拨打10000号查询;\n\n 4、因违反上述忠告而发生交通事故或其他损失,本软件的开发、生产、销售者均不承担任何责任。\n\n 5、本服务暂时仅对天翼用户开放,首次使用需免费注册.功能费暂不收取,流量按实收取。";
	public static String caozuoshuoming = "      “重庆天翼看交通”是面向重庆天翼用户，为其提供实时路况与风景景象查看功能的一项便民出行业务。通过手机客户端，用户可以随时随地的通过视频掌握交通路况以及各风景点景象，为民众提供便捷出行的服务。\n      用户登录客户端，在主界面上：\n1、选择“全部路口”，查询全部摄像头的路口监控视频。通过点击“区域模式”、“道路模式”及“地图模式”按钮选择对应的查看模式，然后查找到详细路口，点击路口名称可查看路口实时监控视频。\n2、选择“我的路线”，可定制自己想查看的路线。通过添加关注的路口，可缩短查看路况视频的时间。在路线查看界面：\n①点击“添加路线”按钮，在“输入路线名称”框中新建路线名称，然后进入“添加路线”的界面，点击“添加路线”按钮，完成路口添加操作后，点击“确定”按钮，即可完成新路线的添加操作（如果没有添加路口，则无法保存新的路线），同时返回路线查看界面。\n②默认展开第一条路线的路口截图。点击“刷新”按钮，刷新一整条路线的路口视频截图，在路线名称后点击扳手样的“操作”按钮，弹出“路线操作”框，可对路线进行修改名称、增减路口、重排路口顺序及删除路线的操作。\n③点击每个路口视频截图下方摄像头状的“视频”按钮，进入实时视频播放界面，进入后可通过点击全屏播放按钮，查看全屏的视频图像效果，通过手机自带的返回功能返回上一界面。\n ④点击“分享”按钮，可将该路口截图通过短信、微博、邮件等方式分享给好友。\n3、选择“最近浏览”，查看历史查询记录，可保存最近查看的8个路口名称，点击路口名称即可查看实时的路况视频，长按路口名称，可将该路口添加到我的路线中。\n4、选择“魅力重庆”，通过“地区-风景点”的选择，查看景点介绍及该景点的视频列表，点击“点击拨打旅游信息咨询热线”拨通118114电话热线，查询更多的旅游资讯和优惠信息。点击路口名称可实时查看旅游监控视频。\n5、选择“停车场”，查询对应区域的停车场剩余车位及具体地址等信息，剩余车位数据每5分钟更新一次。\n6、选择“车辆信息查询”，可进入网页查询车辆违章信息、车辆年审、驾照换证等信息。\n7、选择“好友推荐”，可将客户端的下载地址通过短信、微博、蓝牙及电子邮件等方式分享给好友。\n8、选择“路口搜索”，输入路口名称，即可快速查找到符合条件的路口。该功能支持路口名称的模糊搜索（输入关键字），然后，可点击路口名称查看实时路况视频，长按路口名称可将路口添加到路线中。\n9、选择“操作说明”，查看客户的简易使用说明。\n10、点击“手机功能设置”键，弹出系统菜单：\n①选择“关于”，查看客户端的版本及版权的说明信息。\n②选择“反馈意见”，可将对本客户端及业务的使用意见和建议写下并发送到管理平台。\n③选择“退出”，可快速的退出客户端。\n";
	//版本信息
	public static String ABOUT = "";
	
	//关闭wifi网络
	public static String CLOSEWIFI1 = "本客户端暂时仅支持天翼3G,请先设置正确的网络连接!";
	/**
	 * Same text as CLOSEWIFI1, but held in a separate field, so the two can differ once
	 * reassigned.
	 */
	public static String CLOSEWIFI2 = "本客户端暂时仅支持天翼3G,请先设置正确的网络连接!";

	/**
	 * Declared after the other endpoints but derived from SERVER_IP the same way; reflushIp
	 * rebuilds it first.
	 */
	public static String URL_GET_SYSTEM_DATA = SERVER_IP + "/train_interface_sys.flow?";

	/**
	 * Holds the same code/message rows as the first twelve of ERRORCODE_Key_Value_2, without the
	 * negative server-error rows. The final modifier fixes only the array reference; its rows can
	 * still be changed.
	 */
	public static final String[][] ERRORCODE_Key_Value = {
			{ "-1", "系统超时,请稍候再试" },
			{ "0", "成功" },
			{ "1", "地区信息不存在" },
			{ "2", "摄像头位置不存在" },
			{ "3", "参数信息验证错误" },
			{ "4,", "imsi有误" },
			{ "5", "我的路线名称有误" },
			{ "6", "我的路线操作类型有误" },
			{ "7", "我的路线ID有误" },
			{ "8", "我的路线路口ID有误" },
			{ "9", "流量字符串有误" },
			{ "10", "该路口已经存在" } };

	/**
	 * Each value is swapped by passing its own current text as the pattern to String.replaceFirst.
	 * That call reads the text as a regular expression and the argument as a replacement string.
	 * For example, with SMS_TEXT "abc" and text "xyz" the result is "xyz". A null argument keeps
	 * that value, while an empty one is not filtered out and is stored.
	 */
	public static synchronized void reflushSmsSend(String text, String numberAddr) {
		if (text != null)
			SMS_TEXT = SMS_TEXT.replaceFirst(SMS_TEXT, text);
		if (numberAddr != null)
			SMS_NUMBERADDR = SMS_NUMBERADDR.replaceFirst(SMS_NUMBERADDR,
					numberAddr);
	}
	
	/**
	 * 刷新滚动消息
	 * @param marqueeText
	 */
	public static synchronized void reflushMarquee(String marqueeText) {
		// Unlike the other setters, this assigns directly. Because null keeps the current text,
		// marquee stays null until the first non-null call.
		if (marqueeText != null)
			marquee = marqueeText;
	}
	
	/**
	 * Uses the same whole-value replaceFirst swap as reflushSmsSend, so NETSIZE becomes the
	 * argument; null leaves it unchanged.
	 */
	public static synchronized void reflushNetSize(String cid) {
		if (cid != null) {
			NETSIZE = NETSIZE.replaceFirst(NETSIZE, cid);
		}
	}

	/**
	 * A null or empty version and time are each ignored, yet ABOUT is rebuilt on every call from
	 * whatever values are current. For example, reflushVersion("2.1", "") keeps the stored time
	 * and makes ABOUT show version 2.1 together with that time.
	 */
	public static synchronized void reflushVersion(String version, String time) {
		if (version != null && !"".equalsIgnoreCase(version))
			Roadview_VERSION = Roadview_VERSION
					.replaceFirst(Roadview_VERSION, version);
		if (time != null && !"".equalsIgnoreCase(time))
			Roadview_DATETIME = Roadview_DATETIME.replaceFirst(
					Roadview_DATETIME, time);
		
		//版本信息
		ABOUT = "\n\n  该软件由示例软件工作室开发.\n\n版本号:"
				+ Roadview_VERSION + "\n更新时间:" + Roadview_DATETIME;
	}

	/**
	 * Uses the whole-value replaceFirst swap; a null id keeps the current FAV_VID.
	 */
	public static synchronized void reflushFavVid(String cid) {
		if (cid != null)
			FAV_VID = FAV_VID.replaceFirst(FAV_VID, cid);
	}

	/**
	 * Uses the whole-value replaceFirst swap; a null argument keeps the current IMSI.
	 */
	public static synchronized void reflushIMSI(String cid) {
		if (cid != null)
			IMSI = IMSI.replaceFirst(IMSI, cid);
	}

	/**
	 * Applies a batch of settings in one locked call. SERVER_IP, MD5_KEY, ISREG, SENDPHONE,
	 * SENDPHONE2 and VALID use String.replace, a literal match of the whole current value, so the
	 * argument simply becomes the new value. DOWNLOADURL, RUNPAGE, DATAVERSION and DISABLEWIFI use
	 * replaceFirst as in reflushSmsSend. newip, key, downloadurl and isreg are taken whenever
	 * non-null, even if empty. The other six are also skipped when empty.
	 */
	public static synchronized void reflushIp(String newip,String key,String downloadurl,String isreg,String phone,String phone2,String valid,String runpage,String dataversion,String disablewifi) {
		if (newip != null)
			SERVER_IP = SERVER_IP.replace(SERVER_IP,newip);
			
		if (key != null)
			MD5_KEY = MD5_KEY.replace(MD5_KEY,key);
			
		if (downloadurl != null)
			DOWNLOADURL = DOWNLOADURL.replaceFirst(DOWNLOADURL,downloadurl);
			
		if (isreg != null)
			ISREG = ISREG.replace(ISREG,isreg);

		if (phone != null && !"".equalsIgnoreCase(phone))
			SENDPHONE = SENDPHONE.replace(SENDPHONE,phone);
			
		if (phone2 != null && !"".equalsIgnoreCase(phone2))
			SENDPHONE2 = SENDPHONE2.replace(SENDPHONE2,phone2);
		
		if (valid != null && !"".equalsIgnoreCase(valid))
			VALID = VALID.replace(VALID,valid);

		if (runpage != null && !"".equalsIgnoreCase(runpage))
			RUNPAGE = RUNPAGE.replaceFirst(RUNPAGE,runpage);
			
		if (dataversion != null && !"".equalsIgnoreCase(dataversion))
			DATAVERSION = DATAVERSION.replaceFirst(DATAVERSION,dataversion);
			
		if (disablewifi != null && !"".equalsIgnoreCase(disablewifi))
			DISABLEWIFI = DISABLEWIFI.replaceFirst(DISABLEWIFI,disablewifi);
		
		//接口
		URL_GET_SYSTEM_DATA = SERVER_IP + "/train_interface_sys.flow?";
		// These assignments run after SERVER_IP has been updated, so they pick up the new address.
		// Each path repeats the text of its field's initialiser. A URL field added above without a
		// matching line here would keep the old host after reflushIp.
		get_addrlist = SERVER_IP + "/roadview_get_addrlist.flow?";
		send_mail = SERVER_IP + "/roadview_sendmail.flow?";
		logout = SERVER_IP + "/roadview_logout.flow?";
		save_video = SERVER_IP + "/roadview_save_video.flow?";
		get_save_videolist = SERVER_IP + "/roadview_get_fav_videolist.flow?";
		commit_connent = SERVER_IP + "/roadview_save_comment.flow?";
		del_fav_video = SERVER_IP + "/roadview_del_fav_video.flow?";
		get_citylist = SERVER_IP + "/roadview_get_citylist.flow?";
		get_area_road_list = SERVER_IP + "/roadview_get_area_road_list.flow?";
		get_arealist = SERVER_IP + "/roadview_get_arealist.flow?";
		get_videonamelist = SERVER_IP + "/roadview_get_videonamelist.flow?";
		get_search = SERVER_IP + "/roadview_search.flow?";
		get_look_videolist = SERVER_IP + "/roadview_look_videolist.flow?";
		get_routelist = SERVER_IP + "/roadview_get_routelist1.flow?";
		routesave = SERVER_IP + "/roadview_get_routesave.flow?";
		get_addmyroad = SERVER_IP + "/roadview_get_routeaddroad.flow?";
		roadview_get_routesave = SERVER_IP + "/roadview_get_routesave.flow?";
		roadview_get_flowsave = SERVER_IP + "/roadview_get_flowsave.flow?";
		roadview_get_routelist = SERVER_IP + "/roadview_get_routelist.flow?";
		roadview_get_routeoperate = SERVER_IP + "/roadview_get_routeoperate.flow?";
		roadview_get_routerefresh = SERVER_IP + "/roadview_get_routerefresh.flow?";
		roadview_get_sysdatas = SERVER_IP + "/roadview_get_sysdatas.flow?";
		get_reg = SERVER_IP + "/roadview_get_reg.flow?";
		roadview_get_tawang_sysdatas = SERVER_IP + "/roadview_get_tawang_sysdatas.flow?";
		get_moon_flow = SERVER_IP + "/roadView_getAllFlow.flow?";
		get_videolist = SERVER_IP + "/roadview_get_video.flow?";
		get_landscapevideolist = SERVER_IP + "/roadview_get_landscapevideo.flow?";
		// Ends with "imsi=", matching the initialiser, so the string is a prefix still waiting for
		// its value.
		roadview_get_pushmessage = SERVER_IP + "/push_notification.flow?imsi=";
		BASE_URL = SERVER_IP + "/roadview_getWeather_new.flow?";
		roadview_get_bill = SERVER_IP + "/roadview_guanggao.flow?";
		get_landScape_pic = SERVER_IP + "/roadview_Landscape_getpic.flow?";
		roadview_get_placard = SERVER_IP + "/roadview_placard.flow?";
		roadview_get_openversion = SERVER_IP + "/roadview_user_version.flow?";
		roadview_get_upgrade = SERVER_IP + "/roadview_upgrade.flow?";
		get_Landscape_videolist = SERVER_IP + "/roadview_Landscape_videolist.flow?";
		get_Landscape_AreaList = SERVER_IP + "/landscape_get_arealist_count.flow?";
		get_Landscape_AreaList_Point = SERVER_IP + "/landscape_get_pointlist.flow?";
		get_Landscape_videolist_area = SERVER_IP + "/roadview_Landscape_videolist_area.flow?";
		get_Landscape_Info = SERVER_IP + "/Landscape_info.flow?";
		get_Parking_Area = SERVER_IP + "/parking_area.flow?";
		get_Parking_Info = SERVER_IP + "/parking_info_byname.flow?";
		roadview_get_hotlist = SERVER_IP + "/roadview_get_hotlist.flow?";
		roadview_get_hotfromtolist = SERVER_IP + "/roadview_get_hotfromtolist.flow?";
		roadview_get_hotroutelist = SERVER_IP + "/roadview_get_hotroutelist.flow?";
		roadview_get_hotvideolist = SERVER_IP + "/roadview_get_hotvideolist.flow?";
		roadview_get_helpcomlist = SERVER_IP + "/roadview_soslist.flow?";
		search_count_click = SERVER_IP + "/search_count_click.flow?";
		allroad_count_click = SERVER_IP + "/allroad_count_click.flow?";
		direction_count_click = SERVER_IP + "/direction_count_click.flow?";
		feedback_count_click = SERVER_IP + "/feedback_count_click.flow?";
		share_count_click = SERVER_IP + "/share_count_click.flow?";
		// The "?" + "&type=" pieces yield ".../roadview_get_clewmemo_system.flow?&type=", the same
		// text the initialiser builds. A type value appended afterwards therefore lands directly
		// after "type=".
		roadview_get_clewmemo_system = SERVER_IP + "/roadview_get_clewmemo_system.flow?" + "&type=";
		roadview_get_clewmemo = SERVER_IP + "/roadview_get_clewmemo.flow?" + "&type=";
	}
	
	
	//定时漫游包预约
		public static synchronized void reflushBooking(String booking,String phone) {
			// Uses the same null-only guard and replaceFirst swap as reflushSmsSend; an empty
			// booking or phone is stored.
			if (booking != null)
				BOOKING = BOOKING.replaceFirst(BOOKING,booking);	
			if (phone != null)
				SMSPHONE = SMSPHONE.replaceFirst(SMSPHONE,phone);
		}
	
	// 更新全部路口的cid和aid
	public static synchronized void reflushCidAid(String cid, String aid) {
		// Because of the empty-string check, these ids cannot be cleared through this method; a
		// blank value leaves the previous id in place.
		if (cid != null && !"".equalsIgnoreCase(cid))
			ALLROAD_CID = ALLROAD_CID.replaceFirst(ALLROAD_CID, cid);
		if (aid != null && !"".equalsIgnoreCase(aid))
			ALLROAD_AID = ALLROAD_AID.replaceFirst(ALLROAD_AID, aid);
	}


	/**
	 * The same text as the "Y"/"N" defaults used by ISREG, VALID and the feature flags above.
	 */
	public static final String STATE_Y = "Y";
	public static final String STATE_N = "N";

	/**
	 * Each row pairs a state with its display text. The keys are written as literals rather than
	 * through STATE_Y and STATE_N.
	 */
	public static final String[][] STATE_Key_Value = {
			{ "Y", "成功" }, { "N", "失败" } };

	/**
	 * Declared final, unlike the ERROR_1x_Message fields, so this message cannot be reassigned at
	 * run time.
	 */
	public static final String SERVER_BUSY = "服务器忙,请稍候再查询";

}
