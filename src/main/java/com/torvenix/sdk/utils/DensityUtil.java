/*
 * Converts between dp and px using the display density of the context's resources.
 */
package com.torvenix.sdk.utils;

import android.content.Context;

/** 
 * 尺寸转换工具类 
 */  
public class DensityUtil {  
  
    /** 
     * dp转px 
     */  
    public static int dpToPx(Context ctx, int dp) {  
        // Adding 0.5 before truncation rounds positive results, e.g. 3dp at density 1.5 gives 5px.
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);  
    }  

    /** 
     * px转dp 
     */  
    public static int pxToDp(Context ctx, int px) {  
        return (int) (px / ctx.getResources().getDisplayMetrics().density + 0.5f);
    }  
}
