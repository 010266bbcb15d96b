/*
 * Shows the saved favourites read from DatebaseHelp. onCreate loads them all before the views are
 * built, so the adapter starts filled, and setViews chooses once between the empty placeholder and
 * the list. A row tap starts video playback for that entry, the back button closes the screen, and
 * the map button copies the entries into SurfingSceneApp.mapList before opening
 * GlobalEyeMapActivity.
 */
package com.welravia.zhcity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.map.GlobalEyeMapActivity;
import com.welravia.zhcity.widget.HomeItemAdapter;
import com.welravia.zhcity.widget.NoScrollBarListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类说明：初始化后收藏界面 <br/>
 */
public class CollectionActivity extends CommonActivity implements
		View.OnClickListener {
	private LinearLayout empty_layout;
	private ScrollView content_sv;
	private Button back_btn;
	private ImageButton map_btn;
	private NoScrollBarListView home_lv;
	private HomeItemAdapter myAdapter;
	private List<GlobalEyeEntity> eyeList = new ArrayList<GlobalEyeEntity>();
	private DatebaseHelp db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collection_activity);
		// 获得所有的收藏
		db = new DatebaseHelp(CollectionActivity.this);
		// The list is filled before initView builds the adapter around it, so no notify call is
		// needed.
		eyeList.addAll(db.queryAllOrderByPuName());
		initView();
		setViews();
		setListeners();
	}

	@Override
	protected void initView() {
		content_sv = (ScrollView) findViewById(R.id.content_sv);
		empty_layout = (LinearLayout) findViewById(R.id.empty_layout);
		back_btn = (Button) findViewById(R.id.back_btn);
		map_btn = (ImageButton) findViewById(R.id.map_btn);
		home_lv = (NoScrollBarListView) findViewById(R.id.collection_lv);
		myAdapter = new HomeItemAdapter(CollectionActivity.this,
				R.layout.home_item, eyeList);
		home_lv.setAdapter(myAdapter);
		TextView title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setText("查看收藏");
	}

	private void setViews() {
		// An empty result shows empty_layout and hides the scroll view; otherwise the reverse.
		if (eyeList == null || eyeList.isEmpty()) {
			empty_layout.setVisibility(LinearLayout.VISIBLE);
			content_sv.setVisibility(ScrollView.GONE);
		} else {
			empty_layout.setVisibility(LinearLayout.GONE);
			content_sv.setVisibility(ScrollView.VISIBLE);
		}
	}

	private void setListeners() {
		back_btn.setOnClickListener(this);
		map_btn.setOnClickListener(this);
		home_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// typeCode stays null when the entity's type code is null or blank; otherwise its
				// trimmed text is parsed, which throws NumberFormatException if it is not a
				// number. getGeyeType itself must not return null.
				Long typeCode = null;
				GlobalEyeEntity entity = eyeList.get(position);
				if (entity.getGeyeType().getTypeCode() != null
						&& !entity.getGeyeType().getTypeCode().trim()
								.equals(""))
					typeCode = Long.parseLong(entity.getGeyeType()
							.getTypeCode().trim());
				// The Video_Format preference is passed with 2 as its default.
				VideoHelper.instance.playVideoByGlobalEyeIdFromOther(CollectionActivity.this,
						eyeList.get(position).getGeyeId(),
						SurfingSceneApp.surfingSceneApp.preferences.getIntConfig("Video_Format",
								2), 2, eyeList
								.get(position).getPuName(), typeCode);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.equals(back_btn)) {
			this.finish();
		} else if (v.equals(map_btn)) {
			// The static map list is cleared first, so entries left by an earlier screen are not
			// mixed with these favourites.
			SurfingSceneApp.mapList.clear();
			SurfingSceneApp.mapList.addAll(eyeList);
			Intent intent = new Intent(CollectionActivity.this,
					GlobalEyeMapActivity.class);
			startActivity(intent);
		}
	}
}
