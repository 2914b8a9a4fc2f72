/*
 * Shows a spinning loading icon next to a number that counts down from 6 to 0, once a second. A
 * daemon Timer reads the displayed number on its own thread and passes it to uiHandler, which
 * writes the next lower value on the handler's looper. The rotation repeats until stopAnimation
 * cancels it.
 */
package com.torvenix.sdk.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.utils.ResourceUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 *  过渡Dialog
 */
public class TimerDialog extends BaseDialog {
    ObjectAnimator rotateAnimator;

    ImageView loadingIcon;


    public TextView numText;

    public TimerDialog(Context context) {
        super(context);
        setContentView(ResourceUtils.getLayout("bm_timer_dialog"));

    }

    @Override
    public void initData() {
        // A daemon timer does not keep the process alive. Its first tick comes after 1000 ms and
        // then one every 1000 ms.
        final Timer timer = new Timer(true);
        numText.setText(String.valueOf(6));

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                int cur = Integer.parseInt(numText.getText().toString());
                // Example: the text goes 6, 5, … 0 over about six seconds. The tick that then
                // reads 0 cancels the timer and sends nothing.
                if (cur <= 0) {
                    timer.cancel();
                }
                if (cur > 0) {
                    Message msg = new Message();
                    msg.arg1 = cur; //缓存当前数字给handler取一下，保证准确
                    uiHandler.sendMessage(msg);
                }
            }
        },1000,1000);
    }

    @Override
    protected void initListeners() {
        rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", new float[]{0.0F, 360.0F});
        rotateAnimator.setDuration(1000);
        // The rotation runs until stopAnimation cancels it.
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
    }

    @Override
    protected void findViews() {
        loadingIcon = (ImageView) findViewById(ResourceUtils.getId("timer_dialog_loading"));
        numText = (TextView) findViewById(ResourceUtils.getId("timer_dialog_num"));
    }

    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Writes one less than the value the timer read. The timer only sends values above 0,
            // so the view never shows a number below 0.
            numText.setText(String.valueOf(msg.arg1 - 1));
        }
    };


    public void stopAnimation(){
        //手动调用，停止旋转动画
        rotateAnimator.cancel();
        // Set to null after cancel, so the dialog keeps no reference to the animator.
        rotateAnimator = null;
    }
}
