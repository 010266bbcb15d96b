package cn.welravia.wisdom.city;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.welravia.tools.SharedPreferencesUtil;

/**
 * 启动宣传页：显示 extra "k_publicity_url" 的网页。
 * 记下显示过的宣传页编号；选“不再显示”后同一宣传页不再弹出。
 */
public class PublicityActivity extends WisdomActivity {

	private WebView mWebView;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_publicity;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void initComponents() {
		mWebView = (WebView) findViewById(R.id.browser_view);
		mWebView.setWebViewClient(new WebViewClient());

		// The stored flag holds no id. Only the id saved in initData ties it to this page.
		findViewById(R.id.browser_btn_unshow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 不再显示
				SharedPreferencesUtil.setValue(mContext, "k_publicity_ishow", "no");
				finish();
			}
		});
		findViewById(R.id.browser_btn_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		// The id is stored every time the page is shown, whichever button closes it.
		SharedPreferencesUtil.setValue(mContext, "k_publicity_id",
				getIntent().getStringExtra("k_publicity_id"));
		mWebView.loadUrl(getIntent().getStringExtra("k_publicity_url"));
	}

	@Override
	protected void setCustomTitleTop() {
	}
}
