/*
 * Test screen with three buttons, each opening NewsReadActivity for the same city code but with a
 * different k_news_android_url extra.
 */
package cn.welravia.external.news.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.welravia.external.news.R;
import cn.welravia.external.news.city.NewsReadActivity;

public class StartActivity extends Activity implements View.OnClickListener {

	/**
	 * Bound in onCreate; each button uses this activity as its click listener.
	 */
	Button news, zw1, zw2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_main);

		news = (Button) findViewById(R.id.news);
		zw1 = (Button) findViewById(R.id.zw1);
		zw2 = (Button) findViewById(R.id.zw2);
		news.setOnClickListener(this);
		zw1.setOnClickListener(this);
		zw2.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by view id. For zw1 the intent carries city code "3501" and "1",
		// while news sends "0" and zw2 sends "2"; clicks on any other view do nothing.
		int id = v.getId();
		if (id == R.id.news) {
			Intent intent0 = new Intent(this, NewsReadActivity.class);
			intent0.putExtra("k_icity_citycode", "3501");
			intent0.putExtra("k_news_android_url", "0");
			startActivity(intent0);
		} else if (id == R.id.zw1) {
			Intent intent1 = new Intent(this, NewsReadActivity.class);
			intent1.putExtra("k_icity_citycode", "3501");
			intent1.putExtra("k_news_android_url", "1");
			startActivity(intent1);
		} else if (id == R.id.zw2) {
			Intent intent2 = new Intent(this, NewsReadActivity.class);
			intent2.putExtra("k_icity_citycode", "3501");
			intent2.putExtra("k_news_android_url", "2");
			startActivity(intent2);
		}
	}

}
