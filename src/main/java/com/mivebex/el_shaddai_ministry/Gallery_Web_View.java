/*
 * Shows a full-screen WebView with JavaScript on and loads whatever url() returns; a subclass
 * changes the page by overriding url().
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web page given in the "link" extra.
 */
public class Gallery_Web_View extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient());
		setContentView(webView);
		webView.loadUrl(url());
	}

	protected String url() {
		return getIntent().getStringExtra("link");
	}
}
