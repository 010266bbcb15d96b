/*
 * Loads the current weather and shows its icon and temperature range in the views it was given.
 * getData() runs GetWeatherDataTask, and WeatherCallBack passes the first item of a successful
 * response to fillData(). fillData() loads the icon through ImageLoader and formats the low and
 * high values into the text view. loadSuccess and httpRunning let refresh() retry only while no
 * icon has been set and no refresh request is pending.
 */
package cn.welravia.wisdom.bo;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.ProgressListener;
import cn.welravia.http.entity.BitmapProgress;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.WeatherItem;
import cn.welravia.wisdom.resp.WeatherResp;
import cn.welravia.wisdom.task.GetWeatherDataTask;
import cn.welravia.wisdom.utils.ImageLoader;

import java.util.List;

/**
 * @Description: 天气服务Bo
 */
public class WeatherBo {

	/**
	 * Becomes true only when setWeatherBitmap receives a non-null bitmap; refresh() stops retrying
	 * after that.
	 */
	private boolean loadSuccess = Boolean.FALSE;
	/**
	 * Set by refresh() and cleared when the callback returns; a direct getData() call does not set
	 * it.
	 */
	private boolean httpRunning = Boolean.FALSE;
	private ImageView mWeatherImg;
	private TextView mWeatherDesc;
	private Context mContext;

	/**
	 * @Title: 构造
	 */
	public WeatherBo(Context context, ImageView weatherImg, TextView weatherDesc) {
		this.mContext = context;
		this.mWeatherDesc = weatherDesc;
		this.mWeatherImg = weatherImg;
	}

	/**
	 * 拉取天气信息
	 */
	public void getData() {
		GetWeatherDataTask getWeatherTask = new GetWeatherDataTask(
				new WeatherCallBack(), this.mContext);
		getWeatherTask.execute();
	}

	/**
	 * 天气图片如果未加载成功重新拉取
	 */
	public void refresh() {
		if (!loadSuccess && !httpRunning) {
			httpRunning = Boolean.TRUE;
			getData();
		}
	}

	/**
	 * 设置加载状态
	 */
	public void setLoadSuccess(boolean loadSuccess) {
		this.loadSuccess = loadSuccess;
	}

	/**
	 * 数据填充
	 */
	public void fillData(List<WeatherItem> list) {
		if (list != null && list.size() > 0) {
			WeatherItem item = list.get(0);
			String[] icons = null;
			if (item.getIcon() != null) {
				// The icon field is split on commas, and only the second part is used; for example
				// "a,b" loads "b", while "a" or "a,b,c" loads no image.
				icons = item.getIcon().split(",");
			}
			if (icons != null && icons.length == 2) {
				String url = ImageLoader.getImageUrl(mContext, icons[1]);
				// Both the bitmap returned here and the one delivered later to onPostExecute go
				// through setWeatherBitmap, which ignores null.
				Bitmap B_bitmap = ImageLoader.loadBitmap(url,
						new ProgressListener<BitmapProgress>() {
							@Override
							public void onProgressUpdate(BitmapProgress t) {
							}

							@Override
							public void onPostExecute(BitmapProgress t) {
								setWeatherBitmap(t.getBitmap());
							}

						});
				setWeatherBitmap(B_bitmap);
			}
			String str = mContext.getString(R.string.home_weather);
			// The resource's format string gets the low value as its first argument and the high
			// value as its second.
			str = String.format(str, item.getLow(), item.getHigh());
			mWeatherDesc.setText(str);
		}
	}

	/**
	 * 设置天气图标
	 */
	public void setWeatherBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			setLoadSuccess(Boolean.TRUE);
			mWeatherImg.setImageBitmap(bitmap);
		}
	}

	/**
	 * 从文件加载天气图标
	 * 
	 * @param iconPath
	 */
	public void setWeatherBitmap(String iconPath) {
		Bitmap bitmap = ImageLoader.decodeFile(iconPath, 1);
		setWeatherBitmap(bitmap);
	}

	class WeatherCallBack implements HttpCallBack {
		@Override
		public void call(BaseResp response) {
			WeatherResp resp = (WeatherResp) response;
			if (resp.isSuccess()) {
				List<WeatherItem> list = resp.getCurrentList();
				fillData(list);
			}
			// The flag is cleared even when the response failed, so a later refresh() can try
			// again.
			httpRunning = Boolean.FALSE;
		}
	}
}
