package cn.welravia.wisdom.city;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

/**
 * 视频播放（网页中的 rtsp 链接）：播放 extra "url" 的视频流
 */
public class MPlayerActivity extends WisdomActivity {

	private VideoView mVideoView;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_mplayer;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void initComponents() {
		mVideoView = (VideoView) findViewById(R.id.videoView);
		mVideoView.setMediaController(new MediaController(this));
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				Toast.makeText(mContext, R.string.mplayer_end, Toast.LENGTH_SHORT).show();
				finish();
			}
		});
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Toast.makeText(mContext, R.string.mplayer_error, Toast.LENGTH_SHORT).show();
				finish();
				// Returning true marks the error as handled, so the completion listener does not
				// also fire and finish the activity a second time.
				return true;
			}
		});
	}

	@Override
	protected void initData() {
		// The stream address comes only from the "url" extra. Playback starts as soon as the view
		// is set up.
		String url = getIntent().getStringExtra("url");
		mVideoView.setVideoURI(Uri.parse(url));
		mVideoView.requestFocus();
		mVideoView.start();
	}

	@Override
	protected void setCustomTitleTop() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Playback is paused, not released.
		mVideoView.pause();
	}
}
