/*
 * Shows the user's linked items, grouped into sub-channels, inside a three-tab pager with a
 * sliding indicator line. onCreate requests the data through PersonCenterBo. GetRelevanceCallBack
 * then builds one sub-channel button per returned group and fills listDetail with the first
 * group's items, which the adapter displays. Tabs change by tap (ChannelOnClickListener) or by
 * horizontal fling (FlipperGestureDetector), and both keep index, curChannel and the indicator
 * position xAndY in step. A long press stores the row position in shared preferences, and the
 * context menu and DeleteRelevanceCallBack read it back to name and remove that row.
 */
package cn.welravia.wisdom.city;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.welravia.animation.PushAnimation;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.Log;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.adapter.MyRelevanceListAdapter;
import cn.welravia.wisdom.bo.PersonCenterBo;
import cn.welravia.wisdom.entity.MyRelevance;
import cn.welravia.wisdom.entity.MyRelevanceDetail;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.resp.MyRelevanceResp;
import cn.welravia.wisdom.utils.AppMgrUtils;
import cn.welravia.wisdom.utils.TopUtil;

import java.util.ArrayList;
import java.util.List;

public class MyRelevanceActivity extends WisdomActivity {

	private ViewFlipper viewFlipper = null;
	private TextView channelTitle1 = null;
	private TextView channelTitle2 = null;
	private TextView channelTitle3 = null;
	private ImageView scrollView = null;
	/**
	 * Current tab, 0 to 2. It matches the ViewFlipper's displayed child as long as every page
	 * change goes through the click or fling handlers.
	 */
	private int index = 0;
	/**
	 * Indicator position returned by the last PushAnimation.start(). It is fed into the next
	 * animation so each slide starts where the previous one ended.
	 */
	private float[] xAndY = { 0, 0 };
	/**
	 * View id of the highlighted tab title; a tap on that same title is ignored.
	 */
	private int curChannel;
	private GestureDetector gestureDetector = null;
	private PersonCenterBo personCenterBo;
	private LinearLayout subChannel = null;
	private ListView relevanceListView;
	private LinearLayout detailContent;
	private MyRelevanceListAdapter adapter;
	private LinearLayout noData;
	private LinearLayout loadingBar;
	/**
	 * Sub-channel buttons actually added to the bar; only groups with parent type "1" end up here.
	 */
	private List<TextView> tvList = new ArrayList<TextView>();
	private List<MyRelevance> list = new ArrayList<MyRelevance>();
	/**
	 * Backing list of the adapter. It is refilled in place rather than replaced, so the adapter
	 * keeps seeing the same list.
	 */
	private List<MyRelevanceDetail> listDetail = new ArrayList<MyRelevanceDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Depends on loadingBar having been looked up already; the spinner stays visible until
		// GetRelevanceCallBack hides it.
		loadingBar.setVisibility(View.VISIBLE);
		// The first tab starts selected, matching index 0.
		curChannel = R.id.channel_title_1;
		personCenterBo = new PersonCenterBo();
		gestureDetector = new GestureDetector(new FlipperGestureDetector());
		// Results arrive in GetRelevanceCallBack, which builds the sub-channel bar and the list.
		this.getRelevance(mContext, new GetRelevanceCallBack());
	}

	// 远程查询我的关联数据
	void getRelevance(final Context context, final HttpCallBack<MyRelevanceResp> iCall) {
		personCenterBo.getRelevance(context, iCall);
	}

	/**
	 * Asks the server to drop the group with this id. The local list changes only in
	 * DeleteRelevanceCallBack, after a "0" status.
	 */
	void deleteRelevance(final Context context,
			final HttpCallBack<BaseResp> iCall, final String groupId) {
		personCenterBo.deleteRelevance(context, iCall, groupId);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Routes touches that reach the activity to the fling detector for tab swiping.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void initComponents() {
		channelTitle1 = (TextView) findViewById(R.id.channel_title_1);
		channelTitle2 = (TextView) findViewById(R.id.channel_title_2);
		channelTitle3 = (TextView) findViewById(R.id.channel_title_3);
		channelTitle3.setVisibility(View.VISIBLE);
		channelTitle1.setText(getString(R.string.person_center_life));
		channelTitle2.setText(getString(R.string.person_center_society));
		channelTitle3.setText(getString(R.string.person_center_pay));
		scrollView = (ImageView) findViewById(R.id.scroll_view);
		scrollView.setImageResource(R.drawable.person_center_scroll_line_2);
		int width = 0;
		// One third of the screen, one slot per tab, so the indicator line spans one tab title.
		width = AppHelper.getScreenWidth(mContext) / 3;
		scrollView.setMinimumWidth(width);
		viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
		subChannel = (LinearLayout) findViewById(R.id.sub_channel);
		relevanceListView = (ListView) findViewById(R.id.detail_list);
		detailContent = (LinearLayout) findViewById(R.id.relevance_detail_content);
		noData = (LinearLayout)findViewById(R.id.no_data);
		loadingBar = (LinearLayout) findViewById(R.id.loading_bar);
	}

	@Override
	protected void initData() {
		channelTitle1.setOnClickListener(new ChannelOnClickListener());
		channelTitle2.setOnClickListener(new ChannelOnClickListener());
		channelTitle3.setOnClickListener(new ChannelOnClickListener());
		relevanceListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long arg3) {
						MyRelevanceDetail entity = (MyRelevanceDetail) parent
								.getAdapter().getItem(position);
						SubMenuItemEntity subEntity = new SubMenuItemEntity();
						subEntity.setItem_id(entity.getMenuId());
						subEntity.setUrl_wap(entity.getUrl());
						subEntity.setItem_name(entity.getMenuName());
						AppMgrUtils.openUrl(mContext, subEntity);

					}

				});
		relevanceListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {
						// The position is kept in shared preferences under k_relevance.
						// onCreateContextMenu, onContextItemSelected and DeleteRelevanceCallBack
						// all read it back as an index into listDetail.
						SharedPreferencesUtil.setValue(mContext, "k_relevance",
								String.valueOf(position));
						// Returning true marks the long press as handled after the menu is opened
						// explicitly.
						relevanceListView.showContextMenu();
						return true;
					}
				});
		relevanceListView.setOnCreateContextMenuListener(this);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// With no stored position the menu gets no item. Otherwise the label joins the delete text
		// with the row's display name.
		String pos = SharedPreferencesUtil.getValue(mContext, "k_relevance");
		if (!StringUtil.isEmpty(pos)) {
			MyRelevanceDetail entity = listDetail.get(Integer.parseInt(pos));
			menu.add(0, 0, 0, "删除关联" + entity.getShowName());
			super.onCreateContextMenu(menu, v, menuInfo);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// No item id is checked; whichever item is chosen deletes the group of the row at the
		// stored position.
		String pos = SharedPreferencesUtil.getValue(mContext, "k_relevance");
		if (!StringUtil.isEmpty(pos)) {
			MyRelevanceDetail entity = listDetail.get(Integer.parseInt(pos));
			String groupId = entity.getGroupId();
			this.deleteRelevance(mContext, new DeleteRelevanceCallBack(),
					groupId);
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * Handles the delete reply. On status "0" it removes the row from the shown list and from
	 * every group, so switching sub-channels does not bring it back.
	 */
	class DeleteRelevanceCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp response) {
			try {
				if (response.getStatus().equals("0")) {
					Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
					String pos = SharedPreferencesUtil.getValue(mContext,
							"k_relevance");
					// listDetail is a separate list filled by addAll, so removing from it leaves
					// the group lists untouched. The returned element is therefore also removed
					// from each group's own list.
					MyRelevanceDetail removed = listDetail.remove(Integer.parseInt(pos));
					for (MyRelevance relevance : list) {
						if (relevance.getList() != null) {
							relevance.getList().remove(removed);
						}
					}
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				// Any failure, such as a missing stored position, is only logged and the list
				// stays as it is.
				Log.e("Exception" + e);
			}
		}
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_my_relevance_main;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	/**
	 * Switches tab on a title tap. Each branch moves the indicator and flips pages by the distance
	 * from the old index: a jump of two tabs slides by twice the indicator width and calls
	 * showNext or showPrevious twice. For example, from index 0 a tap on the third title slides
	 * right by 2 × width and flips forward twice.
	 */
	class ChannelOnClickListener implements View.OnClickListener {
		public void onClick(View v) {

			int v_id = v.getId();

			// Tapping the already selected title does nothing.
			if (v_id != curChannel) {
				if (v_id == R.id.channel_title_1) {
					curChannel = R.id.channel_title_1;
					channelTitle1.setTextColor(getResources().getColor(
							R.color.person_blue));
					channelTitle2.setTextColor(getResources().getColor(
							R.color.black));
					channelTitle3.setTextColor(getResources().getColor(
							R.color.black));
					if (index == 1) {
						// start() returns the new indicator position, which is stored so the next
						// slide begins from it.
						xAndY = new PushAnimation(scrollView, xAndY[0],
								xAndY[1], "left", 500).start();
						personCenterBo.rightAnimation(mContext, viewFlipper);
						viewFlipper.showPrevious();
					} else if (index == 2) {
						xAndY = new PushAnimation(scrollView, xAndY[0],
								xAndY[1], "left", 500,
								scrollView.getWidth() * 2).start();
						personCenterBo.rightAnimation(mContext, viewFlipper);
						viewFlipper.showPrevious();
						viewFlipper.showPrevious();
					}
					// index is set last so the branches above can compare against the old tab.
					index = 0;

				} else if (v_id == R.id.channel_title_2) {
					curChannel = R.id.channel_title_2;
					channelTitle1.setTextColor(getResources().getColor(
							R.color.black));
					channelTitle2.setTextColor(getResources().getColor(
							R.color.person_blue));
					channelTitle3.setTextColor(getResources().getColor(
							R.color.black));
					if (index == 0) {
						xAndY = new PushAnimation(scrollView, xAndY[0],
								xAndY[1], "right", 500).start();
						personCenterBo.leftAnimation(mContext, viewFlipper);
						viewFlipper.showNext();
					} else if (index == 2) {
						xAndY = new PushAnimation(scrollView, xAndY[0],
								xAndY[1], "left", 500).start();
						personCenterBo.leftAnimation(mContext, viewFlipper);
						viewFlipper.showPrevious();

					}
					index = 1;

				} else if (v_id == R.id.channel_title_3) {
					curChannel = R.id.channel_title_3;
					channelTitle1.setTextColor(getResources().getColor(
							R.color.black));
					channelTitle2.setTextColor(getResources().getColor(
							R.color.black));
					channelTitle3.setTextColor(getResources().getColor(
							R.color.person_blue));

					if (index == 0) {
						xAndY = new PushAnimation(scrollView, xAndY[0],
								xAndY[1], "right", 500,
								scrollView.getWidth() * 2).start();
						personCenterBo.leftAnimation(mContext, viewFlipper);
						viewFlipper.showNext();
						viewFlipper.showNext();
					} else if (index == 1) {
						xAndY = new PushAnimation(scrollView, xAndY[0],
								xAndY[1], "right", 500).start();
						personCenterBo.leftAnimation(mContext, viewFlipper);
						viewFlipper.showNext();
					}
					index = 2;
				}

			}
		}
	}

	/**
	 * Swipes one tab at a time. A horizontal move of more than 50 px to the right goes to the
	 * previous tab, and more than 50 px to the left goes to the next one. For example, a fling
	 * from x=300 to x=200 gives -100, so index 1 becomes 2.
	 */
	class FlipperGestureDetector extends
			GestureDetector.SimpleOnGestureListener {

		public boolean onFling(MotionEvent e1, MotionEvent e2,

		float velocityX, float velocityY) {

			if (e2.getX() - e1.getX() > 50) {
				// Already on the first tab; returning false leaves the event unhandled.
				if (index == 0) {

					return false;
				}
				index--;
				changeColor();
				xAndY = new PushAnimation(scrollView, xAndY[0], xAndY[1],
						"left", 500).start();
				personCenterBo.rightAnimation(mContext, viewFlipper);
				viewFlipper.showPrevious();

			} else if (e2.getX() - e1.getX() < -50) {
				if (index == 2) {

					return false;

				}
				index++;
				changeColor();
				xAndY = new PushAnimation(scrollView, xAndY[0], xAndY[1],
						"right", 500).start();
				personCenterBo.leftAnimation(mContext, viewFlipper);
				viewFlipper.showNext();

			} else {
				// Moves of 50 px or less in either direction are not treated as a swipe.
				return false;
			}
			return true;

		}

		/**
		 * Brings curChannel and the title colours in line with index after a swipe. A later tap on
		 * the new tab is then ignored like a tap on the current tab.
		 */
		private void changeColor() {
			if (index == 0) {
				curChannel = R.id.channel_title_1;
				channelTitle1.setTextColor(getResources().getColor(
						R.color.person_blue));
				channelTitle2.setTextColor(getResources().getColor(
						R.color.black));
				channelTitle3.setTextColor(getResources().getColor(
						R.color.black));

			} else if (index == 1) {
				curChannel = R.id.channel_title_2;
				channelTitle1.setTextColor(getResources().getColor(
						R.color.black));
				channelTitle2.setTextColor(getResources().getColor(
						R.color.person_blue));
				channelTitle3.setTextColor(getResources().getColor(
						R.color.black));

			} else if (index == 2) {
				curChannel = R.id.channel_title_3;
				channelTitle1.setTextColor(getResources().getColor(
						R.color.black));
				channelTitle2.setTextColor(getResources().getColor(
						R.color.black));
				channelTitle3.setTextColor(getResources().getColor(
						R.color.person_blue));
			}
		}
	}

	protected void setCustomTitleTop() {
		TopUtil.updateTitle(mContext, R.id.top_title,
				R.string.person_center_my_relevance);
	}

	/**
	 * Builds the sub-channel bar from the server reply and shows the first group's items. An empty
	 * or missing list, or any exception, shows the no-data panel instead.
	 */
	class GetRelevanceCallBack implements HttpCallBack<MyRelevanceResp> {

		@Override
		public void call(MyRelevanceResp response) {
			try {
				if ("0".equals(response.getStatus())) {
					// Replaces the field entirely; SubChannelClick later indexes into this same
					// list.
					list = response.getList();
					if(list == null || list.size() == 0){
						loadingBar.setVisibility(View.GONE);
						detailContent.setVisibility(View.GONE);
						noData.setVisibility(View.VISIBLE);
						return;
					}
					
					loadingBar.setVisibility(View.GONE);
					detailContent.setVisibility(View.VISIBLE);
					noData.setVisibility(View.GONE);
					// A divider image goes in front of the sub-channel buttons.
					ImageView imageView = new ImageView(mContext);
					imageView
							.setBackgroundResource(R.drawable.person_center_channel_divider);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					subChannel.addView(imageView);
					// 显示子频道的数据
					for (int i = 0; i < list.size(); i++) {
						TextView tv = new TextView(mContext);
						tv.setText(list.get(i).getMenuName());
						tv.setBackgroundResource(R.drawable.my_relevance_sub_channel_bg_normal);

						tv.setTextColor(Color.WHITE);
						tv.setTextSize(16);
						tv.setGravity(Gravity.CENTER);
						// The id equals the group's position in list, which SubChannelClick uses
						// to find the group's items.
						tv.setId(i); // 设置必需唯一
						tv.setOnClickListener(new SubChannelClick());
						// Only groups of parent type "1" get a button; the others' views are
						// created but never added.
						if (list.get(i).getParentTypeId().equals("1")) {
							subChannel.addView(tv);
							tvList.add(tv);
						} else if (list.get(i).getParentTypeId().equals("2")) {
							//TODO 第二个关联分类
						} else if (list.get(i).getParentTypeId().equals("3")) {
							//TODO 第三个关联分类

						}
					}

					// The first group is shown at first and the first button is highlighted. If
					// that group's item list is null or no button was added, the call throws and
					// the catch shows the no-data panel.
					listDetail.addAll(list.get(0).getList());
					tvList.get(0).setBackgroundResource(
							R.drawable.my_relevance_sub_channel_bg);
					tvList.get(0).setTextColor(
							getResources().getColor(R.color.person_blue));
					// The adapter holds listDetail, so a later clear/addAll followed by
					// notifyDataSetChanged updates the rows.
					adapter = new MyRelevanceListAdapter(mContext, listDetail);
					relevanceListView.setAdapter(adapter);
				}
			} catch (Exception e) {
				Log.e("Exception" + e);
				loadingBar.setVisibility(View.GONE);
				detailContent.setVisibility(View.GONE);
				noData.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Highlights the tapped button and resets the others, then swaps listDetail for the tapped
	 * group's items. The view id is the group's index in list, e.g. id 2 loads
	 * list.get(2).getList().
	 */
	class SubChannelClick implements View.OnClickListener {
		public void onClick(View v) {
			int id = v.getId();
			for (int i = 0; i < tvList.size(); i++) {
				TextView tv = tvList.get(i);
				if (id == tv.getId()) {
					tv.setBackgroundResource(R.drawable.my_relevance_sub_channel_bg);
					tv.setTextColor(getResources()
							.getColor(R.color.person_blue));
					listDetail.clear();
					listDetail.addAll(list.get(id).getList());
					adapter.notifyDataSetChanged();
				} else {
					tv.setBackgroundResource(R.drawable.my_relevance_sub_channel_bg_normal);
					tv.setTextColor(Color.WHITE);
				}
			}
		}
	}
}
