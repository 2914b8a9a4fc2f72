/*
 * Hosts a payment checkout page in a WebView, hands its payment-app links on to other apps, and
 * reports outcomes through local broadcasts. onCreate reads the checkout URL and the isGamePay
 * flag from the launching intent and sets the layout. initListeners relies on initViews having
 * already found the WebView. Each navigation is routed by prefix: QR links become a templated
 * intent sent through the main-thread handler, app schemes go to ACTION_VIEW or parsed intent
 * URIs, and http pages keep the bmsdk bridge only on the checkout's host. Page JavaScript calls
 * JsBridge to broadcast payment, logout and account events and to update stored preferences.
 */
package com.torvenix.sdk.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.device.RobotPrefs;
import com.torvenix.sdk.device.SharedPrefs;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.dialog.LoadingDialog;
import com.torvenix.sdk.dialog.SimpleDialog;
import android.support.v4.content.LocalBroadcastManager;
import com.torvenix.sdk.utils.ResourceUtils;

import java.util.List;

/**
 * webView收银台页面
 */
public class PayWebActivity extends BaseActivity {

    public Bundle state;

    /**
     * 收银台url
     */
    private String webUrl;

    /**
     * Name under which JsBridge is exposed to page JavaScript (window.bmsdk); the same key is used
     * to remove and re-add the bridge as navigation leaves or returns to the checkout host.
     */
    public static final String jsBridgeName = "bmsdk";

    private WebView webView;
    /**
     * Created in initListeners, shown when a page starts and dismissed when it finishes; onStop
     * sets it to null, after which those callbacks leave it alone.
     */
    private AlertDialog loadingDialog;
    /**
     * Read from the isGamePay extra and true when absent; when true, a payment success leaves this
     * page open instead of finishing it.
     */
    private boolean gamePay;

    private static final int msgLoadUrl = 1000;

    /**
     * Delay used for the QR redirect on API 23 and below; newer versions launch at once.
     */
    private static final long qrRedirectDelayMillis = 1500;

    /**
     * Extra keys shared by the pay error broadcast and the back-press cancel broadcast, public so
     * receivers can read both the same way.
     */
    public static final String codeExtraKey = "code";
    public static final String messageExtraKey = "message";

    /**
     * Bound to the main looper, so QR redirects queued from shouldOverrideUrlLoading launch on the
     * UI thread; onDestroy removes any redirect still waiting.
     */
    @SuppressWarnings("HandlerLeak")
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgLoadUrl:
                    if (!cancelled) {
                        String intentUrl = alipayIntentTemplate.replace("{urlCode}", (String) msg.obj)
                                .replace("{time}", String.valueOf(System.currentTimeMillis()));
                        startIntentUrl(intentUrl);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private static final String alipayQrPrefix = "https://qr.alipay.com/";
    /**
     * Intent URI with {urlCode} and {time} placeholders; the surrounding qrcode value is already
     * percent-encoded.
     */
    private static final String alipayIntentTemplate =
            "intent://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=https%3A%2F%2Fqr.alipay.com%2F{urlCode}%3F_s%3Dweb-other&_t={time}#Intent;scheme=alipayqr;package=com.eg.android.AlipayGphone;end";

    /**
     * Once true, both the handler and the startapp branch skip further launches; nothing in this
     * class resets it.
     */
    private volatile boolean cancelled;

    /**
     * Parses an intent: URI, adds the BROWSABLE category and clears the explicit component and, on
     * API 15 and later, the selector, so resolution goes by action, data and category only. Parse
     * or launch failures are only printed, and cancelled is set either way, so later calls through
     * the gated paths are skipped.
     */
    private void startIntentUrl(String intentUrl) {
        try {
            Intent intent = Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        cancelled = true;
    }

    /**
     * All pay, cancel and logout results are sent through this process-local broadcaster.
     */
    private LocalBroadcastManager broadcaster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the layout is set; webUrl is later both loaded and used for host
        // comparison.
        webUrl = getIntent().getStringExtra("bm_sdk_web_url");
        gamePay = getIntent().getBooleanExtra("isGamePay", true);
        broadcaster = LocalBroadcastManager.getInstance(this);
        setContentView(ResourceUtils.getLayout("bm_layout_act_web"));
    }

    /**
     * Loads webUrl only after the bridge, both clients and the loading dialog are in place, so the
     * first page start can show the dialog.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initListeners() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this), jsBridgeName);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("webUrl", "webUrl" + url);
                // This branch returns nothing itself, so after queuing the app launch it falls
                // through to the default handling at the end.
                if (url.startsWith(alipayQrPrefix)) {
                    String urlCode = url.replace(alipayQrPrefix, "");

                    Message msg = Message.obtain();
                    msg.what = msgLoadUrl;
                    msg.obj = urlCode;

                    // 高于 API 23 立即启动，否则延迟启动
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        messageHandler.sendMessage(msg);
                    } else {
                        messageHandler.sendMessageDelayed(msg, qrRedirectDelayMillis);
                    }
                }
                else if(url.startsWith("weixin://")){
                    // Returns true in both cases, so the WebView never tries to load the weixin:
                    // link itself.
                    if(isWeChatInstalled(PayWebActivity.this)){
                        Intent intent=new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return  true;
                    }
                    else{
                        Toast.makeText(PayWebActivity.this,"未检测到微信客户端",Toast.LENGTH_SHORT).show();
                        return  true;
                    }
                }

                else if(url.startsWith("alipayqr")||url.startsWith("alipays")){
                    if(isAlipayInstalled(PayWebActivity.this)){
                        Intent intent=new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return  true;

                    }
                    else{
                        Toast.makeText(PayWebActivity.this,"未检测到支付宝客户端",Toast.LENGTH_SHORT).show();
                        return true;

                    }
                }

                else if (url.startsWith("mqqapi://")){
                    Intent intent=new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                    if(url.startsWith("mqqapi://")&&webUrl.contains("jubaopay")){
                        finish();
                    }
                    return  true;
                }
                else if(url.startsWith("intent://platformapi/startapp")||
                        url.startsWith("alipays://platformapi/startapp")){
                    if (!cancelled) startIntentUrl(url);
                    return true;
                }
                else if(url.startsWith("intent://")&&url.contains("com.tencent.mm")){
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            intent.setSelector(null);
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // 收银台以外的网页照常打开，但不带 bmsdk 接口；回到收银台的网页时接口恢复
                else if(url.startsWith("http")){
                    if(TextUtils.equals(Uri.parse(url).getHost(),Uri.parse(webUrl).getHost())){
                        webView.addJavascriptInterface(new JsBridge(PayWebActivity.this), jsBridgeName);
                    }else{
                        webView.removeJavascriptInterface(jsBridgeName);
                    }
                }
                // Unmatched links and all http links reach the default, which returns false so the
                // WebView loads them itself.
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The null check covers the time after onStop has dropped the dialog.
                if (loadingDialog != null && !loadingDialog.isShowing())
                    loadingDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        loadingDialog = LoadingDialog.createLoadingDialog(this, "载入中，请稍候...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadUrl(webView, webUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(ResourceUtils.getId("bm_web_main_webView"));
    }

    /**
     * Single place where pages are loaded into the given WebView.
     */
    public void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // From here on the page callbacks no longer show or dismiss the dialog.
        loadingDialog = null;
    }

    /**
     * Reports a user cancel as a pay error with code -2, empty orderNo and a cancel message, then
     * closes; page JavaScript reaches the same path through back2Game.
     */
    @Override
    public void onBackPressed() {
        Intent userCancel = new Intent("com.torvenix.sdk.ACTION_PAY_ERROR");
        userCancel.putExtra("orderNo", "");
        userCancel.putExtra(codeExtraKey, -2);
        userCancel.putExtra(messageExtraKey, "取消支付");
        broadcaster.sendBroadcast(userCancel);
        finish();
    }

    public class JsBridge {

        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void back2Game() {
            // Takes the same path as the back button, so the game receives a cancel broadcast.
            onBackPressed();
        }

        @JavascriptInterface
        public void bindMobile() {
            // Closes the page without sending any broadcast.
            finish();
        }

        @JavascriptInterface
        public void logout(String uid, String alias) {
            // The stored token is cleared only through UserPrefs' match against the saved user id;
            // the logout broadcast then carries alias under the username key.
            UserPrefs.clearTokenIfUserMatches(PayWebActivity.this, alias, UserPrefs.getUserId(PayWebActivity.this));
            RobotPrefs.clearRobotLogin(PayWebActivity.this, alias);
            Intent intent = new Intent("com.torvenix.sdk.ACTION_LOGOUT");
            intent.putExtra("uid", uid);
            intent.putExtra("username", alias);
            broadcaster.sendBroadcast(intent);
            finish();
        }

        @JavascriptInterface
        public void tokenExpired(String uid, String alias) {
            // Handled exactly like a page-initiated logout.
            logout(uid, alias);
        }

        @JavascriptInterface
        public void onPaymentSuccess(String orderNo) {
            Intent paySuccess = new Intent("com.torvenix.sdk.ACTION_PAY_SUCCESS");
            paySuccess.putExtra("orderNo", orderNo);
            broadcaster.sendBroadcast(paySuccess);
            if (!gamePay) {
                finish();
            }
        }

        @JavascriptInterface
        public void onPaymentError(int code, String message, String orderNo) {
            Intent payError = new Intent("com.torvenix.sdk.ACTION_PAY_ERROR");
            payError.putExtra("orderNo", orderNo);
            payError.putExtra(codeExtraKey, code);
            payError.putExtra(messageExtraKey, message);
            broadcaster.sendBroadcast(payError);
        }

        @JavascriptInterface
        public void showDialog(final String message) {
            // JS接口在WebView的后台线程上调用，对话框须在主线程创建
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SimpleDialog dialog = new SimpleDialog(PayWebActivity.this, null);
                    dialog.setMessage(message);
                    dialog.setPositiveButton(ResourceUtils.getString("bm_strings_i_get_it"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }

        @JavascriptInterface
        public void onAccountChange(String uid, String userName) {
            // Saves the user id first so the later getUserId call reads the new id; a non-numeric
            // uid makes parseInt throw and stops the remaining saves.
            UserPrefs.saveUserId(PayWebActivity.this, Integer.parseInt(uid));
            AccountStore.saveUser(PayWebActivity.this, userName, "");
            RobotPrefs.clearRobotLogin(PayWebActivity.this, uid);
            UserPrefs.saveUserNameAndClearToken(context, userName, UserPrefs.getUserId(PayWebActivity.this));
        }

        @JavascriptInterface
        public void onAutoLoginChange(boolean autoLogin) {
            // Stored under the shared KEY_AUTO_LOGIN preference key.
            SharedPrefs.putValue(PayWebActivity.this, "com.torvenix.sdk.share.KEY_AUTO_LOGIN", autoLogin);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageHandler.removeCallbacksAndMessages(null);
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }
    /**
     * Scans the installed package list for com.tencent.mm, returning true on the first match and
     * false when the list is null or holds no match.
     */
    private boolean isWeChatInstalled(Context context) {
        boolean weChatInstalled = false;
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null)
            for (int i = 0; ; i++) {
                if (i >= packages.size())
                    return weChatInstalled;
                if (!packages.get(i).packageName.equals("com.tencent.mm"))
                    continue;
                weChatInstalled = true;
                return weChatInstalled;
            }
        return weChatInstalled;
    }
    /**
     * 检查支付宝APP是否安装
     *
     * @param context Activity
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = it.resolveActivity(context.getPackageManager());
        return componentName != null;
    }
}
