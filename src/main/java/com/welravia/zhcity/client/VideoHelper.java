package com.welravia.zhcity.client;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.net.NetworkHttpManager;
import com.welravia.zhcity.net.ws.GlobalEyeConstants;
import com.welravia.zhcity.net.ws.GlobalEyeHelper;
import com.welravia.zhcity.response.PlayResponse;
import com.welravia.zhcity.response.SingleActionPlayResponse;
import com.welravia.zhcity.task.AsyncUpdate;
import com.welravia.zhcity.task.GetPlayInfoTask;
import com.welravia.zhcity.task.GetSingleActionPlayInfoTask;
import com.welravia.zhcity.task.PlayCallbackTask;

import vlc.android.ControlVLC;
import vlc.android.VLC;

/**
 * Single shared instance. Context, id, timestamp and name hold whatever the most recent play call
 * stored, so the results and callbacks below act on the latest request.
 */
public class VideoHelper implements AsyncUpdate {
	public static VideoHelper instance = new VideoHelper();
	private Context context;

	// 查询播放地址任务
	private GetPlayInfoTask getPlayInfoTask;
	private GetSingleActionPlayInfoTask getSingleActionPlayInfoTask;
	// 回调地址任务
	private PlayCallbackTask playCallbackTask;

	// 全景眼唯一标识
	private int globalEyeId;
	// 时间戳
	private long timestampId;
	// 当前播放视频名称
	private String name;

	private VideoHelper() {
	}

	/**
	 * @Function: playVideoByGlobalEyeIdFromAction
	 * @Description:
	 * 旅游路线播放视频
	 * @param context
	 * @param globalEyeId
	 * @param streamType
	 * @param plid
	 * @param name
	 * @param typeCode
	 * @param actionId
	 * void
	 */
	public void playVideoByGlobalEyeIdFromAction(Context context,
			int globalEyeId, int streamType, int plid, String name,
			Long typeCode, Long actionId) {
		// These fields are stored before the task starts because updateViews (case 10) and
		// playVideoByGlobalEyeIdCallBack read them later.
		this.context = context;
		// The timestamp identifies this play request and is sent again in the play callback.
		timestampId = System.currentTimeMillis();
		//保存当前视频编号，视频名称
		this.globalEyeId = globalEyeId;
		this.name = name;
		// 10 is the update type handled in updateViews.
		getPlayInfoTask = new GetPlayInfoTask(VideoHelper.this, context,
				10);
		getPlayInfoTask.setShowProgressDialog(true);
		//视频编号，码流类型，plid，播放标识id，业务类型编号，业务编号，请求播放类型
		getPlayInfoTask.execute(globalEyeId, streamType, plid, timestampId,
				typeCode, actionId,SurfingSceneApp.PLAY_REQ_NOT_FROM_ACCOUNT);
	}

	/**
	 * @Function: playVideoByGlobalEyeIdFromSearch
	 * @Description:
	 * 搜索页面播放视频
	 * @param context
	 * @param globalEyeId
	 * @param streamType
	 * @param plid
	 * @param name
	 * @param typeCode
	 * void
	 */
	public void playVideoByGlobalEyeIdFromSearch(Context context,
			int globalEyeId, int streamType, int plid, String name,
			Long typeCode) {
		this.context = context;
		timestampId = System.currentTimeMillis();
		//保存当前视频编号，视频名称
		this.globalEyeId = globalEyeId;
		this.name = name;
		getPlayInfoTask = new GetPlayInfoTask(VideoHelper.this, context,
				10);
		getPlayInfoTask.setShowProgressDialog(true);
		//视频编号，码流类型，plid，播放标识id，业务类型编号，业务编号，请求播放类型
		getPlayInfoTask.execute(globalEyeId, streamType, plid, timestampId,
				typeCode, null,SurfingSceneApp.PLAY_REQ_FROM_SEARCH);
	}

	/**
	 * @Function: playVideoByGlobalEyeIdFromPush
	 * @Description:
	 * push推荐列表播放视频
	 * @param context
	 * @param globalEyeId
	 * @param streamType
	 * @param plid
	 * @param name
	 * @param typeCode
	 * @param actionId
	 * void
	 */
	public void playVideoByGlobalEyeIdFromPush(Context context, int globalEyeId,
			int streamType, int plid, String name, Long typeCode,Long actionId) {
		this.context = context;
		timestampId = System.currentTimeMillis();
		//保存当前视频编号，视频名称
		this.globalEyeId = globalEyeId;
		this.name = name;
		getPlayInfoTask = new GetPlayInfoTask(VideoHelper.this, context,
				10);
		getPlayInfoTask.setShowProgressDialog(true);
		//视频编号，码流类型，plid，播放标识id，业务类型编号，业务编号，请求播放类型
		getPlayInfoTask.execute(globalEyeId, streamType, plid, timestampId,
				typeCode, actionId,SurfingSceneApp.PLAY_REQ_FROM_PUSH);
	}

	/**
	 * @Function: playVideoByGlobalEyeIdFromMap
	 * @Description:
	 * 地图页面播放视频
	 * @param context
	 * @param globalEyeId
	 * @param streamType
	 * @param plid
	 * @param name
	 * @param typeCode
	 * void
	 */
	public void playVideoByGlobalEyeIdFromMap(Context context, int globalEyeId,
			int streamType, int plid, String name, Long typeCode) {
		this.context = context;
		timestampId = System.currentTimeMillis();
		//保存当前视频编号，视频名称
		this.globalEyeId = globalEyeId;
		this.name = name;
		getPlayInfoTask = new GetPlayInfoTask(VideoHelper.this, context,
				10);
		getPlayInfoTask.setShowProgressDialog(true);
		//视频编号，码流类型，plid，播放标识id，业务类型编号，业务编号，请求播放类型
		getPlayInfoTask.execute(globalEyeId, streamType, plid, timestampId,
				typeCode, null,SurfingSceneApp.PLAY_REQ_FROM_MAP);
	}
	/**
	 * @Function: playVideoByGlobalEyeIdFromOther
	 * @Description:
	 * 其他页面播放视频
	 * @param context
	 * @param globalEyeId
	 * @param streamType
	 * @param plid
	 * @param name
	 * @param typeCode
	 * void
	 */
	public void playVideoByGlobalEyeIdFromOther(Context context, int globalEyeId,
			int streamType, int plid, String name, Long typeCode) {
		this.context = context;
		timestampId = System.currentTimeMillis();
		//保存当前视频编号，视频名称
		this.globalEyeId = globalEyeId;
		this.name = name;
		getPlayInfoTask = new GetPlayInfoTask(VideoHelper.this, context,
				10);
		getPlayInfoTask.setShowProgressDialog(true);
		//视频编号，码流类型，plid，播放标识id，业务类型编号，业务编号，请求播放类型
		getPlayInfoTask.execute(globalEyeId, streamType, plid, timestampId,
				typeCode, null,SurfingSceneApp.PLAY_REQ_NOT_FROM_ACCOUNT);
	}

	/**
	 * @Function: playVideoByActionId
	 * @Description:
	 * 根据业务的快照信息播放视频
	 * @param context
	 * @param actionId
	 * @param streamType
	 * @param plid
	 * void
	 */
	public void playVideoByActionId(Context context, long actionId,
			int streamType, int plid) {
		this.context = context;
		timestampId = System.currentTimeMillis();

		getSingleActionPlayInfoTask = new GetSingleActionPlayInfoTask(
				VideoHelper.this, context,
				16);
		getSingleActionPlayInfoTask.setShowProgressDialog(true);
		getSingleActionPlayInfoTask.execute(actionId, streamType, plid,
				timestampId);
	}

	/**
	 * @Function: playVideo
	 * @Description:
	 * 播放视频
	 * @param context
	 * @param rtspAddr
	 * void
	 */
	public void playVideo(Context context, String rtspAddr) {
		this.context = context;
		// Starts the player directly with a known RTSP address, with no server lookup.
		Intent intent = new Intent(VideoHelper.this.context, VLC.class);
		Bundle bundle = new Bundle();
		bundle.putString("rtsp", rtspAddr);
		intent.putExtras(bundle);
		VideoHelper.this.context.startActivity(intent);
	}

	public void playVideoByActionIdChangeStreamType(Context context,
			int longTime, int plid) {
		this.context = context;
	}

	/**
	 * @Function: playVideoByGlobalEyeIdCallBack
	 * @Description:
	 * 播放视频的回调任务
	 * @param playStatus
	 * @param playSubStatus
	 * @param playLongTime
	 * void
	 */
	public void playVideoByGlobalEyeIdCallBack(int playStatus,
			int playSubStatus, long playLongTime) {
		// Reports against the globalEyeId and timestampId of the last play request. For
		// action-based playback, globalEyeId is set in updateViews case 16.
		playCallbackTask = new PlayCallbackTask(VideoHelper.this, context,
				11);
		playCallbackTask.execute(globalEyeId, timestampId, playStatus,
				playSubStatus, playLongTime);
	}

	/**
	 * 
	 * @Function: playVideoBySelfGeye
	 * @Description:
	 * 播放绑定的用户视频
	 * @param context
	 * @param globalEyeEntity
	 * @param userName
	 * @param streamType
	 * void
	 */
	public void playVideoBySelfGeye(Context context,
			GlobalEyeEntity globalEyeEntity,String userName,int streamType) {
		//网络类型（0：wifi网络；1：wap网络）
		if(NetworkHttpManager.isWap()){
			// The static nettype is set first because it is appended to the request URL below.
			GlobalEyeConstants.nettype=1;
		}else{
			GlobalEyeConstants.nettype=0;
		}
		String reqVauAdd = GlobalEyeConstants.PSS_ADDRESS + "?UserId="
				+ globalEyeEntity.getUserId() + "&PuId-ChannelNo="
				+ globalEyeEntity.getPuidAndChannelno() + "&PuProperty=" + 1
				+ "&VauPtzAdd="
				+ globalEyeEntity.getVauAddress().getVauPtzAdd() + "&VauPtzPort="
				+ globalEyeEntity.getVauAddress().getVauPtzPort()
				+ "&VauRtspAdd="
				+ globalEyeEntity.getVauAddress().getVauRtspAdd()
				+ "&VauRtspPort="
				+ globalEyeEntity.getVauAddress().getVauRtspPort()
				+ "&StreamingType=" + streamType+"&netType="+GlobalEyeConstants.nettype;
		System.out.println("reqVauAdd:" + reqVauAdd);
		// doGet runs on a worker thread, and the player starts on the UI thread after it returns.
		new AsyncTask<String, Void, String>() {
			@Override
			protected String doInBackground(String... address) {
				return GlobalEyeHelper.doGet(address[0]);
			}

			@Override
			protected void onPostExecute(String response) {
				if (response != null && !response.trim().equalsIgnoreCase("")
						&& response.contains("url=") && response.indexOf("\"/>") > response.indexOf("url=")) {
					int addrStart = response.indexOf("url=") + "url=".length();
					int addrEnd = response.indexOf("\"/>");
					String rtspAddr = response.substring(addrStart, addrEnd);
					Intent intent = new Intent(context, ControlVLC.class);
					Bundle bundle = new Bundle();
					bundle.putString("rtsp", rtspAddr);
					bundle.putSerializable("geye", globalEyeEntity);
					bundle.putString("userName",userName);
					bundle.putString("name", globalEyeEntity.getPuName());
					intent.putExtras(bundle);
					context.startActivity(intent);
				} else {
					// An empty or null response, or one without the stream address, shows a message and
					// starts no player.
					Toast.makeText(context, "查询Vau地址错误", Toast.LENGTH_LONG).show();
					Log.i("", String.format("pss not online"));
					return;
				}
			}
		}.execute(reqVauAdd);
	}

	/**
	 * @see com.welravia.zhcity.task.AsyncUpdate#updateViews(int, int)
	 */
	@Override
	public void updateViews(int asyncUpdateType, int result) {
		// Only a successful result (1) starts the player. Other results do nothing here.
		switch (asyncUpdateType) {
		// 查询播放地址
		case 10:
			if (result == 1) {
				PlayResponse playResponse = (PlayResponse) getPlayInfoTask.getResponse();
				Intent intent = new Intent(VideoHelper.this.context, VLC.class);
				Bundle bundle = new Bundle();
				bundle.putString("rtsp", playResponse.getGeye().getRtspAddr());
				bundle.putString("name", name);
				intent.putExtras(bundle);
				VideoHelper.this.context.startActivity(intent);
			}
			break;
		// 根据业务查询播放地址
		case 16:
			if (result == 1) {
				SingleActionPlayResponse response = (SingleActionPlayResponse) getSingleActionPlayInfoTask
						.getResponse();
				// Keeps the id of the returned global eye so a later
				// playVideoByGlobalEyeIdCallBack reports against it.
				globalEyeId = response.getGeye().getGeyeId();
				Intent intent = new Intent(VideoHelper.this.context, VLC.class);
				Bundle bundle = new Bundle();
				bundle.putString("rtsp", response.getGeye()
						.getRtspAddr());
				intent.putExtras(bundle);
				VideoHelper.this.context.startActivity(intent);
			}
		}
	}

}
