/*
 * Status bar styling for KitKat, which has no call to set the bar colour directly, so a coloured
 * view is laid under a translucent bar.
 */
package com.torvenix.plugin.pay.utils.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

@TargetApi(Build.VERSION_CODES.KITKAT)
class KitkatStatusBar {

    // 透明状态栏上放一块状态栏高的色块
    static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Reads the system status_bar_height dimension; if the lookup fails, a height of 0 makes
        // the coloured view invisible.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        View statusBarView = new View(activity);
        // The view is added at the top of the decor view, and each call adds one more view there.
        statusBarView.setBackgroundColor(color);
        ((ViewGroup) window.getDecorView()).addView(statusBarView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
    }

    static void setStatusBarTransparent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
