/*
 * Builds the ad banner inside the activity's R.id.advertising container and fills it from an
 * AdvertisingTask request. loadData starts a request only when none is in flight and loadSuccess
 * is false. The list is cleared first, so a failed or empty response leaves no ads. call clears
 * the in-flight flag, copies in any returned ads, and always calls fillAdvertisingData. That
 * method rebuilds the adapter and configures AdvertisingViewFlow with its circle indicator, page
 * count, start position and auto-scroll.
 */
package cn.welravia.wisdom.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravia.base.BaseBo;
import cn.welravia.http.HttpCallBack;
import cn.welravia.wisdom.adapter.AdvertisingAdapter;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.Advertising;
import cn.welravia.wisdom.resp.AdvertisingResp;
import cn.welravia.wisdom.task.AdvertisingTask;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingLayout extends BaseBo implements
		HttpCallBack<AdvertisingResp> {
	// 广告滚动控件
	private AdvertisingViewFlow mViewFlow;
	// 广告名称
	private TextView mAdName;
	// 广告滚动控件的下拉滚动条
	private CircleFlowIndicator mIndic;
	/**
	 * This is the page count passed to setmSideBuffer: the number of ads, or 2 when there are
	 * none.
	 */
	private int mPageCount = 0;
	private AdvertisingAdapter mAdvertingAdapter;
	// 广告信息实体类
	private List<Advertising> mAdvertisingList = new ArrayList<Advertising>();
	private final LayoutInflater mInflater;
	private RelativeLayout mBasicLayout;
	/**
	 * loadSuccess is changed only through setLoadSuccess; once it is true, loadData does nothing.
	 */
	private boolean loadSuccess;
	/**
	 * This flag is set in loadData and cleared in call, which stops overlapping requests.
	 */
	private boolean httpRequesting;
	private ViewGroup mContainer;
	private Activity mActivity;

	public AdvertisingLayout(Activity activity) {
		super(activity);
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mActivity = activity;
		// If the activity's content has no ViewGroup with id advertising, this returns null and
		// the addView call at the end of the constructor throws.
		mContainer = (ViewGroup) activity.findViewById(R.id.advertising);
		mBasicLayout = (RelativeLayout) mInflater.inflate(
				R.layout.act_advertisingindex, null);
		initComponent();
		mContainer.addView(mBasicLayout);
	}

	private void initComponent() {
		mAdName = (TextView) mBasicLayout.findViewById(R.id.advertising_adname);

		mViewFlow = (AdvertisingViewFlow) mBasicLayout
				.findViewById(R.id.viewflow);

		mIndic = (CircleFlowIndicator) mBasicLayout
				.findViewById(R.id.viewflowindic);
	}

	public void loadData() {
		if (!httpRequesting && !loadSuccess) {
			httpRequesting = true;
			// Because the list is cleared before the request, a failed response leaves it empty
			// when fillAdvertisingData runs.
			mAdvertisingList.clear();
			AdvertisingTask advertisingTask = new AdvertisingTask(this,
					mActivity);
			advertisingTask.execute();
		}
	}

	public void setLoadSuccess(boolean loadSuccess) {
		this.loadSuccess = loadSuccess;
	}

	@Override
	public void call(AdvertisingResp resp) {
		httpRequesting = false;
		if (resp.isSuccess()) {
			List<Advertising> advs = resp.getAdvs();
			// Ads are only replaced by a non-empty success response. fillAdvertisingData still
			// runs either way, so the view is rebuilt even with no ads.
			if (advs != null && !advs.isEmpty()) {
				mAdvertisingList.clear();
				mAdvertisingList.addAll(advs);
			}
		}
		fillAdvertisingData();
	}

	public void fillAdvertisingData() {
		mViewFlow.initTextView(mAdvertisingList, mAdName);

		// A new adapter is created on every fill, so rows from any earlier fill are discarded.
		mAdvertingAdapter = new AdvertisingAdapter(mActivity);
		if (mAdvertisingList != null && mAdvertisingList.size() > 0) {
			mAdvertingAdapter.addData(mAdvertisingList);
			mAdvertingAdapter.notifyDataSetChanged();
			mPageCount = mAdvertisingList.size();
		} else {
			// With no ads the count becomes 2, which is above 1, so the timer below still starts.
			// With 3 ads the count is 3 and the timer starts; with exactly 1 ad the count is 1 and
			// it does not.
			mPageCount = 2;
		}
		mViewFlow.setAdapter(mAdvertingAdapter);
		mViewFlow.setmSideBuffer(mPageCount); // 实际图片张数
		mViewFlow.setFlowIndicator(mIndic);
		mViewFlow.setTimeSpan(5000);
		mViewFlow.setSelection(0 * 1000); // 设置初始位置

		if (mPageCount > 1) {
			mViewFlow.startAutoFlowTimer(); // 启动自动播放
		}
	}

	// 资源图片转成BitmapDrawable
	public BitmapDrawable Drawable2Bitmap(Resources res, int resId) {
		// Decodes the image resource resId from res into a Bitmap and wraps it in a
		// BitmapDrawable. Despite the method name, the return value is a drawable.
		Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
		BitmapDrawable bmpDraw = new BitmapDrawable(bitmap);
		return bmpDraw;
	}
}
