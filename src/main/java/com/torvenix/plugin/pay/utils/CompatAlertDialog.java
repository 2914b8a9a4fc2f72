/*
 * Builds AlertDialogs and AlertDialog.Builders that use the Holo Light theme on API 14 and later
 * and the default theme below that. All constructors are private, so the static create methods are
 * the only way to get instances, and they choose the constructor by Build.VERSION.SDK_INT.
 */
package com.torvenix.plugin.pay.utils;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

public class CompatAlertDialog extends AlertDialog {

  public static AlertDialog create(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      return new CompatAlertDialog(context, AlertDialog.THEME_HOLO_LIGHT);
    } else {
      return new CompatAlertDialog(context);
    }
  }

  private CompatAlertDialog(Context context, int theme) {
    super(context, theme);
  }

  private CompatAlertDialog(Context context) {
    super(context);
  }

  public static class CompatBuilder extends AlertDialog.Builder {

    public static CompatBuilder create(Context context) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        return new CompatBuilder(context, AlertDialog.THEME_HOLO_LIGHT);
      } else {
        return new CompatBuilder(context);
      }
    }

    private CompatBuilder(Context context) {
      super(context);
    }

    /**
     * The themed Builder constructor exists only from API 11; create calls it only on API 14 and
     * up.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private CompatBuilder(Context context, int theme) {
      super(context, theme);
    }
  }

}
