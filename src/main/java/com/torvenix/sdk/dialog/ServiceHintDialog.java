/*
 * A hint dialog built entirely in code: a vertical card with a title, a message, a contact-support
 * line with an icon, and one dismiss button. The constructor builds the views and attaches the
 * listeners before it returns, so setTitleText, setContentText and setServiceVisible can be called
 * at any time afterwards. Tapping the support line opens CommonWebActivity on the support page
 * built from UrlConfig, and the button only closes the dialog.
 */
package com.torvenix.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.sdk.config.UrlConfig;
import com.torvenix.sdk.ui.activity.CommonWebActivity;
import com.torvenix.sdk.utils.DensityUtil;
import com.torvenix.sdk.utils.ResourceUtils;

/**
 * 带客服入口的提示dialog
 */
public class ServiceHintDialog extends Dialog {

    private boolean cancelable = false;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvService;
    private Button btnKnow;
    private Context context;

    public ServiceHintDialog(@NonNull Context context, boolean tag) {
        super(context, ResourceUtils.getStyle("BMDialog"));
        this.context = context;
        this.cancelable = tag;
        buildLayout();
        bindListeners();
    }

    private void buildLayout() {
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 300), DensityUtil.dpToPx(context, 50));
        rootParams.gravity = Gravity.CENTER;
        layout.setPadding(DensityUtil.dpToPx(context, 12), DensityUtil.dpToPx(context, 12),
                DensityUtil.dpToPx(context, 12),
                DensityUtil.dpToPx(context, 12));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(rootParams);
        layout.setBackgroundDrawable(context.getResources().getDrawable(ResourceUtils.getDrawable("bm_cashflow_bg")));
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#4d4d4d"));
        tvTitle.setTextSize(16);
        layout.addView(tvTitle);
        tvMessage = new TextView(context);
        tvMessage.setPadding(DensityUtil.dpToPx(context, 0), DensityUtil.dpToPx(context, 8),
                DensityUtil.dpToPx(context, 0),
                DensityUtil.dpToPx(context, 8));
        tvMessage.setTextColor(Color.parseColor("#4d4d4d"));
        tvMessage.setTextSize(16);
        // Adds 10 px of extra space between message lines and keeps the line-height multiplier at
        // 1.
        tvMessage.setLineSpacing(10, 1);
        layout.addView(tvMessage);
        tvService = new TextView(context);
        tvService.setTextColor(Color.parseColor("#4d4d4d"));
        tvService.setTextSize(14);
        tvService.setText("如遇问题，请联系客服");
        Drawable drawable =context.getResources().getDrawable(ResourceUtils.getDrawable("kefu"));
        // Places the support icon to the right of the text, with 8 dp between icon and text.
        tvService.setCompoundDrawables(null, null, drawable, null);
        tvService.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 8));
        layout.addView(tvService);
        LinearLayout buttonRow = new LinearLayout(context);
        // WRAP_CONTENT in both directions, so the button keeps its own size.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnKnow = new Button(context);
        btnKnow.setPadding(DensityUtil.dpToPx(context, 30), DensityUtil.dpToPx(context, 10),
                DensityUtil.dpToPx(context, 30),
                DensityUtil.dpToPx(context, 10));
        btnKnow.setText("我知道了");
        btnKnow.setTextSize(14);
        btnKnow.setTextColor(Color.parseColor("#FFFFFF"));
        btnKnow.setBackgroundDrawable(context.getResources().getDrawable(ResourceUtils.getDrawable("bm_shape_btn_bg")));
        btnKnow.setLayoutParams(buttonParams);
        // The row centres the button horizontally, while the button keeps its own wrapped size.
        buttonRow.setGravity(Gravity.CENTER);
        buttonRow.addView(btnKnow);
        layout.addView(buttonRow);
        // Runs last, after every field has been assigned, so the finished tree becomes the
        // dialog's content and bindListeners can use tvService and btnKnow.
        setContentView(layout);
    }

    private void bindListeners() {
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the address by joining UrlConfig.h5Host and kefuPath and passes it with a
                // title extra. This dialog is not dismissed, so it is still there when the user
                // returns.
                Intent intent = new Intent(context, CommonWebActivity.class);
                intent.putExtra("title", "客服中心");
                intent.putExtra("url", UrlConfig.h5Host + UrlConfig.kefuPath);
                context.startActivity(intent);
            }
        });
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitleText(String title){
        tvTitle.setText(title);
    }

    public void setContentText(String content){
        tvMessage.setText(content);
    }

    /**
     * Uses GONE, not INVISIBLE, so the hidden support line takes no space in the vertical layout.
     */
    public void setServiceVisible(boolean visible){
        if (visible){
            tvService.setVisibility(View.VISIBLE);
        }else {
            tvService.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
