package cn.welravia.wisdom.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.wisdom.entity.WeatherItem;
import cn.welravia.wisdom.resp.WeatherResp;
import cn.welravia.wisdom.task.GetWeatherDataTask;
import cn.welravia.wisdom.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 天气预报：今天、明天、后天
 */
public class WeatherActivity extends WisdomActivity implements HttpCallBack<BaseResp> {

	/**
	 * In every one of these arrays, index 0, 1 and 2 are today, tomorrow and the day after. They
	 * must stay the same length.
	 */
	private ImageView[] mImages;
	private TextView[] mTypes;
	private TextView[] mTemperatures;
	private TextView[] mDates;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_weather;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void initComponents() {
		mImages = new ImageView[] { (ImageView) findViewById(R.id.today_img),
				(ImageView) findViewById(R.id.tomorrow_img), (ImageView) findViewById(R.id.acquired_img) };
		mTypes = new TextView[] { (TextView) findViewById(R.id.today_weather_type),
				(TextView) findViewById(R.id.tomorrow_weather_type),
				(TextView) findViewById(R.id.acquiredWeatherType) };
		mTemperatures = new TextView[] { (TextView) findViewById(R.id.today_templature),
				(TextView) findViewById(R.id.tomorrow_templature),
				(TextView) findViewById(R.id.acquired_templature) };
		mDates = new TextView[] { (TextView) findViewById(R.id.today_date),
				(TextView) findViewById(R.id.tomorrow_date), (TextView) findViewById(R.id.acquired_date) };

		findViewById(R.id.btn_return_weather).setOnClickListener(new OnReturnClickListener());
		findViewById(R.id.btn_refhresh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadWeather();
			}
		});
	}

	@Override
	protected void initData() {
		// 日期按今天起算
		SimpleDateFormat format = new SimpleDateFormat("M月d日 EEEE", Locale.CHINA);
		// Each label is one day after the previous one. Calendar carries past month ends, so the
		// 31st is followed by the 1st of the next month.
		Calendar day = Calendar.getInstance();
		for (int i = 0; i < mDates.length; i++) {
			mDates[i].setText(format.format(day.getTime()));
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		loadWeather();
	}

	@Override
	protected void setCustomTitleTop() {
	}

	private void loadWeather() {
		showProgressBar();
		GetWeatherDataTask task = new GetWeatherDataTask(this, mContext);
		task.execute();
	}

	@Override
	public void call(BaseResp response) {
		hideProgressBar();
		// The cast assumes the task always delivers a WeatherResp.
		WeatherResp resp = (WeatherResp) response;
		// A null list counts as a failure, the same as an unsuccessful response.
		if (resp.isSuccess() && resp.getCurrentList() != null) {
			fillData(resp.getCurrentList());
		} else {
			Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 依次填入今天、明天、后天
	 */
	private void fillData(List<WeatherItem> list) {
		// Stops at the shorter of the list and the three slots. Extra days are ignored, and
		// missing days leave their slots as they were.
		for (int i = 0; i < list.size() && i < mImages.length; i++) {
			WeatherItem item = list.get(i);
			mTypes[i].setText(item.getWeather());
			mTemperatures[i].setText(getString(R.string.home_weather, item.getLow(), item.getHigh()));
			// 图标为 "编号,图片路径"
			String[] icons = item.getIcon() == null ? null : item.getIcon().split(",");
			// Only an icon with exactly two parts loads an image, taken from the second part.
			// Anything else keeps the previous image.
			if (icons != null && icons.length == 2) {
				// Fully qualified because the imported ImageLoader is a different class, used here
				// only to build the URL.
				cn.welravia.tools.ImageLoader.loadBitmap(ImageLoader.getImageUrl(mContext, icons[1]), mImages[i]);
			}
		}
	}
}
