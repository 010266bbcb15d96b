package cn.welravia.web;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import cn.welravia.R;
import cn.welravia.base.BaseActivity;
import cn.welravia.widget.IcityWebViewClient;

/**
 * 网页界面基类：打开 intent 中 "url" 指定的网页，供 js 桥接调用 loadUrl 等方法
 */
public abstract class WebActivity extends BaseActivity {
	
	protected WebView mWebView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
	}
	
	/**
	 * 初始化网页：默认取布局中id为webview的WebView，开启js并加载url；
	 * 自带布局和WebView的子类覆盖此方法
	 */
	protected void initLayout() {
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new IcityWebViewClient(this, mWebView));
		loadUrl(getIntent().getStringExtra("url"));
	}
	
	/**
	 * 加载网页
	 */
	public void loadUrl(String url) {
		mWebView.loadUrl(url);
	}
	
	public WebView getWebView() {
		return mWebView;
	}
	
	/**
	 * 获取打开时url的查询参数，如 a=1&b=2
	 */
	public String getQueryParams() {
		return Uri.parse(getIntent().getStringExtra("url")).getQuery();
	}
}
