package com.quicksdk.apiadapter.bamen;

import android.app.Activity;
import android.os.Bundle;

import com.torvenix.sdk.BMError;
import com.torvenix.sdk.CallbackListener;

/**
 * Routes channel login and logout callbacks to UserAdapter; each override calls super first.
 */
class SdkAdapter$1 extends CallbackListener {
    final SdkAdapter adapter;
    private final Activity activity;

    SdkAdapter$1(SdkAdapter adapter, Activity activity)
    {
        // Calls the no-argument super constructor, unlike PayAdapter$1, which passes a context.
        super();
        this.adapter = adapter;
        this.activity = activity;
    }
    @Override
    public void onError(Throwable e)
    {
        super.onError(e);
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
        // If the UID key is missing, getInt returns 0, so the uid becomes "0".
        int uid = bundle.getInt("com.torvenix.sdk.UID");
        String token = bundle.getString("com.torvenix.sdk.TOKEN");
        // The uid is used as both the UID and the user name.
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
        UserAdapter.getInstance().logoutSuccessed();
    }
}
