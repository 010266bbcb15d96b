/*
 * Stand-in for vlc.android.ControlVLC, the LibVLC player screen for a user's own camera with
 * pan-tilt-zoom control (not on Maven; see README). It shows the name and stream address like
 * VLC; each control button sends its command to the camera's VAU control address over UDP
 * (UdpClient), off the UI thread.
 */
package vlc.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.welravia.zhcity.R;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.net.UdpClient;

/**
 * 带云台控制的播放界面
 */
public class ControlVLC extends Activity {

	private GlobalEyeEntity geye;

	private String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.glsurface_control);
		VLC.showStream(this);
		geye = (GlobalEyeEntity) getIntent().getSerializableExtra("geye");
		userName = getIntent().getStringExtra("userName");
		control(R.id.up_ib, "UP");
		control(R.id.down_ib, "DOWN");
		control(R.id.left_ib, "LEFT");
		control(R.id.right_ib, "RIGHT");
		control(R.id.zoom_big_ib, "ZOOMIN");
		control(R.id.zoom_small_ib, "ZOOMOUT");
		control(R.id.light_ib, "LIGHT");
		control(R.id.dark_ib, "DARK");
	}

	private void control(int id, final String command) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final RequestControlEntity entity = new RequestControlEntity(userName, geye.getPuidAndChannelno(), command);
				new Thread() {
					@Override
					public void run() {
						UdpClient.instance.requestControl(geye.getVauAddress().getVauPtzAdd(),
								Integer.parseInt(geye.getVauAddress().getVauPtzPort()), entity);
					}
				}.start();
			}
		});
	}
}
