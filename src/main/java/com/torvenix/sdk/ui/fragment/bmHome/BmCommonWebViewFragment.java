/*
 * Hosts a WebView page whose URL comes from the fragment arguments. Gift and welfare pages load
 * inside this WebView, other web links open in CommonWebActivity, and other schemes go to the
 * system. initViews binds the views and hides the action bar. initData then reads the stored app
 * id, configures the WebView and loads the page, or shows the offline layout when there is no
 * network. Pages call the JsBridge registered as "obj" to get signed parameters as JSON and to set
 * a title, which is kept in a field and passed to the next activity opened for a link.
 */
package com.torvenix.sdk.ui.fragment.bmHome;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.bean.MessageCenter.BamenAppIdBean;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.http.client.HeaderSignInterceptor;
import com.torvenix.sdk.ui.activity.CommonWebActivity;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.ChannelConfig;
import com.torvenix.sdk.utils.Md5Utils;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.SignUtils;
import com.torvenix.sdk.utils.TokenUtils;
import com.torvenix.sdk.widget.BmTopActionbar;
import com.torvenix.sdk.widget.refreshload.CommonProgressBar;

import java.util.HashMap;
import java.util.Map;

public class BmCommonWebViewFragment extends BaseFragment {

    private BmTopActionbar actionBar;
    private CommonProgressBar progressBar;
    private WebView webView;
    private LinearLayout offlineLayout;
    /**
     * Page address read from the "url" argument in initData; the url parameter of
     * shouldOverrideUrlLoading shadows it inside that method.
     */
    private String url;
    /**
     * Set by page script through JsBridge.setTitle and sent as the "title" extra to
     * CommonWebActivity; it starts empty, so links opened before the page calls setTitle carry an
     * empty title.
     */
    private String title = "";
    /**
     * App id read from the local database in initData; it stays 0 when no row exists, and
     * h5Parameter then falls back to the id in UserPrefs.
     */
    private long bamenAppId;
    @Override
    protected void initViews() {
        actionBar = rootView
                .findViewById(ResourceUtils.getId("id_bab_activity_forum_actionBar"));
        progressBar = rootView
                .findViewById(ResourceUtils.getId("webView_loading"));
        webView = rootView.findViewById(ResourceUtils.getId("id_wv_activity_forum_webview"));
        offlineLayout = rootView.findViewById(ResourceUtils.getId("bm_webview_offline"));
        // The bar starts hidden; onPageFinished still writes its title, and its back button hides
        // it again once page history runs out.
        actionBar.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        setupActionBar();
    }

    @Override
    protected void initData() {
        // Takes at most one stored row; unique() gives null on an empty table, which leaves
        // bamenAppId at 0.
        BamenAppIdBean appIdBean = DaoManager.getInstance().getDaoSession(context).getBamenAppIdBeanDao().queryBuilder().limit(1).unique();
        if (appIdBean != null) {
            bamenAppId = appIdBean.getBamenAppId();
        }
        Bundle arguments = getArguments();
        // Arguments must be set with a "url" entry before this runs, because getArguments() is
        // used without a null check.
        url = arguments.getString("url");

        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, http resources are blocked on https pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setAppCacheEnabled(true);
        // App cache limit is 5 * 1024 * 1024 = 5,242,880 bytes.
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new WebClient());
        // Page script reaches the bridge as obj, so calls such as obj.h5Parameter(...) and
        // obj.setTitle(...) run the JsBridge methods below.
        webView.addJavascriptInterface(new JsBridge(context), "obj");
        webView.setDownloadListener(new DownloadHandler());
        // The page loads only after the clients and the bridge are attached, so the first page
        // already has them.
        loadPage(url);
    }

    /**
     * Passes received titles on to the default handling only; the action bar title is set in
     * onPageFinished instead.
     */
    class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    private class WebClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                       SslError error) {
            // Every certificate error cancels the load, so a page with a certificate problem is
            // not shown.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean loading = true;
            if (TextUtils.isEmpty(url) || url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                if (url != null && (url.endsWith("sdk/gift/gift.html") ||url.endsWith("sdk/welfare/welfare.html"))) {//礼包和福利不跳转
                    loading = false;
                } else {
                    // Opens the link in a separate activity with the last title set by the page,
                    // leaving this page as it is.
                    Intent intent = new Intent(context, CommonWebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            } else {// 其他协议头(sms:|mailto:|tel:)的链接调用其他相应的APP
                // The Intent carries only data and no action; if starting it throws, the exception
                // is logged and the URL is still reported as handled.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return loading;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Stops the progress animation and shows the WebView each time a page finishes,
            // including pages reached by navigation.
            if (progressBar != null) {
                progressBar.stopLoading();
            }
            progressBar.setVisibility(View.GONE);
            if(webView != null){
                webView.setVisibility(View.VISIBLE);
            }
            // Uses the loaded document's own title, which can differ from the title field set
            // through the bridge.
            String title = view.getTitle();//设置title
            if (!TextUtils.isEmpty(title)) {
                actionBar.setMiddleTitle(title,
                        ResourceUtils.getColor("bm_sdk_color_black_000000"));
            }
        }
    }

    class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                     String contentDisposition, String mimetype,
                                     long contentLength) {
            // Downloads are handed to whichever app views the URL; the WebView does not save them
            // itself.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void loadPage(String url) {
        // loadPage is called only from initData, so a page that started offline is not loaded
        // again when the network returns.
        if (isNetworkAvailable(context)) {
            if (webView != null) {
                webView.loadUrl(url);
            }
        } else {
            // The offline layout is shown only when progressBar was found in the layout.
            if (progressBar != null) {
                progressBar.stopLoading();
                offlineLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Returns true only when an active network exists and is both connected and available.
        if ((info != null) && info.isConnected()) {
            return info.isAvailable();
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_webview");
    }


    @Override
    public void onClick(View v) {

    }

    private void setupActionBar() {
        actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionBar.getLeftBtn().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Steps back in page history first, then hides the bar when no earlier
                        // page remains.
                        webView.goBack();
                    if(!webView.canGoBack()) {// 返回按钮监听
                        actionBar.setVisibility(View.GONE);
                    }
                    }
                });
    }


    /**
     * Methods marked with JavascriptInterface can be called from page script; they read user and
     * signing state from UserPrefs, AccountStore and HeaderSignInterceptor.
     */
    public class JsBridge {

        private Context context;
        /**
         * Seconds since the epoch, taken at the latest h5Parameter call; the same value goes into
         * the time field and into AccessSign.
         */
        long timestamp;

        public JsBridge(Context context) {
            this.context =context;
        }

        @JavascriptInterface
        public String h5Parameter(String urlString, String urlQuery) {
            timestamp = System.currentTimeMillis() / 1000;
            String result = null;
            try {
                Map<String, String> params = new HashMap<String, String>();
                // Splits the query into key=value pairs. For example, "a=1&b=&c=3" gives {a=1,
                // c=3}, because pairs without a value are dropped, and "d=1=2" stores only "1". A
                // null urlQuery throws here and the method returns null.
                String[] strArray = urlQuery.split("&");
                for (String str : strArray) {
                    String[] valueArray = str.split("=");
                    if (valueArray.length > 1) {
                        params.put(valueArray[0], valueArray[1]);
                    }
                }
                params.put("userId", String.valueOf(UserPrefs.getUserId(context)));
                params.put("time", String.valueOf(timestamp));
                // The sign covers only the query pairs plus userId and time, because it is
                // computed before the access and device fields are added.
                String sign = SignUtils.sign(params);
                params.put("sign", sign);

                // 双重MD5签名
                String finalSign = Md5Utils.md5Hex(Md5Utils.md5Hex("bamen" + HeaderSignInterceptor.accessId + ":" + urlString + ":" + timestamp) + HeaderSignInterceptor.accessSecret);
                // Uses the cached token when it is not empty. Otherwise it decodes the stored
                // token, or uses "" when none is stored. If BMApi.mContext is null, the cached
                // value is kept as it is.
                String accessToken = HeaderSignInterceptor.cachedAuthToken;
                if(!TextUtils.isEmpty(HeaderSignInterceptor.cachedAuthToken)) {
                    accessToken = HeaderSignInterceptor.cachedAuthToken;
                }else {
                    if(BMApi.mContext !=null){
                        accessToken = UserPrefs.getToken(BMApi.mContext) == null ? "" : TokenUtils.decode(UserPrefs.getToken(BMApi.mContext));
                    }
                }
                params.put("AccessToken", accessToken);
                params.put("AccessId", HeaderSignInterceptor.accessId);
                // AccessSign is md5Hex(md5Hex("bamen" + accessId + ":" + urlString + ":" +
                // timestamp) + accessSecret), which ties it to the page URL passed in and to the
                // same second as the time field.
                params.put("AccessSign", finalSign);

                params.put("platformId", String.valueOf(ChannelConfig.channelVersion));
                params.put("productId", String.valueOf(ChannelConfig.sdkType));
                params.put("terminal", "android");
                params.put("statisticsNo", RequestParams.getStatisticsNo(context));
                params.put("childUserId", String.valueOf(AccountStore.getGameChildUserId(context)));
                params.put("packageName", BMApi.getPackage_name());
                params.put("source", "SDK_2.7.1_270102");
                // A non-zero database id takes priority over the stored game app id.
                params.put("appId", bamenAppId == 0 ? String.valueOf(UserPrefs.getGameBmAppId(context)) : String.valueOf(bamenAppId));
                params.put("taurusAppId", String.valueOf(BMApi.getCpGameId()));
                // Serialized as a flat JSON object of strings; any exception above leaves result
                // null, and null is what the page receives.
                result = new Gson().toJson(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @JavascriptInterface
        public void setTitle(String title) {
            BmCommonWebViewFragment.this.title = title;
        }
    }
}
