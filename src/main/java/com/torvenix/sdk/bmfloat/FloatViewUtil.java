/*
 * Shows a floating button over the host app and opens BmUserInfosActivity with a slide animation
 * when it is tapped, in one of two modes picked by isWindowFloat. In window mode, register keeps a
 * WindowFloatView and installs WindowLifecycleCallbacks, which add or show the view when the
 * registered activity resumes and hide it otherwise. In the other mode, AppLifecycleCallbacks
 * attach, show, hide and detach the FloatingViewManager view as activities start, resume, pause
 * and stop. The singleton's fields and the static mApplication and mActivityName carry state
 * between these calls, so register must run before any callback or showWindowFloat can build a
 * view. Lifecycle-driven showing in both modes also needs FloatingMagnetView.enabled and
 * BMApi.canShowFloatView to be true.
 */
package com.torvenix.sdk.bmfloat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.torvenix.floatingview.FloatingListener;
import com.torvenix.floatingview.FloatingMagnetView;
import com.torvenix.floatingview.FloatingViewManager;
import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.ui.activity.BmUserInfosActivity;
import com.torvenix.sdk.utils.ResourceUtils;

public class FloatViewUtil {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static FloatViewUtil floatViewUtil;
    /**
     * Set by register. While it is null, unRegister only prints the caught exception and
     * showWindowFloat cannot create a new view.
     */
    private static Application mApplication;
    /**
     * Simple class name of the last activity passed to register. Window mode matches resumed
     * activities by this name, so com.a.MainActivity and com.b.MainActivity would both count as
     * the registered one. The default applies only until register runs.
     */
    private static String mActivityName = "MainActivity";
    /**
     * Non-null once createWindowFloatView has run. From then on, showWindowFloat only calls show()
     * on the existing view instead of adding it again, and destroyWindowFloat clears it.
     */
    public WindowManager mWindowManager;
    public WindowFloatView mFloatView;
    /**
     * Chooses which callback object register installs and which one unRegister removes, so it has
     * to stay the same between those two calls.
     */
    public boolean isWindowFloat = true;
    public AppLifecycleCallbacks callback = new AppLifecycleCallbacks();
    public WindowLifecycleCallbacks windowCallback = new WindowLifecycleCallbacks();
    /**
     * True only after registerActivityLifecycleCallbacks succeeded. Register uses it to remove the
     * earlier callback before adding one again.
     */
    private boolean isRegisted = false;

    public static FloatViewUtil getInstance() {

        if (floatViewUtil == null) {
            floatViewUtil = new FloatViewUtil();
        }
        return floatViewUtil;
    }

    /**
     * A second call unregisters first.
     */
    public void register(Activity context) {

        if (isRegisted) {
            unRegister();
        }

        // Both values are static and overwritten on each call, so WindowLifecycleCallbacks tracks
        // only the most recently registered activity.
        mApplication = context.getApplication();
        mActivityName = context.getClass().getSimpleName();
        if (!isWindowFloat) {
            // Activity lifecycle callbacks exist from API 14. Below that, nothing is installed and
            // isRegisted stays false, so the float is attached once here and never updated by
            // lifecycle events.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mApplication.registerActivityLifecycleCallbacks(callback);
                isRegisted = true;
            }
            Log.e("FloatViewUtil", "register:" + mActivityName);
            // Attaches to the registering activity right away instead of waiting for its next
            // onActivityStarted.
            FloatingViewManager.get().attach(context);
        } else {
            // A view from an earlier register is kept and only its click listener is replaced, so
            // taps on it launch from the most recently registered activity.
            if (mFloatView == null) {
                mFloatView = new WindowFloatView(mApplication.getApplicationContext());
            }
            mFloatView.setFloatOnClickListener(new FloatView.OnFloatClickListener() {
                @Override
                public void onFloatClick(View floatView) {
                    Intent intent = new Intent(context, BmUserInfosActivity.class);
                    context.startActivity(intent);
                    context.overridePendingTransition(ResourceUtils.getAnim("bm_fragment_slide_in_left"), ResourceUtils.getAnim("bm_fragment_slide_out_right"));
                }
            });
            // The view is not added to any window here. That happens when the registered activity
            // resumes and showWindowFloat runs while both show flags are true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                try {
                    mApplication.registerActivityLifecycleCallbacks(windowCallback);
                    isRegisted = true;
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * Removes the callback object that isWindowFloat currently selects. If register never ran,
     * mApplication is null, the resulting exception is only printed and isRegisted is left
     * unchanged.
     */
    public void unRegister(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                mApplication.unregisterActivityLifecycleCallbacks(isWindowFloat ? windowCallback : callback);
                isRegisted = false;
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Non-window mode show: adds the FloatingViewManager view and replaces its listener on every
     * call, so the launch uses the latest context. Nothing happens while
     * FloatingMagnetView.enabled is false.
     */
    public void showFloat(final Context context) {
        Log.e("FloatViewUtil", "showFloat:" + mActivityName);
        if (FloatingMagnetView.enabled) {
            FloatingViewManager.get().add();
            Log.e("FloatViewUtil", "showFloat:FloatingView.get().add()");
            FloatingViewManager.get().setListener(new FloatingListener() {
                @Override
                public void onRemove(FloatingMagnetView view) {
                }

                @Override
                public void onClick(FloatingMagnetView view) {
                    Intent intent = new Intent(context, BmUserInfosActivity.class);
                    // Needed because context may be an application context, and starting an
                    // activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // Only an Activity can override its transition, so other contexts get the
                    // default animation.
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(ResourceUtils.getAnim("bm_fragment_slide_in_left"), ResourceUtils.getAnim("bm_fragment_slide_out_right"));
                    }
                }
            });
        }
    }

    public void hideFloat() {
        if (FloatingMagnetView.enabled) {
            FloatingViewManager.get().remove();
        }
    }

    /**
     * Window mode show. If a view exists, it is shown when already added, or added through
     * createWindowFloatView on first use. Example: after destroyWindowFloat both fields are null,
     * so the first block is skipped, the second builds a new view from the application context
     * and, with mWindowManager null, hands it to createWindowFloatView to be added.
     */
    public void showWindowFloat(Context context) {
        if (mFloatView != null && BMApi.canShowFloatView) {
            if (FloatingMagnetView.enabled) {
                if (mWindowManager != null) {
                    mFloatView.show();
                } else {

                    createWindowFloatView(context);
                }
            }
        }
        if (mFloatView == null && mApplication != null) {
            if (FloatingMagnetView.enabled && BMApi.canShowFloatView) {
                mFloatView = new WindowFloatView(mApplication.getApplicationContext());
                // Reached when createWindowFloatView ran while no view existed and left
                // mWindowManager set, so the new view is added with that kept manager.
                if (mWindowManager != null) {
                    WindowManager.LayoutParams params = createFloatWindow(context);
                    FloatViewUtil.getInstance().mFloatView.setParams(params);
                    FloatViewUtil.getInstance().mFloatView.setWindow(mWindowManager);
                    FloatViewUtil.getInstance().mFloatView.setup(context.getApplicationContext());
                    // Measured with no size limits so the view has its natural size before it is
                    // added.
                    FloatViewUtil.getInstance().mFloatView.measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    mWindowManager.addView(FloatViewUtil.getInstance().mFloatView, params);
                    if (FloatingMagnetView.enabled) {
                        FloatViewUtil.getInstance().mFloatView.show();
                    }
                } else {
                    createWindowFloatView(context);
                }

            }
        }
    }

    /**
     * Only hides the view, which stays added, so the next showWindowFloat just calls show() on it.
     */
    public void hideWindowFloat() {
        if (mFloatView != null) {
            mFloatView.hide();
        }
    }

    public void destroyWindowFloat() {
        if (mFloatView != null) {
            mFloatView.dismiss();
        }
        // Cleared even if it was null, so the next showWindowFloat builds a new view and adds it
        // to a window again.
        mFloatView = null;
        mWindowManager = null;
    }

    /**
     * Takes the window manager from the given context, which on the lifecycle path is the resumed
     * activity. If no view exists, nothing is added but mWindowManager stays set.
     */
    public void createWindowFloatView(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // createFloatWindow reads mWindowManager for display metrics, so the assignment above has
        // to come first or that call throws a NullPointerException.
        WindowManager.LayoutParams params = createFloatWindow(context);
        if (getInstance().mFloatView != null) {
            getInstance().mFloatView.setParams(params);
            getInstance().mFloatView.setWindow(mWindowManager);
            getInstance().mFloatView.setup(context.getApplicationContext());
            getInstance().mFloatView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mWindowManager.addView(getInstance().mFloatView, params);
            if (FloatingMagnetView.enabled) {
                getInstance().mFloatView.show();
            }
        }
    }

    /**
     * TYPE_APPLICATION makes an ordinary app window that needs no overlay permission.
     * FLAG_NOT_FOCUSABLE keeps key input with the activity, and FLAG_NOT_TOUCH_MODAL lets touches
     * outside the view reach the windows behind it. The window sits on the start edge, centred
     * vertically, sized to its content.
     */
    private WindowManager.LayoutParams createFloatWindow(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    /**
     * Non-window mode: the float is attached on start, shown on resume, hidden on pause and
     * detached on stop, for each activity except those whose class names begin with one of four
     * package prefixes. The first prefix is the package of BmUserInfosActivity, so the screen the
     * float opens never carries it. NewApi is suppressed because register installs this object
     * only from API 14.
     */
    @SuppressLint("NewApi")
    class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            String name = activity.getClass().getName();
            if (!name.startsWith("com.torvenix.sdk.ui.activity") &&
                    !name.startsWith("com.alipay.sdk.auth") 
                    && !name.startsWith("com.alipay.sdk.app") 
                    && !name.startsWith("com.torvenix.plugin.pay.ui.activity")) {
                Log.e("FloatViewUtil", "onActivityStarted");
                FloatingViewManager.get().attach(activity);
            }
            Log.e("FloatViewUtil", "onActivityStarted:" + name);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            String name = activity.getClass().getName();
            if (!name.startsWith("com.torvenix.sdk.ui.activity") &&
                    !name.startsWith("com.alipay.sdk.auth") 
                    && !name.startsWith("com.alipay.sdk.app") 
                    && !name.startsWith("com.torvenix.plugin.pay.ui.activity")
                    && BMApi.canShowFloatView) {
                Log.e("FloatViewUtil", "onActivityResumed");
                // Only resume also checks BMApi.canShowFloatView, while pause hides regardless.
                // Once the flag is cleared, the float is hidden at the next pause and not shown
                // again.
                showFloat(activity);
            }
            Log.e("FloatViewUtil", "onActivityResumed:" + name);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            String name = activity.getClass().getName();
            if (!name.startsWith("com.torvenix.sdk.ui.activity") &&
                    !name.startsWith("com.alipay.sdk.auth") 
                    && !name.startsWith("com.alipay.sdk.app") 
                    && !name.startsWith("com.torvenix.plugin.pay.ui.activity")) {
                Log.e("FloatViewUtil", "onActivityPaused");
                hideFloat();
            }
            Log.e("FloatViewUtil", "onActivityPaused:" + name);

        }

        @Override
        public void onActivityStopped(Activity activity) {
            String name = activity.getClass().getName();
            if (!name.startsWith("com.torvenix.sdk.ui.activity") &&
                    !name.startsWith("com.alipay.sdk.auth") 
                    && !name.startsWith("com.alipay.sdk.app") 
                    && !name.startsWith("com.torvenix.plugin.pay.ui.activity")) {
                Log.e("FloatViewUtil", "onActivityStopped");
                FloatingViewManager.get().detach(activity);
            }
            Log.e("FloatViewUtil", "onActivityStopped:" + name);

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Window mode reacts only to resume and pause. Resuming the registered activity, matched by
     * simple name, shows the float through showWindowFloat; resuming any other activity, or
     * pausing the registered one, hides it. Example: with GameActivity registered, opening
     * BmUserInfosActivity hides the float, and returning to GameActivity shows it again.
     */
    class WindowLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (mActivityName.equals(activity.getClass().getSimpleName())) {
                showWindowFloat(activity);
            } else {
                hideWindowFloat();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (mActivityName.equals(activity.getClass().getSimpleName())) {
                hideWindowFloat();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {


        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

}
