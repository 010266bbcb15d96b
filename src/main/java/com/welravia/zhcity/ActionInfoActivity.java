/*
 * Shows the details of one activity passed in through the launching Intent and lists the
 * GlobalEyeEntity entries tied to it. onCreate reads the entity, binds the views, wires the
 * listeners and starts GetActionGeyesTask. The task reports back through updateViews with type 13,
 * which refills geyeList, the same list the adapter shows. Tapping a row records it in history and
 * starts video playback, and the intro button shows the description in a dialog.
 */
package com.welravia.zhcity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.client.MyApplication;
import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.domain.ActionEntity;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.map.GlobalEyeMapActivity;
import com.welravia.zhcity.net.AsyncImageLoader;
import com.welravia.zhcity.task.GetActionGeyesTask;
import com.welravia.zhcity.widget.HomeItemAdapter;
import com.welravia.zhcity.widget.NoScrollBarListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类说明：活动详情 <br/>
 */
public class ActionInfoActivity extends CommonActivity {

	/**
	 * Extras key under which the caller puts a Serializable ActionEntity; without it actionEntity
	 * stays null, and the title, image and list stay unfilled.
	 */
	public static final String ACTION_ENTITY_KEY = "ACTION_ENTITY_KEY";

	private ActionEntity actionEntity;

	private ImageView action_info_iv;
	private TextView action_name;
	private TextView action_intro_btn;
	private ImageButton action_map_btn;
	private NoScrollBarListView action_info_lv;
	private GetActionGeyesTask actionGeyesTask;
	private HomeItemAdapter actionAdapter;
	/**
	 * Shared by the adapter and updateViews, so it must be changed in place rather than replaced,
	 * or the adapter keeps showing the old list.
	 */
	private List<GlobalEyeEntity> geyeList = new ArrayList<GlobalEyeEntity>();
	private AsyncImageLoader asyncImageLoader;
	private Button back_btn;
	private TextView title_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_info_activity);
		MyApplication.getInstance().addActivity(this);
		asyncImageLoader = new AsyncImageLoader();
		Intent intent = getIntent();
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null && b.containsKey(ACTION_ENTITY_KEY)) {
				actionEntity = (ActionEntity) b.getSerializable(ACTION_ENTITY_KEY);
			}
		}

		// Order matters: setViews and setListeners use the views found by initView, and the task
		// must start after the adapter exists, because updateViews notifies that adapter.
		initView();
		setViews();
		setListeners();
		getActionListTask();
	}

	@Override
	protected void initView() {
		action_info_iv = (ImageView) findViewById(R.id.action_info_iv);
		action_name = (TextView) findViewById(R.id.action_info_name);
		action_intro_btn = (TextView) findViewById(R.id.action_info_intro_btn);
		action_info_lv = (NoScrollBarListView) findViewById(R.id.action_info_eye_lv);
		title_tv = (TextView) findViewById(R.id.title_tv);
		back_btn = (Button) findViewById(R.id.back_btn);
	}

	private void setViews() {
		actionAdapter = new HomeItemAdapter(ActionInfoActivity.this,
				R.layout.home_item, geyeList);
		action_info_lv.setAdapter(actionAdapter);
		if (actionEntity != null) {
			if (actionEntity.getActionName() != null) {
				action_name.setText(actionEntity.getActionName());
				title_tv.setText(actionEntity.getActionName());
			}
			if (actionEntity.getImgUrl() != null) {
				action_info_iv.setTag(actionEntity.getImgUrl());
				// A drawable returned at once is applied just below, and the callback sets the
				// background whenever it is handed a non-null drawable; a null result leaves the
				// view unchanged.
				Drawable d = asyncImageLoader.loadDrawable(
						actionEntity.getImgUrl(),
						new AsyncImageLoader.ImageCallback() {

							@Override
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								ImageView imageViewByTag = action_info_iv;
								if (imageDrawable != null) {
									imageViewByTag
											.setBackgroundDrawable(imageDrawable);
								}
							}
						});
				if (d != null) {
					action_info_iv.setBackgroundDrawable(d);
				}
			}
		}
	}

	private void setListeners() {
		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActionInfoActivity.this.finish();
			}
		});
		// 地图
		if (action_map_btn != null) {
			action_map_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SurfingSceneApp.mapList.clear();
					SurfingSceneApp.mapList.addAll(geyeList);
					Intent intent = new Intent(ActionInfoActivity.this,
							GlobalEyeMapActivity.class);
					startActivity(intent);
				}
			});
		}
		// 列表跳转
		action_info_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows exist only after the task from getActionListTask has filled geyeList, and
				// that task is created only for a non-null actionEntity, so the
				// actionEntity.getActionId call below has an entity to use.
				GlobalEyeEntity entity = geyeList.get(position);
				Constants.insertHistoryTable(ActionInfoActivity.this, entity);
				// The saved Video_Format preference is passed with 2 as its default, and the type
				// code must be a numeric string, since Long.valueOf throws NumberFormatException
				// otherwise.
				VideoHelper.instance.playVideoByGlobalEyeIdFromAction(ActionInfoActivity.this,
						entity.getGeyeId(), SurfingSceneApp.surfingSceneApp.preferences
								.getIntConfig("Video_Format", 2),
						2, entity.getPuName(), 
						Long.valueOf(entity.getGeyeType().getTypeCode()), actionEntity.getActionId());
			}
		});
		// 执行活动介绍
		action_intro_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String show_intro = "";
				// A null or empty intro falls back to a fixed placeholder message, so the dialog
				// never opens blank.
				if (actionEntity != null && actionEntity.getIntro() != null
						&& !actionEntity.getIntro().equals("")) {
					show_intro = actionEntity.getIntro();
				} else {
					show_intro = "暂无该活动相关介绍!";
				}
				new AlertDialog.Builder(ActionInfoActivity.this)
						.setTitle("活动介绍")
						.setMessage(show_intro)
						.setNegativeButton("关闭", null).show();
			}
		});
	}

	/**
	 * 获取活动列表
	 */
	private void getActionListTask() {
		// Without an action id nothing is fetched and the list stays empty. The id and the
		// Current_City_Code preference are the task's arguments, and 13 is the update type it
		// reports back with.
		if (actionEntity != null && actionEntity.getActionId() != null) {
			actionGeyesTask = new GetActionGeyesTask(
					ActionInfoActivity.this, ActionInfoActivity.this, 13);
			actionGeyesTask.setShowProgressDialog(true);
			actionGeyesTask.execute(actionEntity.getActionId(),
					SurfingSceneApp.surfingSceneApp.preferences.getConfig("Current_City_Code"));
		}
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		switch (asyncUpdateType) {
		case 13: // 获得指定活动的视频
			// The list is cleared before the result is checked and the adapter is notified either
			// way, so a failed fetch (result other than 1) or a null task list leaves the screen
			// empty rather than stale.
			geyeList.clear();
			if (result == 1 && actionGeyesTask != null
					&& actionGeyesTask.getActionGeyeList() != null) {
				geyeList.addAll(actionGeyesTask.getActionGeyeList());
			}
			actionAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
