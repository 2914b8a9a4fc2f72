/*
 * Runs a fixed setup order for subclasses. After either overridden setContentView overload lays
 * out the view, it calls the empty onPreInit, then initViews, initData and initListeners, so views
 * exist before data and listeners are set. The one-argument setContentView(View) is not overridden
 * and runs none of these hooks.
 */
package com.torvenix.sdk.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseActivity extends Activity {

    public BaseActivity() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onPreInit();
        initViews();
        initData();
        initListeners();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onPreInit();
        initViews();
        initData();
        initListeners();
    }

    private void onPreInit() {
    }

    protected abstract void initListeners();

    protected abstract void initData();

    protected abstract void initViews();
}
