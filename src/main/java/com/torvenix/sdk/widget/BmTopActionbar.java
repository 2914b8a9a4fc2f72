/*
 * Inflates the action bar layout into itself and keeps its four child views. Setters fill in text,
 * color or icon and make the element visible; getters hand out the buttons and right title so
 * callers can attach click listeners.
 */
package com.torvenix.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.sdk.utils.ResourceUtils;

/**
 * 顶部标题栏：左边返回按钮，中间标题，右边文字或图标按钮
 */
public class BmTopActionbar extends RelativeLayout {

    private ImageButton leftBtn;
    private TextView middleTitle;
    private TextView rightTitle;
    private ImageButton rightBtn;

    public BmTopActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's views directly under this RelativeLayout; the ids
        // below must exist in that layout.
        LayoutInflater.from(context).inflate(ResourceUtils.getLayout("bm_layout_cashflow_top_action_bar"), this, true);
        leftBtn = findViewById(ResourceUtils.getId("bm_top_action_bar_left_ib"));
        middleTitle = findViewById(ResourceUtils.getId("bm_top_action_bar_content_tv"));
        rightTitle = findViewById(ResourceUtils.getId("bm_top_action_bar_right_tv"));
        rightBtn = findViewById(ResourceUtils.getId("bm_top_action_bar_right_ib"));
    }

    /**
     * @param colorId 颜色资源id
     */
    public void setMiddleTitle(String title, int colorId) {
        middleTitle.setText(title);
        // colorId must be a color resource id, not an ARGB value; a wrong id makes getColor throw
        // Resources.NotFoundException.
        middleTitle.setTextColor(getResources().getColor(colorId));
    }

    public void setRightTitle(String title, int colorId) {
        rightTitle.setText(title);
        rightTitle.setTextColor(getResources().getColor(colorId));
        // Visibility only ever changes to VISIBLE; nothing here hides a title or button again.
        rightTitle.setVisibility(View.VISIBLE);
    }

    public TextView getRightTitle() {
        return rightTitle;
    }

    public void setLeftBtnResource(int drawableId) {
        leftBtn.setImageResource(drawableId);
        leftBtn.setVisibility(View.VISIBLE);
    }

    /**
     * CommonWebActivity attaches its back action to this button.
     */
    public View getLeftBtn() {
        return leftBtn;
    }

    public void setRightBtnResource(int drawableId) {
        rightBtn.setImageResource(drawableId);
        rightBtn.setVisibility(View.VISIBLE);
    }

    public View getRightBtn() {
        return rightBtn;
    }
}
