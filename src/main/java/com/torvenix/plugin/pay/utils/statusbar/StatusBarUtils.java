/*
 * Colors and styles the status bar, picking a Lollipop or KitKat helper from the running API level
 * and doing nothing on older versions. Color tinting goes through applyAlpha, which blends the
 * color toward black before it is applied.
 */
package com.torvenix.plugin.pay.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

public class StatusBarUtils {
    // Darkens each color channel by alpha and returns an opaque color
    static int applyAlpha(int color, int alpha) {
        // Example: color 0xFF8040 with alpha 128 gives ratio about 0.498, so r, g and b become
        // 127, 64 and 32, and the result is 0xFF7F4020; the input's own alpha byte is ignored.
        float ratio = 1 - alpha / 255f;
        int r = (int) (((color >> 16) & 0xFF) * ratio + 0.5);
        int g = (int) (((color >> 8) & 0xFF) * ratio + 0.5);
        int b = (int) ((color & 0xFF) * ratio + 0.5);
        // Always sets the alpha byte to 0xFF, so the result is opaque.
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    public static void setStatusBarColorWithAlpha(@NonNull Activity activity, @ColorInt int color, int alpha) {
        setStatusBarColor(activity, applyAlpha(color, alpha));
    }

    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int color) {
        // Lollipop and later are checked first, then KitKat; below KitKat the call has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LollipopStatusBar.setStatusBarColor(activity, color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            KitkatStatusBar.setStatusBarColor(activity, color);
        }
    }

    public static void setStatusBarTransparent(@NonNull Activity activity) {
        // Routed through the light-mode path with enable false, which falls back to
        // KitkatStatusBar.setStatusBarTransparent on KitKat.
        setStatusBarLightMode(activity, false);
    }

    public static void setStatusBarLightMode(@NonNull Activity activity, boolean enable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LollipopStatusBar.setStatusBarLightMode(activity, enable);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            KitkatStatusBar.setStatusBarTransparent(activity);
        }
    }
}
