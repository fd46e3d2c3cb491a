/*
 * Shows the help document in a WebView. The title bar's back arrow closes the screen, while the
 * hardware back key first steps back through the page history.
 */
package com.jw.iworker.module.homepage.ui.myselfModule;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;

public class HelperDocumentActivity extends BaseActivity{
	WebView mWebView;


	@Override
	protected void initView() {
		mWebView = (WebView) findViewById(R.id.helper_document_webview);

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the previous page while the history allows it, and closes the screen
		// only once there is none.
		if (keyCode == KeyEvent.KEYCODE_BACK&& mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void initEvent() {

	}
	@Override
	protected void initData() {
		setText(R.string.is_helper_document);
		setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8") ;
		mWebView.loadUrl("http://help.docs.example/docs/mobile/517");
		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
		// to another app.
		mWebView.setWebViewClient(new WebViewClient());
	}
	@Override
	protected int getLayoutResId() {
		return R.layout.act_helper_document;
	}
	@Override
	protected int getActivityTag() {
		return R.integer.HelperDocumentActivity;
	}

}
