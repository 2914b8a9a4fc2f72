/*
 * Sets up the channel SDK and holds the objects that the other adapters use. init reads appID from
 * the config and creates the BMApi instance and a LoginCallbackListener, both kept in public
 * fields. UserAdapter.login passes these fields to openBmLoginDialog, and
 * ActivityAdapter.onDestroy tears bmApi down. Login and logout results from the channel flow
 * through LoginCallbackListener into UserAdapter's singleton. Exit makes no channel call, and the
 * init and exit helpers forward their outcomes to the framework's notifiers. printThrowableInfo is
 * shared by the pay and user adapters for logging stack traces.
 */
package com.quicksdk.apiadapter.bamen;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.BMError;
import com.torvenix.sdk.CallbackListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {
    /**
     * Null until init succeeds and null again after ActivityAdapter.onDestroy; UserAdapter.login
     * dereferences it inside its try block.
     */
    public BMApi bmApi;
    /**
     * The listener that UserAdapter.login passes to openBmLoginDialog; init assigns it only after
     * bmApi has been created.
     */
    public CallbackListener callbackListener;
    /**
     * Read from ActivityAdapter.logTag when this class initializes, so a later change to that
     * field is not seen here.
     */
    private static String logTag = ActivityAdapter.logTag;

    /**
     * No code in this class assigns it, so isShowExitDialog returns false.
     */
    private boolean exitDialogShown = false;

    public static SdkAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    /**
     * no update check for this channel
     *
     * @param activity current activity
     */
    @Override
    public void checkUpdate(final Activity activity) {
    }

    /**
     * channel init
     *
     * @param activity current activity
     */
    @Override
    public void init(final Activity activity) {
        Log.d(logTag, "init");

        try {

            // Integer.valueOf throws NumberFormatException for a missing or non-numeric appID; the
            // outer catch then reports an init failure and leaves bmApi and callbackListener as
            // they were.
            int appId = Integer.valueOf(AppConfig.getInstance().getConfigValue("appID"));

            Log.d(logTag, "getConfigValue close_change_user====" + AppConfig.getInstance().getConfigValue("close_change_user"));

            try{
                Boolean.parseBoolean(AppConfig.getInstance().getConfigValue("close_change_user"));
            }catch (Exception e){

            }

            // The channel SDK instance is keyed by the numeric app ID and this activity's package
            // name.
            bmApi = BMApi.newInstance(activity, appId, activity.getPackageName());

            callbackListener = new LoginCallbackListener(this, activity);

            // Success is signalled as soon as the objects exist, without waiting for any callback
            // from the channel.
            initSuccessed();


        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }

    }

    /**
     * @return return the version name of the channel SDK.
     */
    @Override
    public String getChannelSdkVersion() {
        return "2.7.1";
    }

    /**
     * @return return sdk sub version number
     */
    @Override
    public String getSdkSubVersion() {
        return "13";
    }

    /**
     * @return return if show exit dialog or not
     */
    @Override
    public boolean isShowExitDialog() {
        return exitDialogShown;
    }

    /**
     * get the application name
     *
     * @param activity
     *          current activity
     * @return application name
     */
    public String getApplicationName(Activity activity) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;

        try {
            packageManager = activity.getApplicationContext()
                    .getPackageManager();

            applicationInfo = packageManager.getApplicationInfo(
                    activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }

        // The label is a CharSequence and is cast to String.
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    /**
     * channel exit
     *
     * @param activity
     *            current activity
     */
    @Override
    public void exit(final Activity activity) {
        Log.d(logTag, "exit");

        try {
            // Exit reports success at once; the catch only covers exceptions thrown by the exit
            // notifier.
            exitSuccessed();
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            exitFailed(e);
        }
    }

    public void exitSuccessed() {
        Log.d(logTag, "exit successed");

        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    public void initSuccessed() {
        Log.d(logTag, "init successed");

        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void initFailed(String error) {
        Log.e(logTag, "init failed:" + error);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier()
                    .onFailed(error == null ? "" : error, "");
        }
    }

    /**
     * e.getMessage() is passed on as it is, while the String overload turns a null into an empty
     * string.
     */
    public void initFailed(Throwable e) {
        Log.e(logTag, "init failed");
        printThrowableInfo(e);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier()
                    .onFailed(e.getMessage(), "");
        }
    }

    public void exitFailed(String error) {
        Log.e(logTag, "exit failed :" + error);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier()
                    .onFailed(error == null ? "" : error, "");
        }
    }

    public void exitFailed(Throwable e) {
        Log.e(logTag, "exit failed");
        printThrowableInfo(e);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier()
                    .onFailed(e.getMessage(), "");
        }
    }

    /**
     * Writes the whole stack trace as a single log entry between begin and end markers.
     */
    public static void printThrowableInfo(Throwable throwable) {
        Log.e(logTag, "====printThrowableInfo begin====");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        Log.e(logTag, stringWriter.toString());
        Log.e(logTag, "====printThrowableInfo end====");
    }

    /**
     * Sends the channel's login and logout callbacks to UserAdapter's singleton rather than to the
     * stored adapter field; each override calls its base method first.
     */
    private static class LoginCallbackListener extends CallbackListener {
        final SdkAdapter adapter;
        private final Activity activity;

        LoginCallbackListener(SdkAdapter adapter, Activity activity)
        {
            // Calls the no-argument super constructor, unlike PayCallbackListener, which passes a
            // context.
            super();
            this.adapter = adapter;
            this.activity = activity;
        }
        @Override
        public void onError(Throwable e)
        {
            super.onError(e);
            // Both login error paths put a fixed prefix before the error text and then call
            // loginFailed.
            UserAdapter.getInstance().loginFailed("haha" + e.toString());
        }
        @Override
        public void onLoginError(BMError e)
        {
            super.onLoginError(e);
            UserAdapter.getInstance().loginFailed("failed" + e);
        }
        @Override
        public void onLoginSuccess(Bundle bundle)
        {
            super.onLoginSuccess(bundle);
            // The UID is read as an int and passed as both the UID and the user name; for example
            // 123 becomes "123" for each, and a missing key gives "0".
            int uid = bundle.getInt("com.torvenix.sdk.UID");
            // getString returns null when the key is absent, and that null is stored as the token.
            String token = bundle.getString("com.torvenix.sdk.TOKEN");
            UserAdapter.getInstance().loginSuccessed(this.activity, String.valueOf(uid), String.valueOf(uid), token);
        }
        @Override
        public void onLogoutError(BMError e)
        {
            super.onLogoutError(e);
            UserAdapter.getInstance().logoutFailed("haha"+e.toString());
        }
        @Override
        public void onLogoutSuccess()
        {
            super.onLogoutSuccess();
            // Clears userInfo and notifies the logout notifier, the same as the local logout path.
            UserAdapter.getInstance().logoutSuccessed();
        }
    }

    /**
     * Holds the shared SdkAdapter instance; created on the first getInstance call.
     */
    private static class AdapterHolder {
        static final SdkAdapter INSTANCE = new SdkAdapter();
    }

}
