/*
 * Integer ids that tell an AsyncUpdate listener which task finished. Each task receives its id in
 * the constructor and passes it back as typeId to updateViews.
 */
package com.welravia.zhcity.task;

public final class AsyncUpdateType {
	
	/**
	 * NONE and CHECK_VERSION reuse the FAIL and SUCCESS values, 0 and 1. They only mean a task
	 * type when they arrive as the typeId argument, never as the result code.
	 */
	public static final int NONE = AsyncUpdate.FAIL;//不做处理
	
	public static final int CHECK_VERSION = AsyncUpdate.SUCCESS;//检测新版本
	
	/**
	 * Ids run 2 to 6 and then resume at 10. A new id must use a value not already taken, or
	 * listeners cannot tell the two tasks apart.
	 */
	public static final int GET_AREAS_TASK = 2;//获取城市
	
	public static final int GET_HOT_CITY_TASK = 3;//热门城市
	
	public static final int GET_GEYE_LIST_TASK = 4;//实时画面列表
	
	public static final int GET_ACTION_TASK = 5;//路况或城市活动
	
	public static final int GET_ROAD_OR_TRAVEL_TASK = 6;//旅游景点或路况
	
	public static final int GET_GEYE_PLAY_INFO_TASK = 10;//实时画面播放
	
	public static final int GET_GEYE_PLAY_CALLBACK_TASK = 11;//实时画面播放关闭
	
	public static final int GET_LOCTAION_TASK = 12;//取经纬度
	
	public static final int GET_ACTION_INFO_TASK = 13;//热点城市列表
	
	public static final int DOWN_UPDATE_FILE_TASK = 14;//下载升级文件
		
	public static final int SEARCH_TASK = 15;//查询
	
	public static final int GET_ACTION_SINGLE_PLAY_INFO_TASK = 16;//热点城市点播地址
	
	public static final int ACTION_BEST_TASK = 17;//热点城市标签
	
	public static final int ACTION_NORMAL_TASK = 18;//热点城市标签
	
	public static final int USER_LOGIN_TASK = 19;//用户登录-九寨
	
	public static final int USER_LOGIN_GLOBAL_TASK = 20;//用户登录-全球眼
	
	public static final int USER_LOGIN_GLOBAL_VAU_TASK = 21;//用户登录-全球眼视频网关            
	
	public static final int VIDEO_LIST_TASK = 22;//视频列表
	
	public static final int GET_PUSH_NOTICE_TASK = 23;//推送消息
	
	public static final int GET_PUSH_GEYES_TASK = 24;//推送-画面
	
	public static final int GET_PUSH_ACTIONS_TASK = 25;//推送-话题
	
	public static final int GET_FEEDBACK_TASK = 26;//意见反馈
	
	public static final int GET_OPINION_TASK = 27;//意见反馈列表
	
	public static final int GET_PROVINCE_TASK = 28;//省
	
	public static final int GET_CITY_TASK = 29;//市
	
}
