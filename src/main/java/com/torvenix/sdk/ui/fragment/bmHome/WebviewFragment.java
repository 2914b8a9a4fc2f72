/*
 * Shows one of four H5 pages in a WebView, chosen by the "showUrlType" argument, and exposes a
 * JavaScript bridge named "obj". The bridge builds signed request parameters, and it builds them
 * only while the current page's scheme and host match the H5 base address. The page client records
 * each started URL in pageUrl, which the bridge reads from the JavaScript thread. The back button
 * sets backPressed, any in-page navigation clears it, and pages can read it through persisted().
 * Non-web schemes and downloads are handed to other activities through intents.
 */
package com.torvenix.sdk.ui.fragment.bmHome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.torvenix.core.db.manager.DaoManager;
import com.google.gson.Gson;
import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.config.UrlConfig;
import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.bean.MessageCenter.BamenAppIdBean;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.http.client.HeaderSignInterceptor;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.ui.fragment.bmbPay.BmbPayFragment;
import com.torvenix.sdk.utils.ChannelConfig;
import com.torvenix.sdk.utils.Md5Utils;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.SignUtils;
import com.torvenix.sdk.utils.TokenUtils;
import com.torvenix.sdk.widget.BmTopActionbar;
import com.torvenix.sdk.widget.refreshload.CommonProgressBar;

import java.util.HashMap;

public class WebviewFragment extends BaseFragment {

    private WebView webView;
    private LinearLayout offlineView;
    private CommonProgressBar progressBar;
    private BmTopActionbar actionBar;  //顶部actionBar
    /**
     * Stays empty, and the title stays empty too, when showUrlType is not 0 to 3.
     */
    private String url = "";
    private int showUrlType = 0;
    private String title = ""; //默认标题
    /**
     * True after the action bar back button is tapped, and false again after the next in-page
     * navigation. Pages read it through persisted().
     */
    private boolean backPressed;
    /**
     * Stays 0 when no row is stored or the query fails. h5Parameter then falls back to the appId
     * kept in UserPrefs.
     */
    private long bamenAppId;
    /**
     * This is volatile because onPageStarted writes it on the UI thread while h5Parameter reads it
     * on the WebView's JavaScript thread.
     */
    private volatile String pageUrl;

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_webview");
    }

    @Override
    protected void initData() {
        try {
            // Only the first stored row is used. Any database error is swallowed and leaves
            // bamenAppId at 0.
            BamenAppIdBean bean = DaoManager.getInstance().getDaoSession(context).getBamenAppIdBeanDao().queryBuilder().limit(1).unique();
            if (bean != null) {
                bamenAppId = bean.getBamenAppId();
            }
        } catch (Exception e) {
        }

        // getArguments() must be non-null. Callers such as VIPFragment always pass a bundle with
        // this key.
        showUrlType = getArguments().getInt("showUrlType", 0);
        setUrlByType(showUrlType);

        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the WebView must opt in to third-party cookies. Older versions
            // only have the global accept switch.
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources such as images.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //启用缓存
        webSettings.setAppCacheEnabled(true);
        //设置缓存路径
        webSettings.setAppCachePath(context.getDir("cache", Context.MODE_PRIVATE).getPath());
        //设置缓存大小
        webSettings.setAppCacheMaxSize(1024 * 1024 * 5);
        //启用javascript
        webSettings.setJavaScriptEnabled(true);
        //LocalStorage
        webSettings.setDomStorageEnabled(true);
        //打开flash支持
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 接口
        webView.addJavascriptInterface(new JavaScriptCallBack(context), "obj");
        //开始下载
        webView.setDownloadListener(new DownloadStartListener());
        // These clients must be set before loadPage, so that the first load already goes through
        // the SSL, scheme and title handling.
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        //加载Web地址
        loadPage(url);
    }

    @Override
    protected void initViews() {
        actionBar = rootView.findViewById(ResourceUtils.getId("id_bab_activity_forum_actionBar"));
        progressBar = rootView.findViewById(ResourceUtils.getId("webView_loading"));
        webView = rootView.findViewById(ResourceUtils.getId("id_wv_activity_forum_webview"));
        offlineView = rootView.findViewById(ResourceUtils.getId("bm_webview_offline"));
        actionBar.setVisibility(View.VISIBLE);
        initActionBar();
    }

    private void initActionBar() {
        //返回
        actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backPressed = true;
                if (BMApi.isPaySuccess) {
                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    BMApi.isPaySuccess = false;
                } else if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    private void setUrlByType(int showUrlType) {
        switch (showUrlType) {
            case 0:
                this.url = UrlConfig.h5Host + UrlConfig.bmallPath;
                title = "八门币商城";
                break;
            case 1:
                this.url = UrlConfig.h5Host + UrlConfig.cardIntroPath;
                title = "卡券说明";
                break;
            case 2:
                this.url = UrlConfig.h5Host + UrlConfig.vipIntroPath;
                title = "VIP介绍";
                break;
            case 3:
                this.url = UrlConfig.h5Host + UrlConfig.inviteRulePath;
                title = "邀请好友活动规则";
                break;
        }
    }


    /**
     * 加载页面
     */
    private void loadPage(String url) {
        // When offline, nothing is loaded, so onPageFinished never sets the title. The type's
        // default title is set here instead, and only when the spinner view exists.
        if (!isNetworkAvailable(context)) {
            if (progressBar != null) {
                progressBar.hide();
                offlineView.setVisibility(View.VISIBLE);
                actionBar.setMiddleTitle(title, ResourceUtils.getColor("bm_sdk_color_black_000000"));
            }
        } else {
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            // The bridge is removed before destroy, and any failure during teardown is swallowed.
            webView.removeJavascriptInterface("obj");
            if (webView != null) {
                webView.destroy();
            }
        } catch (Throwable dummy) {
        }
    }

    /**
     * 判断页面是否属于H5站点
     */
    private boolean isH5HostPage(String pageUrl) {
        // An empty page URL or an unset H5 base address never matches.
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(UrlConfig.h5Host)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(UrlConfig.h5Host);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme());
    }

    /**
     * 判断当前网络状态
     */
    public boolean isNetworkAvailable(Context context) {
        boolean available = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A network counts as usable only when one is active, connected and reported available.
        if (info != null && info.isConnected()) {
            available = info.isAvailable();
        }
        return available;
    }

    class DownloadStartListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // Downloads are not handled in the WebView. The URL is passed to any activity that can
            // view it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * 网页加载处理
     */
    private class PageWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so the page stays unloaded instead of
            // continuing over an unverified connection.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = false;
            // Any navigation inside the page means the user is no longer coming back, so
            // persisted() reports false from here on.
            backPressed = false;
            // A URL such as "tel:123" fails all three prefix checks, so it is sent out in an
            // implicit intent and the WebView does not load it. If no activity handles it, the
            // error is printed and true is still returned.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                result = true;
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bridge checks this URL before it answers, so parameters follow the page
            // currently loading.
            pageUrl = url;
            if (progressBar != null)
                progressBar.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressBar != null)
                progressBar.hide();
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
            if (actionBar != null) {
                // The title comes from the loaded document and replaces any default set while
                // offline.
                actionBar.setMiddleTitle(view.getTitle(), ResourceUtils.getColor("bm_sdk_color_black_000000"));
            }
        }
    }

    public class JavaScriptCallBack {
        /**
         * 上下文
         */
        private Context mContext;

        long currentTime;

        public JavaScriptCallBack(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public String h5Parameter(String url, String virtualUrl) {
            // The time is in seconds, and the same value is used in both the signed params and
            // AccessSign.
            currentTime = System.currentTimeMillis() / 1000;
            String result = null;
            // Pages outside the H5 site get null, and no user data is built for them.
            if (!isH5HostPage(pageUrl)) {
                return result;
            }
            try {
                //获取参数拼接
                HashMap<String, String> params = new HashMap<>();
                //把url转map
                for (String param : virtualUrl.split("&")) {
                    // For "a=1&b=2" this gives {a=1, b=2}. "c=" or "c" has no second part and is
                    // skipped, and "k=x=y" keeps only "x".
                    String[] keyValue = param.split("=");
                    if (keyValue.length > 1)
                        params.put(keyValue[0], keyValue[1]);
                }
                //userId
                params.put("userId", String.valueOf(UserPrefs.getUserId(mContext)));
                //time
                params.put("time", String.valueOf(currentTime));
                //sign
                String sign = SignUtils.sign(params);
                params.put("sign", sign);
                //AccessSign
                String basic = "bamen" + HeaderSignInterceptor.accessId + ":" + url + ":" + currentTime;
                String md5Basic = Md5Utils.md5Hex(basic);
                md5Basic = Md5Utils.md5Hex(md5Basic + HeaderSignInterceptor.accessSecret);
                //AccessToken
                String token = HeaderSignInterceptor.cachedAuthToken;
                // The cached auth token wins. Otherwise the stored token is decoded, or the empty
                // string is used when none is stored. When no SDK context is set, the cached value
                // is kept even if it is empty.
                if (TextUtils.isEmpty(token) && BMApi.mContext != null) {
                    if (UserPrefs.getToken(BMApi.mContext) == null) {
                        token = "";
                    } else {
                        token = TokenUtils.decode(UserPrefs.getToken(BMApi.mContext));
                    }
                }
                params.put("AccessToken", token);
                //AccessId
                params.put("AccessId", HeaderSignInterceptor.accessId);
                //AccessSign
                params.put("AccessSign", md5Basic);
                //platformId
                params.put("platformId", String.valueOf(ChannelConfig.channelVersion));
                //productId
                params.put("productId", String.valueOf(ChannelConfig.sdkType));
                //terminal
                params.put("terminal", "android");
                //childUserId
                params.put("childUserId", String.valueOf(AccountStore.getGameChildUserId(mContext)));
                //packageName
                params.put("packageName", BMApi.getPackage_name());
                //source
                params.put("source", "SDK_2.7.1_270102");
                //statisticsNo
                params.put("statisticsNo", RequestParams.getStatisticsNo(mContext));
                //appId
                String appId = bamenAppId == 0 ? String.valueOf(UserPrefs.getGameBmAppId(mContext)) : String.valueOf(bamenAppId);
                params.put("appId", appId);
                //taurusAppId
                params.put("taurusAppId", String.valueOf(BMApi.getCpGameId()));
                // The params are returned as one flat JSON object of strings. Any exception, such
                // as a null virtualUrl, makes the method return null.
                result = new Gson().toJson(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * 是否是返回页面
         */
        @JavascriptInterface
        public boolean persisted() {
            return backPressed;
        }

        /**
         * 跳转支付
         */
        @JavascriptInterface
        public void goPayByAndroid() {
            BmbPayFragment fragment = new BmbPayFragment();
            // This opens the pay screen inside the fragment stack, so returning from payment comes
            // back to this page.
            navigator.addFragment(fragment);
        }
    }
}
