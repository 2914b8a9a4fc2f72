/*
 * Draws a white ring, or a filled white dot when selected, centred in the view; setState stores
 * the flag and redraws.
 */
package com.torvenix.sdk.ui.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 默认指示器：圆点，选中时为实心
 */
public class DefaultIndicator extends BaseIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean selected;

    public DefaultIndicator(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void setState(boolean isSelected) {
        this.selected = isSelected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
        // Example: a 16 by 16 view gives radius 8, stroke 2 and a circle of radius 6, so the
        // stroke's outer edge at 7 stays inside.
        paint.setStrokeWidth(radius / 4);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - radius / 4, paint);
    }
}
