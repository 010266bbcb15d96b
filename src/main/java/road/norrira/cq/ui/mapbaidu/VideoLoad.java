/*
 * Runs on a worker thread to fetch one video's details and open the player for it. It posts the
 * video id and screen size to the video-list endpoint, then parses the XML reply into a state, an
 * error code and an item array. On any failure it stores a code in the host activity's Result and
 * dismisses the dialog. On success it copies the first item's fields into a Bundle, starts Player
 * with it and then dismisses the dialog.
 */
package road.norrira.cq.ui.mapbaidu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.bus.CommonBus;
import road.norrira.bus.VideoListInfo;
import road.norrira.bus.VideoListXmlParser;
import road.norrira.cq.ui.Player;

/**
 * 子线程处理网络
 * 
 */
public class VideoLoad implements Runnable {

	/**
	 * run casts this to PoiSearchActivity on every outcome, so it must be that type.
	 */
	private Activity activity;
	private Integer result;
	/**
	 * Sent as the "vid" request parameter; the local vid read from the reply shadows it later in
	 * run.
	 */
	String vid;
	/**
	 * Each exit of run that returns normally dismisses this dialog.
	 */
	private ProgressDialog dialog;

	// 加载视频
	public VideoLoad(Activity aty, Integer result, ProgressDialog dialog,
			String v) {
		this.activity = aty;
		this.result = result;
		this.vid = v;
		this.dialog = dialog;
	}

	@Override
	public void run() {

		InputStream is = null;
		Object[] obj = null;
		VideoListXmlParser myXmlParser = null;
		try {
			// The screen size travels as the "width" and "height" parameters of the request.
			int width = MyUtil.getWidth(activity);
			int height = MyUtil.getHeith(activity);

			is = CommonBus.httpRequestPost(Environment.get_videolist,
					new String[][] { { "aid", "-1" }, { "vid", vid },
							{ "width", width + "" }, { "height", height + "" },
							{ "mode", "" } });
			// The outcome goes to the activity's Result, which its dialog's dismiss listener reads:
			// -11 means the request returned no stream, -12 that the request or parsing threw, and
			// -13 that the response held no items.
			if (is == null) {
				((PoiSearchActivity) activity).Result = -11;
				dialog.dismiss();
				return;
			}
			myXmlParser = new VideoListXmlParser(is);
			// The parser runs synchronously on this thread and returns state, error code and items
			// at indexes 0, 1 and 2.
			obj = myXmlParser.doInBackground();
		} catch (Exception e) {
			((PoiSearchActivity) activity).Result = -12;
			dialog.dismiss();
			return;
		}

		String state = (String) obj[0];// 状态码
		String errorcode = (String) obj[1];// 错误码
		VideoListInfo[] items = (VideoListInfo[]) obj[2];// 数据

		Log.i("state_errorcode", state + "_" + errorcode);

		// State "N" marks a server-side failure, whose code is mapped through
		// MyUtil.parseErrorCode.
		if ("N".equals(state)) {
			((PoiSearchActivity) activity).Result = MyUtil.parseErrorCode(errorcode);
			dialog.dismiss();
		} else {
			if (items == null || items.length < 1) {
				((PoiSearchActivity) activity).Result = -13;
				dialog.dismiss();
			} else {
				List<VideoListInfo> data = new ArrayList<VideoListInfo>();
				for (VideoListInfo item : items) {
					data.add(item);
				}
				// Only the first item is played, even when the reply holds several.
				String title = data.get(0).getName();
				String number = data.get(0).getNumber();
				String vid = data.get(0).getVid();
				String vurl1 = data.get(0).getVurl();
				String gurl = data.get(0).getGurl();
				String linkurl = data.get(0).getLinkurl();
				String ggtype = data.get(0).getGgtype();

				String url2 = data.get(0).getUrl2();
				String width = data.get(0).getWidth();
				String height = data.get(0).getHeight();

				// With vurl1 "a" and url2 "b" the address becomes "ab"; a null or empty url2
				// leaves vurl1 alone.
				String vurl = "";
				if (url2 == null || "".equalsIgnoreCase(url2)) {
					vurl = vurl1;
				} else {
					vurl = vurl1 + url2;
				}

				String ggpix = data.get(0).getGgpix();
				String direction = data.get(0).getDirection();

				System.out.println("地图 播放视频：  vid=" + vid + " title=" + title
						+ "number=" + number + " vurl=" + vurl + " gurl=" + gurl
						+ " linkurl=" + linkurl + " ggtype=" + ggtype
						+ " width=" + width + " height=" + height + " ggpix="
						+ ggpix + " direction=" + direction);

				Intent intent2 = new Intent(activity, Player.class);

				Bundle mBundle = new Bundle();
				mBundle.putString("number", number);
				mBundle.putString("vid", vid);
				mBundle.putString("player", "playerok");
				mBundle.putString("title", title);
				mBundle.putString("vurl", vurl);
				mBundle.putString("gurl", gurl);
				mBundle.putString("linkurl", linkurl);
				mBundle.putString("ggtype", ggtype);
				mBundle.putString("width", width);
				mBundle.putString("height", height);
				mBundle.putString("ggpix", ggpix);
				mBundle.putString("direction", direction);

				intent2.putExtras(mBundle);

				((PoiSearchActivity) activity).startActivity(intent2);

				// Dismissal comes after startActivity, so the listener sees the Result left
				// unchanged.
				dialog.dismiss();
			}
		}

	}

}
