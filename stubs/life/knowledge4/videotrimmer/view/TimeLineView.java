/*
 * Stand-in for the video trimmer library's TimeLineView, which is not served by any registry: it
 * draws a strip of frames of the video, taken with MediaMetadataRetriever.
 */
package life.knowledge4.videotrimmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * setVideo samples eight frames on the calling thread, at i/8 of the duration (milliseconds times
 * 1000, as getFrameAtTime takes microseconds), and onDraw stretches each into an equal-width
 * slice.
 */
public class TimeLineView extends View {

    private static final int FRAMES = 8;
    private final List<Bitmap> mFrames = new ArrayList<>();

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideo(Uri uri) {
        mFrames.clear();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationUs = duration == null ? 0 : Long.parseLong(duration) * 1000;
            for (int i = 0; i < FRAMES; i++) {
                Bitmap frame = retriever.getFrameAtTime(durationUs * i / FRAMES);
                if (frame != null) {
                    mFrames.add(frame);
                }
            }
        } catch (RuntimeException e) {
            // an unreadable video leaves the strip empty
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing to release
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFrames.isEmpty()) {
            return;
        }
        int width = getWidth() / mFrames.size();
        for (int i = 0; i < mFrames.size(); i++) {
            canvas.drawBitmap(mFrames.get(i), null, new Rect(i * width, 0, (i + 1) * width, getHeight()), null);
        }
    }
}
