/*
 * Draws a progress ring for Fresco: a full gray circle, with a white arc on top whose sweep grows
 * with the drawable's level. Both onLevelChange and setAlpha invalidate, so each draw reads the
 * current level and mAlpha. The alpha is set again after each setColor because setColor also
 * replaces the paint's alpha.
 */
package com.norbenex.support;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Fresco progress bar: a ring in the middle of the bounds whose arc follows the level (0..10000).
 */
public class CircleProgressDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mAlpha = 255;

    public CircleProgressDrawable() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius is a tenth of the shorter side, so bounds of 400x300 give a 30-pixel ring
        // centred in the bounds.
        float radius = Math.min(bounds.width(), bounds.height()) / 10f;
        mOval.set(bounds.exactCenterX() - radius, bounds.exactCenterY() - radius,
                bounds.exactCenterX() + radius, bounds.exactCenterY() + radius);
        mPaint.setColor(Color.GRAY);
        mPaint.setAlpha(mAlpha);
        canvas.drawOval(mOval, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setAlpha(mAlpha);
        // The arc starts at -90 degrees, the top, and sweeps clockwise; level 2500 gives
        // 360*2500/10000 = 90 degrees.
        canvas.drawArc(mOval, -90, 360f * getLevel() / 10000, false, mPaint);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
