/*
 * Shows one web page in a WebView under a title bar, both taken from the intent extras "title" and
 * "url". initViews, initData and initListeners rely on the layout set in onCreate, so they must
 * run after it.
 */
package com.torvenix.sdk.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.BmTopActionbar;

/**
 * 通用网页页面，extras：title 标题，url 地址
 */
public class CommonWebActivity extends BaseActivity {

    private BmTopActionbar actionbar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayout("bm_activity_common_web"));
    }

    @Override
    protected void initViews() {
        actionbar = (BmTopActionbar) findViewById(ResourceUtils.getId("commweb_actionbar"));
        webView = (WebView) findViewById(ResourceUtils.getId("commweb_webView"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        actionbar.setMiddleTitle(getIntent().getStringExtra("title"), ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionbar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListeners() {
        actionbar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon follows the same path as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the activity only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView; it must not be used after this.
        webView.destroy();
    }
}
