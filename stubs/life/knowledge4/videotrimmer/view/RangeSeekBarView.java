/*
 * Stand-in for the video trimmer library's RangeSeekBarView, which is not served by any registry: a
 * bar with two thumbs (index 0 = start, 1 = end) whose values run from 0 to 100 percent.
 */
package life.knowledge4.videotrimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RangeSeekBarView extends View {

    public interface OnRangeSeekBarListener {
        void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value);
    }

    private final float[] mThumbValues = {0, 100};
    private final List<OnRangeSeekBarListener> mListeners = new ArrayList<>();
    private final Paint mPaint = new Paint();
    private int mCurrentThumb = 0;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnRangeSeekBarListener(OnRangeSeekBarListener listener) {
        mListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) {
            return false;
        }
        float value = Math.max(0, Math.min(100, event.getX() * 100 / getWidth()));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // the thumb nearer to the touch is the one dragged
            mCurrentThumb = Math.abs(value - mThumbValues[0]) <= Math.abs(value - mThumbValues[1]) ? 0 : 1;
        }
        // the start thumb stays before the end thumb
        value = mCurrentThumb == 0 ? Math.min(value, mThumbValues[1]) : Math.max(value, mThumbValues[0]);
        mThumbValues[mCurrentThumb] = value;
        for (OnRangeSeekBarListener listener : mListeners) {
            listener.onSeek(this, mCurrentThumb, value);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = getWidth() * mThumbValues[0] / 100;
        float end = getWidth() * mThumbValues[1] / 100;
        mPaint.setColor(Color.argb(128, 0, 0, 0));
        canvas.drawRect(0, 0, start, getHeight(), mPaint);
        canvas.drawRect(end, 0, getWidth(), getHeight(), mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(start - 4, 0, start + 4, getHeight(), mPaint);
        canvas.drawRect(end - 4, 0, end + 4, getHeight(), mPaint);
    }
}
