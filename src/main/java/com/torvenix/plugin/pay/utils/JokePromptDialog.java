/*
 * A two-button prompt dialog whose parts all start hidden. Each setter reveals its text view, or
 * its button with that button's divider, only when given non-empty text, and returns the dialog
 * for chaining. The layout, style and view ids are looked up by name through PluginResources.
 * Clicks go to one OnClickListener, which receives the dialog so it can dismiss it; the dialog
 * neither closes on a click nor can be cancelled by back or an outside touch.
 */
package com.torvenix.plugin.pay.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class JokePromptDialog extends Dialog {

    public interface OnClickListener {
        void onLeftClick(JokePromptDialog dialog, View view);
        void onRightClick(JokePromptDialog dialog, View view);
    }

    private OnClickListener listener;

    private TextView contentText;
    private Button leftButton;
    private Button rightButton;
    private View leftDivider;
    private View rightDivider;

    /**
     * Returns null for a null context, so a chain starting at with(...) needs a non-null context.
     */
    public static JokePromptDialog with(Context context) {
        return context != null ? new JokePromptDialog(context) : null;
    }

    public JokePromptDialog(Context context) {
        this(context, PluginResources.getStyleResId("JokeDialog"));
    }

    public JokePromptDialog(Context context, int theme) {
        super(context, theme);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(PluginResources.getLayoutResId("joke_prompt_dialog"));
        // initViews has to run before initListeners, which hides and wires the views it finds.
        initViews();
        initListeners();
    }

    private void initViews() {
        contentText = (TextView) findViewById(PluginResources.getIdResId("prompt_content_tv"));
        leftButton = (Button) findViewById(PluginResources.getIdResId("prompt_cancel"));
        rightButton =(Button) findViewById(PluginResources.getIdResId("prompt_ok_bt"));
        rightDivider = findViewById(PluginResources.getIdResId("prompt_view"));
        leftDivider = findViewById(PluginResources.getIdResId("prompt_view1"));
    }

    private void initListeners() {
        contentText.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        rightDivider.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        leftDivider.setVisibility(View.GONE);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick(JokePromptDialog.this, v);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick(JokePromptDialog.this, v);
                }
            }
        });
    }

    /**
     * Null or empty content leaves the text view hidden and any earlier text in place.
     */
    public JokePromptDialog setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
        }
        return this;
    }

    public JokePromptDialog setLeftButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            leftButton.setVisibility(View.VISIBLE);
            leftDivider.setVisibility(View.VISIBLE);
            leftButton.setText(text);
        }
        return this;
    }

    public JokePromptDialog setRightButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            rightButton.setVisibility(View.VISIBLE);
            rightDivider.setVisibility(View.VISIBLE);
            rightButton.setText(text);
        }
        return this;
    }

    /**
     * 防止意外，rightbutton显示,才能显示监听.
     */
    public JokePromptDialog setOnclick(OnClickListener listener) {
        // Call setRightButtonText with non-empty text first; otherwise the listener is dropped and
        // neither button, the left one included, reports clicks.
        if (rightButton.getVisibility() == View.VISIBLE)
            this.listener = listener;
        return this;
    }
}
