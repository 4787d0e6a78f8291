/*
 * Binds the view_time_line layout and exposes its buttons, seek bars, timeline views, video view,
 * progress widgets and labels as public final fields that callers drive directly. The constructor
 * fills a 19-slot array through mapBindings. Slots 0 to 4 come from binding tags in the layout,
 * and slots 5 to 18 come from the id table built in the static block. The layout declares no
 * variables, so the only binding work is executeBindings passing the save button and three
 * TextViews to Bindings.setFont, once per invalidateAll. Every inflate and bind overload ends in
 * the constructor and supplies the default component when none is given.
 */
package com.norbenex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.norbenex.R;
import com.norbenex.support.Bindings;

import life.knowledge4.videotrimmer.view.ProgressBarView;
import life.knowledge4.videotrimmer.view.RangeSeekBarView;
import life.knowledge4.videotrimmer.view.TimeLineView;

public class ViewTimeLineBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots for views that have an id but no binding tag. The static block
     * below fills it once.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btCancel;
    public final Button btSave;
    public final SeekBar handlerTop;
    public final ImageView iconVideoPlay;
    private long mDirtyFlags = -1;
    public final RelativeLayout layout;
    public final RelativeLayout layoutSurfaceView;
    public final View lineTop;
    private final RelativeLayout mboundView0;
    public final LinearLayout progressLayout;
    public final TextView progressText;
    public final ProgressBar secondBar;
    public final TextView textSize;
    public final TextView textTime;
    public final TextView textTimeSelection;
    public final RangeSeekBarView timeLineBar;
    public final TimeLineView timeLineView;
    public final RelativeLayout timeText;
    public final ProgressBarView timeVideoView;
    public final VideoView videoLoader;

    static {
        // Numbering starts at 5 because the tagged views (the root, btSave and the three
        // TextViews) take slots 0 to 4. Each slot here must match the index used in the
        // constructor's casts.
        sViewsWithIds.put(R.id.layout_surface_view, 5);
        sViewsWithIds.put(R.id.video_loader, 6);
        sViewsWithIds.put(R.id.icon_video_play, 7);
        sViewsWithIds.put(R.id.layout, 8);
        sViewsWithIds.put(R.id.handlerTop, 9);
        sViewsWithIds.put(R.id.timeVideoView, 10);
        sViewsWithIds.put(R.id.timeLineView, 11);
        sViewsWithIds.put(R.id.timeLineBar, 12);
        sViewsWithIds.put(R.id.lineTop, 13);
        sViewsWithIds.put(R.id.btCancel, 14);
        sViewsWithIds.put(R.id.timeText, 15);
        sViewsWithIds.put(R.id.progress_layout, 16);
        sViewsWithIds.put(R.id.second_Bar, 17);
        sViewsWithIds.put(R.id.progress_text, 18);
    }

    public ViewTimeLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 19 covers slots 0 through 18, which is the highest index in sViewsWithIds
        // plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // Id-only views such as btCancel keep their tags. Only the five tagged views in slots 0 to
        // 4 get setTag(null).
        this.btCancel = (Button) bindings[14];
        this.btSave = (Button) bindings[1];
        this.btSave.setTag(null);
        this.handlerTop = (SeekBar) bindings[9];
        this.iconVideoPlay = (ImageView) bindings[7];
        this.layout = (RelativeLayout) bindings[8];
        this.layoutSurfaceView = (RelativeLayout) bindings[5];
        this.lineTop = (View) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressLayout = (LinearLayout) bindings[16];
        this.progressText = (TextView) bindings[18];
        this.secondBar = (ProgressBar) bindings[17];
        this.textSize = (TextView) bindings[2];
        this.textSize.setTag(null);
        this.textTime = (TextView) bindings[4];
        this.textTime.setTag(null);
        this.textTimeSelection = (TextView) bindings[3];
        this.textTimeSelection.setTag(null);
        this.timeLineBar = (RangeSeekBarView) bindings[12];
        this.timeLineView = (TimeLineView) bindings[11];
        this.timeText = (RelativeLayout) bindings[15];
        this.timeVideoView = (ProgressBarView) bindings[10];
        this.videoLoader = (VideoView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and asks the framework to schedule executeBindings. This is the
     * only path that applies the fonts again.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    /**
     * The layout has no variables, so every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets a concurrent invalidateAll set the
            // bit again for a later pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            // Only the views in tagged slots 1 to 4 are styled. The button gets "btnfont" and the
            // three labels get "tvfont".
            Bindings.setFont(this.btSave, "btnfont");
            Bindings.setFont(this.textSize, "tvfont");
            Bindings.setFont(this.textTime, "tvfont");
            Bindings.setFont(this.textTimeSelection, "tvfont");
        }
    }

    public static ViewTimeLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewTimeLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil.inflate creates the view and the binding together
        // and honours attachToRoot.
        return (ViewTimeLineBinding) DataBindingUtil.inflate(inflater, R.layout.view_time_line, root, attachToRoot, bindingComponent);
    }

    public static ViewTimeLineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewTimeLineBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the layout is inflated detached and then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.view_time_line, null, false), bindingComponent);
    }

    public static ViewTimeLineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewTimeLineBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without the root tag, including one whose tag is null, falls through to the
        // RuntimeException.
        if ("layout/view_time_line_0".equals(view.getTag())) {
            return new ViewTimeLineBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
