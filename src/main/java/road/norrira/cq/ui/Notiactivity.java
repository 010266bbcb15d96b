package road.norrira.cq.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import road.norrira.MyUtil;

/**
 * 推送消息：从通知栏打开，显示标题 title 与消息内容 contents
 */
public class Notiactivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra yields null rather than an exception.
		setTitle(getIntent().getStringExtra("title"));
		setContentView(MyUtil.getResourceId(this, "layout", "cq_traffic_notiview"));
		TextView tip = (TextView) findViewById(MyUtil.getResourceId(this, "id", "tip"));
		tip.setText(getIntent().getStringExtra("contents"));
	}
}
