/*
 * Shows messages either as a plain system toast or as a long-duration toast built from the
 * bm_layout_toast layout. That layout carries the message text and the current channel's title
 * logo from BrandResources. An instance builds its Toast in the constructor and then allows
 * chained setGravity and show calls. The static helpers build and show in a single step, and
 * showToast keeps one shared Toast across calls, changing only its text.
 */
package com.torvenix.sdk.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast {
    /**
     * Created in the constructor, so setGravity and show always have an instance to act on.
     */
    Toast toast;

    public CustomToast(Context context, String text) {
        // The layout is inflated without a parent and later handed to the Toast as its whole view.
        View toastRoot = LayoutInflater.from(context).inflate(ResourceUtils.getLayout("bm_layout_toast"), null);
        //获取到布局中的控件
        TextView tv_txt = (TextView)toastRoot.findViewById(ResourceUtils.getId("bm_login_welcome_textView"));

        //设置布局控件的值
        tv_txt.setText(text);

        ImageView imageView = (ImageView) toastRoot.findViewById(ResourceUtils.getId("bm_image_title_logo"));
        int resourceId = BrandResources.getTitleLogoResId();
        // resourceId是当前渠道标题logo的资源ID
        imageView.setImageResource(resourceId);

        // 实例化一个toast
        toast = new Toast(context);
        // 设置toast显示时长
        toast.setDuration(Toast.LENGTH_LONG);
        // 设置布局
        toast.setView(toastRoot);
    }

    /**
     * 设置显示位置
     */
    public CustomToast setGravity(int gravity){
        // Both offsets are fixed at zero, so only the gravity can be set; returning this lets the
        // call chain straight into show().
        toast.setGravity(gravity, 0, 0);
        return this;
    }

    /**
     * 显示Toast
     */
    public CustomToast show(){
        toast.show();
        return this;
    }

    /**
     * Created by the first showToast call, using that call's context, and reused on every later
     * call.
     */
    private static Toast sharedToast;  // Static variable to hold the Toast instance

    public static void showToast(Context context, String text) {
        // Reusing one Toast lets repeated calls update a single toast's text instead of building a
        // new toast each time.
        if (sharedToast == null) {
            // Create the Toast instance only if it hasn't been created before
            sharedToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        } else {
            // Update the Toast's text if it already exists
            sharedToast.setText(text);
        }
        sharedToast.show();
    }
    /**
     * Uses the same layout and logo as the constructor but is fixed to the screen centre and shown
     * at once; nothing is stored, so each call creates a separate toast.
     */
    public static void showCenteredToast( Context context, String text){
        // 加载自定义的Toast布局
        View toastRoot = LayoutInflater.from(context).inflate(ResourceUtils.getLayout("bm_layout_toast"), null);

        // 获取到布局中的控件
        TextView tv_txt = (TextView) toastRoot.findViewById(ResourceUtils.getId("bm_login_welcome_textView"));
        tv_txt.setText(text);

        ImageView imageView = (ImageView) toastRoot.findViewById(ResourceUtils.getId("bm_image_title_logo"));
        int resourceId = BrandResources.getTitleLogoResId();
        // resourceId是当前渠道标题logo的资源ID
        imageView.setImageResource(resourceId);

        // 创建Toast对象
        Toast toast = new Toast(context);

        // 设置Toast的显示位置为居中
        toast.setGravity(Gravity.CENTER, 0, 0);

        // 设置显示时长
        toast.setDuration(Toast.LENGTH_LONG);

        // 设置自定义布局
        toast.setView(toastRoot);

        // 显示Toast
        toast.show();
    }
}
