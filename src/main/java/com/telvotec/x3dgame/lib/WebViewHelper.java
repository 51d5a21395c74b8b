/*
 * An activity that shows a WebView with JavaScript enabled and loads the "url" extra of the intent
 * that started it. The left and right buttons step back and forward through the WebView history
 * and are enabled only when that step is possible. Their state is refreshed after each finished
 * page, each click and each handled back key. The back button closes the activity, while the
 * hardware back key first walks back through the history.
 */
package com.telvotec.x3dgame.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvotec.x3dgame.R;

/** The in-app browser: opens the "url" extra; back closes it, left and right walk the history. */
public class WebViewHelper extends Activity implements View.OnClickListener
{
	private WebView mWebView;
	private View mLeft;
	private View mRight;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_webview);
		mWebView = (WebView) findViewById(R.id.x3dgame_webview);
		mLeft = findViewById(R.id.btn_left);
		mRight = findViewById(R.id.btn_right);
		findViewById(R.id.btn_back).setOnClickListener(this);
		mLeft.setOnClickListener(this);
		mRight.setOnClickListener(this);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Refreshes the buttons after every page load, because that is when the history changes.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url)
			{
				updateButtons();
			}
		});
		// Sets the initial state, with both buttons disabled, before anything loads.
		updateButtons();
		String url = getIntent().getStringExtra("url");
		// Without a url extra the view stays empty.
		if (url != null)
			mWebView.loadUrl(url);
	}

	private void updateButtons()
	{
		mLeft.setEnabled(mWebView.canGoBack());
		mRight.setEnabled(mWebView.canGoForward());
	}

	public void onClick(View v)
	{
		// The back button is matched by id, the other two by the stored view references.
		if (v.getId() == R.id.btn_back)
			finish();
		else if (v == mLeft && mWebView.canGoBack())
			mWebView.goBack();
		else if (v == mRight && mWebView.canGoForward())
			mWebView.goForward();
		updateButtons();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Once the history is empty, the key falls through to the default handling, which finishes
		// the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack())
		{
			mWebView.goBack();
			updateButtons();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy()
	{
		// Releases the WebView before the activity is torn down.
		mWebView.destroy();
		super.onDestroy();
	}
}
