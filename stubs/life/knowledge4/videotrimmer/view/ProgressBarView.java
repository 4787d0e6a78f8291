/*
 * Stand-in for the video trimmer library's ProgressBarView, which is not served by any registry.
 * view_time_line only places it; the app calls none of its members.
 */
package life.knowledge4.videotrimmer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ProgressBarView extends View {

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
