/*
 * Stand-in for vlc.android.VLC, the LibVLC player screen (not on Maven; see README). There is no
 * decoder here: the screen shows the camera name (extra "name") and the stream address (extra
 * "rtsp") it was started with.
 */
package vlc.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welravia.zhcity.R;

/**
 * 播放界面
 */
public class VLC extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.glsurface);
		showStream(this);
	}

	/**
	 * 显示名称和播放地址，返回键关闭
	 */
	static void showStream(final Activity activity) {
		((TextView) activity.findViewById(R.id.geye_name_tv)).setText(activity.getIntent().getStringExtra("name"));
		((TextView) activity.findViewById(R.id.load_tv)).setText(activity.getIntent().getStringExtra("rtsp"));
		activity.findViewById(R.id.back_ib).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}
}
